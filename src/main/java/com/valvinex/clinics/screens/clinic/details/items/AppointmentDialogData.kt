/*
 * Holds the title, optional text, drawable icon, action kind and enabled flag for one dialog
 * entry.
 */
package com.valvinex.clinics.screens.clinic.details.items

import androidx.annotation.DrawableRes

data class AppointmentDialogData(
    val title: String,
    val text: String?,
    @DrawableRes val icon: Int,
    val action: Action,
    val isEnabled: Boolean
) {
    /**
     * Tells whether the entry stands for a phone action or a chat action.
     */
    enum class Action {
        PHONE, CHAT
    }
}
