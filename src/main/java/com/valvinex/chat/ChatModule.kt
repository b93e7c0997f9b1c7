/*
 * Declares the Koin module that wires the chat feature for Android. It first pulls in the shared
 * chatModule definitions, then registers view models, parameterized sub-view-model factories, use
 * cases, singleton managers, the repository and the deeplink handler. Most entries are bound to an
 * interface, so injection sites that request that interface are unaffected when the implementation
 * class registered here changes.
 */
package com.valvinex.chat

import deeplinkapi.DeeplinkHandler
import com.valvinex.chat.db.wrappers.MessageWrapper
import deeplinks.chat.ChatDeeplinkHandler
import com.valvinex.arch.managers.notifications.ActiveStateHolder
import com.valvinex.chat.di.chatModule
import com.valvinex.chat.domain.usecases.ChatConnectionUseCase
import com.valvinex.chat.domain.usecases.ChatTopicUseCaseImpl
import com.valvinex.chat.domain.usecases.LoadHistoryUseCase
import com.valvinex.chat.domain.usecases.SendAttachMessageUseCaseImpl
import com.valvinex.chat.domain.usecases.SendMessageUseCase
import com.valvinex.chat.domain.usecases.SendMessageUseCaseImpl
import com.valvinex.chat.domain.usecases.SendTopicUseCaseImpl
import com.valvinex.chat.domain.usecases.UploadAttachmentUseCase
import com.valvinex.chat.managers.ChatActivityManager
import com.valvinex.chat.managers.ChatEventHandler
import com.valvinex.chat.managers.ChatManager
import com.valvinex.chat.managers.ChatManagerImpl
import com.valvinex.chat.managers.ChatWatchManagerImpl
import com.valvinex.chat.managers.DefaultChatActivityManager
import com.valvinex.chat.repository.ChatRepository
import com.valvinex.chat.repository.ChatRepositoryImpl
import com.valvinex.chat.screens.ChatViewModel
import com.valvinex.chat.screens.ReceiveMessagesSubViewModel
import com.valvinex.chat.screens.SendMessageSubViewModel
import com.valvinex.chat.screens.dialogs.MessageDialogArgs
import com.valvinex.chat.screens.dialogs.MessageDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

val androidChatModule =
    module {
        includes(chatModule)

        viewModelOf(::ChatViewModel)
        // The dialog args are not resolved from the graph: callers must pass them through
        // parametersOf, while the other constructor dependency comes from get().
        viewModel { (args: MessageDialogArgs) -> MessageDialogViewModel(args, get()) }
        // Factory, not single, so each request builds a new sub-view-model around the
        // ChatViewModel passed in as a parameter.
        factory { (model: ChatViewModel) -> SendMessageSubViewModel(model, get(), get(), get(), get()) }
        factory { (model: ChatViewModel) -> ReceiveMessagesSubViewModel(model, get(), get(), get(), get(), get(), get()) }

        // factoryOf creates a fresh use case for every injection, and bind makes it resolvable by
        // the interface type.
        factoryOf(::SendMessageUseCaseImpl) bind SendMessageUseCase::class
        factoryOf(::SendAttachMessageUseCaseImpl) bind UploadAttachmentUseCase::class
        factoryOf(::SendTopicUseCaseImpl) bind LoadHistoryUseCase::class

        singleOf(::ChatManagerImpl) bind ChatManager::class
        // Registered only under ChatEventHandler, so a request for ChatWatchManagerImpl by its
        // class will not resolve.
        single<ChatEventHandler> { ChatWatchManagerImpl(get(), get(), get()) }

        // A single DefaultChatActivityManager instance answers requests for its own type,
        // ActiveStateHolder and ChatActivityManager.
        singleOf(::DefaultChatActivityManager) bind ActiveStateHolder::class binds arrayOf(ChatActivityManager::class)
        singleOf(::ChatTopicUseCaseImpl) bind ChatConnectionUseCase::class

        singleOf(::ChatRepositoryImpl) bind ChatRepository::class

        singleOf(::MessageWrapper)
        single { ChatDeeplinkHandler(get()) } bind DeeplinkHandler::class
    }
