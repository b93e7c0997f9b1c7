package com.valvinex.testing

import backend.StandInBackend
import com.valvinex.AccessToken
import com.valvinex.AuthTokens
import com.valvinex.NetworkManager
import com.valvinex.RefreshToken
import com.valvinex.RefreshTokenStorage
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.auth.screens.passport.PassportAddressFragment
import com.valvinex.auth.screens.passport.PassportBioFragment
import com.valvinex.auth.screens.passport.PassportDataFragment
import com.valvinex.environment.domain.EnvironmentConfig
import com.valvinex.environment.domain.LoadEnvironment
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.lockScreen.screens.lockScreenSetup.LockScreenSetupFragment
import com.valvinex.screens.MainContainerFragment
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.Robolectric
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import kotlinx.datetime.LocalDate

/** Test support: the app's own setting for the backend, the main looper, and what a screen shows. */
object AppHarness {

    /** Chooses ApiConfig.LOCAL (the stand-in backend) where ApiConfigFragment stores the choice. */
    fun useLocalBackend(context: Context) {
        context.getSharedPreferences("api", Context.MODE_PRIVATE).edit().putString("api_config", "LOCAL").commit()
    }

    /**
     * Tells the app's network callbacks that the device is online, as the system does on a device
     * (Robolectric's connectivity service registers them but never calls them).
     */
    fun announceNetwork(context: Context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
    }

    /**
     * Tells the app that it came to the foreground or went to the background, as ProcessLifecycleOwner
     * does on a device (it is started by the manifest's androidx.startup provider, and Robolectric
     * creates no content provider on its own).
     */
    fun setForeground(foreground: Boolean) {
        val observer = GlobalContext.get().get<appstate.PlatformAppStateManager>() as androidx.lifecycle.DefaultLifecycleObserver
        val owner = androidx.lifecycle.ProcessLifecycleOwner.get()
        if (foreground) observer.onStart(owner) else observer.onStop(owner)
    }

    /**
     * Signs in against [backend] as the sign-in screens leave the app: LOCAL backend, network up,
     * the backend's tokens stored, the environment (bootloader) loaded.
     */
    fun signIn(backend: StandInBackend) = runBlocking {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<Context>()
        useLocalBackend(app)
        val koin = GlobalContext.get()
        koin.get<NetworkManager>()
        announceNetwork(app)
        val (access, refresh) = backend.issueTokens()
        koin.get<RefreshTokenStorage>().save(AuthTokens(AccessToken(access), RefreshToken(refresh)))
        check(koin.get<LoadEnvironment>().invoke().isRight())
    }

    /** [signIn], then the user loaded (after the environment's config with [withConfig]), as the start loads them. */
    fun signInAndLoadUser(backend: StandInBackend, withConfig: Boolean = false) {
        signIn(backend)
        runBlocking {
            if (withConfig) GlobalContext.get().get<EnvironmentConfig>().invoke()
            GlobalContext.get().get<LoadUserUseCase>().invoke()
        }
    }

    /**
     * Forgets FileProvider's roots, which it keeps per authority in a static cache, so that files in
     * this test's cache folder (each test has its own) can be handed on.
     */
    fun clearFileProviderCache() {
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /** The activity's main NavHostFragment, which runs the main graph. */
    fun mainHost(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment

    /** Starts MainActivity and runs the looper until the start has left its first screen (20 s at most). */
    fun startMainActivity(): Pair<MainActivity, NavHostFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = mainHost(activity)
        runUntil(30_000) { host.navController.currentDestination?.id != R.id.startFragment }
        return activity to host
    }

    /** Signs in a user with nothing left to fill in, so the start goes on to the PIN. */
    fun signInForMainContainer(backend: StandInBackend) {
        backend.user.passportNumber = "4510123456"
        signInAndLoadUser(backend)
    }

    /** Starts MainActivity (with [intent]) and waits for the PIN setup screen, which the start opens for a signed-in user without a PIN. */
    internal fun openPinSetup(intent: Intent? = null): Pair<MainActivity, LockScreenSetupFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val host = mainHost(activity)
        assertTrue("${host.navController.currentDestination}", runUntil(30_000) {
            host.childFragmentManager.primaryNavigationFragment.let { it is LockScreenSetupFragment && it.view != null }
        })
        runFor(300)
        return activity to host.childFragmentManager.primaryNavigationFragment as LockScreenSetupFragment
    }

    /** Starts the app (with [intent]) and sets a PIN on the setup screen, after which the start opens the main container. */
    fun openMainContainer(intent: Intent? = null): MainActivity {
        val (activity, setup) = openPinSetup(intent)
        setup.binding.codeView.appendDigit("1234")
        runFor(300)
        setup.binding.codeView.appendDigit("1234")
        assertTrue(runUntil(30_000) {
            mainHost(activity).childFragmentManager.primaryNavigationFragment.let { it is MainContainerFragment && it.view != null } ||
                // a link given to the start may open its screen over the main container before that shows
                intent != null && mainHost(activity).navController.previousBackStackEntry?.destination?.id == R.id.mainContainerFragment
        })
        return activity
    }

    /** Sets the PIN 1234 twice on the setup screen that a sign-in opened on [activity]; the main container opens next. */
    fun setPinAfterSignIn(activity: FragmentActivity) {
        val host = mainHost(activity)
        assertTrue("${host.navController.currentDestination}", runUntil { host.childFragmentManager.primaryNavigationFragment.let { it is LockScreenSetupFragment && it.view != null } })
        runFor(300)
        val code = (host.childFragmentManager.primaryNavigationFragment as LockScreenSetupFragment).binding.codeView
        code.appendDigit("1234")
        runFor(300)
        code.appendDigit("1234")
        assertTrue(runUntil { host.navController.currentDestination?.id == R.id.mainContainerFragment })
    }

    /** The screen [T] once [host] shows it, its click listeners set (they are, once its flows are collected). */
    private inline fun <reified T : Fragment> shown(host: NavHostFragment): T {
        assertTrue("${host.navController.currentDestination}", runUntil { host.childFragmentManager.primaryNavigationFragment.let { it is T && it.view != null } })
        runFor(500)
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    /** Fills the passport graph's screens that [host] shows (name and birth date, passport, address) and sends them. */
    fun sendPassport(host: NavHostFragment) {
        with(shown<PassportBioFragment>(host)) {
            binding.lastname.input.setText("Petrova")
            binding.name.input.setText("Maria")
            onDateSet(LocalDate(1985, 3, 2))
            binding.accept.performClick()
        }
        with(shown<PassportDataFragment>(host)) {
            assertTrue("the number stands above the button", standsAbove(binding.number, binding.accept))
            binding.number.input.setText("4510123456")
            binding.issuedby.input.setText("OVD Moscow")
            onDateSet(LocalDate(2010, 6, 1))
            binding.accept.performClick()
        }
        with(shown<PassportAddressFragment>(host)) {
            assertTrue("the region stands above the button", standsAbove(binding.region, binding.accept))
            binding.region.input.setText("Moscow")
            binding.city.input.setText("Moscow")
            binding.house.input.setText("5")
            binding.accept.performClick()
        }
    }

    /**
     * [openMainContainer] (with [intent]) with the app in the foreground, as a device has it once the
     * activity shows, so the lock state is known and the links that reach the app can open.
     */
    fun openMainContainerForLinks(intent: Intent? = null): MainActivity {
        setForeground(true)
        return openMainContainer(intent)
    }

    /**
     * Runs the main looper (and so the app's coroutines on Main) one task at a time until [done] or
     * [timeoutMs] of real time; an endless animation keeps posting frames, so [done] is checked after each.
     */
    fun runUntil(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            if (!looper.isIdle) {
                looper.runOneTask()
            } else {
                // nothing due: the app's time moves on in small steps while other threads work
                ShadowSystemClock.advanceBy(Duration.ofMillis(10))
                Thread.sleep(2)
            }
        }
        return done()
    }

    /** Whether [above], once laid out, ends above the top of [below] in their window: the screen shows one under the other. */
    fun standsAbove(above: View, below: View, timeoutMs: Long = 5_000): Boolean = runUntil(timeoutMs) { isAbove(above, below) }

    /** Runs the main looper until [appTimeMs] of the app's own time have passed (animations end). */
    fun runFor(appTimeMs: Long) {
        val start = SystemClock.uptimeMillis()
        runUntil { SystemClock.uptimeMillis() - start >= appTimeMs }
    }

    /**
     * The texts of the visible TextViews and Compose text nodes, in layout order. Compose measures
     * changed content when the view is drawn, and Robolectric draws nothing, so each Compose root
     * is measured first (a lazy list composes its rows only then), as a device's frame does.
     */
    fun screenTexts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        // Robolectric draws no frame, so what waits for one (a list's skeleton swap) gets its pre-draw.
        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        fun visit(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
            if (view is ViewRootForTest) view.measureAndLayoutForTest()
            if (view is ViewRootForTest) visitNode(view.semanticsOwner.unmergedRootSemanticsNode, out)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        visit(activity.window.decorView)
        return out
    }

    /** The shown TextView under [root] whose text is [text]. */
    fun findText(root: View, text: String): TextView? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else -> null
    }

    /** Whether [upper] is laid out and ends above the top of [lower] in their window. */
    fun isAbove(upper: View?, lower: View?): Boolean {
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        return upper != null && lower != null && upper.height > 0 && top(upper) + upper.height <= top(lower)
    }

    private fun visitNode(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) out += it.text }
        node.children.forEach { visitNode(it, out) }
    }

    /** Clicks the Compose node under [root] that shows [text] (or its nearest clickable parent); false when none shows it. */
    fun clickComposeText(activity: Activity, text: String, root: View = activity.window.decorView): Boolean {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull { find(it) }
        fun roots(view: View): List<ViewRootForTest> = (if (view is ViewRootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        var node = roots(root).firstNotNullOfOrNull {
            it.measureAndLayoutForTest() // as in screenTexts
            find(it.semanticsOwner.unmergedRootSemanticsNode)
        }
        while (node != null) {
            node.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick)?.action?.let { return it() }
            node = node.parent
        }
        return false
    }

    fun saveScreenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
