/*
 * On click, flips the captured Word's enabled flag and calls notifyItemChanged so the adapter
 * rebinds that one row with the new styling.
 */
package com.jaltevel.vkmetrics.adapter;

import android.view.View;

import com.jaltevel.vkmetrics.model.Word;

class WordClickListener implements View.OnClickListener {
    final WordAdapter adapter;
    final Word word;
    final int position;

    WordClickListener(WordAdapter adapter, Word word, int position) {
        this.adapter = adapter;
        this.word = word;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        word.setEnabled(!word.isEnabled());
        adapter.notifyItemChanged(position);
    }
}
