/*
 * Starts the flow with a single navigation to NorveTroDirections.toStart, built from startFlow's
 * parameters.
 */
package com.valvinex.norveTro.platform

import com.valvinex.analytics.FlowType
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.norveTro.domain.TelemedFlowType
import makevisitapi.VisitCache
import norvetro.navigation.NorveTroDirections

class TelemedFlowNavigatorImpl(
	private val coreNavigator: NavigationEventSource
) : VisitCache {
	override fun startFlow(
		flowType: FlowType,
		specialtyKey: String?,
		conversationId: String?,
		hasFilterSpecialty: Boolean?,
		sourceLabel: String?,
		utmSource: String?
	) {
		coreNavigator.navigate(
			NorveTroDirections.toStart(
				flowType,
				specialtyKey,
				conversationId,
				sourceLabel,
				TelemedFlowType.fromBoolean(hasFilterSpecialty),
				utmSource
			)
		)
	}
}
