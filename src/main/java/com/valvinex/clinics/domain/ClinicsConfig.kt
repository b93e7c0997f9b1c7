package com.valvinex.clinics.domain

import com.valvinex.featureFlags.domain.FeatureFlags

// The rating clusters excluded from the slots filter, falling back to those excluded from slots.
fun FeatureFlags.firstNonEmpty(): String? {
    // Returns null when both are empty.
    return excludedClinicRatingClustersFromSlotsFilter.takeIf(String::isNotEmpty) ?: excludedClinicRatingClustersFromSlots.takeIf(String::isNotEmpty)
}
