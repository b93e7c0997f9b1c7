package com.valvinex.clinics.domain

import com.valvinex.featureFlags.domain.FeatureFlags

// Falls back to the API version when the variant is empty.
fun FeatureFlags.firstNonEmpty(): String? {
    // Returns null when both the variant and the API version are empty.
    return variant.takeIf(String::isNotEmpty) ?: apiVersion.takeIf(String::isNotEmpty)
}
