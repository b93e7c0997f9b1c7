/*
 * Renders a doctor's work places as a lazy vertical list. The composable passes its arguments to a
 * LazyListScope extension, which emits an optional header item, then a spacer item, then one
 * timeline row per work place, in that order.
 */
package com.valvinex.doctor.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.doctor.WorkPlace

@Composable
fun DoctorWorkPlacesView(
    modifier: Modifier = Modifier,
    workPlaces: List<WorkPlace>,
    showHeader: Boolean,
) {
    LazyColumn(modifier = modifier) {
        addWorkPlaceItems(
            showHeader = showHeader,
            workPlaces = workPlaces,
        )
    }
}

private fun LazyListScope.addWorkPlaceItems(
    showHeader: Boolean,
    workPlaces: List<WorkPlace>,
) {
    appendHeader(showHeader)
    item(content = DoctorWorkPlacesComposables.workPlacesSpacerContent)
    // isFirst and isLast are derived from the index, so a single work place gets both flags true.
    // An empty list emits no rows, but the spacer, and the header if requested, still appear.
    itemsIndexed(workPlaces) { index, workPlace ->
        TimelineItemView(
            period = workPlace.period,
            title = workPlace.title,
            subtitle = workPlace.subtitle,
            isFirst = index == 0,
            isLast = index == workPlaces.lastIndex,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

private fun LazyListScope.appendHeader(
    showHeader: Boolean,
) {
    if (showHeader) item(content = DoctorWorkPlacesComposables.workPlacesHeaderContent)
}
