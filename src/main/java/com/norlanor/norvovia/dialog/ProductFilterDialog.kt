/*
 * Bottom sheet where the user checks category chips and a sold-out checkbox, then reports the
 * choice through FilterListener. The checkbox state is mirrored in seeSoldOut, while chip check
 * states live in the chips themselves. updateCategoryChips keeps the chips in step with the
 * caller's category list and reports a reset when that removes the whole selection. A click on
 * applyText clears everything and reports a reset; a click on resetText logs analytics and reports
 * the current selection. Showing opens it fully expanded.
 */
package com.norlanor.norvovia.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.ProductFilterDialogBinding
import com.norlanor.norvovia.isNull
import com.norlanor.norvovia.setNorvoviaChipBackground
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.utils.Environment

class ProductFilterDialog(mContext: Context, filterListener: FilterListener) :
  BottomSheetDialog(
    mContext,
    R.style.NorvoViaBottomSheetDialog
  ) {

  private val binding = ProductFilterDialogBinding.inflate(LayoutInflater.from(context))
  /**
   * Mirrors the checkbox: set on a click of that checkbox, cleared with it on reset.
   */
  private var seeSoldOut = false
  private val listener = filterListener

  init {
    setContentView(binding.root)

    binding.soldOutCheckBox.onClick {
      seeSoldOut = binding.soldOutCheckBox.isChecked
    }

    binding.applyText.onClick {
      binding.soldOutCheckBox.isChecked = false
      seeSoldOut = false
      uncheckAllCategories()
      listener.onFilterReset()
      dismiss()
    }

    binding.resetText.onClick {
      // The second flag is true when at least one category chip is checked.
      loadEnvironment().analyticsManager.sendPinFilterEvent(seeSoldOut, countCheckedChips() > 0)
      listener.onFilterApplied(seeSoldOut, getSelectedCategories())
      dismiss()
    }

    behavior.addBottomSheetCallback(
      object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
          // Close the dialog once the sheet is collapsed or hidden
          if (newState == 4 || newState == 5) {
            dismiss()
          }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
      }
    )
  }

  /**
   * Joins checked chip labels with single spaces, e.g. checked Shoes and Bags give "Shoes Bags";
   * with none checked the result is empty.
   */
  private fun getSelectedCategories(): String =
    binding.chipGroup
      .children
      .filter { (it as Chip).isChecked }
      .joinToString(" ") { (it as Chip).text }

  /**
   * Each chip is restyled after unchecking; every child of the group is cast to Chip.
   */
  private fun uncheckAllCategories() {
    binding.chipGroup.children.forEach {
      (it as Chip).run {
        isChecked = false
        this.setNorvoviaChipBackground()
      }
    }
  }

  /**
   * The cast throws if the application object is not a NorvoviaApplication.
   */
  private fun loadEnvironment(): Environment =
    ((context.applicationContext) as NorvoviaApplication).appComponent.environment

  private fun countCheckedChips(): Int =
    binding.chipGroup.children.filter {
      (it as Chip).isChecked
    }.count()

  fun updateCategoryChips(myProductCategories: List<String>) {
    binding.titleText.visibility =
      if (myProductCategories.isNotEmpty()) View.VISIBLE else View.GONE

    binding.chipGroup.visibility =
      if (myProductCategories.isNotEmpty()) View.VISIBLE else View.GONE

    var resetCategories = false
    // Chips are matched by label; each child missing from the new list is removed and marks that
    // the selection may have shrunk.
    val notContainChips = binding.chipGroup.children
      .filterNot { (it as Chip).text in myProductCategories }
      .toList()
    notContainChips.forEach {
      binding.chipGroup.removeView(it)
      resetCategories = true
    }

    myProductCategories.forEach { newCategory ->
      val chip = Chip(context)

      chip.apply {
        tag = newCategory
        text = newCategory
        isCheckable = true
        isCloseIconVisible = false
        isCheckedIconVisible = false

        setTextAppearance(R.style.ChipTextAppearance)
        setChipCornerRadiusResource(R.dimen.default_corner_radius)
        this.setNorvoviaChipBackground()

        // Runs after the click has already toggled the chip's checked state, so the restyle sees
        // the new state.
        setOnClickListener {
          this.setNorvoviaChipBackground()
        }
      }

      // Only add a chip for a category that isn't shown yet
      binding.chipGroup
        .apply { if (this.findViewWithTag<View>(newCategory).isNull()) this.addView(chip) }
    }

    // Example: chips A and B with only A checked, new list [B, C], sold-out off: A is removed, B
    // stays unchecked, C is added, nothing is checked, so a reset is reported; had B been checked,
    // nothing would be.
    if (countCheckedChips() <= 0 && seeSoldOut.not() && resetCategories) {
      listener.onFilterReset()
    }
  }

  override fun show() {
    super.show()
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    // With no peek height, a collapse leaves nothing visible, and the callback then closes the
    // dialog.
    behavior.peekHeight = 0
  }

  interface FilterListener {
    fun onFilterReset()
    fun onFilterApplied(seeSoldOut: Boolean, selectedCategories: String)
  }
}
