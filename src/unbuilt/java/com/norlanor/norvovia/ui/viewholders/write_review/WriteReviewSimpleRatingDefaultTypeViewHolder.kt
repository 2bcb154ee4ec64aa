/*
 * Binds one write-review list item that holds a rating view and a member body-size section for
 * height, weight and a further size option, plus a size guide panel that a tap toggles open and
 * shut. The init block wires the listeners once, and onBindView only hands the item to the
 * binding. A tap on a size row opens MemberSizeSelectDialog with this holder as its listener. When
 * a value is confirmed, it goes to the view model, is written into the bound model data, and the
 * binding is refreshed. When the dialog is dismissed, all three dismissed flags are set.
 */
package com.norlanor.norvovia.ui.viewholders.write_review

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norvovia.view.rating.CosmosRatingView
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.write_review.MemberSizeSelectDialog
import com.norlanor.norvovia.ui.write_review.MemberSizeSelectDialog.MemberSizeType
import com.norlanor.norvovia.ui.write_review.MemberSizeSelectDialog.WriteReviewListener
import com.norlanor.norvovia.ui.write_review.NormalEditReviewFragmentViewModel
import com.norlanor.norvovia.databinding.WriteReviewSimpleRatingItemBinding
import bs.Logger
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.R.string as StringRes
import mf.findActivity
import com.norlanor.norvovia.onClick as setOnClick
/**
 * viewModel is optional; rating and body values reach it only when it is a
 * NormalEditReviewFragmentViewModel, while confirmed sizes are still written into the bound data
 * either way.
 */
class WriteReviewSimpleRatingDefaultTypeViewHolder(parent: ViewGroup, private val viewModel: ViewModel? = null) :
    BaseViewHolder2<Any>(parent, LayoutIds.write_review_simple_rating_item), WriteReviewListener {

    override fun onBindView(item: Any) {
        getBinding<WriteReviewSimpleRatingItemBinding>().setVariable(28, item)
    }

    init {
        bindingRequestManager()
        getBinding<WriteReviewSimpleRatingItemBinding>().run {
            // A tap shows the guide only when it is not VISIBLE, so an INVISIBLE guide also counts
            // as hidden and the tap makes it VISIBLE.
            ivSizeSelectGuide.setOnClick {
                if (sizeGuideLayout.visibility == View.VISIBLE)
                    sizeGuideLayout.visibility = View.GONE
                else
                    sizeGuideLayout.visibility = View.VISIBLE
            }
            ratingView.setListener(object : CosmosRatingView.RatingListener {
                override fun onRatingChanged(rating: Int) {
                    // The `is` check smart-casts the private val, and any other view model type
                    // ignores rating changes.
                    if (viewModel is NormalEditReviewFragmentViewModel)
                        viewModel.setRating(rating)
                }
            })

            // 회원의 사이즈 정보 출력 및 수정 리스너 바인딩
            memberSizeSection.run {
                // Only the attaching of listeners is wrapped here, so an exception while wiring is
                // swallowed; the click bodies run later, outside this block.
                runCatching {
                    clBodyHeight.setOnClick { _ ->
                        val data = this.data ?: return@setOnClick

                        showMemberSizeSelectDialog(
                            MemberSizeType.HEIGHT,
                            data.height,
                            itemView.resources.getString(StringRes.review_choose_body_height),
                            data.heightOptions
                        )
                    }
                    clBodyWeight.setOnClick {
                        val data = this.data ?: return@setOnClick

                        showMemberSizeSelectDialog(
                            MemberSizeType.WEIGHT,
                            data.weight,
                            itemView.resources.getString(StringRes.review_choose_body_weight),
                            data.weightOptions
                        )
                    }

                    clBodyCategory.setOnClick {
                        val data = this.data ?: return@setOnClick

                        showMemberSizeSelectDialog(
                            MemberSizeType.OTHER,
                            data.other,
                            data.otherLabel,
                            data.otherOptions
                        )
                    }
                }
            }
        }
    }

    /**
     * 회원의 키 & 몸무게 & 착용사이즈 선택 다이얼로그 출력하기
     *
     * Params:
     * options: 다이얼로그에 출력할 선택 아이템 리스트
     */
    private fun showMemberSizeSelectDialog(
        type: MemberSizeType,
        currentValue: String? = null,
        title: String,
        options: List<String>
    ) {
        // -1 means no preselected option, and indexOfFirst also gives -1 when no option matches.
        var selectedIndex: Int = -1

        if (!currentValue.isNullOrEmpty())
            // The match is by substring, so the first option that contains the value wins; for
            // example, a value of "170" with options ["160cm", "170cm"] gives index 1.
            selectedIndex = options.indexOfFirst { data -> data.contains(currentValue) }

        // The dialog needs an activity's supportFragmentManager; if the view's context resolves to
        // no activity, nothing is shown.
        val activity = itemView.findActivity()
        activity?.let { act ->
            MemberSizeSelectDialog()
                .setMemberSizeType(type)
                .setSelectedIndex(selectedIndex)
                .setTitle(title)
                .setOptions(options)
                .setListener(this)
                .show(act.supportFragmentManager)
        }
    }

    /**
     * Sets all three flags whichever size type the dialog was opened for.
     */
    override fun onDismiss() {
        getBinding<WriteReviewSimpleRatingItemBinding>().run {
            val data = model?.data ?: return@run
            runCatching {
                data.isHeightDismissed = true
                data.isOtherDismissed = true
                data.isWeightDismissed = true
            }
        }
    }

    /**
     * Forwards the value to the view model first, then writes it into the bound item so the row
     * shows it even when no matching view model is set.
     */
    override fun onMemberSizeConfirm(type: MemberSizeType, value: String) {
        Logger.log("onMemberSizeConfirm $type $value")

        if (viewModel is NormalEditReviewFragmentViewModel)
            viewModel.setBodyValue(type, value)

        getBinding<WriteReviewSimpleRatingItemBinding>().run {
            val data = model?.data ?: return@run
            runCatching {
                when (type) {
                    MemberSizeType.HEIGHT -> {
                        data.height = value
                    }
                    MemberSizeType.WEIGHT -> {
                        data.weight = value
                    }
                    MemberSizeType.OTHER -> {
                        data.other = value
                    }
                }
            }
        }

        // Forces the binding to apply the changed fields now instead of on the next frame.
        getBinding<WriteReviewSimpleRatingItemBinding>().executePendingBindings()
    }

}
