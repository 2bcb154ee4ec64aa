/*
 * Pages through event banner images in a ViewPager from a list that callers fill. Each page loads
 * its banner image, and a tap logs an analytics click and then opens the banner's link in a web
 * activity.
 */
package com.norlanor.norvovia.view_search.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.databinding.SaleImageSliderBinding
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.models.EventBanner
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.view.EventBannerWebActivity

class EventBannerPagerAdapter(private val itemClickPoint: AnalyticsEvent) : PagerAdapter() {

    private val banners = arrayListOf<EventBanner>()

    /**
     * The inflated page root is both the page view and its key object, so they are compared by
     * identity.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun getCount(): Int {
        return banners.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context

        val banner = banners[position]

        val imageUrl = banner.image
        // Inflated without a parent, then added to the container below, so destroyItem can later
        // remove the same root.
        val binding = SaleImageSliderBinding.inflate(LayoutInflater.from(context))
        val imageView = binding.imageSlider
        Glide.with(imageView.context)
            .load(imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(GlideOptions.visibleItemCountOptions(imageView.context, 1))
            .into(imageView)

        // The click event carries the click point, the banner id and the page position, and is
        // sent before the web activity starts with the banner's url and title as extras.
        imageView.onClick {
            (context.applicationContext as NorvoviaApplication).appComponent
                .environment.analyticsManager.sendBannerClickEvent(itemClickPoint.value, banner.id, position)

            val intent = Intent(container.context, EventBannerWebActivity::class.java)
            intent.putExtra("url", banner.redirectUrl)
            intent.putExtra("title", banner.title)

            container.context.startActivity(intent)
        }
        container.addView(binding.root)

        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * Neither clearBanners nor addBanners notifies the pager; the caller must call
     * notifyDataSetChanged for the new count to show.
     */
    fun clearBanners() {
        banners.clear()
    }

    fun addBanners(items: List<EventBanner>) = banners.addAll(items)
}
