package com.norvovia.model.ui

import com.norvovia.model.entity.EventBannerEntity
import com.norvovia.model.entity.ProductV3Entity

/**
 * 기획전 배너와 제품 목록 데이터를 함께 전달하는 모델 클래스
 */
data class ExhibitionAndProductsModel(
    //기획전 메인 배너
    val banner: EventBannerEntity,
    //제품 목록
    val list: List<ProductV3Entity> = emptyList()
)
