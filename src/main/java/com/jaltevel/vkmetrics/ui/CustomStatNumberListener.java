package com.jaltevel.vkmetrics.ui;

import com.jaltevel.vkmetrics.model.Chat;
import com.jaltevel.vkmetrics.ui.filter.FilterType;
import com.jaltevel.vkmetrics.ui.friends.ChatPickListener;

class CustomStatNumberListener implements ChatPickListener {

    final CustomStatActivity statActivity;
    final FilterType statType;

    CustomStatNumberListener(CustomStatActivity statActivity, FilterType statType) {
        this.statActivity = statActivity;
        this.statType = statType;
    }

    @Override
    public void onChatPicked(Chat chat) {
        // Refreshes only the row at statType's ordinal, so FilterType order must match the
        // adapter's row order.
        statActivity.query.setChat(chat);
        statActivity.adapter.notifyItemChanged(statType.ordinal());
    }
}
