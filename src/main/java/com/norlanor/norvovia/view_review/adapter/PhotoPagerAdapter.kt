/*
 * Pages through photo URLs in a ViewPager, making one zoomable PhotoView per page and loading it
 * with Glide using a cross-fade and fit-center options. addPhotos appends URLs and refreshes the
 * pager. instantiateItem returns the view itself as the page key, which is what isViewFromObject
 * relies on.
 */
package com.norlanor.norvovia.view_review.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.manager.GlideOptions
import com.github.chrisbanes.photoview.PhotoView

class PhotoPagerAdapter : PagerAdapter() {
    private val photos = ArrayList<String>()

    /**
     * Removes the same PhotoView that instantiateItem added, since the page key object is that
     * view.
     */
    override fun destroyItem(container: ViewGroup, i: Int, view: Any) = container.removeView(view as View)

    override fun getCount() = photos.size

    override fun instantiateItem(container: ViewGroup, i: Int): Any {
        val photo = photos[i]
        val item = PhotoView(container.context)

        Glide.with(container.context)
                .load(photo)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(GlideOptions.instance.getFitCenterOptions())
                .into(item)

        container.addView(item)

        return item
    }

    fun addPhotos(baseProductReviewsPhotoList: ArrayList<String>) {
        this.photos.addAll(baseProductReviewsPhotoList)

        notifyDataSetChanged()
    }

    override fun isViewFromObject(view: View, obj: Any) = view == obj
}
