/*
 * Keeps the app's local settings in one SharedPreferences instance. Each delegated property reads
 * and writes its own entry, keyed by its name passed through toSnakeCase, and the type of its
 * default selects the typed getter and putter. Two properties are exposed as MutableStateFlow
 * through PrefsFlowDelegate, which saves new values from a collector running in this object's own
 * scope. Onboarding completion and the single key-value entry are views over shouldShowOnboarding
 * and deviceId.
 */
package com.valvinex.arch.managers.prefs

import android.content.SharedPreferences
import com.valvinex.onboarding.domain.OnboardingPreferences
import json.DispatchersProvider
import json.LocalPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import app.prefs.KeyValueStore
import kotlin.coroutines.CoroutineContext

class AppPreferences(
    private val preferences: SharedPreferences,
    dispatchersProvider: DispatchersProvider
) : CoroutineScope, LocalPrefs, KeyValueStore, OnboardingPreferences {

    /**
     * SupervisorJob keeps a failing flow collector from cancelling the other collector, and the IO
     * dispatcher keeps their preference writes off the caller's thread; nothing here cancels this
     * scope.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchersProvider.io()

    /**
     * Every read of this property reloads the stored value into the flow, while a value assigned
     * to .value is saved later, on the IO scope, by the delegate's collector.
     */
    override val isBiometricEnabled: MutableStateFlow<Boolean> by PrefsFlowDelegate(true, preferences, this)
    override var pinCode by PrefsDelegate("", preferences)
    /**
     * The runtime type of the default picks the accessor: 0 reads with getInt and 0L below uses
     * getLong, so changing a literal's type changes how an existing entry is read.
     */
    override var pinCodeFailsNumber by PrefsDelegate(0, preferences)
    override var lastUpdateTimestamp by PrefsDelegate(0L, preferences)
    override var lastLoadedImpressionTimestamp by PrefsDelegate(0L, preferences)
    override val debtPaymentSuccessTimestamp
            by PrefsFlowDelegate(0L, preferences, this)
    override var lastMessageCategoryUuid by PrefsDelegate("", preferences)
    override var lastMessageCategoryTimestamp by PrefsDelegate(0L, preferences)
    override var messageCategoryTodayCount by PrefsDelegate(0, preferences)
    override var clinicsListLocationPermissionRequested by PrefsDelegate(false, preferences)
    override var deviceId by PrefsDelegate("", preferences)
    /**
     * Completion is stored inverted, so setCompleted(true) writes false to shouldShowOnboarding.
     */
    override fun isCompleted(): Boolean = !shouldShowOnboarding

    override fun setCompleted(completed: Boolean) {
        shouldShowOnboarding = !completed
    }
    override var isChatDialogActive by PrefsDelegate(true, preferences)
    override var isGalviVexOnboardingLockScreenShown by PrefsDelegate(false, preferences)
    override var isGalviVexOnboardingProfileShown by PrefsDelegate(false, preferences)
    override var activePatientUuid by PrefsDelegate("", preferences)
    override var mainPatientUuid by PrefsDelegate("", preferences)

    /**
     * Resets every property to its default except deviceId, clinicsListLocationPermissionRequested
     * and shouldShowOnboarding, which keep their stored values.
     */
    override fun clear() {
        isBiometricEnabled.value = true
        pinCode = ""
        pinCodeFailsNumber = 0
        lastUpdateTimestamp = 0
        lastLoadedImpressionTimestamp = 0
        // Reading the property first reloads the stored timestamp into the flow, then 0 replaces
        // it and the collector writes 0 asynchronously.
        debtPaymentSuccessTimestamp.value = 0
        lastMessageCategoryUuid = ""
        lastMessageCategoryTimestamp = 0
        messageCategoryTodayCount = 0
        isChatDialogActive = true
        isGalviVexOnboardingLockScreenShown = false
        isGalviVexOnboardingProfileShown = false
        activePatientUuid = ""
        mainPatientUuid = ""
        isWelcomeShown = false
        // Commits an editor with no changes of its own, because each assignment above has already
        // gone through its own edit.
        preferences.edit().commit()
    }

    override var shouldShowOnboarding by PrefsDelegate(true, preferences)
    override var isWelcomeShown by PrefsDelegate(false, preferences)

    /**
     * The single value of KeyValueStore is the device id.
     */
    override fun getValue(): String = deviceId

    override fun setValue(newValue: String) {
        deviceId = newValue
    }
}
