/*
 * Loads event banners page by page for a banner position read from the launching intent, and
 * passes each page to the view. intent() stores the position and starts loading.
 * reqGetEventBanners builds a RecyclerPager whose loader asks the API for the next page on the io
 * thread, using the shared page counter and position. Each response marks whether it is the last
 * page. Separately, once created, the screen finishes when a new tab value is emitted.
 */
package com.norlanor.norvovia.view_search.presenter

import android.content.Intent
import com.norlanor.norvovia.analytics.BannerPosition
import com.norlanor.norvovia.api.EventBannerApi
import com.norlanor.norvovia.events.IntegerStateSubject
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.responses.EventBannerSuccessResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_search.contract.BannerListContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class BannerListPresenter(
	view: BannerListContract.View,
	environment: Environment
) : BannerListContract.Presenter(view, environment) {

	/**
	 * Shared with the page loader: it is reset before each fresh load, advanced by next() on every
	 * page request, and its count is compared with the server's nextPage to detect the end.
	 */
	private val norvoviaPaginationManager = PageCounter()
	private var pagerDisposable: Disposable? = null
	/**
	 * Stays RANK_TOP until intent() reads the extra, and the loader reads it on every request.
	 */
	private var position = BannerPosition.RANK_TOP

	fun getBannerPosition(intent: Intent): BannerPosition {
		return BannerPosition.fromValue(intent.getStringExtra("position"))
	}

	override fun intent(intent: Intent) {
		super.intent(intent)
		// Must be set before the request, because loadPage reads position when each page is
		// fetched.
		position = getBannerPosition(intent)
		reqGetEventBanners()
	}

	override fun onPostCreate() {
		super.onPostCreate()

		// A tab chosen while this screen is open closes it; errors are only logged. The tab the
		// subject replays from before the screen opened is skipped.
		IntegerStateSubject.observeInteger()
			.skip(if (IntegerStateSubject.observeInteger().hasValue()) 1L else 0L)
			.observeOn(AndroidSchedulers.mainThread())
			.compose(bindToLifecycle())
			.subscribe({ view.finish() }, Timber::d)
	}

	override fun reqGetEventBanners() {
		view.setLoading(true)
		view.hideEmptyView()
		// Disposing the previous subscription and resetting the counter stops an older pager from
		// feeding the view and restarts page numbering.
		pagerDisposable?.dispose()
		norvoviaPaginationManager.reset()
		val pager = RecyclerPager
			.builder(view.getRecyclerView(), object : PageLoader<JSendResponse<EventBannerSuccessResponse>> {
				override fun loadPage(pageIndex: Int): Flowable<JSendResponse<EventBannerSuccessResponse>> {
					return environment
						.apiManager
						.getService(EventBannerApi::class.java)
						.getEventBanners(
							genderId = environment.preferencesManager.gender,
							pageNumber = norvoviaPaginationManager.next(),
							pageSize = 25,
							position = position.value
						)
						.lift(environment.apiManager.createResponseTransformer())
						.subscribeOn(Schedulers.io())
				}
			})
			.build()

		pagerDisposable = pager.loadPages()
			.doOnNext { response ->
				pager.setLast(response.data?.meta?.nextPage == 0 || response.data?.meta?.nextPage == norvoviaPaginationManager.count)
			}
			.map {
				// A missing payload becomes an empty list, so the view still gets a page.
				it.data?.payload ?: emptyList()
			}
			.observeOn(AndroidSchedulers.mainThread())
			.compose(bindToLifecycle())
			.subscribe({ payload ->
				view.showBanners(payload)
				// The loading indicator is cleared on both success and error.
				view.setLoading(false)
			}, { throwable ->
				Timber.e(throwable, "reqEventBanners: ")
				view.setLoading(false)
			})
	}
}
