package com.valvinex.valraNoBooking.domain

class NavigateBackOnCloseAction(
    private val navigator: BackNavigator,
) : OnCloseAction {
    /**
     * Closing only navigates back and touches no stored draft state.
     */
    override operator fun invoke() = navigator.back()
}
