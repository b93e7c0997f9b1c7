package com.valvinex.visits.screens

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import backend.P13State
import backend.StandInBackend
import backend.p13
import backend.visits
import com.valvinex.MainActivity
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.R
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.arch.managers.navigator.MedCardTab
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import com.valvinex.visits.screens.medcard.MedicalCardFragment
import androidx.recyclerview.widget.ConcatAdapter
import com.valvinex.adapterdelegate.CompositePagingAdapter
import com.valvinex.visits.screens.medcard.documents.DocumentData
import com.valvinex.visits.screens.medcard.documents.DocumentItemDelegate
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
 * J52: the medical card's documents tab lists the patient's documents, and renames and deletes
 * them on the backend.
 */
@RunWith(AppTestRunner::class)
class DocumentsTest {
    private val backend = StandInBackend()
    private lateinit var document: P13State.Document

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signIn(backend)
        // The user's features name the documents' URL.
        runBlocking { GlobalContext.get().get<LoadUserUseCase>().invoke() }
        val p13 = backend.p13
        document = P13State.Document(UUID.randomUUID().toString(), "Blood test", LocalDate.of(2026, 3, 5), p13.types.keys.first(), backend.visits.last().uuid)
            .apply { status = "created"; attachments += P13State.Attachment(UUID.randomUUID().toString(), "application/pdf", "scan.pdf", byteArrayOf(37, 80, 68, 70)) }
        p13.documents += document
    }

    @After
    fun tearDown() = backend.stop()

    /** Opens the medical card on its documents tab, as the app's navigator does. */
    private fun openDocuments(): Pair<MainActivity, DocumentsFragment> {
        val (activity, host) = AppHarness.startMainActivity()
        GlobalContext.get().get<AppNavigator>().medCard(MedCardTab.DOCS)
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.medicalCardFragment })
        fun tabs(): List<Fragment> = host.childFragmentManager.fragments.filterIsInstance<MedicalCardFragment>()
            .flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }
        assertTrue(AppHarness.screenTexts(activity).toString(), AppHarness.runUntil { tabs().any { it is DocumentsFragment } })
        return activity to tabs().filterIsInstance<DocumentsFragment>().single()
    }

    private fun DocumentsFragment.documentsViewModel(): DocumentsViewModel =
        getViewModel(ownerProducer = { findNavController().getBackStackEntry(R.id.medical_card_graph) })

    private fun DocumentsFragment.shownDocument(): DocumentData =
        (binding.container.recyclerView.adapter as ConcatAdapter).adapters.filterIsInstance<CompositePagingAdapter>()
            .single().snapshot().items.filterIsInstance<DocumentItemDelegate>().single().documentData

    /** Scrolling the list down shrinks the medical card's add-document button; scrolling back up extends it. */
    @Test
    fun scrollingTheListDownShrinksTheAddButtonAndBackUpExtendsIt() {
        val (_, documents) = openDocuments()
        val fab = documents.requireParentFragment().requireParentFragment().requireView().findViewById<ExtendedFloatingActionButton>(R.id.fab)!!
        val list = documents.binding.container.recyclerView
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
        val (activity, _) = openDocuments()
        assertTrue(AppHarness.screenTexts(activity).toString(), AppHarness.runUntil { "Blood test" in AppHarness.screenTexts(activity) })
        val texts = AppHarness.screenTexts(activity)
        // The date heading, then the document: its type and, after the chevron, its visit's clinic.
        assertTrue(texts.toString(), "5" in texts[texts.indexOf("Blood test") - 1])
        assertTrue(texts.any { it.startsWith("Test results#") && it.endsWith(backend.visits.last().clinicTitle) })
    }

    @Test
    fun aRenameOnItsScreenReachesTheBackendAndTheList() {
        val (activity, documents) = openDocuments()
        assertTrue(AppHarness.runUntil { "Blood test" in AppHarness.screenTexts(activity) })
        documents.documentsViewModel().onRenameClick("Переименовать", documents.shownDocument())
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        assertTrue(AppHarness.runUntil { host.childFragmentManager.fragments.any { it is RenameDocumentFragment } })
        val rename = host.childFragmentManager.fragments.filterIsInstance<RenameDocumentFragment>().single()
        rename.binding.input.input.setText("Blood test, March")
        rename.binding.buttonSave.performClick()
        assertTrue(AppHarness.runUntil { document.name == "Blood test, March" })
        host.navController.popBackStack()
        assertTrue(AppHarness.runUntil { "Blood test, March" in AppHarness.screenTexts(activity) })
    }

    @Test
    fun aConfirmedDeleteRemovesTheDocumentFromTheBackendTheListAndTheCount() {
        val (activity, documents) = openDocuments()
        assertTrue(AppHarness.runUntil { "Blood test" in AppHarness.screenTexts(activity) })
        val viewModel = documents.documentsViewModel()
        assertEquals(1, runBlocking { viewModel.getMedicalCardParams().count })
        viewModel.onConfirmDeleteClicked(documents.shownDocument())
        assertTrue(AppHarness.runUntil { backend.p13.documents.isEmpty() && "Blood test" !in AppHarness.screenTexts(activity) })
        assertEquals(0, runBlocking { viewModel.getMedicalCardParams().count })
    }
}
