/*
 * Drives a coordination banner detail screen: it reads an event id and title from saved state,
 * loads the banner detail together with a closet-data flag, and publishes the results to LiveData
 * and a product list adapter. start() runs when the view is created and either loads or calls
 * emitUnit() when no id was passed. A sort choice updates the sort holder and reloads the banner,
 * reusing the closet flag stored in isCache instead of asking the use case again. The cart count
 * is refreshed separately through reqCartCount().
 */
package com.norlanor.norvovia.viewmodels

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.entity.CoordiBannerDetailEntity
import com.norvovia.model.entity.SortCacheEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.ui.ScreenTrackModel
import com.norvovia.usertracking.model.UserContextTracking
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.basket.BasketV2Activity
import com.norlanor.norvovia.ui.coordi_search.CoordinationSearchActivity
import ef.SchedulerProvider
import basket.GetBasketCountUseCase
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ld.CoordiBannerDetailUseCase
import ld.CoordiItemTypeUseCase
import tracking.AmplitudeEventMapper
import oe.OnCreatedToResumed
import oe.OnViewCreated as OnStart
import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter
import re.CategoryTabType
import item.ClosetCoordiItem
import wi.SortSelection.SortSelectListener
import io.reactivex.rxkotlin.addTo
import core.AccountManager
import ye.ResourceManager
import com.norlanor.norvovia.R

class CoordiBannerDetailViewModel(
    private val accountManager: AccountManager,
    private val resourceManager: ResourceManager,
    private val getCoordiBannerDetailUseCase: CoordiBannerDetailUseCase,
    private val getBasketCountUseCase: GetBasketCountUseCase,
    private val getCoordiItemTypeUseCase: CoordiItemTypeUseCase
) : ActivityViewModel(), SortSelectListener {

    /**
     * Set by start() to the saved id, or to -1 when none was passed; every banner request uses it.
     */
    private var eventId: Long = 0
    private var title: String? = null
    /**
     * Closet-data flag from the last successful load; sort reloads reuse it, so it stays false
     * until a first load succeeds.
     */
    private var isCache: Boolean = false

    /**
     * The saved title becomes "_Summer" for "Summer" and "_null" when null or empty; event id 12
     * becomes "_12", and a missing id gives "_0" here rather than the -1 that start() uses.
     */
    fun getScreenTrackModel(): ScreenTrackModel {
        val titleArg = savedStateHandle.get<String>("com_norlanor_norvovia_intent_title")
        val eventIdArg = savedStateHandle.get<Long>("com_norlanor_norvovia_intent_event_id") ?: 0L

        return ScreenTrackModel(
            FirebaseScreenEnum.COORDI_FEATURED,
            mapOf(
                "key_screen_additional_kr" to if (titleArg.isNullOrEmpty().not()) "_$titleArg" else "_null",
                "key_screen_additional_en" to "_$eventIdArg"
            )
        )
    }

    private val _cartCountLiveData by lazy {
        MutableLiveData<Int>()
    }

    val cartCountLiveData: LiveData<Int>
        get() = _cartCountLiveData

    val productListHolder by lazy {
        ProductListAdapter<ClosetCoordiItem>()
    }

    private val _bannerEntityLiveData by lazy {
        MutableLiveData<CoordiBannerDetailEntity>()
    }

    val bannerEntityLiveData: LiveData<CoordiBannerDetailEntity>
        get() = _bannerEntityLiveData

    private val _hasDetailImageLiveData by lazy {
        // Starts true, so the detail image is treated as present until a load says otherwise.
        MutableLiveData<Boolean>(true)
    }

    val hasDetailImageLiveData: LiveData<Boolean>
        get() = _hasDetailImageLiveData

    private val _scrollPositionLiveData by lazy {
        MutableLiveData<Int>()
    }

    val scrollPositionLiveData: LiveData<Int>
        get() = _scrollPositionLiveData

    val sortRequestHolder by lazy {
        // Holds the sort as its string value, starting at TRENDING; startCoordiBannerLoad converts
        // it back with SortEnum.from.
        ObservableValue(SortEnum.TRENDING.value)
    }

    private val _titleLiveData by lazy {
        // Starts as the coordination resource string and is replaced by the selected sort label in
        // onSortSelected.
        MutableLiveData(resourceManager.getString(R.string.coordination))
    }

    val titleLiveData: LiveData<String>
        get() = _titleLiveData

    @OnCreatedToResumed
    fun reqCartCount() {
        // Logged-out users get 0 without any request; a failed request is ignored and leaves the
        // previous count.
        if (accountManager.isLoggedIn())
            getBasketCountUseCase
                .execute()
                .compose(SchedulerProvider.singleMergeMain())
                .subscribe({
                    _cartCountLiveData.value = it
                }, {
                })
                .addTo(compositeDisposable)
        else
            _cartCountLiveData.value = 0
    }

    @OnStart
    fun start() {
        // -1 marks a missing id so the check below can skip loading.
        eventId = savedStateHandle.get<Long>("com_norlanor_norvovia_intent_event_id") ?: run {
            -1L
        }
        title = savedStateHandle.get<String>("com_norlanor_norvovia_intent_title")

        // Without an event id there is nothing to load, so emitUnit() is called instead.
        if (eventId == -1L) {
            emitUnit()
        } else {
            startCoordiBannerLoad()
        }
    }

    fun onBackToSearchClicked() {
        tracker.send(FAenums.COORDI_SEARCH_CLICK) {
            put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_BANNER)
        }
        emitUnit()
    }

    fun onCartClicked() {
        postResult(
            ActivityIntents.ActivityIntentBuilder(BasketV2Activity::class)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
        tracker.send(FAenums.VIEW_CART) {
            put(
                FAenums.PARAM_POINT,
                FAenums.POINT_VALUE_COORDI_BANNER
            )
        }
        // The Amplitude event is sent only after a banner has loaded, since its title forms the
        // point value.
        bannerEntityLiveData.value?.let { entity ->
            amplitudeTracker.send(FAenums.CART_CLICK) {
                putString(FAenums.PARAM_POINT, "coordi_banner_${entity.title}")
            }
        }
    }

    fun onCoordiSearchClicked() {
        postResult(ActivityIntents.ActivityIntentBuilder(CoordinationSearchActivity::class))
        bannerEntityLiveData.value?.let { entity ->
            amplitudeTracker.send(FAenums.COORDI_SEARCH_CLICK) {
                putString(FAenums.PARAM_POINT, "coordi_banner_${entity.title}")
            }
        }
    }

    fun onSortClicked() {
        // Firing the ActionEvent asks the view to show the sort picker; the choice comes back
        // through onSortSelected.
        sortSelector.value = Unit
    }

    override fun onSortSelected(selectSort: SortEnum, cacheEntity: SortCacheEntity) {
        with(sortCacheEntity) {
            // The sort value is set before the reload because startCoordiBannerLoad reads
            // sortRequestHolder; passing false reuses isCache instead of calling the closet use
            // case again.
            this@with.setSelectSort(cacheEntity.selectSortTxt, cacheEntity.selectSort)
            _titleLiveData.value = cacheEntity.selectSortTxt
            sortRequestHolder.value = cacheEntity.selectSort.value
            startCoordiBannerLoad(false)
            trackSortOrder(selectSort)
        }
    }

    /**
     * With true, the closet flag comes from the use case; with false, the stored isCache value is
     * wrapped, so only the styling request hits the server.
     */
    private fun fetchBannerDetail(isRequestApi: Boolean): Single<Boolean> {
        return if (isRequestApi) {
            getCoordiItemTypeUseCase.isClosetData()
                .compose(SchedulerProvider.singleMergeIO())
        } else {
            Single.just(isCache)
                .compose(SchedulerProvider.singleMergeIO())
        }
    }

    private fun trackSortOrder(selectSort: SortEnum) {
        // The point is the banner point value, then "_" and the saved title; a null title is
        // appended as the text "null".
        val eventParams = StringBuilder(FAenums.POINT_VALUE_COORDI_BANNER.value)
            .append("_")
            .append(title)

        amplitudeTracker.send(
            FAenums.COORDI_ORDER_FILTER,
            params = {
                putString(FAenums.PARAM_POINT, eventParams.toString())
                putString(FAenums.PARAM_ORDER, selectSort.value)
            }
        )
    }

    private fun startCoordiBannerLoad(isRequestApi: Boolean = true) {
        val isClosetDataSingle = fetchBannerDetail(isRequestApi)

        val stylingSingle =
            getCoordiBannerDetailUseCase.executeData(eventId, SortEnum.from(sortRequestHolder.value))
                .compose(SchedulerProvider.singleMergeIO())

        // zip emits only when both requests succeed; if either fails, the empty error handler runs
        // and no LiveData changes.
        Single.zip(
            isClosetDataSingle,
            stylingSingle,
            BiFunction<Boolean, CoordiBannerDetailEntity, Pair<Boolean, CoordiBannerDetailEntity>> { t1: Boolean, t2: CoordiBannerDetailEntity ->
                t1 to t2
            })
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .compose(SchedulerProvider.singleMergeMain())
            .subscribe({
                isCache = it.first

                _bannerEntityLiveData.value = it.second
                // A null detailImageUrl makes this value null rather than false.
                _hasDetailImageLiveData.value = it.second.detailImageUrl?.isNotEmpty()

                val coordiEventTab = CategoryTabType.COORDI_BANNER_DETAIL
                // For a banner titled "Summer", the product context becomes the mapped tab value
                // followed by "_Summer".
                val amplitudeEventType = StringBuilder(AmplitudeEventMapper.map(coordiEventTab).value)
                amplitudeEventType.append("_").append(it.second.title)

                // This local title shadows the field and comes from the loaded entity, not from
                // saved state.
                val title = it.second.title

                val detail: HashMap<String, String> = HashMap<String, String>()
                detail[FAenums.PARAM_PRODUCT_CONTEXT.value] = amplitudeEventType.toString()

                val userContext = UserContextTracking(
                    amplitudeDetailPoint = detail,
                    customPoint = title
                )

                val list = ArrayList<ClosetCoordiItem>()
                // Each coordi item gets the same tab type, the closet flag and one shared tracking
                // context.
                it.second.coordiList.forEach { item ->
                    list.add(
                        ClosetCoordiItem(
                            "",
                            coordiEventTab,
                            item,
                            it.first
                        ).also { closetItem ->
                            closetItem.setTracking(userContext)
                        }
                    )
                }
                // Clearing first makes the new list replace the old one instead of adding to it.
                productListHolder.clear()
                productListHolder.setItems(list)

                // Each completed load, including a sort change, sends the list back to the top.
                _scrollPositionLiveData.value = 0
            }, {
            })
            .addTo(compositeDisposable)
    }

    val sortSelector by lazy {
        ActionEvent<Unit>()
    }

    /**
     * Starts with TRENDING as both the selected and the default sort; onSortSelected overwrites
     * the selection.
     */
    val sortCacheEntity by lazy {
        SortCacheEntity(
            selectSort = SortEnum.TRENDING,
            defSort = SortEnum.TRENDING
        )
    }

    private val placeholder by lazy {
        MutableLiveData<Any?>()
    }

}
