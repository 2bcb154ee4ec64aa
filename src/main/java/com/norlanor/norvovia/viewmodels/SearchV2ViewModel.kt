package com.norlanor.norvovia.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norlanor.norvovia.base.ActivityViewModel

/**
 * Stand-in: SearchV2Activity's view model is not in the first commit; it holds only the states the
 * screen observes (what the search fragments post into them is not here either).
 */
class SearchV2ViewModel : ActivityViewModel() {
    val inputLiveData: LiveData<String> = MutableLiveData()
    val visibilityLiveData: LiveData<Int?> = MutableLiveData()
    val closeEvent: LiveData<Unit> = MutableLiveData()
}
