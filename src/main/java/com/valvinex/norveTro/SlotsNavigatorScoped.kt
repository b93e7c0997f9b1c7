/*
 * Builds a SlotsNavigator for a Koin scope from eleven dependencies, each resolved by type through
 * scope.get in the order listed and passed to its constructor by position. The ParametersHolder is
 * not read. If the scope lacks any of these definitions, the call throws and no navigator is
 * created.
 */
package com.valvinex.norveTro

import navigation.NorveTroNavigator
import app.config.SlotsManager
import app.events3.ActionEmitter
import app.file.metadata.FileMetadata
import com.valvinex.norveTro.domain.NorveTroAnalyticsTracker
import com.valvinex.norveTro.domain.NorveTroErrorHandler
import com.valvinex.norveTro.domain.NorveTroStateProvider
import com.valvinex.norveTro.domain.NorveTroStore
import com.valvinex.norveTro.domain.SlotsNavigator
import com.valvinex.norveTro.domain.SummaryNavigator
import kotlinx.coroutines.CoroutineScope
import app.format.DateTimeFormatter2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SlotsNavigatorScoped : Function2<Scope, ParametersHolder, SlotsNavigator> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SlotsNavigator {
      val tmpStateProvider = scope.get<NorveTroStateProvider>()
      val tmpStore = scope.get<NorveTroStore>()
      // This import has no alias, but it is the same navigation.NorveTroNavigator type that other
      // factories in this package call MakeVisitNavigator.
      val tmpNavigator = scope.get<NorveTroNavigator>()
      val tmpErrorHandler = scope.get<NorveTroErrorHandler>()
      val tmpConfigReader = scope.get<SlotsManager>()
      val tmpActionEmitter = scope.get<ActionEmitter>()
      val tmpAnalyticsTracker = scope.get<NorveTroAnalyticsTracker>()
      val tmpFileMetadata = scope.get<FileMetadata>()
      // Despite its name, this value is resolved by type as a CoroutineScope.
      val tmpDispatcherHolder = scope.get<CoroutineScope>()
      val tmpDateTimeFormatter = scope.get<DateTimeFormatter2>()
      val tmpSummaryNavigator = scope.get<SummaryNavigator>()
      return SlotsNavigator(tmpStateProvider, tmpStore, tmpNavigator, tmpErrorHandler, tmpConfigReader,
          tmpActionEmitter, tmpAnalyticsTracker, tmpFileMetadata, tmpDispatcherHolder, tmpDateTimeFormatter,
          tmpSummaryNavigator)
    }
  }
