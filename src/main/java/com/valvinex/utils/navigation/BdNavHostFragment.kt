package com.valvinex.utils.navigation

import android.os.Bundle
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.valvinex.base.extensions.clearFragmentsState
import app.callbacks.FragmentNavigator
import o0.c_2

class BdNavHostFragment : NavHostFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run after super.onCreate, which sets up and restores savedStateRegistry first.
        savedStateRegistry.clearFragmentsState()
    }

    // Регистрирует собственные навигаторы вместо стандартных
    override fun onCreateNavHostController(navHostController: NavHostController) {
        navHostController.navigatorProvider.addNavigator(
            c_2(
                requireContext(), childFragmentManager,
            )
        )
        // Both navigators share childFragmentManager; only this one gets containerId, which places
        // its fragments in this host's container.
        navHostController.navigatorProvider.addNavigator(
            FragmentNavigator(
                requireContext(),
                childFragmentManager,
                containerId
            )
        )
    }
}
