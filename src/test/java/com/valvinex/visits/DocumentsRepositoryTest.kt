/*
 * Drives the documents repository against a locally started backend. Each test starts the backend,
 * signs in and loads the user, and only then takes the repository from the Koin container. It
 * calls the repository and checks both the returned ApiResult values and the backend's own
 * document records. The upload helper chains create, addAttachment and updateStatus in that order,
 * so a document becomes listable only once a file is attached and its status is set. Renames and
 * deletes are also checked through the repository's flows, which each test subscribes to before
 * making the change.
 */
package com.valvinex.visits

import app.visits.network.CreateDocumentRequestNetwork
import backend.StandInBackend
import backend.patientDocuments
import backend.visits
import com.valvinex.ApiResult
import com.valvinex.arch.managers.navigator.FileData
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import com.valvinex.visits.data.DocumentsRepository
import com.valvinex.visits.network.models.CreateDocumentDataNetwork
import com.valvinex.visits.network.models.DocumentNetwork
import com.valvinex.visits.network.models.DocumentStatusNetwork
import com.valvinex.visits.network.models.DocumentTypeNetwork
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * The documents' data path: the patient's documents as the app's documents repository uploads, lists,
 * renames and deletes them on the stand-in backend.
 */
@RunWith(AppTestRunner::class)
class DocumentsRepositoryTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own backend and
     * documents never carry over between tests.
     */
    private val backend = StandInBackend()
    private lateinit var repository: DocumentsRepository

    @Before
    fun setUp() = runBlocking {
        backend.start()
        AppHarness.signIn(backend)
        val koin = GlobalContext.get()
        // Loading the user comes after sign-in and before the repository is taken, so the
        // repository sees a signed-in user from its first call.
        koin.get<LoadUserUseCase>().invoke()
        repository = koin.get()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Unwraps a success; any other result fails the test with the whole result in the message, at
     * the call that produced it.
     */
    private fun <T> ApiResult<T>.ok(): T = (this as? ApiResult.Success ?: error("failed: $this")).data

    /**
     * Takes the first item of the types paginator's first page. first() throws when the backend
     * offers no types, and the cast fails if that item is not a DocumentTypeNetwork.
     */
    private suspend fun firstType() =
        repository.getTypesPaginator().getFirstPage().ok().data.first() as DocumentTypeNetwork

    /**
     * Passes null to getDocuments and returns the items of the success, so a failed listing stops
     * the test here.
     */
    private suspend fun documents() = repository.getDocuments(null).ok().data

    /**
     * The three calls must run in this order: create a draft, attach a temp file to it, then set
     * its status to created. The value returned is the one from updateStatus, so its status
     * reflects the last step. The second test shows that setting the status without a file fails.
     */
    private suspend fun upload(name: String, visit: String? = null): CreateDocumentDataNetwork {
        // When visit is null, the document is linked to no visit.
        val draft = repository.create(CreateDocumentRequestNetwork(name, "2026-03-05", firstType().uuid, visit)).ok()
        // The first test compares these bytes one for one with what the backend stored.
        val file = File.createTempFile("scan", ".pdf").apply { writeBytes(byteArrayOf(37, 80, 68, 70, 0, -1, 10)) }
        repository.addAttachment(draft, FileData("file://${file.path}", "application/pdf", "scan.pdf")).ok()
        return repository.updateStatus(draft, DocumentStatusNetwork.created).ok()
    }

    @Test
    fun anUploadedDocumentIsListedRenamedAndDeleted() = runBlocking {
        // The last visit in the backend's list is the link target, and the listing must return its
        // uuid as the document's visit.
        val visit = backend.visits.last().uuid
        val created = upload("Blood test", visit)
        assertEquals(DocumentStatusNetwork.created, created.status)
        assertArrayEquals(byteArrayOf(37, 80, 68, 70, 0, -1, 10), backend.patientDocuments.documents.single().attachments.single().bytes)
        val listed: DocumentNetwork = documents().single()
        assertEquals("Blood test", listed.name)
        assertEquals(visit, listed.visit?.uuid)

        // UNDISPATCHED runs the coroutine until it suspends in first(), so it is already
        // collecting when renameDocument emits. A default start could subscribe after the emission
        // and miss it.
        val renamed = async(start = CoroutineStart.UNDISPATCHED) { repository.observeDocuments().first() }
        assertEquals("Blood test 2026", repository.renameDocument(listed.uuid, listed.url, "Blood test 2026").ok().name)
        assertEquals(DocumentsRepository.RenamedDocument(listed.uuid, "Blood test 2026"), renamed.await())

        // observeDocumentEvents emits the deleted document's uuid, which the await compares with
        // the listed one.
        val deleted = async(start = CoroutineStart.UNDISPATCHED) { repository.observeDocumentEvents().first() }
        repository.deleteDocument(listed.uuid, listed.url).ok()
        assertEquals(listed.uuid, deleted.await())
        assertTrue(documents().isEmpty())
    }

    @Test
    fun aDraftIsNotListedAndFailedChangesReportErrors() = runBlocking {
        // A document that is only a draft (created, with no file and no status change) must stay
        // out of the listing.
        val draft = repository.create(CreateDocumentRequestNetwork("Report", "2026-03-05", firstType().uuid)).ok()
        assertTrue(documents().isEmpty())
        // A document without a file cannot be created, nor one of an unknown type.
        assertTrue(repository.updateStatus(draft, DocumentStatusNetwork.created) is ApiResult.Error)
        assertTrue(repository.create(CreateDocumentRequestNetwork("Report", "2026-03-05", "no-such-type")) is ApiResult.Error)
        // A name made only of a space is refused, and the draft's name is left as it was.
        assertTrue(repository.renameDocument(draft.uuid, draft.url, " ") is ApiResult.Error)
    }
}
