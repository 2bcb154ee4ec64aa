/* Stand-in for the Kakao SDK v1's ErrorResult (see com.kakao.auth.Session). */
package com.kakao.network;

public class ErrorResult {
    public static final int CLIENT_ERROR_CODE = -777;

    private final int errorCode;
    private final String errorMessage;
    private final Exception exception;

    public ErrorResult(Exception exception) {
        this.errorCode = CLIENT_ERROR_CODE;
        this.errorMessage = exception.getMessage();
        this.exception = exception;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Exception getException() {
        return exception;
    }
}
