package com.norvovia.model.entity.file

import com.google.gson.annotations.SerializedName as c_2

/**
 * Property names differ from the annotated keys "file_name" and "link"; keep both when renaming.
 */
data class FileUploadEntity(
    @c_2("file_name") val name: String,
    @c_2("link") val link: String
)
