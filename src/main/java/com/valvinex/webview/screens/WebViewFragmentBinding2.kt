/*
 * Turns an inflated root view into its FragmentWebviewBinding by delegating to the generated bind
 * method.
 */
package com.valvinex.webview.screens

import android.view.View
import com.valvinex.android.webview.databinding.FragmentWebviewBinding

internal object WebViewFragmentBinding2 : (View) -> FragmentWebviewBinding {
    override fun invoke(p1: View): FragmentWebviewBinding = FragmentWebviewBinding.bind(p1)
}
