/*
 * Scrolls a vertical wheel of adapter-supplied rows. The selected index is kept in currentItem and
 * the sub-item shift in offset, so the scroll position in pixels is currentItem * itemHeight +
 * offset. Drags call scrollBy directly. On release, fling or settle loads the Scroller and
 * startAnimation posts tick every FRAME_DELAY ms, which feeds Scroller deltas into the same
 * scrollBy. The scrolling flag makes listeners hear exactly one start and one finish per motion.
 */
package com.obbero.contractmanagement.customview.pickerview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.obbero.contractmanagement.customview.pickerview.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 滚轮选择控件：显示 5 行，当前项居中并用上下两条线标出
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private static final int MIN_ITEM_HEIGHT_DP = 40;
	private static final int SETTLE_DURATION = 200;
	private static final int FRAME_DELAY = 16;

	private WheelViewAdapter adapter;
	private int currentItem = 0;
	// 当前项中心相对控件中心的偏移（像素），正值表示向后面的项滚动
	private int offset = 0;
	private int itemHeight = 0;
	/**
	 * Holds one slot per drawn row: index % 7 puts seven consecutive indexes in distinct slots,
	 * and each slot is reused as that row's convert view.
	 */
	private final View[] rowViews = new View[VISIBLE_ITEMS + 2];

	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final Scroller scroller;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private VelocityTracker velocityTracker;
	private final int touchSlop, minFling, maxFling;
	private final Paint linePaint = new Paint(), bandPaint = new Paint();

	private boolean scrolling; // 已通知开始、尚未通知结束
	private boolean dragging, animating, settling;
	private float downY, lastY;
	private int lastScrollerY;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			reset();
		}

		@Override
		public void onInvalidated() {
			reset();
		}
	};

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!animating) {
				return;
			}
			if (scroller.computeScrollOffset()) {
				int y = scroller.getCurrY();
				// Only the change since the last frame is applied, because scrollBy takes deltas
				// and every scroll starts at Y 0.
				scrollBy(y - lastScrollerY);
				lastScrollerY = y;
			}
			if (!scroller.isFinished()) {
				handler.postDelayed(this, FRAME_DELAY);
			} else if (offset != 0 && !settling) {
				settle();
			} else {
				animating = false;
				offset = 0;
				invalidate();
				finishScrolling();
			}
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		minFling = config.getScaledMinimumFlingVelocity();
		maxFling = config.getScaledMaximumFlingVelocity();
		float density = context.getResources().getDisplayMetrics().density;
		linePaint.setColor(0xFFBBBBBB);
		linePaint.setStrokeWidth(Math.max(1, density));
		bandPaint.setColor(0x14000000);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}
		adapter = viewAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		Arrays.fill(rowViews, null);
		reset();
	}

	/**
	 * 超出范围的 index 被忽略
	 */
	public void setCurrentItem(int index) {
		if (index < 0 || index >= getCount()) {
			return;
		}
		currentItem = index;
		stopAnimation();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	// 数据变化：把当前项限制在范围内并重新布局（空数据时保持原值）
	private void reset() {
		// Clearing the cached height makes getItemHeight measure item 0 again, and requestLayout
		// lets onMeasure size the view for the new data.
		itemHeight = 0;
		int count = getCount();
		if (count > 0 && currentItem >= count) {
			currentItem = count - 1;
		}
		stopAnimation();
		requestLayout();
		invalidate();
	}

	// 中断正在进行的滚动动画，当前项对齐，并通知结束
	private void stopAnimation() {
		offset = 0;
		if (animating) {
			cancelAnimation();
			finishScrolling();
		}
	}

	private void cancelAnimation() {
		animating = false;
		handler.removeCallbacks(tick);
		scroller.forceFinished(true);
	}

	private int getItemHeight() {
		if (itemHeight > 0) {
			return itemHeight;
		}
		// Example: density 2.0 gives a floor of 80 px, and a first item measuring 96 px raises
		// every row to 96. The value is cached only once items exist.
		int min = (int) (MIN_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
		if (getCount() == 0) {
			return min;
		}
		View view = adapter.getItem(0, null, null);
		if (view != null) {
			int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			view.measure(spec, spec);
			min = Math.max(min, view.getMeasuredHeight());
		}
		itemHeight = min;
		return itemHeight;
	}

	// 按像素滚动 dy（正值向后），限制在第一项和最后一项之间
	private void scrollBy(int dy) {
		int count = getCount();
		if (count == 0 || dy == 0) {
			return;
		}
		int h = getItemHeight();
		int pos = currentItem * h + offset + dy;
		pos = Math.max(0, Math.min(pos, (count - 1) * h));
		// Example with h 100: item 2, offset 0 and dy 160 give pos 360, which rounds to item 4
		// with offset -40, so offset stays within half an item. At either end the clamp leaves
		// offset 0.
		currentItem = Math.min(count - 1, (pos + h / 2) / h);
		offset = pos - currentItem * h;
		invalidate();
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (scrolling) {
			scrolling = false;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingFinished(this);
			}
		}
	}

	private void startAnimation() {
		lastScrollerY = 0;
		animating = true;
		handler.removeCallbacks(tick);
		handler.post(tick);
	}

	private void fling(int velocityY) {
		int h = getItemHeight();
		int pos = currentItem * h + offset;
		int max = (getCount() - 1) * h;
		settling = false;
		// Scroller Y is a displacement from pos. It is negated because an upward finger has
		// negative velocity but must move toward later items. The bounds keep pos + Y within
		// 0..max.
		scroller.fling(0, 0, 0, -velocityY, 0, 0, -pos, max - pos);
		// 让惯性滚动正好停在整项上
		int end = Math.round((pos + scroller.getFinalY()) / (float) h) * h;
		scroller.setFinalY(Math.max(0, Math.min(end, max)) - pos);
		startAnimation();
	}

	// 回到最近的整项
	private void settle() {
		settling = true;
		if (offset == 0) {
			animating = false;
			invalidate();
			finishScrolling();
			return;
		}
		// Moving by -offset returns pos to currentItem * h; for example, offset -40 scrolls 40 px
		// forward over 200 ms.
		scroller.startScroll(0, 0, 0, -offset, SETTLE_DURATION);
		startAnimation();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || (getCount() == 0 && !scrolling)) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		float y = event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// 按住停止动画，松手后再对齐
				cancelAnimation();
				// cancelAnimation leaves scrolling set, so a touch that stops a moving wheel
				// settles it on release instead of counting as a click.
				downY = lastY = y;
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!dragging && Math.abs(y - downY) > touchSlop) {
					dragging = true;
					startScrolling();
					if (getParent() != null) {
						getParent().requestDisallowInterceptTouchEvent(true);
					}
				}
				if (dragging) {
					int dy = (int) (lastY - y);
					scrollBy(dy);
					// Subtracting only whole pixels keeps the fraction: lastY 100 and y 97.6 give
					// dy 2 and lastY 98, which carries 0.4 px to the next move.
					lastY -= dy;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				velocityTracker.computeCurrentVelocity(1000, maxFling);
				int velocity = (int) velocityTracker.getYVelocity();
				velocityTracker.recycle();
				velocityTracker = null;
				boolean wasDragging = dragging;
				dragging = false;
				// CANCEL never flings. A moved wheel released slowly settles, and a touch that
				// never scrolled is reported as a click.
				if (wasDragging && event.getActionMasked() == MotionEvent.ACTION_UP
						&& Math.abs(velocity) > minFling) {
					fling(velocity);
				} else if (scrolling) {
					settle();
				} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
					performClick();
				}
				break;
		}
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		dragging = false;
		stopAnimation();
		// finishScrolling is called again because stopAnimation reports the finish only while
		// animating, and a drag still in progress must be closed too.
		finishScrolling();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < getCount(); i++) {
			View view = adapter.getItem(i, rowViews[0], null);
			if (view != null) {
				rowViews[0] = view;
				view.measure(spec, spec);
				width = Math.max(width, view.getMeasuredWidth());
			}
		}
		width = Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
		int height = VISIBLE_ITEMS * getItemHeight() + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int h = getItemHeight();
		int left = getPaddingLeft();
		int right = getWidth() - getPaddingRight();
		int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
		int bandTop = centerY - h / 2;
		canvas.drawRect(left, bandTop, right, bandTop + h, bandPaint);

		int count = getCount();
		// half is 3, so rows currentItem - 3 through currentItem + 3 are drawn. That is one row
		// beyond the five visible on each side, which fills the edges while offset is nonzero.
		int half = VISIBLE_ITEMS / 2 + 1;
		canvas.save();
		canvas.clipRect(left, getPaddingTop(), right, getHeight() - getPaddingBottom());
		for (int i = Math.max(0, currentItem - half); i <= Math.min(count - 1, currentItem + half); i++) {
			int slot = i % rowViews.length;
			View view = adapter.getItem(i, rowViews[slot], null);
			if (view == null) {
				continue;
			}
			rowViews[slot] = view;
			view.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
			view.layout(0, 0, right - left, h);
			canvas.save();
			// Example with h 100, height 500 and no padding: bandTop is 200, so with currentItem
			// 10 and offset 30, item 10 is drawn at 170 and item 11 at 270.
			canvas.translate(left, bandTop + (i - currentItem) * h - offset);
			view.draw(canvas);
			canvas.restore();
		}
		canvas.restore();

		canvas.drawLine(left, bandTop, right, bandTop, linePaint);
		canvas.drawLine(left, bandTop + h, right, bandTop + h, linePaint);
	}
}
