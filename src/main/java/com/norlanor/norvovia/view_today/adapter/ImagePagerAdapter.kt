/*
 * Supplies a ViewPager with one ImageView page per stored URL, each loaded through Glide with a
 * cross-fade and rounded-corner options. The page key is the view itself: instantiateItem returns
 * the ImageView it adds, isViewFromObject matches by equality, and destroyItem removes that same
 * view.
 */
package com.norlanor.norvovia.view_today.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.manager.GlideOptions

class ImagePagerAdapter : PagerAdapter() {
    private val imageUrls = ArrayList<String>()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int = imageUrls.size

    /**
     * A new ImageView is built on every call; pages are not reused.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return ImageView(container.context).also {
            val options = GlideOptions
                    .roundedCorners4dp(context = container.context)

            Glide.with(container.context)
                    .load(imageUrls[position])
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options)
                    .into(it)

            container.addView(it)
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * Neither this nor addUrls notifies the pager; getCount just reads the list's current size.
     */
    fun clearUrls() {
        imageUrls.clear()
    }

    fun addUrls(urls: List<String>) = imageUrls.addAll(urls)
}
