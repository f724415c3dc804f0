package com.jaltevel.vkmetrics.ui.friends.adapter;

import android.view.View;

import com.jaltevel.vkmetrics.model.Chat;

/**
 * Click handler bound to one Chat.
 */
class UserClickHandler implements View.OnClickListener {
    final UserAdapter adapter;
    final Chat user;

    UserClickHandler(UserAdapter adapter, Chat user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // The listener is read on each click, so one set after binding still applies.
        if (adapter.clickListener != null)
            adapter.clickListener.onItemClick(user);
    }
}
