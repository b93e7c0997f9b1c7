package events

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.Serializable

// The analytics events of the bank cards screen.

@Serializable
data object GetProductsForSaleUseCase : KmmEventWithParams(eventName = "bank_cards_screen_shown")

@Serializable
data object LocationUseCase : KmmEventWithParams(eventName = "bank_cards_remove_card_confirmed")
