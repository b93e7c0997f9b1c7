/*
 * Coordinates payments keyed by handler id. pay opens the card-selection dialog when the cached
 * patient has a bank card; otherwise it goes to setPayable(false), which makes the PaymentManager
 * open a URL in the web view. handlers holds the PaymentManager entries, and a second registry
 * serves link-card callbacks. The init block registers a web-view redirect listener and a
 * link-card prompt sink. Because both are wired at construction, they are in place before
 * handleResult or setPayable can emit to them.
 */
package com.valvinex.payment.managers

import com.valvinex.arch.managers.actions.ActionManager
import com.valvinex.arch.managers.actions.SnackbarAction
import com.valvinex.arch.managers.handlers.HandlerManagerImpl
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.arch.managers.navigator.ValueSink
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.environment.domain.EnvironmentCache
import app.file.metadata.FileMetadata
import navigation3.CardIconRes
import navigation3.PaymentStringRes
import webview.WebViewManager
import webview.WebViewUrlHandler as WebViewUrlCallback
import navigation3.SelectCardDialogDirections

internal class PaymentManagerImpl(
    private val userResourcesInMemoryApi: EnvironmentCache,
    private val navigator: AppNavigator,
    private val coreNavigator: NavigationEventSource,
    private val dialogsNavigator: DialogManager,
    private val webviewManager: WebViewManager,
    private val actionsManager: ActionManager,
    private val platformManager: FileMetadata,
    paymentUrlHandler: PaymentUrlHandler
) : PaymentHandlerManager {

    /**
     * Reached through getDefaultHandler, and every lookup casts safely to PaymentManager, so a
     * missing or mistyped entry is silently skipped.
     */
    private val handlers = HandlerManagerImpl()

    /**
     * Returned by getHandlerManager and kept apart from handlers, so an id may appear in both
     * registries independently.
     */
    private val linkCardHandlers = HandlerManagerImpl()

    override fun getHandlerManager(): HandlerManagerImpl = linkCardHandlers

    override fun getDefaultHandler(): HandlerManagerImpl {
        return handlers
    }

    init {
        // This listens on PAYMENT_WEB_EVENT and parses each reported URL with paymentUrlHandler.
        // Redirects that fail isFromTinkoff or carry no LinkCardData yield false.
        webviewManager.handlerManager.sendEvent(
            PAYMENT_WEB_EVENT,
            WebViewUrlCallback { (url, data) ->
                paymentUrlHandler.handle(url) {
                    // true when the redirect belongs to a card-linking flow and was handled here
                    isFromTinkoff && data is LinkCardData && (
                            if (isSuccess) {
                                (getDefaultHandler().peekHandler(data.handlerId) as? PaymentManager)?.cancel()
                                // On success, the pending PaymentManager for data.handlerId is
                                // cancelled.
                                true
                            } else {
                                // Read once because message re-reads the query parameter on every
                                // access; it is null when the URL has no Message.
                                val message = this.message

                                (getDefaultHandler().peekHandler(data.handlerId) as? PaymentManager)?.setToken(message)
                                // Queued navigation actions are cleared only after the token is
                                // set, and then the same message is shown as a snackbar.
                                coreNavigator.clearActions()
                                actionsManager.dispatch(SnackbarAction(message = message))
                                true
                            }
                            )
                }
            },
            null
        )

        // The sink for the prompt that handleResult tags with LINKCARD_ERROR_EVENT; its data is
        // the LinkCardData built there.
        dialogsNavigator.errorHandler.sendEvent(
            LINKCARD_ERROR_EVENT,
            object : ValueSink {
                // Gives the value stored by handleResult to the PaymentCallback registered under
                // the same id, through onError.
                override fun onNext(data: Any?) {
                    (data as? LinkCardData)?.let {
                        (handlerManager.peekHandler(it.handlerId) as? PaymentCallback)?.onError(
                            handlerManager.peekResult(
                                it.handlerId
                            )
                        )
                    }
                }

                // This opens the bank-card screen for that handler id.
                override fun onError(data: Any?) {
                    if (data is LinkCardData) {
                        navigator.bankCard(data.handlerId)
                    }
                }

                override fun onComplete(value: Any?) {}
            },
            null
        )
    }

    /**
     * The result is stored first so the prompt's onNext can read it back under linkCardHandlerId.
     */
    override fun handleResult(linkCardHandlerId: String, result: Any?) {
        handlerManager.putValue(linkCardHandlerId, result)
        // The dialog manager takes the prompt's icon in its first parameter.
        dialogsNavigator.promptDialog(
            requestCode = CardIconRes.linkCard,
            title = platformManager.getString(PaymentStringRes.linkCardTitle),
            message = platformManager.getString(
                PaymentStringRes.linkCardMessage,
                DefaultLabels.label
            ),
            positiveLabel = platformManager.getString(PaymentStringRes.linkCardConfirm),
            negativeLabel = platformManager.getString(PaymentStringRes.linkCardCancel),
            data = LinkCardData(linkCardHandlerId),
            tag = LINKCARD_ERROR_EVENT
        )
    }

    override fun pay(handlerId: String, payable: Boolean) {
        // For example, payable true with a cached card navigates to the dialog and returns, while
        // payable false or no card falls through to setPayable(false, handlerId).
        if (payable) {
            if (userResourcesInMemoryApi.getFeatures()?.patient?.bankCard != null) {
                coreNavigator.navigate(SelectCardDialogDirections.selectCardDialog(handlerId))
                return
            }
        }
        setPayable(false, handlerId)
    }

    override fun setPayable(enabled: Boolean, handlerId: String) {
        if (enabled) {
            (getDefaultHandler().peekHandler(handlerId) as? PaymentManager)?.also { paymentManager ->
                paymentManager.startPayment {
                    // The completion block passed to startPayment cancels the same manager.
                    paymentManager.cancel()
                }
            }
        } else {
            (getDefaultHandler().peekHandler(handlerId) as? PaymentManager)?.setCallback {
                    // This tags the pending web event with the handler id so the init listener can
                    // find the PaymentManager, which is why it must come before openUrl.
                    webviewManager.handlerManager.putValue(PAYMENT_WEB_EVENT, LinkCardData(handlerId))
                    webviewManager.openUrl(it, "", true, PAYMENT_WEB_EVENT)
            }
        }
    }

    /**
     * The payload that ties dialog and web events back to a handler id; as a data class, it
     * compares equal by handlerId.
     */
    private data class LinkCardData(
        val handlerId: String
    )

    companion object {

        /**
         * The link-card key adds a suffix to the payment key, so the prompt tag and the web-view
         * event stay distinct.
         */
        private const val LINKCARD_ERROR_EVENT: String =
            "com.valvinex.payment.managers.PaymentManager.link_card"

        private const val PAYMENT_WEB_EVENT: String =
            "com.valvinex.payment.managers.PaymentManager"

    }

}
