/*
 * Builds a fresh Dagger component for each call to reach the keyword repository, so a second build
 * reads the Room data the first one wrote. Keywords are saved per search target and gender id.
 * They are listed newest first with repeats folded into one entry, then deleted one at a time and
 * then by type and gender.
 */
package com.norlanor.norvovia.libs.room

import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.DaggerAppComponent
import com.norlanor.norvovia.AppModule
import com.norlanor.norvovia.analytics.SearchTarget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** Recent search keywords in Room, through the repository the search screens use. */
@RunWith(AppTestRunner::class)
class RecentKeywordsTest {
    private fun keywords() = DaggerAppComponent.builder().setAppModule(AppModule(RuntimeEnvironment.getApplication())).build()
        .environment.dataRepository.keywordRepository

    /**
     * Reads the product keywords for one gender id as names, from the first emission of the Rx
     * stream.
     */
    private fun names(genderId: String) = keywords().getKeywordsByTypeAndGender(SearchTarget.PRODUCT.label, genderId).blockingFirst().map { it.name }

    @Test
    fun saveListsNewestFirstAcrossARestartThenDeleteOneAndClear() {
        val repository = keywords()
        listOf("셔츠", "바지", "셔츠").forEach {
            repository.saveKeyword(it, SearchTarget.PRODUCT, "1").blockingFirst()
            // The short pause separates the saves in time, so the newest-first order does not rest
            // on ties.
            Thread.sleep(5)
        }
        repository.saveKeyword("코트", SearchTarget.PRODUCT, "2").blockingFirst()
        // Three saves of two words give two entries: the repeated word appears once and first, as
        // the latest save, and gender 2's word is kept out of gender 1's list.
        assertEquals(listOf("셔츠", "바지"), names("1"))

        val again = keywords()
        // Index 1 is the older of the two entries, so deleting it leaves only the repeated word.
        again.deleteById(again.getKeywordsByTypeAndGender(SearchTarget.PRODUCT.label, "1").blockingFirst()[1].id).blockingFirst()
        assertEquals(listOf("셔츠"), names("1"))

        // deleteByTypeAndGender reports how many rows it removed, 1 here, and gender 2's keyword
        // survives it.
        assertEquals(1, again.deleteByTypeAndGender(SearchTarget.PRODUCT.label, "1").blockingFirst())
        assertEquals(emptyList<String>(), names("1"))
        assertEquals(listOf("코트"), names("2"))
    }
}
