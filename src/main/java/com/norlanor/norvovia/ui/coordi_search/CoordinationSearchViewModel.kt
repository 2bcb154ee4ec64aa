/*
 * Holds the coordination search state the activity observes: which page to show and the text in
 * the search field. A deep-link hook reads intent data from the saved state and either opens the
 * keyword page or runs a search. clearSearch and submitSearchText reach the same two outcomes from
 * the UI. Every non-empty search moves to the results page with its model packed in a bundle under
 * INTENT_DATA.
 */
package com.norlanor.norvovia.ui.coordi_search

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import bs.Logger
import com.norvovia.model.enums.FAenums
import com.norvovia.presentation.models.coordi_search.CoordiSearchIntentModel
import com.norlanor.norvovia.base.ActivityViewModel
import oe.OnViewCreated as DeepLink
import pe.ActionEvent
import pe.ObservableValue

class CoordinationSearchViewModel: ActivityViewModel() {
    private val pageTypeState by lazy { ActionEvent<PageType>() }
    val pageTypeLiveData: LiveData<PageType> get() = pageTypeState

    private val searchTextState by lazy { ObservableValue("") }
    val searchText: ObservableValue<String> get() = searchTextState

    /**
     * Keywords of the previous non-empty search from any source, deep link included, so a typed
     * search that repeats a deep-linked one sends no analytics.
     */
    private var lastKeyword: String = ""

    @DeepLink
    fun onDeepLinkCoordination() {
        val intentData = savedStateHandle.get<CoordiSearchIntentModel>(INTENT_DATA)
        Logger.log("IntentData $intentData")
        if (intentData == null || intentData.keywords.isEmpty()) {
            pageTypeState.value = PageType(TYPE_KEYWORDS)
        } else {
            searchKeyword(intentData)
        }
    }

    fun clearSearch() {
        searchTextState.setValue("")
        pageTypeState.value = PageType(TYPE_KEYWORDS)
    }

    fun submitSearchText() {
        searchKeyword(CoordiSearchIntentModel(keywords = searchText.value.orEmpty()), true)
    }

    fun searchKeyword(model: CoordiSearchIntentModel, isTyping: Boolean = false) {
        if (model.keywords.isNotEmpty()) {
            pageTypeState.value = PageType(TYPE_RESULTS, bundleOf(INTENT_DATA to model))
            // Commas become spaces in the field, e.g. keywords "shirt,denim" show as "shirt
            // denim".
            searchTextState.setValue(model.keywords.split(",").joinToString(" ").trim())

            Logger.log("이전 검색어 $lastKeyword NewKeyword ${model.keywords}")
            // Only typed searches report, and only when the keywords differ from the previous
            // search, so resubmitting the same text sends nothing.
            if (isTyping && model.keywords != lastKeyword && model.keywords.isNotEmpty()) {
                analyticsManager.send(FAenums.COORDI_SEARCH) {
                    put(FAenums.PARAM_NAME, model.keywords)
                    put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_TYPING)
                }

                amplitudeManager.send(FAenums.COORDI_SEARCH) {
                    put(FAenums.PARAM_KEYWORD, model.keywords)
                    put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_TYPING)
                }
            }
            lastKeyword = model.keywords
        }
    }

    data class PageType(val type: Int, val data: Bundle? = null)

    companion object {
        const val TYPE_KEYWORDS = 0
        const val TYPE_RESULTS = 1
        private const val INTENT_DATA = "com_norlanor_norvovia_coordi_search_data"
    }
}
