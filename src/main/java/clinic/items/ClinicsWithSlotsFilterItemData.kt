/*
 * Holds the label, switch state and toggle callback that InstantBookingItem binds.
 */
package clinic.items

data class ClinicsWithSlotsFilterItemData(
    val text: String,
    val isChecked: Boolean,
    val onCheckedChange: (Boolean) -> Unit
)
