package biometric

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's view of biometric sign-in: whether the device can authenticate now, whether it has
 * usable hardware, and the user's on/off choice. app.biometric.BiometricAvailability implements it.
 */
interface BiometricManager {
    fun isAvailable(): Boolean

    fun hasUsableHardware(): Boolean

    val isEnabled: MutableStateFlow<Boolean>
}
