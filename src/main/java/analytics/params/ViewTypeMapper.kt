/*
 * Converts a ViewType to its BraviNoType; the when has no else branch, so each new ViewType needs
 * a branch here.
 */
package analytics.params

import com.valvinex.clinics.analytics.ClinicsAnalyticsEvents.BraviNoType
import com.valvinex.clinics.managers.clinics.ViewType

fun ViewType.toBraviNoType(): BraviNoType =
    when (this) {
        ViewType.LIST -> BraviNoType.list
        ViewType.MAP -> BraviNoType.map
    }
