/*
 * Koin module that builds a single Room database named room.db and registers its two DAOs as
 * singletons. Each DAO definition gets AppDatabase from the container, so both DAOs share the one
 * database instance.
 */
package com.valvinex.chat.db

import androidx.room.Room
import com.valvinex.chat.db.dao.MessageAttachmentDao
import com.valvinex.chat.db.dao.MessageDao
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

val databaseModule = module {
    defineModule(this)
}

private fun defineModule(koinModule: Module) {
    koinModule.single { createDatabase() }
    koinModule.single { provideChatDao() }
    koinModule.single { provideMessageDao() }
}

private fun Scope.createDatabase() = Room
    .databaseBuilder(
        androidContext(),
        AppDatabase::class.java,
        "room.db",
    )
    .fallbackToDestructiveMigration()
    .build()

private fun Scope.provideChatDao(): MessageDao = get<AppDatabase>().chatDao()

private fun Scope.provideMessageDao(): MessageAttachmentDao = get<AppDatabase>().messageDao()
