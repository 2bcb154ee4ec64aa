/*
 * Shows one liked coordi in a list row. bindData fills the photo, title and tag views, then sets a
 * click handler that sends the coordi to the optional deletable-item listener in edit mode, or to
 * the presenter otherwise. bindCoordi is the view callback that starts the detail activity.
 */
package com.norlanor.norvovia.view_mylookpin.adapter.item

import com.norlanor.norvovia.onClick
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.customview.deletable.DeletableItemClickListener
import com.norlanor.norvovia.databinding.CoordiLikeItemBinding
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.startActivity
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_coordi.CoordiDetailActivity
import com.norlanor.norvovia.view_mylookpin.contract.CoordiLikeItemHolderContract
import com.norlanor.norvovia.view_mylookpin.presenter.CoordiLikeItemHolderPresenter

@BindToBaseView(CoordiLikeItemHolderPresenter::class)
class CoordiLikeItemHolder(
    itemView: View,
    private val deletableItemClickListener: DeletableItemClickListener<Coordi>?
) : BaseViewHolder<CoordiLikeItemHolderContract.Presenter>(itemView),
    CoordiLikeItemHolderContract.View {

    private val binding = CoordiLikeItemBinding.bind(itemView)
    /**
     * Set from outside the holder. The click handler reads it when the tap happens, so a change
     * takes effect without rebinding.
     */
    var editMode = false
    private val environment: Environment
        get() = appComponent.environment

    /**
     * Starts the detail activity with the coordi id and a fixed analytics entry point as extras.
     */
    override fun bindCoordi(coordi: Coordi) {
        startActivity(
            Intent(itemView.context, CoordiDetailActivity::class.java).apply {
                putExtra("coordi_id", coordi.id)
                putExtra("coordi_detail_entrance_point", AnalyticsEvent.POINT_VALUE_COORDI_MY)
            }
        )
    }

    override fun bindData(data: Any?) {
        // Throws if data is null or not a Coordi, so the adapter must pass only Coordi items to
        // this holder.
        val coordi = data as Coordi
        binding.imageView2.visibility =
            if (coordi.isSelected) View.VISIBLE else View.GONE
        binding.imageView3.visibility =
            if (coordi.isSelected) View.VISIBLE else View.GONE
        Glide.with(binding.imageView)
            .load(coordi.getResizedPhotoUrl(itemView.context))
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(GlideOptions.getCenterCropOptions())
            .into(binding.imageView)
        binding.textView.text = coordi.title
        binding.layout.let { layout ->
            // Removes the previous tag views, last index first so the remaining indices stay valid
            (layout.children.count() downTo 0)
                .filter { layout.getChildAt(it) is TextView }
                .forEach(layout::removeViewAt)
            // The flow's referenced ids are replaced by whatever addTagTextViews returns for the
            // new tags.
            binding.flow.referencedIds = environment.tagManager.addTagTextViews(itemView.context, layout, coordi.tags)
        }
        // The handler is replaced on every bind so it captures the coordi now shown in this
        // recycled row.
        itemView.onClick {
            if (editMode) {
                deletableItemClickListener?.onDeletableItemClick(coordi)
            } else {
                presenter.onCoordiClicked(coordi)
            }
        }
    }

}
