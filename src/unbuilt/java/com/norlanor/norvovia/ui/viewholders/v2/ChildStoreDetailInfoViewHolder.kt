/*
 * Shows one store info row and lets a long press copy its text. The clipboard service is fetched
 * once per holder. The long press handler reads the bound item at that moment and copies only when
 * its type equals one of two string resources and its text is non-empty, then shows a copied
 * toast.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import androidx.databinding.ViewDataBinding

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.utils.ToastHelper
import uf.ContextExtensions
import com.norlanor.norvovia.R.string as StringRes
import com.norlanor.norvovia.databinding.ChildStoreDetailInfoBinding

class ChildStoreDetailInfoViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, com.norlanor.norvovia.R.layout.child_store_detail_info) {
    private val clipboard: ClipboardManager =
        itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    init {
        (binding as ChildStoreDetailInfoBinding).infoText.setOnLongClickListener {
            val info = (binding as ChildStoreDetailInfoBinding).item
                ?: return@setOnLongClickListener false
            // Any exception from the resource lookups or the clipboard is caught by runCatching
            // and discarded, so the handler still returns normally.
            runCatching {
                // Only the copyable info types are put on the clipboard
                if (info.type == it.resources.getString(StringRes.copyable_info_type_primary) ||
                    info.type == it.resources.getString(StringRes.copyable_info_type_secondary)
                ) {
                    if (!info.text.isNullOrEmpty()) {
                        val clip = ClipData.newPlainText(
                            it.resources.getString(com.norlanor.norvovia.R.string.clip_label),
                            info.text
                        )
                        clipboard.setPrimaryClip(clip)
                        ContextExtensions.launch(itemView.context)
                        ToastHelper.show(itemView.context, StringRes.copied_to_clipboard)
                    }
                }
            }
            // Returning false reports the long press as not consumed, whether or not anything was
            // copied.
            false
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }
}
