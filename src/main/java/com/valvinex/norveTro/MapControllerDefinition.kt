/*
 * Builds a MapController from a map repository and a clinic list controller, each resolved from
 * the enclosing scope by type.
 */
package com.valvinex.norveTro

import com.valvinex.clinics.screens.clinic.list.MapController
import org.koin.core.scope.Scope
import wc.ParametersHolder

val mapControllerDefinition: Scope.(ParametersHolder) -> MapController =
    {
        MapController(
            mapRepository = get(),
            clinicListController = get()
        )
    }
