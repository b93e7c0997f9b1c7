/*
 * Wraps a LazyColumn that asks the caller for more items once the list can no longer scroll
 * forward. A derived state tracks that condition from the list state. A launched effect keyed on
 * it and on the item count calls loadMore. A LazyListScope extension lays out the caller's leading
 * content, then the keyed items, then the trailing content.
 */
package com.valvinex.doctor.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun <T> EndlessLazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    items: List<T>,
    itemKey: (T) -> Any,
    itemContent: @Composable (item: T) -> Unit,
    loadMore: () -> Unit,
    beforeContent: LazyListScope.() -> Unit = { },
    afterContent: LazyListScope.() -> Unit = { },
) {
    // The value is true whenever the state cannot scroll forward, which includes content shorter
    // than the viewport. derivedStateOf makes readers react only when this boolean flips, not on
    // every scroll offset change.
    val reachedBottom by remember {
        derivedStateOf {
            state.isNotAtEnd()
        }
    }
    // Request more items once the list can no longer scroll forward.
    LaunchedEffect(reachedBottom, items.size) {
        // This runs when the value or the item count changes. If loaded items still fit on screen,
        // it stays true and loadMore is called again. An empty list calls it on first composition.
        if (reachedBottom) loadMore()
    }
    LazyColumn(
        modifier = modifier,
        state = state,
        verticalArrangement = verticalArrangement,
    ) {
        addEndlessItems(
            beforeContent = beforeContent,
            items = items,
            afterContent = afterContent,
            itemKey = itemKey,
            itemContent = itemContent,
        )
    }
}

private fun LazyListState.isNotAtEnd(): Boolean {
    return !canScrollForward
}

private fun <T> LazyListScope.addEndlessItems(
    beforeContent: LazyListScope.() -> Unit,
    items: List<T>,
    afterContent: LazyListScope.() -> Unit,
    itemKey: (T) -> Any,
    itemContent: @Composable (item: T) -> Unit,
) {
    // The before content precedes the items and the after content follows them, since each call
    // appends to the same scope.
    appendBefore(beforeContent)
    appendModels(items, itemKey, itemContent)
    appendAfter(afterContent)
}

private fun LazyListScope.appendBefore(beforeContent: LazyListScope.() -> Unit) {
    with(this) { beforeContent() }
}

private fun <T> LazyListScope.appendModels(
    items: List<T>,
    itemKey: (T) -> Any,
    itemContent: @Composable (item: T) -> Unit,
) {
    // Keys come from itemKey, so they must be unique across the list, because Compose rejects
    // duplicate keys at runtime. Compose uses these keys to keep item state and scroll position
    // when earlier items change.
    items(items, key = { itemKey(it) }) { item -> itemContent(item) }
}

private fun LazyListScope.appendAfter(afterContent: LazyListScope.() -> Unit) {
    with(this) { afterContent() }
}
