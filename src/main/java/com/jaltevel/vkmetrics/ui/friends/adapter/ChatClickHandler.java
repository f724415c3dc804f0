/*
 * Click listener for one chat row: it keeps the adapter and that row's Chat, and on a tap passes
 * the Chat to the adapter's current clickListener, or does nothing if none is set.
 */
package com.jaltevel.vkmetrics.ui.friends.adapter;

import android.view.View;

import com.jaltevel.vkmetrics.model.Chat;

class ChatClickHandler implements View.OnClickListener {
    final ChatAdapter adapter;
    final Chat chat;

    ChatClickHandler(ChatAdapter adapter, Chat chat) {
        this.adapter = adapter;
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null)
            adapter.clickListener.onItemClick(chat);
    }
}
