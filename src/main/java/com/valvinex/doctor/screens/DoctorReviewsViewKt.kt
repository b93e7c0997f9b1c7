/*
 * Renders a doctor's reviews from a ReviewsState: an error view with retry, a centred loader, or a
 * paginated list of review cards. DoctorReviewsView picks the branch, ReviewsList builds the lazy
 * list with an optional header and a trailing loader, and ReviewItemView draws each review. Both
 * list states reuse one remembered LazyListState. In the loading-more state the list receives no
 * load-more callback, so only the success state can request further pages.
 */
package com.valvinex.doctor.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.doctor.ui.ReviewUi
import com.valvinex.R
import com.valvinex.doctor.screens.doctorDetails.DoctorDetailsViewModel.ReviewsState
import com.valvinex.doctor.screens.doctorDetails.DoctorDetailsViewModel.ReviewsState.ReviewsError
import com.valvinex.doctor.screens.doctorDetails.DoctorDetailsViewModel.ReviewsState.ReviewsLoading
import com.valvinex.doctor.screens.doctorDetails.DoctorDetailsViewModel.ReviewsState.ReviewsLoadingMore
import com.valvinex.doctor.screens.doctorDetails.DoctorDetailsViewModel.ReviewsState.ReviewsSuccess
import com.valvinex.uiComponents.compose.components.BdExpandableText
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.components.ErrorState
import com.valvinex.uiComponents.compose.components.uikit.Loader
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag

/**
 * Picks what to show from the reviews state alone; totalCount and showCount matter only for the
 * list branches, and onLoadMoreNeeded is forwarded only for ReviewsSuccess.
 */
@Composable
internal fun DoctorReviewsView(
    modifier: Modifier = Modifier,
    reviews: ReviewsState,
    totalCount: Int,
    showCount: Boolean,
    onRetryClicked: () -> Unit,
    onLoadMoreNeeded: () -> Unit,
) {
    // Remembered before the when, so ReviewsLoadingMore and ReviewsSuccess draw into the same list
    // state and the scroll position carries over when a page finishes loading.
    val listState = rememberLazyListState()

    when (reviews) {
        ReviewsError -> {
            // The retry callback is passed straight through; the caller decides what retrying
            // means.
            ErrorState(
                modifier = modifier,
                false,
                onRetryClicked = onRetryClicked,
            )
        }

        // A first-page load shows only a centred loader, with no header or count.
        ReviewsLoading -> {
            Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { Loader() }
        }
        is ReviewsLoadingMore -> {
            // onLoadMoreNeeded is left at its empty default here, so any load-more call the list
            // makes while a page is already loading does nothing. loadingMore adds the trailing
            // loader.
            ReviewsList(
                listState = listState,
                modifier = modifier,
                reviews = reviews.reviews,
                showCount = showCount,
                totalCount = totalCount,
                loadingMore = true,
            )
        }
        is ReviewsSuccess -> {
            // loadingMore stays false here, so no trailing loader is added.
            ReviewsList(
                listState = listState,
                modifier = modifier,
                onLoadMoreNeeded = onLoadMoreNeeded,
                reviews = reviews.reviews,
                showCount = showCount,
                totalCount = totalCount,
            )
        }
    }
}

/**
 * Wraps EndlessLazyColumn with 24 dp between entries; the review items come from the list, and the
 * header and footer come from the optional slots.
 */
@Composable
private fun ReviewsList(
    modifier: Modifier,
    listState: LazyListState,
    onLoadMoreNeeded: () -> Unit = {},
    showCount: Boolean,
    totalCount: Int,
    reviews: List<ReviewUi>,
    loadingMore: Boolean = false,
) {
    // Each row's key is the hash of its ReviewUi, so a row's identity follows its content rather
    // than its position in the list.
    EndlessLazyColumn(
        modifier = modifier,
        state = listState,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        items = reviews,
        itemKey = { it.hashCode() },
        itemContent = { reviewUi ->
            ReviewItemView(
                authorName = reviewUi.authorName,
                date = reviewUi.date,
                text = reviewUi.text,
                rating = reviewUi.rating,
            )
        },
        loadMore = onLoadMoreNeeded,
        beforeContent = {
            item {
                // The header item is always added to the list, but it is empty unless showCount is
                // true.
                if (showCount) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        BdText(
                            text = stringResource(R.string.DoctorFeedbacks),
                            style = BdTheme.typography.headlineSmall,
                        )
                        // The count comes from totalCount, not reviews.size, so it can show the
                        // full total while only some pages are loaded. Clip and background come
                        // before padding, so the rounded pill colour also fills the 2 dp and 4 dp
                        // padding around the number.
                        BdText(
                            text = totalCount.toString(),
                            style = BdTheme.typography.labelSmall,
                            color = BdTheme.colors.textSecondary,
                            modifier = Modifier
                                .clip(RoundedCornerShape(16.dp))
                                .background(color = BdTheme.colors.backgroundSecondary)
                                .padding(vertical = 2.dp)
                                .padding(horizontal = 4.dp),
                        )
                    }
                }
            }
        },
        afterContent = {
            // Trailing loading item while the next page is being fetched
            if (loadingMore) {
                // Appended after all reviews only when ReviewsList is called from the
                // ReviewsLoadingMore branch.
                item { Loader() }
            }
        },
    )
}

/**
 * Lays out one review: author name, a row of five stars followed by the date, and text that
 * collapses to four lines.
 */
@Composable
private fun ReviewItemView(
    authorName: String,
    date: String,
    text: String,
    rating: Int,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        BdText(
            text = authorName,
            style = BdTheme.typography.titleMedium,
            modifier = Modifier.withTestTag(CommonUiIdentifier.TextTitle),
        )
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // Always draws five stars. Star index it runs from 0 to 4 and is filled while it <
            // rating. For rating 3, stars 0–2 use the accent colour and 3–4 use outline. A rating
            // of 0 or below leaves all five outlined, and one above 5 fills all five.
            repeat(5) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_star),
                    contentDescription = null,
                    tint = if (it < rating) {
                        BdTheme.colors.accent
                    } else {
                        BdTheme.colors.outline
                    },
                )
            }
            Spacer(modifier = Modifier.width(8.dp))

            BdText(
                text = date,
                color = BdTheme.colors.textSecondary,
                style = BdTheme.typography.bodySmall,
                modifier = Modifier.withTestTag(CommonUiIdentifier.TextDatetime),
            )
        }

        // Long review text is cut to four lines, with the localized see-more label as the
        // expanding button.
        BdExpandableText(
            text = text,
            style = BdTheme.typography.bodyMedium,
            expandingButtonText = stringResource(R.string.TextButtonSeeMore),
            maxLines = 4,
            modifier = Modifier.withTestTag(CommonUiIdentifier.Text),
        )
    }
}
