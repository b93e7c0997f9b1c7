package com.valvinex.visits.docs.add.flow

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavOptions
import com.valvinex.R
import com.valvinex.arch.managers.actions.NavDirectionsAction
import com.valvinex.arch.managers.actions.NavigationAction

/**
 * The add-document flow's steps, each a screen of the visits_doc_add_flow graph. Every step is
 * pushed on the back stack, so the view model's step stack mirrors it; NAME_POP_UP_VISITS opens
 * the name screen in place of the visit list.
 */
enum class VisitsAddDocFlowStep(private val destination: Int, private val popUpToLink: Boolean = false) {
    LINK(R.id.visitsAddDocLinkVisitFragment),
    NAME(R.id.visitsAddDocNameFragment),
    NAME_POP_UP_VISITS(R.id.visitsAddDocNameFragment, popUpToLink = true),
    DATE(R.id.visitsAddDocDateFragment),
    TYPE(R.id.visitsAddDocTypeFragment),
    UPLOADING(R.id.visitsAddDocUploadingFragment),
    ERROR(R.id.visitsAddDocUploadingErrorFragment),
    SUCCESS(R.id.visitsAddDocUploadingSuccessFragment);

    val navigateAction: NavigationAction
        get() = NavDirectionsAction(
            ActionOnlyNavDirections(destination),
            NavOptions.Builder().setPopUpTo(R.id.visitsAddDocLinkVisitFragment, true).build().takeIf { popUpToLink },
        )
}
