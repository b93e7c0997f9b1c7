package com.valvinex.norveTro

import visit.MakeVisitNavigator
import app.config.ConfigReader
import app.events3.ActionEmitter
import app.file.metadata.FileMetadata
import com.valvinex.norveTro.domain.NorveTroAnalyticsTracker
import com.valvinex.norveTro.domain.NorveTroErrorHandler
import com.valvinex.norveTro.domain.NorveTroStateProvider
import com.valvinex.norveTro.domain.NorveTroStore
import com.valvinex.norveTro.domain.SlotsNavigator
import com.valvinex.norveTro.domain.SummaryNavigator
import kotlinx.coroutines.H_2
import datetime.DateTimeFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Eleven dependencies are all resolved by type from the scope passed in. Parameters are ignored,
 * so callers cannot override any of them.
 */
class SlotsNavigatorScoped : Function2<Scope, ParametersHolder, SlotsNavigator> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SlotsNavigator {
      val tmpStateProvider = scope.get<NorveTroStateProvider>()
      val tmpStore = scope.get<NorveTroStore>()
      val tmpNavigator = scope.get<MakeVisitNavigator>()
      val tmpErrorHandler = scope.get<NorveTroErrorHandler>()
      val tmpConfigReader = scope.get<ConfigReader>()
      val tmpActionEmitter = scope.get<ActionEmitter>()
      val tmpAnalyticsTracker = scope.get<NorveTroAnalyticsTracker>()
      val tmpFileMetadata = scope.get<FileMetadata>()
      val tmpDispatcherHolder = scope.get<H_2>()
      val tmpDateTimeFormatter = scope.get<DateTimeFormatter>()
      val tmpSummaryNavigator = scope.get<SummaryNavigator>()
      // The positional arguments must match the SlotsNavigator constructor order, with
      // SummaryNavigator last.
      return SlotsNavigator(tmpStateProvider, tmpStore, tmpNavigator, tmpErrorHandler, tmpConfigReader,
          tmpActionEmitter, tmpAnalyticsTracker, tmpFileMetadata, tmpDispatcherHolder, tmpDateTimeFormatter,
          tmpSummaryNavigator)
    }
  }
