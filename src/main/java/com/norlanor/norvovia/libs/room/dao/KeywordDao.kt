/*
 * Room DAO for search_keywords rows, whose queries are mostly scoped to a type and gender id, with
 * a save that either inserts a new row or only refreshes the timestamp of an existing one. The
 * repository layer calls these and adds schedulers.
 */
package com.norlanor.norvovia.libs.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.norlanor.norvovia.models.SearchKeyword
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Date

/**
 * SearchKeyword Data Access Object
 */
@Dao
abstract class KeywordDao: BaseDao<SearchKeyword>() {

    /**
     * Ordered newest first by modified_at, so a keyword whose timestamp save refreshes moves to
     * the top of the list.
     */
    @Query("SELECT * FROM search_keywords WHERE type = :searchType AND gender_id = :genderId ORDER BY modified_at DESC")
    abstract fun findByTypeAndGender(
            searchType: String,
            genderId: String
    ): Single<List<SearchKeyword>>

    @Query("SELECT * FROM search_keywords WHERE name = :name AND type = :type AND gender_id = :genderId")
    abstract fun findByNameTypeAndGender(name: String, type: String, genderId: String): Maybe<SearchKeyword>

    @Query("SELECT COUNT(*) FROM search_keywords WHERE type = :searchType AND gender_id = :genderId")
    abstract fun countByTypeAndGender(
            searchType: String,
            genderId: String
    ): Single<Int>

    @Query("DELETE FROM search_keywords WHERE type = :searchType AND gender_id = :genderId")
    abstract fun deleteByTypeAndGender(
            searchType: String,
            genderId: String
    ): Single<Int>

    @Query("DELETE FROM search_keywords WHERE id = :id")
    abstract fun deleteById(id: Long): Single<Int>

    @Query("UPDATE search_keywords SET modified_at = :modifiedAt WHERE id = :id")
    abstract fun updateModifiedAt(id: Long, modifiedAt: Date)

    fun save(keyword: SearchKeyword): Single<Long> {
        // An id of 0 marks an unsaved entity, so it is inserted and Room returns the new row id;
        // any other id keeps the stored row and only modified_at is written, other changed fields
        // are not saved.
        return if(keyword.id == 0L) insert(keyword)
        else Single.fromCallable {
            updateModifiedAt(keyword.id, keyword.modifiedAt)
            keyword.id
        }
    }
}
