/*
 * Gathers every value that the visit details view shows into one immutable value, along with two
 * derived flags. Both flags read isOnline, so an online visit hides metro data and ignores
 * franchises, though a set surcharge still counts.
 */
package com.valvinex.visits.screens.details

import app.datetime.BdLocalDateTime
import franchiseinfo.Franchises
import app.maps.network.PointNetwork
import ui.metro.MetroData
import insurance.InsuredName as Patient
import app.visits.models.GuarantLetterInVisit

data class ViewData(
    val viewType: ViewType,
    val visitDateTime: BdLocalDateTime,
    val serviceTitle: String,
    val franchises: Franchises,
    val surcharge: String?,
    val guarantLetter: GuarantLetterInVisit?,
    val clinicMetroData: List<MetroData>,
    val clinicAddress: String,
    val clinicPoint: PointNetwork?,
    val clinicLegalTitle: String,
    val clinicLegalPhoto: String?,
    val isOnline: Boolean,
    val doctor: String,
    val patient: Patient,
) {
    // True for an offline visit with at least one paid franchise, or when a surcharge is set
    val hasFranchiseOrSurcharge: Boolean
        get() = (!isOnline && franchises.franchiseList?.any { !it.isFree } == true) || surcharge != null
    /**
     * For example, two metro entries with isOnline true give false, and an empty list gives false
     * whether the visit is online or not.
     */
    val hasClinicMetro: Boolean
        get() = clinicMetroData.isNotEmpty() && !isOnline
}
