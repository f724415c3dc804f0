/*
 * Callback that ChatClickHandler calls with the Chat of a tapped row.
 */
package com.jaltevel.vkmetrics.ui.friends.adapter;

import com.jaltevel.vkmetrics.model.Chat;

public interface ChatClickListener {
    void onItemClick(Chat chat);
}
