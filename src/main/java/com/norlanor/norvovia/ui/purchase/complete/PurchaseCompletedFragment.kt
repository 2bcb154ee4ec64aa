/*
 * Shows the purchase completion screen and forwards its own view model's status into the view
 * model shared with the host activity. That shared step then drives the activity's title, colour
 * and completed flag.
 */
package com.norlanor.norvovia.ui.purchase.complete

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norlanor.norvovia.ui.purchase.PurchaseRootActivityViewModel
import com.norlanor.norvovia.base.ViewModelFragment
import com.norlanor.norvovia.databinding.FragmentPurchaseCompletedBinding
import com.norlanor.norvovia.R

class PurchaseCompletedFragment : ViewModelFragment<PurchaseCompletedFragmentViewModel, FragmentPurchaseCompletedBinding>(R.layout.fragment_purchase_completed) {
  private val completedViewModel: PurchaseCompletedFragmentViewModel by viewModels()
  private val rootViewModel: PurchaseRootActivityViewModel by activityViewModels()

  override val viewModel get() = completedViewModel

  fun getScreen(): FirebaseScreenEnum = FirebaseScreenEnum.PURCHASE_COMPLETE

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Tied to viewLifecycleOwner, so forwarding stops when the view is destroyed; each status
    // emitted replaces the root step.
    viewModel.getStatus().observe(viewLifecycleOwner) {
      rootViewModel.setStep(it)
    }
  }
}
