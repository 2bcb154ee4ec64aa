/*
 * Feeds a RecyclerView of product media from a map of ImageSlot to URL lists. setData flattens the
 * lists into listData in MAIN, VIDEO, SUB order and keeps the map, which getItemViewType uses to
 * find the video range. onCreateViewHolder and onBindViewHolder then pick the video or image
 * holder for each position. Call clearData before each new setData.
 */
package com.norlanor.norvovia.view_product.sections

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.manager.NorvoviaConfigManager.ImageSlot
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_product.adapter.itemholder.ProductDetailMainImageItemHolder
import com.norlanor.norvovia.view_product.adapter.itemholder.ProductDetailVideoItemHolder

class ProductDetailImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val listData = ArrayList<String>()
    /**
     * Holds the caller's map itself, so clearData empties that same map.
     */
    private var mediaGroups = HashMap<ImageSlot, List<String>>()
    private var hasVideo = false
    private var hasFit = false

    companion object {
        const val VIEW_TYPE_MAIN_IMAGE = 0
        const val VIEW_TYPE_VIDEO = 1
    }

    fun clearData() {
        listData.clear()
        mediaGroups.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends to listData rather than replacing it. FIT only sets hasFit, and its URLs are not
     * added to the list.
     */
    fun setData(data: HashMap<ImageSlot, List<String>>) {
        mediaGroups = data

        if (data.containsKey(ImageSlot.MAIN)) {
            listData.addAll(data[ImageSlot.MAIN]!!)
        }
        if (data.containsKey(ImageSlot.FIT)) {
            hasFit = true
        }
        if (data.containsKey(ImageSlot.VIDEO)) {
            listData.addAll(data[ImageSlot.VIDEO]!!)
            hasVideo = true
        } else {
            hasVideo = false
        }
        if (data.containsKey(ImageSlot.SUB)) {
            listData.addAll(data[ImageSlot.SUB]!!)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    // Only the items that follow the MAIN entries and come from VIDEO are videos, and only when one was given.
    override fun getItemViewType(position: Int): Int {
        // Example: MAIN has 3 URLs and VIDEO has 1, so videoStart is 3. Position 3 is then a
        // video, while positions 0 to 2 and 4 onward are images.
        val videoStart = mediaGroups[ImageSlot.MAIN]?.size ?: 0
        val videoCount = mediaGroups[ImageSlot.VIDEO]?.size ?: 0
        return when (position) {
            in videoStart until videoStart + videoCount -> {
                if (hasVideo) {
                    VIEW_TYPE_VIDEO
                } else {
                    VIEW_TYPE_MAIN_IMAGE
                }
            }
            else -> {
                VIEW_TYPE_MAIN_IMAGE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_VIDEO -> {
                val view = inflater.inflate(R.layout.item_product_detail_main_video, parent, false)
                ProductDetailVideoItemHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_product_detail_main_image, parent, false)
                ProductDetailMainImageItemHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type is chosen again from the position, so it matches what onCreateViewHolder
        // built for that view type and the cast holds.
        when (getItemViewType(position)) {
            VIEW_TYPE_VIDEO -> {
                (holder as ProductDetailVideoItemHolder).bindData(listData[position])
            }
            VIEW_TYPE_MAIN_IMAGE -> {
                (holder as ProductDetailMainImageItemHolder).bindData(listData[position])
            }
        }
    }
}
