package com.obverex.infinytrade.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * An UpdateCallback implementation that can batch notify events dispatched to the
 * adapter. This class can be useful if you want to do multiple operations while
 * keeping the resulting number of events to minimum.
 *
 * For example, when you are removing 0th and 1st items from a list, typical Adapter notifications
 * would be:
 * <code>
 *     1) onRemoved(0, 1)
 *     // after above, previous 1st item is now 0th.
 *     2) onRemoved(0, 1)
 * </code>
 *
 * These calls can be batched by wrapping the Adapter with this Callback.
 *
 * <pre>
 *     mBatchingCallback = new BatchingUpdateCallback(mAdapter);
 *     mBatchingCallback.onRemoved(0, 1);
 *     mBatchingCallback.onRemoved(0, 1);
 *     // don't forget to dispatch the pending update.
 *     mBatchingCallback.dispatchPending();
 * </pre>
 *
 * After above, you will receive 1 onRemoved event with (0, 2) parameters. This information
 * is sufficient to keep your adapter in sync with the list.
 */
public class BatchingUpdateCallback implements ListUpdateCallback {

    /**
     * Signals that no operations have been batched yet.
     */
    public static final int STATE_NONE = 0;

    /**
     * Signals that the last batched update was onInserted operation.
     */
    public static final int STATE_INSERT = 1;

    /**
     * Signals that the last batched update was onRemoved operation.
     */
    public static final int STATE_REMOVE = 2;

    /**
     * Signals that the last batched update was onChanged operation.
     */
    public static final int STATE_CHANGE = 3;

    /**
     * Receives only the merged events; nothing reaches it until a batch is flushed by
     * dispatchPending or by a call that cannot be merged.
     */
    public final ListUpdateCallback mWrapped;

    /**
     * We start with {@link #STATE_NONE} and user calls one of the on** methods, we set this to
     * correspond to that method. If at any later point, we receive a different on** method, we
     * dispatch current update and start batching that new type. This ensures that the wrapped
     * callback receives batches that have same type.
     */
    public int mLastEventType = STATE_NONE;

    /**
     * Holds the position which is interpreted differently depending on the mLastEventType.
     * For instance, if last event type is STATE_INSERT, mLastEventPosition is the pos where the
     * first item was added to the list.
     * This position is -1 initially.
     */
    public int mLastEventPosition = -1;

    /**
     * Similar to {@link #mLastEventPosition} but holds the size of the last event.
     * This size is -1 initially.
     */
    public int mLastEventCount = -1;

    /**
     * Meaningful only for STATE_CHANGE batches; merging compares it by reference, not with equals.
     */
    public Object mLastEventPayload = null;

    public BatchingUpdateCallback(@NonNull ListUpdateCallback wrapped) {
        mWrapped = wrapped;
    }

    /**
     * BatchingUpdateCallback holds onto the last event to see if it can be merged with the
     * incoming update. If you want to dispatch the pending update to the wrapped
     * UpdateCallback, call this method.
     */
    public void dispatchPending() {
        // Position and count stay stale after a flush, so mLastEventType alone decides whether
        // they describe a pending batch.
        switch (mLastEventType) {
            case STATE_NONE:
                return; // nop
            case STATE_INSERT:
                mWrapped.onInserted(mLastEventPosition, mLastEventCount);
                break;
            case STATE_REMOVE:
                mWrapped.onRemoved(mLastEventPosition, mLastEventCount);
                break;
            case STATE_CHANGE:
                mWrapped.onChanged(mLastEventPosition, mLastEventCount, mLastEventPayload);
                break;
        }
        // Cleared so a flushed change batch no longer holds its payload.
        mLastEventPayload = null;
        mLastEventType = STATE_NONE;
    }

    @Override
    public void onInserted(int position, int count) {
        // Merges when the new insert starts inside the pending range or right after it. Example:
        // pending (5, 3) covers 5..7, and insert (8, 2) gives (5, 5).
        if (mLastEventType == STATE_INSERT && position >= mLastEventPosition
                && position <= mLastEventPosition + mLastEventCount) {
            mLastEventCount += count;
            mLastEventPosition = Math.min(position, mLastEventPosition);
            return;
        }
        // An insert that cannot be merged first flushes the pending batch, whatever its type.
        dispatchPending();
        mLastEventPosition = position;
        mLastEventCount = count;
        mLastEventType = STATE_INSERT;
    }

    @Override
    public void onRemoved(int position, int count) {
        // Merges when the pending removal's start lies within the new range, because earlier
        // removals have already shifted later items down. Example: pending (5, 2), then remove (3,
        // 2), gives (3, 4).
        if (mLastEventType == STATE_REMOVE && mLastEventPosition >= position
                && mLastEventPosition <= position + count) {
            mLastEventCount += count;
            mLastEventPosition = position;
            return;
        }
        dispatchPending();
        mLastEventPosition = position;
        mLastEventCount = count;
        mLastEventType = STATE_REMOVE;
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // Moves don't batch
        dispatchPending();
        // The pending batch is flushed first so the wrapped callback sees the move after it, in
        // call order.
        mWrapped.onMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        // Merges when the ranges overlap or touch and the payload is the same object. Example:
        // pending (2, 3) covers 2..4, and change (4, 3) gives start 2, end max(5, 7) = 7, count 5.
        if (mLastEventType == STATE_CHANGE && !(position > mLastEventPosition + mLastEventCount
                || position + count < mLastEventPosition || mLastEventPayload != payload)) {
            // take potential overlap into account
            int previousEnd = mLastEventPosition + mLastEventCount;
            mLastEventPosition = Math.min(position, mLastEventPosition);
            mLastEventCount = Math.max(previousEnd, position + count) - mLastEventPosition;
            return;
        }
        dispatchPending();
        mLastEventPosition = position;
        mLastEventCount = count;
        mLastEventPayload = payload;
        mLastEventType = STATE_CHANGE;
    }
}
