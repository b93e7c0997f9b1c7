/*
 * Renders a header above a horizontally scrolling row of fixed-size cards, and renders nothing
 * when the container has no items. The public composable passes three kinds of event to caller
 * callbacks: the header action tagged with the container slug, a card click with its position, and
 * the row's window bounds paired with the cards currently on screen. The private composable draws
 * a single card with an icon, a title and an optional label tag.
 */
package com.valvinex.mainScreen.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp

import com.valvinex.mainScreen.screens.items.UiIdentifier
import com.valvinex.uiComponents.compose.components.TagSize
import com.valvinex.uiComponents.compose.components.Tag as VTag
import com.valvinex.uiComponents.compose.components.PrimaryHeader as VTitle
import com.valvinex.uiComponents.compose.theme.BdTheme as AppTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag as testTag

import app.validation.Rect as Bounds
import app.validation.Url

import mainscreen.CarouselContainer
import mainscreen.CarouselContainerItem

@Composable
fun CarouselContainerComponent(
    item: CarouselContainer,
    onItemClick: (CarouselContainerItem, Int) -> Unit,
    onTitleActionClicked: (String, Url) -> Unit,
    onBoundsInWindowChange: (Bounds, List<CarouselContainerItem>) -> Unit
) {
    // With an empty list, neither the header nor the row is composed, so no callbacks ever fire
    // for this container.
    if (item.items.isNotEmpty()) {
        val state = rememberLazyListState()
        // The derived state is built from the remembered list state, so the positioning callback
        // can read the latest visible-item list without keeping its own copy.
        val visibleItems by remember { derivedStateOf { state.layoutInfo.visibleItemsInfo } }
        Box {
            Column {
                // The header action adds the container's slug to the Url reported by
                // HeaderRightComponent before passing both upward.
                VTitle(
                    text = item.title.text,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .testTag(CommonUiIdentifier.TextPrimaryHeader),
                    content = {
                        HeaderRightComponent(
                            item.title,
                            onTitleActionClicked = {
                                onTitleActionClicked(item.slug, it)
                            }
                        )
                    }
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Visible-item indices line up with item.items because itemsIndexed emits exactly
                // that list and nothing else. For example, if entries 2 and 3 are on screen, the
                // callback receives item.items[2] and item.items[3].
                LazyRow(
                    // Reports the row's window bounds together with the currently visible items
                    modifier = Modifier
                        .onGloballyPositioned { layoutCoordinates ->
                            onBoundsInWindowChange(
                                layoutCoordinates.boundsInWindow().run { Bounds(left, top, right, bottom) },
                                visibleItems.map { index ->
                                    item.items[index.index]
                                }
                            )
                        },
                    state = state,
                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Keys come from each item's id. Compose requires lazy keys to be unique, so
                    // duplicate ids throw. The index passed to onItemClick is the card's position
                    // in item.items.
                    itemsIndexed(
                        items = item.items,
                        key = { _, carouselItem -> carouselItem.id.value }
                    ) { index, carouselItem ->
                        CarouselItem(
                            carouselItem = carouselItem,
                            modifier = Modifier
                                .testTag(UiIdentifier.CarouselItem),
                            onItemClick = {
                                onItemClick(carouselItem, index)
                            }
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun CarouselItem(
    carouselItem: CarouselContainerItem,
    modifier: Modifier = Modifier,
    onItemClick: () -> Unit
) {
    // The clip comes before clickable, so the click ripple stays inside the rounded shape. The
    // padding comes last, so the 200×144 dp card leaves a 176×120 dp content area.
    Column(
        modifier = modifier
            .size(width = 200.dp, height = 144.dp)
            .background(AppTheme.colors.background)
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .clickable { onItemClick() }
            .padding(12.dp)
    ) {
        UrlIcon(carouselItem.icon.value, AppTheme.colors.backgroundSecondary)
        Spacer(modifier = Modifier.height(8.dp))
        SubTitle(carouselItem.title)
        // The weighted spacer takes up the leftover height, which pushes any tag down to the
        // card's bottom.
        Spacer(modifier = Modifier.weight(1f))
        // An empty label becomes null, so no tag is drawn. A non-empty label is shown as a small
        // accent-coloured tag.
        carouselItem.label.ifEmpty { null }
            ?.let {
                VTag(
                    label = it,
                    size = TagSize.S,
                    backgroundColor = AppTheme.colors.accent
                )
            }
    }
}
