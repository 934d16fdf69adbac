/*
 * Keeps a separate empty view in step with the adapter's item count. setAdapter moves one shared
 * data observer from the old adapter to the new one. That observer, setAdapter and setEmptyView
 * all recheck emptiness. Among data events, only full changes, inserts and removals trigger a
 * check.
 */
package com.selmerex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that shows an empty view while it has no adapter or no items. Only the empty view
 * is toggled; the list itself stays visible.
 */
public class EmptyRecyclerView extends RecyclerView {

    private View emptyView;

    /**
     * A single observer instance, so that it can be unregistered from the same adapter it was
     * registered on.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter is read before super.setAdapter replaces it, so the observer is detached
        // from it and that adapter stops updating this view.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // The check runs even with a null adapter, which shows the empty view.
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        // Without an empty view nothing happens. setEmptyView repeats the check once one is given.
        if (emptyView != null) {
            Adapter adapter = getAdapter();
            emptyView.setVisibility(adapter == null || adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
