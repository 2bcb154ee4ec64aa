package com.norlanor.norvovia

import android.net.Uri
import com.norlanor.norvovia.utils.DateFormatter
import org.joda.time.DateTime

object NorvoviaUrls {
    private var baseUrl = "https://www.app.example"
    var eventBaseUrl = "https://event.app.example"
        private set

    /**
     * The date is captured once when this object initializes, so the URL stays unchanged until the
     * process restarts.
     */
    val authenticateFormImageUrl: String = "https://static.app.example/authenticate_form/background_img.png?resize=500&date=${DateFormatter.formatDate(DateTime.now())}"

    val productsUrl = "$baseUrl/products"
    val coordiUrl = "$baseUrl/coordi"
    val storesUrl = "$baseUrl/stores"
    val noticeUrl = "$eventBaseUrl/notice"
    val faqUrl = "$eventBaseUrl/faq"

    /**
     * Whether [url] is on one of the app's own web origins (scheme, host and port): its site, its
     * event pages or its API server. Only their pages get the login token and the page bridge.
     */
    fun isOwnPage(url: String?): Boolean =
        url != null && listOf(baseUrl, eventBaseUrl, NorvoviaApplication.apiBaseUrl).any { origin(it).equals(origin(url), true) }

    private fun origin(url: String) = Uri.parse(url).let { "${it.scheme}://${it.authority}" }
}
