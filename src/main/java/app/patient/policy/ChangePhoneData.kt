/*
 * Holds the two URLs used to change a phone number: SMS code and verification.
 */
package app.patient.policy

data class ChangePhoneData(
    val smsCodeUrl: String,
    val verifyUrl: String,
)
