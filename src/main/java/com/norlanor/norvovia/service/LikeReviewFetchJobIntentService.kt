/*
 * Rebuilds ViewedIdCache from the user's liked reviews each time work arrives. It clears the
 * cache, resets the page counter and then requests pages of 25 from UserableApi. Each page's
 * review ids are added to the cache before the subscriber decides whether to request another page.
 * A full page of 25 triggers the next page. A shorter page clears the disposables and stops.
 * ConfirmBus is published after every page, and errors are only logged through Timber.
 */
package com.norlanor.norvovia.service

import android.content.Intent
import androidx.core.app.JobIntentService
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.events.ConfirmBus
import com.norlanor.norvovia.manager.ViewedIdCache
import com.norlanor.norvovia.models.OrderProductReviewsData
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.utils.Environment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class LikeReviewFetchJobIntentService : JobIntentService() {
    @Inject
    lateinit var environment: Environment

    private val disposables = CompositeDisposable()
    /**
     * Page number passed to getReviewLikes; it is reset to 1 for each work item and incremented
     * only after a full page arrives.
     */
    private var page = 1

    override fun onHandleWork(intent: Intent) {
        // Clearing before the first request means the cache holds only ids fetched during this
        // run.
        ViewedIdCache.clear()
        page = 1
        fetchLikedReviewIds()
    }

    private fun fetchLikedReviewIds() {
        disposables.add(
            environment.apiManager.getService(UserableApi::class.java)
                .getReviewLikes(page, 25)
                .lift(environment.apiManager.createResponseTransformer<JSendResponse<OrderProductReviewsData>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(ReviewIdExtractor)
                .doOnNext(ReviewIdsSaver)
                .subscribe(
                    {
                        // A page shorter than the page size is the last one; otherwise fetch the next page
                        if (it.size < 25) {
                            // Dropping every held subscription here ends the paging chain once a
                            // short page is seen.
                            disposables.clear()
                        } else {
                            // Example: page 1 returns 25 ids, so page 2 is requested; page 2
                            // returns 10 ids, so paging stops there.
                            page++
                            fetchLikedReviewIds()
                        }
                        // Runs after every page, including intermediate ones, so listeners may be
                        // notified several times per run.
                        ConfirmBus.publish()
                    },
                    Timber::d
                )
        )
    }

    private object ReviewIdExtractor : Function<JSendResponse<OrderProductReviewsData>, List<Long>> {
        override fun apply(t: JSendResponse<OrderProductReviewsData>): List<Long> {
            // A missing data field or list yields an empty list, which the size check treats as
            // the final page.
            return t.data?.orderProductReviewsList?.map { it.id } ?: listOf()
        }
    }

    private object ReviewIdsSaver : Consumer<List<Long>> {
        override fun accept(t: List<Long>) {
            ViewedIdCache.addAll(t)
        }
    }

    /**
     * Injection happens here so that environment is set before onHandleWork reads it.
     */
    override fun onCreate() {
        super.onCreate()
        Timber.d("onCreate " + this.toString())
        (application as NorvoviaApplication).appComponent.injectLikeReviewFetchJobService(this)
    }

    override fun onDestroy() {
        Timber.d("onDestroy " + this.toString())
        super.onDestroy()
    }

    companion object
}
