/*
 * Lists the conversation filters as fixed rows, one per FilterType in declaration order, each with
 * a label and the current value from the Conversation model. Binding maps the row position to a
 * FilterType by ordinal and attaches new click and clear listeners that hold that position. Those
 * listeners read the adapter's listener field only when tapped, so setListener works whether it is
 * called before or after binding. An unset value shows placeholder text meaning "any".
 */
package com.jaltevel.vkmetrics.ui.filter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.model.Chat;
import com.jaltevel.vkmetrics.model.Conversation;
import com.jaltevel.vkmetrics.model.User;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FilterAdapter extends RecyclerView.Adapter<FilterViewHolder> {
    FilterListener listener;

    private Conversation model;
    /**
     * Formats dates as a two-digit day, an abbreviated month name and a four-digit year, in the
     * device's default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");

    public FilterAdapter(Conversation model) {
        this.model = model;
    }

    private void bindChatValue(FilterViewHolder holder, Chat chat) {
        if (chat != null) {
            holder.valueView.setText(chat.getTitle());
            ImageLoader.getInstance().displayImage(chat.photoUrl, holder.iconView);
        } else {
            holder.valueView.setText("Любая");
            // Clearing the drawable keeps a recycled row from showing a photo left over from an
            // earlier row.
            holder.iconView.setImageDrawable(null);
        }
    }

    private void bindProfileValue(FilterViewHolder holder, User user) {
        if (user != null) {
            holder.valueView.setText(user.getFullName());
            ImageLoader.getInstance().displayImage(user.photoUrl, holder.iconView);
        } else {
            holder.valueView.setText("Любой");
            holder.iconView.setImageDrawable(null);
        }
    }

    private void bindDateValue(FilterViewHolder holder, Date date) {
        // Date rows show the ic_time icon whether or not a date is set.
        holder.iconView.setImageResource(R.drawable.ic_time);

        if (date != null) {
            holder.valueView.setText(dateFormat.format(date));
        } else {
            holder.valueView.setText("Любой");
        }
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filter, parent, false);

        return new FilterViewHolder(this, v);
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        // Ordinal lookup: position 2 becomes USER_ID, so reordering the enum reorders the rows.
        FilterType filterType = FilterType.values()[position];

        switch (filterType) {
            case FROM_DATE:
                holder.nameView.setText("От даты");
                bindDateValue(holder, model.getStartDate());
                break;
            case TO_DATE:
                holder.nameView.setText("До даты");
                bindDateValue(holder, model.getEndDate());
                break;
            case USER_ID:
                holder.nameView.setText("Собеседник");
                bindProfileValue(holder, model.getUser());
                break;
            case CHAT_ID:
                holder.nameView.setText("Беседа");
                bindChatValue(holder, model.getChat());
                break;
            default:
                break;
        }

        // New listeners are made on each bind so they carry the row's current position.
        holder.itemView.setOnClickListener(new FilterClickListener(this, position));
        holder.clearView.setOnClickListener(new FilterClearListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Four rows, one for each FilterType.
        return FilterType.values().length;
    }
}
