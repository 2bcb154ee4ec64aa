/*
 * Drives the write-review presenter with a recording view and checks what comes back through the
 * app's own API services. It logs a user and member into the app environment and fetches an order
 * product. It caches that product and hands the presenter an edit intent for review 1. Completion
 * is refused before a rating and allowed after one. The sent edit is awaited on the main looper
 * and read back from the server; a photo-list adapter's insert notifications are then checked.
 */
package com.norlanor.norvovia.view_review

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.analytics.ReviewAction
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.OrderProductReviews
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.models.UserableInfoData
import com.norlanor.norvovia.view.callback.ItemHandler
import com.norlanor.norvovia.view_review.adapter.PhotoListAdapter
import com.norlanor.norvovia.view_review.contract.WriteReviewContract
import com.norlanor.norvovia.view_review.presenter.WriteReviewPresenter
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Editing a photo/normal review through the write-review presenter. Without a rating the
 * complete button stays off; rated, the edit is sent and the stand-in server holds the new text.
 */
@RunWith(AppTestRunner::class)
class WriteReviewTest {
    /**
     * Keeps only what the test inspects: completeEnabled stays null until setCompleteEnabled runs,
     * rewarded flips in showRewardsPoint, and asked names the photo, dialog and error calls. A
     * fresh PublishSubject that never emits serves as the lifecycle stream.
     */
    private class RecordingView : WriteReviewContract.View {
        var completeEnabled: Boolean? = null
        var rewarded = false
        val asked = mutableListOf<String>()
        override fun lifecycleEvents(): Observable<ActivityEvent> = PublishSubject.create()
        override fun finish() {}
        override fun showProductInfo(orderProducts: OrderProducts) {}
        override fun showUserableInfo(userableInfoData: UserableInfoData?) {}
        override fun showPhotos(photos: List<Any>) { asked += "showPhotos" }
        override fun setCompleteEnabled(isEnable: Boolean) { completeEnabled = isEnable }
        override fun showCompleteDialog() { asked += "showCompleteDialog" }
        override fun showErrorMessage(message: String) { asked += "showErrorMessage $message" }
        override fun setUploadVisible(isVisible: Boolean) {}
        override fun showRewardsPoint(orderProductNum: String, reviewTaskType: ReviewAction, rewardsPoint: Int) { rewarded = true }
        override fun finishReviewTask(reviewTaskType: ReviewAction, orderProductReview: OrderProductReviews) {}
        override fun handleReviewTask(reviewTaskType: ReviewAction) {}
    }

    @Test
    fun aReviewWithoutARatingIsRefusedAndARatedEditReachesTheServer() {
        val environment = (RuntimeEnvironment.getApplication() as NorvoviaApplication).appComponent.environment
        environment.currentUser.authToken = "user-token-1"
        environment.currentMember.login(Gson().fromJson("""{"id":1,"email":"tester@example.com","token":"member-token-1"}""", Member::class.java))
        val item = environment.apiManager.getService(MemberApi::class.java).getOrderProduct("20261201-0001-1")
            .lift(environment.apiManager.createResponseTransformer()).blockingFirst().data!!.orderProductDetail

        val view = RecordingView()
        val presenter = WriteReviewPresenter(view, environment)
        presenter.onCreate()
        // The product goes into the cache before intent(), whose extras carry only the review id
        // and the type's label.
        MemoryCache.put("order_product", item)
        presenter.intent(Intent().putExtra("review_id", 1L).putExtra("review_type", ReviewAction.EDIT_AT_PHOTO_REVIEW.label))
        presenter.setUserableInfo("175", "68")
        presenter.setContentText("Soft fabric and the size fits well.")
        assertFalse(presenter.checkCompletable())
        // Comparing with false, not null, shows setCompleteEnabled was actually called with false
        // while no satisfaction was set.
        assertEquals(false, view.completeEnabled)

        presenter.setSatisfaction(4.0)
        assertTrue(presenter.checkCompletable())
        presenter.requestReviewTask()
        // The loop ends on a reward, on any recorded callback such as an error message, or after
        // 10 000 ms. Each pass idles the main looper so posted results run, then sleeps 20 ms. The
        // assertion prints asked, so a failure shows what arrived instead.
        val until = System.currentTimeMillis() + 10_000
        while (!view.rewarded && view.asked.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("view was asked ${view.asked}", view.rewarded)
        // Review 1 is read back through the same response transformer, so the assertion sees the
        // stored text.
        val review = environment.apiManager.getService(ProductApi::class.java).getOrderProductReview(1)
            .lift(environment.apiManager.createResponseTransformer()).blockingFirst().data!!.orderProductReview
        assertEquals("Soft fabric and the size fits well.", review.content)

        // The edit screen's photo list announces every photo handed to it together, so each one is shown.
        val announced = mutableListOf<Int>()
        PhotoListAdapter(object : ItemHandler { override fun <T> handle(item: T, position: Int) {} }).run {
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Each notified range adds its positions. For example, a single range of 2
                // starting at 1 adds 1 and 2, which with the first photo's 0 gives the expected
                // list.
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { announced += positionStart until positionStart + itemCount }
            })
            addPhoto("first")
            addPhotos(listOf("second", "third"))
        }
        assertEquals(listOf(0, 1, 2), announced)
    }
}
