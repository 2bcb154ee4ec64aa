/*
 * Fetches lounge data for a plugin key and locale and mirrors the fetch's progress into three
 * stores. The state is LOADING before the request, FAILED on error, and COMPLETE after the
 * response is applied and the callback has received its media types. The returned Binder comes
 * from the API call chain.
 */
package com.dordavel.channel.plugin.android.action;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.enumerate.FetchState;
import com.dordavel.channel.plugin.android.global.Api;
import com.dordavel.channel.plugin.android.store.ChannelStore;
import com.dordavel.channel.plugin.android.store.SupportBotStore;
import com.dordavel.channel.plugin.android.store.UserChatStore;
import com.dordavel.rx.functions.Action1;

import java.util.List;

public class LoungeAction {
    public static Binder fetchLounge(String pluginKey, String localeCode, Action1<List<String>> action) {
        setState(FetchState.LOADING);

        return Api.getLoungeData2(pluginKey, localeCode)
            .onError(e -> setState(FetchState.FAILED))
            .call(r -> {
                // r.set() runs first, then the callback, then COMPLETE, so anything reacting to
                // COMPLETE runs after both.
                r.set();
                action.call(r.getLoungeMediaTypes());
                setState(FetchState.COMPLETE);
            })
        ;
    }

    /**
     * Writes one state to the support bot, user chat and channel fetch states, so all three move
     * together.
     */
    private static void setState(FetchState state) {
        SupportBotStore.get()
                .supportBotFetchState.set(state);

        UserChatStore.get()
                .userChatsFetchState.set(state);

        ChannelStore.get()
                .channelFetchState.set(state);
    }
}
