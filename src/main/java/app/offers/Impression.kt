/*
 * Describes one impression with an optional trigger and the URL for setting its status.
 */
package app.offers

import com.valvinex.environment.domain.models.ImpressionTrigger

data class Impression(
    val uuid: String,
    val trigger: ImpressionTrigger?,
    val setStatusUrl: String
)
