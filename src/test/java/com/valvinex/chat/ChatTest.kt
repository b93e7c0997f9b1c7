package com.valvinex.chat

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.StandInBackend
import backend.chat
import com.valvinex.AccessToken
import com.valvinex.AuthTokens
import com.valvinex.RefreshToken
import com.valvinex.RefreshTokenStorage
import com.valvinex.arch.managers.navigator.ChoiceHandler
import com.valvinex.arch.managers.navigator.MessageSendMode
import com.valvinex.chat.domain.usecases.ChatConnectionUseCase
import com.valvinex.chat.managers.ChatManager
import com.valvinex.chat.network.models.MessageStatus
import com.valvinex.chat.repository.ChatRepository
import com.valvinex.environment.domain.LoadEnvironment
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.screens.MenuViewModel
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import chat.MessageWithAttaches
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * J55: a text sent from the chat goes through SendMessageWorker to the stand-in and shows in the
 * chat's list (the Room database); an operator's message raises the chat tab's unread badge.
 */
@RunWith(AppTestRunner::class)
class ChatTest {
    private val backend = StandInBackend()
    private val scope = CoroutineScope(Dispatchers.Main)

    @Before
    fun setUp(): Unit = runBlocking {
        backend.start()
        AppHarness.useLocalBackend(ApplicationProvider.getApplicationContext<Application>())
        val koin = GlobalContext.get()
        val (access, refresh) = backend.issueTokens()
        koin.get<RefreshTokenStorage>().save(AuthTokens(AccessToken(access), RefreshToken(refresh)))
        koin.get<LoadEnvironment>().invoke()
        koin.get<LoadUserUseCase>().invoke()
        Unit
    }

    @After
    fun tearDown() {
        scope.cancel()
        backend.stop()
    }

    @Test
    fun sentTextReachesTheBackendAndTheListAndAnIncomingMessageRaisesTheBadge() {
        val koin = GlobalContext.get()
        val chatManager = koin.get<ChatManager>()
        // What the chat screen does on opening: the topic state follows the history's meta.
        koin.get<ChatConnectionUseCase>().connect(scope, flowOf(""), {}) { ChoiceHandler.Action.Nothing }
        runBlocking { chatManager.connect() }

        var list: List<MessageWithAttaches> = emptyList()
        scope.launch { koin.get<ChatRepository>().observeMessages().collect { list = it } }
        koin.get<ChatRepository>().sendMessage("Hello, doctor", "0b0e6b5e-6f5b-4a2e-9d7c-2f9c1b1a0001", null, MessageSendMode.UNDEFINED)

        assertTrue("sent", AppHarness.runUntil { backend.chat.messages.any { it.body == "Hello, doctor" } })
        assertTrue("listed", AppHarness.runUntil { list.any { it.message.body == "Hello, doctor" && it.message.status == MessageStatus.sent } })
        assertEquals(backend.chat.messages.single().uuid, list.single().message.uuid)

        val badge = koin.get<MenuViewModel>().chatFlow
        assertEquals(0, badge.value)
        backend.chat.addOperatorMessage("How can I help?")
        chatManager.clear()
        assertTrue("badge", AppHarness.runUntil { badge.value == 1 })
        assertTrue("incoming listed", AppHarness.runUntil { list.any { it.message.body == "How can I help?" && !it.message.isFromPatient } })
    }
}
