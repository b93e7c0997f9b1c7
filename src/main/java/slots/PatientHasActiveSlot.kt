package slots

import com.valvinex.environment.domain.UserResourcesInMemoryApi

/**
 * Whether the current patient has an active slot (a program in force).
 */
fun interface PatientHasActiveSlot {
    operator fun invoke(): Boolean
}

/** Reads the loaded patient; without a loaded patient there is no active slot. */
class PatientHasActiveSlotImpl(
    private val userResourcesInMemoryApi: UserResourcesInMemoryApi,
) : PatientHasActiveSlot {
    override fun invoke(): Boolean = userResourcesInMemoryApi.features?.patient?.activeSlot != null
}
