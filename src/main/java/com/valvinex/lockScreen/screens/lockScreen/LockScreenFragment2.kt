package com.valvinex.lockScreen.screens.lockScreen

import android.os.Bundle
import androidx.fragment.app.m_2
import com.valvinex.android.lockScreen.R
import com.valvinex.arch.extensions.setNavigationResultOne

internal class LockScreenFragment2 : m_2(R.layout.dialog_lock_screen) {

    override fun I0(savedInstanceState: Bundle?) {
        super.I0(savedInstanceState)
        // The navigation result is set as soon as this dialog is created, before any user input.
        setNavigationResultOne()
        v2(false)
    }

    companion object
}
