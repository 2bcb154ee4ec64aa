/*
 * Sets up a ViewModelActivity on the activity_my_product_questions layout, with a toolbar titled
 * from myProductQuestionsTitle. It gets its MyProductQuestionsViewModel through the
 * activity-scoped viewModels() delegate and reports MY_PRODUCT_QNA_MORE as its analytics screen.
 */
package com.norlanor.norvovia.ui.activities

import com.norlanor.norvovia.base.ViewModelActivity
import android.os.Bundle
import androidx.activity.viewModels
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norlanor.norvovia.databinding.ActivityMyProductQuestionsBinding
import com.norlanor.norvovia.viewmodels.MyProductQuestionsViewModel
import com.norlanor.norvovia.R

class MyProductQuestionsActivity : ViewModelActivity<MyProductQuestionsViewModel, ActivityMyProductQuestionsBinding>(R.layout.activity_my_product_questions) {

    /**
     * The viewModels() delegate creates the view model on first access and keeps that same
     * instance across configuration changes.
     */
    override val viewModel: MyProductQuestionsViewModel by viewModels()

    override val firebaseScreen: FirebaseScreenEnum
        get() = FirebaseScreenEnum.MY_PRODUCT_QNA_MORE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(binding.toolbar, R.string.myProductQuestionsTitle)
    }
}
