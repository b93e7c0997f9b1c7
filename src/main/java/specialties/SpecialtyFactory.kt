package specialties

import com.valvinex.environment.domain.EnvironmentCache

/** Reads the patient's appointmentIsAllowed from the loaded user; no user: not allowed. */
class SpecialtyFactory(private val environmentCache: EnvironmentCache) : SpecialtyContext {
    override fun invoke(): Boolean = environmentCache.features?.patient?.appointmentIsAllowed == true
}
