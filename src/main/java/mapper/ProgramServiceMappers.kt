package mapper

import com.valvinex.specialty.domain.models.ProgramServiceAppointmentType
import com.valvinex.specialty.domain.models.ProgramServiceFeature
import com.valvinex.specialty.network.models.ProgramServiceNetwork
import programservice.ProgramService

/**
 * A specialty as the app uses it; appointment types the app does not know ("clinic", "telemed")
 * are left out.
 */
fun ProgramServiceNetwork.toDomain(): ProgramService = ProgramService(
    uuid = uuid,
    title = title,
    sortOrder = sort_order,
    feature = feature?.let { ProgramServiceFeature.valueOf(it.name.uppercase()) },
    supportedAppointmentTypes = supported_appointment_types.mapNotNull { type ->
        ProgramServiceAppointmentType.entries.find { it.name.equals(type, ignoreCase = true) }
    },
)
