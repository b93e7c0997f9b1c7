/*
 * Declares five plain enum constants with no fields or behavior.
 */
package com.valvinex.franchise.screens.dynamicPriviVo

enum class UiIdentifier {
    TextAccuracyDisclaimer,
    TextTitleThresholdLimit,
    TextTitleThresholdPercent,
    TextSpentCount,
    TextThreshold,
}
