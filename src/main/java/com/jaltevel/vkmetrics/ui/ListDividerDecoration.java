/*
 * Draws the theme's list divider between RecyclerView rows for a vertical or horizontal
 * LinearLayoutManager. getItemOffsets reserves one divider thickness before every item except
 * adapter position 0. onDrawOver then paints the divider near the top or left edge of each
 * attached child, so the two methods must agree on which items get a divider. Any other layout
 * manager makes both methods throw IllegalStateException.
 */
package com.jaltevel.vkmetrics.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {
	private Drawable divider;
	private boolean showFirstDivider = false;
	private boolean showLastDivider = false;

	/**
	 * Reads android:listDivider from the given attributes and theme. If none is defined, divider
	 * stays null and both callbacks add nothing.
	 */
	public ListDividerDecoration(Context context, AttributeSet attrs) {
		final TypedArray array = context.obtainStyledAttributes(attrs, new int[]{
				android.R.attr.listDivider
		});
		divider = array.getDrawable(0);
		array.recycle();
	}

	/**
	 * Called on every offset and draw pass, so changing the layout manager type later fails on the
	 * next layout.
	 */
	private int getListOrientation(RecyclerView parent) {
		if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
			throw new IllegalStateException(
					"DividerItemDecoration can only be used with a LinearLayoutManager");
		}
		LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
		return linearLayoutManager.getOrientation();
	}

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (divider == null) {
            return;
        }
        // Position 0 gets no space. A view with no adapter position also reports below 1 and is
        // skipped.
        if (parent.getChildPosition(view) < 1) {
            return;
        }

		if (getListOrientation(parent) == LinearLayoutManager.VERTICAL) {
            // Only the leading edge gets space, equal to the divider's intrinsic thickness: a
            // divider 2 pixels high pushes each row after the first down by 2 pixels.
            outRect.top = divider.getIntrinsicHeight();
        } else {
            outRect.left = divider.getIntrinsicWidth();
        }
    }

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int left = 0, right = 0, top = 0, bottom = 0, size;

		if (divider == null) {
			super.onDrawOver(c, parent, state);
			return;
		}

		int orientation = getListOrientation(parent);
		int childCount = parent.getChildCount();
		// A vertical list stretches the divider across the padded width, and a horizontal list
		// across the padded height.
		if (orientation == LinearLayoutManager.VERTICAL) {
			size = divider.getIntrinsicHeight();
			left = parent.getPaddingLeft();
			right = parent.getWidth() - parent.getPaddingRight();
		} else { //horizontal
			size = divider.getIntrinsicWidth();
			top = parent.getPaddingTop();
			bottom = parent.getHeight() - parent.getPaddingBottom();
		}

		// These are indexes of attached child views. Index 0 is skipped only when it holds adapter
		// position 0, the one item that getItemOffsets gives no space.
		int startPos = showFirstDivider
				|| (childCount > 0 && parent.getChildPosition(parent.getChildAt(0)) > 0) ? 0 : 1;

		for (int i = startPos; i < childCount; i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

			if (orientation == LinearLayoutManager.VERTICAL) {
				// With child top 100, topMargin 4 and size 2, the divider spans top 96 to bottom
				// 98. The horizontal case works the same way with left and leftMargin.
				top = child.getTop() - params.topMargin;
				bottom = top + size;
			} else { //horizontal
				left = child.getLeft() - params.leftMargin;
				right = left + size;
			}
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}

		if(!showLastDivider) {
			return;
		}

		// show last divider
		if (childCount > 0) {
			// The trailing divider starts right after the last attached child's bottom or right
			// margin edge and is size pixels thick.
			View child = parent.getChildAt(childCount - 1);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			if (orientation == LinearLayoutManager.VERTICAL) {
				top = child.getBottom() + params.bottomMargin;
				bottom = top + size;
			} else { //horizontal
				left = child.getRight() + params.rightMargin;
				right = left + size;
			}
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}
}
