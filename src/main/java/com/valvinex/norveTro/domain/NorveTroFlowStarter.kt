/*
 * Suspends to start a flow; of its strings, only str3 is non-null.
 */
package com.valvinex.norveTro.domain

import com.valvinex.analytics.FlowType

interface NorveTroFlowStarter {
    suspend fun startFlow(flowType: FlowType, str: String?, str2: String?, telemedFlowType: TelemedFlowType, str3: String, str4: String?)
}
