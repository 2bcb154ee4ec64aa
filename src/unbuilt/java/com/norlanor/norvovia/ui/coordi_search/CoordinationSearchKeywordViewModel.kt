/*
 * Builds the keyword search screen's sections in a ProductListAdapter and signals through
 * keywordLiveData when loading finishes. onCreate starts a single Rx chain. The three keyword
 * requests run on the io scheduler and are combined into sections, which are appended to the
 * adapter on the main thread. Then the suggestion request runs and its sections are appended after
 * them. The chain is tied to compositeDisposable, and any error ends it silently.
 */
package com.norlanor.norvovia.ui.coordi_search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.entity.remote.RemoteCoordiKeywordEntity
import com.norvovia.model.entity.remote.RemoteCoordiSuggestionsEntity
import com.norlanor.norvovia.base.FragmentViewModel
import ef.SchedulerProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.addTo
import ld.GetCoordiRecommendKeywordsUseCase
import ld.GetCoordiStyleKeywordUseCase
import ld.GetCoordiTpoKeywordUseCase
import ld.GetCoordinationSuggestionUseCase
import oe.OnViewCreated as OnCreate
import pe.ProductListAdapter
import uh.SuggestionItem
import uh.SuggestionSection
import xh.KeywordEntityItem
import xh.KeywordEntitySection
import xh.RecommendKeywordItem
import xh.RecommendKeywordSection

class CoordinationSearchKeywordViewModel(
    private val getCoordinationSuggestionUseCase: GetCoordinationSuggestionUseCase,
    private val getCoordiRecommendKeywordsUseCase: GetCoordiRecommendKeywordsUseCase,
    private val getCoordiTpoKeywordUseCase: GetCoordiTpoKeywordUseCase,
    private val getCoordiStyleKeywordUseCase: GetCoordiStyleKeywordUseCase
) : FragmentViewModel() {
    private val uiState by lazy { ProductListAdapter() }
    val uiStateHolder: ProductListAdapter get() = uiState

    private val keywordState by lazy { MutableLiveData<Int>() }
    val keywordLiveData: LiveData<Int> get() = keywordState

    @OnCreate
    fun onCreate() {
        requestRemoteKeywords()
    }

    // Loads the keyword sections first, then appends the suggestion sections
    private fun requestRemoteKeywords() {
        // Clearing first keeps a repeated call from appending a second copy of every section,
        // since addUiModelList only adds.
        uiState.clear()
        // zip emits only when all three requests succeed, so one failure skips both the keyword
        // and the suggestion sections; its argument order matches KeywordCombiner's parameters
        // recommend, style, tpo.
        Single.zip(getCoordiRecommendKeywordsUseCase.execute(), getCoordiStyleKeywordUseCase.execute(), getCoordiTpoKeywordUseCase.execute(), KeywordCombiner)
            .flatMap(::addUiModelList)
            .flatMap { buildSuggestionList() }
            .flatMap(::addUiModelList)
            .subscribeOn(SchedulerProvider.io())
            .subscribe({
                // This runs on the main thread because the last addUiModelList switched there, and
                // setting a LiveData value requires the main thread; observers are notified on
                // each set even though the value is always 0.
                keywordState.value = 0
            }, ErrorConsumer)
            .addTo(compositeDisposable)
    }

    private fun buildSuggestionList(): Single<List<SuggestionSection>> = getCoordinationSuggestionUseCase.execute()
        .map(SuggestionMapper)

    /**
     * The Boolean carries no information and only lets flatMap continue after the adapter update,
     * which observeOn keeps on the main thread.
     */
    private fun addUiModelList(list: List<GroupieAttachable>): Single<Boolean> = Single.just(list)
        .observeOn(AndroidSchedulers.mainThread())
        .map {
            uiState.addAll(it)
            true
        }


    private object SuggestionMapper : Function<List<RemoteCoordiSuggestionsEntity>, List<SuggestionSection>> {
        /**
         * Each remote entry becomes one section headed by its title, with one item per string in
         * its list.
         */
        override fun apply(list: List<RemoteCoordiSuggestionsEntity>): List<SuggestionSection> = list.map { entities ->
            SuggestionSection(
                header = entities.title,
                list = entities.list.map { s -> SuggestionItem(text = s) }
            )
        }
    }

    // Sections are ordered recommend, tpo, style; empty ones are skipped
    private object KeywordCombiner : Function3<List<String>, List<RemoteCoordiKeywordEntity>, List<RemoteCoordiKeywordEntity>, List<GroupieAttachable>> {
        /**
         * For example, recommend ["a","b"], style [] and tpo [t] give a recommend section with two
         * items followed by a tpo section with one.
         */
        override fun apply(recommend: List<String>, style: List<RemoteCoordiKeywordEntity>, tpo: List<RemoteCoordiKeywordEntity>): List<GroupieAttachable> {
            val list = ArrayList<GroupieAttachable>()
            val recommendList = recommend.map { RecommendKeywordItem(keyword = it) }
            if (recommendList.isNotEmpty()) list.add(RecommendKeywordSection(list = recommendList))
            val tpoList = tpo.map { KeywordEntityItem(entity = it) }
            if (tpoList.isNotEmpty()) list.add(KeywordEntitySection(list = tpoList, isTpo = true))
            val styleList = style.map { KeywordEntityItem(entity = it) }
            if (styleList.isNotEmpty()) list.add(KeywordEntitySection(list = styleList, isTpo = false))
            return list
        }
    }

    /**
     * Errors from any step land here, including the suggestion request, and in that case the
     * keyword sections already added stay in the adapter.
     */
    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            // Keyword loading failures are ignored.
        }
    }
}
