/*
 * Binds one Coordi row of a RecyclerView. It loads the photo with Glide, fills the title, like
 * count and tag views, and wires the like area and the whole row to the presenter.
 * CoordiItemHolderPresenter answers through showToast or openCoordiDetail, and openCoordiDetail
 * starts CoordiDetailActivity with the coordi id and the analytics point passed to the
 * constructor. Holders are recycled, so each bindData call rebuilds the tags and replaces both
 * click listeners.
 */
package com.norlanor.norvovia.view_coordi.adapter.item

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.manager.FavoriteIdCache
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.databinding.ItemCoordiBinding
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.startActivity
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_coordi.CoordiDetailActivity
import com.norlanor.norvovia.view_coordi.contract.CoordiItemHolderContract
import com.norlanor.norvovia.view_coordi.presenter.CoordiItemHolderPresenter

@BindToBaseView(CoordiItemHolderPresenter::class)
class CoordiItemHolder(itemView: View, private val itemClickPoint: AnalyticsEvent) :
    BaseViewHolder<CoordiItemHolderContract.Presenter>(itemView),
    CoordiItemHolderContract.View {

    private val binding = ItemCoordiBinding.bind(itemView)

    override fun bindData(data: Any?) {
        // Throws ClassCastException for anything but a Coordi, including null, so the adapter must
        // only pass Coordi items; after this line data is smart-cast for the rest of the method.
        data as Coordi

        val context = itemView.context
        Glide.with(binding.imageView)
            .load(data.getResizedPhotoUrl(context))
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(GlideOptions.getAutomaticCacheOptions())
            .into(binding.imageView)

        binding.priceTextView.text = data.title
        binding.nameTextView.text = data.likeCounts.toString()

        // 이전에 추가된 태그 TextView 제거
        (binding.rootLayout.children.count() downTo 0)
            .filter { binding.rootLayout.getChildAt(it) is TextView }
            .forEach { binding.rootLayout.removeViewAt(it) }

        // New tag TextViews are added to rootLayout and their ids are handed to the Flow helper;
        // the removal pass above runs first so a recycled holder does not pile up TextViews from
        // earlier items.
        binding.tagFlow.referencedIds =
            appComponent.environment.tagManager.addTagTextViews(context, binding.rootLayout, data.tags)

        // The selected state mirrors FavoriteIdCache, and the click passes the view's selected
        // state at click time to the presenter together with this item's id.
        binding.infoLayout.isSelected = FavoriteIdCache.contains(data.id)
        binding.infoLayout.onClick {
            presenter.onLikeClicked(data.id, it.isSelected)
        }

        /*
        * 게시글 클릭
        * */
        itemView.onClick {
            presenter.onCoordiItemClicked(data, itemClickPoint)
        }
    }

    /**
     * The cast makes this call the ViewHolder extension showToast; without it the call would
     * resolve to this override and call itself.
     */
    override fun showToast(resId: Int) {
        (this as RecyclerView.ViewHolder).showToast(resId)
    }

    override fun openCoordiDetail(coordiId: Long, itemClickPoint: AnalyticsEvent) {
        val context = itemView.context
        val intent = Intent(context, CoordiDetailActivity::class.java).apply {
            putExtra("coordi_id", coordiId)
            putExtra("coordi_detail_entrance_point", itemClickPoint.value)
        }

        startActivity(intent)
    }
}
