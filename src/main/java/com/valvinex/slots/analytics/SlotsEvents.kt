/*
 * Declares an enum nested in SlotsEvents with two lowercase constants, offline and close.
 */
package com.valvinex.slots.analytics

internal class SlotsEvents {
    enum class NoDoctorsAnswer {
        offline,
        close
    }
}
