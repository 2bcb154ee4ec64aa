/*
 * Wraps KeywordDao queries as Flowables subscribed on the IO scheduler, and saves recent search
 * keywords so that searching the same name, type and gender again refreshes one row instead of
 * adding a duplicate. No observeOn is applied, so results arrive on an IO thread.
 */
package com.norlanor.norvovia.libs.room.repository

import com.norlanor.norvovia.analytics.SearchTarget
import com.norlanor.norvovia.libs.room.dao.KeywordDao
import com.norlanor.norvovia.models.SearchKeyword
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * SearchKeywords 검색목록(최근 검색어)을 가져오거나 Local 데이터베이스에 저장하기 위한 저장소
 */
class KeywordRepository(private val keywordDao: KeywordDao) {

    /**
     * 자동 완성 목록 등을 가져오는 타입과 성별을 구분해서 최근 저장한 순서로 가져오도록 한다
     */
    fun getKeywordsByTypeAndGender(type: String, genderId: String): Flowable<List<SearchKeyword>> {
        // The Single becomes a Flowable that emits the list once and completes; it does not emit
        // again when the table later changes.
        return keywordDao.findByTypeAndGender(type, genderId)
                .subscribeOn(Schedulers.io())
                .toFlowable()
    }

    fun deleteByTypeAndGender(type: String, genderId: String): Flowable<Int> {
        return keywordDao.deleteByTypeAndGender(type, genderId)
                .subscribeOn(Schedulers.io())
                .toFlowable()
    }

    fun countByTypeAndGender(type: String, genderId: String): Flowable<Int> {
        return keywordDao.countByTypeAndGender(type, genderId)
                .subscribeOn(Schedulers.io())
                .toFlowable()
    }

    fun deleteById(id: Long): Flowable<Int> {
        return keywordDao.deleteById(id)
                .subscribeOn(Schedulers.io())
                .toFlowable()
    }

    fun saveKeyword(name: String, type: SearchTarget, genderId: String): Flowable<Long> {
        // A matching stored row is reused; when none exists a new SearchKeyword is built from the
        // same values. Either way modifiedAt is set to now, and save then inserts the new one or
        // only updates the timestamp of the stored one.
        return keywordDao.findByNameTypeAndGender(name, type.label, genderId)
                .subscribeOn(Schedulers.io())
                .switchIfEmpty(Maybe.just(SearchKeyword(name, type.label, genderId)))
                .toFlowable()
                .doOnNext { keyword ->
                    keyword.modifiedAt = Date()
                }
                .flatMap {
                    keywordDao.save(it).subscribeOn(Schedulers.io()).toFlowable()
                }
    }
}
