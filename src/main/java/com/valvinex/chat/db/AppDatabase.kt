/*
 * Room database base that exposes two DAOs: messageDao returns MessageAttachmentDao, and chatDao
 * returns MessageDao.
 */
package com.valvinex.chat.db

import androidx.room.RoomDatabase
import com.valvinex.chat.db.dao.MessageAttachmentDao
import com.valvinex.chat.db.dao.MessageDao

abstract class AppDatabase : RoomDatabase() {

    abstract fun messageDao(): MessageAttachmentDao

    abstract fun chatDao(): MessageDao
}
