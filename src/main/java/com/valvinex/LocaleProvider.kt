package com.valvinex

import java.util.Locale

/**
 * The locale that texts and dates are shown in.
 */
interface LocaleProvider {
    fun currentLocale(): Locale
}
