/*
 * Serializable pair of light and dark color strings under a fixed serial name.
 */
package app.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.legacyMainScreen.network.models.Color")
data class Color(
	val light: String,
	val dark: String,
)
