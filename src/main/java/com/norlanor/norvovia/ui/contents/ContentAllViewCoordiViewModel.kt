/*
 * Loads a paged list of coordination items for one content-addition id read from saved state, and
 * also keeps a cart count and opens basket or search screens. onFragmentCreated reads the intent
 * model, sets the title and tracking prefix, resets paging and requests the first page. Each
 * request maps the returned entities into ClosetCoordiItem rows that all share one tracking
 * object, then hands them to the adapter. handlePageResult advances the page number and updates
 * the loading and empty flags. Analytics events carry a point value built from the tracking
 * prefix.
 */
package com.norlanor.norvovia.ui.contents

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.enums.FAenums
import com.norvovia.model.query.PagingQueryMap
import com.norvovia.presentation.models.contents.ContentMoreIntentModel
import com.norvovia.usertracking.model.UserContextTracking
import com.norlanor.norvovia.base.ActivityIntents.ActivityIntentBuilder
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.activities.SearchV2Activity
import com.norlanor.norvovia.view_pay.BasketActivity as BasketV2Activity
import ef.SchedulerProvider
import basket.GetBasketCountUseCase
import kd.ContentAdditionUseCase
import ng.LoadingState
import oe.OnCreatedToResumed
import pe.ProductListAdapter
import re.CategoryTabType
import item.ClosetCoordiItem
import core.AccountManager
import ye.ResourceManager
import com.norlanor.norvovia.R
import io.reactivex.rxkotlin.addTo

class ContentAllViewCoordiViewModel(
    private val accountManager: AccountManager,
    private val resourceManager: ResourceManager,
    private val getContentAdditionCoordinationsUseCase: ContentAdditionUseCase,
    private val getBasketCountUseCase: GetBasketCountUseCase
) : ActivityViewModel() {

    private val cartCountData = MutableLiveData<Int>()
    val countData: LiveData<Int>
        get() = cartCountData

    private val contentAdapter by lazy { ProductListAdapter<ClosetCoordiItem>() }
    val adapterForView: ProductListAdapter<ClosetCoordiItem>
        get() = contentAdapter

    private val pagingQuery = PagingQueryMap()
    private val pagingState by lazy { LoadingState() }
    val loadingState: LoadingState
        get() = pagingState

    private val titleData = MutableLiveData<String>()
    val title: LiveData<String>
        get() = titleData

    /**
     * Both fields stay empty until onFragmentCreated accepts a saved-state model with a non-empty
     * id.
     */
    private var categoryId: String = ""
    private var trackingPrefix: String = ""

    fun openBasket() {
        postResult(
            ActivityIntentBuilder(BasketV2Activity::class)
                .flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
        // With a tracking prefix of "home", the event's point parameter is "home_more_item"; with
        // no prefix it is "_more_item".
        tracker.send(FAenums.CART_CLICK) {
            addParam(FAenums.PARAM_POINT, "${trackingPrefix}_more_item")
        }
    }

    fun openSearch() {
        postResult(
            ActivityIntentBuilder(SearchV2Activity::class)
                .flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
        tracker.send(FAenums.SEARCH_BAR_CLICK) {
            addParam(FAenums.PARAM_POINT, "${trackingPrefix}_more_item")
        }
    }

    /**
     * reload keeps the current pageNo rather than resetting, so after a successful load it
     * requests the following page.
     */
    fun reload() {
        reqCoordinations()
    }

    override fun onFragmentCreated() {
        super.onFragmentCreated()
        val data = savedStateHandle.get<ContentMoreIntentModel>("com_norlanor_norvovia_content_all_view_data")
        // A missing model or an empty id emits a unit signal and stops, so no title is set and
        // nothing is loaded.
        if (data == null || data.listAdditionId.isEmpty()) return emitUnit()

        categoryId = data.listAdditionId
        titleData.value = data.title ?: resourceManager.getString(R.string.content_all_view_default_title)
        trackingPrefix = data.pointValue ?: ""

        // Paging is reset before the first request, so it asks for page 1 with an empty adapter
        // and cleared loading state.
        resetPaging()
        reqCoordinations()
    }

    private fun resetPaging() {
        pagingQuery.pageNo = 1
        pagingState.reset()
        contentAdapter.clear()
    }

    @OnCreatedToResumed
    fun reqCartCount() {
        // Logged-out users skip the request, and cartCountData keeps its last value; request
        // errors are swallowed by the empty error handler.
        if(!accountManager.isLoggedIn()) return
        getBasketCountUseCase.execute()
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                cartCountData.value = it
            }, { })
            .addTo(compositeDisposable)
    }

    private fun reqCoordinations() {
        // The loading flag and indicator turn on when the request is subscribed, and doFinally
        // hides the indicator on success, error or disposal.
        getContentAdditionCoordinationsUseCase.execute(categoryId, pagingQuery)
            .doOnSubscribe {
                pagingState.setLoading(true)
                showLoading()
            }
            .doFinally {
                hideLoading()
            }
            .map {
                // For prefix "home" the name is "home_more", and the custom property pairs the
                // curation-title key with the current title, or "" if none is set.
                val trackingName = "${trackingPrefix}_more"
                val trackingCategory = FAenums.HOME_CURATION_TITLE.value to (titleData.value ?: "")
                val fromPoint = CategoryTabType.COORDI_HOME_CONTENT_MORE
                val tracking = UserContextTracking(
                    pointValueForFA = trackingName,
                    customProperty = hashMapOf(trackingCategory)
                )
                // Only the pair's second element is used; each entity gets an empty id, not-bought
                // state and the same tracking instance.
                it.second.map { coordiEntity ->
                    ClosetCoordiItem(id = "", type = fromPoint, coordiEntity = coordiEntity, isBought = false)
                        .apply {
                            setTracking(tracking)
                        }
                }
            }
            .observeOn(SchedulerProvider.mainThread())
            .doOnSuccess { result ->
                handlePageResult(true, result)
                // Paging flags are updated before the page's items reach the adapter.
                contentAdapter.setItems(result)
            }
            .doOnError { handlePageResult(false, emptyList()) }
            .subscribe({ }, { })
            .addTo(compositeDisposable)
    }

    /**
     * On success with pageNo 1, pageNo becomes 2 and the empty flag follows the result size. On
     * failure pageNo is unchanged and the list is marked empty. Both paths clear the loading flag.
     */
    private fun handlePageResult(success: Boolean, result: List<ClosetCoordiItem>) {
        if (success) {
            pagingQuery.pageNo++
            pagingState.setEmpty(result.isEmpty())
            pagingState.setLoading(false)
        } else {
            pagingState.setEmpty(true)
            pagingState.setLoading(false)
        }
    }
}
