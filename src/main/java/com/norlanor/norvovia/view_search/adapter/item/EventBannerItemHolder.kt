/*
 * Renders one event banner row in a list: bindData loads the banner image into the row and
 * forwards taps to the presenter. Opening the banner is not done in the tap handler; it goes
 * through openBanner, the View contract method, which starts EventBannerWebActivity with the
 * banner's redirect URL and title.
 */
package com.norlanor.norvovia.view_search.adapter.item

import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ItemviewEventBannerBinding
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.models.EventBanner
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.startActivity
import com.norlanor.norvovia.view.EventBannerWebActivity
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_search.contract.EventBannerItemHolderContract
import com.norlanor.norvovia.view_search.presenter.EventBannerItemHolderPresenter

@BindToBaseView(EventBannerItemHolderPresenter::class)
class EventBannerItemHolder(itemView: View) : BaseViewHolder<EventBannerItemHolderContract.Presenter>(itemView),
        EventBannerItemHolderContract.View{

    private val binding = ItemviewEventBannerBinding.bind(itemView)

    /**
     * data must be an EventBanner; a null or any other type makes the cast throw.
     */
    override fun bindData(data: Any?) {
        val eventBanner = data as EventBanner

        Glide.with(itemView.context)
                .load(eventBanner.image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(GlideOptions.roundedCornersCircleCrop(itemView.context))
                .into(binding.bannerImage)

        // The listener is set on every bind so the lambda captures the banner shown now, not one
        // from an earlier use of this recycled holder.
        binding.bannerImage.onClick {
            presenter.onEventBannerItemClicked(eventBanner)
        }
    }

    override fun openBanner(eventBanner: EventBanner) {
        startActivity(Intent(itemView.context, EventBannerWebActivity::class.java).apply {
            // Extras go under the literal keys url and title, so the receiving screen has to read
            // those same names.
            putExtra("url", eventBanner.redirectUrl)
            putExtra("title", eventBanner.title)
        })
    }

}
