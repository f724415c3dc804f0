/*
 * Click listener for one contact row: it keeps the adapter and that row's User, and on a tap
 * passes the User to the adapter's current clickListener, or does nothing if none is set.
 */
package com.jaltevel.vkmetrics.ui.friends.adapter;

import android.view.View;

import com.jaltevel.vkmetrics.model.User;

class ContactClickHandler implements View.OnClickListener {
    final ContactAdapter adapter;
    final User user;

    ContactClickHandler(ContactAdapter adapter, User user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null)
            adapter.clickListener.onContactClick(user);
    }
}
