package com.jaltevel.vkmetrics.ui;

import com.jaltevel.vkmetrics.model.User;
import com.jaltevel.vkmetrics.ui.filter.FilterType;
import com.jaltevel.vkmetrics.ui.friends.UserPickListener;

class CustomStatUserListener implements UserPickListener {

    final CustomStatActivity statActivity;
    final FilterType filterType;

    CustomStatUserListener(CustomStatActivity statActivity, FilterType filterType) {
        this.statActivity = statActivity;
        this.filterType = filterType;
    }

    @Override
    public void onUserSelected(User user) {
        // Refreshes only the row at filterType's ordinal, so FilterType order must match the
        // adapter's row order.
        statActivity.query.setUser(user);
        statActivity.adapter.notifyItemChanged(filterType.ordinal());
    }
}
