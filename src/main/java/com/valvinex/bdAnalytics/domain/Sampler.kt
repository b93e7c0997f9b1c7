package com.valvinex.bdAnalytics.domain

import arrow.core.Either

/**
 * Kotlin twin of Sampler.java, which stays out of the build: suspending call that takes one int.
 */
interface Sampler {
    suspend fun sample(limit: Int): Either<Mode, Int>

    interface Mode {
        object UnspecifiedMode : Mode {
            override fun toString() = "Unspecified"
        }
    }
}
