/*
 * Holds one notice as read by Gson and wraps its body in a complete HTML page for display;
 * htmlSource builds that page again on every read.
 */
package com.norvovia.model.entity.notice

import com.google.gson.annotations.SerializedName

data class NoticeDetailEntity(
    @field:SerializedName("id")
    val id: Int,

    @field:SerializedName("title")
    val title: String,

    @field:SerializedName("content")
    val contents: String? = null,
) {
    /**
     * Inserts contents into the body as raw markup with no escaping; if contents is null, string
     * interpolation writes the text "null".
     */
    val htmlSource: String
        get() = """
            <!DOCTYPE html>
            <html lang="ko">
              <head>
                <meta charset="utf-8" />
                <meta name="viewport" content="width=device-width, initial-scale=1" />
              </head>
              <body>
                $contents
              </body>
            </html>
        """.trimIndent()
}
