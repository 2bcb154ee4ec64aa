/*
 * Room entity for one saved search keyword, holding a name, a type and a gender id in its own
 * table.
 */
package com.norlanor.norvovia.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.norlanor.norvovia.libs.room.BaseEntity

@Entity(tableName = SearchKeyword.TABLE_NAME)
data class SearchKeyword(
    @ColumnInfo(name = SearchKeyword.Companion.Column.NAME) val name: String,
    @ColumnInfo(name = SearchKeyword.Companion.Column.TYPE) val type: String,
    @ColumnInfo(name = SearchKeyword.Companion.Column.GENDER_ID) val genderId: String
) : BaseEntity() {
    companion object {
        const val TABLE_NAME = "search_keywords"

        /**
         * Column names are constants, so the annotations and any query strings share one spelling.
         */
        object Column {
            const val NAME = "name"
            const val TYPE = "type"
            const val GENDER_ID = "gender_id"
        }
    }
}
