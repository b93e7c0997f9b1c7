/*
 * Converts each CommunicationMethod into its display model, giving it matching title, subtitle,
 * icon and accessibility identifiers.
 */
package app.visit.ui

import com.valvinex.norveTro.screens.UiIdentifier
import com.valvinex.slots.CommunicationMethod

import norvetro.navigation.VisitIconRes
import norvetro.navigation.VisitStringRes

/**
 * This when is an expression, so it must cover every case, and a new CommunicationMethod constant
 * fails to compile until it has a branch here. Every branch stores the receiver as value.
 */
fun CommunicationMethod.toCommunicationMethodUi(): CommunicationMethodUi = when (this) {
    CommunicationMethod.VIDEO_CALL -> CommunicationMethodUi(
        titleId = VisitStringRes.videoCallTitle,
        subtitleId = VisitStringRes.videoCallSubtitle,
        iconId = VisitIconRes.videoCallIcon,
        accessabilityId = UiIdentifier.CommunicationVideo,
        value = this
    )

    CommunicationMethod.PHONE_CALL -> CommunicationMethodUi(
        titleId = VisitStringRes.phoneCallTitle,
        subtitleId = VisitStringRes.phoneCallSubtitle,
        iconId = VisitIconRes.phoneCallIcon,
        accessabilityId = UiIdentifier.CommunicationPhone,
        value = this
    )

}
