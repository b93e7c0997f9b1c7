package com.valvinex.doctor.domain

import app.doctor.PagedReviews
import arrow.core.Either

interface Refresher {
    /**
     * Suspends; answers a page of reviews or a Mode error.
     */
    suspend operator fun invoke(id: String): Either<Mode, PagedReviews>

    sealed interface Mode {
        data object Unspecified : Mode
    }
}
