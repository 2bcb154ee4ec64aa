/*
 * Background job that rebuilds FavoriteIdCache from the server's coordi ids. onHandleWork empties
 * the cache, then the request passes through the API manager's response transformer on the io
 * scheduler; the extracted ids are added to the cache, after which CompleteBus is notified.
 * Injection in onCreate supplies the Environment before any work runs. A failed request is only
 * logged, leaving the cache empty.
 */
package com.norlanor.norvovia.service

import android.content.Intent
import androidx.core.app.JobIntentService
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.events.CompleteBus
import com.norlanor.norvovia.manager.FavoriteIdCache
import com.norlanor.norvovia.models.responses.IdsResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.utils.Environment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class LikeCoordiFetchJobIntentService : JobIntentService() {

    @Inject
    lateinit var environment: Environment

    /**
     * Keeps the subscription until the stream completes; onDestroy does not dispose it.
     */
    private val disposables = CompositeDisposable()

    override fun onHandleWork(intent: Intent) {
        // Emptied before fetching, so the cache holds no ids while the request is in flight.
        FavoriteIdCache.clear()
        subscribeLikeCoordiIds()
    }

    /**
     * The subscription is asynchronous, so onHandleWork may return before the ids are stored.
     */
    private fun subscribeLikeCoordiIds() {
        val ids = environment.apiManager.getService(UserableApi::class.java)
                .getCoordiIds()
        ids.lift(environment.apiManager.createResponseTransformer<JSendResponse<IdsResponse>>())
                .subscribeOn(Schedulers.io())
                .map(LikeCoordiIdsExtractor)
                .doOnNext(LikeCoordiSyncConsumer)
                .doOnComplete { disposables.clear() }
                .subscribe(LikeCoordiClearConsumer, Timber::d)
                .also { disposables.add(it) }
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("onCreate ${this.toString()}")
        (application as NorvoviaApplication).appComponent.injectLikeCoordiFetchJobService(this)
    }

    override fun onDestroy() {
        Timber.d("onDestroy ${this.toString()}")
        super.onDestroy()
    }

    object LikeCoordiIdsExtractor : Function<JSendResponse<IdsResponse>, List<Long>> {
        override fun apply(response: JSendResponse<IdsResponse>): List<Long> {
            // Null data becomes an empty list, so CompleteBus still fires with nothing added to
            // the cache.
            return response.data?.ids ?: emptyList()
        }
    }

    object LikeCoordiSyncConsumer : Consumer<List<Long>> {
        override fun accept(ids: List<Long>) {
            FavoriteIdCache.addAll(ids)
        }
    }

    object LikeCoordiClearConsumer : Consumer<List<Long>> {
        override fun accept(ids: List<Long>) {
            CompleteBus.publish()
        }
    }

    companion object

}
