package com.jaltevel.vkmetrics.ui;

import com.jaltevel.vkmetrics.model.User;
import com.jaltevel.vkmetrics.ui.filter.FilterType;
import com.jaltevel.vkmetrics.ui.friends.UserPickListener;

class CustomStatFilterListener implements UserPickListener {

    final CustomStatActivity statActivity;
    final FilterType statType;

    CustomStatFilterListener(CustomStatActivity statActivity, FilterType statType) {
        this.statActivity = statActivity;
        this.statType = statType;
    }

    @Override
    public void onUserSelected(User user) {
        // Refreshes only the row at statType's ordinal, so FilterType order must match the
        // adapter's row order.
        statActivity.query.setUser(user);
        statActivity.adapter.notifyItemChanged(statType.ordinal());
    }
}
