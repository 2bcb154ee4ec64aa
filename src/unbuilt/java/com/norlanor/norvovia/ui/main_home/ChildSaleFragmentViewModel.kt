/*
 * Builds the item list for a home sale tab inside one shared ProductListAdapter. start clears the
 * adapter, resets paging and category state, then zips four requests (coupon count, special-price
 * products, sale banners, sale category ranking) into an ordered header list, adds it, and asks
 * for the first page of sale-ranking products. requestCategories must finish before any product
 * load because it fills currentCategory and categoryIndexMap. productQuery is the paging cursor
 * for every page and category switch. Bus streams set up in onDirectViewCreated call start on
 * account events and updateCouponItem on coupon events, and save the special-price subscription
 * flag to preferences.
 */
package com.norlanor.norvovia.ui.main_home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import oe.OnViewCreated
import banner.GetBannerListWithMetaUseCase
import bus.EventBus as RxBus
import category.GetSaleCategoryRankUseCase
import com.norvovia.domain.models.SpecialPriceProductsV3Response
import com.norvovia.model.enums.BannerPositionEnum
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.StoreGroupEnum
import com.norvovia.model.meta.SaleRankingProductMeta
import com.norvovia.model.query.BannerListQueryMap
import com.norvovia.model.query.ProductListQueryMap
import com.norlanor.norvovia.base.FragmentViewModel
import core.AccountManager
import com.norlanor.norvovia.R.color as ColorResIds
import core.PrefManager
import ye.ResourceManager
import com.norlanor.norvovia.toDateTime
import coupon.GetPossibleCouponCountUseCase
import events.CouponEvents
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import bs.Logger
import org.joda.time.format.DateTimeFormat
import product.GetSaleRankingProductsUseCase
import product.GetSpecialPriceProductsUseCase
import ef.SchedulerProvider as RxUtil
import state.BannerListState
import state.CategoryUiState
import ng.LoadingState
import user.GetSpecialPriceSubscriptionTopicsUseCase
import re.CategoryTabType
import pe.ObservableValue
import pe.ProductListAdapter
import uimodel.EventBannerItem
import uimodel.ProductItemModel
import uimodel.UiModel
import extensions.dpToPx
import java.util.Date

class ChildSaleFragmentViewModel(
    private val accountManager: AccountManager,
    private val resManager: ResourceManager,
    private val getBannerListWithMetaUseCase: GetBannerListWithMetaUseCase,
    private val prefManager: PrefManager,
    private val getSaleCategoryRankUseCase: GetSaleCategoryRankUseCase,
    private val getSpecialPriceProductsUseCase: GetSpecialPriceProductsUseCase,
    private val getSaleRankingProductsUseCase: GetSaleRankingProductsUseCase,
    private val getPossibleCouponCountUseCase: GetPossibleCouponCountUseCase,
    private val getSpecialPriceSubscriptionTopicsUseCase: GetSpecialPriceSubscriptionTopicsUseCase
) : FragmentViewModel() {

    private val adapter by lazy { ProductListAdapter() }
    private val categoryIndexLiveData by lazy { MutableLiveData<Int>() }
    private val loadingState by lazy { ObservableValue(false) }
    private val isProductLoading by lazy { ObservableValue(false) }

    /**
     * Maps each uppercased category name to its tab position; requestCategories fills it and
     * onCategoryClick reads it, using position 0 for names it does not contain.
     */
    private val categoryIndexMap by lazy { mutableMapOf<String, Int>() }
    /**
     * Stays empty until requestCategories sets it to the first category, so if categories fail or
     * come back empty, product loads go out with an empty category.
     */
    private var currentCategory: String = ""
    private val categoryPositionState by lazy { ObservableValue(0) }
    val pagingState by lazy { LoadingState() }
    /**
     * One query object is reused for every product page: pageNo starts at 1 and grows by one after
     * each successful page, while category and gender are overwritten in place.
     */
    private val productQuery by lazy { ProductListQueryMap() }

    /**
     * Returns paging, category and query state to the first-page values; start calls it right
     * after clearing the adapter so old rows and counters do not mix with the new load.
     */
    private fun resetState() {
        currentCategory = ""
        productQuery.pageNo = 1
        productQuery.gender = prefManager.getGender()
        pagingState.reset()
        categoryPositionState.o(0)
        categoryIndexMap.clear()
    }

    private fun requestBanners(): Single<UiModel.BannerUiModel> {
        val param = BannerListQueryMap().apply {
            position = BannerPositionEnum.SALE_MIDDLE
            storeGroup = StoreGroupEnum.DEFAULT
        }

        // The use case result is a pair whose second part is the banner list; a failure becomes a
        // BannerUiModel with uid -1, which start treats as no banner.
        return getBannerListWithMetaUseCase.execute(param)
            .map { it.second }.map { list ->
                // With more than one banner the list starts at index 1 and scrolls endlessly
                val startIndex = if (list.size > 1) 1 else 0
                UiModel.BannerUiModel(
                    data = BannerListState(
                        startIndex,
                        startIndex != 0,
                        list.map { EventBannerItem(it, CategoryTabType.BANNER_SALE_TOP) }
                    )
                )
            }
            .compose(RxUtil.applySingleMergeIO())
            .onErrorReturn { UiModel.BannerUiModel(uid = -1L) }
    }

    /**
     * Loads one page for the given category into the adapter: page 1 replaces only the ranking
     * product rows and keeps the header rows above them, and later pages append.
     */
    private fun requestCategoryProducts(category: String) {
        productQuery.category = category.lowercase()
        loadingState.o(true)

        getSaleRankingProductsUseCase.execute(productQuery)
            .map {
                // The first part of the result is cast to SaleRankingProductMeta so its updatedAt
                // can refresh the ranking date row.
                updateRankingDate(date = (it.first as SaleRankingProductMeta?)?.updatedAt)
                it.second.map { UiModel.SaleRankingProductItemModel(it) }
            }
            .doOnSubscribe { pagingState.setLoading(true) }
            .compose(RxUtil.applySingleMain())
            .h { finishCategoryLoading() }
            .subscribe(
                {
                    // Example: the adapter holds a coupon, spacer, special-price header and info,
                    // banner, date row, category tabs and 20 ranking items. Switching category
                    // sets pageNo to 1, so the filter keeps the 7 non-ranking rows and the new 20
                    // items are appended after them.
                    if (productQuery.pageNo == 1) {
                        val remaining = adapter.getCurrentList().filter { item -> item !is UiModel.SaleRankingProductItemModel }
                        adapter.getItems().clear()
                        adapter.addAll(remaining)
                    }
                    adapter.addAll(it)
                    productQuery.pageNo += 1
                    // An empty page marks the end of paging.
                    pagingState.setEnd(it.isEmpty())
                },
                {
                    // Errors are only logged; pageNo is not advanced, so the next load asks for
                    // the same page again.
                    Logger.debug("Product Error $it")
                }
            ).addTo(compositeDisposable)
    }

    private fun finishCategoryLoading() {
        loadingState.o(false)
        pagingState.setLoading(false)
    }

    /**
     * Errors become an empty list, and an empty list becomes a CategoryUiModel with uid -1, so a
     * category failure never fails the zip in start.
     */
    private fun requestCategories(): Single<UiModel.CategoryUiModel> =
        getSaleCategoryRankUseCase.execute(prefManager.getGender())
            .onErrorReturn { emptyList() }
            .map {
                if (it.isEmpty()) return@map UiModel.CategoryUiModel(uid = -1L)

                UiModel.CategoryUiModel(
                    data = CategoryUiState(
                        list = it.mapIndexed { index, entity ->
                            val category = entity.name.uppercase()
                            // Names are uppercased before they are stored, so onCategoryClick must
                            // be given the uppercased name to find its index.
                            if (index == 0) currentCategory = category
                            categoryIndexMap[category] = index
                            UiModel.CategoryItem(category = category)
                        }
                    )
                )
            }
            .compose(RxUtil.applySingleMergeIO())

    /**
     * There is no error fallback here, so a failed coupon count makes the zip in start fail as a
     * whole.
     */
    private fun requestCouponCount(): Single<UiModel.CouponItem> =
        getPossibleCouponCountUseCase.execute()
            .map { UiModel.CouponItem(it) }
            .compose(RxUtil.applySingleMergeIO())

    /**
     * Fetches at most 4 special-price products for the first page; an empty result yields header
     * and info items with uid -1, which start leaves out.
     */
    private fun requestSpecialPriceProducts(): Single<Pair<UiModel.SpecialPriceHeaderItem, UiModel.SpecialPriceInfoItem>> {
        val param = ProductListQueryMap().apply {
            gender = prefManager.getGender()
            pageNo = 1
            pageSize = 4
        }
        return getSpecialPriceProductsUseCase.execute(param)
            .map {
                if (it.second.isEmpty())
                    return@map UiModel.SpecialPriceHeaderItem(uid = -1L) to
                        UiModel.SpecialPriceInfoItem(uid = -1L)
                // Becomes epoch milliseconds, or 0 when meta or its time is missing; with 0 the
                // time check in start always hides the section.
                val visibleTimeLte = (it.first as SpecialPriceProductsV3Response.Meta?)?.visibleTimeLte?.time ?: 0L

                UiModel.SpecialPriceHeaderItem(visibleTimeLte = visibleTimeLte) to
                    UiModel.SpecialPriceInfoItem(
                        isLogin = accountManager.isLogin(),
                        isSubscribed = prefManager.getBoolean("is_special_price_subscribed", false),
                        productList = it.second.mapIndexed { index, it ->
                            ProductItemModel(
                                categoryTabType = CategoryTabType.PRD_SPECIAL_PRICE,
                                index = index,
                                data = it
                            )
                        },
                        maxProductNumber = (it.first as SpecialPriceProductsV3Response.Meta?)?.totalCount ?: 0
                    )
            }
            .compose(RxUtil.applySingleMergeIO())
    }

    /**
     * Refreshes the coupon row: any existing CouponItem is removed first, then a new one is put at
     * position 0 only when its count is above zero, so a zero count just removes the row. Errors
     * are ignored.
     */
    private fun updateCouponItem() {
        requestCouponCount()
            .compose(RxUtil.applySingleMain())
            .subscribe(
                {
                    indexOfCouponItem(adapter.getItemList()).also { index ->
                        if (index != -1) adapter.removeAt(index)
                    }
                    if (it.count > 0)
                        adapter.add(0, it)
                },
                {
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Only page 1 results change the date row. A null date returns at once.
     */
    private fun updateRankingDate(date: Date?) {
        date ?: return
        if (productQuery.pageNo == 1) {
            Single.just(date)
                .map { it.toDateTime() }
                .compose(RxUtil.applySingleMain())
                .subscribe(
                    {
                        // The pattern gives a four-digit year, a two-digit month and a two-digit
                        // day, each followed by a dot and a space, except the day.
                        val rankingDate = date.toDateTime().toString(DateTimeFormat.forPattern("yyyy. MM. dd"))
                        val label = date.toDateTime().B().a().toString()
                        val item = UiModel.RankingDateItem(
                            rankingDate = rankingDate,
                            label = label
                        )
                        // Only the first RankingDateItem is looked at: it is replaced when its
                        // date text differs, and return@subscribe ends the scan either way.
                        adapter.getItemList().forEachIndexed { index, model ->
                            if (model is UiModel.RankingDateItem) {
                                if (model.rankingDate != item.rankingDate)
                                    adapter.set(index, item)
                                return@subscribe
                            }
                        }
                    },
                    {
                    }
                )
                .addTo(compositeDisposable)
        }
    }

    /**
     * Linear scan for the first CouponItem; returns -1 when there is none.
     */
    private fun indexOfCouponItem(list: List<Any>): Int {

        for (i in list.indices) {
            if (list[i] is UiModel.CouponItem) return i
        }
        return -1
    }

    val adapterForView: ProductListAdapter
        get() = adapter

    val categoryIndexData: LiveData<Int>
        get() = categoryIndexLiveData

    val categoryPositionData: LiveData<Int>
        get() = categoryPositionState

    /**
     * Loads the next page of currentCategory unless a category load is already marked as running.
     */
    fun loadMoreProducts() {
        if (loadingState.f() == true) return
        requestCategoryProducts(currentCategory)
    }

    /**
     * Clicking the category already shown does nothing once a page has loaded (pageNo above 1).
     * When pageNo is still 1, for example because the first page failed, the click reloads it.
     */
    fun onCategoryClick(name: String) {
        if (currentCategory == name) {
            if (productQuery.pageNo > 1)
                return
        }

        if (loadingState.f() == true) return
        Logger.debug("onCategoryClick $name")
        pagingState.reset()
        productQuery.pageNo = 1
        currentCategory = name
        // Moves the tab position to the clicked category's index, or to 0 when the name is not in
        // categoryIndexMap.
        categoryPositionState.o(categoryIndexMap[name] ?: 0)
        requestCategoryProducts(name)
        // Analytics events are sent after the request starts and only on clicks that pass the
        // guards above.
        analyticsTracker.send(FAenums.MAIN_CATEGORY_CLICK) {
            putValue(FAenums.PARAM_POINT, FAenums.POINT_VALUE_HOME_SALE)
        }
        eventTracker.send(FAenums.PRODUCT_CATEGORY_CLICK) {
            putValue(FAenums.PARAM_POINT, FAenums.POINT_VALUE_HOME_SALE)
            putString(FAenums.DIVISION_1_NAME, name)
        }
    }

    fun removeSpecialPriceItems() {
        adapter.removeItems { it is UiModel.SpecialPriceInfoItem || it is UiModel.SpecialPriceHeaderItem }
    }

    override fun onDirectViewCreated() {
        super.onDirectViewCreated()
        RxBus.observeMember().l0 {
            // A failed topics request is turned into a Single that never emits, so the error does
            // not reach the outer member stream.
            getSpecialPriceSubscriptionTopicsUseCase.execute().onErrorResumeNext(Single.never()).E()
        }.map {
            it.isSubscribed
        }.z {
            // Stored under the same key that requestSpecialPriceProducts reads for isSubscribed.
            this.prefManager.putBoolean("is_special_price_subscribed", it)
        }.e0().addTo(compositeDisposable)

        RxBus.observeAccount()
            .compose(RxUtil.applyMainThread())
            .z {
                start()
            }
            .e0()
            .addTo(compositeDisposable)

        CouponEvents.observe().z {
            updateCouponItem()
        }.e0().addTo(compositeDisposable)
    }

    fun resetCategoryIndex() {
        categoryIndexLiveData.o(0)
    }

    /**
     * Rebuilds the whole list; it also runs again on each account event.
     */
    @OnViewCreated
    fun start() {
        adapter.clear()
        resetState()
        Single.zip(
            requestCouponCount(),
            requestSpecialPriceProducts(),
            requestBanners(),
            requestCategories(),
            { coupon: UiModel.CouponItem, specialPrice: Pair<UiModel.SpecialPriceHeaderItem, UiModel.SpecialPriceInfoItem>, banner: UiModel.BannerUiModel, category: UiModel.CategoryUiModel ->
                mutableListOf<Any>().apply {
                    if (coupon.count > 0)
                        add(coupon)

                    // Both special-price items carry uid -1 together when there are no products,
                    // so the section needs both to be real.
                    if (specialPrice.first.uid != -1L && specialPrice.second.uid != -1L) {
                        // The section is shown only while the current time is before
                        // visibleTimeLte; a value of 0 hides it.
                        if (System.currentTimeMillis() < specialPrice.first.visibleTimeLte) {
                            if (coupon.count > 0)
                                // The spacer is 5 dp when a coupon row sits above it and 8 dp when
                                // the section is first in the list.
                                add(UiModel.ClosetSpacerItem(color = resManager.getColor(ColorResIds.SPACER_BACKGROUND), height = dpToPx(5)))
                            else
                                add(UiModel.ClosetSpacerItem(color = resManager.getColor(ColorResIds.SPACER_BACKGROUND), height = dpToPx(8)))

                            add(specialPrice.first)
                            add(specialPrice.second)
                        }

                    }
                    if (banner.uid != -1L)
                        add(banner)

                    // A placeholder date row goes above the category tabs; updateRankingDate fills
                    // it once page 1 of ranking products arrives.
                    if (category.uid != -1L) {
                        add(
                            UiModel.RankingDateItem(uid = -1L)
                        )
                        add(category)
                    }
                }
            }
        )
            .doOnSubscribe { showLoading() }
            .compose(RxUtil.applySingleMain())
            .subscribe(
                {
                    adapter.addAll(it)
                    // Header rows are added before the first product page is asked for, so the
                    // page-1 filter in requestCategoryProducts keeps them.
                    loadMoreProducts()
                    hideLoading()
                },
                {
                    // On failure only the loading indicator is hidden, and the adapter stays empty
                    // after the clear.
                    hideLoading()
                }
            ).addTo(compositeDisposable)
    }
}
