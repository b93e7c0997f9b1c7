/*
 * Holds composable lambdas as values of one object, so each lambda is created once and the same
 * instance is passed wherever a list row, the loader row or a preview needs it. The review lambda
 * passes a ReviewUi's fields one-to-one to ReviewItem. The loader lambda runs inside a lazy list
 * item scope. The two preview lambdas render DoctorReviewsView with fixed sample values and no-op
 * callbacks.
 */
package com.valvinex.doctor.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvinex.doctor.screens.doctorDetails.DoctorDetailsViewModel
import com.valvinex.uiComponents.compose.components.uikit.Loader
import app.doctor.ui.ReviewUi

// Composable lambdas shared by the reviews list and its previews.
@Suppress("unused")
object DoctorReviewsViewSingletons {
    /**
     * Takes the review as a parameter, so this one shared lambda can render every row of the list.
     */
    val reviewItemLambda: @Composable (ReviewUi) -> Unit = { review: ReviewUi ->
        ReviewItem(
            authorName = review.authorName,
            date = review.date,
            text = review.text,
            rating = review.rating,
        )
    }

    /**
     * Has a LazyItemScope receiver, so it can only be invoked where a lazy list builds an item;
     * the loader sits in a full-width column.
     */
    val lazyItemLambda: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.b(),
            horizontalAlignment = Alignment.a.k(),
        ) {
            Loader()
        }
    }

    /**
     * Uses sample values (42 total, more pages available) and empty callbacks, so retry and
     * load-more taps do nothing in the preview.
     */
    val errorPreviewLambda: @Composable () -> Unit = {
        DoctorReviewsView(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(vertical = 24.dp),
            reviewsState = DoctorDetailsViewModel.ReviewsState.Error,
            reviewsTotalCount = 42,
            reviewsHasMore = true,
            onRetry = {},
            onLoadMore = {},
        )
    }

    /**
     * Uses the same padding, count and callbacks as the error preview, so the two previews differ
     * only in the reviews state passed.
     */
    val loadingPreviewLambda: @Composable () -> Unit = {
        DoctorReviewsView(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(vertical = 24.dp),
            reviewsState = DoctorDetailsViewModel.ReviewsState.Loading,
            reviewsTotalCount = 42,
            reviewsHasMore = true,
            onRetry = {},
            onLoadMore = {},
        )
    }
}
