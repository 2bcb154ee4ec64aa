/*
 * Holds tracking settings with defaults: tab disabled, empty types, "base" size type.
 */
package com.norvovia.model.ui.splash

data class SplashUserTrackingModel(
    val categoryTabEnable: Boolean = false,
    val homeCurationType: String = "",
    val homeItemType: String = "",
    val productDimensionSizeType: String = "base",
)
