/*
 * Builds a settings screen with one radio button for every ApiConfig entry, showing each entry's
 * name and bffBaseUrl. The checked button is bound to viewModel.effects through a map from config
 * to view id. The save button calls viewModel.onStart, and a tap on the version text calls
 * viewModel.onStop. An error emission shows a toast. A stateFlow emission leaves the screen and
 * recreates the activity.
 */
package com.valvinex.apiConfig.screens

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valvinex.android.apiConfig.R
import com.valvinex.android.apiConfig.databinding.FragmentApiConfigBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindCheckedId
import com.valvinex.components.extensions.onClick
import com.valvinex.components.extensions.showToastRes
import com.valvinex.components.viewBinding
import com.valvinex.components.views.RadioButtonView
import com.valvinex.domain.ApiConfig
import com.valvinex.utils.extensions.collectWhenResumed
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.debug.settings.BaseCallViewModel

class ApiConfigFragment : BaseFragment(R.layout.fragment_api_config) {

  private val viewModel: BaseCallViewModel by viewModel()
  val binding: FragmentApiConfigBinding by viewBinding(FragmentApiConfigBinding::bind)

  override fun initViews(savedInstanceState: Bundle?) {
    with(binding) {
      initAppBar(
        appBarLayout,
        title = getString(R.string.settings_app),
      )

      // The same LifecycleBinding wrapper with viewLifecycleOwner is used for the save button and
      // the version text below.
      val radioGroupBinding = LifecycleBinding(radioGroup, viewLifecycleOwner)

      // Every config gets its own generated view id for the radio group
      val configs = ApiConfig.entries.associateWith { View.generateViewId() }

      configs.entries.forEach { (item, viewId) ->
        val radioButton = RadioButtonView(requireContext())
        // The id must come from the configs map, so that the ids passed to bindCheckedId match the
        // buttons added here.
        radioButton.id = viewId
        radioButton.render(item)

        radioGroup.addView(
          radioButton,
          ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT,
          ),
        )
      }

      // bindCheckedId gets the same config-to-id map that created the buttons.
      radioGroupBinding.bindCheckedId(
        viewModel.effects,
        configs,
        true,
      )

      LifecycleBinding(saveButton, viewLifecycleOwner).onClick { viewModel.onStart() }

      val versionBinding = LifecycleBinding(version, viewLifecycleOwner)
      // The text is set once here and is not updated anywhere else in this code.
      version.text = viewModel.title
      versionBinding.onClick { viewModel.onStop() }

      viewModel.errors.collectWhenResumed(viewLifecycleOwner) {
        showToastRes(R.string.api_change_error)
      }

      // Every stateFlow emission, whatever its value, navigates back and then recreates the host
      // activity, which is reached through this@ApiConfigFragment because the receiver here is the
      // binding.
      viewModel.stateFlow.collectWhenResumed(viewLifecycleOwner) {
        navigatorHelper.back()
        this@ApiConfigFragment.activity?.recreate()
      }

      this
    }
  }

  private fun RadioButtonView.render(config: ApiConfig) {
    title = config.name
    text = config.bffBaseUrl
  }
}
