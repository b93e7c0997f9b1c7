/*
 * Shows a banner view sample: the base fragment inflates the layout, and the binding is handed
 * back as is, with no further setup.
 */
package com.valvinex.screens.uikit

import android.os.Bundle
import com.valvinex.android.R
import com.valvinex.components.BaseFragment
import com.valvinex.components.viewBinding
import databinding.FragmentBannerViewBinding

class BannerViewFragment : BaseFragment(R.layout.fragment_banner_view) {

    val binding: FragmentBannerViewBinding by viewBinding(FragmentBannerViewBinding::bind)

    override fun createBinding(savedInstanceState: Bundle?): FragmentBannerViewBinding = binding

}
