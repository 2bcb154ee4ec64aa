/*
 * Holds an uploaded file's name and link, read from JSON by Gson.
 */
package com.norvovia.model.entity.file

import com.google.gson.annotations.SerializedName

data class FileUploadEntity(
    @SerializedName("file_name") val name: String,
    @SerializedName("link") val link: String
)
