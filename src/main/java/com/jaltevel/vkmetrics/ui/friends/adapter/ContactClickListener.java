/*
 * Callback that ContactClickHandler calls with the User of a tapped row.
 */
package com.jaltevel.vkmetrics.ui.friends.adapter;

import com.jaltevel.vkmetrics.model.User;

public interface ContactClickListener {
    void onContactClick(User user);
}
