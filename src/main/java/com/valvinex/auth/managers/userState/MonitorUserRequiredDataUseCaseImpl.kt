/*
 * Watches the in-memory user and reacts when the server marks data as still required. A missing
 * passport sends the user to auth. A missing consent requests a consent statement and then starts
 * SMS verification with the URLs it returns. The work runs in this object's own scope on the
 * default dispatcher and is started by invoke. Each non-null user emitted by featuresFlow is
 * handled in turn.
 */
package com.valvinex.auth.managers.userState

import com.valvinex.ApiResult
import com.valvinex.arch.managers.actions.ActionManager
import com.valvinex.arch.managers.actions.SnackbarAction
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.auth.network.AuthNetworkSource
import auth.network.models.ConsentDataNetwork
import com.valvinex.environment.domain.UserResourcesInMemoryApi
import com.valvinex.utils.extensions.logError
import com.valvinex.verification.managers.VerificationFragmentStyle
import json.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import kotlin.coroutines.CoroutineContext
import resources.R
import verificationservice.VerificationManager

internal class MonitorUserRequiredDataUseCaseImpl(
    private val navigator: AppNavigator,
    private val actionsManager: ActionManager,
    private val verificationManager: VerificationManager,
    private val userResourcesInMemoryApi: UserResourcesInMemoryApi,
    private val consentRepository: AuthNetworkSource,
    dispatchersProvider: DispatchersProvider,
) : UserStateCallback, CoroutineScope {

    /**
     * Pairs a fresh Job with the default dispatcher, so the collection started by invoke runs in
     * this instance's scope rather than in a caller's scope.
     */
    override val coroutineContext: CoroutineContext = Job() + dispatchersProvider.defaultDispatcher()

    override fun invoke() {
        launch {
            userResourcesInMemoryApi.featuresFlow
                .filterNotNull()
                .collect { user ->
                    val requiredData = user.userRequiredData ?: return@collect
                    // Passport is checked first, so a user who needs both passport and consent is
                    // only sent to auth on that emission. When neither flag is set, nothing
                    // happens.
                    when {
                        requiredData.needPassport -> {
                            navigator.openAuth()
                        }
                        requiredData.needConsent -> {
                            val statementUrl = user.patient?.consentUrl
                            if (!statementUrl.isNullOrEmpty()) {
                                // This consent call suspends inside collect, so later users are
                                // not handled until it returns.
                                val r = consentRepository.consent(statementUrl)
                                val phone = user.patient?.phone.orEmpty()
                                when (r) {
                                    is ApiResult.Success<*> -> {
                                        verificationManager.startVerification(
                                            login = phone,
                                            smsVerificationUrl = (r.data as ConsentDataNetwork).smscode_url,
                                            api = (r.data as ConsentDataNetwork).verify_url,
                                            style = VerificationFragmentStyle.MedConsent,
                                            allowCollapse = true
                                        )
                                    }
                                    is ApiResult.Error -> {
                                        actionsManager.dispatch(
                                            SnackbarAction(
                                                R.string.hint_common_error
                                            )
                                        )
                                    }
                                }
                            } else {
                                logError("consentUrl is null")
                            }
                        }
                    }
                }
        }
    }
}
