/* Stand-in for Play Core 1.x's Tasks (com.google.android.play:core, not served): completed tasks. */
package com.google.android.play.core.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <ResultT> Task<ResultT> forResult(ResultT result) {
        return Task.forResult(result);
    }

    public static <ResultT> Task<ResultT> forException(Exception e) {
        return Task.forException(e);
    }
}
