/*
 * Drives a share sheet: arguments reads the intent action, MIME type, share kind and content id
 * from a Bundle, lists the matching apps and hands them to the view. When an app is picked,
 * onAppItemClicked dispatches on the share kind; the direct paths log an analytics event, start
 * the chosen activity with a formatted link and dismiss the sheet. Coordi and product shares sent
 * to the package in PACKAGE_NAME_KAKAO_TALK instead fetch details over the network and pass a
 * placeholder map to the view. Every share path reads the four fields set in arguments, so
 * arguments must run before any click.
 */
package com.norlanor.norvovia.customview

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import com.norlanor.norvovia.NorvoviaUrls
import com.norlanor.norvovia.R
import com.norlanor.norvovia.api.CoordiApi
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.models.PartnerProduct
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.PartnerProductWithResponse
import com.norlanor.norvovia.utils.Environment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ShareBottomSheetDialogFragmentPresenter(
        view: ShareBottomSheetDialogFragmentContract.View,
        environment: Environment
) : ShareBottomSheetDialogFragmentContract.Presenter(view, environment) {

    companion object {
        private const val PACKAGE_NAME_KAKAO_TALK: String = "com.kakao.talk"
    }

    /**
     * Filled by arguments; an empty string remains when its Bundle key is missing.
     */
    private var action = ""
    private var type = ""

    private var shareType = ""
    private var shareContent = ""

    /**
     * Queries activities that accept an intent with this action and MIME type, keeps only exported
     * ones and sorts them by package name. A null packageManager yields an empty list, which is
     * still sent to the view. sortedWith is stable, so activities from one package keep their
     * query order.
     */
    private fun getApps(action: String, type: String) {
        val packageManager = view.packageManager
        val intent = Intent(action).setType(type)
        val apps = packageManager?.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
                ?.filter { it.activityInfo.exported }
                ?.sortedWith(Comparator { o1, o2 -> o1.activityInfo.packageName.compareTo(o2.activityInfo.packageName) })
                ?: emptyList()
        view.showShareApps(apps)
    }

    /**
     * Builds an explicit target from the app's package and the activity class name, so the share
     * intent goes straight to the picked activity.
     */
    private fun getComponentName(resolveInfo: ResolveInfo): ComponentName {
        return resolveInfo.activityInfo.let { ComponentName(it.applicationInfo.packageName, it.name) }
    }

    private fun getPackageName(resolveInfo: ResolveInfo): String = resolveInfo.activityInfo.applicationInfo.packageName

    private fun isKakaoTalk(resolveInfo: ResolveInfo): Boolean {
        return PACKAGE_NAME_KAKAO_TALK == getPackageName(resolveInfo)
    }

    /**
     * Loading is switched on at subscribe and off in doFinally, which runs after success, error or
     * disposal; errors are only logged through Timber.
     */
    private fun reqGetCoordiDetails(coordiId: Long) {
        environment.apiManager.getService(CoordiApi::class.java)
                .getCoordiDetails(coordiId)
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.setLoading(true) }
                .doFinally { view.setLoading(false) }
                .compose(bindToLifecycle())
                .subscribe(
                        {
                            // A response without data or coordi returns from the lambda, so
                            // nothing is shared.
                            val coordi = it.data?.coordi ?: return@subscribe
                            val tags = coordi.tags.map { tag -> tag.title }
                            // Keys are literal placeholder tokens such as ${coordi_title} and
                            // values are strings; tags render through List.toString, so titles
                            // summer and denim give "[summer, denim]".
                            val replacement = mapOf(
                                    "\${image_url}" to coordi.photoUrl,
                                    "\${coordi_title}" to coordi.title,
                                    "\${coordi_tags}" to "$tags",
                                    "\${like_count}" to "${coordi.likeCounts}",
                                    "\${coordi_id}" to "${coordi.id}"
                            )

                            view.shareCoordiLink(replacement)
                        }
                        , Timber::d
                )
    }

    /**
     * The map step comes before observeOn, so placeholder building runs on the io thread and only
     * shareProductLink runs on the main thread. A missing payload becomes an empty map, which is
     * still passed to the view.
     */
    private fun reqGetProductDetails(productId: Long) {
        environment.apiManager
                .getService(ProductApi::class.java)
                .getPartnerProduct(productId)
                .subscribeOn(Schedulers.io())
                .lift(environment.apiManager.createResponseTransformer())
                .map { PartnerProductExtractor.apply(it)?.let(PartnerProductPlaceholders::apply) ?: emptyMap() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.setLoading(true) }
                .doFinally { view.setLoading(false) }
                .compose(bindToLifecycle())
                .subscribe(
                        view::shareProductLink
                        , Timber::d
                )
    }

    /**
     * On the PACKAGE_NAME_KAKAO_TALK path shareContent must parse as a Long, since toLong throws
     * NumberFormatException otherwise; that path makes no analytics call and no dismiss here. The
     * other path opens the picked app with coordiUrl plus the id.
     */
    private fun shareCoordi(shareType: String, shareContent: String, resolveInfo: ResolveInfo) {
        return if (isKakaoTalk(resolveInfo)) {
            reqGetCoordiDetails(shareContent.toLong())
        } else {
            environment.analyticsManager.sendShareEvent(shareType, shareContent, getPackageName(resolveInfo))
            view.startShareActivity(action, type, getComponentName(resolveInfo), R.string.message_share_coordi_format, "${NorvoviaUrls.coordiUrl}/$shareContent")
            view.dismiss()
        }
    }

    /**
     * Unlike coordi and product, events always take the direct path, whichever app was picked.
     */
    private fun shareEvent(shareType: String, shareContent: String, resolveInfo: ResolveInfo) {
        environment.analyticsManager.sendShareEvent(shareType, shareContent, getPackageName(resolveInfo))
        view.startShareActivity(action, type, getComponentName(resolveInfo), R.string.message_share_event_format, "${NorvoviaUrls.eventBaseUrl}/$shareContent")
        view.dismiss()
    }

    private fun shareProduct(shareType: String, shareContent: String, resolveInfo: ResolveInfo) {
        return if (isKakaoTalk(resolveInfo)) {
            reqGetProductDetails(shareContent.toLong())
        } else {
            environment.analyticsManager.sendShareEvent(shareType, shareContent, getPackageName(resolveInfo))
            view.startShareActivity(action, type, getComponentName(resolveInfo), R.string.message_share_product_format, "${NorvoviaUrls.productsUrl}/$shareContent")
            view.dismiss()
        }
    }

    private fun shareStore(shareType: String, shareContent: String, resolveInfo: ResolveInfo) {
        environment.analyticsManager.sendShareEvent(shareType, shareContent, getPackageName(resolveInfo))
        view.startShareActivity(action, type, getComponentName(resolveInfo), R.string.message_share_store_format, "${NorvoviaUrls.storesUrl}/$shareContent")
        view.dismiss()
    }

    /**
     * Missing keys fall back to empty strings, and the app query still runs with whatever action
     * and type resulted.
     */
    override fun arguments(arguments: Bundle) {
        super.arguments(arguments)
        action = arguments.getString("intent_action", "")
        type = arguments.getString("intent_type", "")

        shareType = arguments.getString("share_type", "")
        shareContent = arguments.getString("share_content", "")
        getApps(action, type)
    }

    override fun onAppItemClicked(resolveInfo: ResolveInfo) {
        // Matches the exact lowercase share_type; an unknown or empty value only logs and
        // dismisses the sheet without sharing.
        when (shareType) {
            "coordi" -> shareCoordi(shareType, shareContent, resolveInfo)
            "product" -> shareProduct(shareType, shareContent, resolveInfo)
            "event" -> shareEvent(shareType, shareContent, resolveInfo)
            "store" -> shareStore(shareType, shareContent, resolveInfo)
            else -> {
                Timber.d("No matched shareType found: $shareType")
                view.dismiss()
            }
        }
    }

    /**
     * Pulls the payload out of the JSend response, giving null when data is absent.
     */
    private object PartnerProductExtractor : Function<JSendResponse<PartnerProductWithResponse>, PartnerProduct?> {
        override fun apply(it: JSendResponse<PartnerProductWithResponse>): PartnerProduct? = it.data?.payload
    }

    private object PartnerProductPlaceholders : Function<PartnerProduct?, Map<String, String>> {
        override fun apply(it: PartnerProduct): Map<String, String> {
            val product: PartnerProduct = it ?: return emptyMap()
            // Strips a percent sign and parses the rest: "30%" gives 30, while a null rate or text
            // such as "abc" gives 0.
            val discountPercentage = product.discountRate?.replace("%", "")?.toIntOrNull() ?: 0
            // First main image, or an empty string when any level is null or the list is empty.
            val imageUrl = product.info?.images?.main?.firstOrNull() ?: ""
            // Uses the same placeholder-token style as the coordi map; a null name becomes an
            // empty string.
            return mapOf(
                    "\${image_url}" to imageUrl,
                    "\${product_prev_price}" to "${product.prevPrice}",
                    "\${product_price}" to "${product.price}",
                    "\${product_name}" to (product.name ?: ""),
                    "\${product_discount_rate}" to "$discountPercentage",
                    "\${product_id}" to "${product.id}"
            )
        }
    }
}
