/*
 * A vertical wheel picker that shows a run of consecutive non-negative integers, or substitute
 * strings, and lets the user drag or fling it, with indexes wrapping from one end of the range to
 * the other. Construction reads styled attributes, builds the values array and the slot array, and
 * measures a sample digit string. The first onMeasure then fixes the selector band, the fade
 * shaders, the row height and the slot positions. Touch moves and computeScroll both feed pixel
 * deltas into moveItems, which shifts the slots, recycles them across the ends and updates value
 * when a slot nears the centre. After the finger lifts and any fling ends, onDraw starts
 * snapToCenter to align the rows.
 */
package com.obverex.infinytrade.widget.datepicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.brivevan.app.R;
import androidx.core.view.MotionEventCompat;
import com.obverex.infinytrade.view.ValueTickListener;
import androidx.core.view.ViewConfigurationCompat;

//选择窗口整体
public class NumberPicker extends View{
	/**
	 * Defaults used when an attribute is absent; the spacing and text-size defaults are in dp and
	 * are multiplied by density where they are read.
	 */
	public static final int
	DEFAULT_FLING_DIVISOR = 8,
	DEFAULT_SPACING = 16,
	DEFAULT_VISIBLE_COUNT = 5,
	DEFAULT_TEXT_COLOR = Color.parseColor("#ffffff"),
	DEFAULT_UNIT_COLOR = Color.parseColor("#ffffff"),
	DEFAULT_BACKGROUND_COLOR = Color.rgb(255,255,255),
	DEFAULT_DIVIDER_COLOR = Color.parseColor("#648ac7");
	public static final float
	DEFAULT_TEXT_SIZE = 32f,
	DEFAULT_UNIT_TEXT_SIZE = 12f;

	/**
	 * rebuildValues keeps value within minValue..maxValue, and moveItems later sets it from
	 * values[selectedIndex].
	 */
	public int
			value,
			minValue,
			maxValue,
			visibleItemCount;
	
	public TextPaint
	//显示文本画笔
	valuePaint,
	//后缀文本画笔
	unitPaint;
	public int
	//间距、文字颜色、后缀颜色、背景颜色
	itemSpacing,
	textColor,
	unitColor,
	backgroundColor;
	public float
	//文字大小、后缀大小
	textSize,
	unitTextSize;
	//布局边界
	public Rect
	valueBounds,unitBounds;
	
	public Paint
	dividerPaint,//分割线画笔
    topFadePaint,
    bottomFadePaint;//顶尾渐淡画笔
    
	public String 
	//后缀文本
	unit,
	//替代数字显示的文本
	displayedValues[];
	
	/**
	 * selectedIndex is value - minValue, an index into values.
	 */
	public int
	//总宽高
	width,
	height,
	//值数组索引
	selectedIndex;
	//可选数值数组
	public int values[];
	/**
	 * computeScroll reads the fling scroller while it runs, then falls back to the snap scroller.
	 */
	public Scroller
	//停scr
	snapScroller,
	//拖scr
	flingScroller;
	//滑动速度跟踪
	public VelocityTracker velocityTracker;
	//最小滚速、最大滚速、触摸阈值、滚幅
	public int
	minFlingVelocity,
	maxFlingVelocity,
	touchSlop,
	scrollDelta;
	//最后Y轴位置、当前Y轴、
	public int
	lastScrollY,
	currentY;
	//滚动状态
	public int
	scrollState = OnScrollListener.STATE_IDLE,
	//当前触摸动作
	action = 3,
	itemHeight,
	upperBound,//高度界限
	lowerBound;
	//音效开关、是否拖动中
	public boolean
	playSounds = true,
	dragging;
	
	//密度
	public float density = getResources().getDisplayMetrics().density;
	//事件监听器
	public ValueTickListener tickListener;
	/**
	 * Receives old and new values, not indexes, from moveItems.
	 */
	public OnValueChangeListener valueChangeListener;
	/**
	 * Notified only when setScrollState sees a different state.
	 */
	public OnScrollListener scrollStateListener;
	//显示区域矩型
	public RectF selectorRect;
	//节点项结构
	public ItemSlot[] items;
	//构造器
	public NumberPicker(Context context) {
		this(context, null);
	}
	//构造器
	public NumberPicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	//构造器
	public NumberPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// density is already set here, because field initializers run after the super constructor
		// and before this body.
		readAttributes(context, attrs, defStyle);
		// readAttributes must come first, since initialize builds values and paints from the
		// fields it fills.
		initialize();
	}
	
	/**
	 * Reads colours, sizes, range, starting value, unit text and row count; value is not clamped
	 * here but later in rebuildValues.
	 */
	public final void readAttributes(Context context, AttributeSet attrs, int defStyle) {
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NumberPicker, defStyle ,0);
		textColor = array.getColor(R.styleable.NumberPicker_textColor, DEFAULT_TEXT_COLOR);
		textSize = array.getDimension(R.styleable.NumberPicker_textSize, density * DEFAULT_TEXT_SIZE);
		minValue = array.getInteger(R.styleable.NumberPicker_startNumber, 0);
		maxValue = array.getInteger(R.styleable.NumberPicker_endNumber, 0);
		value = array.getInteger(R.styleable.NumberPicker_currentNumber, 0);
		itemSpacing = (int) array.getDimension(R.styleable.NumberPicker_verticalSpacing, density * DEFAULT_SPACING);
		unit = array.getString(R.styleable.NumberPicker_flagText);
		unitColor = array.getColor(R.styleable.NumberPicker_flagTextColor, DEFAULT_UNIT_COLOR);
		unitTextSize = array.getDimension(R.styleable.NumberPicker_flagTextSize, density * DEFAULT_UNIT_TEXT_SIZE);
		backgroundColor = array.getColor(R.styleable.NumberPicker_backgroundColor, DEFAULT_BACKGROUND_COLOR);
		visibleItemCount = array.getInteger(R.styleable.NumberPicker_rowNumber, DEFAULT_VISIBLE_COUNT);
		array.recycle();
	}
	
	/**
	 * Order matters: paints must exist before updateTextBounds measures with them, and the
	 * scrollers are recreated on every call.
	 */
	public final void initialize() {
		rebuildValues();
		initPaints();
		initRects();
		updateTextBounds();

		ViewConfiguration vc = ViewConfiguration.get(getContext());
		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
		minFlingVelocity = vc.getScaledMinimumFlingVelocity();
		// The platform maximum fling speed is divided by DEFAULT_FLING_DIVISOR, so flings are
		// capped at one eighth of it.
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity() / DEFAULT_FLING_DIVISOR;

		flingScroller = new Scroller(getContext(), null);
		snapScroller = new Scroller(getContext(), new DecelerateInterpolator(2.5f));
	}

	
	public final void initPaints() {
		valuePaint = new TextPaint();
		valuePaint.setTextSize(textSize);
		valuePaint.setColor(textColor);
		valuePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		valuePaint.setTextAlign(Paint.Align.CENTER);

		unitPaint = new TextPaint();
		unitPaint.setTextSize(unitTextSize);
		unitPaint.setColor(unitColor);
		unitPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		unitPaint.setTextAlign(Paint.Align.LEFT);

		dividerPaint = new Paint();
		dividerPaint.setColor(DEFAULT_DIVIDER_COLOR);
		dividerPaint.setStyle(Paint.Style.STROKE);
		dividerPaint.setStrokeWidth(1);

		topFadePaint = new Paint();
		bottomFadePaint = new Paint();
	}
	
	public final void initRects() {
		valueBounds = new Rect();
		unitBounds = new Rect();
	}
	
	/**
	 * Needs a sized items array, a non-empty values array and itemHeight/upperBound from
	 * onMeasure. Slot i gets index selectedIndex - 3 + i at offset upperBound + i * itemHeight, so
	 * slot 3 sits at height / 2, on the selected value. Example: 10 values with selectedIndex 1
	 * gives slot 0 the index -2, wrapped to 8.
	 */
	public final void initItems() {
		for (int i = 0; i < items.length; i++) {
			// 首项从选中索引上方三行开始，索引循环取值
			ItemSlot item = new ItemSlot(selectedIndex - 3 + i, upperBound + itemHeight * i);
			// values always has at least one entry, so these loops end.
			while (item.index > values.length - 1) {
				item.index -= values.length;
			}
			while (item.index < 0) {
				item.index += values.length;
			}
			items[i] = item;
		}
	}
	
	/**
	 * Measures a string of zeros with as many digits as maxValue, for example "00" for 59, so
	 * every value shares one cell size. If unit is null, unitBounds stays empty and adds no width.
	 */
	public final void updateTextBounds() {
		int i = String.valueOf(maxValue).length();
		StringBuilder builder = new StringBuilder();
		for (int j = 0; j < i; j++) {
			builder.append("0");
		}

		String maxString = builder.toString();
		valuePaint.getTextBounds(maxString, 0, maxString.length(), valueBounds);
		if (unit != null) {
			unitPaint.getTextBounds(unit, 0, unit.length(), unitBounds);
		}
	}
	
	/**
	 * Rejects negative bounds, raises maxValue to minValue when the range is inverted, then clamps
	 * value. Example: min 1, max 12, value 20 gives value 12, twelve entries and selectedIndex 11.
	 */
	public final void rebuildValues() {
		if (minValue < 0 || maxValue < 0) {
			throw new IllegalArgumentException("number can not be negative");
		}
		
		if(minValue > maxValue){
			maxValue = minValue;
		}
		
		if(value<minValue){
			value=minValue;
		}
		
		if(value>maxValue){
			value=maxValue;
		}

		values = new int[maxValue - minValue + 1];
		for (int i = 0; i < values.length; i++) {
			values[i] = minValue + i;
		}
		
		selectedIndex = value - minValue;
		// The new array holds nulls, so initItems must run before the next draw or move.
		items = new ItemSlot[visibleItemCount + 4];
	}

	/**
	 * An EXACTLY spec is used as given; any other mode is sized from the text bounds alone.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		
		int desiredWidth;
		int desiredHeight;
		
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		
		if (widthMode == MeasureSpec.EXACTLY) {
			desiredWidth = widthSize;
		}else {
			// Width is the value cell plus the unit text plus a 6 px gap, inside the horizontal
			// padding.
			desiredWidth = getPaddingLeft() + valueBounds.width() + getPaddingRight()+ unitBounds.width() + 6;
		}
		
		if (heightMode == MeasureSpec.EXACTLY) {
			desiredHeight = heightSize;
		}else {
			// Height fits visibleItemCount text rows with itemSpacing between them. Example: rows
			// 30 px high, spacing 16, 5 rows gives 150 + 64 = 214 px plus padding.
			desiredHeight = getPaddingTop() + valueBounds.height() * visibleItemCount + itemSpacing * (visibleItemCount - 1) + getPaddingBottom();
		}
		
		width = desiredWidth;
		height = desiredHeight;
		setMeasuredDimension(width, height);
		
		// Runs only on the first measure; later measures keep the band, shaders and row geometry.
		if(selectorRect == null){
			selectorRect = new RectF();
			selectorRect.left = 0;
			selectorRect.right = width;
			// The band is one row high, centred. With height 214, text 30 and spacing 16, top is
			// 84 and bottom 130.
			selectorRect.top = (height - valueBounds.height() - itemSpacing) / 2;
			selectorRect.bottom = (height + valueBounds.height() + itemSpacing) / 2;
			
			float topBound = selectorRect.top;
			int bc = backgroundColor;
			// ANDing the background colour with these masks keeps its RGB and caps the alpha at
			// 0xdf, 0xcf and 0, so the fade becomes fully transparent at the selector edge.
			Shader gradient = new LinearGradient(0, 0, 0, topBound, new int[] { 0xdfffffff&bc, 0xcfffffff&bc, 0xffffff&bc }, null, Shader.TileMode.CLAMP);
			topBound = selectorRect.bottom;
			float bottomBound = height;
			Shader gradient2 = new LinearGradient(0, topBound, 0, bottomBound, new int[] { 0xffffff&bc, 0xcfffffff&bc, 0xdfffffff&bc }, null, Shader.TileMode.CLAMP);
			//渐变效果
			topFadePaint.setShader(gradient);
			bottomFadePaint.setShader(gradient2);
			
			// One row is text height plus spacing; the bounds lie three rows above and below the
			// centre.
			itemHeight = valueBounds.height() + itemSpacing;
			upperBound = height / 2 - itemHeight * 3;//设置上下界限
			lowerBound = height / 2 + itemHeight * 3;
			
			initItems();
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Text is drawn over the background and under the fades, which are drawn last.
		canvas.drawColor(backgroundColor);
		
		float rectTop = selectorRect.top;
		//中间的上横线
		canvas.drawLine(0, rectTop, width, rectTop, dividerPaint);
		rectTop = selectorRect.bottom;
		//中间的下横线
		canvas.drawLine(0, rectTop, width, rectTop, dividerPaint);
		
		if (unit != null) {//后缀
			// The unit starts half a value cell plus 3 px right of centre, with its baseline at
			// mid-height.
			canvas.drawText(unit, (width + valueBounds.width() + 6 ) / 2 , height / 2 , unitPaint);
		}
		
		for (int i = 0; i < items.length; i++) {
			int index = items[i].index;
			
			// Slots whose index is outside the values range are skipped.
			if(index < 0 || index > maxValue - minValue){
				continue;
			}
			//绘制数值
			canvas.drawText(displayedValues == null ? String.valueOf(values[index]) : displayedValues[index],
					width / 2, items[i].offset + valueBounds.height() / 2, valuePaint);
		}
		//绘制上下渐变
		canvas.drawRect(0, 0, width, selectorRect.top, topFadePaint);
		canvas.drawRect(0, selectorRect.bottom, width, height, bottomFadePaint);

		// action stays ACTION_UP after the lift, so every frame after the fling ends calls
		// snapToCenter, which starts a snap only when none is running.
		if (MotionEvent.ACTION_UP== action && flingScroller.isFinished()) {
			snapToCenter();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled picker returns false and leaves the event unconsumed.
		if (!isEnabled()) {
			return false;
		}

		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		action = MotionEventCompat.getActionMasked(event);
		if (action == MotionEvent.ACTION_DOWN) {
			// Keeps the parent from taking over the gesture once it starts here.
			getParent().requestDisallowInterceptTouchEvent(true);
			lastScrollY = (int) event.getY();

			// A new touch stops any fling or snap in progress.
			if (!flingScroller.isFinished() || !snapScroller.isFinished()) {
				flingScroller.forceFinished(true);
				snapScroller.forceFinished(true);
				setScrollState(OnScrollListener.STATE_IDLE);
			}
		}else if (MotionEvent.ACTION_MOVE == action) {
			currentY = (int) event.getY();
			scrollDelta = currentY - lastScrollY;

			// lastScrollY is not updated while under the slop, so small moves add up from the
			// touch-down point until they pass it.
			if (!dragging && Math.abs(scrollDelta) < touchSlop) {
				return false;
			}
			
			dragging = true;

			// Any per-event delta larger than touchSlop is shortened by it; smaller ones pass
			// unchanged. Example: slop 16 and delta 40 moves 24 px.
			if (scrollDelta > touchSlop) {
				scrollDelta -= touchSlop;
			}else if (scrollDelta < -touchSlop) {
				scrollDelta += touchSlop;
			}

			lastScrollY = currentY;
			moveItems(scrollDelta);
			setScrollState(OnScrollListener.STATE_DRAGGING);
			invalidate();
		}else if (MotionEvent.ACTION_UP== action) {
			dragging = false;
			// Velocity is in pixels per second, capped at maxFlingVelocity.
			velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
			int velocity = (int) velocityTracker.getYVelocity();
			
			if (Math.abs(velocity) > minFlingVelocity) {
				startFling(velocity);
				setScrollState(OnScrollListener.STATE_FLINGING);				
			}else {
				snapToCenter();
				invalidate();					
			}

			// The tracker is released on lift and obtained again at the next event.
			velocityTracker.recycle();
			velocityTracker = null;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		// While the fling scroller is finished and no drag is active, each frame reports IDLE.
		Scroller scroller = flingScroller;
		if (scroller.isFinished()) {
			if (!dragging) {
				setScrollState(OnScrollListener.STATE_IDLE);
			}
			scroller = snapScroller;
			
			if (scroller.isFinished()) {
				return;
			}
		}

		scroller.computeScrollOffset();
		currentY = scroller.getCurrY();

		// startFling and snapToCenter set lastScrollY to the scroller start, so this difference is
		// the movement since the last frame.
		scrollDelta = currentY - lastScrollY;
		
		moveItems(scrollDelta);
		invalidate();

		lastScrollY = currentY;
	}
	/**
	 * Travel is limited to textSize * 10 px. A downward fling runs from 0 toward that limit, an
	 * upward one from the limit toward 0. Zero velocity starts nothing.
	 */
	public final void startFling(int velocity) {
		if(velocity > 0){
			int cY=(int) (textSize * 10);
			lastScrollY = 0;
			flingScroller.fling(0, 0, 0, velocity, 0, 0, 0,cY);	
		}else if(velocity < 0){
			int cY=(int) (textSize * 10);
			lastScrollY=cY;
			flingScroller.fling(0,cY , 0, velocity, 0, 0,0,cY);
		}
		invalidate();
	}	
	/**
	 * Adds the delta to every slot, moves slots that pass a bound to the other end, and updates
	 * value when a slot comes near the centre.
	 */
	public final void moveItems(int deltaY) {
		for (int i = 0; i < items.length; i++) {
			items[i].offset += deltaY;
			// 移出上下界限的项循环到另一端
			if (items[i].offset >= lowerBound + itemHeight) {
				// A slot pushed past lowerBound + itemHeight jumps up by visibleItemCount + 2
				// rows, and its index drops by the same count. The index wraps around
				// values.length until it is in range. With itemHeight 40 and 5 visible rows, that is 280 px
				// and 7 indexes.
				items[i].offset -= itemHeight * (visibleItemCount + 2);
				// A slot moved up takes an index lower by the same number of rows, wrapped into
				// range.
				items[i].index -= visibleItemCount + 2;
				while (items[i].index < 0) {
					items[i].index = items[i].index + values.length;
				}
			}else if (items[i].offset <= upperBound - itemHeight) {
				items[i].offset += itemHeight * (visibleItemCount + 2);
				items[i].index = items[i].index + visibleItemCount + 2;
				while (items[i].index > values.length - 1) {
					items[i].index =items[i].index- values.length;
				}
			}

			// Trigger change on current item
			if (Math.abs(items[i].offset - height / 2) < itemHeight / 4) {
				selectedIndex = items[i].index;
				int current = value;
				value = values[selectedIndex];
				if (current != value) {
					if (valueChangeListener != null) {
						valueChangeListener.onValueChange(this, current, value);
					}
					// The tick sounds only on an actual value change and only while playSounds is
					// on.
					if (tickListener != null && playSounds) {
						tickListener.onTick();
					}
				}
			}
		}
	}
	public final void snapToCenter() {
		if(snapScroller.isFinished()){
			lastScrollY = 0;
			// Rounds slot 0's distance from upperBound to whole rows; all slots move together, so
			// aligning one aligns all. Example: upperBound 0, row 46, offset 30 gives round(0.65)
			// = 1, so snapAmount = 16 and slot 0 ends at 46.
			int snapAmount = -items[0].offset+ upperBound+ itemHeight* Math.round((float) (items[0].offset - upperBound)/ itemHeight);
			
			if (snapAmount != 0) {
				// The snap lasts 300 ms and starts at 0, matching lastScrollY.
				snapScroller.startScroll(0, 0, 0, snapAmount, 300);
			}
		}
	}

	public final void setScrollState(int state) {
		// Repeated states are ignored, so listeners hear only transitions.
		if (scrollState == state) {
			return;
		}
		scrollState = state;
		if (scrollStateListener != null) {
			scrollStateListener.onScrollStateChange(this, state);
		}
	}

	public NumberPicker setMinValue(int minValue) {
		this.minValue = minValue;
		rebuildValues();
		// Before the first measure, itemHeight and upperBound are still zero; onMeasure lays the
		// slots out again then.
		initItems();
		invalidate();

		return this;
	}
	public NumberPicker setMaxValue(int maxValue) {
			
			this.maxValue = maxValue;
			rebuildValues();
			initItems();
			invalidate();

		return this;
	}
	
	public NumberPicker setValue(int value) {
		this.value = value;
		// The new value is clamped by rebuildValues.
		rebuildValues();
		
		initItems();
		invalidate();
	
		return this;
	}
	
	public int getCurrentNumber() {
		return value;
	}
	
	public NumberPicker setDisplayedValues(String[] displayedValues) {
		// Entries are read by values index, so the array needs at least values.length entries.
		this.displayedValues = displayedValues;
		invalidate();
		
		return this;
	}
	
	public NumberPicker setPickerBackground(int color ) {
	
		this.backgroundColor=color;
		// Before the first measure this does nothing, and onMeasure builds the shaders from the
		// new colour.
		updateFadeShaders();
		invalidate();		
		return this;
	}
	/**
	 * Rebuilds both fades from backgroundColor with the same alpha masks as onMeasure.
	 */
	private void updateFadeShaders() {
		if (selectorRect == null) {
			return;
		}
		int bc = backgroundColor;
		topFadePaint.setShader(new LinearGradient(0, 0, 0, selectorRect.top, new int[] { 0xdfffffff&bc, 0xcfffffff&bc, 0xffffff&bc }, null, Shader.TileMode.CLAMP));
		bottomFadePaint.setShader(new LinearGradient(0, selectorRect.bottom, 0, height, new int[] { 0xffffff&bc, 0xcfffffff&bc, 0xdfffffff&bc }, null, Shader.TileMode.CLAMP));
	}
	public NumberPicker setUnitColor(int unitColor){
		
		this.unitColor=unitColor;
		unitPaint.setColor(unitColor);
		invalidate();
		return this;
	}
	public NumberPicker setTextColor(int color) {
		textColor = color;
		valuePaint.setColor(textColor);

		invalidate();
		return this;
	}
	
	public NumberPicker setTextSize(float size) {
		textSize = size;
		// initialize rebuilds values, paints, text bounds and scrollers; the selector band and row
		// height from the first measure stay as they were.
		initialize();
		// initialize replaced the slot array with nulls, so the slots are refilled here.
		initItems();
		updateFadeShaders();

		invalidate();
		return this;
	}
	/**
	 * Same sequence as setTextSize, since the unit size changes the measured unit bounds.
	 */
	public NumberPicker setUnitTextSize(float size) {
		unitTextSize = size;
		initialize();
		initItems();
		updateFadeShaders();
		invalidate();
		
		return this;
	}
			
	public NumberPicker setVisibleItemCount(int count) {
		visibleItemCount = count;
		// rebuildValues resizes the slot array to count + 4 before the slots are refilled.
		rebuildValues();
		initItems();
		
		invalidate();
		return this;
	}
	public NumberPicker setScrollStateListener(OnScrollListener scrollStateListener)
	{
		this.scrollStateListener = scrollStateListener;
		return this;
	}
	public NumberPicker setValueChangeListener(OnValueChangeListener valueChangeListener) {
		this.valueChangeListener = valueChangeListener;
		return this;
	}
	
	public NumberPicker setTickListener(ValueTickListener listener) {
	
		tickListener=listener;
		return this;
	}

	@Override
	public void setSoundEffectsEnabled(boolean enabled) {
		super.setSoundEffectsEnabled(enabled);
		// playSounds gates the tick listener in moveItems.
		playSounds = enabled;
	}
	
	/**
	 * setScrollState reports these states: touch and animation start, dragging, flinging and
	 * return to idle.
	 */
	public interface OnScrollListener {
		public static final int
		STATE_IDLE = 0,//静止
		STATE_DRAGGING = 1,//拖移
		STATE_FLINGING = 2;//甩动
		public void onScrollStateChange(NumberPicker view, int scrollState);
		
	}
	public interface OnValueChangeListener {
		public void onValueChange(NumberPicker picker, int oldVal, int newVal);
	}
	/**
	 * One drawn row: index points into values, and offset is the row's centre Y in pixels, shifted
	 * by moveItems and wrapped at the bounds.
	 */
	public class ItemSlot {
		public int index;
		public int offset;

		public ItemSlot(int index, int offset) {
			this.index = index;
			this.offset = offset;
		}
	}
}
