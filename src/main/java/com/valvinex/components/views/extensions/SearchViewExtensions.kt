/*
 * Connects a menu item's SearchView to a two-way text flow: typing writes the query into the flow,
 * flow values are written back into the field, and a second flow shows or hides the item.
 */
package com.valvinex.components.views.extensions

import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LifecycleOwner
import com.valvinex.utils.extensions.collectWhenResumed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

fun MenuItem.setupSearchView(
    lifecycleOwner: LifecycleOwner,
    hint: String,
    flow: MutableStateFlow<String>,
    visibility: Flow<Boolean>
) {
    val searchView = actionView as? SearchView ?: return
    setupQueryListener(hint) { value -> flow.value = value }
    flow.collectWhenResumed(lifecycleOwner) { query ->
        if (query != searchView.query.toString()) {
            searchView.setQuery(query, false)
        }
    }
    visibility.collectWhenResumed(lifecycleOwner) { visible ->
        isVisible = visible
        // Hiding the item also collapses the search so it is not left expanded.
        if (!visible) collapseActionView()
    }
}

fun MenuItem.setupQueryListener(hint: String, onTextChange: (String) -> Unit) {
    val searchView = actionView as? SearchView ?: return
    searchView.queryHint = hint
    searchView.maxWidth = Int.MAX_VALUE
    searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
        val queryText = searchView.query?.toString()
        // A blank field that loses focus collapses the item.
        if (!hasFocus && queryText.isNullOrBlank()) {
            collapseActionView()
        }
    }
    searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean = false

        override fun onQueryTextChange(newText: String): Boolean {
            onTextChange(newText)
            return true
        }
    })
}
