/*
 * Refreshes PinIdCache with the user's product ids whenever work arrives. It makes one UserableApi
 * request with no paging and stores the extracted ids in the cache. After that it publishes
 * PingBus. Environment is injected in onCreate, before onHandleWork uses it.
 */
package com.norlanor.norvovia.service

import android.content.Intent
import androidx.core.app.JobIntentService
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.events.PingBus
import com.norlanor.norvovia.manager.PinIdCache
import com.norlanor.norvovia.models.responses.IdsResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.utils.Environment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class PinFetchJobIntentService : JobIntentService() {
    @Inject
    lateinit var environment: Environment

    private val disposables = CompositeDisposable()

    override fun onHandleWork(intent: Intent) {
        // Cleared before the request, so the cache reflects only the latest response.
        PinIdCache.clear()
        fetchPinIds()
    }

    private fun fetchPinIds() {
        // doFinally clears the composite on success, error or disposal, so no finished
        // subscription stays held between work items.
        disposables.add(
            environment.apiManager.getService(UserableApi::class.java)
                .getUserableProductIds()
                .lift(environment.apiManager.createResponseTransformer<JSendResponse<IdsResponse>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map<List<Long>>(IdsExtractor)
                .doOnNext(PinIdsSaver)
                .doFinally { disposables.clear() }
                .subscribe(PinCompletionHandler, Timber::d)
        )
    }

    private object IdsExtractor : Function<JSendResponse<IdsResponse>, List<Long>> {
        override fun apply(t: JSendResponse<IdsResponse>): List<Long> {
            // A null data or ids field gives an empty list, so the cache stays empty but PingBus
            // still fires.
            return t.data?.ids ?: listOf()
        }
    }

    private object PinIdsSaver : Consumer<List<Long>> {
        override fun accept(t: List<Long>) {
            PinIdCache.addPinIds(t)
        }
    }

    private object PinCompletionHandler : Consumer<List<Long>> {
        override fun accept(t: List<Long>) {
            // Called only on a successful emission; an error skips this publish and is logged
            // through Timber.d.
            PingBus.publish()
        }
    }

    /**
     * Injection must happen here because onHandleWork reads environment without checking it.
     */
    override fun onCreate() {
        super.onCreate()
        Timber.d("onCreate " + this.toString())
        (application as NorvoviaApplication).appComponent.injectPinFetchJobService(this)
    }

    override fun onDestroy() {
        Timber.d("onDestroy " + this.toString())
        super.onDestroy()
    }

    companion object
}
