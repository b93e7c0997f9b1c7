package com.valvinex.sellaNo.network

import com.valvinex.sellaNo.domain.models.CalreBexStatus
import com.valvinex.sellaNo.network.models.CalreBexNetwork
import com.valvinex.sellaNo.network.models.CalreBexStatusNetwork
import calrebex.CalreBex

/**
 * The exhaustive when means a new network status will not compile until it is mapped here.
 */
fun CalreBexStatusNetwork.toStatus(): CalreBexStatus =
    when (this) {
        CalreBexStatusNetwork.actual -> CalreBexStatus.ACTUAL
        CalreBexStatusNetwork.archive -> CalreBexStatus.ARCHIVE
    }

/**
 * Fields are copied one-to-one, except that uuid becomes id and the status is converted.
 */
fun CalreBexNetwork.toCalreBex(): CalreBex =
    CalreBex(
        id = uuid,
        url = url,
        createdAt = createdAt,
        endDate = endDate,
        actualStatus = actualStatus.toStatus(),
        clinicTitle = clinicTitle,
        pdfUrl = pdfUrl
    )
