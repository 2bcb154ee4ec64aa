/*
 * Shows the review action and the optional guide for a product. Each of its two public binders
 * sets the write button's enabled state, the action label with its colour and icon, and the guide.
 * bindReviewSummary and bindReviewStatus read the same review flags differently, and both leave
 * the guide visible only when the caller asks or a per-branch default applies. updateGuideText is
 * the single place that shows or hides layoutGuide and description together.
 */
package com.norlanor.norvovia.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.norvovia.model.entity.ExistReviewsEntity
import databinding.ReviewGuideBinding
import extensions.ViewUtils
import format.ReviewTextFormatter
import shared.ColorResIds
import shared.DrawableRes
import shared.StringRes

class ReviewGuideButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ReviewGuideBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A non-null isGuideVisible overrides every branch's default for the guide.
     */
    fun bindReviewSummary(existReviews: ExistReviewsEntity?, isGuideVisible: Boolean? = null) {
        if (existReviews != null) {
            // A simple review disables writing and shows only a plain disabled label with no icon.
            // The guide stays hidden unless the caller passes true, and in that case its text is
            // set to null.
            binding.btnWrite.isEnabled = !existReviews.simple
            if (existReviews.simple) {
                with(binding.tvReviewAction) {
                    setCompoundDrawables(null, null, null, null)
                    setTextColor(ContextCompat.getColor(context, ColorResIds.colorTextDisabled))
                    text = context.getString(StringRes.reviewSimpleText)
                }
                updateGuideText(isGuideVisible ?: false)
            } else {
                with(binding.tvReviewAction) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null, null, ContextCompat.getDrawable(context, DrawableRes.iconReviewWrite), null
                    )
                    setTextColor(ContextCompat.getColor(context, ColorResIds.colorTextSecondary))
                    text = context.getString(StringRes.writeReviewText)
                }

                // By default the guide is shown only when photo and content are both true. For
                // example, photo true with content false hides it. The non-short-circuit `and`
                // evaluates both flags.
                updateGuideText(
                        isGuideVisible
                                ?: (existReviews.photo and existReviews.content),
                        context.getString(StringRes.writeReviewFormat, ReviewTextFormatter.guideWithPhoto(context))
                )
            }
        } else {
            // With no review data, writing is enabled, the write icon is shown and the guide is
            // hidden by default.
            binding.btnWrite.isEnabled = true
            with(binding.tvReviewAction) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, ContextCompat.getDrawable(context, DrawableRes.iconReviewWrite), null
                )
                setTextColor(ContextCompat.getColor(context, ColorResIds.colorTextSecondary))
                text = context.getString(StringRes.writeReviewText)
            }
            updateGuideText(isGuideVisible ?: false)
        }

        // This runs in every branch, after updateGuideText has set description's text.
        ViewUtils.setTextWithColor(
                binding.description,
                ReviewTextFormatter.guideWithPhoto(context),
                ColorResIds.colorTextGuide,
                true
        )
    }

    /**
     * When visible is false the description text is left as it was and only hidden. A later call
     * with visible true always overwrites it, with null when no text is passed.
     */
    private fun updateGuideText(visible: Boolean, text: String? = null) {
        if (visible) {
            with(binding) {
                layoutGuide.visibility = View.VISIBLE
                description.visibility = View.VISIBLE
                description.text = text
            }
        } else {
            with(binding) {
                layoutGuide.visibility = View.GONE
                description.visibility = View.GONE
            }
        }
    }

    /**
     * Any icon on the action label is cleared first, so no branch below shows one.
     */
    fun bindReviewStatus(existReviews: ExistReviewsEntity?, isGuideVisible: Boolean? = null) {
        binding.tvReviewAction.setCompoundDrawables(null, null, null, null)
        if (existReviews != null) {
            // Writing stays enabled unless both content and photo exist. For example, content true
            // with photo false leaves it enabled.
            binding.btnWrite.isEnabled = !existReviews.content || !existReviews.photo

            when {
                existReviews.content && existReviews.photo -> {
                    with(binding.tvReviewAction) {
                        text = context.getString(StringRes.reviewCompleteText)
                        setTextColor(ContextCompat.getColor(context, ColorResIds.colorTextDisabled))
                    }

                    updateGuideText(isGuideVisible ?: false)
                }
                // In the content-only and else branches, the guide defaults to existReviews.simple
                // rather than to false.
                existReviews.content && !existReviews.photo -> {
                    with(binding.tvReviewAction) {
                        text = context.getString(StringRes.reviewContentOnlyText)
                        setTextColor(ContextCompat.getColor(context, ColorResIds.colorTextSecondary))
                    }
                    updateGuideText(
                            isGuideVisible ?: existReviews.simple,
                            context.getString(StringRes.reviewContentOnlyFormat, ReviewTextFormatter.guideWithContent(context))
                    )

                    ViewUtils.setTextWithColor(
                            binding.description,
                            ReviewTextFormatter.guideWithContent(context),
                            ColorResIds.colorTextGuide,
                            true
                    )
                }
                else -> {
                    with(binding.tvReviewAction) {
                        text = context.getString(StringRes.reviewNoneText)
                        setTextColor(ContextCompat.getColor(context, ColorResIds.colorTextSecondary))
                    }

                    updateGuideText(
                            isGuideVisible ?: existReviews.simple,
                            context.getString(StringRes.reviewNoneFormat, ReviewTextFormatter.guideDefault(context))
                    )

                    ViewUtils.setTextWithColor(
                            binding.description,
                            ReviewTextFormatter.guideDefault(context),
                            ColorResIds.colorTextGuide,
                            true
                    )
                }
            }
        } else {
            // With no review data, the none label is shown with writing enabled, and the guide is
            // hidden unless the caller asks for it.
            binding.btnWrite.isEnabled = true
            with(binding.tvReviewAction) {
                text = context.getString(StringRes.reviewNoneText)
                setTextColor(ContextCompat.getColor(context, ColorResIds.colorTextSecondary))
            }

            updateGuideText(isGuideVisible ?: false)
        }
    }
}
