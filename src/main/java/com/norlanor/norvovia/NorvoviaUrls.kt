package com.norlanor.norvovia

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
}
