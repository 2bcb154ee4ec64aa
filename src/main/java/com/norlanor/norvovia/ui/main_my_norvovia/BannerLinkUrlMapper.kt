/*
 * Maps a banner to its webUrl, or an empty string when either is null.
 */
package com.norlanor.norvovia.ui.main_my_norvovia

import com.norvovia.model.entity.config.MyNorvoviaBannerEntity

internal object BannerLinkUrlMapper : (MyNorvoviaBannerEntity?) -> String by ({ it?.webUrl ?: "" })
