/*
 * One threshold row: localized expense range, franchise amount, and whether it is the active tier.
 */
package privivo

data class PriviVoThresholdUi(
    val limit: String,
    val franchise: Int,
    val isActive: Boolean,
)
