/*
 * Hosts navigation with the app.callbacks FragmentNavigator and the library's
 * DialogFragmentNavigator in place of the stock fragment navigator. It also calls
 * clearFragmentsState on its saved-state registry each time it is created.
 */
package com.valvinex.utils.navigation

import android.os.Bundle
import android.view.View
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.valvinex.base.extensions.clearFragmentsState
import app.callbacks.FragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigator

class BdNavHostFragment : NavHostFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, the call in which NavHostFragment builds its controller
        // and calls onCreateNavHostController below.
        savedStateRegistry.clearFragmentsState()
    }

    // Регистрирует собственные навигаторы вместо стандартных
    override fun onCreateNavHostController(navHostController: NavHostController) {
        // addNavigator keys each navigator by its name, so a navigator registered under an
        // existing name replaces the previous one.
        navHostController.navigatorProvider.addNavigator(
            DialogFragmentNavigator(
                requireContext(), childFragmentManager,
            )
        )
        navHostController.navigatorProvider.addNavigator(
            FragmentNavigator(
                requireContext(),
                childFragmentManager,
                // NavHostFragment's container: this fragment's id, else the library's default id
                id.takeIf { it != 0 && it != View.NO_ID }
                    ?: androidx.navigation.fragment.R.id.nav_host_fragment_container
            )
        )
    }
}
