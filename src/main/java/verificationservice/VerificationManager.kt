package verificationservice

import com.valvinex.verification.managers.VerificationFragmentStyle
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the SMS verification screen for a screen that needs a code confirmed, and keeps, by id,
 * the callbacks that screen hands the verification screen.
 */
interface VerificationManager {
    /** The registered callbacks by id; the verification screen reads its handlerId here. */
    val handlers: Map<String, VerificationCallback>

    fun callbackRegistry(): CallbackRegistry

    /**
     * Opens the verification screen for [login]: the code is requested at [smsVerificationUrl]
     * and checked at [api]; [id] names the callback registered for it (none: the verification screen's own).
     * With [sendUsersMeOnSuccess] the user is reloaded once the code is confirmed.
     */
    fun startVerification(
        login: String,
        smsVerificationUrl: String,
        api: String,
        style: VerificationFragmentStyle,
        id: String? = null,
        isRetry: Boolean = false,
        allowCollapse: Boolean = false,
        sendUsersMeOnSuccess: Boolean = true,
    )

    interface CallbackRegistry {
        /** Registers [verificationCallback] under [id] until [viewModelJob] ends. */
        fun register(id: String, verificationCallback: VerificationCallback, viewModelJob: CoroutineScope)
    }
}
