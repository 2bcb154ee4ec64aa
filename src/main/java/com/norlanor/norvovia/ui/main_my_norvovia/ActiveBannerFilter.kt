/*
 * Accepts a banner only when it is non-null and isShow is true.
 */
package com.norlanor.norvovia.ui.main_my_norvovia

import com.norvovia.model.entity.config.MyNorvoviaBannerEntity

internal object ActiveBannerFilter : (MyNorvoviaBannerEntity?) -> Boolean by ({ banner -> banner?.isShow == true })
