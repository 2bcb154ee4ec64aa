package com.norlanor.norvovia.ui.viewholders

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import kg.ProductNavigator
import com.norlanor.norvovia.onClick as click
import tracking.AmplitudeEventMapper
import mg.CoordiFaEventMapper
import com.onesignal.j_2
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ChildMiddleImageBannerBinding

class ChildMiddleImageBannerViewHolder(parent: ViewGroup) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_child_middle_image_banner) {

    init {
        bindingRequestManager()

        itemView.click {
            // With no bound item, the click is ignored and neither navigation nor tracking runs.
            val item = (binding as ChildMiddleImageBannerBinding).item ?: return@click
            ProductNavigator.openLink(it.context, item.link)
            sendUserTracking()
        }
    }

    private fun sendUserTracking() {
        val item = (binding as ChildMiddleImageBannerBinding).item ?: return

        // Any exception here is swallowed. If the first send throws, the Amplitude event is
        // skipped too.
        runCatching {
            var point = CoordiFaEventMapper.toFaPoint(item.type)
            // The position sent is bindingAdapterPosition minus one, passed through j_2.d with 0.
            analyticsManager.sendBannerClick(
                    point.value,
                    item.link,
                    j_2.d(0, bindingAdapterPosition - 1)
            )

            // the amplitude event uses its own point mapping
            point = AmplitudeEventMapper.getBannerPoint(item.type)
            amplitudeManager.send(FAenums.BANNER_CLICK) {
                // The home curation point sends the item's category value instead of the enum. It
                // is null when category is absent.
                if (point == FAenums.POINT_VALUE_HOME_CURATION) {
                    val param = item.category?.pointValueForFA
                    put(FAenums.PARAM_POINT, param)
                } else {
                    putEnum(FAenums.PARAM_POINT, point)
                }

                put(FAenums.PARAM_ID, item.link.id)
                put(FAenums.PARAM_REDIRECT_URL, item.link.redirectUrl)
            }
        }
    }

    override fun onBindView(item: Any) {
        (binding as ChildMiddleImageBannerBinding).apply {
            setVariable(BR.item, item)
        }
    }
}
