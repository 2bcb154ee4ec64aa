package com.norlanor.norvovia.dialog

import android.content.Context
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norlanor.norvovia.AppComponent
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.databinding.BottomSheetBinding
import com.norlanor.norvovia.dialog.adapter.SortSheetAdapter
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.onClick

/**
 * Bottom sheet listing sort options through SortSheetAdapter, which calls back into this dialog as
 * its delegate when a row is picked. A pick logs an analytics event with the chosen sort, marks it
 * selected in the adapter, passes it to the optional listener and closes the sheet; the action
 * button only closes it without reporting. Each show logs a separate event without a sort.
 */
class SortDialog(
  context: Context,
  sorts: List<Sort>,
  defaultSort: Sort,
  private val screenEnum: ScreenName,
  private val appComponent: AppComponent
) : BottomSheetDialog(context), SortSheetAdapter.Delegate {

  private val binding = BottomSheetBinding.inflate(LayoutInflater.from(context))
  private val adapter = SortSheetAdapter(sorts, defaultSort, this)
  private var listener: SortSelectedListener? = null

  init {
    setContentView(binding.root)
    binding.recyclerView.adapter = adapter

    binding.actionButton.onClick {
      dismiss()
    }

    // Marks the default as selected before the first show.
    applySelectedSort(defaultSort)
  }

  private fun applySelectedSort(sort: Sort) {
    adapter.setSelectedSort(sort)
  }

  override fun onSortSelected(sort: Sort) {
    appComponent.environment.analyticsManager.sendOrderFilterShow(screenEnum, sort)
    applySelectedSort(sort)
    listener?.onSortSelected(sort)
    dismiss()
  }

  /**
   * Set before the user picks a sort; with a null listener a pick is only logged and shown.
   */
  fun setSortSelectedListener(listener: SortSelectedListener?) {
    this.listener = listener
  }

  override fun show() {
    super.show()

    appComponent.environment.analyticsManager.sendOrderFilterShow(screenEnum)
  }

  interface SortSelectedListener {
    fun onSortSelected(sort: Sort)
  }
}
