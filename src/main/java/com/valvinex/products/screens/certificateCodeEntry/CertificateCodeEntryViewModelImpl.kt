/*
 * Implements the certificate code entry view model, keeping the typed code and the inline message
 * in state flows and sending snackbar texts through a one-slot channel. Activating parses the
 * typed text, then starts activation through the use case while the loader is shown. A parse or
 * activation failure sets an inline message or a snackbar text and logs a ContinueActionError with
 * that text. ProductsActions calls are delegated to the passed-in
 * closeCertificateActivationViewModel.
 */
package com.valvinex.products.screens.certificateCodeEntry

import app.activation.CertificateCode
import app.activation.CertificateCode.CertificateCodeError
import app.activation.CertificateCode.CertificateCodeError.EmptyValue
import androidx.lifecycle.viewModelScope
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.ContinueActionError
import com.valvinex.analytics.RetryButtonClick
import com.valvinex.analytics.SendButtonClick
import com.valvinex.base.domain.Controller
import com.valvinex.base.domain.showLoader
import com.valvinex.products.domain.StartCertificateActivationUseCase
import com.valvinex.products.domain.StartCertificateActivationUseCase.Failure.InvalidCertificateCode
import com.valvinex.products.domain.StartCertificateActivationUseCase.Failure.Unspecified
import com.valvinex.products.domain.models.MR
import com.valvinex.uiComponents.adapters.UiErrorMessageProvider
import com.valvinex.uiComponents.domain.EnumActionHandler
import arrow.core.Either
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import products.presentation.ProductsActions

class CertificateCodeEntryViewModelImpl(
    input: CertificateCodeEntryViewModel.Input,
    private val resourcesProvider: EnumActionHandler,
    private val analytics: AnalyticsFlowTracker,
    private val startCertificateActivation: StartCertificateActivationUseCase,
    private val loader: Controller,
    private val errorMessageProvider: UiErrorMessageProvider,
    private val closeCertificateActivationViewModel: ProductsActions
): CertificateCodeEntryViewModel(), ProductsActions by closeCertificateActivationViewModel {

    /**
     * Seeded from the input code's value, or an empty string when no code was passed in.
     */
    private val certificateCodeInput = MutableStateFlow(input.certificateCode?.value.orEmpty())
    private val certificateCodeState: StateFlow<String> = certificateCodeInput

    private val messageInput = MutableStateFlow("")
    private val messageState: StateFlow<String> = messageInput;

    /**
     * Holds at most one undelivered snackbar text; a newer text replaces a pending one instead of
     * being dropped.
     */
    private val errorChannel = Channel<String>(capacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val errorEvents: Flow<String> = errorChannel.receiveAsFlow()

    override val errors: Flow<String> get() = errorEvents

    override val message: StateFlow<String> get() = messageState

    override val certificateCode: StateFlow<String> get() = certificateCodeState

    override fun onActivateClick() {
        analytics.logEventWithParams(RetryButtonClick)
        activateCertificationCode()
    }

    override fun onCloseClick() {
        analytics.logEventWithParams(SendButtonClick)
        onContinueClicked()
    }

    override fun dismissError() = setMessage("")

    /**
     * Any edit clears the inline message, so an error from the previous attempt disappears as the
     * user types.
     */
    override fun onCertificateCodeChanged(certificateCode: String) {
        setMessage("")
        certificateCodeInput.value = certificateCode
    }

    private fun activateCertificationCode() {
        viewModelScope.launch {
            // The loader covers both parsing and the activation call. On a parse failure, the
            // message just set by createCertificationCode is what gets logged, for example the
            // localized empty-code error.
            loader.showLoader {
                createCertificationCode().onRight {
                    startActivation(it)
                }.onLeft {
                    messageInput.value.let(::ContinueActionError)
                        .let(analytics::logEventWithParams)
                }
            }
        }
    }

    /**
     * Parses the current text. Success clears the message, and only EmptyValue sets an inline
     * error here, so any other parse error leaves the message as it was.
     */
    private suspend fun createCertificationCode(): Either<CertificateCodeError, CertificateCode> {
        return CertificateCode
            .parse(certificateCodeInput.value)
            .onRight { certificationCode ->
                setMessage("")
            }
            .onLeft { error ->
                when(error) {
                    EmptyValue -> {
                        setMessage(
                            text = resourcesProvider.handle(MR.strings.certificate_code_entry_error)
                        )
                    }
                }
            }
    }

    private fun setMessage(text: String) {
        messageInput.value = text
    }

    /**
     * Only failures are handled. Unspecified, or an InvalidCertificateCode with a null or blank
     * message, goes to the snackbar; otherwise the mapped error text is shown inline. Either way
     * the chosen text is logged.
     */
    private suspend fun startActivation(code: CertificateCode) {
        startCertificateActivation.execute(code).onLeft { error ->
            val text = when (error) {
                Unspecified -> showSnackBarError()
                is InvalidCertificateCode -> {
                    val text = error.message
                    if (text.isNullOrBlank()) {
                        showSnackBarError()
                    } else {
                        errorMessageProvider.getUiErrorMessage(error.message).also {
                            setMessage(it)
                        }
                    }
                }
            }
            analytics.logEventWithParams(ContinueActionError(text))
        }
    }

    /**
     * Sends the generic error text to the snackbar channel without suspending and returns it so
     * the caller can log it.
     */
    private suspend fun showSnackBarError(): String {
        val message = errorMessageProvider.getUiErrorMessage()
        errorChannel.trySend(message)
        return message
    }

}
