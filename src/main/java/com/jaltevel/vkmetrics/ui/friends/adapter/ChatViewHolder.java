/*
 * Keeps one inflated item_vk_user row with its name TextView and avatar ImageView, looked up once
 * here so ChatAdapter can fill them on every bind; a view with either id of another type fails the
 * cast.
 */
package com.jaltevel.vkmetrics.ui.friends.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltevel.vkmetrics.R;

public class ChatViewHolder extends RecyclerView.ViewHolder {

    final ChatAdapter adapter;

    final TextView nameView;
    final  ImageView avatarView;

    public ChatViewHolder(ChatAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        nameView = (TextView) view.findViewById(R.id.name);
        avatarView = (ImageView) view.findViewById(R.id.avatar);
    }
}
