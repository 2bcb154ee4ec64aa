/*
 * Compound view that inflates its layout into itself and fills numbered image views with product
 * images through Glide, using a cross-fade and 4dp rounded corners. Glide requests on three bound
 * images are cleared once at construction, and loadProductImages can then be called with a store's
 * images.
 */
package com.norlanor.norvovia.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.databinding.RepresentativeProductsBinding
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.models.StoreImages

class RepresentativeProductsView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: RepresentativeProductsBinding =
        RepresentativeProductsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        with(Glide.with(context)) {
            clear(binding.thumbnailImage)
            clear(binding.secondImage)
            clear(binding.thirdImage)
        }
    }

    /**
     * Does nothing when images or mainList is null. Entry i goes to the view named
     * productImage(i+1), so the third entry goes to productImage3. Entries with no such view in
     * the layout are skipped, and views past the end of the list keep whatever they showed before.
     */
    fun loadProductImages(images: StoreImages?) =
        images?.mainList?.forEachIndexed { index, productImage ->
            // Image views are looked up by id name: productImage1, productImage2, ...
            val viewId = "productImage${index + 1}"
            // getIdentifier resolves the id by name at run time, so renaming those ids in the
            // layout silently stops images from loading into them.
            val productImageView = findViewById<ImageView>(
                resources.getIdentifier(viewId, "id", context.packageName)
            )
            productImageView?.let {
                Glide.with(context)
                    .load(productImage)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(GlideOptions.roundedCorners4dp(context))
                    .into(productImageView)
            }
        }
}
