/*
 * Hosts the onboarding product list screen: the layout goes to the base activity, and the view
 * model comes lazily from the activity-scoped viewModels delegate.
 */
package com.norlanor.norvovia.ui.main_home

import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.OnBoardingPrdAllViewBinding
import android.os.Bundle
import androidx.activity.viewModels
import com.norlanor.norvovia.R

class OnBoardingPrdAllViewActivity : ViewModelActivity<OnBoardingPrdAllViewViewModel, OnBoardingPrdAllViewBinding>(R.layout.on_boarding_prd_all_view) {

    override val viewModel by viewModels<OnBoardingPrdAllViewViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
