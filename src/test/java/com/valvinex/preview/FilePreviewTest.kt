/*
 * Opens files through the app's ExternalNavigator, with MainActivity running against a signed-in
 * StandInBackend, and checks where navigation ends. Most tests store a document with one
 * attachment on the backend, open its URL, and wait for the PDF preview, the image preview or the
 * file loading error; a local FileProvider URI is instead handed to another activity. setUp
 * empties the file-provider cache, starts the backend and signs in before building the activity,
 * then waits for the start flow to settle.
 */
package com.valvinex.preview

import android.graphics.Bitmap
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import backend.PatientDocumentsState
import backend.StandInBackend
import backend.patientDocuments
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.arch.managers.fileCache.FileCache
import com.valvinex.arch.managers.navigator.ExternalNavigator
import com.valvinex.components.compose.fileLoading.FileLoadingDialog
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows

/**
 * Opening a document's file goes through the loading dialog, which downloads it and opens
 * the PDF preview or the image preview by the file's type.
 */
@RunWith(AppTestRunner::class)
class FilePreviewTest {
    private val backend = StandInBackend()
    private lateinit var host: NavHostFragment

    @Before
    fun setUp() {
        AppHarness.clearFileProviderCache()
        backend.start()
        AppHarness.signIn(backend)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        // the start flow ends on the first screen; a file opened before that would be popped with it
        AppHarness.runUntil(30_000) { host.navController.currentDestination?.id in setOf(R.id.onboardingFragment, R.id.mainContainerFragment) }
    }

    @After
    fun tearDown() = backend.stop()

    /** A created document with one attachment on the backend; returns the attachment's file URL. */
    private fun storedFile(name: String, contentType: String, bytes: ByteArray): String {
        // Each document uses the first key of the backend's document types, so at least one type
        // must exist; the document id and the attachment are named after the file.
        val document = PatientDocumentsState.Document("doc-$name", name, LocalDate.of(2026, 1, 5), backend.patientDocuments.types.keys.first(), null)
        val attachment = PatientDocumentsState.Attachment("file-$name", contentType, name, bytes)
        document.status = "created"
        document.attachments += attachment
        backend.patientDocuments.documents += document
        // The URL is built from the attachment's uuid and the file name under media/documents.
        return backend.link("media/documents/${attachment.uuid}/$name")
    }

    private fun open(url: String) = GlobalContext.get().get<ExternalNavigator>().open(url, null)

    /**
     * Waits up to 30_000 for the nav destination and returns whether it was reached.
     */
    private fun shown(id: Int) = AppHarness.runUntil(30_000) { host.navController.currentDestination?.id == id }

    private inline fun <reified T : Fragment> opened(): T {
        AppHarness.runUntil(30_000) { host.childFragmentManager.fragments.any { it is T && it.view != null } }
        // single throws if more than one fragment of type T is attached.
        return host.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    @Test
    fun pdfOpensInThePdfPreviewWithItsPages() {
        // A minimal PDF whose page tree holds two page objects and says Count 2, so a correct
        // parse gives pageCount 2.
        val pdf = "%PDF-1.4\n1 0 obj << /Type /Pages /Kids [2 0 R 3 0 R] /Count 2 >> endobj\n" +
            "2 0 obj << /Type /Page /Parent 1 0 R >> endobj\n3 0 obj << /Type /Page /Parent 1 0 R >> endobj\n%%EOF\n"
        open(storedFile("report.pdf", "application/pdf", pdf.toByteArray()))

        assertTrue(shown(R.id.pdfPreviewFragment))
        val preview = opened<PdfPreviewFragment>()
        assertTrue(AppHarness.runUntil { preview.binding.pdfView.pageCount == 2 })
        // By the time the pages show, the loading dialog must be gone.
        assertTrue(host.childFragmentManager.fragments.none { it is FileLoadingDialog })
    }

    @Test
    fun imageOpensInTheImagePreview() {
        val png = java.io.ByteArrayOutputStream().also {
            // A 4 by 4 bitmap encoded as PNG; PNG is lossless, so the quality of 100 is ignored.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        open(storedFile("scan.png", "image/png", png))

        assertTrue(shown(R.id.imagePreviewFragment))
        val preview = opened<ImagePreviewFragment>()
        // The toolbar title is the attachment's file name.
        assertEquals("scan.png", preview.binding.appBarLayout.toolbar.title.toString())
    }

    @Test
    fun missingFileClosesTheLoadingDialogWithoutAPreview() {
        // No stored document has this attachment, so the download cannot find it.
        open(backend.link("media/documents/nothing/gone.pdf"))

        assertTrue(shown(R.id.fileLoadDialog))
        // The loading dialog must show first and then close on its own.
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id != R.id.fileLoadDialog })
        val destination = host.navController.currentDestination?.id
        assertTrue(destination != R.id.pdfPreviewFragment && destination != R.id.imagePreviewFragment)
    }

    @Test
    fun aFileThatCannotBeSavedShowsTheErrorWithoutAPreview() {
        GlobalContext.get().get<FileCache>().getFile("locked.pdf").resolve("x").mkdirs() // a folder in the file's place
        // 3 shl 20 is 3,145,728 bytes.
        open(storedFile("locked.pdf", "application/pdf", ByteArray(3 shl 20))) // more than the write channel holds

        val error = host.requireContext().getString(R.string.file_loading_error)
        assertTrue(AppHarness.runUntil(30_000) { error in AppHarness.screenTexts(host.requireActivity()) })
        assertTrue(host.navController.currentDestination?.id != R.id.pdfPreviewFragment)
    }

    @Test
    fun aFileOnTheDeviceIsHandedOnWithoutADownload() {
        val context = host.requireContext()
        val file = java.io.File(context.cacheDir, "temp/notes.txt").apply { parentFile!!.mkdirs(); writeText("notes") }
        // The file sits under cacheDir/temp and is shared through the provider with the authority
        // packageName plus ".fileprovider", which gives a content URI.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file).toString()
        open(uri)

        // Success means the next activity started from the application carries exactly this URI as
        // its data.
        assertTrue(AppHarness.runUntil { Shadows.shadowOf(host.requireActivity().application).nextStartedActivity?.dataString == uri })
        // the loading dialog closes, and no failed download reports an error
        val error = context.getString(R.string.file_loading_error)
        // Waits the whole 3_000 limit; runUntil must return false, meaning the error never
        // appeared.
        assertFalse(AppHarness.runUntil(3_000) { error in AppHarness.screenTexts(host.requireActivity()) })
        assertTrue(host.navController.currentDestination?.id != R.id.fileLoadDialog)
    }
}
