package com.valvinex.components.compose

import android.os.Bundle
import androidx.annotation.IdRes
import app.ui.bindings.ComposeViewBinding
import com.valvinex.android.components.compose.R
import com.valvinex.components.KmmBaseFragment
import com.valvinex.components.viewBinding
import org.koin.core.qualifier.Qualifier

/**
 * binding always uses ComposeViewBinding, so any other layoutId must provide the views that
 * binding expects.
 */
abstract class ComposeKmmFragment(
    layoutId: Int = R.layout.fragment_compose,
    @IdRes override val scopedNavGraphId: Int? = null,
    override val scopeQualifier: Qualifier? = null,
) : KmmBaseFragment(layoutId, scopedNavGraphId, scopeQualifier) {

    open val binding by viewBinding(ComposeViewBinding::bind)

    /**
     * Sets the compose content on the binding; runs from initViews once the view exists.
     */
    abstract fun onBind(savedInstanceState: Bundle?): ComposeViewBinding

    override fun initViews(savedInstanceState: Bundle?) {
        onBind(savedInstanceState)
    }
}
