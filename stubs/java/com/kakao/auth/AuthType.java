/* Stand-in for the Kakao SDK v1's AuthType (see Session). */
package com.kakao.auth;

public enum AuthType {
    KAKAO_TALK,
    KAKAO_ACCOUNT,
    KAKAO_LOGIN_ALL
}
