/*
 * Russian-locale formatters, created once for the file, back the currency, integer and badge-count
 * extensions.
 */
package com.valvinex.utils.extensions

import com.valvinex.utils.RuLocales
import java.text.NumberFormat

private val currencyFormat = NumberFormat.getCurrencyInstance(RuLocales.getRuLocale()).apply {
    // Zero minimum fraction digits lets whole amounts print without decimal places.
    minimumFractionDigits = 0
}

private val integerFormat = NumberFormat.getIntegerInstance(RuLocales.getRuLocale())

fun Float.formatInteger(): String = integerFormat.format(this)

/**
 * Counts below 99 print as digits and anything from 99 up prints as "99+", so 98 gives "98" and
 * 150 gives "99+".
 */
fun Int.formatBadgeCount(): String = if (this < 99) toString() else "99+"

fun Float.formatCurrency(): String = currencyFormat.format(this)
