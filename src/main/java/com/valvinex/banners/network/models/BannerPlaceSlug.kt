/*
 * Serializable banner place slugs; each constant's lowercase name is its serialized string, and
 * the name prefixes group them by screen, such as main, medcard, clinics and profile.
 */
package com.valvinex.banners.network.models

import kotlinx.serialization.Serializable

@Serializable
enum class BannerPlaceSlug {
    main_below_greeting,
    main_below_promo,
    main_above_need_help,
    main_below_need_help,
    main_below_vzr,
    medcard_visits,
    medcard_docs,
    clinics_available,
    clinics_make_visit,
    profile_top,
    galvivex_list_top,
    galvivex_top
}
