package com.valvinex.valraNoBooking

import app.valrano.DateTimeIntervals
import app.valrano.InMemoryApi
import app.valrano.TimeRestriction
import app.valrano.ValraNoApplication
import app.valrano.ValraNoApplicationDraft
import app.valrano.ValraNoInputDraft
import arrow.core.Either
import backend.StandInBackend
import backend.franchiseAndLabTests
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import com.valvinex.valraNoBooking.domain.ValraNoRemoteApi
import com.valvinex.valraNoBooking.network.ValraNoBookingRemoteApiImpl
import com.valvinex.valraNoBooking.network.ValraNoBookingUrlProviderImpl
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import app.upload.File2
import app.upload.FileName
import app.upload.LocalFile
import app.upload.MimeType
import app.validation.Url
import app.valrano.ValraNoComment
import com.valvinex.document.domain.DocumentSaver
import com.valvinex.document.domain.RemoteFileFetcher
import com.valvinex.document.domain.SubscribeToDocumentUseCase
import com.valvinex.valraNoBooking.domain.SendValraNoApplicationUseCase
import com.valvinex.valraNoBooking.domain.TestBookingHandler
import com.valvinex.valraNoBooking.domain.TestBookingObserver
import com.valvinex.valraNoBooking.domain.TestListCallback
import com.valvinex.valraNoBooking.screens.applicationConfirmation.ValraNoApplicationConfirmationViewModelImpl
import kotlinx.coroutines.flow.first

/**
 * The lab-test booking's data path: an application for lab tests at home, checked as a draft and sent by the app's
 * remote API to the stand-in backend.
 */
@RunWith(AppTestRunner::class)
class LabTestBookingTest {
    private val backend = StandInBackend()
    private lateinit var api: ValraNoBookingRemoteApiImpl
    /**
     * Tomorrow's date in the system time zone, as a base for future and past intervals.
     */
    private val tomorrow = Clock.System.todayIn(TimeZone.currentSystemDefault()).plus(1, DateTimeUnit.DAY)

    @Before
    fun setUp() = runBlocking {
        backend.start()
        AppHarness.signIn(backend)
        val koin = GlobalContext.get()
        // The API is built by hand, but its URL provider and the other two dependencies come from
        // Koin after sign-in.
        api = ValraNoBookingRemoteApiImpl(ValraNoBookingUrlProviderImpl(koin.get()), koin.get(), koin.get())
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * The address is padded with spaces; the first test expects the server to get it trimmed. The
     * comment is empty.
     */
    private fun draft(description: String, vararg days: DateTimeIntervals) = ValraNoApplicationDraft(
        ValraNoInputDraft(description), ValraNoInputDraft("  Lesnaya 5, flat 12 "), days.toList(), ValraNoInputDraft(""),
    )

    @Test
    fun applicationReachesTheServerWithItsIntervals() = runBlocking {
        // getOrNull()!! throws if the draft is refused, so this also checks that the draft is
        // valid.
        val application = ValraNoApplication(draft(
            "Blood and urine tests",
            DateTimeIntervals(tomorrow, listOf(TimeRestriction.AllDay)),
            DateTimeIntervals(tomorrow.plus(1, DateTimeUnit.DAY), listOf(TimeRestriction.StartEnd(LocalTime(9, 0), LocalTime(12, 0)))),
        )).getOrNull()!!

        // The cast throws if submit returned a Left.
        val created = (api.submit(application) as Either.Right).value

        val received = backend.franchiseAndLabTests.applications.single()
        assertEquals(received.appealUuid, created.appealUuid)
        assertEquals("Lesnaya 5, flat 12", received.address)
        // One duration for each interval, in order: all day gives 24 hours, and 9:00 to 12:00
        // gives 3 hours.
        assertEquals(listOf(Duration.ofHours(24), Duration.ofHours(3)), received.intervals.map { Duration.between(it.first, it.second) })
    }

    @Test
    fun blankDescriptionNeverLeavesTheDraft() {
        // A description of only spaces counts as blank, and the whole result must equal
        // Left(InMemoryApi).
        assertEquals(Either.Left(InMemoryApi), ValraNoApplication(draft("   ", DateTimeIntervals(tomorrow, listOf(TimeRestriction.AllDay)))))
    }

    @Test
    fun pastIntervalIsRefusedByTheServer() = runBlocking {
        // Tomorrow minus two days is yesterday.
        val yesterday = tomorrow.minus(2, DateTimeUnit.DAY)
        // The draft check accepts a past date, so only the server refuses it.
        val application = ValraNoApplication(draft("Tests", DateTimeIntervals(yesterday, listOf(TimeRestriction.AllDay)))).getOrNull()!!

        // Throws unless the result is a Left holding the Unspecified error.
        val refused = (api.submit(application) as Either.Left).value as ValraNoRemoteApi.SubmitError.Unspecified

        // The server answers 400 and stores nothing.
        assertEquals(400, refused.httpCode)
        assertEquals(0, backend.franchiseAndLabTests.applications.size)
    }

    /** The booking's document: a file is uploaded to it, the sent application names it; removing the last file deletes the document. */
    @Test
    fun attachedFileTravelsWithTheApplicationAndTheEmptyDocumentIsDeleted() = runBlocking {
        // A scope under the booking's qualifier, so these use cases share one document and one
        // draft.
        val scope = GlobalContext.get().createScope("labTests", named("com.valvinex.valraNoBooking"))
        // A temporary file, removed when the JVM exits.
        val pdf = java.io.File.createTempFile("scan", ".pdf").apply { writeBytes(byteArrayOf(37, 80, 68, 70, 10)); deleteOnExit() }
        scope.get<DocumentSaver>().saveDocument(LocalFile(Url.parse("file://${pdf.path}").getOrNull()!!, FileName("scan.pdf"), MimeType("application/pdf")))

        // Waits for the first list of loaded files and requires exactly one.
        val file = scope.get<SubscribeToDocumentUseCase>()(SubscribeToDocumentUseCase.Filter.OnlyLoaded).first().single()
        // The backend must hold one document with that file name.
        assertEquals(listOf("scan.pdf"), backend.franchiseAndLabTests.documents.values.single().map { it.fileName })
        scope.get<TestBookingObserver>().onObserved(ValraNoInputDraft("Blood tests"))
        scope.get<TestBookingHandler>().handle(ValraNoInputDraft("Lesnaya 5"))
        scope.get<TestListCallback>().onItemsLoaded(listOf(DateTimeIntervals(tomorrow, listOf(TimeRestriction.AllDay))))
        // Sends with an empty comment; Right(Unit) means it was sent.
        assertEquals(Either.Right(Unit), scope.get<SendValraNoApplicationUseCase>()(ValraNoComment("")))
        assertEquals(listOf("scan.pdf"), backend.franchiseAndLabTests.applications.single().files)

        // Called with the uploaded file's local id; after it, neither the app's file list nor the
        // backend's documents may hold anything.
        assertEquals(Either.Right(Unit), scope.get<RemoteFileFetcher>().fetchFile(file.localId))
        assertEquals(emptyList<File2>(), scope.get<SubscribeToDocumentUseCase>()(SubscribeToDocumentUseCase.Filter.All).first())
        assertTrue(backend.franchiseAndLabTests.documents.isEmpty())
        scope.close()
    }

    /** The confirmation refuses a comment over 300 characters: it shows the error and sends nothing. */
    @Test
    fun tooLongCommentIsNotSent() {
        // A separate scope, so this draft is not shared with any other test.
        val scope = GlobalContext.get().createScope("confirmation", named("com.valvinex.valraNoBooking"))
        scope.get<TestBookingObserver>().onObserved(ValraNoInputDraft("Blood tests"))
        scope.get<TestBookingHandler>().handle(ValraNoInputDraft("Lesnaya 5"))
        scope.get<TestListCallback>().onItemsLoaded(listOf(DateTimeIntervals(tomorrow, listOf(TimeRestriction.AllDay))))
        val confirmation = scope.get<ValraNoApplicationConfirmationViewModelImpl>()

        // 301 characters, one more than the limit of 300.
        confirmation.setTitle("a".repeat(301))
        confirmation.close()
        // Lets the confirmation process the send attempt before its message is read.
        AppHarness.runFor(1_000)

        assertTrue(confirmation.message.value.isNotEmpty())
        assertEquals(0, backend.franchiseAndLabTests.applications.size)
        confirmation.setTitle("Ring twice")
        // A valid comment clears the error message.
        assertEquals("", confirmation.message.value)
        scope.close()
    }
}
