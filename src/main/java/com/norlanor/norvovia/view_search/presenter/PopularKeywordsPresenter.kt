/*
 * Supplies popular search keywords to the view. They come from the keyword API for the stored
 * gender. When the API returns no keywords or fails, a comma-separated Firebase Remote Config
 * string is used instead, with its key picked by whether the men preference is set.
 */
package com.norlanor.norvovia.view_search.presenter

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norlanor.norvovia.R
import com.norlanor.norvovia.api.SearchKeywordApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_search.contract.PopularKeywordsContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class PopularKeywordsPresenter(
    view: PopularKeywordsContract.View,
    environment: Environment
) : PopularKeywordsContract.Presenter(view, environment) {

    /**
     * The Remote Config key name is a string resource: the men key when isMen() is true, otherwise
     * the women key.
     */
    private fun getRemoteConfigKeywords(): List<String> {
        val suggestions = FirebaseRemoteConfig.getInstance().getString(
            if (environment.preferencesManager.isMen()) {
                environment.applicationContext.getString(R.string.key_product_search_suggestions)
            } else {
                environment.applicationContext.getString(R.string.key_product_search_suggestions_women)
            }
        )

        // Entries are not trimmed, so a space after a comma stays at the start of the next
        // keyword.
        return suggestions.split(",").toList()
    }

    override fun getKeywords() {
        environment
            .apiManager
            .getService(SearchKeywordApi::class.java)
            .keywords(genderId = environment.preferencesManager.gender)
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    val keywords = response.data?.payload?.keywords

                    // Both a null list and an empty list fall back to the Remote Config keywords.
                    view.showKeywords(
                        if (keywords == null || keywords.isEmpty())
                            getRemoteConfigKeywords()
                        else
                            keywords
                    )
                },
                { e ->
                    Timber.e(e, "getKeywords: ")
                    // Errors also fall back, so the view gets keywords on either path.
                    view.showKeywords(getRemoteConfigKeywords())
                }
            )
    }
}
