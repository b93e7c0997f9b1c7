/*
 * Models an activation outcome: a self-activation that opens a web view, optionally with a form,
 * or a success carrying display text and an analytics event.
 */
package app.activation

import com.valvinex.analytics.MapParamsEvent
import app.validation.Url as Url2

sealed interface ActivationResult {

    data class SelfActivation(
        val webviewUrl: Url2,
        val form: ActivationForm?,
    ) : ActivationResult

    data class Success(
        val title: String,
        val description: String,
        val analyticsEvent: MapParamsEvent,
    ) : ActivationResult

    sealed interface ActivationForm {

        data class PatientUuid(val submitUrl: Url2) : ActivationForm
    }
}
