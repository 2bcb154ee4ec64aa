/*
 * Hands the crop-image view and environment straight to the contract's base presenter and adds no
 * behaviour of its own.
 */
package com.norlanor.norvovia.view_review.presenter

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_review.contract.CropImageContract

class CropImagePresenter(
    view: CropImageContract.View,
    environment: Environment
) : CropImageContract.Presenter(view, environment) {}
