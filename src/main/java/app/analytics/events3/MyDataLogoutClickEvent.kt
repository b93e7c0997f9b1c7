/*
 * A serializable singleton analytics event that carries a fixed event key for KmmEventWithParams
 * and has a fixed serial name.
 */
package app.analytics.events3

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.myData.analytics.MyDataAnalyticsEvents.MyDataLogoutClick")
internal object MyDataLogoutClickEvent : KmmEventWithParams("action_my_data_logout_click")
