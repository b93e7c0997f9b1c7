/*
 * Hosts the incoming-call and ongoing-call screens in one activity whose content is a
 * NavHostFragment. onCreate keeps the screen awake and lays the content out behind the system
 * bars. It then collects two view-model flows on lifecycleScope: callEnded finishes the activity
 * and removes its task, and viewMode navigates to the matching destination. The view model is
 * built from the same navigation args that Launcher.createIntent puts into the intent extras.
 */
package com.valvinex.features.videoCall.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import com.valvinex.base.utils.collect
import com.valvinex.components.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.CallLayouts
import resources.IncomingCallDirections
import resources.ResourceIds

class IncomingCallActivity : BaseActivity(), VideoCallScreenCallbacks {

    /**
     * Both delegates are lazy, and navArgs is read only when Koin first creates the view model, so
     * the order in which the two properties are declared does not matter.
     */
    private val viewModel: IncomingCallViewModel by viewModel {
        parametersOf(navArgs)
    }
    private val navArgs by navArgs<IncomingCallActivityArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(CallLayouts.activity_incoming_call)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Uses finishAndRemoveTask rather than finish, so the call screen also leaves the recents
        // list when the call ends.
        viewModel.callEnded.collect(lifecycleScope) {
            finishAndRemoveTask()
        }
        viewModel.viewMode.collect(lifecycleScope) { viewMode ->
            val controller = navController
            val map = when (viewMode) {
                // autoAnswer from the launching intent is passed on only to the incoming-call
                // destination.
                ViewMode.IncomingCall -> IncomingCallDirections.toIncomingCall(navArgs.autoAnswer)
                ViewMode.OngoingCall -> IncomingCallDirections.toOngoingCall()
            }
            controller.navigate(map)
        }
    }

    private fun finishActivity() {
        finish()
    }

    override fun closeScreen() {
        finishActivity()
    }

    override fun createNavController(): NavController {
        val navHost = supportFragmentManager.findFragmentById(ResourceIds.nav_host_fragment) as NavHostFragment
        return navHost.navController
    }

    override fun onBackPressed() {
        // Registered callbacks, such as fragment back handling, run first; when none is enabled
        // the activity simply finishes.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            finishActivity()
        }
    }

    companion object Launcher {

        fun createIntent(
            context: Context,
            autoAnswer: Boolean = false,
        ): Intent = Intent(context, IncomingCallActivity::class.java).apply {
            // The args travel as a generated Bundle so that navArgs can read them back; autoAnswer
            // defaults to false.
            val args = IncomingCallActivityArgs(autoAnswer = autoAnswer)
            putExtras(args.toBundle())
        }
    }
}
