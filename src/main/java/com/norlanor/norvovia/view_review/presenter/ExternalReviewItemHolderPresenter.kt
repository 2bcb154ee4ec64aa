/*
 * Hands the external review item view and environment to the contract's base presenter, with no
 * added behaviour.
 */
package com.norlanor.norvovia.view_review.presenter

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_review.contract.ExternalReviewItemHolderContract

class ExternalReviewItemHolderPresenter(
    view: ExternalReviewItemHolderContract.View,
    environment: Environment
) : ExternalReviewItemHolderContract.Presenter(view, environment)
