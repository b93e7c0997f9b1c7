/*
 * Holds one patient's profile as an immutable record whose values are all set at construction, and
 * no property can be reassigned afterwards. Dates use kotlinx.datetime LocalDate, which carries a
 * calendar date with no time or time zone.
 */
package app.offers

import com.valvinex.environment.domain.models.Gender
import kotlinx.datetime.LocalDate

/**
 * As a data class, equals and hashCode compare every constructor property, so two Patient values
 * with the same uuid and id but a different phone are unequal. toString lists every field, and
 * copy() is the way to change one field. No parameter has a default, so callers must pass even the
 * nullable ones, using null where there is no value, while non-null fields such as visitsUrl and
 * supportPhone must always be supplied.
 */
data class Patient(val uuid: String,
                   val activeSlot: ActiveSlot?,
                   val url: String?,
                   val visitsUrl: String,
                   val documentsUrl: String?,
                   val documentTypesUrl: String?,
                   val address: String?,
                   val addressRegistration: String?,
                   val bankCard: BankCard?,
                   val birthDate: LocalDate,
                   val city: String?,
                   val firstName: String,
                   val gender: Gender,
                   val id: Long,
                   val isRelative: Boolean,
                   val lastName: String,
                   val fullName: String,
                   val medDataConsent: Boolean,
                   val medPolicyUrl: String?,
                   val oncoLandingUrl: String?,
                   val medicalProgramFile: String,
                   val middleName: String?,
                   val passportGiven: String?,
                   val passportNumber: String?,
                   val passportDate: LocalDate?,
                   val phone: String?,
                   val consentUrl: String?,
                   val changePersonalDataUrl: String,
                   val changePhoneUrl: String?,
                   val changeEmailUrl: String?,
                   val billGroupPaymentUrl: String?,
                   val billGroupPaymentWithNewCardUrl: String?,
                   val shouldLinkBankCard: Boolean,
                   val mailingEmail: String?,
                   val bookingSlotsUrl: String?,
                   val topicsUrl: String?,
                   val conversationsUrl: String?,
                   val visitAutocreationUrl: String?,
                   val bannersUrl: String?,
                   val updateActivityUrl: String?,
                   val avatarColor: String?,
                   val hasDebt: Boolean,
                   val bankCardsUrl: String?,
                   val supportPhone: String,
                   val ambulancePhone: String,
                   val signChildDataConsentUrl: String?,
                   val additionalSaleIsAllowed: Boolean,
                   val appointmentIsAllowed: Boolean,
                   val isPaymentEnabled: Boolean)
