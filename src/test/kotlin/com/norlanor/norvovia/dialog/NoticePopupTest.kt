/*
 * Drives PopupNoticeDialogPresenter with a recording view and the application's shared
 * environment. arguments() receives a parcelled Notice and must show its title and then its URL.
 * The two buttons then write the stored notice id into the environment's preferences and reset it.
 */
package com.norlanor.norvovia.dialog

import com.norlanor.norvovia.AppTestRunner
import android.os.Bundle
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.dialog.contract.PopupNoticeDialogContract
import com.norlanor.norvovia.dialog.presenter.PopupNoticeDialogPresenter
import com.norlanor.norvovia.models.Notice
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The notice popup: "don't show again" keeps the notice's id, confirm clears it. */
@RunWith(AppTestRunner::class)
class NoticePopupTest {

    /**
     * Records every call as a string in call order, so one list assertion checks both what was
     * shown and the order; dismiss adds a marker string of its own.
     */
    private class RecordingView : PopupNoticeDialogContract.View {
        val shown = mutableListOf<String>()
        /**
         * Observable.never emits nothing, so no lifecycle event reaches the presenter during the
         * test.
         */
        override fun lifecycleEvents(): Observable<FragmentEvent> = Observable.never()
        override fun dismiss() { shown += "dismissed" }
        override fun showTitle(title: String) { shown += title }
        override fun showUrl(url: String) { shown += url }
    }

    @Test
    fun neverSeeAgainStoresTheNoticeAndConfirmClearsIt() {
        val environment = (RuntimeEnvironment.getApplication() as NorvoviaApplication).appComponent.environment
        val view = RecordingView()
        val presenter = PopupNoticeDialogPresenter(view, environment)
        presenter.arguments(Bundle().apply { putParcelable("notice", Notice(id = 7, title = "Notice", htmlUrl = "/notices/7")) })
        // Exactly the title and then the URL, with no dismiss marker, so arguments() only renders
        // the notice.
        assertEquals(listOf("Notice", "/notices/7"), view.shown)

        presenter.onNeverSeeAgainButtonClicked()
        // After "never see again" the key holds the notice's id, 7; confirm then brings the read
        // back to 0.
        assertEquals(7, environment.preferencesManager.getInt("notice_popup_id"))
        presenter.onConfirmButtonClicked()
        assertEquals(0, environment.preferencesManager.getInt("notice_popup_id"))
    }
}
