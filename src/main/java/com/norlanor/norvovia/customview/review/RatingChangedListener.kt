/*
 * Declares the callback that receives a review's rating as a Double.
 */
package com.norlanor.norvovia.customview.review

interface RatingChangedListener {
    fun onRatingChanged2(rating: Double)
}
