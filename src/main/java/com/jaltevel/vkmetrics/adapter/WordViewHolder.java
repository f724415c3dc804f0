/*
 * Caches the word and weight TextViews of one inflated item_word row so binding needs no repeated
 * findViewById lookups; it also keeps the owning adapter.
 */
package com.jaltevel.vkmetrics.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaltevel.vkmetrics.R;

public class WordViewHolder extends RecyclerView.ViewHolder {

    final WordAdapter adapter;
    final TextView wordView;
    final TextView weightView;

    public WordViewHolder(WordAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        wordView = (TextView) itemView.findViewById(R.id.word);
        weightView = (TextView) itemView.findViewById(R.id.weight);
    }
}
