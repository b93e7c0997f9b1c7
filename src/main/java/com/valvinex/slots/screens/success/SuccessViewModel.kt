package com.valvinex.slots.screens.success

import androidx.lifecycle.ViewModel
import bookingmodel.BookingInfo
import bookingmodel.ReferralInfo

/**
 * Screen contract: subclasses supply title, subtitle, the doctor, the booking and whether the
 * calendar button shows, and handle continue and retry.
 */
abstract class SuccessViewModel : ViewModel() {
    abstract val title: String

    abstract val subtitle: String?

    abstract val errorState: BookingInfo?

    abstract val showsButton: Boolean

    abstract val navigationEvent: ReferralInfo?

    abstract fun onContinue()

    abstract fun onRetry()
}
