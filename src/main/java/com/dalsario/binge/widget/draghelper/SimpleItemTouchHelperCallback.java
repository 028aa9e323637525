/*
 * Connects RecyclerView's ItemTouchHelper to an ItemTouchHelperAdapter and to the row view
 * holders. A long press starts a drag that moves rows up or down. Moves and dismissals are passed
 * to the adapter as adapter positions. The start and end of a selection are passed to the view
 * holder. Every view holder must implement ItemTouchHelperViewHolder, because the casts below
 * assume it.
 */
package com.dalsario.binge.widget.draghelper;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter adapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Dragging is allowed up and down. The swipe flag set is 0, so no swipe direction is
        // granted.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Both positions are the rows' current adapter positions. Returning true tells
        // ItemTouchHelper that the move was applied.
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // Dismisses the row at its current adapter position. The direction argument is ignored.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    // Fades the item out as it is swiped horizontally
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with swipe distance. On a 400 px wide row, dX = -100 gives 1 -
            // 100/400 = 0.75, and a full-width swipe gives 0.
            float itemView = viewHolder.itemView.getWidth();
            float alpha = 1.0f - Math.abs(dX) / (float) itemView;
            viewHolder.itemView.setAlpha(alpha);
            // The translation is set here because the super call is skipped while swiping.
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // Drag and other states keep ItemTouchHelper's default drawing.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // In the IDLE state nothing is selected and the view holder may be null, so the cast runs
        // only while a drag or swipe is active.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Super clears ItemTouchHelper's own view changes first. The holder is then told the
        // interaction ended, which pairs with onItemSelected.
        super.clearView(recyclerView, viewHolder);
        ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
        itemViewHolder.onItemClear();
    }
}
