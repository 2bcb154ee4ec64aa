/*
 * Runs the payment flow inside a navigation graph hosted in nav_fragment. On creation it reads the
 * start model from the intent extras, builds the Toss payment widget and its method view, and
 * attaches the nav host once. It then wires three view model streams: step changes recolor the
 * status bar, while navigation and secondary events clear the graph and leave the flow. Callers
 * reach the widget through requestPayment, which depends on setupPaymentUi having found the start
 * model.
 */
package com.norlanor.norvovia.ui.purchase

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.norvovia.presentation.models.purchase.PurchaseIntentModel
import com.norlanor.norvovia.view_main.MainActivity
import com.tosspayments.paymentsdk.view.PaymentMethod
import com.tosspayments.paymentsdk.PaymentWidget
import com.norlanor.norvovia.R
import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivityPurchaseV2Binding
import com.tosspayments.paymentsdk.model.PaymentWidgetStatusListener

class PurchaseRootActivity : ViewModelActivity<PurchaseRootActivityViewModel, ActivityPurchaseV2Binding>(R.layout.activity_purchase_v2) {

    override val viewModel: PurchaseRootActivityViewModel by viewModels()

    /**
     * Each step pairs a status bar color, a title string and a content color; applyStatusBarColor
     * reads colorRes.
     */
    enum class PurchaseStep(
        val colorRes: Int,
        val titleRes: Int,
        val contentColorRes: Int
    ) {
        START(R.color.purchase_background, R.string.wording_payment, R.color.purchase_accent),
        COMPLETED(R.color.purchase_completed, R.string.wording_payment_complete, R.color.purchase_background),
        COMPLETED_FAILED(R.color.purchase_failed, R.string.wording_payment_failed, R.color.purchase_background)
    }

    /**
     * Both are set only in setupPaymentUi; reading them first, or after it finished early for
     * missing extras, throws UninitializedPropertyAccessException.
     */
    lateinit var tossWidget: PaymentWidget
    lateinit var tossPaymentMethod : PaymentMethod

    /**
     * Enabled from the start, so it takes every back press: with a known step it clears the graph
     * and leaves the flow, otherwise or on any exception it finishes.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            try {
                val step = viewModel.step.value
                if (step != null) {
                    handleNavigation(step)
                } else {
                    finish()
                }
            } catch (e: Exception) {
                finish()
            }
        }
    }

    private fun createWidget(intent: PurchaseIntentModel.Start): PaymentWidget {
        return PaymentWidget(
            this,
            intent.tossSdkClientKey,
            intent.tossSdkCustomerKey,
            com.tosspayments.paymentsdk.model.PaymentWidgetOptions.Builder()
                .brandPayOption(com.tosspayments.paymentsdk.model.BrandPayOption(intent.tossSdkRedirectUrl))
                .build()
        )
    }

    private fun setupPaymentUi() {
        val extras = intent.extras
        val start = if (extras != null) {
            // API 33 and later use the typed getParcelable overload; older versions fall back to
            // the reified form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(
                    "com_norlanor_norvovia_purchase_start",
                    PurchaseIntentModel.Start::class.java
                )
            } else {
                extras.getParcelable<PurchaseIntentModel.Start>("com_norlanor_norvovia_purchase_start")
            }
        } else {
            null
        } ?: run {
            finish()
            return
        }

        tossWidget = createWidget(start)
        tossPaymentMethod = PaymentMethod(this).apply {
            // Adds 15dp left and right and 19dp on top while keeping the view's existing bottom
            // padding.
            val horizontalPadding = com.norlanor.norvovia.utils.ViewUtils.dpToPx(15)
            val topPadding = com.norlanor.norvovia.utils.ViewUtils.dpToPx(19)
            setPadding(horizontalPadding, topPadding, horizontalPadding, paddingBottom)
        }

        // Runs only when no fragment is in the container, so a recreated activity keeps its
        // restored nav host instead of replacing it.
        if (supportFragmentManager.findFragmentById(R.id.nav_fragment) == null) {
            val navHostFragment = NavHostFragment.create(R.xml.main_nav_graph, intent.extras)
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_fragment, navHostFragment)
                .runOnCommit { navHostFragment.navController.setLifecycleOwner(this) }
                .commit()
        }

    }

    /**
     * Renders the payment methods into tossPaymentMethod for totalPrice with the given variant
     * key; the outcome is reported through listener.
     */
    fun requestPayment(intent : PurchaseIntentModel.Start, listener: PaymentWidgetStatusListener) {
        tossWidget.renderPaymentMethods(
            tossPaymentMethod,
            intent.totalPrice,
            PaymentMethod.Rendering.Options(intent.tossSdkVariantKey),
            listener
        )
    }

    /**
     * Any touch first drops focus from a focused EditText, even a touch inside that same field,
     * and is then delivered as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 현재 포커스가 EditText에 있다면
        if (currentFocus is EditText) {
            bs.Logger.log("dispatchTouchEvent 키보드 내립니다. ")
            // 포커스를 해제
            currentFocus?.clearFocus()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        super.finish()

        // Called after super.finish so the close animation replaces the default exit transition.
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupPaymentUi()

        viewModel.step.observe(this) { applyStatusBarColor(it) }

        viewModel.navigationEvents.observe(this) { handleNavigation(it) }

        viewModel.secondaryEvents.observe(this) { handleSecondary(it) }

        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    fun viewModel(): PurchaseRootActivityViewModel {
        return viewModel
    }

    private fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and removes
            // the activities above it, rather than stacking a new one.
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(intent)
        overridePendingTransition(R.anim.navigate_enter, R.anim.navigate_exit)
    }

    private fun handleNavigation(step: PurchaseStep) {
        // Popping the graph id inclusively empties the whole back stack, start destination
        // included, before leaving; for example, COMPLETED returns to main and START just
        // finishes.
        Navigation.findNavController(this, R.id.nav_fragment)
            .apply { popBackStack(graph.id, true) }
        if (step == PurchaseStep.COMPLETED || step == PurchaseStep.COMPLETED_FAILED) {
            navigateToMain()
        } else {
            finish()
        }
    }

    private fun handleSecondary(step: PurchaseStep) {
        // Same teardown and exit rules as handleNavigation, driven by secondaryEvents.
        Navigation.findNavController(this, R.id.nav_fragment)
            .apply { popBackStack(graph.id, true) }
        if (step == PurchaseStep.COMPLETED || step == PurchaseStep.COMPLETED_FAILED) {
            navigateToMain()
        } else {
            finish()
        }
    }

    private fun applyStatusBarColor(step: PurchaseStep) {
        window.statusBarColor = ContextCompat.getColor(this, step.colorRes)
    }
}
