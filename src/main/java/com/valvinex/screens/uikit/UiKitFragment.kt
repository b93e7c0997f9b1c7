/*
 * Builds the UI kit showcase: an app bar with a title, and a view pager whose tabs host sample
 * fragments. During createBinding, the pages are built once and handed to the pager setup along
 * with the tab layout and this fragment.
 */
package com.valvinex.screens.uikit

import android.os.Bundle
import com.valvinex.android.R
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.setupWithComposeTabs
import com.valvinex.components.viewBinding
import databinding.FragmentUiKitBinding
import app.subcontent.SubContentScreen

class UiKitFragment : BaseFragment(R.layout.fragment_ui_kit) {

    val binding: FragmentUiKitBinding by viewBinding(FragmentUiKitBinding::bind)

    /**
     * Lazy, so the page fragments are created on first access and reused if createBinding runs
     * again on the same instance.
     */
    private val pages by lazy { createPages() }

    override fun createBinding(savedInstanceState: Bundle?): FragmentUiKitBinding = with(binding) {
        initAppBar(appBarLayout, title = getString(2132018230))
        viewPager.setupWithComposeTabs(tabs, this@UiKitFragment, pages)
        this
    }

    // One tab per showcased component group: tab id, title string resource, page fragment
    private fun createPages(): List<SubContentScreen> {
        // Every call returns new fragment instances, so it is only called through the lazy pages
        // property.
        return listOf(
            SubContentScreen(R.id.title, 2132018204, TextStylesFragment()),
            SubContentScreen(R.id.actionsTitle, 2132017250, ButtonsFragment()),
            SubContentScreen(R.id.alerts, 2132017238, BannerViewFragment()),
            SubContentScreen(R.id.outlinedCells, 2132017294, ComposeSamplesFragment()),
            SubContentScreen(R.id.title3, 2132018196, TagsFragment()),
            SubContentScreen(R.id.bottomSheetCell, 2132017484, ColorsFragment3()),
            SubContentScreen(R.id.slidableCell, 2132017492, TextStylesFragment2()),
            SubContentScreen(R.id.colorsPage, R.string.ui_kit_colors, ColorsFragment()),
            SubContentScreen(R.id.textStylesComposePage, R.string.ui_kit_compose_text_styles, TextStylesComposeFragment()),
        )
    }
}
