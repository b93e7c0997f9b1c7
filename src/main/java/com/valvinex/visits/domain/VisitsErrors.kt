package com.valvinex.visits.domain

/**
 * The error types of the visits calls. Unspecified is, for now, the only error of each, so a when
 * over one of them needs no else branch.
 */
sealed interface VisitsListError

sealed interface VisitDetailsError

sealed interface CancelVisitError

sealed interface RescheduleVisitError

sealed interface ConfirmVisitError

sealed interface VisitPaymentError

sealed interface RateVisitError

sealed interface VisitDocumentsError

sealed interface VisitHistoryError

/** The error of the actual-visits list, a visits list like the others. */
typealias ActualVisitsError = VisitsListError
