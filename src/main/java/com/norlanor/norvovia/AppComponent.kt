/*
 * Declares what an implementation must provide: the shared Environment, and one inject method for
 * each service class and for the application, each taking the instance to be set up.
 */
package com.norlanor.norvovia

import com.norlanor.norvovia.service.FavoriteFetchJobIntentService
import com.norlanor.norvovia.service.LikeCoordiFetchJobIntentService
import com.norlanor.norvovia.service.LikeReviewFetchJobIntentService
import com.norlanor.norvovia.service.PinFetchJobIntentService
import com.norlanor.norvovia.utils.Environment

interface AppComponent {
    val environment: Environment

    /** The function form many callers use for environment. */
    fun environment(): Environment

    /**
     * Each inject method takes a concrete class, so a new service type needs its own method here
     * and in every implementation of this interface.
     */
    fun injectPinFetchJobService(pinFetchJobService: PinFetchJobIntentService)
    fun injectFavoriteFetchJobService(favoriteFetchJobService: FavoriteFetchJobIntentService)
    fun injectApplication(application: NorvoviaApplication)
    fun injectLikeCoordiFetchJobService(likeFeedFetchJobService: LikeCoordiFetchJobIntentService)
    fun injectLikeReviewFetchJobService(likeReviewFetchJobService: LikeReviewFetchJobIntentService)
}
