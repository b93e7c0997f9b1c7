package com.valvinex.auth.managers.userState

import com.valvinex.ApiResult
import com.valvinex.arch.managers.actions.ActionManager
import com.valvinex.arch.managers.actions.SnackbarAction
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.auth.network.StatementRepository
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
import verification.VerificationManager

internal class MonitorUserRequiredDataUseCaseImpl(
    private val navigator: AppNavigator,
    private val actionsManager: ActionManager,
    private val verificationManager: VerificationManager,
    private val userResourcesInMemoryApi: UserResourcesInMemoryApi,
    private val consentRepository: StatementRepository,
    dispatchersProvider: DispatchersProvider,
) : UserStateCallback, CoroutineScope {

    /**
     * Own Job, not tied to any caller's lifecycle. Collection runs until this Job is cancelled.
     */
    override val coroutineContext: CoroutineContext = Job() + dispatchersProvider.default

    override fun invoke() {
        // Each call launches a separate collector.
        launch {
            userResourcesInMemoryApi.userFlow
                .filterNotNull()
                .collect { user ->
                    val requiredData = user.userRequiredData ?: return@collect
                    // is401 takes precedence, so consent is not requested while auth is needed.
                    when {
                        requiredData.is401 -> {
                            navigator.openAuth()
                        }
                        requiredData.isMedConsentNeeded -> {
                            val statementUrl = user.userSlot?.statementUrl
                            // Without a statement URL nothing is fetched and the emission only
                            // produces a log entry.
                            if (!statementUrl.isNullOrEmpty()) {
                                // This suspends the collector, so later user emissions wait until
                                // the request finishes.
                                val r = consentRepository.getStatement(statementUrl)
                                // A missing phone number is passed as an empty string.
                                val phone = user.userSlot?.phoneNumber.orEmpty()
                                when (r) {
                                    is ApiResult.Success -> {
                                        verificationManager.show(
                                            phone = phone,
                                            smsSendUrl = r.data.smsSendUrl,
                                            smsApproveUrl = r.data.smsApproveUrl,
                                            style = VerificationFragmentStyle.MedConsent,
                                            allowCollapse = true
                                        )
                                    }
                                    is ApiResult.Error -> {
                                        // Only a generic snackbar is shown. Consent is asked again
                                        // only on a later user emission that still needs it.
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
