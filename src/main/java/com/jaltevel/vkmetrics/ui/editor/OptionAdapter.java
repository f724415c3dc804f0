/*
 * Supplies a list widget with one row per option of a single Section, each row showing only that
 * option's icon image. Rows are read from the Section's option list on every call, so options
 * added to it show up once the list is refreshed.
 */
package com.jaltevel.vkmetrics.ui.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jaltevel.vkmetrics.R;

public class OptionAdapter extends BaseAdapter {
    private final Context context;
    private final Section section;

    public OptionAdapter(Context context, Section section) {
        this.context = context;
        this.section = section;
    }

    @Override
    public int getCount() {
        return section.getOptions().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reuses a recycled row when one is offered and inflates a new one only when none is.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_editor_option, parent, false);
        }

        ImageView option = (ImageView) convertView.findViewById(R.id.param_image);
        // Position indexes the Section's options directly, and getCount keeps it within the list
        // size.
        OptionItem optionItem = section.getOptions().get(position);
        option.setImageResource(optionItem.getIconResId());

        return convertView;
    }
}
