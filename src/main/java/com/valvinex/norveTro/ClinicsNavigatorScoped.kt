/*
 * Builds a ClinicsNavigator for a Koin scope by resolving twelve dependencies by type with
 * scope.get, in the order written, and passing them to its constructor by position. The
 * ParametersHolder is never read, so values given at the call site have no effect. Each lookup
 * resolves at once, so if the scope lacks any one of these definitions, invoke throws before the
 * navigator is built.
 */
package com.valvinex.norveTro

import navigation.NorveTroNavigator as MakeVisitNavigator
import app.clinics.slots.ClinicsManager
import app.file.metadata.FileMetadata
import com.valvinex.norveTro.domain.NorveTroNavigator2
import com.valvinex.norveTro.domain.ClinicsNavigator
import com.valvinex.norveTro.domain.DateTimeNavigator
import com.valvinex.norveTro.domain.NorveTroErrorHandler
import com.valvinex.norveTro.domain.NorveTroStateProvider
import com.valvinex.norveTro.domain.NorveTroStore
import com.valvinex.norveTro.domain.SummaryNavigator
import com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromController
import com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromLoader
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ClinicsNavigatorScoped : Function2<Scope, ParametersHolder, ClinicsNavigator> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClinicsNavigator {
      val tmpStateProvider = scope.get<NorveTroStateProvider>()
      val tmpStore = scope.get<NorveTroStore>()
      val tmpErrorHandler = scope.get<NorveTroErrorHandler>()
      // MakeVisitNavigator is only an import alias: the type resolved here is
      // navigation.NorveTroNavigator, not the domain NorveTroNavigator2 fetched below.
      val tmpNavigator = scope.get<MakeVisitNavigator>()
      val tmpDispatcherHolder = scope.get<CoroutineScope>()
      val tmpClinicDirectory = scope.get<ClinicsManager>()
      val tmpFileMetadata = scope.get<FileMetadata>()
      val tmpClinicController = scope.get<NavigateClinicFromController>()
      val tmpClinicsLoader = scope.get<NavigateClinicFromLoader>()
      val tmpCloseFlow = scope.get<NorveTroNavigator2>()
      val tmpSummaryNavigator = scope.get<SummaryNavigator>()
      val tmpDateTimeNavigator = scope.get<DateTimeNavigator>()
      // The arguments are positional, so any change to their order must follow the
      // ClinicsNavigator constructor.
      return ClinicsNavigator(tmpStateProvider, tmpStore, tmpErrorHandler, tmpNavigator,
          tmpDispatcherHolder, tmpClinicDirectory, tmpFileMetadata, tmpClinicController, tmpClinicsLoader,
          tmpCloseFlow, tmpSummaryNavigator, tmpDateTimeNavigator)
    }
  }
