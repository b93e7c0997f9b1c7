/*
 * Shows the user's saved bank card in the payment flow and lets them remove it. createBinding sets
 * up the views, using a view model shared across the payment navigation graph. A stream of user
 * resources is mapped to the patient's bank card. Each emission switches between the empty-card
 * and current-card layouts, fills in the masked number and card artwork, and flags expiry. Clicks
 * are passed back to the view model: adding a card dismisses the screen, and removing one first
 * asks for confirmation.
 */
package com.valvinex.payment.screens

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.payment.ui.getCardIcon
import app.payment.ui.getMaskedCardNumber
import app.payment.ui.linkRecurringPaymentRules
import com.valvinex.android.payment.databinding.FragmentBankCardBinding
import com.valvinex.arch.extensions.showAlertDialogOnView
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.extensions.sharedGraphViewModel
import com.valvinex.components.extensions.visibility
import com.valvinex.components.viewBindingProperty
import com.valvinex.uiComponents.extensions.collectOnStarted
import events.GetProductsForSaleUseCase
import events.LocationUseCase
import kotlinx.coroutines.flow.map
import org.koin.core.parameter.parametersOf
import payment.PaymentIdRes
import payment.PaymentLayoutRes
import navigation3.PaymentStringRes

internal class BankCardsFragment : BaseFragment(PaymentLayoutRes.fragmentBankCard) {
    private val navArgs: BankCardsFragmentArgs by navArgs()

    // Scoped to the payment navigation graph back stack entry
    private val viewModel: BankCardsViewModel by sharedGraphViewModel(PaymentIdRes.paymentGraph) {
        // The link-card handler id from the navigation arguments is passed as a construction
        // parameter to the view model.
        parametersOf(navArgs.linkCardHandlerId)
    }

    val binding: FragmentBankCardBinding by viewBindingProperty(FragmentBankCardBinding::bind)

    override fun createBinding(savedInstanceState: Bundle?) = binding.apply {
        setupToolbar(appbar, title = getString(PaymentStringRes.bankCardsTitle))
        LifecycleBinding(emptyCardSubtitle, viewLifecycleOwner)
        // The rules link is attached only when the view model returns a URL; with null the
        // subtitle stays plain text.
        viewModel.getRecurringPaymentRulesUrl()?.let {
            emptyCardSubtitle.linkRecurringPaymentRules(root, it)
        }

        val rootBinding = LifecycleBinding(root, viewLifecycleOwner)
        // An expired card counts as no card: for a null or expired card the empty group shows. An
        // expired card still sets its masked number and icon and also shows the outdating notice.
        viewModel.userResources.map { user -> user?.patient?.bankCard }.collectOnStarted(rootBinding.lifecycleOwner) { card ->
            val hasCard = card != null && card.isExpired.not()
            emptyCardGroup.visibility = if (hasCard) View.INVISIBLE else View.VISIBLE
            currentCardGroup.visibility = if (hasCard) View.VISIBLE else View.INVISIBLE

            // A null card falls back to the noCardNumber string, and the next step clears the
            // background to null.
            cardNumber.text = card?.getMaskedCardNumber(requireContext()) ?: getString(PaymentStringRes.noCardNumber)

            cardBackground.background = card?.getCardIcon(resources, requireContext().theme)

            bankCardOutdating.visibility = if (card?.isExpired == true) View.VISIBLE else View.INVISIBLE
        }

        // The visibility of the franchise description is driven by bankCardsFlow, not by the
        // user's card.
        LifecycleBinding(franchiseDescriptionGroup, viewLifecycleOwner).visibility(viewModel.bankCardsFlow)

        val createCardBinding = LifecycleBinding(createCard, viewLifecycleOwner)
        // This event is tracked each time the binding is created, not when the button is clicked.
        analyticsTracker.track(GetProductsForSaleUseCase)
        createCardBinding.onClick {
            viewModel.dismissScreen()
        }
        // Tracking and removal run only in the positive callback, so cancelling the dialog leaves
        // the card unchanged.
        LifecycleBinding(removeCard, viewLifecycleOwner).onClick {
            it.showAlertDialogOnView(
                title = getString(PaymentStringRes.removeCardTitle),
                message = getString(PaymentStringRes.removeCardMessage),
                positiveText = getString(PaymentStringRes.removeCardConfirm),
                negativeText = getString(PaymentStringRes.removeCardCancel),
                positiveCallback = {
                    analyticsTracker.track(LocationUseCase)
                    viewModel.removeCard()
                },
            )
        }
    }
}
