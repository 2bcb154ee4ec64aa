/*
 * Shows a transparent, undimmed dialog that plays one of two animations, picked from the gender
 * stored in preferences. setLoading maps a flag onto show or dismiss. Both overrides check
 * isShowing, so repeated calls do nothing extra, and both catch exceptions thrown by the
 * underlying Dialog calls.
 */
package com.norlanor.norvovia.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.databinding.LoadingDialogBinding
import com.norlanor.norvovia.utils.Environment

class LoadingDialog(context: Context) : Dialog(context) {

    private val binding = LoadingDialogBinding.inflate(LayoutInflater.from(context))
    private val environment: Environment
        get() = (context.applicationContext as NorvoviaApplication).appComponent.environment

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        setupWindow()
    }

    /**
     * A transparent background and zero dim leave only the animation visible over the screen. The
     * back key and outside touches can close it.
     */
    private fun setupWindow() {
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setDimAmount(0f)
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    fun setLoading(loading: Boolean) {
        when (loading) {
            true -> show()
            false -> dismiss()
        }
    }

    override fun dismiss() {
        // Both animations are cancelled first, whichever one was playing.
        binding.loadingAnimation.cancelAnimation()
        binding.progressAnimation.cancelAnimation()

        try {
            if (isShowing) super.dismiss()
        } catch (e: Exception) {
            // If the first attempt throws, it is retried once while the dialog still reports
            // showing; a second exception is not caught.
            if (isShowing) super.dismiss()
        }
    }

    override fun show() {
        when {
            // When neither preference matches, no animation is made visible or played, but the
            // dialog is still shown.
            environment.preferencesManager.isMen() -> {
                binding.progressAnimation.visibility = View.GONE
                binding.loadingAnimation.visibility = View.VISIBLE
                binding.loadingAnimation.playAnimation()
            }
            environment.preferencesManager.isWomen() -> {
                binding.loadingAnimation.visibility = View.GONE
                binding.progressAnimation.visibility = View.VISIBLE
                binding.progressAnimation.playAnimation()
            }
            else -> {
            }
        }

        try {
            if (!isShowing) super.show()
        } catch (e: Exception) {
            // On failure, a dialog that is partly shown is closed and its animations are stopped.
            if (isShowing) {
                binding.loadingAnimation.cancelAnimation()
                binding.progressAnimation.cancelAnimation()
                dismiss()
            }
        }
    }
}
