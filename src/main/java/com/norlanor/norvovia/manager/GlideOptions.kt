/*
 * Keeps prebuilt Glide RequestOptions for image loads. Fixed option sets are built once, when the
 * object initializes, and each getter hands every caller that same instance. Option sets that need
 * a Context, for a color or a dp-to-pixel radius, are built fresh on each call. Most use
 * DiskCacheStrategy.AUTOMATIC; two turn disk caching off and one caches only the source data.
 */
package com.norlanor.norvovia.manager

import android.content.Context
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.norlanor.norvovia.R
import com.norlanor.norvovia.customview.TintedRoundedCornersTransformation
import com.norlanor.norvovia.utils.ImageTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Glide 에서 사용할 RequestOptions 를 미리 만들어 놓는다.
 */
object GlideOptions {
    /** Callers reach the object as GlideOptions.instance. */
    val instance get() = this

    /**
     * Scales the image to fill the target and crops the overflow; AUTOMATIC lets Glide choose what
     * to store on disk for each data source.
     */
    private val centerCropOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .centerCrop()

    private val centerInsideOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .centerInside()

    /**
     * This is the same as centerCropOptions plus a gray square placeholder drawable.
     */
    private val placeholderCenterCropOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .placeholder(R.drawable.bg_gray2_color_square_solid_gray2)
            .centerCrop()

    /**
     * Fits the whole image inside the target, keeping its aspect ratio and cropping nothing.
     */
    private val fitCenterOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fitCenter()

    /**
     * Sets only the disk cache strategy and adds no transformation.
     */
    private val automaticCacheOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    fun getCenterCropOptions() = centerCropOptions

    fun getPlaceholderCenterCropOptions() = placeholderCenterCropOptions

    fun getFitCenterOptions() = fitCenterOptions

    fun getAutomaticCacheOptions() = automaticCacheOptions

    /**
     * Center-crops, then applies the tinted corner transformation with a color resolved through
     * ContextCompat. DiskCacheStrategy.NONE keeps both source and result off disk, so later loads
     * can't be served from the disk cache.
     */
    fun borderedNoDiskCacheOptions(context: Context) = RequestOptions()
            .transform(CenterCrop(), TintedRoundedCornersTransformation(ContextCompat.getColor(context, R.color.background_color_alpha_50_ffffff), 0, 0, RoundedCornersTransformation.CornerType.ALL))
            .diskCacheStrategy(DiskCacheStrategy.NONE)

    /**
     * Transformations run in the order given: the image is cropped first, then its corners are
     * rounded. DisplayUtil.dpToPx converts the 4dp radius to pixels for the given context.
     */
    fun roundedCorners4dp(context: Context) = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .transform(CenterCrop(), RoundedCornersTransformation(DisplayUtil.dpToPx(context, 4f), 0, RoundedCornersTransformation.CornerType.ALL))

    /**
     * DATA stores only the fetched source on disk, so the ImageTransformation for a given
     * visibleItemCount is applied again on each decode.
     */
    fun visibleItemCountOptions(context: Context, visibleItemCount: Int) = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transform(ImageTransformation(context, visibleItemCount))

    /**
     * It uses the same 4dp corners as roundedCorners4dp, but paired with CircleCrop instead of CenterCrop.
     */
    fun roundedCornersCircleCrop(context: Context) = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .transform(CircleCrop(), RoundedCornersTransformation(DisplayUtil.dpToPx(context, 4f), 0, RoundedCornersTransformation.CornerType.ALL))

    /**
     * Same crop-then-round steps as roundedCorners4dp, with disk caching turned off.
     */
    fun roundedCorners4dpNoCache(context: Context) = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(CenterCrop(), RoundedCornersTransformation(DisplayUtil.dpToPx(context, 4f), 0, RoundedCornersTransformation.CornerType.ALL))

    /**
     * Same crop-then-round steps as the 4dp version, but with a 2dp radius; the 1dp variant below
     * differs only in its radius.
     */
    fun roundedCorners2dp(context: Context) = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .transform(CenterCrop(), RoundedCornersTransformation(DisplayUtil.dpToPx(context, 2f), 0, RoundedCornersTransformation.CornerType.ALL))

    fun roundedCorners1dp(context: Context) = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .transform(CenterCrop(), RoundedCornersTransformation(DisplayUtil.dpToPx(context, 1f), 0, RoundedCornersTransformation.CornerType.ALL))
}
