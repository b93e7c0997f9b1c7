package modules

import com.valvinex.document.view.DocFilesViewModelImpl
import com.valvinex.document.view.DocumentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The modules that a document scope (createDocumentModule) loads with it: the document list's view
 * model (document/view), whose parameter is DocFilesList's inProgress (only uploaded files).
 */
fun scopeModules(scopeName: String): Module = module {
    scope(named(scopeName)) {
        viewModel<DocumentViewModel> { DocFilesViewModelImpl(it.get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    }
}
