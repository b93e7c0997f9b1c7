/*
 * Drives the bank-cards screen by exposing the current user and a card-prompt flag, and by hooking
 * card linking into the payment manager. On creation it registers a PaymentManager under the
 * screens key, registers a handler for the success dialog's tag, then refreshes the user. When
 * linkCardHandlerId is set, outcomes go to the PaymentCallback stored under that id: a token goes
 * to onFailure, and the success dialog's callback goes to onSuccess.
 */
package com.valvinex.payment.screens

import androidx.lifecycle.viewModelScope
import com.valvinex.DataResponse
import com.valvinex.arch.BaseViewModel
import com.valvinex.environment.domain.UserResourcesInMemoryApi
import com.valvinex.patients.domain.PatientFilterStateProvider
import com.valvinex.payment.data.PaymentDataSource
import com.valvinex.payment.managers.PaymentCallback
import com.valvinex.payment.managers.PaymentHandlerManager
import com.valvinex.payment.managers.PaymentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import app.model.UserHandler
import navigation3.CardIconRes
import navigation3.PaymentNavigation
import navigation3.PaymentStringRes
import app.offers.User
import app.payment.models.CreateCardData

internal class BankCardsViewModel(
  private val linkCardHandlerId: String?,
  private val repository: PaymentDataSource,
  private val paymentManager: PaymentHandlerManager,
  private val userHandler: UserHandler,
  userResourcesInMemoryApi: UserResourcesInMemoryApi,
  private val getRecurringPaymentRulesUrl: PatientFilterStateProvider,
) : BaseViewModel() {

  val userResources: StateFlow<User?> = userResourcesInMemoryApi.featuresFlow

  val bankCardsFlow: Flow<Boolean> =
    userResources
      .map {
        // True only when no card is attached and the active program reports an electronic
        // franchise; a null user gives false because the second comparison fails.
        it?.patient?.bankCard == null &&
          it?.patient?.activeSlot?.program?.hasElectronicFranchise == true
      }

  init {
    paymentManager
      .defaultHandler
      .register(
        "com.valvinex.payment.screens",
        object : PaymentManager {
          override fun setToken(token: String) {
            if (linkCardHandlerId != null) {
              // The peek calls read the handler and result stored under the id; a handler that is
              // not a PaymentCallback is skipped by the safe cast.
              dismissDialog()
              (paymentManager.handlerManager.peekHandler(linkCardHandlerId) as? PaymentCallback)?.onFailure(
                paymentManager.handlerManager.peekResult(linkCardHandlerId),
                token,
              )
            }
          }

          override fun startPayment(onSuccess: () -> Unit) {
            // no-op
          }

          override fun setCallback(onSuccess: (String) -> Unit) {
            // Creates a card with consent set to true and passes the returned payment_url to the
            // caller's callback, with withLoader enabled.
            doIt<DataResponse<CreateCardData>>(
              block = {
                repository.createCard(consent = true)
              },
              onSuccess = {
                onSuccess(it.data.payment_url)
              },
              withLoader = true,
            )
          }

          override fun cancel() {
            // The dialog manager's order: title, subtitle, image, button text, done callback id,
            // navigation options, tag.
            dialogManager.success(
              dataSource.getString(PaymentStringRes.successTitle),
              dataSource.getString(PaymentStringRes.successMessage),
              CardIconRes.successImage,
              dataSource.getString(PaymentStringRes.successButton),
              "action_add_card_success_done",
              androidx.navigation.navOptions {
                // When a handler id was passed, the pop also removes popUpDestination itself.
                popUpTo(PaymentNavigation.popUpDestination) {
                  inclusive = linkCardHandlerId != null
                }
              },
              tag = "com.valvinex.payment.screens.success_dialog",
            )
            refreshUser()
          }
        },
        viewModelScope,
      )
    // This tag matches the success dialog shown in cancel, so that dialog's callback reaches
    // notifyHandlerSuccess.
    dialogManager.fullScreenHandler.register(
      "com.valvinex.payment.screens.success_dialog",
      { notifyHandlerSuccess() },
      viewModelScope,
    )
    refreshUser()
  }

  private fun notifyHandlerSuccess() {
    if (linkCardHandlerId != null) {
      (paymentManager.handlerManager.peekHandler(linkCardHandlerId) as? PaymentCallback)?.onSuccess(
        paymentManager.handlerManager.peekResult(linkCardHandlerId),
      )
    }
  }

  private fun onRefreshUser() {
    userHandler.update()
  }

  fun dismissScreen() {
    // Passes false under the same key used for the registration in init.
    paymentManager.pay("com.valvinex.payment.screens", false)
  }

  fun refreshUser() {
    userHandler.update()
  }

  /**
   * Invokes the provider and returns null when its result holds no value.
   */
  fun getRecurringPaymentRulesUrl() = getRecurringPaymentRulesUrl.invoke().getOrNull()

  fun removeCard() {
    // After the card is removed, onRefreshUser asks the user handler to update.
    doIt<Unit>(
      block = {
        repository.removeCard()
      },
      onSuccess = {
        onRefreshUser()
      },
      withLoader = true,
    )
  }

  companion object
}
