/*
 * Renders a scrollable column of qualification data in which each grouped event becomes a header
 * above a timeline of its entries and each extra text becomes a header above an expandable body.
 * DoctorQualificationView builds the lazy list and hands each row to one of the two item
 * composables below. A null list adds no rows.
 */
package com.valvinex.doctor.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.doctor.ExtraText
import app.doctor.GroupedEvent
import app.navigation.doctor.LocationUseCase

import com.valvinex.uiComponents.compose.components.BdExpandableText
import com.valvinex.uiComponents.compose.components.PrimaryHeader
import com.valvinex.uiComponents.compose.theme.BdTheme

@Composable
fun DoctorQualificationView(
    modifier: Modifier = Modifier,
    groupedEvents: List<GroupedEvent>?,
    extraTexts: List<ExtraText>?,
) {
    // Rows appear in a fixed order: all groups first, then all extra texts, then a trailing 16dp
    // spacer. The spacer is added even when both lists are null or empty.
    LazyColumn(modifier = modifier) {
        // Every row reports the same null content type, so group rows and text rows are not told
        // apart for composition reuse.
        groupedEvents?.let { events ->
            items(events.size, contentType = { null }) { index ->
                GroupedEventItemView(
                    groupedEvent = events[index],
                )
            }
        }

        extraTexts?.let { extraTextsSafe ->
            items(extraTextsSafe.size, contentType = { null }) { index ->
                ExtraTextItemView(
                    extraText = extraTextsSafe[index],
                )
            }
        }

        item {
            Spacer(Modifier.height(16.dp))
        }
    }

}

@Composable
fun ExtraTextItemView(
    modifier: Modifier = Modifier,
    extraText: ExtraText
) {
    Column(modifier = modifier) {
        PrimaryHeader(
            extraText.title, Modifier.padding(
                top = 16.dp,
                bottom = 8.dp
            )
        )
        BdExpandableText(
            text = extraText.text,
            expandingButtonText = stringResource(LocationUseCase.expandButtonText),
            maxLines = 4,
            style = BdTheme.typography.bodyMedium,
        )
    }
}

@Composable
fun GroupedEventItemView(
    modifier: Modifier = Modifier,
    groupedEvent: GroupedEvent
) {
    Column(modifier = modifier) {
        PrimaryHeader(
            groupedEvent.title, Modifier.padding(
                top = 16.dp,
                bottom = 8.dp
            )
        )
        // isFirst and isLast come from each entry's position. With three entries, index 0 is first
        // and index 2 is last. A one-entry group has both set to true, since its index 0 equals
        // lastIndex 0.
        groupedEvent.items.forEachIndexed { index, event ->
            TimelineItemView(
                modifier = Modifier.fillMaxWidth(),
                period = event.period,
                title = event.title,
                subtitle = event.subtitle,
                isFirst = index == 0,
                isLast = index == groupedEvent.items.lastIndex
            )
        }
    }
}
