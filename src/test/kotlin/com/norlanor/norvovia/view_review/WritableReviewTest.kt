package com.norlanor.norvovia.view_review

import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.view_review.contract.WritableReviewContract
import com.norlanor.norvovia.view_review.presenter.WritableReviewPresenter
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 6: the writable tab's presenter lists the logged-in member's order products from the stand-in server. */
@RunWith(AppTestRunner::class)
class WritableReviewTest {
    private class RecordingView(private val list: RecyclerView) : WritableReviewContract.View {
        var shown: List<OrderProducts>? = null
        override fun lifecycleEvents(): Observable<FragmentEvent> = PublishSubject.create()
        override fun getRecyclerView(): RecyclerView = list
        override fun showWritableProducts(orders: List<OrderProducts>) { shown = orders }
        override fun setListVisible(isVisible: Boolean) {}
        override fun hideLoading() {}
        override fun showMessage(message: String) {}
        override fun showEmptyView() {}
    }

    @Test
    fun theMembersOrderProductsAreListed() {
        val app = RuntimeEnvironment.getApplication() as NorvoviaApplication
        val environment = app.appComponent.environment
        environment.currentUser.authToken = "user-token-1"
        environment.currentMember.login(Gson().fromJson("""{"id":1,"email":"tester@example.com","token":"member-token-1"}""", Member::class.java))
        val view = RecordingView(RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() { // the tab's list starts empty
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = throw IllegalStateException()
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = 0
            }
        })
        val presenter = WritableReviewPresenter(view, environment)
        presenter.onCreate()
        presenter.onViewCreated()

        val until = System.currentTimeMillis() + 10_000
        while (view.shown == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("shown ${view.shown?.map { it.productOrderNum }}", view.shown.orEmpty().any { it.productOrderNum == "20261201-0001-2" })
    }
}
