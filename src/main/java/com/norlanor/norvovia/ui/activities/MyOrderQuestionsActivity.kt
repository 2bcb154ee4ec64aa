/*
 * Hosts a screen whose view model comes from Hilt, titles its toolbar, and closes the screen
 * whenever that view model emits an error event.
 */
package com.norlanor.norvovia.ui.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norlanor.norvovia.R
import com.norlanor.norvovia.viewmodels.MyOrderQuestionsViewModel
import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivityMyOrderQuestionsBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyOrderQuestionsActivity : ViewModelActivity<MyOrderQuestionsViewModel, ActivityMyOrderQuestionsBinding>(R.layout.activity_my_order_questions) {

    override val viewModel: MyOrderQuestionsViewModel by viewModels()

    override val firebaseScreen = FirebaseScreenEnum.MY_PRODUCT_1_1_INQUIRE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar, R.string.my_order_questions)
        // The observation is bound to this activity as lifecycle owner, and the emitted value is
        // ignored, so every error event simply finishes the screen.
        viewModel.errorEvents.observe(this, Observer { finish() })
    }
}
