/*
 * Declares a serializable analytics event with the key doc_file_click and a single name parameter.
 */
package app.document.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.document.analytics.DocumentAnalyticsEvents.FileClick")
data class FileClick(val name: String) : KmmEventWithParams("doc_file_click")
