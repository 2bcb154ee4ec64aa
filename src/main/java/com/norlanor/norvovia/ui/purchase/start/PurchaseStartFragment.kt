/*
 * Runs the first step of a purchase flow inside PurchaseRootActivity. When the view is created it
 * reads a start model from the fragment arguments, hands it to the host activity's requestPayment,
 * and marks the shared activity view model as being at the START step. It then observes the
 * fragment view model's LiveData: each value it emits opens a dialog, a coupon or shipping bottom
 * sheet, a payment widget call, or navigation to the completed screen. The fragment view model is
 * passed as listener to every sheet and to the widget, so user choices go back to it. The
 * activity-scoped model supplies product ids, source id and product contexts that are merged into
 * the completed model before navigating.
 */
package com.norlanor.norvovia.ui.purchase.start

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.error.PurchasePrePareErrorType
import com.norvovia.model.ui.purchase.PurchaseProductWithOptionModel as CustomerCouponModel
import com.norvovia.presentation.models.purchase.PurchaseIntentModel
import com.norlanor.norvovia.models.shipping.ShippingModel
import com.norlanor.norvovia.base.FragmentOwnerProducer
import com.norlanor.norvovia.base.ViewModelFragment
import com.norlanor.norvovia.databinding.PurchaseStartBinding
import com.norlanor.norvovia.ui.purchase.PurchaseRootActivity
import com.norlanor.norvovia.ui.purchase.PurchaseRootActivityViewModel
import com.norlanor.norvovia.ui.purchase.coupon.CouponBottomSheet
import com.norlanor.norvovia.ui.purchase.shipping.EmptyShippingBottomSheet
import com.norlanor.norvovia.ui.purchase.shipping.ShippingListBottomSheet
import gg.TossSdkHelper
import qh.OrderCompleteItem as PaymentResult
import rf.CenterSmoothScroller
import rf.SnapPosition
import com.norlanor.norvovia.R

class PurchaseStartFragment : ViewModelFragment<PurchaseStartFragmentViewModel, PurchaseStartBinding>(R.layout.purchase_start) {

    /**
     * Created lazily on first access, with its owner supplied by FragmentOwnerProducer for this
     * fragment.
     */
    private val startViewModel: PurchaseStartFragmentViewModel by createViewModelLazy(
        PurchaseStartFragmentViewModel::class,
        FragmentOwnerProducer(this)
    )
    /**
     * Scoped to the host activity, so its step, product ids and source id are shared with the
     * other purchase screens.
     */
    private val rootViewModel by activityViewModels<PurchaseRootActivityViewModel>()

    private val loadingDialog by lazy {
        CenterSmoothScroller(requireContext()).apply {
            setSnapPosition(SnapPosition.START)
            duration = 500
        }
    }

    val firebaseScreen: FirebaseScreenEnum = FirebaseScreenEnum.PURCHASE_START

    override val viewModel: PurchaseStartFragmentViewModel
        get() = startViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readStartIntent()
        // data binding variable id of the layout
        binding.setVariable(52, loadingDialog)
        rootViewModel.setStep(PurchaseRootActivity.PurchaseStep.START)

        viewModel.run {
            // The casts are unchecked: an emitted value of any other type throws
            // ClassCastException inside the observer.
            startError.observe(viewLifecycleOwner) { showPrepareError(it as PurchasePrePareErrorType) }
            createdOrder.observe(viewLifecycleOwner, ::showPaymentResult)
            paymentAmount.observe(viewLifecycleOwner, ::showMessageRes)
            couponUsage.observe(viewLifecycleOwner, ::showCouponSheet)
            // The first element of the pair becomes the shipping sheet's max size and the second
            // is the address list.
            shippingList.observe(viewLifecycleOwner) { showShippingSheet((it.first as Int) to it.second) }
            orderResult.observe(viewLifecycleOwner, ::navigateToCompleted)
            error.observe(viewLifecycleOwner) { showAlert(it as String) }
        }
    }

    /**
     * The amount is pushed to the widget before the payment request, so the request goes out with
     * the updated amount.
     */
    private fun showPaymentResult(result: PaymentResult) {
        (requireActivity() as? PurchaseRootActivity)?.run {
            tossWidget.updateAmount(result.first)
            tossWidget.requestPayment(result.second, this@PurchaseStartFragment.viewModel)
        }
    }

    private fun showMessageRes(messageRes: Int) {
        (requireActivity() as? PurchaseRootActivity)?.run {
            tossWidget.updateAmount(messageRes)
        }
    }

    private fun readStartIntent() {
        arguments?.run {
            // From API 33 on the typed getParcelable overload is used, and older devices use the
            // deprecated one. Missing arguments or a missing key leave start null, and then no
            // payment is requested.
            val start = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(
                "com_norlanor_norvovia_purchase_start",
                PurchaseIntentModel.Start::class.java
            )
            else @Suppress("DEPRECATION") getParcelable<PurchaseIntentModel.Start>("com_norlanor_norvovia_purchase_start")

            if (start != null) {
                (requireActivity() as? PurchaseRootActivity)?.run {
                    requestPayment(start, this@PurchaseStartFragment.viewModel)
                }

            }
        }
    }

    private fun navigateToCompleted(completed: PurchaseIntentModel.Completed) {
        // The completed model is filled in place from the activity-scoped state, so the completed
        // screen receives the ids, entrance point and product context map in one argument bundle.
        completed.run {
            productIds.addAll(rootViewModel.productIds.map { it.toLong() })
            entrancePoint = rootViewModel.sourceId
            cartProductContextMap.putAll(rootViewModel.getProductContextMap())
        }

        findNavController().navigate(
            R.id.COMPLETED,
            bundleOf("com_norlanor_norvovia_purchase_completed" to completed)
        )
    }

    private fun showCouponSheet(coupons: List<CustomerCouponModel>) {
        CouponBottomSheet().setCoupons(coupons)
            .setViewModel(viewModel)
            .show(childFragmentManager)
    }

    private fun showAlert(message: String) {
        // An empty message, for example "", shows no dialog at all.
        if (message.isEmpty()) {
            return
        }

        // Being non-cancelable, the dialog can only be closed with the confirm button.
        AlertDialog
            .Builder(requireContext())
            .setCancelable(false)
            .setMessage(message)
            .setPositiveButton(R.string.confirm, this::onDialogDismissed)
            .show()
    }

    private fun onDialogDismissed(dialog: DialogInterface, which: Int) {

    }

    private fun showPrepareError(type: PurchasePrePareErrorType) {
        // Only TOSS_NULL gets its own message, and every other error type shares the generic
        // prepare error text.
        val messageRes = if (type == PurchasePrePareErrorType.TOSS_NULL) R.string.tossNullError else R.string.prepareError
        AlertDialog
            .Builder(requireContext())
            .setCancelable(false)
            .setMessage(messageRes)
            .setPositiveButton(R.string.confirm) { dialog, which ->
                onErrorDialogConfirmed(type, dialog, which)
            }
            .show()
    }

    private fun onErrorDialogConfirmed(
        type: PurchasePrePareErrorType,
        dialog: DialogInterface,
        which: Int
    ) {
        // finish() only schedules the activity's teardown, so the fragment is still attached and
        // requireContext() below still works.
        requireActivity().finish()
        if (type == PurchasePrePareErrorType.TOSS_NULL) {
            TossSdkHelper.open(requireContext())
        }
    }

    private fun showShippingSheet(result: Pair<Int, List<ShippingModel>>) {
        // An empty list opens the empty-state sheet, and any entries open the selectable list,
        // capped by result.first.
        if (result.second.isEmpty()) {
            EmptyShippingBottomSheet()
                .setViewModel(viewModel)
                .show(childFragmentManager)

        } else {
            ShippingListBottomSheet()
                .setMaxSize(result.first)
                .setModels(result.second)
                .setListener(viewModel)
                .show(childFragmentManager)
        }
    }
}
