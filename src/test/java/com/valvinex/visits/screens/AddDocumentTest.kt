package com.valvinex.visits.screens

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.core.content.FileProvider
import org.robolectric.Shadows.shadowOf
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.appbar.MaterialToolbar
import org.robolectric.shadows.ShadowDialog
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import backend.patientDocuments
import backend.visits
import com.valvinex.MainActivity
import com.valvinex.ApiResult
import com.valvinex.R
import com.valvinex.visits.data.DocumentsRepository
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.arch.managers.navigator.MedCardTab
import com.valvinex.components.dialogs.attach.AttachDialog
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import com.valvinex.visits.docs.add.VisitsAddDocTypeFragment
import com.valvinex.visits.docs.add.VisitsAddDocUploadingErrorFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/**
 * A file attached on the medical card goes through the add-document flow (visit, name, date,
 * type) to the backend, and the documents list then holds it.
 */
@RunWith(AppTestRunner::class)
class AddDocumentTest {
    private val backend = StandInBackend()
    private val pdf = byteArrayOf(37, 80, 68, 70, 45, 49)

    @Before
    fun setUp() {
        AppHarness.clearFileProviderCache()
        backend.start()
        AppHarness.signInAndLoadUser(backend)
    }

    @After
    fun tearDown() = backend.stop()

    private lateinit var activity: MainActivity
    private lateinit var main: NavHostFragment
    /** The NavHostFragment whose screens the test looks at: the app's, or the flow host's own. */
    private lateinit var host: NavHostFragment

    /** Waits until [destination] is current and its fragment shows its view. */
    private fun at(destination: Int) = AppHarness.runUntil {
        // Robolectric draws no frame: the pre-draw starts the postponed enter transition.
        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        val shown = host.childFragmentManager.primaryNavigationFragment
        host.navController.currentDestination?.id == destination && shown?.view != null &&
            shown.javaClass.name == (host.navController.currentDestination as FragmentNavigator.Destination).className
    }

    private fun shown(): Fragment = host.childFragmentManager.primaryNavigationFragment!!

    private fun click(id: Int) = shown().requireView().findViewById<View>(id)!!.performClick()

    /** The step shows [heading] and [word] on its [button], the heading laid out above the button. */
    private fun showsHeadingAbove(heading: String, button: Int, word: String) {
        assertTrue(AppHarness.screenTexts(activity).toString(), AppHarness.runUntil { AppHarness.screenTexts(activity).containsAll(listOf(heading, word)) })
        val top = { id: Int -> IntArray(2).also { shown().requireView().findViewById<View>(id)!!.getLocationInWindow(it) }[1] }
        val headingView = shown().requireView().findViewById<TextView>(R.id.subtitleText)!!
        assertEquals(heading, headingView.text.toString())
        // Once laid out, the heading ends above the button.
        assertTrue(AppHarness.runUntil { headingView.height > 0 && top(R.id.subtitleText) + headingView.height <= top(button) })
    }

    /** Attaches a file on the medical card's documents tab through the attach sheet and the file picker, and names it. */
    private fun attachAndFillIn(name: String) {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        host = main
        AppHarness.runUntil(30_000) { host.navController.currentDestination?.id != R.id.startFragment }
        GlobalContext.get().get<AppNavigator>().medCard(MedCardTab.DOCS)
        assertTrue(at(R.id.medicalCardFragment))
        click(R.id.fab)
        assertTrue(at(R.id.attach_flow_fragment))
        val sheet = { shown().childFragmentManager.fragments.filterIsInstance<AttachDialog>().singleOrNull() }
        assertTrue(AppHarness.runUntil { sheet()?.view != null })
        sheet()!!.binding.fileButton.performClick()
        // The system's file picker hands back a content URI.
        val file = File(activity.cacheDir, "temp/scan.pdf").apply { parentFile!!.mkdirs(); writeBytes(pdf) }
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(activity, "com.valvinex.fileprovider", file)))
        // The flow runs in its host, under the host's toolbar.
        assertTrue(at(R.id.visitsAddDocFlowFragment))
        host = shown().childFragmentManager.findFragmentById(R.id.visitsAddDocFlowContainer) as NavHostFragment
        // The patient's visits come first; the document is linked to none.
        assertTrue(at(R.id.visitsAddDocLinkVisitFragment))
        assertTrue(AppHarness.runUntil { shown().requireView().visibility == View.VISIBLE })
        // Each step shows its heading above its button's word.
        showsHeadingAbove("Выберите визит", R.id.retryButton, "Не привязывать")
        click(R.id.retryButton)
        assertTrue(at(R.id.visitsAddDocNameFragment))
        showsHeadingAbove("Название документа", R.id.submitButton, "Оставить название файла")
        shown().requireView().findViewById<EditText>(R.id.inputField)!!.setText(name)
        click(R.id.submitButton)
        assertTrue(at(R.id.visitsAddDocDateFragment))
        showsHeadingAbove("Дата документа", R.id.secondaryButton, "Далее")
        click(R.id.secondaryButton)
        assertTrue(at(R.id.visitsAddDocTypeFragment))
    }

    /** Chooses the type shown at [position] on the type screen. */
    private fun chooseType(position: Int) {
        val list = (shown() as VisitsAddDocTypeFragment).binding.list
        assertTrue("${list.adapter?.itemCount} " + AppHarness.screenTexts(activity), AppHarness.runUntil { AppHarness.screenTexts(activity); list.findViewHolderForAdapterPosition(position) != null })
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun aChosenTypeAndFileAreUploadedAndTheDocumentsListHoldsThem() {
        attachAndFillIn("Blood test")
        chooseType(0)
        assertTrue(at(R.id.visitsAddDocUploadingSuccessFragment))
        // The success step closes the flow by itself and the medical card shows again.
        host = main
        assertTrue(at(R.id.medicalCardFragment))
        val document = backend.patientDocuments.documents.single()
        assertEquals("Blood test", document.name)
        assertEquals(backend.patientDocuments.types.keys.first(), document.typeUuid)
        assertEquals(null, document.visitUuid)
        assertEquals("created", document.status)
        assertTrue(document.attachments.single().bytes.contentEquals(pdf))
        // The documents list, as the documents tab reads it, now holds it.
        val listed = runBlocking { GlobalContext.get().get<DocumentsRepository>().getDocuments(null) }
        assertEquals(listOf("Blood test"), (listed as ApiResult.Success).data.data.map { it.name })
    }

    @Test
    fun theToolbarsCloseAsksFirstAndAYesClosesTheFlowWithoutUploading() {
        attachAndFillIn("Blood test")
        val flow = main.childFragmentManager.primaryNavigationFragment!!
        val toolbar = flow.requireView().findViewById<MaterialToolbar>(R.id.toolbar)!!
        // Back goes to the step before; close asks whether to leave the flow.
        assertTrue(toolbar.navigationIcon != null)
        toolbar.menu.performIdentifierAction(R.id.action_close, 0)
        assertTrue(AppHarness.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(at(R.id.visitsAddDocTypeFragment))
        toolbar.menu.performIdentifierAction(R.id.action_close, 0)
        assertTrue(AppHarness.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host = main
        assertTrue(at(R.id.medicalCardFragment))
        assertTrue(backend.patientDocuments.documents.isEmpty())
    }

    @Test
    fun aCloseAnsweredNoIsNotAskedAgainWhenTheFlowShowsAgain() {
        attachAndFillIn("Blood test")
        main.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<MaterialToolbar>(R.id.toolbar)!!
            .menu.performIdentifierAction(R.id.action_close, 0)
        assertTrue(AppHarness.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // A link opens a visit over the flow; back shows the flow again, built anew.
        val flowHost = host
        host = main
        assertTrue(GlobalContext.get().get<DeeplinkHandler>().handleNow("valvinex://visit/${backend.visits[0].uuid}", DeeplinkSource.Other, false, null))
        assertTrue(AppHarness.runUntil { main.navController.currentDestination?.id != R.id.visitsAddDocFlowFragment })
        AppHarness.runFor(1_000)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(at(R.id.visitsAddDocFlowFragment))
        host = flowHost
        assertTrue(at(R.id.visitsAddDocTypeFragment))
        AppHarness.runFor(1_000)
        // The question answered before is not asked again.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun aFailedUploadShowsTheErrorScreenAndARetryUploadsOnce() {
        attachAndFillIn("")
        // The type is withdrawn on the backend after the list was shown: creating the document fails.
        val (type, title) = backend.patientDocuments.types.entries.first().toPair()
        backend.patientDocuments.types.remove(type)
        chooseType(0)
        assertTrue(at(R.id.visitsAddDocUploadingErrorFragment))
        val error = shown() as VisitsAddDocUploadingErrorFragment
        assertTrue(AppHarness.runUntil { "Unknown document type" in error.binding.text.text })
        assertTrue(backend.patientDocuments.documents.isEmpty())
        backend.patientDocuments.types[type] = title
        error.binding.buttonRetry.performClick()
        assertTrue(at(R.id.visitsAddDocUploadingSuccessFragment))
        // A blank name leaves the file's own name.
        assertEquals("scan.pdf", backend.patientDocuments.documents.single().name)
    }
}
