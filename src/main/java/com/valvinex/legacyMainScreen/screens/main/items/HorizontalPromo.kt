package com.valvinex.legacyMainScreen.screens.main.items

/** The promotions shown side by side in one row (HorizontalPromoItem). */
data class HorizontalPromo(val items: List<PromoItem>)
