/*
 * Shows a PDF preview screen. The Koin-built view model resolves a local uri, and the fragment
 * waits for it and hands it to the PDF view. Errors from the view model's state drive the state
 * view, and its retry calls load again.
 */
package com.valvinex.preview

import android.content.ContentResolver
import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.fragment.navArgs
import com.valvinex.android.preview.R
import com.valvinex.android.preview.databinding.FragmentPdfPreviewBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.viewBindingProperty
import com.valvinex.components.extensions.viewLifecycleScope
import java.io.File
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PdfPreviewFragment : BaseFragment(R.layout.fragment_pdf_preview) {

    val binding: FragmentPdfPreviewBinding by viewBindingProperty(FragmentPdfPreviewBinding::bind)

    private val args: PdfPreviewFragmentArgs by navArgs()
    /**
     * The args become the Koin parameter that the module's PdfPreviewViewModel definition
     * destructures.
     */
    private val viewModel: PdfPreviewViewModel by viewModel {
        parametersOf(args)
    }

    override fun createBinding(savedInstanceState: Bundle?) = binding.apply {
        setupToolbar(
            appBar = appBarLayout,
            menu = R.menu.menu_pdf_preview,
            title = args.title,
            onMenuItemClick = mapOf(R.id.action_share to { _: MenuItem -> viewModel.share() })
        )
        stateView.onRetryClick = { viewModel.load() }
        // Loading is fixed to false, so the state view never shows its own loading state and
        // reacts only to errors from viewModel.state.
        stateView.bind(
            viewLifecycleOwner,
            loading = flowOf(false),
            error = viewModel.state
        )
        bindPdfView()
    }

    private fun FragmentPdfPreviewBinding.bindPdfView() {
        pdfView.run {
            viewLifecycleScope.launch {
                // Suspends until the first non-null uri and then stops collecting, so the PDF view
                // is configured once per view lifecycle.
                val pdfUri = viewModel.previewUri.filterNotNull().first()
                val pdfViewConfigurator = if (pdfUri.scheme == ContentResolver.SCHEME_CONTENT) {
                    pdfView.fromUri(pdfUri)
                } else {
                    // Локальный файл открывается по пути из URI
                    pdfView.fromFile(File(pdfUri.path ?: pdfUri.toString()))
                }
                pdfViewConfigurator
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .enableAnnotationRendering(false)
                    .enableAntialiasing(true)
                    .spacing(0)
                    .load()
            }
        }
    }
}
