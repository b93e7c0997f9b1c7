/*
 * Shows a screen for renaming a document, built on RenameDocumentViewModel, which is created from
 * this screen's navigation arguments. The text field is bound to the view model's nameFlow. The
 * keyboard's Done action and the save button both call onSaveButtonClick, so the two paths submit
 * the same way. The save button is enabled only while isNotBlankFlow emits true. Once the view
 * lifecycle resumes, the input is focused so the keyboard appears.
 */
package com.valvinex.visits.screens.medcard.documents

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.navArgs
import com.valvinex.android.visits.R
import com.valvinex.android.visits.databinding.FragmentDocumentRenameBinding
import com.valvinex.base.extensions.launchWhenResumed
import com.valvinex.components.BaseFragment
import com.valvinex.components.viewBindingProperty
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindImeAction
import com.valvinex.components.extensions.bindInputText
import com.valvinex.components.extensions.enabled
import com.valvinex.components.extensions.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RenameDocumentFragment : BaseFragment(R.layout.fragment_document_rename) {
    private val navArgs by navArgs<RenameDocumentFragmentArgs>()
    /**
     * The whole navigation-argument object is handed to Koin as the parameter list, so the view
     * model can only be resolved after the fragment's arguments are available.
     */
    private val viewModel by viewModel<RenameDocumentViewModel> { parametersOf(navArgs) }
    val binding by viewBindingProperty(FragmentDocumentRenameBinding::bind)

    override fun createBinding(savedInstanceState: Bundle?): FragmentDocumentRenameBinding = binding.apply {
        setupToolbar(appBarLayout, title = getString(R.string.document_rename), navigationIcon = R.drawable.ic_close)
        LifecycleBinding(input, viewLifecycleOwner).apply {
            // The edit text inside the input view shares the outer binding's lifecycle owner
            LifecycleBinding(input.input, lifecycleOwner).apply {
                bindInputText(viewModel.nameFlow, true)
                bindImeAction(EditorInfo.IME_ACTION_DONE, viewModel::onSaveButtonClick)
                showKeyboardOnFocus(view)
            }
        }
        LifecycleBinding(buttonSave, viewLifecycleOwner).apply {
            // A name made only of spaces, such as "   ", counts as blank, so the button stays
            // disabled until a visible character is typed.
            enabled(viewModel.isNotBlankFlow)
            onClick { viewModel.onSaveButtonClick() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Deferring this until the view lifecycle is resumed means the focus request runs once the
        // screen is visible, not while the layout is still being built.
        viewLifecycleOwner.launchWhenResumed { showKeyboardOnFocus(binding.input) }
    }
}
