/*
 * Handles user actions coming from the franchise badges UI. It logs a badge click and opens a
 * service for it, opens the franchise detail screen, and shows a free-service info dialog, with
 * all texts read from dataSource.
 */
package com.valvinex.franchise.views

import app.franchise.analytics.VisitBadgeClick
import com.valvinex.arch.BaseViewModel
import app.datetime2.VisitDateTime
import ui.navigation.FranchiseInfoDirections
import ui.navigation.RemoteApi

class FranchisesViewModel : BaseViewModel() {
    /**
     * The click event is tracked for every badge, but navigation happens only when the badge has a
     * serviceType.
     */
    fun openFranchiseBadge(franchiseBadgeUi: FranchiseBadgeUi, serviceUuid: String?, visitDateTime: VisitDateTime?, analyticScreenName: String?) {
        trackEvent(VisitBadgeClick(franchiseBadgeUi.franchisePaymentType, analyticScreenName))
        franchiseBadgeUi.serviceType?.let {
            navigationController.openService(
                franchiseBadgeUi.clinicUuid,
                franchiseBadgeUi.clinicTitle,
                it,
                serviceUuid,
                visitDateTime
            )
        }
    }

    fun showFranchiseInfo(data: FranchiseData) {
        // A null type, and any type other than the two listed, gets an empty header.
        val header = when (data.type) {
            FranchiseType.Polyclinic -> dataSource.getString(RemoteApi.polyclinicTitle)
            FranchiseType.Stomatology -> dataSource.getString(RemoteApi.stomatologyTitle)
            else -> ""
        }
        navigate(FranchiseInfoDirections.createAction(data.value, header))
    }

    fun showFreeServiceInfo() {
        navigationState.infoDialog(
            title = dataSource.getString(RemoteApi.freeServiceTitle),
            message = dataSource.getString(RemoteApi.freeServiceMessage),
            buttonText = dataSource.getString(RemoteApi.freeServiceCancel),
        )
    }
}
