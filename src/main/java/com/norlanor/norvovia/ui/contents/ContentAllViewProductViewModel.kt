/*
 * Loads pages of products for one content item and exposes them with a title, a loading state and
 * a basket count. onFragmentCreated reads a ContentMoreIntentModel from savedStateHandle, stores
 * the content id, title and screen name, resets paging and requests the first page.
 * refreshProducts then requests the next page with the same pageNo counter. Each successful page
 * advances pageNo and is appended to the shared ProductListAdapter, while a failure marks the
 * state empty. reqCartCount fetches the basket count only for logged-in users.
 */
package com.norlanor.norvovia.ui.contents

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.enums.FAenums
import com.norvovia.model.query.PagingQueryMap
import com.norvovia.presentation.models.contents.ContentMoreIntentModel
import com.norvovia.usertracking.model.UserContextTracking
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.activities.SearchV2Activity
import com.norlanor.norvovia.view_pay.BasketActivity as BasketV2Activity
import ef.SchedulerProvider
import basket.GetBasketCountUseCase
import java.text.ParseException
import kd.GetContentAdditionProductsUseCase
import ng.LoadingState
import oe.OnCreatedToResumed
import pe.ProductListAdapter
import re.CategoryTabType
import item.CouponProductItem
import core.AccountManager
import ye.ResourceManager
import com.norlanor.norvovia.R
import io.reactivex.rxkotlin.addTo

/**
 * 큐레이션 제목 더보기
 */
class ContentAllViewProductViewModel(
    private val accountManager: AccountManager,
    private val resourceManager:ResourceManager,
    private val getContentAdditionProductsUseCase: GetContentAdditionProductsUseCase,
    private val getBasketCountUseCase: GetBasketCountUseCase
):ActivityViewModel() {

    /**
     * Exposed as read-only but backed by MutableLiveData, which reqCartCount casts to in order to
     * post values.
     */
    val cartCountLiveData: LiveData<Int> = MutableLiveData<Int>()

    /**
     * Set in onFragmentCreated and read again by reqProducts when it builds tracking for each
     * page.
     */
    val title : LiveData<String> = MutableLiveData<String>()

    private val productStateHolder by lazy {
        ProductListAdapter<CouponProductItem>()
    }

    private fun resolveProductState() :ProductListAdapter<CouponProductItem>{
        return productStateHolder
    }

    val productState: ProductListAdapter<CouponProductItem>
        get() = resolveProductState()

    /**
     * pageNo is the page sent with the next request; resetPaging sets it to 1 and each successful
     * page adds one.
     */
    private val pagingQueryMap = PagingQueryMap()
    val loadingState :LoadingState by lazy {
        LoadingState()
    }

    /**
     * Stays empty until onFragmentCreated finds a non-empty id, so no request goes out before
     * then.
     */
    private var contentId = ""
    private var screenName = ""

    /**
     * Runs before the first request so that stale items and loading flags from an earlier load do
     * not carry over.
     */
    private fun resetPaging(){
        pagingQueryMap.pageNo = 1
        loadingState.reset()
        resolveProductState().clear()
    }

    /**
     * Each page's items share one tracking object whose point is "<screenName>_more" and whose
     * custom property holds the current title, or an empty string if none is set. The subscriber's
     * error lambda is empty, so doOnError is the only reaction to a failure.
     */
    private fun reqProducts():Unit{
        getContentAdditionProductsUseCase.execute(contentId,pagingQueryMap)
            .doOnSubscribe {
                loadingState.setLoading(true)
                showLoading()
            }
            .doFinally {
                hideLoading()
            }.map {list->
                val tracking = UserContextTracking(
                        pointValueForFA = "${screenName}_more",
                        customProperty = hashMapOf(FAenums.HOME_CURATION_TITLE.value to (title.value?:""))
                )
                // The use case returns a pair, and only its second component is turned into items.
                list.second.map{entity->
                    CouponProductItem(type= CategoryTabType.PRD_HOME_CONTENT_MORE, data = entity).apply {
                        setTracking(tracking)
                    }
                }
            }.subscribeOn(SchedulerProvider.Schedulers.io())
            .observeOn(SchedulerProvider.Schedulers.ui())
            .doOnSuccess { list ->
                applyProductPage(true,list)
                // applyProductPage has already advanced pageNo, so a later refresh asks for the
                // following page.
                resolveProductState().addAll(list)

            }.doOnError {
                // pageNo is left unchanged on failure, so the next refresh asks for the same page
                // again.
                applyProductPage(false, emptyList())
            }.subscribe({ }, { }).addTo(compositeDisposable)
    }

    /**
     * Example: with pageNo 1, a successful empty page sets pageNo to 2 and marks the state empty;
     * a failure only marks it empty and stops loading.
     */
    private fun applyProductPage(isSuccess:Boolean, list:List<CouponProductItem>){
        if (isSuccess){
            pagingQueryMap.pageNo++
            loadingState.setEmpty(list.isEmpty())
            loadingState.setLoading(false)
        }else{
            loadingState.setEmpty(true)
            loadingState.setLoading(false)
        }
    }

    fun openCart(){
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing basket activity forward instead of
        // stacking a new one.
        postResult(ActivityIntents.ActivityIntentBuilder(BasketV2Activity::class).flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        // amplitudeManager comes from the base class; the point is "<screenName>_more_item".
        amplitudeManager.send(FAenums.CART_CLICK){
            addParam(FAenums.PARAM_POINT, "${screenName}_more_item")
        }
    }

    fun openSearch(){
        postResult(ActivityIntents.ActivityIntentBuilder(SearchV2Activity::class).flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        amplitudeManager.send(FAenums.SEARCH_BAR_CLICK){
            addParam(FAenums.PARAM_POINT, "${screenName}_more_item")
        }
    }


    /**
     * Does not reset paging, so each call appends the page after the last successful one.
     */
    fun refreshProducts() {
        reqProducts()
    }


    @Throws(ParseException::class)
    override fun onFragmentCreated() {
        super.onFragmentCreated()
        val data :ContentMoreIntentModel? = savedStateHandle[ContentAllViewProductViewModel.KEY]
        // With no model or a blank id it calls emitUnit and returns without requesting anything.
        if (data == null || data.listAdditionId.isEmpty()){
            emitUnit()
            return
        }
        contentId = data.listAdditionId
        (title as MutableLiveData).value = data.title?:resourceManager.getString(R.string.content_more_default_title)
        screenName = data.pointValue?:""
        resetPaging()
        reqProducts()
    }

    companion object {
        private const val KEY ="com_norlanor_norvovia_content_all_view_data"
    }

    @OnCreatedToResumed
    fun reqCartCount() {
        // Guests get no request, so the count keeps its previous value.
        if(!accountManager.isLoggedIn()){
            return
        }
        // The result is delivered on the io thread, so postValue is used instead of setting value
        // directly; errors are ignored.
        getBasketCountUseCase.execute()
            .subscribeOn(SchedulerProvider.Schedulers.io())
            .subscribe({
                (cartCountLiveData as MutableLiveData).postValue(it)
            }, {
                // DO NOTHING
            })
            .addTo(compositeDisposable)
    }
}
