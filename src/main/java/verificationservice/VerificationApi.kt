/*
 * Keeps verification callbacks in a concurrent map keyed by id, and opens the verification screen
 * through the navigator. A screen registers its callback together with a coroutine scope, and the
 * entry is dropped when that scope's job completes.
 */
package verificationservice

import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.verification.managers.VerificationFragmentStyle
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import navigation4.VerificationActions

/**
 * The verification manager: callbacks live as long as the scope that registered them, and
 * starting a verification opens the verification screen.
 */
class VerificationApi(
    private val navigator: NavigationEventSource,
) : VerificationManager, VerificationManager.CallbackRegistry {

    /**
     * Concurrent because registration and the removal on job completion may run on different
     * threads.
     */
    override val handlers: MutableMap<String, VerificationCallback> = ConcurrentHashMap()

    override fun callbackRegistry(): VerificationManager.CallbackRegistry = this

    override fun register(id: String, verificationCallback: VerificationCallback, viewModelJob: CoroutineScope) {
        handlers[id] = verificationCallback
        // Removes the entry only while the id still maps to this callback, so a later registration
        // under the same id survives the earlier scope ending. A scope without a Job never
        // unregisters.
        viewModelJob.coroutineContext[Job]?.invokeOnCompletion { handlers.remove(id, verificationCallback) }
    }

    override fun startVerification(
        login: String,
        smsVerificationUrl: String,
        api: String,
        style: VerificationFragmentStyle,
        id: String?,
        isRetry: Boolean,
        allowCollapse: Boolean,
        sendUsersMeOnSuccess: Boolean,
    ) {
        navigator.navigate(VerificationActions.createAction(login, smsVerificationUrl, api, id, style, sendUsersMeOnSuccess))
    }
}
