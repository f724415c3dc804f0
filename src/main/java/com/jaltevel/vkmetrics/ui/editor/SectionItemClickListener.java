package com.jaltevel.vkmetrics.ui.editor;

import android.view.View;

import com.jaltevel.vkmetrics.image.Prefs;
import com.jaltevel.vkmetrics.image.PurchaseUtils;
import com.jaltevel.vkmetrics.ui.BaseActivity;

import it.sephiroth.android.library.widget.AdapterView;

/**
 * Applies a tapped option only when Prefs.isTimestampEnabled allows it. Otherwise it restores the
 * earlier check and opens the purchase dialog.
 */
class SectionItemClickListener implements AdapterView.OnItemClickListener {
    final SectionFragment fragment;
    /**
     * Index checked when this listener was built.
     */
    final int previousPosition;

    SectionItemClickListener(SectionFragment fragment, int previousPosition) {
        this.fragment = fragment;
        this.previousPosition = previousPosition;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (Prefs.isTimestampEnabled(fragment.getActivity())) {
            fragment.listView.setItemChecked(position, true);
            fragment.listener.onOptionChanged(fragment.section.getType(), position);
            // Refresh the rows so the new check state is drawn.
            fragment.optionAdapter.notifyDataSetChanged();
        } else {
            // Restore the previous choice and offer the purchase instead
            fragment.listView.setItemChecked(previousPosition, true);
            fragment.optionAdapter.notifyDataSetChanged();

            // The host activity must be a BaseActivity, or this cast throws.
            PurchaseUtils.showPurchaseDialog((BaseActivity) fragment.getActivity());
        }
    }
}
