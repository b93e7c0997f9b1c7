/*
 * A singleton event with no fields that passes "mainScreen_debt_click" to KmmEventWithParams.
 */
package analytics.mainscreen

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Its serialized name is pinned to the MainScreenAnalyticsEvents path by this annotation.
 */
@Serializable
@SerialName("com.valvinex.legacyMainScreen.analytics.MainScreenAnalyticsEvents.MainScreenDebtClick")
object MainScreenDebtClickEvent : KmmEventWithParams("mainScreen_debt_click")
