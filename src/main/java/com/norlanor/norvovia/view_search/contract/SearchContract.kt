/*
 * Contract for the search activity, which switches between keyword history, popular keywords and
 * results for stores, coordi and products. The presenter takes keyword taps, query clearing,
 * deletions and search. The View keeps filling a section apart from showing it: show methods
 * supply data, and each setVisible flag toggles one whole section on its own.
 */
package com.norlanor.norvovia.view_search.contract

import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.SearchKeyword
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface SearchContract {
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment){
        /**
         * The three click handlers take only the keyword string; which kind of result was tapped
         * is told apart by the method called.
         */
        abstract fun onKeywordClick(keyword: String)
        abstract fun onCoordiClick(keyword: String)
        abstract fun onProductsClick(keyword: String)
        
        abstract fun onQueryClearClicked()
        /**
         * Recent keywords can be removed all at once or one at a time; a single deletion takes the
         * full SearchKeyword rather than its text.
         */
        abstract fun deleteAllRecentKeywords()
        abstract fun deleteRecentKeyword(keyword: SearchKeyword)
        
        abstract fun search(query: String)
        
        abstract fun reqGetPopularKeywords()
        abstract fun getRecentKeywords()
    }
    
    interface View: ActivityView{
        fun hideRecentKeywords()
        fun showStores(stores: List<Store>)
        fun showCoordi(coordi: List<Coordi>)
        fun showEmptyResult()
        fun setLoading(isLoading: Boolean)
        fun showPopularKeywords(keywords: List<String>)
        fun showKeywordHistory(keywords: List<SearchKeyword>)
        fun showKeywordSuggestion(keyword: String)
        fun showProducts(products: List<Product>)

        fun setStoreVisible(isVisible: Boolean)
        fun setProductVisible(isVisible: Boolean)
        fun setRecentVisible(isVisible: Boolean)
        fun setPopularVisible(isVisible: Boolean)
        fun setCoordiVisible(isVisible: Boolean)
        fun setKeywordExists(isExist: Boolean)
        fun setEmptyVisible(isVisible: Boolean)
        fun showQuery(keyword: String)

        fun openKeywordSearch(keyword: String)
    }
}
