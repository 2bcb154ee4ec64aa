/*
 * Shows the screen of extra products for one content curation; all loading and state live in
 * ContentAllViewProductViewModel, which the ViewModelActivity base receives through the overridden
 * viewModel property. The view model instance comes from the viewModels() delegate, and screen
 * tracking reports NOT_NOW.
 */
package com.norlanor.norvovia.ui.contents

import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivityContentAllViewProductBinding
import android.os.Bundle
import androidx.activity.viewModels
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norlanor.norvovia.R

/**
 * 큐레이션 제목 더보기
 */
class ContentAllViewProductActivity: ViewModelActivity<ContentAllViewProductViewModel, ActivityContentAllViewProductBinding>(R.layout.activity_content_all_view_product) {
    /**
     * Created lazily by the viewModels() delegate and returned by the viewModel override, so the
     * base class and this activity share one instance.
     */
    private val contentViewModel: ContentAllViewProductViewModel by viewModels()

    override val firebaseScreen: FirebaseScreenEnum get() {
        return FirebaseScreenEnum.NOT_NOW
    }

    override val viewModel: ContentAllViewProductViewModel get() {
        return contentViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
