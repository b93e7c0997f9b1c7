/*
 * Creates a view model through a factory, trying the KClass overload, then the Class overload with
 * extras, then the one without extras, moving on only on AbstractMethodError.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import kotlin.reflect.KClass

object ViewModelCreator {
    fun <VM : ViewModel> create(
        factory: Factory, modelClass: KClass<VM>, extras: CreationExtras
    ): VM {
        return try {
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java, extras)
            } catch (e: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        }
    }
}
