/*
 * Exposes a nullable GalviVex state flow beside a no-argument invoke operator.
 */
package com.valvinex.features.galviVex.domain

import app.galvivex.GalviVex
import kotlinx.coroutines.flow.Flow

interface GalviVexStateProvider {
    val state: Flow<GalviVex?>

    operator fun invoke()
}
