/*
 * Draws one grid block of the main screen in Compose as a padded column. The header's title action
 * sends the block's slug and a Url to requestDetails. The items follow, split into rows by
 * gridRows. In each row the GridItem tiles share the width by equal weight, and a tap sends that
 * item to onItemClick. The empty text appears only when the block has no items, and then the grid
 * has no rows.
 */
package com.valvinex.mainScreen.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.validation.Url
import com.valvinex.mainScreen.domain.models.GridContainerItemSize
import com.valvinex.mainScreen.screens.items.UiIdentifier
import com.valvinex.uiComponents.compose.components.PrimaryHeader
import com.valvinex.uiComponents.compose.components.Tag
import com.valvinex.uiComponents.compose.components.TagSize
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag
import mainscreen.GridContainer
import mainscreen.GridContainerItem
import mainscreen.GridItemExtra

/**
 * A grid block of the main screen: its title (with the title action) and its items in two
 * columns; a 2x1 item takes a whole row and a 1x2 item is twice as tall. An empty block shows its
 * emptyText.
 */
@Composable
fun GridContainerComponent(
    item: GridContainer,
    onItemClick: (GridContainerItem) -> Unit,
    requestDetails: (String, Url) -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        PrimaryHeader(
            text = item.title.text,
            modifier = Modifier.withTestTag(CommonUiIdentifier.TextPrimaryHeader),
        ) {
            HeaderRightComponent(item.title) { requestDetails(item.slug, it) }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The empty text does not replace the grid column; the column is still composed but has no
        // rows to draw.
        if (item.items.isEmpty()) {
            SubTitle(item.emptyText)
        }
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            gridRows(item.items).forEach { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each tile gets weight 1f, so two tiles split the row in half and a lone 2x1
                    // tile fills it.
                    row.forEach { gridItem ->
                        GridItem(gridItem, Modifier.weight(1f)) { onItemClick(gridItem) }
                    }
                    // A lone half-width item keeps its half of the row.
                    if (row.size == 1 && row.first().size != GridContainerItemSize.Size2x1) {
                        // Without this spacer a lone 1x1 or 1x2 tile would stretch to the full row
                        // width.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/** Splits the items into rows: a 2x1 item alone, the others two by two, in their order. */
private fun gridRows(items: List<GridContainerItem>): List<List<GridContainerItem>> {
    // For example, the sizes 1x1 A, 2x1 B, 1x1 C, 1x1 D and 1x1 E give the rows [A], [B], [C, D]
    // and [E].
    val rows = mutableListOf<List<GridContainerItem>>()
    var pending: GridContainerItem? = null
    items.forEach { gridItem ->
        if (gridItem.size == GridContainerItemSize.Size2x1) {
            // A half-width item still waiting is flushed as its own row before the 2x1 item, which
            // keeps the items in their order.
            pending?.let { rows += listOf(it) }
            pending = null
            rows += listOf(gridItem)
        } else {
            val first = pending
            if (first == null) pending = gridItem else {
                rows += listOf(first, gridItem)
                pending = null
            }
        }
    }
    // An odd half-width item left at the end becomes a single-item row.
    pending?.let { rows += listOf(it) }
    return rows
}

@Composable
private fun GridItem(gridItem: GridContainerItem, modifier: Modifier, onClick: () -> Unit) {
    val shape = RoundedCornerShape(16.dp)
    Column(
        modifier = modifier
            .height(if (gridItem.size == GridContainerItemSize.Size1x2) 208.dp else 100.dp)
            .clip(shape)
            .background(BdTheme.colors.background)
            .border(1.dp, BdTheme.colors.border, shape)
            .clickable(onClick = onClick)
            .padding(12.dp)
            .withTestTag(UiIdentifier.GridContainerItem)
    ) {
        UrlIcon(gridItem.icon.value, BdTheme.colors.backgroundSecondary)
        Spacer(modifier = Modifier.height(8.dp))
        Title(gridItem.title)
        gridItem.description?.let { SubTitle(it) }
        // Only the telemed doctors extra adds a small counter tag; an item without an extra adds
        // nothing.
        when (val extra = gridItem.extra) {
            is GridItemExtra.TelemedDoctors -> Tag(label = extra.counterLabel, size = TagSize.S)
            null -> Unit
        }
    }
}
