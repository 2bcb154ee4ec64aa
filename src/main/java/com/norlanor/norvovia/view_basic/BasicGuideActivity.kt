/*
 * Shows a single guide image full screen in portrait and closes when the image is tapped. The
 * layout is inflated through ActivityBindingDelegate, and the presenter type is named by the
 * BindToBaseView annotation.
 */
package com.norlanor.norvovia.view_basic

import android.content.pm.ActivityInfo
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ImageOnlyBinding
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.BaseActivity
import com.norlanor.norvovia.view_basic.contract.BasicGuideContract
import com.norlanor.norvovia.view_basic.presenter.BasicGuidePresenter

@BindToBaseView(BasicGuidePresenter::class)
class BasicGuideActivity : BaseActivity<BasicGuideContract.Presenter>(),
    BasicGuideContract.View {
    override fun getShowState(): ScreenName = ScreenName.NOT_NOW

    private val bindingDelegate = ActivityBindingDelegate<ImageOnlyBinding>(R.layout.activity_basic_guide)
    private val binding by bindingDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is requested after super.onCreate, and the image is loaded after that.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding.imageView.run {
            // Glide is tied to this activity, so the load follows the activity's lifecycle, and
            // the cross-fade softens the moment the drawable appears.
            Glide.with(this@BasicGuideActivity)
                .load(R.drawable.img_basic_guide)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this)
        }
        // Tapping the image closes the guide; apart from the system back action, this is the
        // screen's only exit.
        binding.imageView.onClick { finish() }
    }
}
