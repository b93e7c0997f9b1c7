package com.valvinex.base

import app.validation.PhoneNumber

interface PhoneFormatter {
    /**
     * Returns [phone] formatted as per [format], or null
     */
    fun formatPhoneOrNull(phone: String, format: Format = Format.HUMAN_READABLE): String?

    /**
     * Returns formatted string as per [format]
     */
    fun formatPhone(phone: PhoneNumber, format: Format = Format.HUMAN_READABLE): String

    /**
     * Returns true when [phone] is valid according to [format]'s rules
     */
    fun isValidPhone(phone: String, format: Format): Boolean

    /**
     * HUMAN_READABLE is the formatting default. isValidPhone requires an explicit format. E164 is
     * the international standard form.
     */
    enum class Format {
        HUMAN_READABLE,
        E164,
    }
}
