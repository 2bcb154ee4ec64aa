/*
 * Gives only RetrofitException.Kind.HTTP a case number, 1. Every other Kind reads 0, so a switch
 * using this table sends those kinds to its default branch.
 */
package com.norlanor.norvovia.view_login.presenter;

import com.norlanor.norvovia.api.base.RetrofitException;

// Ordinal-to-case table used by switch statements over RetrofitException.Kind.
public final class HttpErrorSwitchMap {
    public static final int[] $SwitchMap$com$norlanor$norvovia$api$base$RetrofitException$Kind = new int[RetrofitException.Kind.values().length];

    static {
        $SwitchMap$com$norlanor$norvovia$api$base$RetrofitException$Kind[RetrofitException.Kind.HTTP.ordinal()] = 1;
    }
}
