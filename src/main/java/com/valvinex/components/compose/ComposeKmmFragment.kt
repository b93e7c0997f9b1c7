package com.valvinex.components.compose

import androidx.annotation.IdRes
import com.valvinex.android.components.compose.R
import com.valvinex.android.components.compose.databinding.FragmentComposeBinding
import com.valvinex.components.KmmBaseFragment
import com.valvinex.components.viewBinding
import org.koin.core.qualifier.Qualifier

/**
 * binding always uses FragmentComposeBinding, so any other layoutId must provide the views that
 * binding expects.
 */
abstract class ComposeKmmFragment(
    layoutId: Int = R.layout.fragment_compose,
    @IdRes override val scopedNavGraphId: Int? = null,
    override val scopeQualifier: Qualifier? = null,
) : KmmBaseFragment(layoutId, scopedNavGraphId, scopeQualifier) {

    open val binding by viewBinding(FragmentComposeBinding::bind)
}
