/*
 * Wires SelectClinicUseCaseImpl with the search, details and state-updater listeners, the state
 * provider and store, file metadata and a DateTimeFormatter2, all drawn from the Koin scope.
 */
package com.valvinex.norveTro

import app.file.metadata.FileMetadata
import com.valvinex.norveTro.domain.NorveTroStateProvider
import com.valvinex.norveTro.domain.NorveTroStore
import com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromDetailsListener
import com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromSearchListener
import com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromStateUpdater
import com.valvinex.norveTro.domain.navigateClinicFrom.SelectClinicUseCaseImpl
import app.format.DateTimeFormatter2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class SelectClinicUseCaseFactory : Function2<Scope, ParametersHolder, SelectClinicUseCaseImpl> {

    /**
     * The parameters holder is ignored, and the seven lookups run in order, so the first type
     * without a definition stops creation before the use case is built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SelectClinicUseCaseImpl {
        val searchListener = scope.get<NavigateClinicFromSearchListener>()
        val detailsListener = scope.get<NavigateClinicFromDetailsListener>()
        val stateUpdater = scope.get<NavigateClinicFromStateUpdater>()
        val stateProvider = scope.get<NorveTroStateProvider>()
        val store = scope.get<NorveTroStore>()
        val fileMetadata = scope.get<FileMetadata>()
        // The slots module's formatter of a slot's start.
        val dateTimeFormatter = scope.get<DateTimeFormatter2>()

        // The formatter is the last constructor argument and follows file metadata.
        return SelectClinicUseCaseImpl(
            searchListener,
            detailsListener,
            stateUpdater,
            stateProvider,
            store,
            fileMetadata,
            dateTimeFormatter
        )
    }
}
