/*
 * Base bottom sheet that inflates layoutResId and, once its view exists, restores its Koin scope
 * and then lets a subclass bind its views. The scope resolves lazily on first access. It is a
 * navigation-graph scope when scopedNavGraphId is set, and Koin's root scope otherwise.
 */
package com.valvinex.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBinding
import com.valvinex.base.extensions.navigationScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import scoping.ScopeRestorable

/** Базовый фрагмент с ленивой инициализацией скоупа кои. */
abstract class KoinBottomSheetDialogFragment(
    @IdRes open val scopedNavGraphId: Int? = null,
    open val scopeQualifier: Qualifier? = null,
) : BottomSheetDialogFragment(), ScopeRestorable, KoinScopeComponent {

    /**
     * A layout resource id; onCreateView inflates it without attaching it to the container.
     */
    abstract val layoutResId: Int

    @OptIn(KoinInternalApi::class)
    override val scope: Scope by lazy {
        // navigationScope is called only for a non-null id. With a null id the global Koin context
        // supplies the root scope, so Koin must already be started.
        scopedNavGraphId?.let { navigationScope(it, scopeQualifier) }
            ?: GlobalContext.get().scopeRegistry.rootScope
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(layoutResId, container, false)

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scope restoration comes before createBinding, so binding code runs after it.
        restoreScope(savedInstanceState)
        createBinding(savedInstanceState)
    }

    /** Binds the dialog's views once the view exists; returns the binding it set up, or null. */
    open fun createBinding(savedInstanceState: Bundle?): ViewBinding? = null
}
