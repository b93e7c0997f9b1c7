/*
 * Shows the file-loading screen as a frameless dialog that the user cannot cancel. It reads its
 * navigation arguments, passes them through Koin to FileLoadingViewModelImpl, and renders
 * FileLoadingDialogContent with that view model. The content closes the dialog through its onClose
 * callback.
 */
package com.valvinex.components.compose.fileLoading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.valvinex.uiComponents.compose.theme.BdTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.dialog.recycler.ThemeResIds

class FileLoadingDialog : DialogFragment() {

    private val args: FileLoadingDialogArgs by navArgs()
    /**
     * Created lazily on first access. The parsed args go in as the Koin parameter, so navArgs must
     * be available by then.
     */
    private val viewModel by viewModel<FileLoadingViewModelImpl> { parametersOf(args) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        setContent {
            BdTheme {
                // Keyed on the fragment, so recompositions keep passing the same lambda instance
                // to onClose.
                val onDismiss = remember(this@FileLoadingDialog) { { dismiss() } }
                FileLoadingDialogContent(viewModel = viewModel, onClose = onDismiss)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, ThemeResIds.primaryId)
        // Back presses and taps outside do not close the dialog, so onClose is the only way it
        // closes.
        isCancelable = false
    }
}
