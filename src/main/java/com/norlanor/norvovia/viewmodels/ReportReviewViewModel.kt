package com.norlanor.norvovia.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norlanor.norvovia.base.ActivityViewModel

/** Stand-in: ReportReviewActivity's view model is not in the first commit; only what the screen calls. */
class ReportReviewViewModel : ActivityViewModel() {
    val submittedLive: LiveData<Boolean> = MutableLiveData()
    fun onLikeToggled() = Unit
}
