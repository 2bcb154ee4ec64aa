/* Stand-in for the Kakao SDK v1's KakaoException (see com.kakao.auth.Session). */
package com.kakao.util.exception;

public class KakaoException extends RuntimeException {
    /**
     * Only two of the SDK's error types exist in this stub.
     */
    public enum ErrorType {
        CANCELED_OPERATION,
        KAKAOTALK_NOT_INSTALLED
    }

    private final ErrorType errorType;

    public KakaoException(ErrorType errorType, String message) {
        super(message);
        this.errorType = errorType;
    }

    public ErrorType getErrorType() {
        return errorType;
    }
}
