/*
 * Shows a store's logo, name and tags in an inflated layout and opens StoreDetailActivity for that
 * store when tapped. setData keeps the Store and fills the views; the click handler set in init
 * reads it later, so a tap before setData does nothing.
 */
package com.norlanor.norvovia.customview

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.databinding.StoreThumbnailBinding
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.view_store.StoreDetailActivity

class StoreThumbnailView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var store: Store? = null

    /**
     * Inflates and attaches the layout to this view, so the binding's views become children of
     * this ConstraintLayout.
     */
    private val binding: StoreThumbnailBinding = StoreThumbnailBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        onClick {
            store?.let {
                context.startActivity(Intent(context, StoreDetailActivity::class.java).putExtra("store", it))
            }
        }
    }

    fun setData(store: Store) {
        this.store = store
        // Uses the first main-list image, falling back to photoUrl when images, mainList or its
        // first element is missing.
        val logoImageUrl = store.images?.mainList?.firstOrNull() ?: store.photoUrl

        Glide.with(context)
                .load(logoImageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.logoImage)
        binding.nameText.text = store.name
        binding.titleText.text = store.serializedTags
    }
}
