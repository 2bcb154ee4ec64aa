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
import com.tosspayments.paymentsdk.view.PaymentMethod as a_2
import com.tosspayments.paymentsdk.view.PaymentMethod.Rendering.Options as d_2
import com.tosspayments.paymentsdk.PaymentWidget as TossWidget
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivityPurchaseV2Binding
import com.norlanor.norvovia.R.xml as NavGraphIds
import com.norlanor.norvovia.R.id as ViewIds
import com.tosspayments.paymentsdk.model.PaymentWidgetStatusListener as TossListener
import com.norlanor.norvovia.R.anim as AnimRes
import com.norlanor.norvovia.R.color as ColorResIds
import com.norlanor.norvovia.R.string as StringRes

class PurchaseRootActivity : ViewModelActivity<PurchaseRootActivityViewModel, ActivityPurchaseV2Binding>(LayoutIds.activity_purchase_v2) {

    override val viewModel: PurchaseRootActivityViewModel by viewModels()

    enum class PurchaseStep(
        val colorRes: Int,
        val titleRes: Int,
        val contentColorRes: Int
    ) {
        START(ColorResIds.purchase_background, StringRes.wording_payment, ColorResIds.purchase_accent),
        COMPLETED(ColorResIds.purchase_completed, StringRes.wording_payment_complete, ColorResIds.purchase_background),
        COMPLETED_FAILED(ColorResIds.purchase_failed, StringRes.wording_payment_failed, ColorResIds.purchase_background)
    }

    lateinit var tossWidget: TossWidget
    lateinit var tossPaymentMethod : a_2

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

    private fun createWidget(intent: PurchaseIntentModel.Start): TossWidget {
        return TossWidget(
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
            if (Build.VERSION.SDK_INT >= 33) {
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
        tossPaymentMethod = a_2(this).apply {
            val horizontalPadding = com.norlanor.norvovia.utils.ViewUtils.dpToPx(15)
            val topPadding = com.norlanor.norvovia.utils.ViewUtils.dpToPx(19)
            setPadding(horizontalPadding, topPadding, horizontalPadding, paddingBottom)
        }

        if (supportFragmentManager.findFragmentById(ViewIds.nav_fragment) == null) {
            val navHostFragment = NavHostFragment.create(NavGraphIds.main_nav_graph, intent.extras)
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.nav_fragment, navHostFragment)
                .runOnCommit { navHostFragment.navController.setLifecycleOwner(this) }
                .commit()
        }

    }

    fun requestPayment(intent : PurchaseIntentModel.Start, listener: TossListener) {
        tossWidget.renderPaymentMethods(
            tossPaymentMethod,
            intent.totalPrice,
            d_2(intent.tossSdkVariantKey),
            listener
        )
    }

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

        overridePendingTransition(AnimRes.close_enter, AnimRes.close_exit)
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
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(intent)
        overridePendingTransition(AnimRes.navigate_enter, AnimRes.navigate_exit)
    }

    private fun handleNavigation(step: PurchaseStep) {
        Navigation.findNavController(this, ViewIds.nav_fragment)
            .apply { popBackStack(graph.id, true) }
        if (step == PurchaseStep.COMPLETED || step == PurchaseStep.COMPLETED_FAILED) {
            navigateToMain()
        } else {
            finish()
        }
    }

    private fun handleSecondary(step: PurchaseStep) {
        Navigation.findNavController(this, ViewIds.nav_fragment)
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
