/*
 * Same test as ActiveBannerFilter: a non-null banner with isShow true.
 */
package com.norlanor.norvovia.ui.main_my_norvovia

import com.norvovia.model.entity.config.MyNorvoviaBannerEntity

internal object ShownBannerFilter : (MyNorvoviaBannerEntity?) -> Boolean by ({ banner -> banner?.isShow == true })
