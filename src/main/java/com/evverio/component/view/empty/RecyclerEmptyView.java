/*
 * Fits EmptyView to a RecyclerView: hasContent reads the adapter's item count, and an adapter
 * observer re-runs show whenever items are inserted, removed or reset. EmptyView.show already
 * hides the no-data and failure cover while hasContent is true; the observer also drops a loading
 * cover once items exist.
 */
package com.evverio.component.view.empty;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * EmptyView over a RecyclerView: the no-data and failure cover shows only while the adapter (set
 * before create()) has no items, and items arriving hide any cover, loading included.
 */
public class RecyclerEmptyView extends EmptyView {

    private final RecyclerView recyclerView;

    private RecyclerEmptyView(Context context, RecyclerView recyclerView, String emptyTip, View.OnClickListener onFailureClickListener) {
        // A null loading tip keeps EmptyView's default text, and emptyTip becomes the no-data tip.
        super(context, recyclerView, null, emptyTip, onFailureClickListener);
        this.recyclerView = recyclerView;
        // Without an adapter no observer is registered, so item changes never update the cover on
        // their own.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // After showNoData on an empty list, inserting 3 items reaches here and hides
                    // the cover; removing them all later leaves state HIDDEN, so the cover stays
                    // hidden until a state is shown again.
                    if (hasContent()) {
                        show(HIDDEN);
                    } else if (state != HIDDEN) {
                        show(state);
                    }
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // Item changes and moves keep the count, so they keep the observer's empty
                    // default handlers.
                    onChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    onChanged();
                }
            });
        }
    }

    @Override
    boolean hasContent() {
        // A missing adapter counts as no items.
        return recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0;
    }

    public static class Builder {

        private final Context context;
        private final RecyclerView recyclerView;
        private String emptyTip;
        private View.OnClickListener onFailureClickListener;

        public Builder(Context context, RecyclerView recyclerView) {
            this.context = context;
            this.recyclerView = recyclerView;
        }

        public Builder setEmptyTip(String emptyTip) {
            this.emptyTip = emptyTip;
            return this;
        }

        public Builder setOnFailureClickListener(View.OnClickListener onFailureClickListener) {
            this.onFailureClickListener = onFailureClickListener;
            return this;
        }

        public RecyclerEmptyView create() {
            return new RecyclerEmptyView(context, recyclerView, emptyTip, onFailureClickListener);
        }
    }
}
