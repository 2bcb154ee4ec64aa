package com.norlanor.norvovia.view_order

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.analytics.OrderStatus.OrderStatusGroup
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.models.OrderSummary
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.view_order.contract.OrderHistoryContract
import com.norlanor.norvovia.view_order.presenter.OrderHistoryPresenter
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 1: order history, for the whole period, shows the seed member's order 20261201-0001 and its summary. */
@RunWith(AppTestRunner::class)
class OrderHistoryTest {
    private class RecordingView(private val list: RecyclerView) : OrderHistoryContract.View {
        val orders = mutableListOf<OrderProducts>()
        var summary: OrderSummary? = null
        override fun lifecycleEvents(): Observable<ActivityEvent> = PublishSubject.create()
        override fun finish() {}
        override fun clearList() {}
        override fun showMessageRes(resId: Int) {}
        override fun stopRefreshing() { orders.clear() }
        override fun showEmptyView() {}
        override fun setLoading(isLoading: Boolean) {}
        override fun getRecyclerView(): RecyclerView = list
        override fun showErrorRes(resId: Int) {}
        override fun showMessage(message: String) {}
        override fun setFilterVisible(isVisible: Boolean) {}
        override fun showSelectedStatusGroup(orderStatusGroup: OrderStatusGroup?) {}
        override fun showOrderSummary(summary: OrderSummary) { this.summary = summary }
        override fun showStatusGroup(orderStatusGroup: OrderStatusGroup?) {}
        override fun moveToOrderDetail(productOrderNum: String) {}
        override fun showSortOptions(sorts: List<Sort>, defaultSort: Sort) {}
        override fun showOrders(orders: List<OrderProducts>) { this.orders += orders }
        override fun showPeriodMonths(months: Int) {}
        override fun hideOrderList() {}
    }

    @Test
    fun theSeedOrderIsListed() {
        val app = RuntimeEnvironment.getApplication() as NorvoviaApplication
        val environment = app.appComponent.environment
        environment.currentUser.authToken = "user-token-1"
        environment.currentMember.login(Gson().fromJson("""{"id":1,"email":"tester@example.com","token":"member-token-1"}""", Member::class.java))
        val view = RecordingView(RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() { // the screen's list starts empty
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = throw IllegalStateException()
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = 0
            }
        })
        val presenter = OrderHistoryPresenter(view, environment)
        presenter.onCreate()
        presenter.intent(Intent())
        presenter.onPostCreate()
        presenter.onWholePeriodSelected()

        val until = System.currentTimeMillis() + 10_000
        while ((view.orders.isEmpty() || view.summary == null) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("orders ${view.orders.map { it.productOrderNum }}", view.orders.any { it.order?.orderNum == "20261201-0001" })
        assertTrue(view.summary != null)
    }
}
