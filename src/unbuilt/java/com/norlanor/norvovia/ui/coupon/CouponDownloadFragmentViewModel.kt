/*
 * Drives a paged coupon list and, for each coupon, an inline row of the products the coupon
 * applies to. refresh resets paging and the adapter, then loads page one. loadMore fetches the
 * next page with the same queryParams. The total count from page one goes into the selection
 * value, and loadingState tracks loading and empty flags for the view. onCouponApplyProduct puts a
 * skeleton placeholder in the adapter, then replaces it with products or marks it failed.
 */
package com.norlanor.norvovia.ui.coupon

import androidx.lifecycle.LiveData
import com.norvovia.model.entity.CouponV3Entity
import com.norvovia.model.query.CouponQueryParams
import com.norvovia.model.query.PagingQueryMap
import com.norlanor.norvovia.base.FragmentViewModel
import pe.ObservableValue
import pe.ProductListAdapter
import core.AccountManager
import io.reactivex.rxkotlin.addTo
import listitem.CoordiProductItem
import listitem.SkeletonItem
import bs.Logger
import model.ApplyResult
import model.CouponItem
import ef.SchedulerProvider
import ng.LoadingState
import type.CategoryTabType
import usecase.GetCouponListUseCase
import usecase.GetCouponProductsUseCase

class CouponDownloadFragmentViewModel(
    private val getCouponListUseCase: GetCouponListUseCase,
    private val getCouponProductsUseCase: GetCouponProductsUseCase,
    private val accountManager: AccountManager
): FragmentViewModel() {
    private val adapter: ProductListAdapter by lazy { ProductListAdapter() }
    /**
     * Starts at -1 and returns to -1 on refresh. After the first page it holds the total coupon
     * count, or 0 when the response has no meta.
     */
    private val selectionState: ObservableValue<Int> by lazy { ObservableValue(-1) }
    private val queryParams = CouponQueryParams()
    val loadingState: LoadingState by lazy { LoadingState() }

    override fun onScreenCreated() {
        super.onScreenCreated()
        refresh()
    }

    fun refresh() {
        resetState()
        fetchCoupons()
    }

    fun loadMore() {
        fetchCoupons()
    }

    private fun resetState() {
        // Numbering restarts at 1, which fetchCoupons treats as the first page.
        queryParams.pageNo = 1
        queryParams.issuable = true
        loadingState.reset()
        selectionState.value = -1
        adapter.clear()
    }

    private fun fetchCoupons() {
        getCouponListUseCase.execute(accountManager.accessToken, queryParams)
            .doOnSubscribe {
                loadingState.setLoading(true)
                // The screen-wide loading indicator is shown only for the first page; later pages
                // rely on loadingState alone.
                if (queryParams.pageNo == 1) showLoading()
            }
            .map {
                // total count (0 without meta) paired with the coupon rows
                (it.first?.totalCount ?: 0) to
                    it.second.map { CouponItem(CategoryTabType.NONE, it) }
            }
            .compose(SchedulerProvider.applySingleSchedulers())
            .subscribe({
                if (queryParams.pageNo == 1) {
                    selectionState.value = it.first
                }
                adapter.setItems(it.second)
                // The page number advances only on success, so after a failure the next loadMore
                // requests the same page again.
                queryParams.pageNo++

                loadingState.setLoading(false)
                // The empty flag reflects only the page just received, not the whole list.
                loadingState.setEmpty(it.second.isEmpty())
                hideLoading()
            }, {
                loadingState.setLoading(false)
                loadingState.setEmpty(true)
                hideLoading()
            }).addTo(compositeDisposable)
    }

    val adapter_: ProductListAdapter
        get() {
            return adapter
        }
    val selectionLiveData: LiveData<Int> get() = selectionState

    fun onCouponApplyProduct(position: Int, item: CouponV3Entity) {
        Logger.log("쿠폰 적용 상품 $position $item")
        // The adapter index is one past the given position, so position 2 targets adapter item 3.
        // The same index is used for the placeholder, the replacement and the failure mark.
        val dataPosition = position + 1
        adapter.showPlaceholder(
            dataPosition, ApplyResult(
                coupon = item,
                loading = true,
                products = listOf(SkeletonItem(), SkeletonItem(), SkeletonItem(), SkeletonItem()))
        )
        val pagingQueryMap = PagingQueryMap()
        pagingQueryMap.pageSize = 10
        getCouponProductsUseCase
            .execute(id = item.id, mine = false, query = pagingQueryMap)
            .doOnSubscribe { loadingState.setLoading(true) }
            .map {
                // An empty product list is thrown as an error so that it takes the failure path
                // and ends in markFailed.
                if (it.isEmpty()) throw NullPointerException("List is Empty")
                it.map { product -> CoordiProductItem(CategoryTabType.PRD_COUPON_DOWNLOAD_APPLY, product) }
            }
            .map { products -> ApplyResult(coupon = item, products = products) }
            .compose(SchedulerProvider.applySingleSchedulers())
            .subscribe({
                Logger.log("SUCC ${it.products.size} $dataPosition")
                adapter.replaceItem(dataPosition, it)
                loadingState.setLoading(false)
            }, {
                Logger.log("ERROR. $it")
                adapter.markFailed(dataPosition)
                loadingState.setLoading(false)
            })
            .addTo(compositeDisposable)
    }
}
