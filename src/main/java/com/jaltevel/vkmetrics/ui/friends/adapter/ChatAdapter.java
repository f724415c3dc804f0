/*
 * Shows a list of Chat objects in a RecyclerView, one item_vk_user row per chat with its title and
 * avatar. onBindViewHolder fills a ChatViewHolder from the list and attaches a ChatClickHandler,
 * which forwards taps to the listener held in clickListener.
 */
package com.jaltevel.vkmetrics.ui.friends.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.model.Chat;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatViewHolder> {

    /**
     * Kept by reference, not copied, so after changing this list the caller must notify the
     * adapter for RecyclerView to re-read getItemCount and rebind rows.
     */
    private List<Chat> items;

    /**
     * Package-private so ChatClickHandler reads it at tap time; a listener set after binding still
     * applies, and null makes taps do nothing.
     */
    ChatClickListener clickListener;

    public ChatAdapter(List<Chat> items) {
        super();
        this.items = items;
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vk_user, parent, false);

        return new ChatViewHolder(this, view);
    }

    public void setClickListener(ChatClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ChatViewHolder holder, int position) {
        final Chat chat = items.get(position);
        holder.nameView.setText(chat.getTitle());
        // A recycled holder's ImageView is reset to the placeholder before displayImage is asked
        // for this chat's photoUrl, so this method leaves no earlier row's picture in place.
        holder.avatarView.setImageResource(R.drawable.placeholder);
        ImageLoader.getInstance().displayImage(chat.photoUrl, holder.avatarView);
        holder.itemView.setOnClickListener(new ChatClickHandler(this, chat));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
