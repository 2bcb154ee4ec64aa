/*
 * Hosts the event banner list screen, gets its EventBannersViewModel through viewModels() and
 * wires the toolbar back icon to close the activity.
 */
package com.norlanor.norvovia.ui.event

import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivityEventBannersBinding
import android.os.Bundle
import androidx.activity.viewModels
import com.norlanor.norvovia.onClick as setOnClick
import com.norlanor.norvovia.R

class EventBannersActivity: ViewModelActivity<EventBannersViewModel, ActivityEventBannersBinding>(R.layout.activity_event_banners) {


    override val viewModel: EventBannersViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() removes only this screen, so the back stack returns to whichever screen
        // launched it.
        binding.toolbar.ivBack.setOnClick {
            finish()
        }
    }


}
