/*
 * Gson maps one product entry from its productID, name, currency, price and quantity keys.
 */
package com.norvovia.model.entity

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Price and quantity stay mutable after parsing, while the other fields are fixed.
 */
data class AirBridgeProductEntity (
    @SerializedName("productID") val id:Long
    , @SerializedName("name") val name:String
    , @SerializedName("currency") val currency:String
    , @SerializedName("price") var price:Int
    , @SerializedName("quantity") var qty:Int
) : Serializable
