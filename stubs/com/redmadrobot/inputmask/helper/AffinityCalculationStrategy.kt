// Stand-in for RedMadRobot's input-mask-android, which the registry does not serve: how a mask
// is chosen among several (see MaskedTextChangedListener).
package com.redmadrobot.inputmask.helper

enum class AffinityCalculationStrategy {
    /** Every character of the formatted text that matches the typed text at the same place counts. */
    WHOLE_STRING,

    /** The length of the common prefix of the typed and the formatted text counts. */
    PREFIX;

    fun affinity(typed: String, formatted: String): Int = when (this) {
        WHOLE_STRING -> typed.indices.count { it < formatted.length && typed[it] == formatted[it] }
        PREFIX -> typed.commonPrefixWith(formatted).length
    }
}
