package com.norlanor.norvovia.models

import java.util.Date

/**
 * 오늘 화면의 Row 데이터
 *
 * @property type 타입
 * @property title 타이틀
 * @property products 상품 리스트
 * @property banners 배너 리스트
 * @property visibleTimeRange 상품 노출 기간
 * @property totalCount 전체 개수
 */
class TodayRowData(
    val type: String,
    val title: String? = null,
    val products: List<Product> = emptyList(),
    val banners: List<EventBanner> = emptyList(),
    val visibleTimeRange: Pair<Date, Date>? = null,
    val totalCount: Int = 0
)
