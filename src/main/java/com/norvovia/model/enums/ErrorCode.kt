package com.norvovia.model.enums

/**
 * Each code equals its entry name, so valueOf(code) finds the same entry.
 */
enum class ErrorCode(val code: String) {
    /**
     * 소셜 로그인 실패 - 회원정보가 존재하지 않음
     */
    SIGN_IN_SOCIAL_NO_MEMBER("SIGN_IN_SOCIAL_NO_MEMBER"),
    /**
     * 소셜 로그인 실패 - 동일한 메일을 가진 회원이 존재함
     */
    SIGN_IN_SOCIAL_EXISTS_EMAIL("SIGN_IN_SOCIAL_EXISTS_EMAIL"),
    ;
}
