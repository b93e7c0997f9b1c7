/*
 * Exposes the list of downloadable policies. On a click, it logs an analytics event saying whether
 * the policy is the user's own or a child's, then opens the policy file through the external
 * navigator if it has a URL.
 */
package com.valvinex.myData.screens.policy

import app.patient.policy.DownloadablePolicy
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.navigator.ExternalNavigator
import com.valvinex.patients.analytics.PatientsAnalyticEvents
import com.valvinex.patients.domain.PatientsListProvider

internal class PolicyDownloadViewModel(
    getPoliciesToDownload: PatientsListProvider,
    private val openFileNavigator: ExternalNavigator,
) : BaseViewModel() {

    /**
     * The provider is invoked once, when the view model is constructed, and its result is kept as
     * is.
     */
    val policies = getPoliciesToDownload()

    fun onPolicyClick(policy: DownloadablePolicy) {
        analytics.track(
            PatientsAnalyticEvents.PolicySelectionClick(
                relation = if (policy.isSelf)
                    PatientsAnalyticEvents.PolicySelectionClick.Relation.parent
                else
                    PatientsAnalyticEvents.PolicySelectionClick.Relation.child,
            )
        )

        // A policy without a URL is still tracked but opens nothing.
        policy.policyUrl?.let { openFileNavigator.open(it, null) }
    }
}
