/*
 * Background job that resyncs the cached store ids. onHandleWork clears SelectedIdCache, then
 * fetches the ids through the API manager's response transformer on the io scheduler, adds them to
 * the cache and publishes on RefreshBus. The Environment is injected in onCreate, which runs
 * before onHandleWork uses it. Errors are only logged, so a failed fetch leaves the cache cleared.
 */
package com.norlanor.norvovia.service

import android.content.Intent
import androidx.core.app.JobIntentService
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.events.RefreshBus
import com.norlanor.norvovia.manager.SelectedIdCache
import com.norlanor.norvovia.models.responses.IdsResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.utils.Environment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class FavoriteFetchJobIntentService : JobIntentService() {

    @Inject
    lateinit var environment: Environment

    /**
     * Holds the running fetch; it is cleared when the stream completes, not in onDestroy.
     */
    private val disposables = CompositeDisposable()

    override fun onHandleWork(intent: Intent) {
        // Clearing first means readers see an empty cache until the fetch adds the new ids.
        SelectedIdCache.clear()
        subscribeFavoriteIds()
    }

    /**
     * subscribe returns at once, so onHandleWork can finish before the response arrives.
     */
    private fun subscribeFavoriteIds() {
        val ids = environment.apiManager.getService(UserableApi::class.java)
                .getUserableStoreIds()
        ids.lift(environment.apiManager.createResponseTransformer<JSendResponse<IdsResponse>>())
                .subscribeOn(Schedulers.io())
                .map(FavoriteIdsExtractor)
                .doOnNext(FavoriteSyncConsumer)
                .doOnComplete { disposables.clear() }
                .subscribe(FavoriteClearConsumer, Timber::d)
                .also { disposables.add(it) }
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("onCreate ${this.toString()}")
        (application as NorvoviaApplication).appComponent.injectFavoriteFetchJobService(this)
    }

    override fun onDestroy() {
        Timber.d("onDestroy ${this.toString()}")
        super.onDestroy()
    }

    object FavoriteIdsExtractor : Function<JSendResponse<IdsResponse>, List<Long>> {
        override fun apply(response: JSendResponse<IdsResponse>): List<Long> {
            // A null data field yields an empty list, so the cache stays empty but a refresh is
            // still published.
            return response.data?.ids ?: emptyList()
        }
    }

    object FavoriteSyncConsumer : Consumer<List<Long>> {
        override fun accept(ids: List<Long>) {
            SelectedIdCache.addAll(ids)
        }
    }

    object FavoriteClearConsumer : Consumer<List<Long>> {
        override fun accept(ids: List<Long>) {
            RefreshBus.publish()
        }
    }

    companion object

}
