package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

/** The keywords associated with each sub category of one main category (from remote config). */
class AssociatedKeywordEntity : HashMap<String, AssociatedKeywordEntity.Keywords>() {
    data class Keywords(@SerializedName("keywords") val keywords: List<String>? = null)
}
