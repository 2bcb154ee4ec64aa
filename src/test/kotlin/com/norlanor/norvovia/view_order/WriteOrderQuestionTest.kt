package com.norlanor.norvovia.view_order

import android.content.Intent
import android.os.Looper
import com.google.gson.Gson
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.R
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_order.contract.WriteOrderQuestionContract
import com.norlanor.norvovia.view_order.presenter.WriteOrderQuestionPresenter
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 4: an order inquiry without a type is refused; with a type from the server it is stored there. */
@RunWith(AppTestRunner::class)
class WriteOrderQuestionTest {
    private class RecordingView : WriteOrderQuestionContract.View {
        var types: List<String>? = null
        var succeeded = false
        val errors = mutableListOf<Any?>()
        override fun lifecycleEvents(): Observable<ActivityEvent> = PublishSubject.create()
        override fun finish() {}
        override fun showSuccessMessage(message: String?) { succeeded = true }
        override fun setLoading(isVisible: Boolean) {}
        override fun showErrorMessage(message: String?) { errors += message }
        override fun showErrorRes(resId: Int) { errors += resId }
        override fun showQuestionTypes(typeOf: List<String>) { types = typeOf }
    }

    private fun questionCount(environment: Environment) = environment.apiManager.getService(MemberApi::class.java)
        .getOrderQuestions(1, 50).lift(environment.apiManager.createResponseTransformer()).blockingFirst().data!!.inquiries.size

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aQuestionWithoutATypeIsRefusedAndATypedOneIsStored() {
        val environment = (RuntimeEnvironment.getApplication() as NorvoviaApplication).appComponent.environment
        environment.currentUser.authToken = "user-token-1"
        environment.currentMember.login(Gson().fromJson("""{"id":1,"email":"tester@example.com","token":"member-token-1"}""", Member::class.java))
        val before = questionCount(environment)

        val view = RecordingView()
        val presenter = WriteOrderQuestionPresenter(view, environment)
        presenter.onCreate()
        presenter.intent(Intent().putExtra("product_order_num", "20261201-0001-2"))
        presenter.onPostCreate()
        waitFor { view.types != null || view.errors.isNotEmpty() }
        val types = view.types!!

        presenter.inquire(0, "", "Where is my parcel now?")
        assertEquals(listOf<Any?>(R.string.order_product_contact_us_typeof_message), view.errors)

        presenter.inquire(1, types[0], "Where is my parcel now?")
        waitFor { view.succeeded || view.errors.size > 1 }
        assertTrue("errors ${view.errors}", view.succeeded)
        assertEquals(before + 1, questionCount(environment))
    }
}
