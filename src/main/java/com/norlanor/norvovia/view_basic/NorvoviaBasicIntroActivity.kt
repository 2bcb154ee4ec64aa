/*
 * Builds an intro page with a toolbar, a header image and two tappable sections, each leading to a
 * product page. All three image URLs come from NorvoviaConfigManager. The left section is tied to
 * the LAYERED layout type and the right to SLEEVE, and each click handler passes the product id
 * that matches its section. Title and product ids are taken from the presenter.
 */
package com.norlanor.norvovia.view_basic

import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ToolbarPageBinding
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.NorvoviaConfigManager
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_basic.contract.NorvoviaBasicIntroContract
import com.norlanor.norvovia.view_basic.presenter.NorvoviaBasicIntroPresenter
import com.norlanor.norvovia.view_product.ProductDetailsActivity

@BindToBaseView(NorvoviaBasicIntroPresenter::class)
class NorvoviaBasicIntroActivity : ToolbarActivity<NorvoviaBasicIntroContract.Presenter>(),
    NorvoviaBasicIntroContract.View {
    override fun getShowState(): ScreenName = ScreenName.NORVOVIA_BASIC_INTRO

    private val bindingDelegate = ActivityBindingDelegate<ToolbarPageBinding>(R.layout.activity_norvovia_basic_intro)
    private val binding by bindingDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toolbar title comes from the presenter, which must already be available once
        // super.onCreate has returned.
        setToolbar(binding.toolbar, presenter.title)
        // The header image is loaded from the value returned by
        // NorvoviaConfigManager.getDescription(), not from a bundled drawable.
        Glide.with(this)
            .load(NorvoviaConfigManager.getDescription())
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(GlideOptions.getCenterCropOptions())
            .into(binding.imageView)

        // The left section shows the LAYERED intro image, matching the layeredProductId its click
        // handler sends below.
        Glide.with(this)
            .load(NorvoviaConfigManager.getIntroUrl(NorvoviaConfigManager.LayoutType.LAYERED))
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(GlideOptions.getCenterCropOptions())
            .into(binding.leftSection.imageView)

        // The right section shows the SLEEVE intro image, matching sleeveProductId.
        Glide.with(this)
            .load(NorvoviaConfigManager.getIntroUrl(NorvoviaConfigManager.LayoutType.SLEEVE))
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(GlideOptions.getCenterCropOptions())
            .into(binding.rightSection.imageView)

        // The two handlers differ only in which presenter id they put under "product_id". The id
        // is read when the tap happens, not when the listener is set.
        binding.rightSection.rootLayout.onClick {
            val intent = Intent(this, ProductDetailsActivity::class.java)
            intent.putExtra("product_id", presenter.sleeveProductId)
            startActivity(intent)
        }

        binding.leftSection.rootLayout.onClick {
            val intent = Intent(this, ProductDetailsActivity::class.java)
            intent.putExtra("product_id", presenter.layeredProductId)
            startActivity(intent)
        }
    }
}
