/*
 * Abstract base for the PIN lock screens, where subclasses supply the code listener, whether the
 * title shows, and the menu action. initViews calls onBind, which wires the app bar's single menu
 * item to onMenuAction, sets the title's visibility, limits the code view to four digits and
 * attaches the listener. Subclasses call clearCode and animateError when they react to entered
 * codes.
 */
package com.valvinex.lockScreen.screens

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.MenuItem
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import com.valvinex.android.lockScreen.R
import com.valvinex.android.lockScreen.databinding.FragmentLockScreenBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.views.CodeView
import com.valvinex.components.viewBinding
import crypto.CryptoManager
import org.koin.android.ext.android.inject

internal abstract class BaseLockScreenFragment : BaseFragment(R.layout.fragment_lock_screen) {

    /**
     * Open so subclasses can swap the binding; onBind reads it, so the override must still point
     * at the same layout.
     */
    open val binding by viewBinding(FragmentLockScreenBinding::bind)

    protected val cryptoManager: CryptoManager by inject()

    protected fun clearCode() {
        binding.codeView.clearCode()
    }

    /**
     * Each error both gives haptic feedback and shakes the code view.
     */
    protected fun animateError() {
        binding.codeView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

        // Uses requireContext, so the call is only valid while the fragment is attached.
        val shake = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        binding.codeView.startAnimation(shake)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        onBind(savedInstanceState)
    }

    /**
     * A subclass that overrides this must call super, or the menu, code length and listener are
     * never set up.
     */
    open fun onBind(savedInstanceState: Bundle?): FragmentLockScreenBinding = binding.apply {
        initAppBar(
            appBarLayout,
            toolbar,
            R.menu.lock_screen,
            onNavigationClick = null,
            onMenuItemClick = mapOf(
                R.id.lock_screen_menu_action to { _: MenuItem -> onMenuAction() }
            )
        )
        titleTextView.isVisible = showTitle
        // Fixed here for every subclass; the listener sees codes of this length.
        codeView.setCodeLength(4)
        codeView.setListener(listener)
    }

    abstract val listener: CodeView.CodeListener

    abstract val showTitle: Boolean

    protected abstract fun onMenuAction()

    companion object
}
