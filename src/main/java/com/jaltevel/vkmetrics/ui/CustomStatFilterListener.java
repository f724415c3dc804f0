package com.jaltevel.vkmetrics.ui;

import com.jaltevel.vkmetrics.model.User;
import com.jaltevel.vkmetrics.ui.FilterType;
import com.jaltevel.vkmetrics.ui.UserSelectListener2;

class CustomStatFilterListener implements UserSelectListener2 {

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
