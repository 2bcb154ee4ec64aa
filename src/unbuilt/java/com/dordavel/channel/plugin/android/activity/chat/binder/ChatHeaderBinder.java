/*
 * Tells the chat header which manager to show by binding the channel state and the manager map
 * through Binder2. Each time the bound lambda runs, it passes the action a manager or null plus a
 * flag saying whether the chat is usable. setUserChat swaps the chat and calls revoke on the inner
 * binder; unbind releases it.
 */
package com.dordavel.channel.plugin.android.activity.chat.binder;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.bind.StoreBinder;
import com.dordavel.channel.plugin.android.model.rest.UserChat;
import com.dordavel.channel.plugin.android.store.ChannelStore;
import com.dordavel.channel.plugin.android.store.ManagerStore;
import com.dordavel.channel.plugin.android.store.binder.Binder2;
import com.dordavel.channel.plugin.android.store.state.EntityMapState;
import com.dordavel.channel.plugin.android.store.state.State;
import com.dordavel.rx.functions.Action2;

import io.channel.plugin.android.model.api.Manager;

public class ChatHeaderBinder extends Binder {
    /**
     * Not final: setUserChat replaces it, and the lambda reads the field at run time rather than
     * the constructor argument.
     */
    private UserChat userChat;
    private StoreBinder binder;
    public ChatHeaderBinder(UserChat userChat, Action2<Manager, Boolean> action) {
        this.userChat = userChat;
        State channelState = ChannelStore.get()
                .channelState;

        EntityMapState<String, Manager> mgrMap = ManagerStore.get()
                .managers;

        binder = new Binder2<>(channelState, mgrMap)
                .bind((channel, map) -> {
                    // With no chat or no chat state the action gets (null, false).
                    if (this.userChat != null && this.userChat.getState() != null) {
                        // A chat with no assignee gets (null, true) without a map lookup.
                        if(this.userChat.getAssigneeId() == null) {
                            action.call(null, true);
                            return;
                        }
                        Manager manager = map.get(this.userChat.getAssigneeId());
                        // Example: an assignee found in the map with isDisplayAsChannel false
                        // gives (manager, true); a missing manager or one displayed as the channel
                        // gives (null, true).
                        if (manager != null && !manager.isDisplayAsChannel()) {
                            action.call(manager, true);
                        } else {
                            action.call(null, true);
                        }

                    } else {
                        action.call(null, false);
                    }
                });
    }

    public void setUserChat(UserChat userChat) {
        this.userChat = userChat;
        // Since the lambda reads this.userChat, any run after this line uses the new chat.
        binder.revoke();
    }

    @Override
    public void unbind() {
        // Only the inner binder is released; the chat field is kept.
        binder.unbind();
    }
}
