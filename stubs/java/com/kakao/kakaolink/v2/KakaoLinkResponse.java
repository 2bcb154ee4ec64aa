/* Stand-in for the Kakao SDK v1's KakaoLinkResponse (see KakaoLinkService). */
package com.kakao.kakaolink.v2;

public class KakaoLinkResponse {
}
