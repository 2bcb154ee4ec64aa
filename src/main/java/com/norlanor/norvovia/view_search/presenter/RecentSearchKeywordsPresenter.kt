/*
 * Presents the recent product-search keywords for the user's stored gender, reading, clearing and
 * saving them through the keyword repository. Each repository stream is bound to the view
 * lifecycle, so its subscription ends with the view. Loading starts in onViewCreated and runs
 * again whenever KeywordBus emits or a clicked keyword has been saved, so the list is re-read from
 * the repository after each change.
 */
package com.norlanor.norvovia.view_search.presenter

import com.norlanor.norvovia.analytics.SearchTarget
import com.norlanor.norvovia.events.KeywordBus
import com.norlanor.norvovia.events.LabelBus
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_search.contract.RecentSearchKeywordsContract
import io.reactivex.android.schedulers.AndroidSchedulers

class RecentSearchKeywordsPresenter(
    view: RecentSearchKeywordsContract.View,
    environment: Environment
) : RecentSearchKeywordsContract.Presenter(view, environment) {
    /* Lifecycle */

    override fun onViewCreated() {
        super.onViewCreated()

        // Initial load; the bus subscription below handles later changes.
        addKeywords()

        // Reload the list whenever a keyword update is published
        KeywordBus.toObservable().observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    addKeywords()
                }, ViewCreatedErrorHandler)
    }

    private fun addKeywords() {
        // Each emission resets the view to its empty state before showing the loaded keywords.
        environment.dataRepository.keywordRepository.getKeywordsByTypeAndGender(
                SearchTarget.PRODUCT.label,
                environment.preferencesManager.gender
        ).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ keyword ->
                    view.showEmptyKeywords()
                    view.showRecentKeywords(keyword)
                }, AddKeywordsErrorHandler)
    }

    override fun clear() {
        // Only keywords for the product target and the current gender are deleted; on success the
        // view just shows its empty state.
        environment.dataRepository.keywordRepository.deleteByTypeAndGender(
                SearchTarget.PRODUCT.label,
                environment.preferencesManager.gender
        )
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ result ->
                    view.showEmptyKeywords()
                }, ClearErrorHandler)

    }

    override fun onKeywordClick(keyword: String) {
        // No observeOn here: addKeywords switches to the main thread itself before it touches the
        // view.
        environment.dataRepository.keywordRepository.saveKeyword(
                keyword,
                SearchTarget.PRODUCT,
                environment.preferencesManager.gender
        ).doOnNext(SaveKeywordAction(keyword))
                .compose(bindToLifecycle())
                .subscribe({ result ->
                    addKeywords()
                }, KeywordClickErrorHandler)
    }
}
