/*
 * Lets the ViewModelLookup decoration read the id and state of the AdapterItem stored as a tag on
 * each item view.
 */
package com.valvinex.adapterdelegate

import android.content.Context
import android.view.View
import decoration.ItemState
import decoration.ViewModelLookup
import res.R

/**
 * [ViewModelLookup] implementation for [AdapterItem]
 */
class ItemTagLookup(context: Context) : ViewModelLookup(context) {
    /**
     * Retrieve [AdapterItem] from tag
     */
    private fun getItemFromView(view: View): AdapterItem? {
        // The safe cast yields null when the tag is missing or is not an AdapterItem, and both
        // lookups then return null.
        return view.getTag(R.id.idSubtitle) as? AdapterItem
    }

    override fun getItemId(view: View): Int? {
        return getItemFromView(view)?.cachedId
    }

    override fun getItemState(view: View): ItemState? {
        return getItemFromView(view)?.state
    }
}
