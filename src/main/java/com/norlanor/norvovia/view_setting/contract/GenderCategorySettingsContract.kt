/*
 * Declares the contract between a gender settings screen and its presenter. The presenter's entry
 * points are reqUniqueGenderValue and setGender. It answers through the View by toggling the male
 * and female checks, their enabled state, content visibility and resource-id messages.
 */
package com.norlanor.norvovia.view_setting.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

class GenderCategorySettingsContract {

    interface View : ActivityView {
        fun setMaleChecked(isSelected: Boolean)
        fun setFemaleChecked(isSelected: Boolean)
        fun setGenderEnabled(isEnabled: Boolean)
        fun setContentVisible(isVisible: Boolean)
        fun showMessageRes(resId: Int)
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun reqUniqueGenderValue()
        abstract fun setGender(genderId: String)
    }

}
