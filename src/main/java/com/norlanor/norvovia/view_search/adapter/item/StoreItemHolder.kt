/*
 * Shows one store row: bindData fills the image, name and tag text from a Store and sends row taps
 * to the presenter. Navigation is done by openStoreDetail, the View contract method, which
 * launches StoreDetailActivity carrying that Store.
 */
package com.norlanor.norvovia.view_search.adapter.item

import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.StoreItemBinding
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.startActivity
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_search.contract.StoreItemHolderContract
import com.norlanor.norvovia.view_search.presenter.StoreItemHolderPresenter
import com.norlanor.norvovia.view_store.StoreDetailActivity

@BindToBaseView(StoreItemHolderPresenter::class)
class StoreItemHolder(itemView: View) : BaseViewHolder<StoreItemHolderContract.Presenter>(itemView), StoreItemHolderContract.View {

    private val binding = StoreItemBinding.bind(itemView)

    override fun bindData(data: Any?) {
        // A null or non-Store item makes this cast throw.
        val store = data as Store
        Glide.with(binding.badgeImage).load(store.representativeImage).apply(GlideOptions.getCenterCropOptions()).into(binding.badgeImage)
        binding.storeName.text = store.name
        binding.storeInfoText.text = store.serializedTags
        binding.root.onClick { presenter.onStoreClick(store) }
    }

    override fun openStoreDetail(store: Store) {
        startActivity(Intent(itemView.context, StoreDetailActivity::class.java).apply {
            // The whole Store travels as one extra under the key store, so it has to be a type an
            // Intent extra accepts, Parcelable or Serializable.
            putExtra("store", store)
        })
    }


}
