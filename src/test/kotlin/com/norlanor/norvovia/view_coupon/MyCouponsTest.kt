package com.norlanor.norvovia.view_coupon

import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.MyCoupon
import com.norlanor.norvovia.view_coupon.contract.MyCouponsFragmentContract
import com.norlanor.norvovia.view_coupon.presenter.MyCouponsFragmentPresenter
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 7 of issue 8, the issued-coupons tab: the member's coupons are listed from the server. */
@RunWith(AppTestRunner::class)
class MyCouponsTest {

    private class RecordingView(private val list: RecyclerView) : MyCouponsFragmentContract.View {
        val coupons = mutableListOf<MyCoupon>()
        override fun lifecycleEvents(): Observable<FragmentEvent> = PublishSubject.create()
        override fun getRecyclerView() = list
        override fun hideRefresh() {}
        override fun setLoadingVisible(isVisible: Boolean) {}
        override fun showCoupons(coupons: List<MyCoupon>) { this.coupons += coupons }
        override fun showMessage(message: String) {}
    }

    @Test
    fun theMembersIssuedCouponsAreListed() {
        val application = RuntimeEnvironment.getApplication() as NorvoviaApplication
        val environment = application.appComponent.environment
        environment.currentMember.login(Gson().fromJson("""{"id":1,"email":"tester@example.com","token":"member-token-1"}""", Member::class.java))
        // The tab's list starts empty; the pager asks for the first page when it sees that.
        val list = RecyclerView(application).apply {
            layoutManager = LinearLayoutManager(application)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = throw UnsupportedOperationException()
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = 0
            }
        }
        val view = RecordingView(list)
        val presenter = MyCouponsFragmentPresenter(view, environment)
        presenter.onCreate()
        presenter.reqGetMyCoupons()
        val deadline = System.currentTimeMillis() + 20_000
        while (view.coupons.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20) // the request runs on an Rx io thread
        }
        assertTrue(view.coupons.any { it.oldDiscountCoupon.name == "Welcome 10%" })
    }
}
