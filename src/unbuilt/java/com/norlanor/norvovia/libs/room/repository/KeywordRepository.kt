package com.norlanor.norvovia.libs.room.repository

import com.norlanor.norvovia.analytics.SearchTarget
import com.norlanor.norvovia.libs.room.dao.KeywordDao
import com.norlanor.norvovia.models.SearchKeyword
import f.b.f_2
import f.b.l_2
import java.util.Date

/**
 * SearchKeywords 검색목록(최근 검색어)을 가져오거나 Local 데이터베이스에 저장하기 위한 저장소
 */
class KeywordRepository(private val keywordDao: KeywordDao) {

    /**
     * 자동 완성 목록 등을 가져오는 타입과 성별을 구분해서 최근 저장한 순서로 가져오도록 한다
     */
    fun getKeywordsByTypeAndGender(type: String, genderId: String): f_2<List<SearchKeyword>> {
        return keywordDao.findByTypeAndGender(type, genderId)
                .o(f.b.i0.a.c())
                .p()
    }

    fun countByTypeAndGender(type: String, genderId: String): f_2<Int> {
        return keywordDao.countByTypeAndGender(type, genderId)
                .o(f.b.i0.a.c())
                .p()
    }

    fun deleteById(id: Long): f_2<Int> {
        return keywordDao.deleteById(id)
                .o(f.b.i0.a.c())
                .p()
    }

    /**
     * The lookup uses the name, the type label and the gender. Every keyword passed on gets
     * modifiedAt set to now before save, so a repeated search moves to the top of
     * findByTypeAndGender.
     */
    fun saveKeyword(name: String, type: SearchTarget, genderId: String): f_2<Long> {
        // The stored type is SearchTarget.label, and the read queries must be given that same
        // label.
        return keywordDao.findByNameTypeAndGender(name, type.label, genderId)
                .w(f.b.i0.a.c())
                .y(l_2.o(SearchKeyword(name, type.label, genderId)))
                .z()
                .z { keyword ->
                    keyword.modifiedAt = Date()
                }
                .t0 {
                    keywordDao.save(it).o(f.b.i0.a.c()).p()
                }
    }
}
