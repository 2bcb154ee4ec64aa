package com.norvovia.model.enums

/**
 * The value, not the entry name, is the event name. For example, PURCHASE_CALCELLATION carries
 * "PurchaseCancellation", and the review events keep their underscore.
 */
enum class ChannelTalkEnums(val value: String = "") {
    //회원가입 성공
    SIGN_UP("SignUp"),
    //로그인 성공
    LOGIN("Login"),
    //상품 상세 페이지 조회
    PRODUCT_VIEW("ProductView"),
    //스토어 상세 페이지 조회
    STORE_VIEW("StoreView"),
    //스토어 좋아요
    STORE_TO_WISH("StoreToWish"),
    //이벤트 페이지 조회
    EVENT_PAGE_VIEW("EventPageView"),
    //코디 상세 페이지 조회
    COORDI_VIEW("CoordiView"),
    //코디 좋아요
    COORDI_TO_WISH("CoordiToWish"),
    //장바구니 담기
    ADD_TO_CART("AddToCart"),
    //장바구니 삭제
    DELETE_FROM_CART("DeleteFromCart"),
    //결제 시작 (결제하기 클릭)
    CHECKOUT_BEGIN("CheckoutBegin"),
    //결제 완료
    CHECKOUT_COMPLETE("CheckoutComplete"),
    //주문 취소 완료
    PURCHASE_CALCELLATION("PurchaseCancellation"),
    //환불 완료
    PURCHASE_REFUNDLATION("PurchaseRefundlation"),
    //좋아요 담기 - 상품
    ADD_TO_WISH("AddToWish"),
    //좋아요 삭제 - 상품
    DELETE_FROM_WISH("DeleteFromWish"),
    //구매 후기 작성 시작 (리뷰 작성하기 클릭)
    PRODUCT_REVIEW_BEGIN("ProductReview_Begin"),
    //구매 후기 작성 완료
    PRODUCT_REVIEW_COMPLETE("ProductReview_Complete"),
    //검색 시작 (검색창 터치)
    SEARCH("Search")
}
