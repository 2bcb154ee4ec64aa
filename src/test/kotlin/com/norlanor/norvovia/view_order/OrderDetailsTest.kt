package com.norlanor.norvovia.view_order

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.view_order.contract.OrderDetailsContract
import com.norlanor.norvovia.view_order.presenter.OrderDetailsPresenter
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 1: the order details presenter shows the seed order's product and the order's other product. */
@RunWith(AppTestRunner::class)
class OrderDetailsTest {
    private class RecordingView(private val list: RecyclerView) : OrderDetailsContract.View {
        var shown: OrderProducts? = null
        var others: List<OrderProducts>? = null
        var totalCount = 0
        override fun lifecycleEvents(): Observable<ActivityEvent> = PublishSubject.create()
        override fun finish() {}
        override fun showOtherOrderProducts(orderProducts: List<OrderProducts>) { others = orderProducts }
        override fun setProgressVisible(isVisible: Boolean) {}
        override fun showEmptyState() {}
        override fun getRecyclerView(): RecyclerView = list
        override fun showTotalCount(totalCount: Int) { this.totalCount = totalCount }
        override fun clearOrderProducts() {}
        override fun showOrderProduct(orderProduct: OrderProducts) { shown = orderProduct }
        override fun hideLoading() {}
    }

    @Test
    fun theSeedOrdersProductAndItsOtherProductAreShown() {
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
        val presenter = OrderDetailsPresenter(view, environment)
        presenter.onCreate()
        presenter.intent(Intent().putExtra("product_order_num", "20261201-0001-2"))
        presenter.onPostCreate()

        val until = System.currentTimeMillis() + 10_000
        while (view.others == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("20261201-0001", view.shown?.order?.orderNum)
        assertEquals(listOf("20261201-0001-1"), view.others?.map { it.productOrderNum })
        assertEquals(2, view.totalCount)
    }
}
