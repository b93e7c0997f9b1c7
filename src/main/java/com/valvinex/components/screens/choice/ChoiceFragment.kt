/*
 * Shows a screen with a title, an optional caption and text, and one full-width button per choice
 * item from a view model. The view model is resolved through Koin by the name in the navigation
 * arguments, and createBinding reads its uiData once to fill the app bar, texts and buttons. Taps
 * go back to the view model, whose returned Action decides whether the fragment navigates up. The
 * arguments' scope qualifier and nav graph id are exposed as overrides for the base class.
 */
package com.valvinex.components.screens.choice

import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.navigation.fragment.navArgs
import com.valvinex.android.components.compose.databinding.FragmentChoiceBinding
import com.valvinex.components.KmmBaseFragment
import com.valvinex.components.extensions.setTextOrHide
import com.valvinex.components.viewBindingProperty
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.getResourceIdAttr
import com.google.android.material.button.MaterialButton
import org.koin.core.qualifier.named
import org.koin.core.qualifier.Qualifier
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import res.LayoutIds
import res.MenuIds
import app.dialog.recycler.MenuResIds
import res.ToolbarMenuIds
import res.ColorIds
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ChoiceFragment : KmmBaseFragment(LayoutIds.thirdId) {

  private val args: ChoiceFragmentArgs by navArgs()
  /**
   * Resolved on first read, which happens in createBinding; the lazy is unsynchronized, so that
   * first read must come from a single thread.
   */
  private val viewModel: ChoiceViewModel by lazy(LazyThreadSafetyMode.NONE) {
    getViewModel(qualifier = named(args.viewModelName))
  }
  val binding: FragmentChoiceBinding by viewBindingProperty(FragmentChoiceBinding::bind)

  /**
   * The tapped item is not passed on; the view model alone decides what the call action does.
   */
  private fun onCallMenuItemClicked(item: MenuItem) {
    viewModel.onMenuItemClicked()
  }

  /**
   * Nothing leaves the screen as it is; CloseScreen pops it with navigateUp.
   */
  private fun onButtonClicked(item: ChoiceViewModel.ChoiceItem, view: View) {
    when (viewModel.onItemClicked(item)) {
      ChoiceViewModel.Action.Nothing -> {}
      ChoiceViewModel.Action.CloseScreen -> {
        findNavController(this).navigateUp()
      }
    }
  }

  override fun createBinding(savedInstanceState: Bundle?): FragmentChoiceBinding {
    return binding.also { binding ->
      binding.appBarLayout.run {
        initAppBar(
          this,
          MenuIds.choiceMenu,
          title = viewModel.uiData.title,
          onMenuItemClick = mapOf(
            ToolbarMenuIds.callMenuItemId to ::onCallMenuItemClicked,
          )
        )

        // findItem returns null when the menu lacks this item, and the safe call then leaves
        // visibility unchanged.
        secondToolbar.menu
          .findItem(ToolbarMenuIds.callMenuItemId)
          ?.isVisible = viewModel.uiData.shouldShowCallMenuItem
      }

      binding.caption.setTextOrHide(viewModel.uiData.caption)
      binding.text.setTextOrHide(viewModel.uiData.text)

      // Buttons are appended in list order, so an empty items list leaves the container empty.
      viewModel.uiData.items.forEach { item ->
        binding.buttonsContainer.addView(
          MaterialButton(requireContext(), null, MenuResIds.secondaryId).apply {
            setViewTestTag(item.id)
            setTextAppearance(context.getResourceIdAttr(ColorIds.colorSurface))
            text = item.title
            // Left-aligned and vertically centered text inside a full-width button.
            gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            // Each listener captures its own item, so every button reports the item it was built
            // for.
            setOnClickListener { view -> onButtonClicked(item, view) }
          },
          LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          )
        )
      }

      binding.caption.setViewTestTag(CommonUiIdentifier.TextTitle)
      binding.text.setViewTestTag(CommonUiIdentifier.TextSubtitle)
    }
  }

  /**
   * Yields null when no qualifier string was passed.
   */
  override val scopeQualifier: Qualifier? get() =
    args?.scopeQualifier?.let { named(it) }

  // -1 stands for "no scoped nav graph"
  override val scopedNavGraphId: Int? get() =
    args?.scopedNavGraphId?.takeIf { it != -1 }
}
