/*
 * Drives a paged list of orders that can still be reviewed, and the flows that open the review
 * writer. fetchReviews requests page pageNum from the use case, wraps each order in a
 * MyWritableReviewItem, and pushes the items into the list holder while updating totalCount,
 * listState and loading. refresh resets paging first, so it always reloads from page 1. The three
 * launch methods build a WriteReviewV2Activity intent under request code 4104, with the model
 * under one shared extras key, so a successful write comes back to onReviewWrittenSuccess and
 * triggers a refresh.
 */
package com.norlanor.norvovia.ui.my_product_reviews

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import oe.ActivityResultHandler as FragmentActivityResultHandler
import oe.OnCreatedToResumed as Refreshable
import com.norvovia.model.entity.OrderProductsEntity
import com.norvovia.model.enums.OrderFilterEnum
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.models.order_confirm.OrderConfirmIntentModel
import com.norlanor.norvovia.models.write_review.WriteReviewAfterDialogUiModel
import com.norlanor.norvovia.models.write_review.WriteReviewIntentModel
import com.norlanor.norvovia.ui.review_dialog.ReviewDialog
import com.norlanor.norvovia.ui.widgets.WritableReviewItemView
import com.norlanor.norvovia.ui.write_review.WriteReviewV2Activity
import dialogs.OrderConfirmDialog
import events.ReviewEvents
import bus.EventBus as RxBus
import events.WritableReviewsRefreshEvent
import items.MyWritableReviewItem
import java.io.Serializable
import java.util.concurrent.TimeUnit
import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter
import orders.OrderStatusEvents
import ef.SchedulerProvider
import ng.LoadingState
import usecase.GetWritableReviewsUseCase

class MyWritableReviewsFragmentViewModel(
    private val getWritableReviewsUseCase: GetWritableReviewsUseCase
) : FragmentViewModel(),
    OrderConfirmDialog.Listener,
    ReviewDialog.Listener,
    WritableReviewItemView.ReviewItemDelegate {

    /**
     * Public events the fragment observes: writtenReviewEvent is set in onReviewWrittenSuccess,
     * and orderConfirmEvent is set in onStatusChangeSucceeded.
     */
    val writtenReviewEvent by lazy { ActionEvent() }
    val orderConfirmEvent by lazy { ActionEvent() }
    private val reviewCount by lazy { MutableLiveData<Int>() }

    private val reviewList by lazy { ProductListAdapter() }
    /**
     * Holds -1 until the first page succeeds, then the running number of items loaded; for
     * example, pages of 20 and 7 give 27.
     */
    private val totalCount by lazy { ObservableValue(-1) }
    val listState by lazy { LoadingState() }
    private val loading by lazy { MutableLiveData<Boolean>() }

    /**
     * Next page to request; it starts at 1 and advances only after a successful response, so a
     * failed page is asked for again on the next fetch.
     */
    private var pageNum = 1

    /**
     * Returns every piece of paging state to a first-load state, which refresh relies on so that
     * old items are dropped and page 1 is requested.
     */
    private fun resetPaging() {
        clearReviewCount()
        pageNum = 1
        listState.reset()
        reviewList.clear()
    }

    private fun clearReviewCount() {
        reviewCount.value = 0
    }

    private fun fetchReviews() {
        bs.a_2.a.a("Request Page Num $pageNum")
        val disposable = getWritableReviewsUseCase.request(pageNum)
            .doOnSubscribe {
                listState.setLoading(true)
                // Only the first page turns on the full loading indicator; later pages show
                // progress through listState alone.
                if (pageNum == 1) {
                    loading.postValue(true)
                }
            }
            .map {
                val list = mutableListOf<MyWritableReviewItem>()

                it.forEach { order ->
                    list.add(MyWritableReviewItem(order = order))
                }
                list
            }
            .c(SchedulerProvider.io())
            .subscribe({
                reviewList.submitList(it)
                // Page 1 sets the count outright, while later pages add to the stored value; for
                // example, 20 already loaded plus a page of 7 gives 27.
                totalCount.value = if (pageNum == 1) {
                    it.size
                } else {
                    getTotalCountLive().value + it.size
                }
                listState.setLoading(false)
                // Emptiness is judged from this page's size alone, not from the running total.
                listState.setIsEmpty(it.isEmpty())
                // Advancing here, after the items are submitted, makes the next fetchReviews call
                // ask for the following page.
                pageNum++
                loading.value = false
            }, {
                // On error pageNum is left unchanged and the list is marked empty.
                listState.setLoading(false)
                listState.setIsEmpty(true)
                loading.value = false
            })
        yo.a_2.a(disposable, compositeDisposable)
    }

    fun getTotalCountLive() = totalCount

    /**
     * Unlike refresh, this does not reset paging, so a second call appends the next page instead
     * of reloading.
     */
    fun startFetching() {
        fetchReviews()
    }

    /**
     * Opens the writer for a model built by the caller, using the same request code and extras key
     * as the other two launch methods.
     */
    override fun openWriteReview(data: WriteReviewIntentModel) {
        val intent = ActivityIntents.Builder(WriteReviewV2Activity::class)
            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .requestCode(4104)
        try {
            // Puts the model into the extras according to its runtime type
            val value: Any = data
            when (value) {
                is String -> intent.extras().putString("com_norlanor_norvovia_write_review_data", value)
                is Int -> intent.extras().putInt("com_norlanor_norvovia_write_review_data", value)
                is Long -> intent.extras().putLong("com_norlanor_norvovia_write_review_data", value)
                is Double -> intent.extras().putDouble("com_norlanor_norvovia_write_review_data", value)
                is Boolean -> intent.extras().putBoolean("com_norlanor_norvovia_write_review_data", value)
                is Float -> intent.extras().putFloat("com_norlanor_norvovia_write_review_data", value)
                is Parcelable -> intent.extras().putParcelable("com_norlanor_norvovia_write_review_data", value)
                is Array<*> -> intent.extras().putStringArray(
                    "com_norlanor_norvovia_write_review_data",
                    value as? Array<String>
                )
                is Serializable -> intent.extras().putSerializable("com_norlanor_norvovia_write_review_data", value)
            }
        } catch (e: Exception) {
        }
        launchActivity(intent)
    }

    /**
     * Maps the delegate's loading flag onto the base class's show and hide calls.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) showLoading() else hideLoading()
    }

    override fun onScreenCreated() {
        super.onScreenCreated()
        // Refreshes the list when any of these event streams emits
        val disposable = ho.d_2.T(
            ReviewEvents.observe(),
            OrderStatusEvents.observe(),
            RxBus.listen(WritableReviewsRefreshEvent::class.java)
        )
            .m(500L, TimeUnit.MILLISECONDS)
            .k(SchedulerProvider.ui())
            .subscribe({
                // Each emission reloads from page 1 rather than appending.
                refresh()
            }, {
            })
        yo.a_2.a(disposable, compositeDisposable)
    }

    /**
     * A rewrite is ignored when the existing review is of the simple type, and a first write is
     * ignored when content and photo both already exist; null review info passes both checks.
     */
    override fun onReviewButtonClicked(isRewrite: Boolean, order: OrderProductsEntity) {
        if (isRewrite && order.reviewInfo?.existReviewType?.simple == true) {
            return
        }
        if (!isRewrite && (order.reviewInfo?.existReviewType?.content == true && order.reviewInfo?.existReviewType?.photo == true)) {
            return
        }
        val intent = ActivityIntents.Builder(WriteReviewV2Activity::class)
            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .requestCode(4104)
        // The model is not a primitive, so it falls to the else branch and is stored with
        // putParcelable under the key that openWriteReview also uses.
        val model = WriteReviewIntentModel(order, isRewrite)
        try {
            // Puts the model into the extras according to its runtime type
            val value: Any = model
            when (value) {
                is String -> intent.extras().putString("com_norlanor_norvovia_write_review_data", value)
                is Int -> intent.extras().putInt("com_norlanor_norvovia_write_review_data", value)
                is Long -> intent.extras().putLong("com_norlanor_norvovia_write_review_data", value)
                is Double -> intent.extras().putDouble("com_norlanor_norvovia_write_review_data", value)
                is Boolean -> intent.extras().putBoolean("com_norlanor_norvovia_write_review_data", value)
                is Float -> intent.extras().putFloat("com_norlanor_norvovia_write_review_data", value)
                else -> intent.extras().putParcelable("com_norlanor_norvovia_write_review_data", model)
            }
        } catch (e: Exception) {
        }
        launchActivity(intent)
    }

    /**
     * Other screens are told the order is SHIP_DONE only when it has a non-empty order number, but
     * the confirm event is raised either way.
     */
    override fun onStatusChangeSucceeded(order: OrderProductsEntity) {
        order.productOrderNum?.let {
            if (it.isNotEmpty()) {
                OrderStatusEvents.post(it, OrderFilterEnum.SHIP_DONE)
            }
        }
        orderConfirmEvent.value = OrderConfirmIntentModel(order = order)
    }

    /**
     * A resCode of -1 is Activity.RESULT_OK, so only a successful write reaches this handler.
     */
    @FragmentActivityResultHandler(requestCode = 4104, resCode = -1)
    fun onReviewWrittenSuccess(intent: Bundle?) {
        // The after-dialog model is optional: a missing bundle or key skips the event, but the
        // list is still refreshed.
        val data = intent?.getParcelable<WriteReviewAfterDialogUiModel>("com_norlanor_norvovia_review_after_dialog_data")
        data?.let {
            writtenReviewEvent.value = it
        }
        refresh()
    }

    /**
     * This performs the same launch as onReviewButtonClicked, but it builds the model from the
     * confirm dialog's data and applies no rewrite checks.
     */
    override fun openWriteReviewFromConfirm(data: OrderConfirmIntentModel) {
        val intent = ActivityIntents.Builder(WriteReviewV2Activity::class)
            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .requestCode(4104)
        val model = WriteReviewIntentModel(data)
        try {
            // Puts the model into the extras according to its runtime type
            val value: Any = model
            when (value) {
                is String -> intent.extras().putString("com_norlanor_norvovia_write_review_data", value)
                is Int -> intent.extras().putInt("com_norlanor_norvovia_write_review_data", value)
                is Long -> intent.extras().putLong("com_norlanor_norvovia_write_review_data", value)
                is Double -> intent.extras().putDouble("com_norlanor_norvovia_write_review_data", value)
                is Boolean -> intent.extras().putBoolean("com_norlanor_norvovia_write_review_data", value)
                is Float -> intent.extras().putFloat("com_norlanor_norvovia_write_review_data", value)
                else -> intent.extras().putParcelable("com_norlanor_norvovia_write_review_data", model)
            }
        } catch (e: Exception) {
        }
        launchActivity(intent)
    }

    fun getReviewCountLive(): LiveData<Int> = reviewCount

    /**
     * Resetting before fetching makes the request ask for page 1, with the total and the list
     * holder starting over.
     */
    @Refreshable
    fun refresh() {
        resetPaging()
        fetchReviews()
    }

    fun getReviewStoreForUi(): ProductListAdapter= reviewList

    fun getLoadingLive(): LiveData<Boolean> = loading
}
