/*
 * Renders a day-and-time picker: a horizontal strip of days, a grid of time slots for the chosen
 * day, and an action button pinned over the bottom of the grid. The screen, the day strip and the
 * button box each collect the view model's selectedTimeIntervalsFlow on their own, so every new
 * state redraws all three. Taps on days and slots go back through selectWeekDay and
 * selectTimeInterval, and the button calls reset. The two-column grid stacks a label, the day
 * strip, the slots and a spacer, and the span helpers at the end decide which of these fill a
 * whole row.
 */
package com.valvinex.uiComponents.screens.dateTimeIntervals

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.valvinex.base.extensions.formatLocalDate
import com.valvinex.uiComponents.compose.components.BdButton
import com.valvinex.uiComponents.compose.components.BdButtonStyle
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.compose.theme.Spacing
import com.valvinex.uiComponents.screens.dateTimeIntervals.models.ContinueButtonStyle
import melnevik.state.DateTimeIntervalsUi
import melnevik.state.DateTimeInterval
import androidx.compose.ui.res.stringResource
import com.valvinex.R

@Composable
fun DateTimeIntervalsEntryScreen(viewModel: DateTimeIntervalsViewModel, modifier: Modifier = Modifier) {
    // collectAsState() with no initial value reads the flow's current value, and each new emission
    // recomposes the screen with a fresh state.
    val state = viewModel.selectedTimeIntervalsFlow.collectAsState().value

    Box(
        modifier
            .background(BdTheme.colors.background)
            .fillMaxSize()
    ) {
        // Two fixed columns with 16dp side padding. Full-row items span both columns. DaysRow
        // cancels this padding so its strip can reach the screen edges.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(
                Spacing.space8
            ),
            content = {
                item(span = { fullRowSpan() }) {
                    TopLabel()
                }

                item(span = { headerSpan() }) {
                    // The day strip is one full-width grid item, so it scrolls away vertically
                    // with the slots.
                    DaysRow(viewModel)
                }

                itemsIndexed(
                    state.selectedDay.intervals,
                    span = { index, _ -> itemSpan(index) }
                ) { _, timeSlot ->
                    TimeSlot(timeSlot, viewModel::selectTimeInterval)
                }

                item(span = { footerSpan() }) {
                    // Keeps the last time slots clear of the overlaid button box
                    Spacer(Modifier.height(96.dp))
                }
            }
        )

        // ButtonBox is placed after the grid in the same Box, so it draws on top of the grid's
        // bottom edge rather than taking space from it.
        ButtonBox(viewModel, Modifier.align(Alignment.BottomCenter))
    }
}

@Composable
private fun DaysRow(viewModel: DateTimeIntervalsViewModel) {
    val state = viewModel.selectedTimeIntervalsFlow.collectAsState().value

    val density = LocalDensity.current

    LazyRow(
        modifier = Modifier
            .wrapContentWidth()
            .padding(top = Spacing.space16)
            // Widens the row by the grid's horizontal padding on both sides
            .layout { measurable, constraints ->
                val anticipatedPaddingInPixels = with(density) { Spacing.space16.toPx() }.toInt() * 2
                val newConstraints = constraints.copy(
                    maxWidth = constraints.maxWidth + anticipatedPaddingInPixels
                )
                val placeable = measurable.measure(newConstraints)
                // The reported width is the widened maxWidth, not the measured width, so the strip
                // claims the full widened span even when its days are fewer.
                layout(newConstraints.maxWidth, placeable.height) {
                    placeable.place(0, 0)
                }
            },
        contentPadding = PaddingValues(horizontal = Spacing.space12)
    ) {
        // Every day in state.days is drawn, and each tap passes that day's object to
        // selectWeekDay.
        items(state.days) { day ->
            Day(day, state.selectedDay, viewModel::selectWeekDay)
        }
    }
}

@Composable
private fun Day(date: DateTimeIntervalsUi, selectedDay: DateTimeIntervalsUi, onSelect: (DateTimeIntervalsUi) -> Unit) {
    // Selection is decided by == on the whole DateTimeIntervalsUi, so the highlight follows how
    // that type defines equality.
    val isSelected = date == selectedDay
    val textColor = if (isSelected) {
        BdTheme.colors.background
    } else {
        BdTheme.colors.textPrimary
    }
    // Accent border marks a day that already holds a chosen interval. It shows only when the day
    // is not the selected one, because the selected branch draws no border.
    val borderColor = if (date.hasSelectedInterval()) BdTheme.colors.accent else BdTheme.colors.border
    val shape = RoundedCornerShape(12.dp)

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            Modifier
                .padding(horizontal = Spacing.space4)
                .size(40.dp)
                .clip(shape)
                .clickable { onSelect(date) }
                .then(
                    if (isSelected) {
                        // The selected day is a solid accent tile, and its text switches to the
                        // background color so it stays readable.
                        Modifier.background(
                            BdTheme.colors.accent
                        )
                    }
                    else {
                        Modifier
                            .border(
                                width = 1.dp,
                                color = borderColor,
                                shape = shape
                            )
                            .background(
                                BdTheme.colors.background
                            )
                    }
                ),
            contentAlignment = Alignment.TopCenter
        ) {
            // Weekday sits at the top of the 40dp tile and the day number at the bottom, both
            // single-line.
            BdText(
                text = date.date.formatLocalDate("EE").lowercase(),
                modifier = Modifier.padding(top = 1.dp),
                color = textColor,
                maxLines = 1,
                style = BdTheme.typography.bodySmall
            )
            BdText(
                text = date.date.dayOfMonth.toString(),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 3.dp),
                color = textColor,
                maxLines = 1,
                style = BdTheme.typography.bodyMedium
            )
        }
        // Secondary label under the tile comes from the day itself and is shown lowercased.
        BdText(
            text = date.label.lowercase(),
            modifier = Modifier.padding(top = Spacing.space4),
            color = BdTheme.colors.textSecondary,
            style = BdTheme.typography.bodySmall
        )
    }
}

@Composable
internal fun TopLabel() {
    BdText(
        text = stringResource(R.string.select_any_date_button),
        modifier = Modifier.padding(top = 16.dp),
        color = BdTheme.colors.textSecondary,
        style = BdTheme.typography.titleMedium
    )
}

@Composable
private fun TimeSlot(interval: DateTimeInterval, onSelect: (DateTimeInterval) -> Unit) {
    // Clip comes before background and clickable, so both the fill and the touch ripple follow the
    // 12dp rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Spacing.space12)
            .height(48.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(
                color = BdTheme.colors.background
            )
            .clickable { onSelect(interval) }
            .then(if (interval.isSelected) Modifier.border(
                width = 2.dp,
                color = BdTheme.colors.accent,
                shape = RoundedCornerShape(12.dp)
            ) else Modifier)
        ,
        content = {
            BdText(
                modifier =Modifier
                    .align(Alignment.Center),
                text = interval.title,
                color = BdTheme.colors.textPrimary,
                style = BdTheme.typography.bodyMedium
            )
        }
    )
}

@Composable
private fun ButtonBox(viewModel: DateTimeIntervalsViewModel, modifier: Modifier) {
    val state = viewModel.selectedTimeIntervalsFlow.collectAsState().value
    // The opaque background hides grid items that scroll beneath the button.
    Box(
        modifier
            .fillMaxWidth()
            .background(BdTheme.colors.background)
    ) {
        // Both the style and the text of the button come from state, so the view model alone
        // decides how it looks. A click only calls reset.
        BdButton(
            onClick = {
                viewModel.reset()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Spacing.space16,
                    top = Spacing.space8,
                    end = Spacing.space16,
                    bottom = Spacing.space16
                ),
            style = when(state.continueButtonStyle) {
                ContinueButtonStyle.PRIMARY -> BdButtonStyle.PRIMARY_L
                ContinueButtonStyle.SECONDARY -> BdButtonStyle.SECONDARY_L
            }
        ) {
            Text(text = state.continueButtonText)
        }
    }
}

/**
 * maxLineSpan equals the column count, 2 here, so this item takes a full row.
 */
private fun LazyGridItemSpanScope.fullRowSpan(): GridItemSpan {
    return GridItemSpan(maxLineSpan)
}

private fun LazyGridItemSpanScope.headerSpan(): GridItemSpan {
    return GridItemSpan(maxLineSpan)
}

// The first time slot takes the whole row, the rest one column each
private fun LazyGridItemSpanScope.itemSpan(index: Int): GridItemSpan {
    // With five slots, index 0 fills the first row and indexes 1 to 4 form two rows of two. With
    // one slot, it alone fills a row.
    return when (index) {
        0 -> GridItemSpan(maxLineSpan)
        else -> GridItemSpan(1)
    }
}

/**
 * The spacer spans both columns, so its 96dp height is added once below the last row.
 */
private fun LazyGridItemSpanScope.footerSpan(): GridItemSpan {
    return GridItemSpan(maxLineSpan)
}
