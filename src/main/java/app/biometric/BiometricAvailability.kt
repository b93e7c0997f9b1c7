/*
 * Implements the app's biometric.BiometricManager by asking AndroidX BiometricManager about weak
 * biometrics, and exposes the enabled flag kept in LocalPrefs.
 */
package app.biometric

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import json.LocalPrefs
import kotlinx.coroutines.flow.MutableStateFlow

class BiometricAvailability(
    private val context: Context,
    localPrefs: LocalPrefs,
) : biometric.BiometricManager {
    /**
     * True only when canAuthenticate reports success, so hardware with nothing enrolled gives
     * false here but true from hasUsableHardware.
     */
    override fun isAvailable(): Boolean =
        BiometricManager.from(context).canAuthenticate(BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS

    // Usable unless the hardware is missing or currently unavailable
    override fun hasUsableHardware(): Boolean =
        when (BiometricManager.from(context).canAuthenticate(BIOMETRIC_WEAK)) {
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE, BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> false
            else -> true
        }

    /**
     * This is the same flow object that LocalPrefs holds, so writes through it reach the stored
     * preference.
     */
    override val isEnabled: MutableStateFlow<Boolean> = localPrefs.isBiometricEnabled
}
