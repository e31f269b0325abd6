package com.obverex.infinytrade.view;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a non thread-safe append-only queue,
 * using internal nested array for locality. It grows
 * as needed and does not shrink.
 * <p>
 * E.g. <br>
 * s = segment size <br>
 * {[a1 , a2 , a3 ...],[b1, b2, b3...]} <br>
 */
public class UnrolledQueue
{
    /**
     * 分割点
     */
    public final int mSegmentSize;

    /**
     * Never reset, so a queue only counts as empty before its first add.
     */
    public volatile int mSize;
    public Object[] mTail;
    public Object[] mHead;
    public int mTailIndex;

    public UnrolledQueue(int segmentSize)
    {
        mSegmentSize = segmentSize;
    }

    /**
     * Appends an element to the queue
     */
    public void add(Object o)
    {
        // If the queue is empty, create and use a segment
        if (mSize == 0)
        {
            // Every segment has one extra slot, at index mSegmentSize, that links to the next
            // segment.
            mTail = mHead = new Object[mSegmentSize + 1];
            mTail[0] = o;
            mTailIndex = 1;
            mSize = 1;
            return;
        }

		/*
         * 如果segment填满了,创建一个新的segment,
		 * 并在原tail segment的最后一位(index为s)指向它
         */
        if (mTailIndex == mSegmentSize)
        {
            // With segment size 2, adding a, b, c gives [a, b, ->[c, _, null]].
            Object[] newSegment = new Object[mSegmentSize + 1];
            newSegment[0] = o;

            // Connect the trailer of the previous segment
            mTail[mSegmentSize] = newSegment;

            // Update the tail state
            mTail = newSegment;
            mTailIndex = 1;
            mSize++;
            return;
        }

        // Add the object and update state
        mTail[mTailIndex] = o;
        mTailIndex++;
        mSize++;
    }

    public Object[] getHead()
    {
        return mHead;
    }

    /**
     * Returns the size of the queue
     */
    public int size()
    {
        return mSize;
    }

    /**
     * Lists all elements in insertion order.
     */
    @Override
    public String toString()
    {
        int segmentSize = mSegmentSize;
        int uSize = mSize;
        List<Object> result = new ArrayList<Object>(uSize + 1);
        Object[] seg = getHead();
        // Follows the link in each segment's last slot after mSegmentSize elements.
        for (int i = 0, j = 0; j < uSize; ++j)
        {
            result.add(seg[i]);
            if (++i == segmentSize)
            {
                seg = (Object[]) seg[segmentSize];
                i = 0;
            }
        }
        return result.toString();
    }
}
