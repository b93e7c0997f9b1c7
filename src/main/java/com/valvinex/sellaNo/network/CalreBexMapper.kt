/*
 * Converts network DTOs into domain CalreBex objects. toCalreBex calls toStatus for the status
 * field and copies the other fields by name, turning snake_case properties into camelCase
 * parameters.
 */
package com.valvinex.sellaNo.network

import com.valvinex.sellaNo.domain.models.CalreBexStatus
import com.valvinex.sellaNo.network.models.CalreBexNetwork
import com.valvinex.sellaNo.network.models.CalreBexStatusNetwork
import calrebex.CalreBex

/**
 * The when has no else branch, so a new network status value must be mapped here before the code
 * compiles.
 */
internal fun CalreBexStatusNetwork.toStatus(): CalreBexStatus =
    when (this) {
        CalreBexStatusNetwork.actual -> CalreBexStatus.ACTUAL
        CalreBexStatusNetwork.archive -> CalreBexStatus.ARCHIVE
    }

internal fun CalreBexNetwork.toCalreBex(): CalreBex =
    CalreBex(
        uuid = uuid,
        url = url,
        createdAt = created_at,
        endDate = end_date,
        actualStatus = actual_status.toStatus(),
        clinicTitle = clinic_title,
        pdfUrl = pdf_url
    )
