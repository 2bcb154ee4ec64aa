package com.norvovia.model.entity.config

import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike its contents, name and list have no defaults; list may still be empty.
 */
data class SplashGroupEntity(

    @c_2("name")
    val name: String,

    @c_2("contents")
    val list: List<SplashGroupContentEntity>
)
