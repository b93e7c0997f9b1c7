/*
 * Pairs grouped qualification events with additional titled text blocks.
 */
package app.doctor

data class DoctorQualification(
    val events: List<GroupedEvent>,
    val additionalTexts: List<ExtraText>
)
