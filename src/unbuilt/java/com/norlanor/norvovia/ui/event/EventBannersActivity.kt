package com.norlanor.norvovia.ui.event

import android.os.Bundle
import androidx.activity.viewModels
import extensions.setOnClick
import res.LayoutIds

class EventBannersActivity: BaseEventActivity(LayoutIds.activity_event_banners) {


    override val viewModel: EventBannersViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding().toolbar.ivBack.setOnClick {
            finish()
        }
    }


}
