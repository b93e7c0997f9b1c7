/*
 * Returns a cached view model from the store by key, or creates and stores one, passing the key to
 * the factory through the extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.internal.ViewModelKeys
import kotlin.reflect.KClass

class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: Factory,
    private val extras: CreationExtras
) {
    constructor(
        owner: ViewModelStoreOwner,
        factory: Factory,
        extras: CreationExtras
    ) : this(owner.viewModelStore, factory, extras)

    open operator fun <T : ViewModel> get(
        modelClass: KClass<T>,
        key: String = ViewModelKeys.defaultKey(modelClass)
    ): T {
        val viewModel = store[key]
        // A stored instance of another class under the same key is not returned; the else branch
        // puts a new one under that key instead.
        if (modelClass.isInstance(viewModel)) {
            (factory as? OnRequeryFactory)?.onRequery(viewModel!!)
            return viewModel as T
        } else {
            // Copying keeps the provider's extras untouched while adding the per-call key.
            val viewModelExtras = MutableCreationExtras(extras)
            viewModelExtras.set(ViewModelKeys.VIEW_MODEL_KEY, key)

            val viewModel = ViewModelCreator.create(factory, modelClass, viewModelExtras)
            store.put(key, viewModel)

            return viewModel
        }
    }
}
