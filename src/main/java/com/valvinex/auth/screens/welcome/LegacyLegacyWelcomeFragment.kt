package com.valvinex.auth.screens.welcome

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import app.callbacks.BundleReceiver
import com.valvinex.components.BaseFragment
import com.valvinex.components.viewBinding
import databinding.FragmentEmptyBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R

/**
 * Runs fast auth when "phone", "password" and "lockCode" are passed in the arguments,
 * otherwise redirects to login or activation.
 */
class LegacyLegacyWelcomeFragment :
    BaseFragment(R.layout.fragment_empty),
    BundleReceiver {

    private val navArgs: WelcomeFragmentArgs by navArgs()

    private val viewModel: LegacyLegacyWelcomeViewModel by viewModel()

    val binding: FragmentEmptyBinding by viewBinding(FragmentEmptyBinding::bind)

    /**
     * Applies the arguments on first creation only; recreation keeps the view model's state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            viewModel.applyNavArgs(navArgs)
        }
    }

    /**
     * Returns the delegate-backed binding instead of inflating; the layout comes from the
     * constructor.
     */
    override fun createBinding(savedInstanceState: Bundle?): FragmentEmptyBinding = binding

    override fun onBundle(args: Bundle?) {
        // A null bundle passes null, which matches no branch and does nothing.
        viewModel.applyNavArgs(args?.let { WelcomeFragmentArgs.fromBundle(it) })
    }
}
