/*
 * Draws a themed tab row whose selected index lives in one MutableIntState, which the row, each
 * tab and the indicator all read. Clicking a tab writes its index into that state before calling
 * onTabClicked, so the highlight moves even if the callback does nothing. collectTabs builds the
 * TabItem list through BdTabsDsl and hands it a way to read the same state.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withIndexedTestTag

/** Отображение вкладок. */
@Composable
fun BdTabsRow(
    modifier: Modifier = Modifier,
    tabs: List<TabItem>,
    selectedTabIndexState: MutableIntState = remember { mutableIntStateOf(0) },
    onTabClicked: (index: Int) -> Unit,
) {
    val selectedTabIndex = selectedTabIndexState

    // More than three tabs become a horizontally scrolling row. One to three tabs share the full
    // width equally, so three tabs each get a third.
    if (tabs.size > 3) {
        // With edgePadding at 0, the first scrollable tab starts flush with the edge, as it does
        // in the fixed row.
        ScrollableTabRow(
            modifier = modifier.fillMaxWidth(),
            selectedTabIndex = selectedTabIndex.intValue,
            containerColor = BdTheme.colors.background,
            contentColor = BdTheme.colors.textPrimary,
            edgePadding = 0.dp,
            tabs = { Tabs(tabs, selectedTabIndexState, onTabClicked) },
            indicator = tabsIndicator(selectedTabIndex.intValue),
            divider = { TabsDivider() }
        )
    } else {
        TabRow(
            modifier = modifier.fillMaxWidth(),
            selectedTabIndex = selectedTabIndex.intValue,
            containerColor = BdTheme.colors.background,
            contentColor = BdTheme.colors.textPrimary,
            tabs = { Tabs(tabs, selectedTabIndexState, onTabClicked) },
            indicator = tabsIndicator(selectedTabIndex.intValue),
            divider = { TabsDivider() }
        )
    }
}

@Composable
private fun Tabs(tabs: List<TabItem>, selectedTabIndexState: MutableIntState, onTabClicked: (index: Int) -> Unit) {
    val selectedTabIndex = selectedTabIndexState
    // A tab's position in the list is its identity: it is compared with the state, written on
    // click and used for the indexed test tag.
    tabs.forEachIndexed { index, tabItem ->
        val tabSelected = selectedTabIndex.intValue == index
        // In onClick the state is set first, so onTabClicked already sees the new selection when
        // it reads the shared state.
        Tab(
            selected = tabSelected,
            onClick = {
                selectedTabIndexState.intValue = index
                onTabClicked(index)
            },
            text = tabItem.tabTitle,
            modifier = Modifier
                .withIndexedTestTag(CommonUiIdentifier.Tab, index)
        )
    }
}

@Composable
private fun TabsDivider() {
    HorizontalDivider(color = BdTheme.colors.outline)
}

/** Получить список вкладок. */
fun collectTabs(selectedTabIndexState: MutableIntState, block: BdTabsDsl.() -> Unit): List<TabItem> {
    // BdTabsDsl gets a lambda instead of the current value, so it reads the selected index at the
    // moment it calls the lambda.
    return BdTabsDsl { selectedTabIndexState.intValue }.apply(block).tabs
}

/**
 * The index is fixed when the row composes, and tabPositions[index] needs it within 0 until
 * tabs.size. An empty list or an out-of-range state throws here.
 */
private fun tabsIndicator(index: Int): @Composable (List<TabPosition>) -> Unit {
    return { tabPositions: List<TabPosition> ->
        with(TabRowDefaults) {
            // The bar is inset 8 dp on each side and is 4 dp tall with rounded corners, so a 120
            // dp wide tab gets a 104 dp bar.
            SecondaryIndicator(
                modifier = Modifier
                    .tabIndicatorOffset(tabPositions[index])
                    .padding(start = 8.dp, end = 8.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(4.dp)),
            )
        }
    }
}
