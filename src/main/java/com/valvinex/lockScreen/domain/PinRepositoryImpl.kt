package com.valvinex.lockScreen.domain

import crypto.CryptoManager
import com.valvinex.lockScreen.managers.LockManager
import json.LocalPrefs

 class PinRepositoryImpl(
    private val localPrefs: LocalPrefs,
    private val lockScreenManager: LockManager,
    private val cryptoManager: CryptoManager,
) : LockCodeHandler {

    /**
     * Only the encrypted PIN is stored, and it is saved before lock() runs. Once a PIN is set,
     * the app's start opens the main screen instead of the PIN setup (isWelcomeShown).
     */
    override fun handleCode(pin: String) {
        localPrefs.pinCode = cryptoManager.encrypt(pin)
        localPrefs.isWelcomeShown = true
        lockScreenManager.lock()
    }
}
