/*
 * Loads a paged list of special-price products into productAdapter, with a loading placeholder and
 * a timer row, and exposes the loading state and the basket count. start resets the query (gender,
 * page 1), the item offset, loadState and the adapter, then requests the first page. loadProducts
 * requests the next page with the same queryMap. reqProducts numbers the items from a running
 * offset and advances pageNo after each success. An empty page or any error marks the last page.
 * reqCartCount publishes the basket count, or 0 when the user is not logged in.
 */
package com.norlanor.norvovia.viewmodels

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import oe.OnViewCreated as OnCreate
import oe.OnCreatedToResumed
import basket.GetBasketCountUseCase
import com.norvovia.model.enums.FAenums
import com.norvovia.model.query.ProductListQueryMap
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.activities.SearchV2Activity
import com.norlanor.norvovia.ui.basket.BasketV2Activity
import pe.ProductListAdapter
import items.PlaceholderItemModel
import items.ProductItemModel
import com.norlanor.norvovia.R.layout as LayoutIds
import core.AccountManager
import core.PrefManager
import ng.LoadingState
import product.SpecialPriceProductsUseCase
import ef.SchedulerProvider
import types.CategoryTabType
import yo.a

class SpecialPriceProductsViewModel(
    private val preferencesManager: PrefManager,
    private val accountManager: AccountManager,
    private val getBasketCountUseCase: GetBasketCountUseCase,
    private val getSpecialPriceProductsUseCase: SpecialPriceProductsUseCase
) : ActivityViewModel() {

    companion object

    // 0번째 포지션부터 시작하는 위치 값
    private var itemOffset = 0
    /**
     * This query is shared by every page request: start sets gender and pageNo, and each
     * successful response adds one to pageNo.
     */
    private val queryMap by lazy {
        ProductListQueryMap()
    }

    // 상품 어댑터
    val productAdapter by lazy { ProductListAdapter() }
    /**
     * Becomes true only during the request for page 1, while loadState tracks loading for every
     * page.
     */
    private val loadingLiveData by lazy { MutableLiveData<Boolean>() }

    fun observeLoading(): LiveData<Boolean> {
        return loadingLiveData
    }

    // 현재 로딩 상태 전달
    val loadState by lazy { LoadingState() }

    // 장바구니 아이템 수 갱신
    private val cartCountLiveData by lazy { MutableLiveData<Int>() }

    fun observeCartCount(): LiveData<Int> {
        return cartCountLiveData
    }

    val defaultFilters = listOf(LayoutIds.item_timer)

    // 어댑터 내 모든 플레이스홀더 삭제
    fun clearPlaceholders() {
        // Both the reset placeholder and the timer row are PlaceholderItemModel, so both are
        // removed. The other items keep their order and are put back after the list is cleared.
        val items = productAdapter.getItems()
        val filterItems = items
            .filter {
                return@filter it !is PlaceholderItemModel
            }

        productAdapter.getMutableItems().clear()
        productAdapter.addAll(filterItems)
    }

    // 어댑터 초기화 및 로딩 플레이스홀더 추가
    private fun resetAdapter() {
        productAdapter.clear()
        // After a reset this placeholder with id -1 is the only row, and clearPlaceholders removes
        // it.
        productAdapter.add(PlaceholderItemModel(id = -1L))
    }

    // 장바구니
    fun openBasket() {
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing basket activity to the front instead
        // of stacking a new one.
        postResult(
            ActivityIntents.ActivityIntentBuilder(BasketV2Activity::class)
                .flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )

        FA.send(FAenums.CART_CLICK) {
            put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_HOME_SALE_TODAY_MORE)
        }
    }

    // 검색
    fun openSearch() {
        postResult(
            ActivityIntents.ActivityIntentBuilder(SearchV2Activity::class)
                .flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )

        FA.send(FAenums.SEARCH_BAR_CLICK) {
            put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_HOME_SALE_TODAY_MORE)
        }
    }

    // 상품 리스트 불러오기
    fun loadProducts() {
        // Requests the page currently in queryMap.pageNo, which the previous successful load has
        // already advanced.
        reqProducts()
    }

    // 상품 리스트 불러오기
    private fun reqProducts() {
        // 조회 시 로딩
        getSpecialPriceProductsUseCase
            .execute(queryMap)
            .r { response ->
                var nextOffsetPosition = itemOffset
                // The apply runs on the mapped list, so the offset grows by the page size. For
                // example, with itemOffset 20 and 10 products, positions 20 to 29 are given and
                // itemOffset becomes 30.
                response.first to response.second
                    .map {
                        ProductItemModel(
                            CategoryTabType.PRD_SPECIAL_PRICE_MORE,
                            nextOffsetPosition++,
                            it
                        )
                    }
                    .apply {
                        // 오프셋 갱신
                        itemOffset += this.size
                    }
            }
            .j {
                // loadState is set to loading for every page, but loadingLiveData only for page 1.
                loadState.setLoading(true)

                if (queryMap.pageNo == 1) {
                    loadingLiveData.m(true)
                }
            }
            .c(SchedulerProvider.applySchedulers())
            .B({ (meta, models) ->
                if (queryMap.pageNo == 1) {
                    loadingLiveData.o(false)

                    meta?.apply {
                        // If visibleTimeLte is null, the timer gets an end time of 0.
                        val time = visibleTimeLte?.time ?: 0L

                        // 타이머 삽입
                        if (productAdapter.getItemCount() > 0) {
                            val model = PlaceholderItemModel(
                                endTime = time,
                                createTime = System.currentTimeMillis()
                            )

                            productAdapter.insert(0, model)
                        }
                    }
                }
                productAdapter.addAll(models)
                // pageNo advances even when the page is empty. An empty page also sets the
                // last-page flag below.
                queryMap.pageNo += 1
                loadState.setLoading(false)

                if (models.isEmpty()) loadState.setLastPage(true)
            }, {
                // Any error is treated as the last page, and the first-page loading indicator is
                // turned off.
                loadState.setLastPage(true)
                loadState.setLoading(false)
                loadingLiveData.o(false)
            })
            .a(compositeDisposable)
    }

    // 뷰모델 시작
    @OnCreate
    fun onCreate() {
        // Starts the first load when the view is created.
        start()
    }

    // 재개시, 장바구니 수량 업데이트
    @OnCreatedToResumed
    fun reqCartCount() {
        // When logged out, 0 is posted without a request. On error the last posted count stays.
        if (accountManager.isLoggedIn()) {
            getBasketCountUseCase
                .execute()
                .c(SchedulerProvider.applySchedulers())
                .B({ count: Int ->
                    cartCountLiveData.o(count)
                }, {
                    // 오류는 무시
                })
                .a(compositeDisposable)
        } else {
            cartCountLiveData.o(0)
        }
    }

    fun start() {
        queryMap.apply {
            // Gender is read from preferences again on every start.
            gender = preferencesManager.gender
            pageNo = 1
        }

        // The positions numbered in reqProducts restart at 0 for the new list.
        itemOffset = 0

        // 로딩 상태 초기화
        loadState.reset()

        resetAdapter()
        reqProducts()
    }
}
