package com.norlanor.norvovia.ui.contents

import android.os.Bundle
import androidx.activity.viewModels
import com.norvovia.model.enums.FirebaseScreenEnum
import uf.LayoutIds

class ContentAllViewCoordiActivity : ContentBaseActivity(LayoutIds.ACTIVITY_CONTENT_ALL_VIEW_COORDI) {

    override val firebaseScreen: FirebaseScreenEnum
        get() = FirebaseScreenEnum.NOT_NOW

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    /**
     * viewModels() is lazy, so the instance is created on first access, not when the activity is
     * constructed.
     */
    override val viewModel: ContentAllViewCoordiViewModel by viewModels()
}
