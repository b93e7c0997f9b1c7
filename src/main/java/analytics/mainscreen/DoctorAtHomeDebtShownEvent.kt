/*
 * A singleton event with no fields that passes "doctorAtHome_debt_shown" to KmmEventWithParams.
 */
package analytics.mainscreen

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Its serialized name keeps the MainScreenAnalyticsEvents path, whatever this package is.
 */
@Serializable
@SerialName("com.valvinex.legacyMainScreen.analytics.MainScreenAnalyticsEvents.DoctorAtHomeDebtShown")
object DoctorAtHomeDebtShownEvent : KmmEventWithParams("doctorAtHome_debt_shown")
