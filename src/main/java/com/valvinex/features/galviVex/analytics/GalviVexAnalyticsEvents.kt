/*
 * Groups the enum value sets for clicks, empty results, onboarding and ratings; NoServiceClickType
 * combines the click and empty-search names that ServiceClickType and ServiceEmptyType keep apart.
 */
package com.valvinex.features.galviVex.analytics

class GalviVexAnalyticsEvents {

    enum class NoServiceClickType {
        all_search,
        all_search_empty,
        service_search,
        service_search_empty,
        service_screen
    }

    enum class ServiceClickType {
        all_search,
        service_search,
        service_screen
    }

    enum class ServiceEmptyType {
        all_search_empty,
        service_search_empty
    }

    enum class OnboardingClickType {
        next,
        not_now
    }

    enum class RatingClickAnswer {
        like,
        dislike
    }
}
