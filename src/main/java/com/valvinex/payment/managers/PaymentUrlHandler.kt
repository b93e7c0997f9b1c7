/*
 * Parses a payment redirect URL with uriFactory and runs the caller's block with a
 * PaymentUrlResult receiver, returning whatever the block returns.
 */
package com.valvinex.payment.managers

import app.uri.parseUri
import app.uri.UriInfo

internal class PaymentUrlHandler(
    private val uriFactory: (String) -> UriInfo = {
        it.parseUri()
    }
) {

    fun <T> handle(url: String, block: PaymentUrlResult.() -> T): T =
        block.invoke(
            PaymentUrlResult(
                uriFactory.invoke(url)
            )
        )

    class PaymentUrlResult(
        private val uri: UriInfo
    ) {

        val isFromTinkoff: Boolean
            get() {
                // This is false when the URI has no path.
                return uri.path?.contains("/from-tinkoff") ?: false
            }

        val isSuccess: Boolean
            get() {
                // Success defaults to false when it is absent.
                return uri.getBooleanQueryParam("Success", false)
            }

        val message: String?
            get() {
                return uri.getQueryParam("Message")
            }

    }

}
