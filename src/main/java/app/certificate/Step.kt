/*
 * Models the steps of a server-driven flow, and the optional form inside a step, as sealed types
 * decoded from JSON with kotlinx.serialization. StepSerializer and FormSerializer read the
 * object's "type" field and pass the whole object to the matching generated serializer. A missing
 * or unlisted type decodes to the Unknown object instead of failing.
 */
package app.certificate

import com.valvinex.backendDrivenUi.network.models.AnalyticsEventNetwork
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable(with = Step.StepSerializer::class)
sealed interface Step {

    @Serializable(with = Form.FormSerializer::class)
    sealed interface Form {
        @Serializable
        @SerialName("patient_uuid")
        data class PatientUuid(
            @SerialName("submit_url")
            val submit_url: String
        ): Form

        @Serializable
        @SerialName("com.valvinex.products.network.models.Step.Form.Unknown")
        data object FormUnknown : Form {
            override fun toString(): String = "Unknown"
        }

        // Picks the form variant by the "type" field of the JSON object
        object FormSerializer : JsonContentPolymorphicSerializer<Form>(Form::class) {
            override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Form> {
                // A missing "type" key gives null and falls through to FormUnknown. A non-object
                // element, or a "type" that is an object or array, makes these accessors throw.
                val type = element.jsonObject["type"]?.jsonPrimitive?.content
                return when (type) {
                    "patient_uuid" -> PatientUuid.serializer()
                    else -> FormUnknown.serializer()
                }
            }
        }
    }

    @Serializable
    @SerialName("self_activation")
    data class SelfActivation(
        @SerialName("webview_url")
        val webview_url: String,
        @SerialName("form")
        val form: Form? = null,
    ) : Step

    @Serializable
    @SerialName("success")
    data class Success(
        @SerialName("success_title")
        val success_title: String,
        @SerialName("success_description")
        val success_description: String,
        @SerialName("analytics_event")
        val analytics_event: AnalyticsEventNetwork,
    ) : Step

    @Serializable
    @SerialName("com.valvinex.products.network.models.Step.Unknown")
    data object StepUnknown : Step {
        override fun toString(): String = "Unknown"
    }


    // Picks the step variant by the "type" field of the JSON object
    object StepSerializer : JsonContentPolymorphicSerializer<Step>(Step::class) {

        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Step> {
            val type = element.jsonObject["type"]?.jsonPrimitive?.content
            // For example, {"type":"success",…} picks Success, while {"type":"done"} or an object
            // with no type picks StepUnknown.
            return when (type) {
                "self_activation" -> SelfActivation.serializer()
                "success" -> Success.serializer()
                else -> StepUnknown.serializer()
            }
        }
    }
}
