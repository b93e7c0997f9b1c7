/*
 * Builds the navigation action that opens the add-document flow, passing file data, optional visit
 * and handler ids, and visit type to the generated graph directions.
 */
package com.valvinex.visits.docs.add.flow

import androidx.navigation.NavDirections

import com.valvinex.arch.managers.navigator.FileData
import com.valvinex.visits.domain.models.VisitType

import navigation.NavGraphDirections

internal class VisitsAddDocFlowDirections private constructor()
{
    companion object
    {
        fun toVisitsAddDocFlow(fileData: FileData, visitUuid: String?, handlerId: String?, visitType: VisitType): NavDirections =
            NavGraphDirections.actionVisitsAddDocFlow(fileData, visitUuid, handlerId, visitType)
    }
}
