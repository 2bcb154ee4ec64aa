/*
 * Holds a list of image strings as a single request payload.
 */
package com.norlanor.norvovia.models

data class ImageUploadPayload(val images: List<String>)
