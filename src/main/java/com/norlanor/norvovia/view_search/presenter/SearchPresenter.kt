/*
 * Drives the search screen: it reads an incoming keyword, runs store, product and coordi searches
 * together and toggles view sections from the combined result. Recent keywords live in a local
 * repository filtered by the ALL target and the user's gender. Loading and deleting them deliver
 * results on the main thread, while saving has no observeOn and only logs failures. Popular
 * keywords come from the API and fall back to remote config strings. Every subscription is
 * composed with bindToLifecycle and reports back through SearchContract.View calls.
 */
package com.norlanor.norvovia.view_search.presenter

import timber.log.Timber
import android.content.Intent
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.SearchTarget
import com.norlanor.norvovia.analytics.SortType
import com.norlanor.norvovia.api.CoordiApi
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.api.SearchKeywordApi
import com.norlanor.norvovia.api.StoreApi
import com.norlanor.norvovia.hasText
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.SearchKeyword
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_search.contract.SearchContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchPresenter(
    view: SearchContract.View,
    environment: Environment
) : SearchContract.Presenter(view, environment) {

    companion object {
        /**
         * Upper bound that KeywordsLimiter applies to the popular keywords sent to the view.
         */
        const val MAX_KEYWORDS_SIZE = 10
    }

    override fun intent(intent: Intent) {
        super.intent(intent)

        // A missing extra becomes an empty string and the value is trimmed, so "  shoes " searches
        // for "shoes". The search runs only when hasText accepts the result.
        val keyword = intent.getStringExtra("keyword")?.trim() ?: ""
        if (keyword.hasText()) {
            view.openKeywordSearch(keyword)
            search(keyword)
        }
    }

    override fun deleteAllRecentKeywords() {
        // Deletes every recent keyword stored for the ALL target and current gender, then hides
        // the recent list without reloading it.
        environment.dataRepository.keywordRepository
            .deleteByTypeAndGender(
                SearchTarget.ALL.label,
                environment.preferencesManager.gender
            )
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                { view.hideRecentKeywords() },
                { DeleteAllErrorHandler.logError(it) }
            )
    }

    override fun deleteRecentKeyword(keyword: SearchKeyword) {
        // Deletes one keyword by id and, on success, reloads the whole list through
        // getRecentKeywords so the view reflects the removal.
        environment.dataRepository.keywordRepository
            .deleteById(keyword.id)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                { getRecentKeywords() },
                { DeleteKeywordErrorHandler.logError(it) }
            )
    }

    override fun getRecentKeywords() {
        environment.dataRepository.keywordRepository
            .getKeywordsByTypeAndGender(
                SearchTarget.ALL.label,
                environment.preferencesManager.gender
            )
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                {
                    // The recent section is hidden before the existence flag and history are set,
                    // so an empty result still sets the flag to false and shows an empty history.
                    view.hideRecentKeywords()
                    view.setKeywordExists(it.isNotEmpty())
                    view.showKeywordHistory(it)
                },
                { RecentKeywordsErrorHandler.logError(it) }
            )
    }

    override fun onCoordiClick(keyword: String) {
        view.showQuery(keyword)
    }

    override fun onProductsClick(keyword: String) {
        view.showKeywordSuggestion(keyword)
    }

    override fun onKeywordClick(keyword: String) {
        view.openKeywordSearch(keyword)
        search(keyword)
    }

    /**
     * Resets the screen to its empty state: a blank query, the empty section visible, and the
     * recent and product sections hidden.
     */
    override fun onQueryClearClicked() {
        with(view) {
            openKeywordSearch("")
            setEmptyVisible(true)
            setRecentVisible(false)
            setProductVisible(false)
        }
    }

    /**
     * Uses the response keywords when they are present and non-empty. A null anywhere in the
     * chain, or an empty list, falls back to remote config, and either source is cut to
     * MAX_KEYWORDS_SIZE before reaching the view.
     */
    override fun reqGetPopularKeywords() {
        environment.apiManager.getService(SearchKeywordApi::class.java)
            .keywords(genderId = environment.preferencesManager.gender)
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .map { response ->
                response.data?.payload?.keywords?.takeIf { it.isNotEmpty() } ?: getRemoteConfigKeywords()
            }
            .map(KeywordsLimiter)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(PopularKeywordsUpdater(view)::updatePopularKeywords) {
                // On error the remote config keywords go to the view directly, without passing
                // through KeywordsLimiter.
                Timber.e(it, "reqGetPopularKeywords: ")
                view.showPopularKeywords(getRemoteConfigKeywords())
            }
    }

    /**
     * The config key depends on isMen; entries are split on commas without trimming, so "a, b"
     * gives "a" and " b".
     */
    private fun getRemoteConfigKeywords(): List<String> = environment.remoteConfig.getString(environment.applicationContext.let {
        when (environment.preferencesManager.isMen()) {
            true -> R.string.key_product_search_suggestions
            false -> R.string.key_product_search_suggestions_women
        }.run {
            it.getString(this)
        }
    }).split(",").toList()

    override fun search(query: String) {
        // zip pairs one emission from each source and combines them with ResultsCombiner. If any
        // source errors, onErrorReturn turns the error into a Triple of three empty lists.
        Flowable.zip(stores(query), products(query), coordi(query), ResultsCombiner)
            .onErrorReturn(SearchErrorFallback)
            .doOnNext {
                // Saves the query as a recent keyword for each emitted Triple, including the empty
                // fallback after an error. It runs ahead of observeOn, on the thread that delivers
                // the zipped result.
                putRecentKeywords(query)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Runs at subscription, marking loading and showing the empty result before the
                // requests start. doFinally clears loading on completion, error or disposal.
                with(view) {
                    setLoading(true)
                    showEmptyResult()
                }
            }
            .doFinally { view.setLoading(false) }
            .compose(bindToLifecycle())
            .subscribe {
                (stores, products, coordi) ->
                environment.analyticsManager.sendItemSearchEvent(
                    point = AnalyticsEvent.POINT_VALUE_INTEGRATED_SEARCH.value,
                    queryString = query,
                    filterCount = 0
                )
                with(view) {
                    // exist is true if any list has items. For example, empty stores, 3 products
                    // and empty coordi make the recent section visible, hide the product section
                    // and call all three setters. With all three lists empty, only the visibility
                    // flags change and the setters are skipped.
                    val exist = stores.isNotEmpty() || products.isNotEmpty() || coordi.isNotEmpty()
                    setEmptyVisible(false)
                    setRecentVisible(exist)
                    setProductVisible(!exist)
                    if (exist) {
                        setStoreView(stores)
                        setProductView(products)
                        setCoordiView(coordi)
                    }
                }
            }
    }

    /**
     * Requests the first page of 2 stores with no tags, filtered by gender. Unlike products and
     * coordi, this call is neither lifted through the response transformer nor mapped.
     */
    private fun stores(query: String) = environment.apiManager.getService(StoreApi::class.java)
            .search(query = query,
                storeTags = arrayOf(),
                genderId = environment.preferencesManager.gender,
                pageNumber = 1,
                pageSize = 2
            ).subscribeOn(Schedulers.io())

    /**
     * Requests the first page of 10 trending products matching the name, then unwraps them with
     * ProductListMapper, so null data becomes an empty list.
     */
    private fun products(query: String) = environment.apiManager.getService(ProductApi::class.java)
            .search(
                name = query,
                pageSize = 10,
                pageNumber = 1,
                order = SortType.TRENDING.label,
                genderId = environment.preferencesManager.gender,
                contextSource = "product_search"
            )
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .map(ProductListMapper)

    /**
     * Splits the query on single spaces into keywords, so "red  coat" sends ["red", "", "coat"].
     * It requests the first page of 4 and unwraps the result with CoordiListMapper.
     */
    private fun coordi(query: String) = environment.apiManager.getService(CoordiApi::class.java)
            .getCoordi(
                keywords = query.split(" "),
                genderId = environment.preferencesManager.gender,
                pageNumber = 1,
                pageSize = 4
            ).lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .map(CoordiListMapper)

    /**
     * Saves the query under the ALL target and current gender. PutRecentKeywordsErrorHandler logs
     * and swallows failures, and the empty subscribe ignores the emitted Long.
     */
    private fun putRecentKeywords(query: String) {
        environment.dataRepository.keywordRepository
                .saveKeyword(query, SearchTarget.ALL, environment.preferencesManager.gender)
                .onErrorResumeNext(PutRecentKeywordsErrorHandler)
                .compose(bindToLifecycle())
                .subscribe()
    }

    private fun setStoreView(stores: List<Store>) = with(view) {
        setCoordiVisible(stores.isEmpty())
        showStores(stores)
    }

    private fun setProductView(products: List<Product>) = with(view) {
        setStoreVisible(products.isEmpty())
        showProducts(products)
    }

    private fun setCoordiView(coordi: List<Coordi>) = with(view) {
        setPopularVisible(coordi.isEmpty())
        showCoordi(coordi)
    }
}
