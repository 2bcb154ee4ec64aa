/*
 * Lets the member type a coupon code and register it. Every edit of the input is forwarded to the
 * presenter, which can write a code back through setCode. The button sends the trimmed text to
 * reqRegisterCoupon. The presenter reports back through the message methods and setApplyEnabled.
 */
package com.norlanor.norvovia.view_coupon

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.CouponRegisterBinding
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_coupon.contract.RegisterCouponContract
import com.norlanor.norvovia.view_coupon.presenter.RegisterCouponPresenter

@BindToBaseView(RegisterCouponPresenter::class)
class RegisterCouponActivity : ToolbarActivity<RegisterCouponContract.Presenter>(),
	RegisterCouponContract.View {
	private val binding: CouponRegisterBinding by ActivityBindingDelegate<CouponRegisterBinding>(
		R.layout.activity_register_coupon
	)

	override fun getShowState(): ScreenName = ScreenName.COUPON_ADD

	override fun showMessage(message: String) {
		showToast(message)
	}

	override fun showMessageRes(resId: Int) {
		showToast(resId)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setToolbar(binding.toolbar, R.string.register_coupon)
		// Listeners are attached after the toolbar is set, once the delegated binding is in use.
		setupListeners()
	}

	override fun setCode(code: String) {
		binding.searchInput.apply {
			setText(code)
			// setText fires the TextWatcher, so the presenter also gets onCodeTextChanged for this
			// code. The cursor is then moved past the last character.
			setSelection(length())
		}
	}

	override fun setApplyEnabled(enabled: Boolean) {
		// The flag goes straight to the loading dialog and does not touch searchButton.
		loadingDialog.setLoading(enabled)
	}

	private fun setupListeners() {
		with(binding) {
			searchInput.addTextChangedListener(object : TextWatcher {
				override fun afterTextChanged(s: Editable?) {
					// The text is forwarded untrimmed on each edit, unlike the button path.
					presenter.onCodeTextChanged(s.toString())
				}

				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

				}

				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				}

			})

			searchButton.onClick {
				presenter.reqRegisterCoupon(
					searchInput.text.toString().trim()
				)
			}
		}
	}
}
