/*
 * Shows a bottom sheet listing coupons that can be applied to a product, with a leading "no
 * coupon" row, and reports the tapped coupon together with the product price to a caller-supplied
 * listener. Callers chain setProductModel and setListener on a new instance before showSheet,
 * because onViewCreated dismisses the sheet when either value is missing. The nested Adapter
 * builds the row list in setProduct, diffs it into its backing list, and marks as selected each
 * row whose discountPriceLimit equals the applied coupon's.
 */
package com.norlanor.norvovia.ui.purchase.coupon

import androidx.databinding.ViewDataBinding

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norvovia.presentation.models.purchase.coupon.CouponSelectIntentModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.base.BottomSheetViewModel
import com.norlanor.norvovia.base.ViewModelBottomSheet
import com.norlanor.norvovia.onClick as singleClick
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.ItemCouponSelectionBinding as CouponItemBinding
import com.norlanor.norvovia.databinding.CouponSelectionBinding

class CouponSelectionBottomSheet : ViewModelBottomSheet<BottomSheetViewModel, CouponSelectionBinding>(R.layout.bottom_sheet_coupon_selection) {
    override lateinit var viewModel: BottomSheetViewModel
    private var listener : CouponSelectionListener? = null
    private var product : CouponSelectIntentModel.ProductModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The lateinit viewModel must be assigned before anything reads it, otherwise reading it
        // throws.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory).get(BottomSheetViewModel::class.java)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.bottomSheetDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.apply {
            // runCatching swallows any exception thrown while configuring the behavior, so the
            // sheet still shows.
            runCatching {
                behavior.state = 3
                behavior.skipCollapsed = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Local copies let the mutable fields smart-cast to non-null. They are set only through
        // the setters and are not kept in a Bundle, so a fragment recreated by the FragmentManager
        // has nulls here and closes itself.
        val listener = this.listener
        val product = this.product

        if (listener == null || product == null) {
            dismiss()
            return
        }
        val adapter = Adapter(listener, this)

        with(binding) {
            couponRecyclerView.adapter = adapter
            adapter.setProduct(product)
            tvCancel.singleClick { dismiss() }
        }
    }

    fun showSheet(fm: FragmentManager) {
        show(fm, "CouponSelectionBottomSheet")
    }

    /**
     * Returns this for chaining, e.g.
     * CouponSelectionBottomSheet().setProductModel(p).setListener(l).showSheet(fm).
     */
    fun setProductModel(product: CouponSelectIntentModel.ProductModel) = this.also {
        it.product = product
    }

    fun setListener(l: CouponSelectionListener) = this.also {
        it.listener = l
    }

    interface CouponSelectionListener {
        fun onCouponSelected(price: Int, coupon: CouponSelectIntentModel.CouponModel)
    }

    class Adapter(private val listener: CouponSelectionListener, private val bottomSheet: CouponSelectionBottomSheet) : RecyclerView.Adapter<BaseViewHolder2<*>>() {
        private val dataList by lazy {
            mutableListOf<CouponSelectIntentModel.CouponModel>()
        }
        private var product : CouponSelectIntentModel.ProductModel? = null
        private var selectedCoupon : CouponSelectIntentModel.CouponModel? = null
        override fun getItemCount() = dataList.size

        override fun onBindViewHolder(holder: BaseViewHolder2<*>, position: Int) {
            holder.onBindView(dataList.getOrNull(position) ?: return)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<*> {
            return ViewHolder(parent)
        }

        private fun submitList(list: List<CouponSelectIntentModel.CouponModel>) {
            // The diff is computed before the clear because oldList is the same object as
            // dataList; clearing first would diff against an empty list.
            val diff = DiffUtil.calculateDiff(SimpleDiffUtil(dataList, list))
            dataList.clear()
            dataList.addAll(list)
            diff.dispatchUpdatesTo(this)
        }

        inner class SimpleDiffUtil(private val oldList: List<CouponSelectIntentModel.CouponModel>, private val newList: List<CouponSelectIntentModel.CouponModel>) : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Identity is discountPriceLimit alone, so two coupons with the same limit count
                // as the same item.
                return oldList[oldItemPosition].discountPriceLimit == newList[newItemPosition].discountPriceLimit
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun getOldListSize(): Int {
                return oldList.size
            }

        }
        fun setProduct(p : CouponSelectIntentModel.ProductModel) {
            product = p
            // This sentinel row, with -1 values, stands for choosing no coupon and is always first
            // in the list.
            val notExists = CouponSelectIntentModel.CouponModel(-1,"선택 안함",false, -1)

            // With no applied coupon the sentinel becomes the selection, so the first row is
            // highlighted.
            selectedCoupon = product?.appliedCoupon ?: notExists
            val couponList = mutableListOf<CouponSelectIntentModel.CouponModel>()

            couponList.add(notExists)
            couponList.addAll(p.applicableCoupons)
            submitList(couponList)

        }

        inner class ViewHolder(parent: ViewGroup) : BaseViewHolder2<CouponItemBinding>(parent, R.layout.item_coupon_selection) {
            private var model : CouponSelectIntentModel.CouponModel? = null
            init {
                itemView.singleClick {
                    // The sentinel can be delivered here as well, so listeners receive it when the
                    // user picks no coupon.
                    val coupon = model ?: return@singleClick
                    val product = product ?: return@singleClick
                    listener.onCouponSelected(product.price, coupon)
                    bottomSheet.dismiss()
                }
            }

            override fun onBindView(data: Any) {
                // Anything other than a CouponModel leaves the row's previous bindings and click
                // model unchanged.
                val data = (data as? CouponSelectIntentModel.CouponModel) ?: return
                model = data

                
                // Data binding variable ids: 21 marks the selected coupon, 56 is the bound text
                binding.setVariable(21, selectedCoupon?.discountPriceLimit == data.discountPriceLimit)
                binding.setVariable(56, data.imageUrl)
            }

        }
    }

}
