/*
 * Turns a decoded activation response into ActivationResult steps, checking every URL with the
 * given UrlValidator, and builds the request body from a certificate code. A single failed URL
 * makes the whole result ValidationDone.
 */
package app.certificate

import app.activation.ActivationResult
import app.activation.CertificateCode
import app.validation.UrlValidator
import app.validation.Url as Url2
import arrow.core.raise.either
import com.valvinex.analytics.MapParamsEvent

/** A step or form whose URL did not validate. */
data object ValidationDone

/**
 * bind stops at the first failure, so [bad-URL SelfActivation, Success] gives
 * Left(ValidationDone), while [StepUnknown, Success] gives Right([Success]).
 */
infix fun CertificateActivationResponseData.validateNextSteps(isUrlValid: UrlValidator) =
    either { next_steps.mapNotNull { it.validateItem(isUrlValid).bind() } }

/**
 * Unknown form kinds become null, not errors, and any URL parse failure is replaced by
 * ValidationDone.
 */
private infix fun Step.Form.validateStep(isUrlValid: UrlValidator) = either {
    when (val form = this@validateStep) {
        is Step.Form.PatientUuid -> ActivationResult.ActivationForm.PatientUuid(
            Url2.parse(form.submit_url, isUrlValid).bind()
        )
        is Step.Form.FormUnknown -> null
    }
}.mapLeft { ValidationDone }

/**
 * A missing form stays null, but a form that fails validation fails the whole step.
 */
private infix fun Step.validateItem(isUrlValid: UrlValidator) = either {
    when (val item = this@validateItem) {
        is Step.SelfActivation -> ActivationResult.SelfActivation(
            Url2.parse(item.webview_url, isUrlValid).bind(),
            item.form?.validateStep(isUrlValid)?.bind(),
        )
        is Step.Success -> ActivationResult.Success(
            item.success_title,
            item.success_description,
            MapParamsEvent(item.analytics_event.name, item.analytics_event.params)
        )
        is Step.StepUnknown -> null
    }
}.mapLeft { ValidationDone }

fun CertificateCode.toActivationRequest() = CertificateActivationRequest(value)
