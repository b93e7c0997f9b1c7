/*
 * Base activity that sets up font scaling, the splash screen, edge-to-edge layout and a blocking
 * loader dialog driven by DataLoader events. Loader events are filtered in onCreate and then
 * collected in lifecycleScope. Each true value creates and shows a dialog and blocks touches on
 * the activity window. Each false value restores touches and dismisses the dialog. Every launch or
 * new intent is pushed into newIntents for subclasses to collect.
 */
package com.valvinex.components

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.setViewTreeOnBackPressedDispatcherOwner
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.navigation.NavController
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.valvinex.arch.managers.loader.DataLoader
import com.valvinex.base.extensions.clearFragmentsState
import com.valvinex.base.utils.collect
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.android.ext.android.get
import theme.Styles

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Holds the loader dialog that is currently shown, or null while it is hidden.
     */
    private var progressDialog: AlertDialog? = null

    /**
     * Lazy, so the subclass's createNavController runs on first use and not while the base class
     * is being constructed.
     */
    protected val navController: NavController by lazy { createNavController() }

    protected val loader: DataLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<DataLoader>()
    }

    /**
     * With replay 1, a collector that subscribes late still receives the latest intent.
     */
    protected val newIntents = MutableSharedFlow<Intent>(replay = 1)

    override fun onSupportNavigateUp(): Boolean = navController.navigateUp() || super.onSupportNavigateUp()

    @Suppress("DEPRECATION")
    override fun attachBaseContext(newBase: Context?) {
        val configuration = newBase?.resources?.configuration

        // Slightly enlarged system font scales are reset to the default size
        configuration?.let {
            val fontScale = it.fontScale
            // For example, 1.1 becomes 1, while 1.15 and above, and anything at or below 1, stay
            // as they are.
            if (fontScale > 1f && fontScale < 1.15f) {
                it.fontScale = 1f
            }
        }

        // Applied before super.attachBaseContext, because an override configuration is only
        // accepted before the resources are first created.
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(newBase)
    }

    abstract fun createNavController(): NavController

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate for the splash screen to take effect.
        installSplashScreen()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        savedStateRegistry.clearFragmentsState()

        newIntents.tryEmit(intent)

        // A true value passes at once. A false value waits 300 ms and is dropped if a true arrives
        // in that time, so short gaps between loads do not flash the dialog. distinctUntilChanged
        // then stops a repeated true from creating a second dialog.
        loader.events
            .debounce { isLoading -> if (isLoading) 0L else 300L }
            .distinctUntilChanged()
            .collect(lifecycleScope) { isShow ->
                progressDialog = if (isShow) {
                    Styles.LOADER_DIALOG.let { navigationActions ->
                        AlertDialog.Builder(this@BaseActivity, navigationActions)
                            .setView(ComposeView(this).apply {
                                setContent { LoaderIndicator() }
                            })
                            .setCancelable(false)
                            .create()
                            .also {
                                it.window?.run {
                                    // The ComposeView inside the dialog needs these owners on the
                                    // dialog's decor view, and the dialog itself provides them.
                                    decorView.setViewTreeLifecycleOwner(it)
                                    decorView.setViewTreeOnBackPressedDispatcherOwner(it)
                                    decorView.setViewTreeSavedStateRegistryOwner(it)
                                }
                                // The dialog never takes focus and the screen below ignores touches while it is shown
                                it.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                                this@BaseActivity.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                                it.show()
                            }
                    }
                } else {
                    // Undoes the FLAG_NOT_TOUCHABLE set when the dialog was shown.
                    this@BaseActivity.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    progressDialog?.dismiss()
                    null
                }
            }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        newIntents.tryEmit(intent)
    }

    override fun onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving its activity's
        // window.
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroy()
    }
}
