package com.valvinex.components

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Лениво создаёт ViewBinding фрагмента и сбрасывает его при уничтожении view. */
class ViewBindingProperty<T : ViewBinding>(
    private val bindFunction: (View) -> T,
) : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {

    private var binding: T? = null

    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>,
    ): T {
        val binding = this.binding
        if (binding != null) return binding
        // An observer is added only when a new binding is made, so each view lifecycle gets one.
        // Access before the view exists or after onDestroyView throws. Read in onDestroyView, after
        // onDestroy has cleared it, the view is bound without keeping it, so the next view gets its own.
        if (thisRef.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return bindFunction(thisRef.requireView())
        thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
        return bindFunction(thisRef.requireView()).also {
            this.binding = it
        }
    }

    /**
     * Cleared with the view so the old view isn't kept and the next access binds the new one.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        binding = null
    }
}
