package app.analytics

import app.telvatra.JsonTelvaTra
import app.datetime2.VisitDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the serialized type name, whatever this class is called. Param values go
 * through JsonTelvaTra.
 */
@Serializable
@SerialName("com.valvinex.bdAnalytics.domain.models.Event")
data class Event(
  val event: String,
  val params: Map<String, @Serializable(JsonTelvaTra::class) Any?>?,
  val properties: Map<String, String>,
  val createdAt: VisitDateTime,
)
