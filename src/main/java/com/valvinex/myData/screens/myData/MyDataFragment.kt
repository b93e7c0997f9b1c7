/*
 * Shows the user's name, birthday, phone and email, and forwards taps to MyDataViewModel.
 * createBinding sets up the toolbar and wires the phone, email and delete taps to view model
 * calls. It fills the four fields from each non-null value of viewModel.data. Deleting asks for
 * confirmation in an alert dialog whose buttons report back to the view model.
 */
package com.valvinex.myData.screens.myData

import android.os.Bundle
import com.valvinex.android.myData.R
import com.valvinex.android.myData.databinding.FragmentMyDataBinding
import androidx.lifecycle.lifecycleScope
import com.valvinex.arch.extensions.showAlertDialogOnFragment
import com.valvinex.base.utils.collect
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBindingProperty
import com.valvinex.myData.screens.userProfileFragment.UiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyDataFragment : BaseFragment(R.layout.fragment_my_data) {

    private val viewModel: MyDataViewModel by viewModel()

    val binding by viewBindingProperty(FragmentMyDataBinding::bind)

    override fun createBinding(savedInstanceState: Bundle?): FragmentMyDataBinding {
        return binding.apply {
            setupToolbar(
                appBar = appBarLayout,
                title = getString(R.string.my_data_title),
            )

            // Listeners are bound to viewLifecycleOwner rather than to the fragment itself.
            LifecycleBinding(phone, viewLifecycleOwner).onClick { viewModel.onPhoneClicked() }
            LifecycleBinding(email, viewLifecycleOwner).onClick { viewModel.onEmailClicked() }
            LifecycleBinding(deleteUser, viewLifecycleOwner).onClick {
                // Reported before the dialog opens, so every tap counts whether or not the user
                // later confirms; the dialog buttons then report the choice separately.
                viewModel.onDeleteUserClicked()
                showAlertDialogOnFragment(
                    title = getString(R.string.delete_account_title),
                    message = getString(R.string.delete_account_message),
                    positiveText = getString(R.string.delete_account_confirm),
                    negativeText = getString(R.string.delete_account_cancel),
                    positiveCallback = { viewModel.onConfirmDeleteUserClicked() },
                    negativeCallback = { viewModel.onCancelDeleteClicked() },
                )
            }

            // Nulls are skipped until data arrives; collecting in the view's lifecycleScope stops
            // when the view is destroyed, and each emission overwrites all four fields.
            viewModel.data.filterNotNull()
                .collect(viewLifecycleOwner.lifecycleScope) { userData ->
                    name.input.setText(userData.fullName)
                    birthday.input.setText(userData.birthday)
                    phone.input.setText(userData.phone)
                    email.input.setText(userData.email)
                }

            // Each field carries its UiIdentifier tag.
            name.setViewTestTag(UiIdentifier.TextFullname)
            birthday.setViewTestTag(UiIdentifier.TextBirthday)
            phone.setViewTestTag(UiIdentifier.TextTelephone)
            email.setViewTestTag(UiIdentifier.TextEmail)
        }
    }
}
