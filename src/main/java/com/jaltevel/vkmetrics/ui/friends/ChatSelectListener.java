/*
 * Passes the tapped chat to the picker's listener when one is set, then closes the picker either
 * way.
 */
package com.jaltevel.vkmetrics.ui.friends;

import com.jaltevel.vkmetrics.model.Chat;
import com.jaltevel.vkmetrics.ui.friends.adapter.ChatClickListener;

class ChatSelectListener implements ChatClickListener {
    final ChatPickerDialog dialog;

    ChatSelectListener(ChatPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(Chat chat) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onChatPicked(chat);
        }
        this.dialog.dismiss();
    }
}
