/*
 * Keeps analytics user properties in step with the current user and signals when they are ready
 * after a login. A coroutine started in init collects the user flow. For each user it sets the
 * analytics user id, installs a listener that writes device and user properties, and then emits on
 * loginReadyFlow. A login listener registered in the same init waits for that emission before
 * emitting on the public properties flow. Observers therefore hear of a login only after the
 * listener for the new user is in place.
 */
package com.valvinex.arch.managers.userPrperties

import datepicker.DateTimeProvider
import app.file.metadata.FileMetadata
import app.model.hasId
import app.offers.User
import app.prefs.PlatformEnvironment
import com.valvinex.analytics.AnalyticsDispatcher
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.UserProperties
import com.valvinex.arch.managers.login.LoginListener
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.arch.managers.mobileServices.MobileServicesChecker
import com.valvinex.environment.domain.UserResourcesInMemoryApi
import json.DispatchersProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class UserPropertiesHandlerImpl(
    userResourcesInMemoryApi: UserResourcesInMemoryApi,
    analytics: AnalyticsFlowTracker,
    dateTimeProvider: DateTimeProvider,
    private val platformManager: FileMetadata,
    private val mobileServicesManager: MobileServicesChecker,
    loginManager: LoginManager,
    dispatchersProvider: DispatchersProvider,
    private val platformEnvironment: PlatformEnvironment,
) : CoroutineScope,
    UserPropertiesSource {

    /**
     * This flow has no replay and no buffer, so an emit with no waiting collector is dropped. Only
     * a login coroutine already suspended in first() receives the signal.
     */
    private val loginReadyFlow = MutableSharedFlow<Unit>()

    /**
     * This flow has the same no-replay setup. A login signal reaches only collectors subscribed at
     * emit time, and emit suspends until they have taken it.
     */
    private val properties: MutableSharedFlow<Unit> = MutableSharedFlow()

    override fun getProperties() = properties

    /**
     * The SupervisorJob keeps one failed child coroutine, such as a login wait, from cancelling
     * the user collection or later launches.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchersProvider.io()

    init {
        launch {
            // This collection runs for the scope's lifetime. Each emitted user, including null,
            // replaces the analytics listener, so properties are always built from the latest
            // user.
            userResourcesInMemoryApi.featuresFlow.collect { user: User? ->
                if (user?.hasId == true) {
                    // The id is set only when the user has an id and a non-null patient id. This
                    // code never clears an id set earlier.
                    user.patient?.id?.toString()?.let { analytics.setUserId(it) }
                }
                // The lambda captures this user, and analytics decides when to call it. The
                // argument is cast to AnalyticsDispatcher, which throws if it is another type.
                analytics.setListener {
                    buildUserProperties(dateTimeProvider, user, it as AnalyticsDispatcher)
                }
                // This emit comes after setListener, so a waiting login coroutine resumes only
                // once this user's listener is installed.
                loginReadyFlow.emit(Unit)
            }
        }
        loginManager.handler.register(
            loginTag,
            object : LoginListener {
                override fun onLoggedOut() {
                }

                // The coroutine subscribes when it starts, so a user emitted before the login does
                // not count. It waits for the next emission.
                override fun onLoggedIn() {
                    launch {
                        // Wait for the next user properties update before notifying.
                        loginReadyFlow.first()
                        properties.emit(Unit)
                    }
                }
            },
            null,
        )
    }

    private fun buildUserProperties(
        dateTimeProvider: DateTimeProvider,
        user: User?,
        dispatcher: AnalyticsDispatcher,
    ) {
        dispatcher.logProperty(
            UserProperties.IS_SYSTEM_NIGHT_MODE_ENABLED.value,
            platformManager.isOffline().toString(),
        )
        dispatcher.logProperty(UserProperties.FONT_SCALE.value, platformManager.mimeType)
        dispatcher.logProperty(UserProperties.APP_ID.value, platformEnvironment.packageName())
        dispatcher.logProperty(UserProperties.DEVICE_ID.value, platformEnvironment.storedValue())
        dispatcher.logProperty(UserProperties.PLATFORM.value, platformEnvironment.platform())
        dispatcher.logProperty(UserProperties.TIMEZONE_UTC.value, dateTimeProvider.timezone())
        dispatcher.logProperty(
            UserProperties.GOOGLE_PLAY_SERVICES.value,
            mobileServicesManager.isGmsAvailable().toString(),
        )
        dispatcher.logProperty(
            UserProperties.HUAWEI_SERVICES.value,
            mobileServicesManager.isHmsAvailable().toString(),
        )
        dispatcher.logItems(UserProperties.APP_PERMISSIONS.value, platformManager.items)
        // Values below are read through safe calls, so a missing patient, slot, program or holding
        // passes null for that key rather than skipping it.
        if (user?.hasId == true) {
            val patient = user.patient
            val activeSlot = patient?.activeSlot
            val program = activeSlot?.program
            val holding = program?.holding
            dispatcher.logProperty(UserProperties.UserSpecific.USER_UUID.value, user.uuid)
            dispatcher.logProperty(UserProperties.UserSpecific.COMPANY_TITLE.value, program?.companyTitle)
            dispatcher.logProperty(UserProperties.UserSpecific.COMPANY_UUID.value, program?.companyUuid)
            dispatcher.logProperty(UserProperties.UserSpecific.HOLDING_UUID.value, holding?.uuid)
            dispatcher.logProperty(UserProperties.UserSpecific.HOLDING_TITLE.value, holding?.title)
            dispatcher.logProperty(UserProperties.UserSpecific.PATIENT_ID.value, patient?.id?.toString())
            dispatcher.logProperty(UserProperties.UserSpecific.PATIENT_UUID.value, patient?.uuid)
            dispatcher.logProperty(UserProperties.UserSpecific.PATIENT_HAS_DEBT.value, patient?.hasDebt?.toString())
            dispatcher.logProperty(UserProperties.UserSpecific.PROGRAM_ID.value, program?.id?.toString())
            dispatcher.logProperty(UserProperties.UserSpecific.PROGRAM_UUID.value, program?.uuid)
        }
    }

    companion object {
        /**
         * This evaluates to "UserPropertiesSource.login" and is the tag this listener is
         * registered under.
         */
        private val loginTag = UserPropertiesSource::class.simpleName + ".login"
    }
}
