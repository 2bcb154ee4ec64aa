/*
 * Declares the contract for the coordi search screen, where keywords are shown as chips, searches
 * run and results fill a sortable list. The presenter reads chip state back through getChipList.
 * It drives visibility, loading, labels, results, suggestions and errors through the view's
 * methods. Its rule methods check the chips and keyword and adjust search terms before a search.
 */
package com.norlanor.norvovia.view_coordi.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.dialog.SortDialog
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.models.CoordiSuggestions
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter
import com.pchmn.materialchips.model.ChipInterface

interface CoordiSearchContract {
    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment), SortDialog.SortSelectedListener {
        abstract fun onKeywordClearClick()
        abstract fun onKeywordClick(keyword: String)
        abstract fun isAllRuleChecking(chipList: List<ChipInterface>, keyword: String): Boolean
        abstract fun modifySearchTermsToMatchRules(keyword: String): String
        abstract fun search()
        abstract fun onKeywordRemove(keyword: String)
        abstract fun onSortClick()
        abstract override fun onSortSelected(sort: Sort)
        abstract fun isChipConversionCondition(str: String): Boolean

    }

    interface View : ActivityView {
        fun updateKeywordChip(keyword: String, selected : Boolean)
        fun showSearchLabel(label: String)
        fun setChipsVisible(isVisible: Boolean)
        fun setKeywordVisible (isVisible: Boolean)
        fun setSearchVisible(isVisible: Boolean)
        fun getChipList(): List<ChipInterface>
        fun updateCoordiLike(coordiId: Long, isLiked: Boolean)
        fun clearKeywords()
        fun showLoading(isLoading: Boolean)
        fun showMessage(message: String)
        fun getRecyclerView(): RecyclerView
        fun clearList()
        fun addLabel(label: String)
        fun showCoordis(coordi: List<Coordi>)
        fun showToast(resId: Int)
        fun showNoResult()
        fun showErrorMessage(resId: Int)
        fun showSortDialog(sorts: List<Sort>, defaultSort: Sort)
        fun showSuggestions(coordiSuggestions: List<CoordiSuggestions>)
    }
}
