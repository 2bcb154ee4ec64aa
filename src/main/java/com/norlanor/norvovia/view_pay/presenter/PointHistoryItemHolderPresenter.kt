/*
 * Point history row presenter that declares no members of its own beyond the contract base class.
 */
package com.norlanor.norvovia.view_pay.presenter

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_pay.contract.PointHistoryItemHolderContract

class PointHistoryItemHolderPresenter(
  view: PointHistoryItemHolderContract.View,
  environment: Environment
) : PointHistoryItemHolderContract.Presenter(view, environment) {

}
