/*
 * Declares the view and presenter sides of a keyword address search. The presenter is also the
 * JusoAddressAdapter click listener, so a tapped result row reaches it together with its view
 * holder.
 */
package com.norlanor.norvovia.view_pay.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.models.JusoAddress
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter
import com.norlanor.norvovia.view_pay.adapter.item.AddressViewHolder
import com.norlanor.norvovia.view_pay.adapters.JusoAddressAdapter

open class AddressSearchContract {
    interface View: ActivityView {
        fun showLoading(isLoading: Boolean)
        fun getRecyclerView(): RecyclerView
        /**
         * Each result list is passed together with the keyword it belongs to.
         */
        fun showAddressResults(keyword: String, jusos: List<JusoAddress.Results.Juso>)
        fun showTotalCount(totalCount: Int)
    }

    abstract class Presenter(view: View, environment: Environment): BasePresenter<View>(view, environment), JusoAddressAdapter.OnJusoClickListener {
        abstract override fun onAddressItemClicked(holder: AddressViewHolder, juso: JusoAddress.Results.Juso)

        abstract fun searchAddress(keyword: String)
    }
}
