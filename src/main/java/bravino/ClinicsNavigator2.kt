/*
 * Implements ClinicsNavigation by turning each request into a directions object and handing it to
 * the injected NavigationEventSource. Both methods take the same path: their arguments go
 * unchanged into the factory of the matching directions class, and the result is passed to
 * navigate. No state is kept beyond the navigator.
 */
package bravino

import clinics.navigation.ClinicDetailsDirections
import clinics.navigation.ClinicPreviewDialogDirections
import navigation.ClinicsNavigation
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.clinics.managers.clinics.ViewType

/**
 * Навигация раздела клиник через [NavigationEventSource].
 */
class ClinicsNavigator2(coreNavigator: NavigationEventSource) :
    ClinicsNavigation {
    private val navigator = coreNavigator

    override fun openClinicsHandler(
        clinicsHandlerId: String,
        url: String,
        title: String?,
        subtitle: String?,
        viewType: ViewType,
        qualifier: String,
        analyticsSource: String?
    ) {
        // All seven arguments are forwarded in declared order, and the nullable title, subtitle
        // and analyticsSource are passed through as null when absent.
        navigator.navigate(
            ClinicDetailsDirections.factory(
                clinicsHandlerId,
                url,
                title,
                subtitle,
                viewType,
                qualifier,
                analyticsSource
            )
        )
    }

    override fun openHandler(
        handlerId: String,
        qualifier: String,
        position: Int,
        label: String?
    ) {
        navigator.navigate(ClinicPreviewDialogDirections.factory(handlerId, qualifier, position, label))
    }
}
