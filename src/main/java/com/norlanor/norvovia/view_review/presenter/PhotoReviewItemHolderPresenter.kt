/*
 * Hands the photo review item view and environment to the contract's base presenter, with nothing
 * added.
 */
package com.norlanor.norvovia.view_review.presenter

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_review.contract.PhotoReviewItemHolderContract

class PhotoReviewItemHolderPresenter(
    view: PhotoReviewItemHolderContract.View,
    environment: Environment
) : PhotoReviewItemHolderContract.Presenter(view, environment)
