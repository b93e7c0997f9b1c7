/*
 * Describes where a visit happens: a clinic with optional branding and surcharge, a plain address,
 * or an online clinic.
 */
package app.visit.ui

import app.franchise.ClinicFranchisesUi

import com.valvinex.slots.CommunicationMethod
import kotlinx.coroutines.flow.MutableStateFlow

sealed interface Destination {
    data class Clinic(
        val clinicIconIrl: String?,
        val clinicFranchises: ClinicFranchisesUi?,
        val surcharge: SurchargeUi?,
        val clinicName: String
    ) : Destination

    data class Address(
        val address: String
    ) : Destination

    /**
     * The method is held in a MutableStateFlow, so it can change and be observed. Data-class
     * equality compares the flow instance, not its current value.
     */
    data class OnlineClinic(
        val communicationMethod: MutableStateFlow<CommunicationMethod>
    ) : Destination
}
