/*
 * Stand-in for Play Core 1.x's Task (com.google.android.play:core, not served by the registry;
 * app-update 2.x, which is served, has another API). A task that is already complete, with a
 * result or failed; listeners run on the main thread, as in Play Core.
 */
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

public abstract class Task<ResultT> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract ResultT getResult();

    public abstract Exception getException();

    public Task<ResultT> addOnCompleteListener(final OnCompleteListener<ResultT> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    static <T> Task<T> forResult(final T result) {
        return complete(result, null);
    }

    static <T> Task<T> forException(final Exception exception) {
        return complete(null, exception);
    }

    private static <T> Task<T> complete(final T result, final Exception exception) {
        return new Task<T>() {
            @Override
            public boolean isComplete() {
                return true;
            }

            @Override
            public boolean isSuccessful() {
                return exception == null;
            }

            @Override
            public T getResult() {
                return result;
            }

            @Override
            public Exception getException() {
                return exception;
            }
        };
    }
}
