package app.authflow

import app.validation.Url
import com.valvinex.AccessToken
import consent.ConsentDocuments

/** A step the sign-in backend allows next (its allowed_steps), checked and typed. */
sealed interface AuthStep {
    /** Ask for an SMS code at url; the next may be asked for after waitSeconds. */
    data class Challenge(val url: Url, val waitSeconds: Int) : AuthStep

    /** Send the SMS code to url. */
    data class VerifySms(val url: Url) : AuthStep

    /** Set the password at url, with the last passport symbols when passportRequired. */
    data class SetPassword(val url: Url, val accessToken: AccessToken, val passportRequired: Boolean) : AuthStep

    /** Register the patient at url; the form shows the consent documents. */
    data class PatientRegistration(
        val url: Url,
        val accessToken: AccessToken,
        val consentDocuments: ConsentDocuments,
    ) : AuthStep
}
