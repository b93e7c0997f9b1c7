/*
 * Enumerates navigation source constants, whose names are used exactly as written.
 */
package com.valvinex.analytics

enum class NavSource {
    main_screen,
    make_visit,
    med_card,
    med_card_visit,
    med_card_upload_doc_visit,
    profile,
    deeplink,
    visits_debt,
    lock_screen,
    unknown,
}
