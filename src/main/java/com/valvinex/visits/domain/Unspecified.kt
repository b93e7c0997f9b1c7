/*
 * A generic error with an optional message, usable as any of the nine visit error types.
 */
package com.valvinex.visits.domain

data class Unspecified(val message: String?) :
    VisitsListError,
    VisitDetailsError,
    CancelVisitError,
    RescheduleVisitError,
    ConfirmVisitError,
    VisitPaymentError,
    RateVisitError,
    VisitDocumentsError,
    VisitHistoryError
