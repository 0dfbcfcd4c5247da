/*
 * Wraps any ListAdapter in MenuAdapter and rebuilds rows to open or close a menu. At most one row
 * is open, tracked by openPosition. onTouchEvent judges a swipe only on finger-up, from the
 * distance since finger-down. openMenu stores the position and asks the adapter to redraw, and
 * getView then adds buttons made from a fresh SwipeMenu to that row alone. A button tap closes the
 * menu before reporting the row, menu and button index.
 */
package com.example.bjeverboxtest.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView whose rows reveal a menu of buttons (made by the SwipeMenuCreator) when swiped to the
 * left; swiping right or tapping a button closes it again. A button tap is reported as
 * onMenuItemClick(row position, menu, button index).
 */
public class SwipeMenuListView extends ListView {

    /**
     * In raw pixels, not dp. It is both the horizontal distance a swipe needs and the vertical
     * drift it may have.
     */
    private static final int SWIPE_DISTANCE = 60;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private MenuAdapter menuAdapter;
    /**
     * Data position of the open row, or -1; getView compares it with the adapter position it is
     * drawing.
     */
    private int openPosition = -1;
    private float downX;
    private float downY;
    /**
     * Header rows give a negative value, and so does a touch off any row, since pointToPosition
     * returns -1. With one header, a touch on the first data row gives 1 - 1 = 0.
     */
    private int downPosition;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Setting null clears the wrapper, so openMenu then only stores the position.
        menuAdapter = adapter == null ? null : new MenuAdapter(adapter);
        super.setAdapter(menuAdapter);
    }

    /** Opens the menu of the row at this position (a data position, without headers); -1 closes it. */
    public void openMenu(int position) {
        openPosition = position;
        if (menuAdapter != null) {
            // A full redraw is how buttons appear and disappear, since getView builds every row
            // anew.
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downPosition = pointToPosition((int) downX, (int) downY) - getHeaderViewsCount();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(ev.getY() - downY) < SWIPE_DISTANCE) {
            float dx = ev.getX() - downX;
            if (dx < -SWIPE_DISTANCE && downPosition >= 0 && menuCreator != null) {
                // Cancels ListView's own handling of this gesture, so the swipe does not also end
                // as a row click.
                cancelTouch(ev);
                openMenu(downPosition);
                return true;
            }
            // A right swipe on any row closes the open menu, not just on the open row.
            if (dx > SWIPE_DISTANCE && openPosition >= 0) {
                cancelTouch(ev);
                openMenu(-1);
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void cancelTouch(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        // Sent to ListView's handling directly; the copy from obtain is recycled after use.
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    /** Puts each row of the given adapter beside its menu buttons. */
    private class MenuAdapter extends BaseAdapter {

        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
            // Passes the inner adapter's changes on, so the list redraws when its data changes.
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is built on every call and convertView is ignored. The inner adapter also
            // receives null, so none of its views are reused.
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            View content = inner.getView(position, null, row);
            // Width 0 with weight 1 lets the content take whatever width the buttons leave.
            row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (menuCreator == null || position != openPosition) {
                return row;
            }
            final SwipeMenu menu = new SwipeMenu(getContext());
            // The creator runs each time the open row is drawn, so the menu and its items are new
            // objects on every redraw.
            menuCreator.create(menu);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                button.setTextColor(item.getTitleColor());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                if (item.getBackground() != 0) {
                    button.setBackgroundResource(item.getBackground());
                }
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The menu closes before the listener hears of the tap; the listener's
                        // boolean result is not used.
                        openMenu(-1);
                        if (onMenuItemClickListener != null) {
                            onMenuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                    }
                });
                // MATCH_PARENT height makes each button as tall as the row's content.
                row.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return row;
        }
    }
}
