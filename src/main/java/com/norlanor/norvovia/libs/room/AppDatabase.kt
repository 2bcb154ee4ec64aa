/*
 * Abstract Room database type exposing a single DAO, KeywordDao.
 */
package com.norlanor.norvovia.libs.room

import androidx.room.RoomDatabase
import com.norlanor.norvovia.libs.room.dao.KeywordDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun keywordDao(): KeywordDao
}
