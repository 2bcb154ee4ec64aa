/*
 * A dialog fragment shows a notice page in a WebView and passes the user's choices to a presenter
 * bound through the annotation. The presenter fills the view through showTitle and showUrl. Taps
 * go back to it: tapping the title text confirms at once, while tapping the message text first
 * opens an alert with the choices exit and never see again. Back presses and outside taps can't
 * close it, so these presenter paths are the only ways to leave it. create stores the Notice in
 * the fragment's arguments under the key "notice".
 */
package com.norlanor.norvovia.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.appcompat.app.AlertDialog
import com.norlanor.norvovia.R
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.databinding.PopupNoticeDialogBinding
import com.norlanor.norvovia.dialog.contract.PopupNoticeDialogContract
import com.norlanor.norvovia.dialog.presenter.PopupNoticeDialogPresenter
import com.norlanor.norvovia.manager.DialogManager
import com.norlanor.norvovia.models.Notice
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.view.base.BaseDialogFragment
import com.norlanor.norvovia.view.base.ContextWebViewClient
import com.norlanor.norvovia.view.web.DialogWebChromeClient

@BindToView(PopupNoticeDialogPresenter::class)
class PopupNoticeDialogFragment: BaseDialogFragment<PopupNoticeDialogContract.Presenter>(), PopupNoticeDialogContract.View {
    private lateinit var binding: PopupNoticeDialogBinding

    /**
     * The alert is lazy because requireContext throws until the fragment is attached. It is then
     * built once and reused on every tap.
     */
    private val closeDialog by lazy {
        DialogManager.createBuilder(requireContext(), R.string.exit, R.string.message_do_you_want_close_notice)
            .setPositiveButton(R.string.common_dialog_exit) { _, _ ->
                presenter.onConfirmButtonClicked()
            }
            .setNegativeButton(R.string.never_see_again) { _, _ ->
                presenter.onNeverSeeAgainButtonClicked()
            }
            .create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        this.isCancelable = false
        // Any view method called before this assignment throws
        // UninitializedPropertyAccessException, because binding is lateinit.
        binding = PopupNoticeDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // As wide as the screen allows (less the dialog background's insets), so the rows fit on any screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.contentWebView.run {
            webViewClient = ContextWebViewClient(context, null)
            webChromeClient = DialogWebChromeClient.Factory.create()
            settings.run {
                // JavaScript and DOM storage are on so that page scripts run. The page is fetched
                // again each time instead of coming from the cache.
                javaScriptEnabled = true
                @Suppress("DEPRECATION")
                cacheMode = WebSettings.LOAD_NO_CACHE
                setSupportZoom(true)
                displayZoomControls = false
                builtInZoomControls = true
                domStorageEnabled = true
                // The wide viewport with overview mode scales the page to fit the dialog's width.
                // Pinch zoom works, but no on-screen zoom buttons are drawn.
                useWideViewPort = true
                loadWithOverviewMode = true
            }
            
            //쿠키 설정
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // In compatibility mode, an HTTPS page may load some insecure subresources such as
                // images.
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // CookieManager is one instance for the whole process, so accepting cookies here
                // also applies to every other WebView in the app.
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                cookieManager.setAcceptThirdPartyCookies(binding.contentWebView, true)
            }
        }

        binding.messageText.onClick {
            showExitDialog()
        }
        binding.titleText.onClick {
            presenter.onConfirmButtonClicked()
        }
    }

    override fun showTitle(title: String) {
        binding.confirmText.text = title
    }

    override fun showUrl(url: String) {
        binding.contentWebView.loadUrl(url)
    }

    /**
     * The isShowing check keeps repeated taps from stacking a second show call on the alert that
     * is already open.
     */
    private fun showExitDialog(): AlertDialog {
        return closeDialog.apply {
            if (!isShowing) {
                show()
            }
        }
    }

    companion object {
        fun create(notice: Notice): PopupNoticeDialogFragment {
            val bundle = Bundle().apply {
                putParcelable("notice", notice)
            }
            return PopupNoticeDialogFragment().apply {
                arguments = bundle
            }
        }
    }
}
