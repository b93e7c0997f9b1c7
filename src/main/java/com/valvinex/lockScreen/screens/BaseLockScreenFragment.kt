package com.valvinex.lockScreen.screens

import android.os.Bundle
import android.view.MenuItem
import android.view.animation.AnimationUtils
import com.valvinex.android.lockScreen.R
import com.valvinex.android.lockScreen.databinding.FragmentLockScreenBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.views.CodeView
import com.valvinex.components.viewBindingProperty
import crypto.CryptoManager
import app.file.metadata.FileMetadata
import org.koin.android.ext.android.inject

internal abstract class BaseLockScreenFragment : BaseFragment(R.layout.fragment_lock_screen) {

    open val binding by viewBindingProperty(FragmentLockScreenBinding::bind)

    private val fileMetadata: FileMetadata by inject()

    protected val cryptoManager: CryptoManager by inject()

    protected fun clearCode() {
        binding.codeView.clearCode()
    }

    /**
     * Each error both notifies the file metadata and shakes the code view.
     */
    protected fun animateError() {
        fileMetadata.notifyError()

        val shake = AnimationUtils.loadAnimation(H(), R.anim.shake)
        binding.codeView.startAnimation(shake)
    }

    /**
     * The code length and listener are set here, so subclasses must be able to return their
     * listener once the view binding is ready.
     */
    override fun initBinding(savedInstanceState: Bundle?): FragmentLockScreenBinding = binding.apply {
        setupAppBar(
            appBarLayout,
            R.menu.lock_screen,
            navigationClickListener = null,
            menuItemClickListenersList = listOf(
                R.id.lock_screen_menu_action to { _: MenuItem -> onMenuAction() }
            )
        )
        // Each code entry takes four digits.
        codeView.setCodeLength(4)
        codeView.setListener(getListener())
    }

    abstract fun getListener(): CodeView.CodeListener

    protected abstract fun onMenuAction()

    companion object
}
