package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.theme.BdTheme

/**
 * DSL for describing tabs.
 *
 * @param selectedTabIndex Provides the selected tab index.
 */
public class BdTabsDsl internal constructor(
    private val selectedTabIndex: () -> Int,
) {

    internal val tabs = mutableListOf<TabItem>()

    /**
     * Adds a tab to the tabs list.
     *
     * @param tabTitle The tab's title content, told whether this tab is the selected one.
     * @param tabContent The tab's content.
     * @param isVisible Flag stored with the tab item.
     */
    public fun tab(
        tabTitle: @Composable (isSelected: Boolean) -> Unit,
        tabContent: @Composable () -> Unit,
        isVisible: Boolean = true,
    ) {
        // The index is the tab's position in the list at the time it is added, and hidden tabs
        // also take a slot. The selected check reads selectedTabIndex() on each composition, so
        // the title follows the current selection rather than the selection when the tab was
        // added.
        val index = tabs.size
        tabs.add(
            element = TabItem(
                tabTitle = {
                    tabTitle(index == selectedTabIndex())
                },
                isVisible = isVisible,
                tabContent = tabContent,
            ),
        )
    }

    /**
     * Creates title with simple text.
     *
     * @param title The tab's title.
     * @return Composable content to render tab's title where the boolean param
     * indicates whether tab is selected.
     */
    public fun textTitle(title: String): @Composable (isSelected: Boolean) -> Unit = { isSelected ->
        val typography = BdTheme.typography.labelLarge
        val textColor = if (isSelected) {
            BdTheme.colors.accent
        } else {
            BdTheme.colors.textSecondary
        }

        BdText(
            text = title,
            color = textColor,
            style = typography,
            modifier = Modifier
                // Measures the title with a max width 16.dp larger than offered, if bounded.
                .layout { measurable, constraints ->
                    val rightMargin = 16.dp.roundToPx()
                    // An unbounded max width is Int.MAX_VALUE. Adding the margin to it would
                    // overflow to a negative width, so unbounded constraints are passed through
                    // unchanged.
                    val space = if (constraints.maxWidth == Int.MAX_VALUE) {
                        constraints
                    } else {
                        // This lets the text grow 16.dp past the offered width. For example, 200px
                        // offered at density 2 becomes a max of 232px, so a title slightly too
                        // long for its slot is not wrapped or cut.
                        constraints.copy(maxWidth = constraints.maxWidth + rightMargin)
                    }
                    val placeable = measurable.measure(space)
                    // The reported size is the text's own measured size, which can be wider than
                    // the incoming max width.
                    layout(width = placeable.width, height = placeable.height) {
                        placeable.place(0, 0)
                    }
                },
        )
    }

    /**
     * Creates title with text and text counter in a badge.
     *
     * @param title The tab's title.
     * @param count The tab's count.
     * @return Composable content to render tab's title where the boolean param
     * indicates whether tab is selected.
     */
    public fun textWithCounterTitle(title: String, count: Int): @Composable (isSelected: Boolean) -> Unit {
        return { isSelected ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                BdText(
                    text = title,
                    color = if (isSelected) {
                        BdTheme.colors.accent
                    } else {
                        BdTheme.colors.textSecondary
                    },
                    style = BdTheme.typography.labelLarge,
                )
                // This is a 4.dp gap between the title and the badge.
                Spacer(modifier = Modifier.width(4.dp))

                // The badge is at least 16.dp in each dimension, with a 16.dp corner radius. A
                // single digit gives a round badge, and longer counts stretch it into a pill.
                Box(
                    modifier = Modifier
                        .sizeIn(minWidth = 16.dp, minHeight = 16.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(
                            color = if (isSelected) {
                                BdTheme.colors.accent
                            } else {
                                BdTheme.colors.backgroundSecondary
                            },
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The count is shown as Int.toString(), so a negative count shows its minus
                    // sign.
                    BdText(
                        text = count.toString(),
                        color = if (isSelected) {
                            BdTheme.colors.onPrimary
                        } else {
                            BdTheme.colors.textPrimary
                        },
                        style = BdTheme.typography.bodySmall,
                        modifier = Modifier
                            .padding(vertical = 2.dp)
                            .padding(horizontal = 4.dp),
                    )
                }
            }
        }
    }
}
