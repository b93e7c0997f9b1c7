/*
 * A fragment with no view that turns location actions into system resolution screens. In onCreate
 * it collects non-null actions from the injected LocationPermissionHandler and launches each
 * payload's resolution intent through a result launcher. It then hands the returned ActivityResult
 * back to that handler through setPermissionLauncher.
 */
package com.valvinex.arch.managers.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import com.valvinex.arch.extensions.launchPendingIntent
import com.valvinex.arch.extensions.registerForResult
import com.valvinex.base.domain.actions.PayloadAction
import com.valvinex.base.domain.actions.collectActionsInOwner
import kotlinx.coroutines.flow.filterNotNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.connection.ResolvableError

internal class ServiceFragment : Fragment(), KoinComponent {

    private val actions by inject<LocationPermissionHandler>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    /**
     * Registered in a field initializer, so the launcher exists before the fragment is created.
     */
    private val resultLauncher = registerForResult { deliverResult(it) }

    private fun launchResolution(action: PayloadAction) {
        // Throws ClassCastException unless the payload is a ResolvableError.
        resultLauncher.launchPendingIntent((action.payload as ResolvableError).resolution)
    }

    private fun deliverResult(result: ActivityResult) {
        actions.setPermissionLauncher(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actions.observeLocation().filterNotNull().collectActionsInOwner(this) {
            launchResolution(it as PayloadAction)
        }
    }

}
