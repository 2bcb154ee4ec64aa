package com.norlanor.norvovia.ui.main_home

import android.os.Bundle
import androidx.activity.viewModels
import layout.LayoutIds

class OnBoardingPrdAllViewActivity : BaseActivity(LayoutIds.onBoardingPrdAllView) {

    /**
     * The view model is created by the viewModels delegate on first access.
     */
    override val viewModel by viewModels<OnBoardingPrdAllViewViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
