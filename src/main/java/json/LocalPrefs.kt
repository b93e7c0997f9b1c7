/*
 * Declares the stored app settings as properties, most of them plain vars that are read and
 * written directly. isBiometricEnabled and debtPaymentSuccessTimestamp are MutableStateFlows, so
 * callers can collect changes to them.
 */
package json

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's local preferences; com.valvinex.arch.managers.prefs.AppPreferences stores them in
 * SharedPreferences.
 */
interface LocalPrefs {
    /**
     * Exposed as a mutable flow, so any holder can both observe and change it.
     */
    val isBiometricEnabled: MutableStateFlow<Boolean>
    var pinCode: String
    var pinCodeFailsNumber: Int
    var lastUpdateTimestamp: Long
    var lastLoadedImpressionTimestamp: Long
    val debtPaymentSuccessTimestamp: MutableStateFlow<Long>
    var lastMessageCategoryUuid: String
    var lastMessageCategoryTimestamp: Long
    var messageCategoryTodayCount: Int
    var clinicsListLocationPermissionRequested: Boolean
    var deviceId: String
    var isChatDialogActive: Boolean
    var isGalviVexOnboardingLockScreenShown: Boolean
    var isGalviVexOnboardingProfileShown: Boolean
    var activePatientUuid: String
    var mainPatientUuid: String
    var shouldShowOnboarding: Boolean
    var isWelcomeShown: Boolean

    fun clear()
}
