/*
 * Receives the chat the user picked in ChatPickerDialog.
 */
package com.jaltevel.vkmetrics.ui.friends;

import com.jaltevel.vkmetrics.model.Chat;

public interface ChatPickListener {
    void onChatPicked(Chat chat);
}
