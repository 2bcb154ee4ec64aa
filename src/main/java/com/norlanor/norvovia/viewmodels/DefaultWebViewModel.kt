/*
 * Supplies a web screen's title and URL from saved state, and chooses the analytics screen model
 * from the web view type.
 */
package com.norlanor.norvovia.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.ui.ScreenTrackModel
import com.norlanor.norvovia.base.ActivityViewModel

class DefaultWebViewModel : ActivityViewModel() {
    private val titleLiveData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    private val urlLiveData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    val title: LiveData<Any>
        get() = titleLiveData
    val url: LiveData<Any>
        get() = urlLiveData

    /**
     * Only "SHIPPING_INFO" maps to a named screen; a missing or other type gives UNKNOWN.
     */
    fun getScreenTrackModel(): ScreenTrackModel =
        when (savedStateHandle.get<String>("com_norlanor_norvovia_web_view_type") ?: "") {
            "SHIPPING_INFO" -> {
                ScreenTrackModel(FirebaseScreenEnum.SHIPPING_INFO)
            }
            else -> {
                ScreenTrackModel.UNKNOWN
            }
        }

    override fun onFragmentCreated() {
        super.onFragmentCreated()
        // setValue needs the main thread; a missing title or URL becomes an empty string.
        titleLiveData.setValue(savedStateHandle.get<String>("com_norlanor_norvovia_intent_title") ?: "")
        urlLiveData.setValue(savedStateHandle.get<String>("com_norlanor_norvovia_intent_url") ?: "")
    }
}
