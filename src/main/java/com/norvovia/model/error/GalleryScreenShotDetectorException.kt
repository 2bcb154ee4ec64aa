/*
 * Reports a screenshot detector failure along with its list of image strings.
 */
package com.norvovia.model.error

data class GalleryScreenShotDetectorException(
    val imageList: List<String>,
) : RuntimeException("ScreenShot Detector Exception") {
}
