/*
 * Tests the chat feature inside MainActivity against a StandInBackend whose chat state each test
 * prepares first. setUp gives the app a WorkManager that runs work at once and registers it in
 * Koin before signing in. Chat is opened through DeeplinkHandler, and the tests read and tap the
 * screen through FragmentChatBinding. They cover the draft a link carries, the topic choice behind
 * "Start a conversation", the prompt for a closed topic, and re-uploading an attachment whose
 * earlier upload failed.
 */
package com.valvinex.chat

import androidx.test.core.app.ApplicationProvider
import android.view.View
import androidx.core.view.isVisible
import android.content.Context
import android.net.Uri
import app.network.auth.ContentType
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import backend.ChatState
import backend.StandInBackend
import backend.chat
import com.valvinex.R
import com.valvinex.android.chat.databinding.FragmentChatBinding
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import chat.FileEntity
import chat.MessageEntity
import chat.MessageWithAttaches
import com.valvinex.chat.db.wrappers.MessageWrapper
import com.valvinex.chat.domain.usecases.ChatConnectionUseCase
import com.valvinex.chat.domain.usecases.UploadAttachmentUseCase
import com.valvinex.chat.network.models.MessageStatus
import com.valvinex.chat.screens.ChatFragment
import com.valvinex.MainActivity
import com.valvinex.components.dialogs.PromptDialog
import androidx.navigation.fragment.NavHostFragment
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.featureFlags.platform.FeatureFlagsPreferences
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.datetime.Clock
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import java.io.File
import kotlin.concurrent.thread

/**
 * The chat deeplink opens the chat over the tabs with the draft it carries; the screen shows
 * the conversation from the stand-in backend and sends the typed text there.
 */
@RunWith(AppTestRunner::class)
class ChatTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        // WorkManager's scheduling waits for the system's job service, which Robolectric never runs:
        // the app gets a test WorkManager that runs work at once.
        val app = ApplicationProvider.getApplicationContext<Context>()
        // SynchronousExecutor runs each work item on the thread that enqueues it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Loaded after the test WorkManager is set up, so getInstance returns that instance.
        loadKoinModules(module { single { WorkManager.getInstance(app) } })
        AppHarness.signIn(backend)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun chatDeeplinkShowsTheConversationAndSendsTheDraft() {
        // Added before the activity starts, so the first load of the conversation already holds
        // it.
        backend.chat.addOperatorMessage("How can we help?")
        val (activity, host) = AppHarness.startMainActivity()

        // %20 is a URL-encoded space, so the draft expected in the field is "My results".
        val link = "valvinex://chat?message=My%20results"
        // handleNow reports whether the link was handled, and false fails the test at once.
        assertTrue(GlobalContext.get().get<DeeplinkHandler>().handleNow(link, DeeplinkSource.Other, false, null))
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.chatFragment })
        var checks = 0 // walking the screen is costly: every 25th task
        // The pre-increment makes calls 25, 50, 75 and so on the only ones that walk the screen;
        // runUntil keeps running tasks in between.
        assertTrue(AppHarness.runUntil { ++checks % 25 == 0 && "How can we help?" in AppHarness.screenTexts(activity) })

        // The operator's text stands above its time.
        val text = AppHarness.findText(activity.window.decorView, "How can we help?")!!
        // subtitleText is looked up in the text's own parent, so it is the time of this same
        // message.
        assertTrue(AppHarness.runUntil { AppHarness.isAbove(text, (text.parent as View).findViewById<View>(R.id.subtitleText)) })
        // single() fails if the host holds no chat fragment or more than one.
        val chat = host.childFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
        val binding = FragmentChatBinding.bind(chat.requireView())
        assertEquals("My results", binding.searchBar.message.text.toString())
        binding.searchBar.send.performClick()
        // The message has to reach the backend as the patient's, with the draft's text.
        assertTrue(AppHarness.runUntil { backend.chat.messages.any { it.fromPatient && it.body == "My results" } })
        // The input field is emptied once the message is sent.
        assertTrue(AppHarness.runUntil { binding.searchBar.message.text.isEmpty() })
    }

    /** With topics on, opens the chat by its link and taps "Start a conversation". */
    private fun startAConversation(): Pair<MainActivity, NavHostFragment> {
        GlobalContext.get().get<FeatureFlagsPreferences>().putBoolean("chatTopic2", true)
        runBlocking { GlobalContext.get().get<LoadUserUseCase>().invoke() } // the patient's topics link
        val (activity, host) = AppHarness.startMainActivity()
        assertTrue(GlobalContext.get().get<DeeplinkHandler>().handleNow("valvinex://chat", DeeplinkSource.Other, false, null))
        // Waits for the fragment's view, not just the fragment, because the binding below needs
        // it.
        assertTrue(AppHarness.runUntil { host.childFragmentManager.fragments.any { it is ChatFragment && it.view != null } })
        val chat = host.childFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
        val binding = FragmentChatBinding.bind(chat.requireView())
        assertTrue(AppHarness.runUntil { binding.startMessageContainer.isVisible })
        binding.startMessage.performClick()
        return activity to host
    }

    /** With topics on and no conversation open, "Start a conversation" offers the topics; a picked one closes them. */
    @Test
    fun startButtonOffersTheTopicsAndAPickedTopicClosesThem() {
        val (activity, host) = startAConversation()
        // Tapping the start button leads to the choice screen that lists the topics.
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.choiceFragment })
        assertTrue(AppHarness.runUntil { AppHarness.findText(activity.window.decorView, "Medical question") != null })
        AppHarness.findText(activity.window.decorView, "Medical question")!!.performClick()
        // Picking a topic returns to the chat destination.
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.chatFragment })
    }

    /** A closed conversation that the server asks to reopen: the prompt's "New topic" offers the topics, not the old one. */
    @Test
    fun newTopicInThePreviousTopicPromptOffersTheTopics() {
        backend.chat.addOperatorMessage("How can we help?")
        // The backend's first topic is marked closed and renewal is set to ask_reopening, so the
        // server asks about reopening it.
        backend.chat.closedTopic = backend.chat.topics.first()
        backend.chat.renewal = "ask_reopening"
        val (_, host) = startAConversation()
        // The decor view of the single PromptDialog's window, or null while no prompt is shown.
        val prompt = { host.childFragmentManager.fragments.filterIsInstance<PromptDialog>().singleOrNull()?.dialog?.window?.decorView }
        // The prompt counts as ready once it shows the text Appointments.
        assertTrue(AppHarness.runUntil { prompt()?.let { AppHarness.findText(it, "Appointments") } != null })
        AppHarness.findText(prompt()!!, "New topic")!!.performClick()
        // "New topic" leads to the topic choice, not back into the closed topic.
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.choiceFragment })
    }

    /** A Word file whose upload failed after its draft reached the server goes up when the message is sent again. */
    @Test
    fun aWordFileWhoseUploadFailedIsUploadedWhenSentAgain() {
        AppHarness.startMainActivity()
        assertTrue(GlobalContext.get().get<DeeplinkHandler>().handleNow("valvinex://chat", DeeplinkSource.Other, false, null))
        // Cast to SharedFlow to read its replay cache; a non-empty cache means the chat connection
        // has emitted.
        val state = GlobalContext.get().get<ChatConnectionUseCase>().observeEvents() as SharedFlow<*>
        assertTrue(AppHarness.runUntil { state.replayCache.isNotEmpty() })
        // A message the backend already holds under id d-1, with no attachments yet.
        val draft = ChatState.ChatMessage("d-1", "doc-1", true, backend.chat.nextTime(), "", "draft").also { backend.chat.messages += it }
        // A real file in the cache directory, so the upload has content to read.
        val uri = Uri.fromFile(File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "results.doc").apply { writeText("results") }).toString()
        val type = ContentType("application/msword")
        // The local copy is marked error_sending and points at the backend's URLs for message d-1
        // and its attachments.
        val message = MessageEntity("d-1", "doc-1", true, Clock.System.now(), status = MessageStatus.error_sending,
            attachmentUrl = backend.link("chat/messages/d-1/attachments/"), url = backend.link("chat/messages/d-1/"))
        // addMessage runs on its own thread, which is joined before the test goes on.
        thread { GlobalContext.get().get<MessageWrapper>().addMessage(MessageWithAttaches(message, listOf(FileEntity("doc-1", type, uri, false)), emptyList())) }.join()
        // The upload under test is run to completion before the check.
        runBlocking { GlobalContext.get().get<UploadAttachmentUseCase>().listPatients("doc-1", uri, type, null) }
        // Exactly one attachment reached message d-1 on the backend.
        assertEquals(1, draft.attachments.size)
    }
}
