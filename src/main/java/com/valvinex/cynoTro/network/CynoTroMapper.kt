/*
 * Converts between network models and domain models. Incoming policy records become
 * BeneficiaryPolicyData, with their status and beneficiary enums translated. An outgoing
 * PurchaseVzrRequest becomes the serializable PurchaseVzrRequestNetwork. Each enum translation is
 * an exhaustive when, so every network constant maps to exactly one domain constant.
 */
package com.valvinex.cynoTro.network

import com.valvinex.cynoTro.domain.models.CynoTroBeneficiary
import com.valvinex.cynoTro.domain.models.CynoTroStatus
import com.valvinex.cynoTro.network.models.PurchaseVzrRequestNetwork
import com.valvinex.cynoTro.network.models.CynoTroBeneficiaryNetwork
import com.valvinex.cynoTro.network.models.CynoTroNetwork
import com.valvinex.cynoTro.network.models.CynoTroSatusNetwork
import vzrdomain.BeneficiaryPolicyData
import vzrdomain.PurchaseVzrRequest

internal fun CynoTroBeneficiaryNetwork.toBeneficiary(): CynoTroBeneficiary {
    return when (this) {
        CynoTroBeneficiaryNetwork.self -> CynoTroBeneficiary.MYSELF
        CynoTroBeneficiaryNetwork.other -> CynoTroBeneficiary.OTHER
    }
}

internal fun CynoTroSatusNetwork.toStatus(): CynoTroStatus {
    return when (this) {
        CynoTroSatusNetwork.requested -> CynoTroStatus.REQUESTED
        CynoTroSatusNetwork.active -> CynoTroStatus.ACTIVE
        CynoTroSatusNetwork.outdated -> CynoTroStatus.OUTDATED
    }
}

/**
 * Each field is copied one to one: uuid goes into the field named uiid, policy becomes fileUrl,
 * created_at becomes signingDate, and end_date becomes endPolicyDate.
 */
internal fun CynoTroNetwork.toPolicy(): BeneficiaryPolicyData {
    return BeneficiaryPolicyData(
        uiid = this.uuid,
        fileUrl = this.policy,
        name = this.name,
        surname = this.surname,
        status = this.active_status.toStatus(),
        signingDate = this.created_at,
        endPolicyDate = this.end_date,
        beneficiary = this.beneficiary.toBeneficiary(),
    )
}

/**
 * Unlike the other mappers here, this one is public. It reverses toBeneficiary, so MYSELF is sent
 * as self and OTHER as other. The names and birth date are passed through unchanged.
 */
fun PurchaseVzrRequest.toNetworkRequest(): PurchaseVzrRequestNetwork {
    val beneficiaryType = when (this.beneficiary) {
        CynoTroBeneficiary.MYSELF -> CynoTroBeneficiaryNetwork.self
        CynoTroBeneficiary.OTHER -> CynoTroBeneficiaryNetwork.other
    }
    return PurchaseVzrRequestNetwork(
        beneficiary = beneficiaryType,
        first_name = this.firstName,
        last_name = this.lastName,
        birth_date = this.birthDate
    )
}
