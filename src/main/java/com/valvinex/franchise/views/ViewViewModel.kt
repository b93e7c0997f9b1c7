package com.valvinex.franchise.views

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.viewmodel.resolveViewModel

/** A view's view model from Koin, kept in the store of the screen that holds the view (resolved on first use). */
@OptIn(KoinInternalApi::class)
internal inline fun <reified T : ViewModel> View.viewModel(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    val owner = checkNotNull(findViewTreeViewModelStoreOwner()) { "ViewModel store owner is null" }
    resolveViewModel(T::class, owner.viewModelStore, null, CreationExtras.Empty, null, GlobalContext.get().scopeRegistry.rootScope, null)
}
