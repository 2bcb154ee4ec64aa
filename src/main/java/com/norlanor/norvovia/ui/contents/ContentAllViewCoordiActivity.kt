/*
 * Hosts ContentAllViewCoordiViewModel on its own layout and reports its analytics screen as
 * NOT_NOW. onCreate does nothing beyond the base class.
 */
package com.norlanor.norvovia.ui.contents

import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivityContentAllViewCoordiBinding
import android.os.Bundle
import androidx.activity.viewModels
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norlanor.norvovia.R

class ContentAllViewCoordiActivity : ViewModelActivity<ContentAllViewCoordiViewModel, ActivityContentAllViewCoordiBinding>(R.layout.activity_content_all_view_coordi) {

    override val firebaseScreen: FirebaseScreenEnum
        get() = FirebaseScreenEnum.NOT_NOW

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override val viewModel: ContentAllViewCoordiViewModel by viewModels()
}
