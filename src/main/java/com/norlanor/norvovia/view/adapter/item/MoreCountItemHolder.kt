/*
 * Shows a single count as formatted text in a slide item and opens MyProductsActivity when the
 * item is tapped. The click listener is attached once at construction, while the text is refreshed
 * on every bind; the presenter class is linked through the BindToBaseView annotation.
 */
package com.norlanor.norvovia.view.adapter.item

import android.content.Intent
import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ItemMoreCountForSlideBinding
import com.norlanor.norvovia.getString
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.startActivity
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view.contract.MoreCountItemHolderContract
import com.norlanor.norvovia.view.presenter.MoreCountItemHolderPresenter
import com.norlanor.norvovia.view_mylookpin.MyProductsActivity

@BindToBaseView(MoreCountItemHolderPresenter::class)
class MoreCountItemHolder(itemView: View) :
    BaseViewHolder<MoreCountItemHolderContract.Presenter>(itemView),
    MoreCountItemHolderContract.View {

    private val binding = ItemMoreCountForSlideBinding.bind(itemView)

    init {
        // The listener is attached once here rather than in bindData, so it survives rebinding and
        // does not depend on the bound count.
        itemView.onClick { openMyProducts() }
    }

    override fun bindData(data: Any?) {
        // The bound data must be an Int; null or any other type makes this cast throw.
        val count = data as Int
        // The count fills the format argument of the string resource, so a bound 12 appears
        // wherever the resource places its argument.
        binding.countText.text = getString(R.string.my_norvovia_more_pin_text, count)
    }

    fun openMyProducts() {
        itemView.context.also {
            startActivity(Intent(it, MyProductsActivity::class.java))
        }
    }
}
