/*
 * Hands ProductReviewThumbnailContract's view and the environment to the base Presenter, adding no
 * members or overrides.
 */
package com.norlanor.norvovia.view_review.presenter

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_review.contract.ProductReviewThumbnailContract

class ProductReviewThumbnailPresenter(
    view: ProductReviewThumbnailContract.View,
    environment: Environment
) : ProductReviewThumbnailContract.Presenter(view, environment)
