package com.valvinex.utils

/** Lets only digits into a text field (the passport number). */
class DigitsFilter : AbstractCharInputFilter() {
    override fun isAllowed(char: Char): Boolean = char.isDigit()
}
