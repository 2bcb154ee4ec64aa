/*
 * Bottom sheet that lists share target apps in a three-column grid and carries out the share its
 * presenter picks. The presenter, bound through the BindToView annotation, feeds apps to
 * showShareApps and receives clicks through ResolveInfoAdapter. It then calls back into
 * startShareActivity for an ordinary app, or into shareProductLink or shareCoordiLink for a
 * KakaoLink template. The adapter is built lazily from the presenter, so the list and incoming
 * results use the same instance, whichever touches it first. A Kakao send closes the sheet on
 * success or on a reported failure.
 */
package com.norlanor.norvovia.customview

import timber.log.Timber
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.kakao.kakaolink.v2.KakaoLinkResponse
import com.kakao.kakaolink.v2.KakaoLinkService
import com.kakao.network.ErrorResult
import com.kakao.network.callback.ResponseCallback
import com.norlanor.norvovia.R
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.databinding.ShareBottomSheetBinding
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.view.base.BaseBottomSheetDialogFragment

@BindToView(ShareBottomSheetDialogFragmentPresenter::class)
class ShareBottomSheetDialogFragment : BaseBottomSheetDialogFragment<ShareBottomSheetDialogFragmentContract.Presenter>(),
    ShareBottomSheetDialogFragmentContract.View {

    private lateinit var binding: ShareBottomSheetBinding

    /**
     * Kept as a separate Lazy so the adapter, which needs the presenter, is created on first use
     * rather than when the fragment is constructed.
     */
    private val adapterLazy = lazy {
        ResolveInfoAdapter(presenter)
    }

    private val shareAdapter by adapterLazy

    companion object {
        /**
         * Packs the four values as string arguments under fixed keys, so any code that reads them
         * must use the same keys.
         */
        fun newInstance(action: String, type: String, shareType: String, shareContent: String): ShareBottomSheetDialogFragment {
            val args = Bundle().apply {
                putString("intent_action", action)
                putString("intent_type", type)
                putString("share_type", shareType)
                putString("share_content", shareContent)
            }
            return ShareBottomSheetDialogFragment().apply {
                arguments = args
            }
        }
    }

    override val packageManager: PackageManager?
        get() = context?.packageManager

    override fun setLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    override fun showShareApps(resolveInfo: List<ResolveInfo>) {
        shareAdapter.addItems(resolveInfo)
    }

    /**
     * Does nothing when there is no context. The intent targets componentName directly, and its
     * text is the string resId formatted with url.
     */
    override fun startShareActivity(action: String, type: String, componentName: ComponentName, resId: Int, url: String) {
        context?.let {
            val intent = Intent(action).apply {
                component = componentName
                this.type = type
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                putExtra(Intent.EXTRA_TEXT, getString(resId, url))
            }

            intent.run {
                // The activity is started only when the package manager resolves one for the
                // intent, so a missing target app causes no crash but also gives no feedback.
                if (resolveActivity(it.packageManager) != null) {
                    startActivity(this)
                }
            }
        }
    }

    override fun shareCoordiLink(templateArgs: Map<String, String>) {
        val templateId = getString(R.string.kakao_link_coordi_template_id)
        // false marks this as not a product link for the analytics event sent on success.
        sendKakaoLink(templateId, templateArgs, false)
    }

    override fun shareProductLink(templateArgs: Map<String, String>) {
        val templateId = getString(R.string.kakao_link_product_template_id)
        sendKakaoLink(templateId, templateArgs, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view returned by super is discarded; the binding is inflated here and must exist
        // before onViewCreated reads it.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ShareBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shareList.apply {
            // Reading shareAdapter here creates the adapter if showShareApps has not already done
            // so.
            shareAdapter.also { adapter = it }
            layoutManager = GridLayoutManager(context, 3)
            isNestedScrollingEnabled = false
        }
    }

    private fun sendKakaoLink(templateId: String, templateArgs: Map<String, String>, isProductLink: Boolean) {
        try {
            // The callback methods run after the send finishes, so the sheet stays open until one
            // of them dismisses it.
            KakaoLinkService.getInstance().sendCustom(context, templateId, templateArgs, object : ResponseCallback<KakaoLinkResponse>() {
                override fun onFailure(result: ErrorResult?) {
                    Timber.e(result?.exception, "showKakaoLink: ${result?.errorCode}")
                    // A toast appears only when both an error message and a context exist, and the
                    // sheet is dismissed either way.
                    result?.errorMessage?.let {
                        context?.run {
                            showToast(it)
                        }
                    }
                    dismiss()
                }

                override fun onSuccess(result: KakaoLinkResponse?) {
                    appComponent
                        .environment
                        .analyticsManager
                        .sendKakaoShareEvent(isProductLink)
                    dismiss()
                }
            })
        } catch (e: Exception) {
            // An exception thrown by the send call shows a fixed toast and, unlike the callbacks,
            // leaves the sheet open.
            showToast("카카오톡 에러")
        }
    }
}
