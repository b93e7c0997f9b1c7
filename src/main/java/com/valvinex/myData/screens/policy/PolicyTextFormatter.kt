/*
 * Contract for turning a policy's start and end dates into display text.
 */
package com.valvinex.myData.screens.policy

import app.datetime2.VisitDateTime

interface PolicyTextFormatter {
    fun formatText(startDate: VisitDateTime, endDate: VisitDateTime): String
}
