/*
 * Shows a basket section header. The view holder binds its layout once, and each bind writes the
 * given data into the header title. The annotation names BasketHeaderItemHolderPresenter as its
 * presenter.
 */
package com.norlanor.norvovia.view_pay.adapter.item

import android.view.View
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.BasketHeaderItemBinding
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_pay.contract.BasketHeaderItemHolderContract
import com.norlanor.norvovia.view_pay.presenter.BasketHeaderItemHolderPresenter

@BindToBaseView(BasketHeaderItemHolderPresenter::class)
class BasketHeaderItemHolder(itemView: View) :
    BaseViewHolder<BasketHeaderItemHolderContract.Presenter>(itemView),
    BasketHeaderItemHolderContract.View {

    private val binding = BasketHeaderItemBinding.bind(itemView)

    override fun bindData(data: Any?) {
        // The cast throws a ClassCastException when data is null or anything other than a String.
        data as String

        binding.headerTitle.text = data
    }
}
