/*
 * Shows a bottom sheet that lists saved shipping entries and lets the user pick, edit, add or
 * delete one. The fragment keeps the list in `modelList` and copies it into the nested `Adapter`,
 * whose `submitList` diffs the old copy against the new list and applies the changes. Row clicks
 * call back into the fragment; the editor sheet returns saved entries through `addOrUpdateModel`,
 * and deletes go through `requestDelete`. Results go to a `ShippingListener`: `onModelSelected`
 * when a row is picked, otherwise `onModelsChanged` when the sheet is dismissed.
 */
package com.norlanor.norvovia.ui.purchase.shipping

import com.norlanor.norvovia.BR
import androidx.databinding.ViewDataBinding

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.base.BottomSheetViewModel
import com.norlanor.norvovia.base.ViewModelBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norlanor.norvovia.models.shipping.ShippingModel
import ef.SchedulerProvider
import analytics.AnalyticsManager
import je.DeleteShippingUseCase
import javax.inject.Inject
import androidx.core.view.isVisible
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.R
import uf.getErrorMessage
import ye.ResourceManager
import com.norlanor.norvovia.databinding.ShippingListBottomSheetBinding
import com.norlanor.norvovia.databinding.ShippingListItemBinding

class ShippingListBottomSheet : ViewModelBottomSheet<BottomSheetViewModel, ShippingListBottomSheetBinding>(R.layout.shipping_list_bottom_sheet),
    EmptyShippingBottomSheet.ShippingEditorListener {
    override lateinit var viewModel: BottomSheetViewModel
    private var listener: ShippingListener? = null
    /**
     * Source list for the adapter. `setModels` fills it, the editor callback and deletes change
     * it, and it is resubmitted after each change.
     */
    private val modelList by lazy { mutableListOf<ShippingModel>() }
    /**
     * Cap checked by `addShipping`; 2 unless `setMaxSize` sets another value.
     */
    private var maxSize: Int = 2
    private val adapter by lazy { Adapter(this) }

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var deleteShippingUseCase: DeleteShippingUseCase

    @Inject
    lateinit var resManager: ResourceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before `super.onCreate` so the lateinit property is already set if anything
        // reached from the superclass call reads it.
        viewModel = (
            ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory
            )[BottomSheetViewModel::class.java]
        )
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.BottomSheetDialogTheme
        )
    }


    override fun onStart() {
        super.onStart()
        // The window exists once `super.onStart` has run; clearing the dim flag leaves the screen
        // behind the sheet undimmed.
        val window: Window? = dialog?.getWindow()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivBack.onClick {
            dismiss()
        }

        binding.ivAdd.onClick {
            addShipping()
        }

        binding.clAddButton.onClick {
            addShipping()
        }

        binding.recyclerView.adapter = adapter
        // Shows whatever `setModels` put in before the view was created; `setModels` itself never
        // refreshes the adapter.
        adapter.submitList(newList = modelList)

        binding.llEmpty.isVisible = modelList.isEmpty()
    }

    override fun show(fm: FragmentManager) {
        return super.show(fm, "ShippingListBottomSheet")
    }

    private fun showShippingEditor(model: ShippingModel?) {
        EmptyShippingBottomSheet().apply {
            model?.let { setModel(it) }
            setListener(this@ShippingListBottomSheet)
        }.show(childFragmentManager)
    }

    /**
     * The behavior is set up in the show listener, when the dialog is actually shown, rather than
     * at creation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).apply { setOnShowListener { setupBehavior(it) } }

    private fun setupBehavior(dialogInterface: DialogInterface) {
        (dialogInterface as? BottomSheetDialog)?.behavior?.apply {
            state = 3
            skipCollapsed = true
            // With skipCollapsed and isHideable false, the sheet skips the collapsed state and
            // cannot be dragged away, so it closes only through `dismiss`.
            isHideable = false
        }
    }

    override fun addOrUpdateModel(model: ShippingModel) {
        // Any entry with the same id is removed first, so an edit replaces the old entry instead
        // of duplicating it. For example, with [A(default), B], saving B as default gives [B, A];
        // saving B as non-default gives [A, B] with B moved to the end.
        modelList.removeIf { it.id == model.id } // Remove to set last

        // Default shipping set to first.
        if (model.isDefaultShipping) {
            modelList.add(0, model)
        } else {
            modelList.add(model)
        }

        adapter.submitList(modelList)

        binding.llEmpty.isVisible = modelList.isEmpty()
    }

    private fun hideLoading() {
        binding.clLoading.isVisible = false
        binding.vLoading.isVisible = false
        binding.vLoading.cancelAnimation()
    }

    private fun showLoading() {
        binding.clLoading.isVisible = true
        binding.vLoading.isVisible = true
        binding.vLoading.playAnimation()
    }

    private fun requestDelete(model: ShippingModel) {
        // Work runs on the single scheduler, so every UI change in the callbacks is posted to the
        // view; if the view is gone, `view` is null and those updates are skipped.
        val disposable = deleteShippingUseCase.execute(model.id.toLong())
            .subscribeOn(SchedulerProvider.single())
            .doOnSubscribe {
                showLoading()
            }.doOnSuccess {
                view?.post {
                    // Removal uses `ShippingModel` equality on the same object the row passed in.
                    modelList.remove(model)

                    adapter.submitList(modelList)

                    binding.llEmpty.isVisible =
                        modelList.isEmpty()

                    analyticsManager.send(FAenums.REMOVE_SHIPPING_INFO) {
                    }
                }
            }.doOnError { error ->
                view?.post {
                    AlertDialog.Builder(requireContext())
                        .setMessage(error.getErrorMessage())
                        .setPositiveButton(R.string.confirm, null)
                        .show()
                }
            }.doOnTerminate {
                // doOnTerminate runs after both success and error, so the loading overlay is
                // hidden either way.
                view?.post {
                    hideLoading()
                }
            }
            .subscribe({ }, { })
        // The subscription is handed to the view model, which holds it beyond this method.
        viewModel.addDisposable(disposable)
    }

    /**
     * Keeps its own copy in `dataList`, separate from the fragment's list, so each `submitList`
     * has an old state to diff against.
     */
    class Adapter(private val fragment: ShippingListBottomSheet) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {
        class SimpleDiffUtil(
            private val oldList: List<ShippingModel>,
            private val newList: List<ShippingModel>
        ) : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldList.size
            override fun getNewListSize(): Int = newList.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]
                // Rows count as the same item when their ids match, so an edited entry is updated
                // in place or moved rather than removed and re-inserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Contents are compared with `ShippingModel`'s `equals`; when it reports a
                // difference for the same id, the row is rebound.
                return oldList[oldItemPosition] == newList[newItemPosition]
            }
        }

        class ViewHolder(parent: ViewGroup, fragment: ShippingListBottomSheet) :
            BaseViewHolder2<ShippingListItemBinding>(parent, R.layout.shipping_list_item) {
            override fun onBindView(item: Any) {
                // 28 is the binding variable id of the item
                binding.setVariable(BR.item, item)
            }

            /**
             * Click handlers are set once per holder and read the item bound at click time, so a
             * recycled holder acts on its current entry; with no bound item the click does
             * nothing.
             */
            init {
                binding
                    .clSelect.onClick {
                        val model = binding
                            .getItem() ?: return@onClick

                        fragment.selectShipping(model)
                    }

                binding
                    .tvModify.onClick {
                        val model = binding
                            .getItem() ?: return@onClick

                        fragment.editShipping(model)
                    }

                binding
                    .tvRemove.onClick {
                        val model = binding
                            .getItem() ?: return@onClick

                        fragment.showRemoveDialog(model)
                    }
            }
        }

        private val dataList: MutableList<ShippingModel> by lazy { mutableListOf() }

        override fun getItemCount(): Int = dataList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(parent, fragment)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            runCatching {
                dataList.getOrNull(position)?.let { data ->
                    holder.onBindView(item = data)
                }
            }
        }

        fun submitList(newList: List<ShippingModel>) {
            // The diff is computed while `dataList` still holds the old entries; clearing it first
            // would diff against an empty list. `dispatchUpdatesTo` then applies inserts, removes,
            // moves and changes from the result. Example: old [A, B], new [B] gives one removal at
            // position 0.
            DiffUtil.calculateDiff(SimpleDiffUtil(dataList, newList)).also {
                dataList.clear()
                dataList.addAll(newList)
            }.dispatchUpdatesTo(this)
        }
    }

    fun editShipping(model: ShippingModel) {
        showShippingEditor(model = model)
    }

    /**
     * Only a tap on the coloured delete button starts `requestDelete`; cancel does nothing.
     */
    fun showRemoveDialog(model: ShippingModel) {
        val cancel = SpannableStringBuilder().append(
            getString(R.string.cancel),
            ForegroundColorSpan(resManager.getColor(R.color.dialog_cancel)),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val shipping = SpannableStringBuilder().append(
            getString(R.string.delete),
            ForegroundColorSpan(resManager.getColor(R.color.dialog_delete)),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        AlertDialog.Builder(requireContext())
            .setMessage(R.string.shipping_remove_confirm)
            .setNegativeButton(cancel) { _, _ ->
            }
            .setPositiveButton(shipping) { _, _ ->
                requestDelete(model)
            }
            .show()
    }

    fun selectShipping(model: ShippingModel) {
        // The listener gets the chosen entry and the full current list. Clearing it before
        // `dismiss` means `onModelsChanged` is not also sent for a selection.
        listener?.onModelSelected(model, modelList)
        listener = null
        dismiss()
    }

    /**
     * Setters return `this` so calls can be chained before `show`.
     */
    fun setModels(list: List<ShippingModel>): ShippingListBottomSheet {
        modelList.clear()
        modelList.addAll(list)
        return this
    }

    fun setListener(l: ShippingListener): ShippingListBottomSheet {
        listener = l
        return this
    }

    fun setMaxSize(maxSize: Int): ShippingListBottomSheet {
        this.maxSize = maxSize
        return this
    }

    private fun addShipping() {
        // At or above the cap, the user gets a message with `maxSize` formatted into it. For
        // example, with the default 2 and two entries, no editor opens.
        if (modelList.size >= maxSize) {
            AlertDialog.Builder(requireContext())
                .setMessage(String.format(getString(R.string.txt_shipping_add_error), maxSize))
                .setPositiveButton(R.string.confirm, null)
                .show()
        } else {
            showShippingEditor(null)
        }
    }

    override fun dismiss() {
        // Reports the list on every dismissal except a selection, including the back button and
        // programmatic calls.
        listener?.onModelsChanged(modelList)
        super.dismiss()
    }

    interface ShippingListener {
        fun onModelSelected(model: ShippingModel, models: List<ShippingModel>)
        fun onModelsChanged(models: List<ShippingModel>)
    }
}
