/*
 * Builds the main screen's item state from a screen flow and a refresh signal, and turns user
 * actions into analytics events followed by deeplink navigation. Click handlers each log an event
 * and then open a link through the router. Carousel impressions rely on call order: showItems
 * stores the carousel bounds and items, and hideItem or removeItem later logs them once when those
 * bounds overlap the given window.
 */
package com.valvinex.mainScreen.viewmodel

import routing.DeeplinkRouter

import app.state.State as ItemsState
import app.validation.Rect as Bounds
import app.validation.Url

import androidx.lifecycle.viewModelScope

import com.valvinex.analytics.AnalyticsService
import com.valvinex.analytics.ParamsRepository
import com.valvinex.analytics.ScreenView
import com.valvinex.mainScreen.domain.MainScreenFlowProvider
import com.valvinex.mainScreen.domain.MainScreenLoader

import mainscreen.Button
import mainscreen.CarouselContainerItem
import mainscreen.GridContainerItem

import mainscreen.analytics.ItemClickEvent
import mainscreen.analytics.ItemsShownEvent
import mainscreen.analytics.MainScreenActionTriggerParams
import mainscreen.analytics.MainScreenContainerTitleActionClick

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

internal class MainScreenViewModelImpl(
  subscribeToMainScreenUseCase: MainScreenFlowProvider,
  private val updateMainScreen: MainScreenLoader,
  private val showDeeplink: DeeplinkRouter,
  private val analyticsParamsInMemoryApi: ParamsRepository,
  private val analytics: AnalyticsService,
) : MainScreenViewModel() {

  /**
   * Last list passed to showItems; only its slugs are used, in the impression event.
   */
  private var items: List<CarouselContainerItem> = emptyList()

  // Сигнал принудительного обновления данных
  private val refreshSignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
  private var carouselRect: Bounds? = null
  /**
   * Cleared by hideItem and set after the impression is logged, so removeItem calls log at most
   * once per hideItem.
   */
  private var carouselTracked: Boolean = false

  /**
   * combine waits for both flows to emit once, so the state stays empty until the screen flow
   * emits. The lambda ignores the signal value and rebuilds from the latest screen.
   * WhileSubscribed stops upstream when collectors leave, and a restart runs onStart again.
   */
  private val state = combine(
    // Стартовый сигнал, чтобы состояние собиралось без ожидания обновления
    refreshSignal.onStart { emit(Unit) },
    subscribeToMainScreenUseCase(),
  ) { _, screen ->
    ItemsState(screen.blocks)
  }.stateIn(
    scope = viewModelScope,
    started = SharingStarted.WhileSubscribed(),
    initialValue = ItemsState(emptyList()),
  )

  override fun getState() = state

  override fun selectItem(button: Button) {
    analytics.logEventWithParams(
      ItemClickEvent(name = button.slug),
    )
    showDeeplink.open(button.deeplink)
  }

  /**
   * Only stores data and logs nothing until hideItem or removeItem runs.
   */
  override fun showItems(carouselRect: Bounds, items: List<CarouselContainerItem>) {
    this.carouselRect = carouselRect
    this.items = items
  }

  override fun setPosition(item: CarouselContainerItem, position: Int) {
    analytics.logEventWithParams(
      ItemClickEvent(name = item.slug, position = position),
    )
    showDeeplink.open(item.deeplink)
  }

  override fun requestDetails(containerSlug: String, url: Url) {
    analytics.logEventWithParams(MainScreenContainerTitleActionClick(containerSlug, url.value))
    showDeeplink.open(url)
  }

  override fun onEvent(item: GridContainerItem) {
    analytics.logEventWithParams(
      ItemClickEvent(name = item.slug),
    )
    // The event name is resolved first so the router can receive it with the deeplink.
    val eventName = analyticsParamsInMemoryApi.resolveEventName(
      MainScreenActionTriggerParams(item.slug),
      viewModelScope,
    )
    showDeeplink.open(item.deeplink, eventName)
  }

  // Показ экрана: сбрасывает отметку о показе карусели и логирует просмотр.
  override fun hideItem(parentWindowRect: Bounds) {
    carouselTracked = false
    analytics.logEventWithParams(ScreenView("main"))
    trackCarouselShown(parentWindowRect)
  }

  override fun removeItem(parentWindowRect: Bounds) {
    trackCarouselShown(parentWindowRect)
  }

  // Обновляет данные экрана и при успехе подаёт сигнал на пересборку состояния.
  override fun clearAll() {
    viewModelScope.launch {
      // Only a Right result emits the signal; tryEmit returns false and drops the signal if the
      // one-slot buffer is full.
      if (updateMainScreen.load().isRight()) {
        refreshSignal.tryEmit(Unit)
      }
    }
  }

  // Логирует показ карусели один раз, если она пересекается с видимым окном.
  private fun trackCarouselShown(parentWindowRect: Bounds) {
    val carousel = carouselRect ?: return
    // For example, if the carousel's bounds overlap the window, the first call logs and sets the
    // flag, and later calls return here until hideItem clears it.
    if (carouselTracked || !carousel.overlaps(parentWindowRect)) return
    analytics.logEventWithParams(ItemsShownEvent(items.map { it.slug }, "carousel_container"))
    carouselTracked = true
  }
}
