package com.norlanor.norvovia.view_order

import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.OrderPointsDetail
import com.norlanor.norvovia.models.OrderPointsHistory
import com.norlanor.norvovia.view_order.contract.PointHistoryContract
import com.norlanor.norvovia.view_order.presenter.PointHistoryPresenter
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 5: the point history tab's presenter shows the member's points detail and history from the stand-in server. */
@RunWith(AppTestRunner::class)
class PointHistoryTest {
    private class RecordingView(private val list: RecyclerView) : PointHistoryContract.View {
        var histories: List<OrderPointsHistory>? = null
        var detail: OrderPointsDetail? = null
        override fun lifecycleEvents(): Observable<FragmentEvent> = PublishSubject.create()
        override fun showPointHistories(data: List<OrderPointsHistory>) { histories = data }
        override fun getRecyclerView(): RecyclerView = list
        override fun showEmptyHistory() {}
        override fun showPointsDetail(data: OrderPointsDetail) { detail = data }
    }

    @Test
    fun pointsDetailAndHistoryAreShown() {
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
        val presenter = PointHistoryPresenter(view, environment)
        presenter.onCreate()
        presenter.onViewCreated()

        val until = System.currentTimeMillis() + 10_000
        while ((view.histories == null || view.detail == null) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(view.detail)
        assertNotNull(view.histories)
    }
}
