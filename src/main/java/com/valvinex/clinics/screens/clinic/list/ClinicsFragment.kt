/*
 * Feeds navigation arguments into the base clinics screen's overrides and builds the list fragment
 * from those same values plus the resolved graph id.
 */
package com.valvinex.clinics.screens.clinic.list

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import navigation.NavGraphIds

class ClinicsFragment : BaseClinicsFragment() {
    private val navArgs: ClinicsFragmentArgs by navArgs()
    private val args
        get() = navArgs
    override val tagPrefix: String = ""
    /**
     * The names cross over: handlerId backs qualifierName and qualifier backs sourceName, then
     * createListFragment maps them back to their argument names.
     */
    override val qualifierName: String
        get() = args.handlerId
    override val sourceName: String
        get() = args.qualifier
    override val shouldShowPlaceholder: Boolean
        get() = args.isNestedScreen

    override fun createListFragment(): Fragment = ClinicsListFragment(
        handlerId = qualifierName,
        qualifier = sourceName,
        navGraphId = scopedNavGraphId,
        extra = clinicsTag
    )

    // -1 in the arguments means no graph was passed, so the default graph is used
    override val scopedNavGraphId: Int
        get() = args.scopedNavGraphId.takeIf { it != -1 } ?: NavGraphIds.CLINICS_GRAPH
}
