/*
 * Drives BasketPresenter with a view that records its calls, against the shared server and a
 * member logged in by token. The test puts option 1021 in the cart through the API, then lets the
 * presenter load the cart. It checks that buying with nothing checked is refused, checks the item,
 * and compares the total. It then prepares the order and deletes the item, confirming the removal
 * by reading the cart back from the server. waitFor pumps the main looper because requests finish
 * on Rx io threads and post their results back to it.
 */
package com.norlanor.norvovia.view_pay

import android.os.Looper
import com.google.gson.Gson
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.R
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.models.cart_event.PreparedOrderInfo
import com.norlanor.norvovia.models.requests.OptionIdsBody
import com.norlanor.norvovia.view_pay.contract.BasketContract
import com.norlanor.norvovia.view_pay.presenter.BasketPresenter
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The cart: the member's cart items are listed by store; nothing checked is
 * refused; a checked item totals its price, goes on to checkout, and is deleted from the server.
 */
@RunWith(AppTestRunner::class)
class BasketTest {

    /**
     * Keeps only what the assertions read and ignores the other view callbacks.
     */
    private class RecordingView : BasketContract.View {
        var products: Map<String, List<PartnerProductWithSelectedOption>>? = null
        /**
         * -1 means showTotalPrice has not been called, which a real total of 0 could not show.
         */
        var totalPrice = -1
        var prepared = false
        var preparedInfo: PreparedOrderInfo? = null
        var deleteAsked = false
        val messageRes = mutableListOf<Int>()
        /**
         * A new subject that never emits, so no lifecycle event from this view ends the
         * presenter's subscriptions.
         */
        override fun lifecycleEvents(): Observable<ActivityEvent> = PublishSubject.create()
        override fun finish() {}
        override fun showProductsByPartner(productsMap: Map<String, List<PartnerProductWithSelectedOption>>) { products = productsMap }
        override fun updateProductChecked(item: PartnerProductWithSelectedOption, isChecked: Boolean) {}
        override fun showEmptyView() { deleteAsked = true } // the delete confirmation
        override fun setCheckAllVisible(isVisible: Boolean) {}
        override fun setCheckAll(isChecked: Boolean) {}
        override fun showTotalPrice(withDiscountPrice: Int, withoutDiscountPrice: Int) { totalPrice = withDiscountPrice }
        override fun showLoading(isLoading: Boolean) {}
        override fun showOrderPrepared(preparedOrderInfo: PreparedOrderInfo?) { preparedInfo = preparedOrderInfo; prepared = true }
        override fun refreshBasket() {}
        override fun showMessage(message: String) {}
        /**
         * An empty cart resets products to null, so the wait for products keeps waiting on an
         * empty cart.
         */
        override fun showEmptyCart() { products = null }
        override fun showMessageRes(resId: Int) { messageRes += resId }
        override fun updateCheckAllState(checkedCount: Int, totalCount: Int, isChecked: Boolean) {}
        override fun showNotForSaleDialog(notForSaleProductCount: Int, onlySaleStatusCheckedProductCount: ArrayList<PartnerProductWithSelectedOption>) {}
    }

    /**
     * Polls for up to 20 seconds and returns quietly on timeout, so the assertion after it is what
     * fails.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Runs the main looper's tasks for 50 ms of virtual time, which delivers results
            // posted from the io threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20) // requests run on Rx io threads
        }
    }

    @Test
    fun aCheckedItemTotalsGoesToCheckoutAndIsDeleted() {
        val environment = (RuntimeEnvironment.getApplication() as NorvoviaApplication).appComponent.environment
        // Logs in by setting the member and token directly, without a login request.
        environment.currentMember.login(Gson().fromJson("""{"id":1,"email":"tester@example.com","token":"member-token-1"}""", Member::class.java))
        val members = environment.apiManager.getService(MemberApi::class.java)
        members.addToCart(OptionIdsBody().apply { addOptionId(1021) }).blockingFirst()
        // Reads the first cart page (up to 50 items) from the server and maps each item to the id
        // of its first selected option.
        fun cartOptionIds() = members.getCartsWithMeta(1, 50).lift(environment.apiManager.createResponseTransformer())
            .blockingFirst().data?.cart.orEmpty().map { it.makeBasketDataToPartnerProductWithSelectedOption().selectedOptions[0].id }

        val view = RecordingView()
        val presenter = BasketPresenter(view, environment)
        // onCreate comes before the cart request, as it would in the activity.
        presenter.onCreate()
        presenter.reqGetCarts(true)
        waitFor { view.products != null }
        // The cart may hold other items, so the one added above is found by its option id.
        val item = view.products!!.values.flatten().first { it.selectedOptions[0].id == 1021 }

        presenter.onPurchaseClicked()
        // Exactly one message, the one asking the member to select an item.
        assertEquals(listOf(R.string.basket_error_message_buy_item_select), view.messageRes)

        // Checks the item, after which the total covers it.
        presenter.onDeletableItemClick(item)
        // Price times count: a price of 10000 with 2 units gives 20000.
        assertEquals(item.partnerProduct!!.price * item.selectedOptions[0].selectedCount, view.totalPrice)
        presenter.onPurchaseClicked()
        waitFor { view.prepared }
        assertNotNull(view.preparedInfo)

        presenter.onDeleteClicked()
        assertTrue(view.deleteAsked)
        // Deletes the checked item after the confirmation shown above.
        presenter.requestDeleteBasketItem()
        waitFor { 1021 !in cartOptionIds() }
        // waitFor does not fail on timeout, so the removal is asserted again here.
        assertTrue(1021 !in cartOptionIds())
    }
}
