package com.norlanor.norvovia.ui.contents

import android.os.Bundle
import androidx.activity.viewModels
import com.norvovia.model.enums.FirebaseScreenEnum
import uf.LayoutIds

/**
 * 큐레이션 제목 더보기
 */
class ContentAllViewProductActivity: BaseActivity(LayoutIds.activity_content_all_view_product) {
    private val contentViewModel: ContentAllViewProductViewModel by viewModels()

    override fun getFirebaseScreen(): FirebaseScreenEnum {
        return FirebaseScreenEnum.NOT_NOW
    }

    /**
     * The base class uses this to get the view model, so it must return the instance created by
     * viewModels() for this activity.
     */
    override fun getViewModel(): ContentAllViewProductViewModel {
        return contentViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
