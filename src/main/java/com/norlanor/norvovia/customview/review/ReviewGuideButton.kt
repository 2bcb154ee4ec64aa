/*
 * Shows a review call-to-action button whose state comes from which reviews already exist for an
 * order product. updateState drives the content-and-photo review flow and updateFastReview drives
 * the quick review flow. Each one sets the background's enabled flag and the message text and
 * color, then calls showGuide to show or hide the icon and title guide line. The point amount
 * inside a guide message is styled as a bold, blue, non-underlined link through LinkBuilder. A
 * null ExistReviews falls back to an enabled default state in both flows.
 */
package com.norlanor.norvovia.customview.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.ReviewGuideButtonBinding
import com.norlanor.norvovia.manager.ReviewPointManager
import com.norlanor.norvovia.models.OrderProducts
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder

class ReviewGuideButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ReviewGuideButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The icon and title are toggled together, and GONE makes them take no layout space. Hiding
     * leaves the old title text in place, but showing with a null message clears it.
     */
    private fun showGuide(isVisible: Boolean, message: String? = null) {
        if (isVisible) {
            binding.iconImageView.visibility = View.VISIBLE
            binding.titleView.visibility = View.VISIBLE
            binding.titleView.text = message
        } else {
            binding.iconImageView.visibility = View.GONE
            binding.titleView.visibility = View.GONE
        }
    }

    fun updateState(existReviews: OrderProducts.ExistReviews?, isGuideVisible: Boolean? = null) {
        // The same text view may still hold the lightning icon set by updateFastReview, so it is
        // cleared before any content or photo state is drawn.
        binding.messageTextView.setCompoundDrawables(null, null, null, null)
        existReviews?.let {
            // The button is disabled only once both content and photo reviews exist. For example,
            // content true and photo false leaves it enabled so a photo can be added.
            binding.backgroundView.isEnabled = !(existReviews.content && existReviews.photo)
            when {
                existReviews.content && existReviews.photo -> {
                    with(binding.messageTextView) {
                        text = context.getString(R.string.content_photo_review_written)
                        setTextColor(ContextCompat.getColor(context, R.color.text_color_gray_6))
                    }
                    // A caller that passes nothing gets a hidden guide here; passing true shows
                    // the icon with an empty title, because no message is given.
                    showGuide(isGuideVisible ?: false)
                }
                existReviews.content && !existReviews.photo -> with(binding) {
                    messageTextView.run {
                        text = context.getString(R.string.photo_review_write)
                        setTextColor(ContextCompat.getColor(context, R.color.text_color_white))
                    }
                    // When the caller gives no visibility, the photo guide is shown only if a
                    // simple review already exists.
                    showGuide(isGuideVisible ?: existReviews.simple,
                            context.getString(R.string.photo_review_write_point_guide, ReviewPointManager.formatPhotoPoint(context)))
                    // The link text is the same formatted point string placed into the guide
                    // message, so LinkBuilder can find and style that substring inside the title.
                    val link = Link(ReviewPointManager.formatPhotoPoint(context))
                            .setTextColor(ContextCompat.getColor(context, R.color.blue))
                            .setBold(true)
                            .setUnderlined(false)
                    LinkBuilder.on(titleView).addLink(link).build()
                }
                else -> with(binding) {
                    messageTextView.run {
                        text = context.getString(R.string.content_photo_review_write)
                        setTextColor(ContextCompat.getColor(context, R.color.text_color_white))
                    }
                    // The guide quotes the combined simple-and-photo point amount, again shown
                    // only when a simple review exists unless the caller decides.
                    showGuide(isGuideVisible ?: existReviews.simple,
                            context.getString(R.string.content_photo_review_write_point_guide, ReviewPointManager.formatSimpleAndPhotoPoint(context)))
                    val link = Link(ReviewPointManager.formatSimpleAndPhotoPoint(context))
                            .setTextColor(ContextCompat.getColor(context, R.color.blue))
                            .setBold(true)
                            .setUnderlined(false)
                    LinkBuilder.on(titleView).addLink(link).build()
                }
            }
        } ?: with(binding) {
            // Default state, also reached when the link result above is null
            backgroundView.isEnabled = true
            // The null case resets the message, but it does not style any link, so a title left
            // from an earlier call keeps its old text.
            messageTextView.run {
                text = context.getString(R.string.content_photo_review_write)
                setTextColor(ContextCompat.getColor(context, R.color.text_color_white))
            }
            showGuide(isGuideVisible ?: false)
        }
    }

    fun updateFastReview(existReviews: OrderProducts.ExistReviews?, isGuideVisible: Boolean? = null) {
        existReviews?.let {
            // The quick review button is disabled once a simple review is written and stays
            // enabled otherwise.
            binding.backgroundView.isEnabled = !it.simple
            if (it.simple) with(binding) {
                messageTextView.run {
                    // The written state drops the lightning icon that the unwritten and default
                    // states attach.
                    setCompoundDrawables(null, null, null, null)
                    setTextColor(ContextCompat.getColor(context, R.color.text_color_gray_6))
                    text = context.getString(R.string.fast_review_written)
                }
                showGuide(isGuideVisible ?: false)
            } else with(binding) {
                messageTextView.run {
                    // Relative bounds place the lightning icon at the end side, which is the right
                    // edge in left-to-right layouts, at its intrinsic size.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_lightning_16), null)
                    setTextColor(ContextCompat.getColor(context, R.color.text_color_white))
                    text = context.getString(R.string.fast_review_write)
                }
                // With no caller override, the quick review guide appears only after both content
                // and photo reviews exist.
                showGuide(isGuideVisible ?: (it.content && it.photo),
                        context.getString(R.string.fast_review_write_point_guide, ReviewPointManager.formatSimplePoint(context)))
            }
        } ?: with(binding) {
            backgroundView.isEnabled = true
            messageTextView.run {
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_lightning_16), null)
                setTextColor(ContextCompat.getColor(context, R.color.text_color_white))
                text = context.getString(R.string.fast_review_write)
            }
            showGuide(isGuideVisible ?: false)
        }

        // This runs after every branch, including the written and null states where the title may
        // be hidden. The point amount is therefore restyled on each call, whatever the title
        // currently holds.
        val link = Link(ReviewPointManager.formatSimplePoint(context))
                .setTextColor(ContextCompat.getColor(context, R.color.blue))
                .setBold(true)
                .setUnderlined(false)
        LinkBuilder.on(binding.titleView).addLink(link).build()
    }
}
