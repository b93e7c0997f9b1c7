package app.certificate

import app.activation.ActivationResult
import app.activation.CertificateCode
import app.validation.UrlValidator
import app.validation.Url2
import arrow.core.raise.either
import com.valvinex.analytics.MapParamsEvent

/**
 * One invalid URL in any step fails the whole list with ValidationDone; unknown steps are skipped,
 * not errors.
 */
infix fun CertificateActivationResponseData.validateNextSteps(isUrlValid: UrlValidator) =
    either { next_steps.mapNotNull { it.validateItem(isUrlValid).bind() } }

/**
 * An unknown form gives null, so the SelfActivation carries no form rather than failing.
 */
private infix fun Step.Form.validateStep(isUrlValid: UrlValidator) = either {
    when (val form = this@validateStep) {
        is Step.Form.PatientUuid -> ActivationResult.ActivationForm.PatientUuidForm(
            Url2.from(form.submitUrl, isUrlValid).bind()
        )
        is Step.Form.FormUnknown -> null
    }
}.mapLeft { ValidationDone }

/**
 * Success steps need no URL check and always pass.
 */
private infix fun Step.validateItem(isUrlValid: UrlValidator) = either {
    when (val item = this@validateItem) {
        is Step.SelfActivation -> ActivationResult.SelfActivation(
            Url2.from(item.webviewUrl, isUrlValid).bind(),
            item.form?.validateStep(isUrlValid)?.bind(),
        )
        is Step.Success -> ActivationResult.Success(
            item.successTitle,
            item.successDescription,
            MapParamsEvent(item.analyticsEvent.eventName, item.analyticsEvent.params)
        )
        is Step.StepUnknown -> null
    }
}.mapLeft { ValidationDone }

fun CertificateCode.toActivationRequest() = CertificateActivationRequest(value)
