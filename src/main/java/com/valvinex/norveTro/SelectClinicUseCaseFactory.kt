package com.valvinex.norveTro

import U2.FileMetadata
import com.valvinex.norveTro.domain.NorveTroStateProvider
import com.valvinex.norveTro.domain.NorveTroStore
import com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromDetailsListener
import com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromSearchListener
import com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromStateUpdater
import com.valvinex.norveTro.domain.navigateClinicFrom.SelectClinicUseCaseImpl
import kotlin.jvm.internal.Lambda
import n7.DateTimeFormatter
import org.koin.core.scope.Scope
import pb.p_2
import wc.ParametersHolder

internal class SelectClinicUseCaseFactory : Lambda<Any>(2), p_2<Scope, ParametersHolder, Any> {

    /**
     * Resolves seven dependencies from the scope and passes them in constructor order; any lookup
     * without a definition aborts the whole creation.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val searchListener = scope.get<NavigateClinicFromSearchListener>()
        val detailsListener = scope.get<NavigateClinicFromDetailsListener>()
        val stateUpdater = scope.get<NavigateClinicFromStateUpdater>()
        val stateProvider = scope.get<NorveTroStateProvider>()
        val store = scope.get<NorveTroStore>()
        val fileMetadata = scope.get<FileMetadata>()
        // DateTimeFormatter is imported from n7, not java.time, so the scope must define that n7
        // type.
        val dateTimeFormatter = scope.get<DateTimeFormatter>()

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
