/*
 * Declares a Room database at schema version 3 with SearchKeyword and BodyTypeEntity entities;
 * Room generates the getDao implementation.
 */
package com.norvovia.data.sources.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.norvovia.data.sources.local.models.BodyTypeEntity
import com.norvovia.data.sources.local.models.SearchKeyword
import xc.Dao

@Database(entities = [SearchKeyword::class, BodyTypeEntity::class], version = 3)
abstract class AppDatabase:RoomDatabase() {
    abstract fun getDao(): Dao
}
