/*
 * Shows a product's images as a paged list with a tab indicator beneath it. Each bind stores the
 * item on the layout binding, then setIndicator reads it back, hands its image URLs to the nested
 * ImageAdapter and links the indicator tabs to the list through TabLayoutMediator. ImageAdapter
 * keeps its own URL list, which is replaced on each setImages call. Each of its rows gets a Glide
 * request manager from its hosting fragment when one is found, then the URL to show.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.main

import androidx.databinding.ViewDataBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.norlanor.norvovia.base.BaseViewHolder2
import lh.ProductImageModel
import com.norlanor.norvovia.utils.ViewUtils.findFragment
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ProductDetailMainImageBinding
import com.norlanor.norvovia.databinding.ProductImageItemBinding

class ProductDetailMainImageViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, R.layout.product_detail_main_image) {
    /**
     * Created once per holder and attached in init, so a rebind reuses this adapter and only swaps
     * its contents.
     */
    private val mainImageAdapter = ImageAdapter()

    init {
        (binding as ProductDetailMainImageBinding).imageList.adapter = mainImageAdapter
    }

    /**
     * Does nothing while the binding's item is null. The empty tab strategy leaves the tabs
     * unlabelled, so they only mark the position. Tab count follows the adapter's item count:
     * three images give three tabs.
     */
    private fun setIndicator() {
        (binding as ProductDetailMainImageBinding).item?.let {
            mainImageAdapter.setImages(it)
            TabLayoutMediator(
                (binding as ProductDetailMainImageBinding).tabIndicator,
                (binding as ProductDetailMainImageBinding).imageList
            )
            { _, _ -> }.attach()
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the data binding id of the bound item variable
        binding.setVariable(BR.item, item)
        // Must run after setVariable, because setIndicator reads the item back from the binding.
        setIndicator()
    }

    class ImageAdapter : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {
        /**
         * Image URLs in display order; row n shows items[n].
         */
        private val items: MutableList<String> = mutableListOf()

        inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val binding = ProductImageItemBinding.bind(itemView)
            init {
                // Runs once when a row view is created; if no fragment is found, the request
                // manager is never set on that row.
                findFragment(itemView)?.let {
                    // 51 is the data binding id of the image loader variable
                    binding.setVariable(BR.requestManager, Glide.with(it))
                }
            }

            fun bind(imgUrl: String) {
                // 16 is the data binding id of the image url variable
                binding.setVariable(16, imgUrl)
                // Applies the new URL during this bind instead of waiting for the next frame.
                binding.executePendingBindings()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            return ImageViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.product_image_item, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            // getOrNull skips positions past the end of the list and leaves the row unchanged.
            items.getOrNull(position)?.let {
                holder.bind(it)
            }
        }

        override fun getItemCount(): Int = items.size

        fun setImages(model: ProductImageModel) {
            // Clearing first makes repeated binds replace the URLs instead of appending them;
            // notifyDataSetChanged then redraws every row.
            if(items.isNotEmpty()) items.clear()
            items.addAll(model.images)
            notifyDataSetChanged()
        }
    }
}
