package com.jaltevel.vkmetrics.ui;

import com.jaltevel.vkmetrics.model.Chat;
import com.jaltevel.vkmetrics.ui.filter.FilterType;
import com.jaltevel.vkmetrics.ui.friends.ChatPickListener;

class CustomStatChatListener implements ChatPickListener {

    final CustomStatActivity statActivity;
    final FilterType filterType;

    CustomStatChatListener(CustomStatActivity statActivity, FilterType filterType) {
        this.statActivity = statActivity;
        this.filterType = filterType;
    }

    @Override
    public void onChatPicked(Chat chat) {
        // Refreshes only the row at filterType's ordinal, so FilterType order must match the
        // adapter's row order.
        statActivity.query.setChat(chat);
        statActivity.adapter.notifyItemChanged(filterType.ordinal());
    }
}
