/*
 * Starts MainActivity against a local backend for each test and waits for the start navigation to
 * reach onboarding. It then drives the shared DialogHandlers. Each test registers a handler under
 * an id in one of the handler registries and asks the dialog manager to show something for that
 * id. It finds the fragment that opened, checks its texts and their vertical order, clicks a
 * button and checks what the handler received. The registry and the call are paired per test, for
 * example promptHandler with infoDialog and infoHandler with showWarning. The private helpers read
 * views directly instead of going through an assertion library.
 */
package com.valvinex.components.dialogs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.StandInBackend
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.arch.managers.navigator.AttachFileHandler
import com.valvinex.arch.managers.navigator.ChoiceHandler
import com.valvinex.arch.managers.navigator.DialogHandlers
import com.valvinex.arch.managers.navigator.DialogManagerBase
import com.valvinex.arch.managers.navigator.FileData
import com.valvinex.arch.managers.navigator.FlowGate
import com.valvinex.arch.managers.navigator.NavigationItem
import com.valvinex.arch.managers.navigator.TitleHolder
import com.valvinex.arch.managers.navigator.TitledItem
import com.valvinex.arch.managers.navigator.ValueSink
import com.valvinex.components.dialogs.attach.AttachDialog
import com.valvinex.components.dialogs.attach.AttachFilesFlowFragment
import com.valvinex.components.screens.ChoiceFragment
import com.valvinex.components.screens.InputFragment
import com.valvinex.onboarding.screens.OnboardingFragment
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.datetime.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNumberPicker

/**
 * DialogManager (AppNavigatorImpl) opens the generic dialogs and screens from the running app;
 * each shows what it was given and hands the user's choice to the handler registered for it.
 */
@RunWith(AppTestRunner::class)
class DialogManagerTest {
    private val backend = StandInBackend()
    /**
     * Set in setUp to the activity's nav host; tests look for opened dialogs and destinations
     * through it.
     */
    private lateinit var host: NavHostFragment
    /**
     * Set in setUp from Koin; every test registers its handlers here and makes its calls on it.
     */
    private lateinit var dialogs: DialogHandlers

    @Before
    fun setUp() {
        backend.start()
        AppHarness.useLocalBackend(ApplicationProvider.getApplicationContext<Application>())
        AppHarness.announceNetwork(ApplicationProvider.getApplicationContext<Application>())
        // Robolectric's setup() takes the activity through create, start and resume, so its nav
        // host exists right away.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        // Waits up to 30 s for onboarding, the destination several tests expect navigation to
        // return to; the result itself is not asserted here.
        AppHarness.runUntil(30_000) { host.navController.currentDestination?.id == R.id.onboardingFragment }
        // Resolved from the global Koin context with the type taken from the field.
        dialogs = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    /**
     * Waits until a fragment of type T has a view, then returns it; single() fails if none or more
     * than one is present, since the wait's result is not checked. The default manager is the nav
     * host's; nested dialogs pass their own.
     */
    private inline fun <reified T : Fragment> opened(manager: FragmentManager = host.childFragmentManager): T {
        AppHarness.runUntil { manager.fragments.any { it is T && it.view != null } }
        return manager.fragments.filterIsInstance<T>().single()
    }

    /**
     * Keeps only non-blank texts of TextViews that are themselves VISIBLE; a parent's visibility
     * is not checked, so children of a hidden group still count.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.visibility == View.VISIBLE }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search for the first TextView whose text equals the given one; runCatching
     * swallows the error from subtrees without a match so the search goes on, and the error
     * reaches the caller only when nothing matches. Plain texts such as a message are found this
     * way too, not only buttons.
     */
    private fun button(view: View, text: String): View =
        if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { runCatching { button(g.getChildAt(it), text) }.getOrNull() } }
            ?: error("no $text")

    /** Once laid out, [upper] ends above [lower] in the window. */
    private fun assertAbove(upper: View, lower: View) {
        // Index 1 of getLocationInWindow is the view's top edge in window pixels.
        val top = { v: View -> IntArray(2).also(v::getLocationInWindow)[1] }
        // Waits until upper is laid out and its bottom does not pass lower's top; for example,
        // upper at 100 with height 40 passes when lower's top is 140 or more.
        assertTrue(AppHarness.runUntil { upper.height > 0 && top(upper) + upper.height <= top(lower) })
    }

    @Test
    fun successScreenShowsItsTextsAndRunsTheHandlerOnItsButton() {
        // Counts the handler's calls; the lambda is registered under "success" in
        // fullScreenHandler.
        var done = 0
        dialogs.fullScreenHandler.register("success", { done++ }, null)

        dialogs.success("Saved", "All is well", 0, "Fine", null, null, "success")
        opened<com.valvinex.components.screens.SuccessFragment>()
        val activity = host.requireActivity()
        // The success screen's texts are read through screenTexts and its button clicked through
        // clickComposeText, since button() only searches TextViews.
        assertTrue(AppHarness.runUntil { AppHarness.screenTexts(activity).containsAll(listOf("Saved", "All is well", "Fine")) })

        assertTrue(AppHarness.clickComposeText(activity, "Fine"))
        // Exactly one call, so a handler run twice would fail.
        assertTrue(AppHarness.runUntil { done == 1 })
    }

    @Test
    fun infoDialogShowsItsTextsAndResetsTheGateOnOk() {
        // Counts reset() calls; isAllowed always answers false.
        var reset = 0
        dialogs.promptHandler.register("gate", object : FlowGate {
            override fun isAllowed() = false
            override fun reset() { reset++ }
        }, null)

        (dialogs as DialogManagerBase).infoDialog(title = "Title", message = "Message", buttonText = "Fine", id = "gate")
        // infoDialog is declared on DialogManagerBase, so the call above casts the injected
        // DialogHandlers to it.
        val dialog = opened<InfoDialog>()

        assertTrue(texts(dialog.requireView()).containsAll(listOf("Title", "Message", "Fine")))
        // The message must sit above the button.
        assertAbove(button(dialog.requireView(), "Message"), button(dialog.requireView(), "Fine"))
        // Not cancelable, so back presses and outside touches do not close it; only its button
        // does.
        assertEquals(false, dialog.isCancelable)
        button(dialog.requireView(), "Fine").performClick()
        AppHarness.runUntil { reset == 1 }
        // After waiting, exactly one reset is required, so a second call would fail.
        assertEquals(1, reset)
    }

    @Test
    fun promptDialogHandsThePayloadToTheSinkOfTheClickedButton() {
        // Records which callback ran and what it received; onError is labelled "primary" and
        // onNext "secondary".
        val calls = mutableListOf<Pair<String, Any?>>()
        dialogs.errorHandler.register("prompt", object : ValueSink {
            override fun onComplete(value: Any?) { calls += "complete" to value }
            override fun onError(error: Any?) { calls += "primary" to error }
            override fun onNext(value: Any?) { calls += "secondary" to value }
        }, null)

        (dialogs as DialogManagerBase).promptDialog(title = "Leave?", message = "Unsaved", positiveLabel = "Yes", negativeLabel = "No", data = 42, tag = "prompt")
        // 42 is the payload the dialog is expected to hand to the sink unchanged.
        val dialog = opened<PromptDialog>()
        assertTrue(texts(dialog.requireView()).containsAll(listOf("Leave?", "Unsaved", "Yes", "No")))
        assertAbove(button(dialog.requireView(), "Unsaved"), button(dialog.requireView(), "No"))

        button(dialog.requireView(), "No").performClick()
        AppHarness.runUntil { calls.isNotEmpty() }
        // "No" leads to exactly one onNext carrying 42, with neither onComplete nor onError.
        assertEquals(listOf("secondary" to 42), calls)
    }

    @Test
    fun choiceDialogBindsThePickedItem() {
        // an id whose handler is gone (as after the process was restored) closes the sheet
        dialogs.showWarning("gone")
        // A condition that never holds makes runUntil spend its full 1 s, giving a sheet time to
        // appear for the unregistered id before the check that none did.
        AppHarness.runUntil(1_000) { false }
        assertTrue(host.childFragmentManager.fragments.none { it is ChoiceDialog })

        val picked = mutableListOf<String>()
        val item = object : TitledItem { override fun getTitle() = "Second" }
        // Registered in infoHandler under "choice"; bind records the title of each item it
        // receives.
        dialogs.infoHandler.register("choice", object : NavigationItem {
            override fun getChildren(): List<TitledItem> = emptyList()
            override fun getId() = "choice"
            override fun getItems(): List<TitledItem> = listOf(object : TitledItem { override fun getTitle() = "First" }, item)
            override fun getPriorityTitle(): String? = null
            override fun getSubtitle() = "Pick one"
            override fun getTitle() = "Choose"
            override fun bind(titledItem: TitledItem) { picked += titledItem.title }
            override fun isSelected() = true
        }, null)

        dialogs.showWarning("choice")
        val dialog = opened<ChoiceDialog>()
        assertTrue(texts(dialog.requireView()).containsAll(listOf("Choose", "Pick one", "First", "Second")))
        // The subtitle must sit above the first item.
        assertAbove(button(dialog.requireView(), "Pick one"), button(dialog.requireView(), "First"))

        button(dialog.requireView(), "Second").performClick()
        AppHarness.runUntil { picked.isNotEmpty() }
        // Clicking "Second" binds exactly that item, once.
        assertEquals(listOf("Second"), picked)
        // The sheet then closes on its own.
        assertTrue(AppHarness.runUntil { host.childFragmentManager.fragments.none { it is ChoiceDialog } })
    }

    @Test
    fun choiceScreenClosesWhenTheHandlerSaysSo() {
        dialogs.showLoading("gone")
        AppHarness.runUntil(1_000) { false }
        // An unregistered id given to showLoading leaves navigation on onboarding.
        assertEquals(R.id.onboardingFragment, host.navController.currentDestination?.id)

        val answers = mutableListOf<String>()
        // resolveAction records every answer; "Yes" closes the screen and any other answer does
        // nothing.
        dialogs.toastHandler.register("screen", object : ChoiceHandler {
            override val title = "Survey"
            override val message = "Did you book?"
            override val actionText: String? = null
            override val choices = listOf("Yes", "No").map { t -> object : TitleHolder { override fun getTitle() = t } }
            override fun resolveAction(titleHolder: TitleHolder): ChoiceHandler.Action {
                answers += titleHolder.title
                return if (titleHolder.title == "Yes") ChoiceHandler.Action.CloseScreen else ChoiceHandler.Action.Nothing
            }
        }, null)

        dialogs.showLoading("screen")
        // showLoading with a registered ChoiceHandler id navigates to choiceFragment.
        AppHarness.runUntil { host.navController.currentDestination?.id == R.id.choiceFragment }
        val screen = opened<ChoiceFragment>().requireView()
        assertTrue(texts(screen).containsAll(listOf("Did you book?", "Yes", "No")))

        button(screen, "No").performClick()
        // Checked right after the click, with no wait: the Nothing action keeps the screen.
        assertEquals(R.id.choiceFragment, host.navController.currentDestination?.id)
        button(screen, "Yes").performClick()
        AppHarness.runUntil { host.navController.currentDestination?.id != R.id.choiceFragment }
        assertEquals(listOf("No", "Yes"), answers)
        // Both answers reach the handler in click order, and closing the screen returns to
        // onboarding.
        assertEquals(R.id.onboardingFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun inputScreenHandsTheTypedTextToItsHandler() {
        val answers = mutableListOf<String>()
        // A lambda taking a String, registered in progressHandler under "input".
        dialogs.progressHandler.register("input", { text: String -> answers += text }, null)

        // Arguments: title, hint, button text and id.
        dialogs.showConfirm("Comment", "Your comment", "Send", "input")
        AppHarness.runUntil { host.navController.currentDestination?.id == R.id.inputFragment }
        val screen = opened<InputFragment>()
        assertTrue(texts(screen.requireView()).containsAll(listOf("Comment", "Send")))
        // "Your comment" is the input's hint, not its text, so texts() cannot see it; it is read
        // from the hint directly.
        assertEquals("Your comment", screen.binding.inputView.input.hint.toString())

        screen.binding.inputView.input.setText("Ring twice")
        button(screen.requireView(), "Send").performClick()
        AppHarness.runUntil { answers.isNotEmpty() }
        assertEquals(listOf("Ring twice"), answers)
        // After sending, the input screen closes back to onboarding.
        assertEquals(R.id.onboardingFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun attachSheetRefusesAFileOfUnknownTypeAndCloses() {
        // Records every event in order: the chosen method, any attached file, and any error.
        val events = mutableListOf<Any>()
        dialogs.bottomSheetHandler.register("attach", object : AttachFileHandler {
            override fun onAttachMethodSelected(attachMethod: AttachFileHandler.AttachMethod, buttonText: String) { events += attachMethod }
            override fun onFileAttached(fileData: FileData, attachMethod: AttachFileHandler.AttachMethod) { events += fileData }
            override fun onAttachError(error: AttachFileHandler.Error) { events += error }
        }, null)

        (dialogs as DialogManagerBase).showAttachFileDialog("attach")
        // The flow fragment holds the sheet in its own child manager, searched in the next step.
        val flow = opened<AttachFilesFlowFragment>()
        AppHarness.runUntil { flow.childFragmentManager.fragments.any { it is AttachDialog && it.view != null } }
        val sheet = flow.childFragmentManager.fragments.filterIsInstance<AttachDialog>().single().requireView()
        // Labels in order camera, picture, file; index 2 below is the file option.
        val labels = listOf(R.string.attach_camera, R.string.attach_picture, R.string.attach_file).map { flow.getString(it) }
        assertTrue(texts(sheet).containsAll(labels))

        button(sheet, labels[2]).performClick()
        val activity = Shadows.shadowOf(host.requireActivity())
        // Robolectric records the activity started for a result, and the test answers it in place
        // of a file picker.
        val picker = activity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        // The returned uri is a content uri of no known type, so the flow reports
        // RestrictedFilesSelected instead of a FileData.
        activity.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://nowhere/file")))
        AppHarness.runUntil { host.childFragmentManager.fragments.none { it is AttachFilesFlowFragment } }
        // The chosen method comes first, then the error; no FileData was attached.
        assertEquals(listOf(AttachFileHandler.AttachMethod.FILE, AttachFileHandler.Error.RestrictedFilesSelected), events)
        assertEquals(R.id.onboardingFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun permissionDeniedSheetShowsOnlyWhenDeniedForever() {
        // Waits for onboarding to be resumed, since the permission handler is created from that
        // fragment.
        AppHarness.runUntil { host.childFragmentManager.fragments.any { it is OnboardingFragment && it.isResumed } }
        val fragment = host.childFragmentManager.fragments.first { it is OnboardingFragment }
        var denials = 0
        // a call screen hands its icon in the fourth place
        val handler = fragment.create(false, null, R.string.notification_permission_message, R.drawable.ic_call_microphone_on) { denials++ }

        // With false the denial callback runs, but no sheet appears within the 1 s that follows.
        handler.putBoolean("android.permission.CAMERA", false)
        AppHarness.runUntil(1_000) { false }
        assertEquals(1, denials)
        assertTrue(fragment.childFragmentManager.fragments.none { it is PermissionDeniedDialog })

        handler.putBoolean("android.permission.CAMERA", true)
        // With true a sheet opens in the fragment's own child manager, and the callback runs a
        // second time.
        val sheet = opened<PermissionDeniedDialog>(fragment.childFragmentManager)
        assertEquals(2, denials)
        // the handler's message is the sheet's text, above the default cancel and settings buttons
        val expected = fragment.getString(R.string.notification_permission_message) + "\n\n" +
            fragment.getString(R.string.permission_denied_forever_message)
        val view = sheet.requireView()
        val cancel = button(view, fragment.getString(R.string.permission_denied_cancel))
        assertAbove(button(view, expected), cancel)
        // Vertical order: the text, then cancel, then the settings button.
        assertAbove(cancel, button(view, fragment.getString(R.string.permission_denied_forever_button)))
        // Not cancelable, and the handler's icon is shown in the sheet's image view.
        assertEquals(false, sheet.isCancelable)
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(R.id.image)?.visibility)
    }

    @Test
    fun permissionDeniedSheetHandsItsButtonToTheScreenThatAsked() {
        (dialogs as DialogManagerBase).showAttachFileDialog("attach")
        val flow = opened<AttachFilesFlowFragment>()
        // create() with no arguments gives the attach flow's own permission handler; true reports
        // a denial that cannot be asked again.
        flow.create().putBoolean("android.permission.CAMERA", true)
        // The sheet may open in the flow's manager or in the nav host's, so both are searched;
        // single() requires exactly one across them.
        val managers = listOf(flow.childFragmentManager, host.childFragmentManager)
        AppHarness.runUntil { managers.any { m -> m.fragments.any { it is PermissionDeniedDialog && it.view != null } } }
        val sheet = managers.flatMap { it.fragments }.filterIsInstance<PermissionDeniedDialog>().single()

        // the attach flow is the sheet's listener: its cancel ends the flow
        button(sheet.requireView(), flow.getString(R.string.permission_denied_cancel)).performClick()
        assertTrue(AppHarness.runUntil { host.childFragmentManager.fragments.none { it is AttachFilesFlowFragment } })
    }

    /** Hosts the date picker the way the registration and passport screens do. */
    class DateHost : Fragment(), DatePickerDialog.OnDateSelectedListener {
        /**
         * Records every date the picker hands over.
         */
        val dates = mutableListOf<LocalDate>()
        override fun onDateSet(date: LocalDate) { dates += date }
    }

    @Test
    fun datePickerKeepsTheChoiceWithinItsBounds() {
        val activity = host.requireActivity()
        val dateHost = DateHost()
        // Added without a container, so it has no view; it serves only as the picker's parent
        // fragment, where onDateSet is expected to arrive.
        activity.supportFragmentManager.beginTransaction().add(dateHost, "dates").commitNow()

        // The value is 29 February 2020, bounded by 10 February and 5 March 2020.
        DatePickerDialog.show(dateHost.childFragmentManager, "Birth date", value = LocalDate(2020, 2, 29),
            minValue = LocalDate(2020, 2, 10), maxValue = LocalDate(2020, 3, 5))
        AppHarness.runUntil { dateHost.childFragmentManager.fragments.any { it is DatePickerDialog && it.view != null } }
        val view = dateHost.childFragmentManager.fragments.filterIsInstance<DatePickerDialog>().single().requireView()
        val day = view.requireViewById<NumberPicker>(R.id.day_picker)
        assertTrue(texts(view).contains("Birth date"))
        // Only February 10th to 29th of 2020 can be combined with the 29th inside the bounds.
        assertEquals(10 to 29, day.minValue to day.maxValue)
        // The day stays on the given 29th.
        assertEquals(29, day.value)
        // A maxValue of 0 leaves a single month: only February keeps the 29th inside the bounds,
        // since March ends them on the 5th.
        assertEquals(0, view.requireViewById<NumberPicker>(R.id.month_picker).maxValue)
        // Only 2020 is offered, the one year inside the bounds.
        assertEquals(listOf("2020"), view.requireViewById<NumberPicker>(R.id.year_picker).displayedValues.toList())

        button(view, activity.getString(R.string.date_picker_save)).performClick()
        AppHarness.runUntil { dateHost.dates.isNotEmpty() }
        // Saving without a change hands over the given date unchanged.
        assertEquals(listOf(LocalDate(2020, 2, 29)), dateHost.dates)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun datePickerOffersEveryYearAgainWhenTheDayLeavesTheLeapDay() {
        val dateHost = DateHost()
        host.requireActivity().supportFragmentManager.beginTransaction().add(dateHost, "dates").commitNow()
        // With day 29 of February, only leap years within 2010–2023 are offered: 2012, 2016 and
        // 2020.
        DatePickerDialog.show(dateHost.childFragmentManager, "Birth date", value = LocalDate(2020, 2, 29),
            minValue = LocalDate(2010, 1, 1), maxValue = LocalDate(2023, 12, 31))
        AppHarness.runUntil { dateHost.childFragmentManager.fragments.any { it is DatePickerDialog && it.view != null } }
        val view = dateHost.childFragmentManager.fragments.filterIsInstance<DatePickerDialog>().single().requireView()
        val day = view.requireViewById<NumberPicker>(R.id.day_picker)
        val year = view.requireViewById<NumberPicker>(R.id.year_picker)
        assertEquals(listOf("2012", "2016", "2020"), year.displayedValues.toList())

        day.value = 28
        // Setting value in code does not fire the listener, so the shadow's listener is called by
        // hand with old value 29 and new value 28.
        Shadow.extract<ShadowNumberPicker>(day).onValueChangeListener.onValueChange(day, 29, 28)
        // Day 28 exists in every February, so all fourteen years from 2010 to 2023 are offered
        // again.
        assertEquals((2010..2023).map { it.toString() }, year.displayedValues.toList())
        // year.value is an index into displayedValues, and after the list grows it still points at
        // 2020.
        assertEquals("2020", year.displayedValues[year.value])
    }
}
