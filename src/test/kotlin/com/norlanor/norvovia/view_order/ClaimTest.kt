package com.norlanor.norvovia.view_order

import android.content.Intent
import android.os.Looper
import com.google.gson.Gson
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.models.requests.OrderStatusBody
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_order.contract.ClaimContract
import com.norlanor.norvovia.view_order.presenter.ClaimPresenter
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 3: a return claimed through the claim screen's presenter changes the item's status on the stand-in server. */
@RunWith(AppTestRunner::class)
class ClaimTest {
    private class RecordingView : ClaimContract.View {
        var formShown = false
        var changedOrderNum: String? = null
        val asked = mutableListOf<String>()
        override fun lifecycleEvents(): Observable<ActivityEvent> = PublishSubject.create()
        override fun finish() { asked += "finish" }
        override fun setLoading(value: Boolean) {}
        override fun showClaimForm(orderNum: String, orderProducts: OrderProducts, statuses: OrderProducts.CurrentStatus.NextStatuses, currentStatus: String) { formShown = true }
        override fun showPayResultError() { asked += "showPayResultError" }
        override fun onOrderStatusChanged(orderNum: String) { changedOrderNum = orderNum }
        override fun showMessage(message: String) { asked += "showMessage $message" }
        override fun onChangeOrderStatusFailed() { asked += "onChangeOrderStatusFailed" }
    }

    private fun orderProduct(environment: Environment, num: String): OrderProducts =
        environment.apiManager.getService(MemberApi::class.java).getOrderProduct(num)
            .lift(environment.apiManager.createResponseTransformer()).blockingFirst().data!!.orderProductDetail

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aReturnClaimMovesTheDeliveredItemToReturnRequested() {
        val environment = (RuntimeEnvironment.getApplication() as NorvoviaApplication).appComponent.environment
        environment.currentUser.authToken = "user-token-1"
        environment.currentMember.login(Gson().fromJson("""{"id":1,"email":"tester@example.com","token":"member-token-1"}""", Member::class.java))
        val item = orderProduct(environment, "20261201-0001-1")
        val refund = item.currentStatus!!.nextStatuses.first { it.status == "refund_wait" }

        val view = RecordingView()
        val presenter = ClaimPresenter(view, environment)
        presenter.onCreate()
        MemoryCache.put("order_product", item)
        presenter.intent(Intent().putExtra("order_num", "20261201-0001").putExtra("status", refund).putExtra("current_status", "ship_done"))
        waitFor { view.formShown || view.asked.isNotEmpty() }
        assertTrue("view was asked ${view.asked}", view.formShown)

        presenter.requestChangeOrderStatus(OrderStatusBody("ship_done", refund.status, refund.extraInfo!!.reasons.first(), "", null, null))
        waitFor { view.changedOrderNum != null || view.asked.isNotEmpty() }
        assertEquals("20261201-0001", view.changedOrderNum)
        assertEquals("refund_wait", orderProduct(environment, "20261201-0001-1").currentStatus!!.status)
    }
}
