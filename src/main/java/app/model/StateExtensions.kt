package app.model

import app.offers.Patient
import app.offers.User
import com.valvinex.environment.domain.EnvironmentCache

val EnvironmentCache.result: Patient?
    get() = this.featuresFlow.value?.patient

/**
 * Missing required data counts as active; otherwise the user is active only when neither a consent
 * nor passport data is still required.
 */
val User.isActive: Boolean
    get() = userRequiredData?.run { !needConsent && !needPassport } != false

val EnvironmentCache.isNotLoaded: Boolean
    get() = this.featuresFlow.value?.run { this.isActive } != false

val EnvironmentCache.hasValue: Boolean
    get() = this.featuresFlow.value?.run { this.hasId } == true

val User.hasId: Boolean
    get() = this.url != null
