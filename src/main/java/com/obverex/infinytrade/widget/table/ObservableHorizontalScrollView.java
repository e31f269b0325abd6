/*
 * A HorizontalScrollView that reports each scroll-position change to one optional ScrollListener
 * and can be locked against touch scrolling. The listener is set with setScrollViewListener and
 * removed with clearScrollListener. setNotCanSroll sets the flag that onTouchEvent reads.
 */
package com.obverex.infinytrade.widget.table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ObservableHorizontalScrollView extends HorizontalScrollView
{
	public ScrollListener scrollListener = null;
	public boolean scrollLocked;

	public ObservableHorizontalScrollView(Context context)
	{
		super(context);
	}

	public ObservableHorizontalScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

	}

	public ObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

	}

	public void clearScrollListener(){
		if (this.scrollListener!=null){
			this.scrollListener = null;
		}
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null)
		{
			// Receives the new offsets first and the previous offsets second, after the superclass
			// has updated its state.
			scrollListener.onScrolled(this, l, t, oldl, oldt);
		}

	}

	public void setScrollViewListener(ScrollListener scrollListener)
	{
		this.scrollListener = scrollListener;
	}

	/**
	 * 设置不能滚动
	 * @param notCanScroll true不能滑动
	 */
	public void setNotCanSroll(boolean notCanScroll ){
		this.scrollLocked = notCanScroll;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// While locked, every touch event is reported as handled without reaching the superclass,
		// so dragging does not move the content.
		if (scrollLocked) {
			return scrollLocked;
		} else {
			return super.onTouchEvent(ev);
		}

	}

	public interface ScrollListener
	{
		void onScrolled(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
	}

}
