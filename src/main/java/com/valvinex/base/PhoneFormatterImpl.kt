/*
 * Formats phone numbers for the Russian region through Android's PhoneNumberUtils. formatPhone and
 * isValidPhone both go through formatPhoneOrNull and differ only in how they handle a null result.
 */
package com.valvinex.base

import app.validation.PhoneNumber
import logging.Logger
import android.telephony.PhoneNumberUtils
import java.util.Locale

class PhoneFormatterImpl : PhoneFormatter {

    override fun formatPhoneOrNull(
        phoneNumber: String,
        format: PhoneFormatter.Format
    ): String? {
        // The region is fixed to RU, so numbers without a country prefix are read as Russian
        // numbers.
        val countryIso = Locale("ru", "RU").country
        if (countryIso.isEmpty()) return phoneNumber

        return when (format) {
            PhoneFormatter.Format.HUMAN_READABLE ->
                PhoneNumberUtils.formatNumber(phoneNumber, countryIso)
            PhoneFormatter.Format.E164 ->
                PhoneNumberUtils.formatNumberToE164(phoneNumber, countryIso)
        }
    }

    override fun formatPhone(phoneNumber: PhoneNumber, format: PhoneFormatter.Format): String {
        return formatPhoneOrNull(phoneNumber.value, format) ?: run {
            // A number that cannot be formatted is logged and returned unchanged, so formatPhone
            // always yields a string.
            Logger.log(phoneNumber.value, null)
            phoneNumber.value
        }
    }

    override fun isValidPhone(phoneNumber: String, format: PhoneFormatter.Format): Boolean {
        val formatted = formatPhoneOrNull(phoneNumber, format) ?: return false
        return formatted.isNotEmpty()
    }
}
