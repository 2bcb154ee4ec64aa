/*
 * Room type converters between Date and epoch milliseconds.
 */
package com.norlanor.norvovia.libs.room

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {

    @TypeConverter
    fun toMillis(date: Date?): Long {
        // Null becomes -1, which toDate returns as a Date, not null.
        return date?.time ?: -1
    }

    @TypeConverter
    fun toDate(milliseconds: Long): Date {
        return Date(milliseconds)
    }
}
