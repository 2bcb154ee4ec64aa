/*
 * Holds the validation messages sent back when a review submission fails. It keeps one list of
 * strings per field, plus base for errors not tied to a field. It is Parcelable, so it can be
 * passed between Android components.
 */
package com.norlanor.norvovia.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CreateOrderProductReviewsFail(
    @SerializedName("base")
    val base: ArrayList<String> = arrayListOf(),
    @SerializedName("satisfaction")
    val satisfaction: ArrayList<String> = arrayListOf(),
    @SerializedName("size")
    var size: ArrayList<String> = arrayListOf(),
    @SerializedName("color")
    var color: ArrayList<String> = arrayListOf(),
    @SerializedName("shipping")
    var shipping: ArrayList<String> = arrayListOf(),
    @SerializedName("images")
    val images: ArrayList<String> = arrayListOf(),
    @SerializedName("content")
    val content: ArrayList<String> = arrayListOf(),
    @SerializedName("order_product_order_num")
    val orderProductOrderNum: ArrayList<String> = arrayListOf()
): Parcelable
