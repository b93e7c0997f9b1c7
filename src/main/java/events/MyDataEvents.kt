/*
 * Declares one serializable singleton per user action on the my-data screen, each fixed to its
 * event name; none carries parameters, so the name alone identifies the event.
 */
package events

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.Serializable

// The analytics events of the "my data" screen.

@Serializable
data object EditNameClicked : KmmEventWithParams(eventName = "my_data_edit_name_click")

/**
 * The three delete-user events below share this name's prefix and add failed, succeeded or
 * cancel_click to it.
 */
@Serializable
data object DeleteUserClicked : KmmEventWithParams(eventName = "my_data_delete_user_click")

@Serializable
data object DeleteUserFailed : KmmEventWithParams(eventName = "my_data_delete_user_failed")

@Serializable
data object DeleteUserSucceeded : KmmEventWithParams(eventName = "my_data_delete_user_succeeded")

@Serializable
data object CancelDeleteClicked : KmmEventWithParams(eventName = "my_data_delete_user_cancel_click")

@Serializable
data object PrivacyPolicyClicked : KmmEventWithParams(eventName = "my_data_privacy_policy_click")

@Serializable
data object AboutClicked : KmmEventWithParams(eventName = "my_data_about_click")
