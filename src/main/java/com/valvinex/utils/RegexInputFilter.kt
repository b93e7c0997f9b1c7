/*
 * Allows a character only when the regex matches that single character as a whole string.
 */
package com.valvinex.utils

class RegexInputFilter(private val regex: Regex) : AbstractCharInputFilter() {

    override fun isAllowed(char: Char): Boolean {
        return regex.matches(char.toString())
    }
}
