// Stand-in for the horizontal list library's list view, written from this app's calls: a plain
// horizontal scrolling row of the adapter's views, with single choice.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows every view of its adapter in one horizontal row, refilled whenever the adapter's data
 * changes. Apart from CHOICE_MODE_NONE every choice mode acts as single choice: at most one
 * position is checked, and its child is activated and fully opaque while the others are dimmed.
 * A tap on a child checks it (unless the mode is NONE) and is then reported to the
 * OnItemClickListener with its position and the adapter's item id.
 */
public class HListView extends AdapterView<ListAdapter> {

    /** Alpha of the children that are not checked, while one is. */
    private static final float UNCHECKED_ALPHA = 0.4f;

    private final LinearLayout row;
    private final DataSetObserver observer = new AdapterObserver();
    private final View.OnClickListener childClickListener = new ChildClickListener();
    private ListAdapter adapter;
    private int choiceMode = AbsListView.CHOICE_MODE_NONE;
    private int checkedPosition = AbsListView.INVALID_POSITION;

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);

        HorizontalScrollView scroller = new HorizontalScrollView(context);
        scroller.addView(row, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scroller, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Views of the old adapter are not offered to the new one.
        row.removeAllViews();
        fill();
    }

    public void setChoiceMode(int choiceMode) {
        this.choiceMode = choiceMode;
        if (choiceMode == AbsListView.CHOICE_MODE_NONE) {
            checkedPosition = AbsListView.INVALID_POSITION;
        }
        showChecked();
    }

    /**
     * Checks or unchecks position. Ignored in CHOICE_MODE_NONE. The position is kept, so it
     * applies to children made later too.
     */
    public void setItemChecked(int position, boolean value) {
        if (choiceMode == AbsListView.CHOICE_MODE_NONE) {
            return;
        }
        if (value) {
            checkedPosition = position;
        } else if (checkedPosition == position) {
            checkedPosition = AbsListView.INVALID_POSITION;
        }
        showChecked();
    }

    /** @return the checked position, or AbsListView.INVALID_POSITION (-1) when none is */
    public int getCheckedItemPosition() {
        return checkedPosition;
    }

    /** Checks the tapped position, unless the mode is NONE, then reports it to the listener. */
    @Override
    public boolean performItemClick(View view, int position, long id) {
        if (choiceMode != AbsListView.CHOICE_MODE_NONE) {
            setItemChecked(position, true);
        }
        return super.performItemClick(view, position, id);
    }

    /** Rebuilds the row from the adapter, offering the current children back for reuse. */
    private void fill() {
        List<View> old = new ArrayList<View>();
        for (int i = 0; i < row.getChildCount(); i++) {
            old.add(row.getChildAt(i));
        }
        row.removeAllViews();
        if (adapter == null) {
            return;
        }

        boolean reuse = adapter.getViewTypeCount() == 1;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View convertView = reuse && i < old.size() ? old.get(i) : null;
            View child = adapter.getView(i, convertView, row);
            child.setOnClickListener(childClickListener);
            row.addView(child);
        }
        showChecked();
    }

    /** Marks the checked child apart from the others. */
    private void showChecked() {
        int count = row.getChildCount();
        boolean anyChecked = checkedPosition >= 0 && checkedPosition < count;
        for (int i = 0; i < count; i++) {
            View child = row.getChildAt(i);
            boolean checked = anyChecked && i == checkedPosition;
            child.setActivated(checked);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            }
            child.setAlpha(!anyChecked || checked ? 1f : UNCHECKED_ALPHA);
        }
    }

    private final class AdapterObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    }

    private final class ChildClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int position = row.indexOfChild(v);
            if (position >= 0 && adapter != null && adapter.isEnabled(position)) {
                performItemClick(v, position, adapter.getItemId(position));
            }
        }
    }
}
