/*
 * Supplies the fragment's argument bundle, and fails with IllegalStateException if the fragment
 * has no arguments.
 */
package com.valvinex.webview.screens

import android.os.Bundle
import androidx.fragment.app.Fragment

class WebViewFragmentNavArgs1(private val thisNavArgs: Fragment) : () -> Bundle {
	override fun invoke(): Bundle = thisNavArgs.arguments ?: throw IllegalStateException("Fragment $thisNavArgs has null arguments")
}
