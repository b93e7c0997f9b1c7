package com.valvinex.sellaNo.network.models

import Vb.j_2
import Vb.m_2
import kotlinx.serialization.Serializable

@Serializable
internal data class CalreBexNetwork(
    val uuid: String,
    val url: String,
    val created_at: j_2,
    val end_date: m_2,
    val actual_status: CalreBexStatusNetwork,
    val clinic_title: String,
    val pdf_url: String
)
