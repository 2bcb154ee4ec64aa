/*
 * A horizontal star rating bar built from two drawables and a count read from XML attributes, with
 * optional fixed-width spacer views between stars. The child views are created once by
 * refreshRatings, either during onFinishInflate or, in the layout editor, during init. Later calls
 * to refreshRatings only swap each star's image. The rating can change in three ways: by clicking
 * a star, by dragging across the stars through dispatchTouchEvent, or through setRating. Each
 * change is raised to at least minRating. The resize helpers and getRatingSize only affect stars
 * that already exist.
 */
package com.norvovia.view.rating

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.getDrawableOrThrow
import com.norlanor.norvovia.R
import util.resize
import util.setSize

class CosmosRatingView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(ctx, attrs, defStyleAttr) {
    interface RatingListener {
        fun onRatingChanged(rating: Int)
    }

    /**
     * Stars are stored in left-to-right order, so index i holds the star tagged i + 1.
     */
    private val ratingViews: MutableList<AppCompatImageView> by lazy { mutableListOf() }
    private val dividerViews: MutableList<View> by lazy { mutableListOf() }

    /**
     * Both drawables must be present in the attributes, because getDrawableOrThrow throws when
     * either is missing.
     */
    private val filledDrawable: Drawable?
    private val emptyDrawable: Drawable?
    private var ratingCount = 5
    private var minRating = 0
    private var readOnly = true
    var currentRating = 0
        private set

    private var listener: RatingListener? = null

    /**
     * Set after a release has already notified, so the click that follows on the star does not
     * report the rating again. The next ACTION_DOWN clears it, and so does that click.
     */
    private var notifiedOnRelease = false

    private var dividerWidth: Int = 0

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CosmosRatingView)

        filledDrawable = ta.getDrawableOrThrow(R.styleable.CosmosRatingView_filledDrawable)
        emptyDrawable = ta.getDrawableOrThrow(R.styleable.CosmosRatingView_emptyDrawable)

        ratingCount = ta.getInt(R.styleable.CosmosRatingView_ratingCount, 5)
        minRating = ta.getInt(R.styleable.CosmosRatingView_minRating, 0)
        currentRating = ta.getInt(R.styleable.CosmosRatingView_rating, 0)
        readOnly = ta.getBoolean(R.styleable.CosmosRatingView_readOnly, true)
        dividerWidth = ta.getDimensionPixelSize(R.styleable.CosmosRatingView_dividerSize, 0)

        ta.recycle()

        // onFinishInflate calls refreshRatings again in edit mode too, but it then finds stars
        // already present and only updates their images.
        if (isInEditMode) {
            refreshRatings()
        }
    }

    private fun addDivider(width: Int) {
        val view = View(context).also {
            it.layoutParams = LayoutParams(width, 10)
        }
        addView(view)
        dividerViews.add(view)
    }

    private fun addRatingView(view: AppCompatImageView) {
        addView(view)
        ratingViews.add(view)
    }

    private fun createRatingViews() {
        // Example: ratingCount 5, currentRating 3 and dividerSize 4 produce star, divider, star,
        // and so on, ending with a star: 5 stars, 4 dividers and the first three stars filled.
        for (i in 1..ratingCount) {
            val view = AppCompatImageView(context)
            view.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            view.tag = i
            if (currentRating >= i) {
                view.setImageDrawable(filledDrawable)
            } else {
                view.setImageDrawable(emptyDrawable)
            }
            view.setOnClickListener(clickListener)
            addRatingView(view)
            // Nothing follows the last star, and no dividers are added at all when the width is
            // zero or less.
            if (i == ratingCount || dividerWidth <= 0) continue
            addDivider(dividerWidth)
        }
    }

    private fun refreshRatings() {
        if (ratingViews.size == 0) {
            createRatingViews()
        } else {
            updateRatingImages()
        }
    }

    /**
     * Hit-tests the touch against each star's bounds in this view's coordinates. A point that
     * falls between stars or outside them leaves the rating unchanged, and no listener is notified
     * here.
     */
    private fun updateRatingAt(x: Float, y: Float) {
        for (v in ratingViews) {
            val touchX = x.toInt()
            if (v.left <= touchX && touchX <= v.right) {
                val touchY = y.toInt()
                if (v.top <= touchY && touchY <= v.bottom) {
                    // The tags start at 1, so minRating only has an effect above 1. With minRating
                    // 2, touching the first star gives 2.
                    currentRating = minRating.coerceAtLeast(v.tag as Int)
                    refreshRatings()
                    break
                }
            }
        }
    }

    private val clickListener = OnClickListener {
        onRatingClicked(it)
    }

    private fun onRatingClicked(view: View) {
        if (readOnly) return
        currentRating = minRating.coerceAtLeast(view.tag as Int)
        refreshRatings()
        if (notifiedOnRelease) {
            notifiedOnRelease = false
            return
        }
        listener?.onRatingChanged(currentRating)
    }

    private fun updateRatingImages() {
        // This relies on ratingViews holding exactly ratingCount stars, which createRatingViews
        // guarantees.
        for (i in 0 until ratingCount) {
            ratingViews[i].setImageDrawable(
                if ((i + 1) <= currentRating) filledDrawable
                else emptyDrawable
            )
        }
    }

    fun setRatingSize(width: Int, height: Int) {
        // Only stars that already exist are resized, so calling this before inflation finishes has
        // no effect.
        ratingViews.forEach { view ->
            view.setSize(width, height)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        refreshRatings()
    }

    fun setListener(listener: RatingListener) {
        this.listener = listener
    }

    fun setRating(rating: Int) {
        currentRating = minRating.coerceAtLeast(rating)
        refreshRatings()
        // The listener is notified even when the rating is unchanged.
        listener?.onRatingChanged(currentRating)
    }

    fun setRatingDividerResize(size: Int) {
        dividerViews.forEach { view ->
            view.resize(size)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (readOnly) {
            return super.dispatchTouchEvent(ev)
        }
        if (ev != null) {
            // While a drag is in progress, DOWN and MOVE stop parents from intercepting the touch.
            // UP and every other action give interception back. The event is still dispatched to
            // the stars afterwards, so their click listeners keep working.
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    notifiedOnRelease = false
                    requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    requestDisallowInterceptTouchEvent(true)
                    updateRatingAt(ev.x, ev.y)
                }

                MotionEvent.ACTION_UP -> {
                    requestDisallowInterceptTouchEvent(false)
                    // Notifies the listener once with the rating at the release point; the star's
                    // click that may follow does not notify again.
                    updateRatingAt(ev.x, ev.y)
                    setRating(currentRating)
                    notifiedOnRelease = true
                }

                else -> {
                    requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun getRatingSize(): Pair<Int, Int>? {
        // Returns null before the stars are created, and a size of 0 × 0 until they have been laid
        // out.
        if (ratingViews.size == 0) return null
        val view = ratingViews[0]
        return view.width to view.height
    }
}
