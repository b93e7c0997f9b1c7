package com.valvinex.features.videoCall

import android.Manifest
import android.app.Application
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.melbevex.sdk.standin.StandInVideoStream
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.arch.managers.notifications.NotificationController
import com.valvinex.arch.managers.notifications.RemoteMessage
import com.valvinex.features.videoCall.managers.CallState
import com.valvinex.features.videoCall.managers.VideoCallControls
import com.valvinex.features.videoCall.screens.IncomingCallActivity
import com.valvinex.features.videoCall.screens.VideoStreamEvent
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A call push reaches the call SDK's client, the incoming call screen shows it, accepting
 * opens the ongoing call screen; collapsing it (or Back) leaves the call on in the main screen's
 * floating view, and hanging up ends the call and closes the screen.
 */
@RunWith(AppTestRunner::class)
class IncomingCallTest {

    @Test
    fun incomingCallIsAcceptedCollapsedThenHungUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val koin = GlobalContext.get()
        val callState = koin.get<VideoCallControls>().speakerStateFlow as StateFlow<CallState>

        koin.get<NotificationController>().onNotification(
            RemoteMessage("m1", mapOf("melbevex" to """{"callid":"c1","display_name":"Doctor"}"""), null),
        )
        assertTrue(AppHarness.runUntil(30_000) { callState.value == CallState.Incoming })

        val activity = Robolectric.buildActivity(IncomingCallActivity::class.java, IncomingCallActivity.Launcher.createIntent(app))
            .setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.incomingCallFragment, nav.currentDestination?.id)
        // the caller line stands above the answer button, which has its word
        assertAbove(activity.findViewById(R.id.nameText)!!, activity.findViewById(R.id.micButton)!!)

        activity.findViewById<View>(R.id.micButton)!!.performClick()
        assertTrue(AppHarness.runUntil(30_000) { nav.currentDestination?.id == R.id.callFragment && activity.findViewById<View>(R.id.muteButton) != null })
        assertEquals(CallState.Connected, callState.value)
        // the microphone button stands above the hang-up button, which has its word
        assertAbove(activity.findViewById(R.id.switchCameraButton)!!, activity.findViewById(R.id.muteButton)!!)
        // swapping the videos leaves the caller's video on the small renderer alone
        val remote = koin.get<VideoCallControls>().cameraStateFlow as StateFlow<VideoStreamEvent.Remote?>
        assertTrue(AppHarness.runUntil { (remote.value?.stream as? StandInVideoStream)?.sinks?.isNotEmpty() == true })
        activity.findViewById<View>(R.id.previewContainer)!!.performClick()
        assertEquals(listOf(activity.findViewById<View>(R.id.localRenderer)), (remote.value!!.stream as StandInVideoStream).sinks)

        // collapsed, the call goes on in the main screen's floating view
        activity.findViewById<View>(R.id.localVideoContainer)!!.performClick()
        assertTrue(AppHarness.runUntil { activity.isFinishing })
        assertEquals(CallState.Connected, callState.value)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(AppHarness.runUntil { main.findViewById<View>(R.id.collapsedCallFragmentContainer)?.isVisible == true })
        // the call screen opened again, Back leaves it with the call on
        val reopened = openCallScreen(app)
        assertTrue(AppHarness.runUntil { reopened.nav().currentDestination?.id == R.id.callFragment })
        reopened.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHarness.runUntil { reopened.isFinishing })
        assertEquals(CallState.Connected, callState.value)

        val last = openCallScreen(app)
        assertTrue(AppHarness.runUntil(30_000) { last.nav().currentDestination?.id == R.id.callFragment && last.findViewById<View>(R.id.muteButton) != null })
        last.findViewById<View>(R.id.muteButton)!!.performClick()
        assertTrue(AppHarness.runUntil(30_000) { last.isFinishing })
        assertEquals(CallState.Disconnected, callState.value)
    }

    private fun assertAbove(upper: View, lower: android.widget.TextView) {
        val top = { v: View -> IntArray(2).also(v::getLocationInWindow)[1] }
        assertTrue(lower.text.isNotBlank())
        assertTrue(AppHarness.runUntil { upper.height > 0 && top(upper) + upper.height <= top(lower) })
    }

    private fun openCallScreen(app: Application) =
        Robolectric.buildActivity(IncomingCallActivity::class.java, IncomingCallActivity.Launcher.createIntent(app)).setup().get()

    private fun IncomingCallActivity.nav() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
}
