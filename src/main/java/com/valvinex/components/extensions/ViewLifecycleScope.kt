package com.valvinex.components.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

/** The coroutine scope of the fragment's view lifecycle: cancelled when the view is destroyed. */
val Fragment.viewLifecycleScope get() = viewLifecycleOwner.lifecycleScope
