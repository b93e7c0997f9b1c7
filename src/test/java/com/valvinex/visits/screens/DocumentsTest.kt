/*
 * Drives the medical card's documents tab through MainActivity on Robolectric, against a locally
 * started backend. setUp signs in, loads the user and puts one document with one attachment
 * straight into the backend's state. Each test opens the tab through the app navigator, then finds
 * the DocumentsFragment nested two fragment managers below MedicalCardFragment and acts on its
 * list rows or context menu. Checks wait with AppHarness.runUntil for the screen or the backend to
 * catch up. They compare what is shown or started against the seeded document, whose fields the
 * app's backend calls change in place.
 */
package com.valvinex.visits.screens

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.valvinex.adapterdelegate.CompositePagingAdapter
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import backend.PatientDocumentsState
import backend.StandInBackend
import backend.patientDocuments
import backend.visits
import com.valvinex.MainActivity
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.R
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.arch.managers.navigator.MedCardTab
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import com.valvinex.visits.screens.medcard.MedicalCardFragment
import com.valvinex.visits.screens.medcard.documents.DocumentsFragment
import com.valvinex.visits.screens.medcard.documents.DocumentsViewModel
import com.valvinex.visits.screens.medcard.documents.RenameDocumentFragment
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext

/**
 * The medical card's documents tab lists the patient's documents; a row's long press offers
 * to rename, delete (on the backend) and share them, and a tap opens the file's preview.
 */
@RunWith(AppTestRunner::class)
class DocumentsTest {
    private val backend = StandInBackend()
    /**
     * The seeded document object. setUp adds this same object to the backend's list, so the rename
     * test can read the backend's change through it.
     */
    private lateinit var document: PatientDocumentsState.Document

    @Before
    fun setUp() {
        AppHarness.clearFileProviderCache()
        backend.start()
        AppHarness.signIn(backend)
        // The user's features name the documents' URL.
        runBlocking { GlobalContext.get().get<LoadUserUseCase>().invoke() }
        val patientDocuments = backend.patientDocuments
        // The document gets the first type the backend offers and is linked to the last visit,
        // whose clinic the list shows. Its status is set to created because a document that is
        // only a draft is not listed. Its single attachment supplies the bytes the share test
        // compares.
        document = PatientDocumentsState.Document(UUID.randomUUID().toString(), "Blood test", LocalDate.of(2026, 3, 5), patientDocuments.types.keys.first(), backend.visits.last().uuid)
            .apply { status = "created"; attachments += PatientDocumentsState.Attachment(UUID.randomUUID().toString(), "application/pdf", "scan.pdf", byteArrayOf(37, 80, 68, 70)) }
        // Added straight to the backend's state, so no upload flow runs before the tab opens.
        patientDocuments.documents += document
    }

    @After
    fun tearDown() = backend.stop()

    /** Opens the medical card on its documents tab, as the app's navigator does. */
    private fun openDocuments(): Pair<MainActivity, DocumentsFragment> {
        // The navigator call moves the main host to the medical card. The tabs live one level down
        // in each MedicalCardFragment's child fragments and one more level in theirs, which is
        // what tabs() walks.
        val (activity, host) = AppHarness.startMainActivity()
        GlobalContext.get().get<AppNavigator>().medCard(MedCardTab.DOCS)
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.medicalCardFragment })
        fun tabs(): List<Fragment> = host.childFragmentManager.fragments.filterIsInstance<MedicalCardFragment>()
            .flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }
        // Waits until a DocumentsFragment exists among them, showing the screen's texts on
        // failure; single() then requires exactly one.
        assertTrue(AppHarness.screenTexts(activity).toString(), AppHarness.runUntil { tabs().any { it is DocumentsFragment } })
        return activity to tabs().filterIsInstance<DocumentsFragment>().single()
    }

    /**
     * The view model is scoped to the medical card graph's back-stack entry. Asking with that
     * owner returns the instance the tab already uses, so counts read here match what the screen
     * holds.
     */
    private fun DocumentsFragment.documentsViewModel(): DocumentsViewModel =
        getViewModel(ownerProducer = { findNavController().getBackStackEntry(R.id.medical_card_graph) })

    /** The list's row that shows [text]. */
    private fun DocumentsFragment.row(text: String): View {
        // A view matches when it is a TextView with exactly this text, or a group with any
        // descendant that matches. The search is recursive and needs the whole text, not a part of
        // it.
        fun View.shows(): Boolean = this is TextView && this.text.toString() == text ||
            this is ViewGroup && (0 until childCount).any { getChildAt(it).shows() }
        val list = binding.container.recyclerView
        // Only the list's attached children are searched, so the row must be on screen; single()
        // fails on zero or several matching rows.
        return (0 until list.childCount).map { list.getChildAt(it) }.single { it.shows() }
    }

    /** Long-presses the document's row and picks [title] in the context menu that it shows. */
    private fun DocumentsFragment.chooseInMenu(title: String) {
        assertTrue(row("Blood test").performLongClick())
        // The row's context menu is a framework AlertDialog, unlike the AppCompat dialog used for
        // the delete confirmation.
        assertTrue(AppHarness.runUntil { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true })
        val menu = (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView
        // The item is found by its MenuItem title, so the test works whatever the menu's order.
        menu.performItemClick(null, (0 until menu.adapter.count).single { (menu.adapter.getItem(it) as MenuItem).title == title }, 0)
    }

    @Test
    fun aTapOnTheRowOpensThePdfPreview() {
        val (activity, documents) = openDocuments()
        assertTrue(AppHarness.runUntil { "Blood test" in AppHarness.screenTexts(activity) })
        documents.row("Blood test").performClick()
        val host = AppHarness.mainHost(activity)
        // The preview is a destination of the main host, not of the tab, so the test waits on that
        // host's controller.
        assertTrue(AppHarness.runUntil(30_000) { host.navController.currentDestination?.id == R.id.pdfPreviewFragment })
    }

    /** A row scrolled out of sight waits in the list's cache; scrolled back, without a new bind, a tap still opens it. */
    @Test
    fun aRowScrolledAwayAndBackStillOpensOnATap() {
        // Twenty more documents make the list long enough to scroll the seeded row out of view.
        // They are dated earlier, carry the same type, link to no visit, and are set to created so
        // they are listed.
        repeat(20) { backend.patientDocuments.documents += PatientDocumentsState.Document(UUID.randomUUID().toString(), "Scan $it", LocalDate.of(2026, 1, 5), document.typeUuid, null).apply { status = "created" } }
        val (activity, documents) = openDocuments()
        assertTrue(AppHarness.runUntil { "Blood test" in AppHarness.screenTexts(activity) })
        val list = documents.binding.container.recyclerView
        val row = documents.row("Blood test")
        // One pixel past the row's bottom, measured in the list's coordinates, moves it fully
        // above the list's top. For example, a bottom of 120 gives a scroll of 121, which detaches
        // the row; scrolling back the same distance returns it.
        val distance = row.bottom + 1
        list.scrollBy(0, distance)
        assertTrue(AppHarness.runUntil { !row.isAttachedToWindow })
        list.scrollBy(0, -distance)
        assertTrue(AppHarness.runUntil { row.isAttachedToWindow })
        // The very same View object is clicked, so the tap must still work on a row that came back
        // without being bound again.
        assertTrue(row.performClick())
        assertTrue(AppHarness.runUntil(30_000) { AppHarness.mainHost(activity).navController.currentDestination?.id == R.id.pdfPreviewFragment })
    }

    @Test
    fun shareInTheRowsMenuHandsTheDownloadedFileToTheChooser() {
        val (activity, documents) = openDocuments()
        assertTrue(AppHarness.runUntil { "Blood test" in AppHarness.screenTexts(activity) })
        documents.chooseInMenu("Поделиться")
        val app = shadowOf(activity.application)
        // The chooser is started through the application, so its shadow records it. Peek leaves
        // the intent queued for the next line to take.
        assertTrue(AppHarness.runUntil(30_000) { app.peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER })
        // The chooser wraps the SEND intent in EXTRA_INTENT, and that intent's EXTRA_STREAM holds
        // the URI of the downloaded copy.
        val send = app.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val file = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // Reading that URI through the content resolver must give exactly the seeded attachment's
        // bytes.
        assertTrue(activity.contentResolver.openInputStream(file)!!.use { it.readBytes() }.contentEquals(document.attachments.single().bytes))
    }

    /** Scrolling the list down shrinks the medical card's add-document button; scrolling back up extends it. */
    @Test
    fun scrollingTheListDownShrinksTheAddButtonAndBackUpExtendsIt() {
        val (_, documents) = openDocuments()
        // The button belongs to the medical card, two parent fragments above the tab.
        val fab = documents.requireParentFragment().requireParentFragment().requireView().findViewById<ExtendedFloatingActionButton>(R.id.fab)!!
        val list = documents.binding.container.recyclerView
        // Starts a touch nested scroll, reports dy as distance the list consumed, and stops it.
        // Listeners then see a downward scroll for a positive dy and an upward one for a negative
        // dy, without the list's content moving.
        fun scroll(dy: Int) {
            list.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
            list.dispatchNestedScroll(0, dy, 0, 0, null, ViewCompat.TYPE_TOUCH, IntArray(2))
            list.stopNestedScroll(ViewCompat.TYPE_TOUCH)
        }
        scroll(40)
        assertTrue(AppHarness.runUntil { !fab.isExtended })
        scroll(-40)
        assertTrue(AppHarness.runUntil { fab.isExtended })
    }

    @Test
    fun theDocumentsTabListsThePatientsDocumentsUnderTheirDate() {
        val (activity, documents) = openDocuments()
        assertTrue(AppHarness.screenTexts(activity).toString(), AppHarness.runUntil { "Blood test" in AppHarness.screenTexts(activity) })
        val texts = AppHarness.screenTexts(activity)
        // The date heading, then the document: its type and, after the chevron, its visit's clinic.
        assertTrue(texts.toString(), "5" in texts[texts.indexOf("Blood test") - 1])
        // The subtitle starts with the type's title text followed by a separator, and ends with
        // the linked visit's clinic title.
        assertTrue(texts.any { it.startsWith("Test results#") && it.endsWith(backend.visits.last().clinicTitle) })
        // The document's name stands above its type and clinic.
        val row = documents.row("Blood test")
        // Title above subtitle is checked only once layout has given the views their positions,
        // hence the wait.
        assertTrue(AppHarness.runUntil { AppHarness.isAbove(row.findViewById<View>(R.id.itemTitle), row.findViewById<View>(R.id.itemSubtitle)) })
    }

    @Test
    fun aRenameOnItsScreenReachesTheBackendAndTheList() {
        val (activity, documents) = openDocuments()
        assertTrue(AppHarness.runUntil { "Blood test" in AppHarness.screenTexts(activity) })
        documents.chooseInMenu("Переименовать")
        // The rename screen opens in the main host, over the medical card, not inside the tab's
        // own fragments.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        assertTrue(AppHarness.runUntil { host.childFragmentManager.fragments.any { it is RenameDocumentFragment } })
        val rename = host.childFragmentManager.fragments.filterIsInstance<RenameDocumentFragment>().single()
        assertEquals("Переименовать", rename.binding.appBarLayout.toolbar.title)
        rename.binding.input.input.setText("Blood test, March")
        rename.binding.buttonSave.performClick()
        // The backend's stored object, the one setUp seeded, carries the new name once the save
        // call completes.
        assertTrue(AppHarness.runUntil { document.name == "Blood test, March" })
        // Popping back returns to the tab, whose list must then show the new name without a manual
        // refresh.
        host.navController.popBackStack()
        assertTrue(AppHarness.runUntil { "Blood test, March" in AppHarness.screenTexts(activity) })
    }

    @Test
    fun aConfirmedDeleteRemovesTheDocumentFromTheBackendTheListAndTheCount() {
        val (activity, documents) = openDocuments()
        assertTrue(AppHarness.runUntil { "Blood test" in AppHarness.screenTexts(activity) })
        val viewModel = documents.documentsViewModel()
        // Before the delete, the view model counts the single seeded document.
        assertEquals(1, runBlocking { viewModel.getMedicalCardParams().count })
        // The list adapter is a ConcatAdapter holding exactly one CompositePagingAdapter. Its
        // emptyState is collected on the activity's scope into empty, where null means nothing has
        // been emitted yet.
        val paging = (documents.binding.container.recyclerView.adapter as ConcatAdapter).adapters.filterIsInstance<CompositePagingAdapter>().single()
        var empty: Boolean? = null
        activity.lifecycleScope.launch { paging.emptyState.collect { empty = it } }
        documents.chooseInMenu("Удалить")
        // The confirmation is the AppCompat AlertDialog, and its positive button confirms the
        // delete.
        assertTrue(AppHarness.runUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until both the backend and the screen have lost the document.
        assertTrue(AppHarness.runUntil { backend.patientDocuments.documents.isEmpty() && "Blood test" !in AppHarness.screenTexts(activity) })
        // Read again from the view model, the count drops to zero.
        assertEquals(0, runBlocking { viewModel.getMedicalCardParams().count })
        // the page update that emptied the list makes it count as empty
        assertTrue(AppHarness.runUntil { empty == true })
    }
}
