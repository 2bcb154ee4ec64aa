package com.norvovia.data.sources.local

import androidx.room.Database
import androidx.room.RoomDatabase
import xc.Dao

/**
 * Changing either entity's schema requires raising this version, or Room rejects the database at
 * open.
 */
@Database(entities = [ViewHistoryEntity::class, SeasonCouponEntity::class], version = 2)
abstract class AppDatabase:RoomDatabase() {
    abstract fun getDao(): Dao
}
