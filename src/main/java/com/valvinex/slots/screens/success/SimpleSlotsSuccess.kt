/*
 * Fixed-value success screen model: every displayed value comes from the constructor, and both
 * callbacks do nothing.
 */
package com.valvinex.slots.screens.success

import bookingmodel.BookingInfo
import bookingmodel.ReferralInfo

internal class SimpleSlotsSuccess(
    override val title: String,
    override val subtitle: String? = null,
    override val navigationEvent: ReferralInfo?,
    override val errorState: BookingInfo?,
    override val showsButton: Boolean,
) : SuccessViewModel() {

    override fun onRetry() {}
    override fun onContinue() {}
}
