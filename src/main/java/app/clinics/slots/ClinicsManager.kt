package app.clinics.slots

import clinics.ClinicSlotInfo
import com.valvinex.arch.managers.handlers.HandlerManagerImpl

/**
 * The clinics screens' registry: each flow that opens the clinics screens (the make-visit wizard,
 * the profile's all-clinics list) registers a [Clinic] handler in [handlerManager] under its key,
 * and the screens, their view models and use cases look it up by that key (their handlerId).
 */
interface ClinicsManager {
    val handlerManager: HandlerManagerImpl

    /** Whether [clinic] has slots for the specialty of the handler under [handlerId]. */
    fun isSlotAvailable(clinic: ClinicSlotInfo, handlerId: String): Boolean
}
