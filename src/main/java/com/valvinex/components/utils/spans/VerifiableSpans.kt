/*
 * Pairs a string with a single connection-checking link span for the given URL.
 */
package com.valvinex.components.utils.spans

import android.view.View

fun String.verifiableSpan(
    rootView: View,
    url: String,
) = Pair(
    this,
    listOf(
        VerifiableConnectionURLSpan(
            url = url,
            rootView = rootView
        )
    )
)
