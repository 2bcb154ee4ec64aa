/*
 * Defines the presenter and view roles for a screen of liked coordis that can switch into a
 * deletable selection mode. The presenter also acts as the DeletableItemClickListener, so taps on
 * list rows go straight to it. It drives the view through loading, content visibility, the list
 * itself, the selection state and a count label.
 */
package com.norlanor.norvovia.view_mylookpin.contract

import com.norlanor.norvovia.customview.deletable.DeletableItemClickListener
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface CoordiLikeContract {
    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment), DeletableItemClickListener<Coordi> {
        abstract fun reqGetLikeCoordi()
        abstract fun onDeleteButtonClicked()
        abstract override fun onDeletableItemClick(item: Coordi)
    }

    interface View : ActivityView {
        fun setDeletableMode(isDeletable: Boolean)
        fun setContentVisible(isVisible: Boolean)
        fun setLoading(isLoading: Boolean)
        fun showMessage(message: String)
        fun showMessageRes(resId: Int)
        fun hideLoading()
        fun showCoordiList(coordi: List<Coordi>)
        fun setSelectAll(isSelected: Boolean)
        /**
         * Changes the selection of one coordi found by id, while setSelectAll changes every item
         * at once.
         */
        fun updateCoordiSelection(coordiId: Long, isSelected: Boolean)
        fun showCountLabel(title: Int, totalCount: Int)
    }
}
