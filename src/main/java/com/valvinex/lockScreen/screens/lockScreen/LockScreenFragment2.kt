/*
 * Non-cancelable dialog form of the lock screen. It calls setNavigationResultOne on creation, then
 * blocks dismissal by back press or outside touch.
 */
package com.valvinex.lockScreen.screens.lockScreen

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.valvinex.android.lockScreen.R
import com.valvinex.arch.extensions.setNavigationResultOne

internal class LockScreenFragment2 : DialogFragment(R.layout.dialog_lock_screen) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationResultOne()
        isCancelable = false
    }

    companion object
}
