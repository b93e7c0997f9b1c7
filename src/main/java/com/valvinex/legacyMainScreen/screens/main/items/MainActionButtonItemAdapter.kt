/*
 * Hosts the Compose MainScreen, themed with BdTheme, inside one row of the legacy RecyclerView,
 * fed by the MainScreenViewModel carried in MainScreenItem.
 */
package com.valvinex.legacyMainScreen.screens.main.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.bindings.ComposeViewBinding
import com.valvinex.adapterdelegate.AdapterDelegate
import com.valvinex.mainScreen.view.MainScreen
import com.valvinex.uiComponents.compose.theme.BdTheme

internal class MainActionButtonItemAdapter : AdapterDelegate<MainScreenItem, ComposeViewBinding>() {

    override val itemClass: Class<*> = MainScreenItem::class.java

    override fun onCreateViewHolder(parent: ViewGroup): ComposeViewBinding {
        // The row is as tall as its blocks; the layout's root fills its parent, which would hide the rows below
        return ComposeViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply { root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT }
    }

    override fun onBindWithPayloads(
        item: MainScreenItem,
        binding: ComposeViewBinding,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // setContent runs on every bind and replaces the previous composition, so a rebound row
        // shows the new item's view model.
        binding.composeView.setContent {
            BdTheme {
                MainScreen(item.data)
            }
        }
    }

    /**
     * Nothing is released on recycle; the ComposeView keeps its last content until the next bind.
     */
    override fun onViewRecycled(binding: ComposeViewBinding, position: Int) {
    }
}
