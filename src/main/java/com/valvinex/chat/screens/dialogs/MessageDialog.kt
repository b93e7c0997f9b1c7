/*
 * Shows a bottom sheet with retry and remove buttons for one message. Each click calls the
 * matching view model method and then closes the sheet. The view model is built from the
 * navigation arguments.
 */
package com.valvinex.chat.screens.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.DualButtonBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MessageDialog : BottomSheetDialogFragment() {

    private val args by navArgs<MessageDialogArgs>()
    /**
     * The view model is created lazily with args as its parameter, so the first use of it reads
     * the bundle and throws if local_id is missing or null.
     */
    private val viewModel by viewModel<MessageDialogViewModel> { parametersOf(args) }

    private lateinit var binding: DualButtonBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DualButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LifecycleBinding(binding.retry, viewLifecycleOwner).onClick { onRetryClick(it) }
        LifecycleBinding(binding.remove, viewLifecycleOwner).onClick { onRemoveClick(it) }
    }

    private fun onRetryClick(view: View) {
        viewModel.onRetryClick()
        // The sheet is dismissed as soon as the view model call returns, without waiting for any
        // coroutine that call starts.
        dismiss()
    }

    private fun onRemoveClick(view: View) {
        viewModel.onRemoveClick()
        dismiss()
    }
}
