/*
 * On creation it calls setNavigationResultTwo and, if the view model reports that the service
 * period has not started, shows ServicePeriodNotStartedDialog. It then launches the view model's
 * start. The navigation args reach the view model through Koin's parametersOf.
 */
package com.valvinex.norveTro.screens

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.valvinex.R
import com.valvinex.arch.extensions.setNavigationResultTwo
import com.valvinex.components.dialogs.ScopedFragment
import com.valvinex.norveTro.dialogs.ServicePeriodNotStartedDialog
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class NorveTroStartFragment : ScopedFragment(R.layout.fragment_make_visit_start, R.id.make_visit_graph, named("make_visit")) {

    private val args: NorveTroStartFragmentArgs by navArgs()
    private val viewModel by viewModel<NorveTroStartViewModel> {
        parametersOf(args)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setNavigationResultTwo()
        // The tag lookup stops a second dialog from being added when the fragment is recreated
        // while the earlier dialog is still held in childFragmentManager.
        if (viewModel.isServicePeriodNotStarted() &&
            childFragmentManager.findFragmentByTag("service_period_dialog_tag") == null
        ) {
            ServicePeriodNotStartedDialog().show(childFragmentManager, "service_period_dialog_tag")
        }
        lifecycleScope.launch {
            viewModel.start()
        }
    }
}
