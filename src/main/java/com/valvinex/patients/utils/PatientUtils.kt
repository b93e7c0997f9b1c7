/*
 * Drives a toolbar avatar and app bar from a stream of active-patient state. Each emission either
 * draws the patient's initials avatar and routes clicks to onProfileClickAction, or hides the
 * avatar and clears the app bar listener.
 */
package com.valvinex.patients.utils

import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.valvinex.patients.domain.CanSwitchPatientData
import com.valvinex.uiComponents.compose.components.uikit.InitialsAvatar
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.extensions.collectOnStarted
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.Flow

fun Flow<CanSwitchPatientData>.subscribeToActiveProfile(
    viewLifecycleOwner: LifecycleOwner,
    appBar: AppBarLayout,
    avatar: ComposeView,
    shouldHandleAppBarClick: Boolean,
    onProfileClickAction: () -> Unit
) {
    collectOnStarted(viewLifecycleOwner) { canSwitchPatientData ->
        val patient = canSwitchPatientData.patient
        val canSwitch = canSwitchPatientData.canSwitch
        if (patient != null) {
            avatar.setContent {
                BdTheme {
                    InitialsAvatar(
                        avatarColor = patient.avatarColor,
                        text = patient.avatarName,
                        isSmall = !shouldHandleAppBarClick
                    ) {
                        onProfileClickAction()
                    }
                }
            }
            // Content is set even when canSwitch is false; in that case the avatar is just hidden.
            avatar.isVisible = canSwitch

            if (!shouldHandleAppBarClick) {
                // When shouldHandleAppBarClick is true, the app bar listener is left alone here,
                // so any listener set earlier stays in place.
                appBar.setOnClickListener { onProfileClickAction() }
            }
        } else {
            avatar.isVisible = false
            appBar.setOnClickListener(null)
        }
    }
}
