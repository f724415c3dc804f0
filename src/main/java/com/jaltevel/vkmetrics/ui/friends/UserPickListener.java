/*
 * Callback that receives the User picked, through onUserSelected.
 */
package com.jaltevel.vkmetrics.ui.friends;

import com.jaltevel.vkmetrics.model.User;

public interface UserPickListener {
    void onUserSelected(User user);
}
