/*
 * Carries an ImageUploadPayload as JSend data whose metadata is typed as Meta.
 */
package com.norlanor.norvovia.models.responses

import com.norlanor.norvovia.models.ImageUploadPayload
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta

data class ImageUploadResponse(val payload: ImageUploadPayload) : JSendData<Meta>()
