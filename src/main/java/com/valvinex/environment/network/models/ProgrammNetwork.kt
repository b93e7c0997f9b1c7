/*
 * Holds one program record decoded through kotlinx.serialization, with its identifiers, franchise
 * settings, supported service types, optional nullable vzr purchase details and a nested holding.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.Serializable

/**
 * None of the properties has a default value, so by default every key must be present or decoding
 * fails. The nullable properties can still take an explicit null.
 */
@Serializable
data class ProgrammNetwork(
    val uuid: String,
    val company_title: String,
    val current_home_call_franchise: Int,
    val has_electronic_franchise: Boolean,
    val id: Int,
    val landing_link: String,
    val is_show_med_program: Boolean,
    val supported_service_types: List<ServiceTypeNetwork>,
    val vzr_purchase_policy: VzrPurchasePolicyNetwork?,
    val vzr_price_for_patient: Float?,
    val vzr_premium: String?,
    val vzr_lifetime: String?,
    val vzr_countries: String?,
    val vzr_consulting_availability: String?,
    val vzr_terms_of_use: String?,
    val vzr_web_view_title: String?,
    val vzr_special_offer_link: String?,
    val vzr_buy_with_new_card_url: String?,
    val vzr_buy_url: String?,
    val company_uuid: String,
    val holding: HoldingNetwork
)
