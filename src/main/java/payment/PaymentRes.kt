package payment

import com.valvinex.R

/** The layout of the bank cards screen. */
object PaymentLayoutRes {
    val fragmentBankCard = R.layout.fragment_bank_card
}

/** The payment navigation graph, whose back stack entry keeps the bank cards view model. */
object PaymentIdRes {
    val paymentGraph = R.id.payment_graph
}
