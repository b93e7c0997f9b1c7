/*
 * Turns navigator and event callbacks into Android intents and starts them from the held Context.
 * Most overrides pass a builder lambda to startIntent, which adds FLAG_ACTIVITY_NEW_TASK and hands
 * the intent to startActivitySafely with an error callback. Only openChat reports failures, as a
 * snackbar dispatched through ActionManager; the rest use the ignoring default. openPhone does not
 * use startIntent: it builds a share chooser, grants read access on the URI and calls
 * startActivity directly.
 */
package com.valvinex

import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.provider.CalendarContract
import android.provider.Settings
import android.webkit.MimeTypeMap
import com.valvinex.arch.managers.actions.ActionManager
import com.valvinex.arch.managers.actions.SnackbarAction
import com.valvinex.arch.managers.navigator.CalendarEvent
import com.valvinex.arch.managers.navigator.MapNavigator
import com.valvinex.base.domain.EventListener
import com.valvinex.base.extensions.toInstant
import com.valvinex.utils.extensions.startActivitySafely
import app.validation.PhoneNumber

internal class IntentLauncher(
    private val context: Context,
    private val actionsManager: ActionManager,
) : MapNavigator, EventListener {

    /**
     * ACTION_CALL with a tel: URI places the call itself, unlike the ACTION_DIAL used by openWeb.
     */
    override fun openUrl(phone: String) {
        startIntent(
            buildIntent = { callIntent(phone) },
        )
    }

    /**
     * The geo URI puts the coordinates and label in q: 55.75, 37.61 and Cafe give
     * geo:0,0?q=55.75,37.61(Cafe).
     */
    override fun showMap(lat: Double, lng: Double, name: String) {
        startIntent(
            buildIntent = { mapIntent(lat, lng, name) },
        )
    }

    /**
     * Shares the file at [uri] through a chooser and grants read access to the apps that resolve it.
     */
    override fun openPhone(uri: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))
            // Derived from the extension in the URI string, and null when no MIME type is known
            // for it.
            type = mimeTypeOf(uri)
        }

        // The grant flag on the chooser gives read access to whichever target is picked, and
        // NEW_TASK lets the launch come from a context that is not an Activity.
        val shareIntent = Intent.createChooser(sendIntent, context.getString(R.string.attach_title)).apply {
            flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TOP
            addFlags(FLAG_GRANT_READ_URI_PERMISSION)
        }

        // API 33 and above take ResolveInfoFlags, and older versions use the int-flag overload.
        val apps: List<ResolveInfo> = if (SDK_INT >= TIRAMISU) {
            context.packageManager.queryIntentActivities(
                sendIntent,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            )
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY)
        }
        // Each app that resolves the send intent gets read access to the uri explicitly, as well as
        // through the grant flag on the intent.
        for (app in apps) {
            context.grantUriPermission(app.activityInfo.packageName, Uri.parse(uri), FLAG_GRANT_READ_URI_PERMISSION)
        }

        context.startActivity(shareIntent)
    }

    /**
     * Opens this app's details screen in system settings.
     */
    override fun goBack() {
        startIntent { appSettingsIntent() }
    }

    /**
     * Forwards the number's value to openWeb, which opens the dialer.
     */
    override fun onEvent(phoneNumber: PhoneNumber) {
        openWeb(phoneNumber.value)
    }

    /**
     * Same VIEW intent as openChat, but failures are ignored here.
     */
    override fun openScreen(url: String) {
        startIntent(
            buildIntent = { browseIntent(url) },
        )
    }

    override fun openChat(url: String) {
        startIntent(
            onError = { showErrorSnackbar(it) },
            buildIntent = { viewUrlIntent(url) },
        )
    }

    /**
     * Shares plain text through a chooser that has no title.
     */
    override fun openDeeplink(text: String) {
        startIntent(
            buildIntent = { shareTextIntent(text) },
        )
    }

    override fun navigateToLocation(event: CalendarEvent) {
        startIntent(
            buildIntent = { calendarEventIntent(event) },
        )
    }

    /**
     * Launches the main activity of an email app.
     */
    override fun goToMain() {
        startIntent(
            buildIntent = { emailIntent() },
        )
    }

    /**
     * ACTION_DIAL only fills the dialer with the number, so the user still has to place the call.
     */
    override fun openWeb(phone: String) {
        startIntent(
            buildIntent = { dialIntent(phone) },
        )
    }

    /**
     * Shows a fixed generic error text, whatever the failure was.
     */
    private fun showErrorSnackbar(error: Throwable) {
        actionsManager.dispatch(SnackbarAction(textRes = app.resources.R.string.error_something_wrong))
    }

    private fun ignoreError(error: Throwable) {
        // ignore
    }



    /**
     * buildIntent runs before startActivitySafely, so an exception thrown while building the
     * intent is not passed to onError.
     */
    private fun startIntent(
        onError: (Throwable) -> Unit = { ignoreError(it) },
        buildIntent: () -> Intent
    ) {
        context.startActivitySafely(
            intent = buildIntent().addFlags(FLAG_ACTIVITY_NEW_TASK),
            onError = onError,
        )
    }

    private fun viewUrlIntent(url: String) = Intent(ACTION_VIEW).apply {
        data = Uri.parse(url)
    }

    private fun emailIntent() = Intent(Intent.ACTION_MAIN).apply {
        addCategory(Intent.CATEGORY_APP_EMAIL)
        // Assigning flags replaces any earlier ones; startIntent adds NEW_TASK afterwards, so both
        // CLEAR_TOP and NEW_TASK end up set.
        flags = FLAG_ACTIVITY_CLEAR_TOP
    }

    private fun mapIntent(lat: Double, lng: Double, name: String) =
        Intent(ACTION_VIEW, Uri.parse("geo:0,0?q=$lat,$lng($name)"))

    /**
     * Prefills the calendar's insert screen, turning begin and end times into epoch milliseconds.
     */
    private val CalendarEvent.intent: Intent
        get() {
            return Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.toInstant().toEpochMilliseconds())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.toInstant().toEpochMilliseconds())
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, eventLocation)
                .putExtra(CalendarContract.Events.AVAILABILITY, 0)
        }

    private fun mimeTypeOf(url: String): String? {
        return MimeTypeMap.getFileExtensionFromUrl(url)?.let { extension ->
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
    }

    private fun browseIntent(url: String) = Intent(ACTION_VIEW).apply {
        this.data = Uri.parse(url)
    }

    /**
     * The return inside apply leaves the function with the chooser, so startIntent receives and
     * flags the chooser, not the SEND intent.
     */
    private fun shareTextIntent(text: String): Intent {
        return Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
            val chooser = Intent.createChooser(this, null)
            chooser.addFlags(FLAG_ACTIVITY_NEW_TASK)
            return chooser
        }
    }

    private fun calendarEventIntent(it: CalendarEvent) = it.intent

    /**
     * The package: URI built from this app's own package name selects this app's details screen.
     */
    private fun appSettingsIntent() =
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${context.packageName}")
        ).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
        }

    private fun callIntent(phone: String) = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone"))

    private fun dialIntent(phone: String) = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
}
