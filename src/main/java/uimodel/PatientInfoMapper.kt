package uimodel

import com.valvinex.R
import com.valvinex.base.PhoneFormatter
import com.valvinex.base.domain.StringResources
import com.valvinex.base.extensions.formatDate
import com.valvinex.patients.domain.PatientInfoSource

/**
 * The patient's data as the "my data" screen shows it.
 */
data class PatientInfoUi(
    val fullName: String,
    val birthday: String,
    val phone: String,
    val email: String,
)

object PatientInfoMapper {
    /**
     * A missing phone or email is shown as "not specified".
     */
    fun map(
        patientInfo: PatientInfoSource.Output,
        stringsProvider: StringResources,
        phoneFormatter: PhoneFormatter,
    ): PatientInfoUi {
        val notSpecified = stringsProvider.getString(R.string.not_specified)
        return PatientInfoUi(
            fullName = patientInfo.fullName,
            birthday = patientInfo.birthDate.formatDate(),
            phone = patientInfo.phoneNumber?.let { phoneFormatter.formatPhone(it) } ?: notSpecified,
            email = patientInfo.emailAddress?.value ?: notSpecified,
        )
    }
}
