package com.jaltevel.vkmetrics.ui.friends.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.model.Chat;

import java.util.List;

/**
 * Binds Chat items to item_vk_user rows and forwards row clicks to the listener set here.
 */
public class UserAdapter extends RecyclerView.Adapter<UserViewHolder> {

    private List<Chat> items;

    /**
     * Package-private so click handlers read it at click time; null means clicks do nothing.
     */
    UserClickListener clickListener;

    /**
     * Stores the list as given, not copied; binding and item count read it directly.
     */
    public UserAdapter(List<Chat> items) {
        super();
        this.items = items;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vk_user, parent, false);

        return new UserViewHolder(this, view);
    }

    public void setClickListener(UserClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, int position) {
        final Chat user = items.get(position);
        holder.nameView.setText(user.getTitle());
        // Resets to the placeholder first so a recycled holder does not keep the previous row's
        // image.
        holder.avatarView.setImageResource(R.drawable.placeholder);
        String path = user.photoUrl;
        ImageLoader.getInstance().displayImage(path, holder.avatarView);
        // A new handler on every bind ties the click to this row's current Chat, not a recycled
        // one.
        holder.itemView.setOnClickListener(new UserClickHandler(this, user));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
