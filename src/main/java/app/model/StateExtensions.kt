package app.model

import app.offers.Patient
import app.offers.User
import com.valvinex.environment.domain.EnvironmentCache

val EnvironmentCache.result: Patient?
    get() = this.featuresFlow.value?.patient

/**
 * Missing required data counts as active; otherwise the user is active only when neither loading
 * nor in error.
 */
val User.isActive: Boolean
    get() = userRequiredData?.run { !isLoading && !isError } != false

val EnvironmentCache.isNotLoaded: Boolean
    get() = this.featuresFlow.value?.run { this.isActive } != false

val EnvironmentCache.hasValue: Boolean
    get() = this.featuresFlow.value?.run { this.hasId } == true

val User.hasId: Boolean
    get() = this.url != null
