/*
 * Returns a new, empty review list on each call; its function type lets it act as a lazy
 * initializer.
 */
package com.norlanor.norvovia.presenters

import com.norvovia.model.entity.BasePhotoReviewsEntity

internal object ReviewListFactory : () -> ArrayList<BasePhotoReviewsEntity> {
    override fun invoke(): ArrayList<BasePhotoReviewsEntity> {
        return ArrayList()
    }
}
