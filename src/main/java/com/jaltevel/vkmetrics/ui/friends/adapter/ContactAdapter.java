/*
 * Shows a list of User objects in a RecyclerView, one item_vk_user row per user with full name and
 * avatar. onBindViewHolder fills a ContactViewHolder from the list and attaches a
 * ContactClickHandler, which forwards taps to the listener held in clickListener.
 */
package com.jaltevel.vkmetrics.ui.friends.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.model.User;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactViewHolder> {

    /**
     * Kept by reference, not copied, so after changing this list the caller must notify the
     * adapter for RecyclerView to re-read getItemCount and rebind rows.
     */
    private List<User> items;

    /**
     * Package-private so ContactClickHandler reads it at tap time; a listener set after binding
     * still applies, and null makes taps do nothing.
     */
    ContactClickListener clickListener;

    public ContactAdapter(List<User> items) {
        super();
        this.items = items;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vk_user, parent, false);

        return new ContactViewHolder(this, view);
    }

    public void setClickListener(ContactClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, int position) {
        final User user = items.get(position);
        holder.nameView.setText(user.getFullName());
        // A recycled holder's ImageView is reset to the placeholder before displayImage is asked
        // for this user's photoUrl, so this method leaves no earlier row's picture in place.
        holder.avatarView.setImageResource(R.drawable.placeholder);
        ImageLoader.getInstance().displayImage(user.photoUrl, holder.avatarView);
        holder.itemView.setOnClickListener(new ContactClickHandler(this, user));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
