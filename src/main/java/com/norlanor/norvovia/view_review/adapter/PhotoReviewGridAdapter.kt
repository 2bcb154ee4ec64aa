/*
 * Grid adapter that keeps BasePhotoReviews in one list: addItems appends and notifies only the
 * inserted range, and each row is bound by a PhotoReviewGridItemHolder, which picks the image.
 */
package com.norlanor.norvovia.view_review.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.BasePhotoReviews
import com.norlanor.norvovia.view_review.adapter.item.PhotoReviewGridItemHolder

class PhotoReviewGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<BasePhotoReviews>()


    /**
     * The view type i is ignored, so every row is a PhotoReviewGridItemHolder and the type check
     * in onBindViewHolder always matches.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int) = PhotoReviewGridItemHolder(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.photo_review_grid_item_holder, parent, false)
    )

    /**
     * size is the item count before this call. Example: 10 items plus 5 new passes 10 and 5. On
     * the first call size is 0, so 0 is passed.
     */
    fun addItems(pBasePhotoReviewsGridData: ArrayList<BasePhotoReviews>) {
        // Adding first means that subtracting the new count afterwards gives the old size, which
        // is where the insert starts.
        items.addAll(pBasePhotoReviewsGridData)

        val size = items.size - pBasePhotoReviewsGridData.size

        notifyItemRangeInserted(size, pBasePhotoReviewsGridData.size)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (holder) {
            is PhotoReviewGridItemHolder -> holder.bindReview(items[i])
        }
    }
}
