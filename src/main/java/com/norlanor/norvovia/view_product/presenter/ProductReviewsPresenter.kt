/*
 * Runs a product reviews screen. The intent extras set the product id and whether the screen shows
 * external or own reviews. It shows a rating summary, taken from the memory cache or fetched,
 * offers two sort orders and pages reviews into the recycler view. The review mode picks both the
 * endpoint and the summary fields, and the selected sort and page counter feed every page request.
 * intent must run before onPostCreate, because the first page load reads productId and the mode.
 */
package com.norlanor.norvovia.view_product.presenter

import timber.log.Timber
import android.content.Intent
import android.os.Parcelable
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.analytics.SortType
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.events.ConfirmBus
import com.norlanor.norvovia.events.ToggleBus
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.OrderProductReviewsData
import com.norlanor.norvovia.models.OrderProductReviewsSummaryData
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_review.contract.ProductReviewsContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ProductReviewsPresenter(view: ProductReviewsContract.View, environment: Environment)
  : ProductReviewsContract.Presenter(view, environment) {

  /**
   * Supplies the page number for each request. It is reset on every reload, so numbering starts
   * over after a sort change.
   */
  private val norvoviaPaginationManager = PageCounter()
  /**
   * Holds the current paging subscription so that a reload can cancel the previous one.
   */
  private var pagerDisposable: Disposable? = null
  /**
   * Recommending order is the default; its key's label is sent as sort on every page request.
   */
  private var selectedSort: Sort = Sort(
          key = SortType.RECOMMENDING,
          resId = R.string.like_order_sort
  )

  private var isExternalReview = false
  /**
   * Stays 0 when the extra is missing, and the summary fetch in intent is then skipped.
   */
  private var productId: Long = 0L


  /**
   * Returns a stream that runs on the io scheduler and passes through the API response
   * transformer. Callers add main-thread observation and lifecycle binding.
   */
  private fun getReviewsSummaries(productId: Long) = environment
          .apiManager
          .getService(ProductApi::class.java)
          .getProductReviewsSummaries(productId)
          .subscribeOn(Schedulers.io())
          .lift(environment.apiManager.createResponseTransformer())

  override fun intent(intent: Intent) {
    super.intent(intent)
    this.productId = intent.getLongExtra("product_id", 0L)
    this.isExternalReview = intent.getBooleanExtra("is_external_review", false)

    // Both values depend only on the mode and are set on the cached path and on the fetched path
    // alike.
    val screenName: ScreenName
    val title: Int

    if (isExternalReview) {
      screenName = ScreenName.SHOPPING_MALL_REVIEW_MORE
      title = R.string.title_external_review_with_rating
    } else {
      screenName = ScreenName.NORVOVIA_REVIEW_MORE
      title = R.string.title_norvovia_review_with_rating
    }

    // Use the cached summary if present, otherwise load it for the product
    (MemoryCache.get("summary") as? OrderProductReviewsSummaryData)?.let {
      val score = if (isExternalReview) it.cremaProductReviewsSummary.score else it.orderProductReviewsSummary.satisfaction
      val totalCount = if (isExternalReview) it.cremaProductReviewsSummary.totalCount else it.orderProductReviewsSummary.totalCount
      view.showRating(title, score)
      view.showReviewCount(totalCount)
    } ?: run {
      if (this.productId > 0L)
        getReviewsSummaries(this.productId)
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe({
                  // Only the first summary in the list is used. Null data, a null list, an empty
                  // list or a null first element leaves the rating and count unset, with no error
                  // shown.
                  it.data?.let {
                    it.reviewsSummaries?.let {
                      if (it.isNotEmpty()) {
                        it[0]?.let {
                          val score = if (isExternalReview) it.cremaProductReviewsSummary.score else it.orderProductReviewsSummary.satisfaction
                          val totalCount = if (isExternalReview) it.cremaProductReviewsSummary.totalCount else it.orderProductReviewsSummary.totalCount
                          view.showRating(title, score)
                          view.showReviewCount(totalCount)
                        }
                      }
                    }
                  }
                }, { Timber.e(it) })
    }
    // These run right away, before any fetched summary arrives.
    view.setScreenName(screenName)
    view.setExternalReviewMode(this.isExternalReview)
  }

  override fun onPostCreate() {
    super.onPostCreate()

    // Any confirm event redraws the list.
    ConfirmBus.toObservable()
      .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
      .subscribe({ view.showEmptyView() }, { Timber.e(it) })

    // The pair's first and second values go to the view unchanged.
    ToggleBus.toObservable()
      .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
      .subscribe({ view.updateLikeStatus(it.first, it.second) }, { Timber.e(it) })

    // The list starts with the current sort, Recommending unless a selection came earlier,
    // followed by Newest.
    val sorts: MutableList<Sort> = mutableListOf(
        selectedSort,
        Sort(
          key = SortType.NEWEST,
          resId = R.string.new_order_sort
        )
    )
    view.showSortOptions(sorts, selectedSort)
    view.showMessageRes(selectedSort.resId)

    // Loads the first page in the initial sort.
    reqGetReviews()
  }

  override fun onSortClick() {
    view.showEndOfList()
  }

  override fun onSortSelected(sort: Sort) {
    // The new sort takes effect only through the reload that follows.
    selectedSort = sort
    view.showMessageRes(selectedSort.resId)
    reqGetReviews()
  }

  override fun reqGetReviews() {
    view.hideRefresh()
    view.setLoading(true)
    // The old pager is disposed before the counter is reset, so its loader cannot advance the
    // fresh count.
    pagerDisposable?.dispose()
    norvoviaPaginationManager.reset()
    val pager = RecyclerPager
            .builder(view.getRecyclerView(), object : PageLoader<JSendResponse<OrderProductReviewsData>> {
              override fun loadPage(page: Int) = environment
                      .apiManager
                      .getService(ProductApi::class.java)
                      .let {
                        (if (isExternalReview) {
                          // The page number comes from the shared counter, not from the page
                          // argument, and each request asks for 25 items.
                          it.getExternalProductReviews(
                            productId = productId,
                            pageNumber = norvoviaPaginationManager.next(),
                            pageSize = 25,
                            sort = selectedSort.key.label
                          )
                        } else {
                          it.getOrderProductReviews(
                            productId = productId,
                            pageNumber = norvoviaPaginationManager.next(),
                            pageSize = 25,
                            sort = selectedSort.key.label
                          )
                        })
                                .lift(environment.apiManager.createResponseTransformer())
                                .subscribeOn(Schedulers.io())
                      }
            }).build()

    pagerDisposable = pager.loadPages()
            .doOnNext {
              // Only an empty list or missing data marks the last page, so a short page of, say,
              // 10 items does not end paging.
              pager.setLast(it.data?.let { if (isExternalReview) it.externalProductReviewsList else it.orderProductReviewsList }?.isEmpty() ?: true)
            }
            .map<List<Parcelable>> {
              // The list goes out as Parcelable items, and missing data becomes an empty list.
              it.data?.let { if (isExternalReview) it.externalProductReviewsList else it.orderProductReviewsList } ?: emptyList()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
              // Every delivered page clears the loading state.
              view.setLoading(false)
              view.showReviews(it)
            }, {
              Timber.e(it, "reqGetReviews: ")
              // On failure, loading stops and the API manager's message for the error is shown.
              view.setLoading(false)
              view.showMessage(environment.apiManager.getErrorMessage(it))
            })
  }
}
