/*
 * Gson wrapper that reads a JSON typeof string array into typeList.
 */
package com.norlanor.norvovia.models

import com.google.gson.annotations.SerializedName

data class TypeOf(@SerializedName("typeof") val typeList: List<String>)
