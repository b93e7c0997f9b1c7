/*
 * Holds three nested enums whose lowercase constants name variants for analytics events.
 */
package com.valvinex.cynoTro.analytics

class CynoTroAnalyticsEvents {

    enum class SelfType {
        myself,
        others,
    }

    enum class AppealType {
        full_conditions,
        main,
    }

    enum class OtherType {
        full_conditions,
        fail,
    }

}
