/*
 * A debug settings screen model that exposes two event streams, the API config read at
 * construction and an environment title through BaseCallViewModel's getters. onStart applies the
 * held config, calls logout, then signals the logout stream. onStop sends the title to the
 * clipboard sink, then signals the copy stream.
 */
package app.debug.settings

import app.flow.CommonFlow
import app.flow.CommonStateFlow
import app.flow.asCommonFlow
import app.flow.asCommonStateFlow
import app.network.logging.ConfigureApi
import app.network.logging.GetApiConfig
import app.prefs.PlatformEnvironment
import com.valvinex.arch.managers.login.LoginAction
import com.valvinex.base.domain.MessageSink
import com.valvinex.domain.ApiConfig
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

internal class DebugSettingsViewModel(
  getApiConfig: GetApiConfig,
  platformEnvironment: PlatformEnvironment,
  private val configureApi: ConfigureApi,
  private val copyTextToClipboard: MessageSink,
  private val logout: LoginAction,
) : BaseCallViewModel() {
  /**
   * With one extra slot and DROP_OLDEST, tryEmit on this flow and the next never fails. A signal
   * not yet delivered is replaced by a newer one, and a signal sent with no collector is lost.
   */
  private val copyEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  private val logoutEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  private val stateFlow: CommonFlow<Unit> = logoutEvents.asCommonFlow()
  /**
   * Seeded once from getApiConfig. No mutable reference is kept, so the value stays what was read
   * at construction, and each onStart passes that value to configureApi.
   */
  private val effects: CommonStateFlow<ApiConfig> = MutableStateFlow(
    getApiConfig()
  ).asCommonStateFlow()
  private val errors: CommonFlow<Unit> = copyEvents.asCommonFlow()
  private val title: String = platformEnvironment.environmentInfo()
  private val apiConfigs: List<ApiConfig> = ApiConfig.values().toList()

  // BaseCallViewModel is Java, so its getters are overridden as functions.
  override fun getStateFlow(): CommonFlow<Unit> = stateFlow

  override fun getEffects(): CommonStateFlow<ApiConfig> = effects

  override fun getErrors(): CommonFlow<Unit> = errors

  override fun getTitle(): String = title

  override fun onStart() {
    configureApi(effects.value)
    logout()
    logoutEvents.tryEmit(Unit)
  }

  override fun onStop() {
    copyTextToClipboard.accept(title)
    copyEvents.tryEmit(Unit)
  }

}
