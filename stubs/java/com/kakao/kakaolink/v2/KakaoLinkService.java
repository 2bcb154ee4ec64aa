/*
 * Stand-in for the Kakao SDK v1's KakaoLinkService (com.kakao.sdk:kakaolink, not served by the
 * registry; sharing goes through the KakaoTalk app). KakaoTalk is not installed here, so sharing
 * reports a failure to the callback.
 */
package com.kakao.kakaolink.v2;

import android.content.Context;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.kakao.util.exception.KakaoException;
import java.util.Map;

public class KakaoLinkService {
    private static final KakaoLinkService INSTANCE = new KakaoLinkService();

    private KakaoLinkService() {
    }

    public static KakaoLinkService getInstance() {
        return INSTANCE;
    }

    public void sendCustom(Context context, String templateId, Map<String, String> templateArgs, ResponseCallback<KakaoLinkResponse> callback) {
        callback.onFailure(new ErrorResult(new KakaoException(KakaoException.ErrorType.KAKAOTALK_NOT_INSTALLED, "KakaoTalk is not installed")));
    }
}
