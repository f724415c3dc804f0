/*
 * Binds each Word of an Analysis to one item_word row, showing its text and weight and dimming and
 * striking through disabled words. A row click goes to WordClickListener, which flips the Word's
 * enabled flag in place and asks this adapter to rebind that position. The words array read on
 * every call is the shared state, so its length must not change without notifying the adapter.
 */
package com.jaltevel.vkmetrics.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.model.Analysis;
import com.jaltevel.vkmetrics.model.Word;

public class WordAdapter extends RecyclerView.Adapter<WordViewHolder> {

    /**
     * Holds a reference, not a copy, so flags toggled through this list are the same ones
     * toWeightedWords later reads.
     */
    private final Analysis analysis;

    public WordAdapter(Analysis analysis) {
        this.analysis = analysis;
    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_word, parent, false);
        return new WordViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(WordViewHolder holder, int position) {
        Word word = analysis.getWords()[position];

        holder.wordView.setText(word.getText());
        holder.weightView.setText(String.valueOf(word.getWeight()));

        // Disabled words are dimmed and struck through
        if (!word.isEnabled()) {
            holder.wordView.setAlpha(0.5f);
            holder.wordView.setPaintFlags(holder.wordView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Both branches set alpha and flags because holders are recycled and may still carry a
            // disabled row's styling; masking with ~STRIKE_THRU_TEXT_FLAG clears only that bit and
            // keeps the others.
            holder.wordView.setAlpha(1.0f);
            holder.wordView.setPaintFlags(holder.wordView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // A fresh listener is attached on each bind, capturing this row's Word and position.
        holder.itemView.setOnClickListener(new WordClickListener(this, word, position));
    }

    @Override
    public int getItemCount() {
        return analysis.getWords().length;
    }
}
