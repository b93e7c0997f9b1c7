/*
 * A value with an optional message that can act as a clinics event, state or action.
 */
package com.valvinex.clinics.domain

data class UnspecifiedResult(val message: String?) : ClinicsEventMarker, ClinicsStateMarker, ClinicsActionMarker
