/* Stand-in for the Kakao SDK v1's AccessToken (see com.kakao.auth.Session). */
package com.kakao.auth.authorization.accesstoken;

public interface AccessToken {
    String getAccessToken();
}
