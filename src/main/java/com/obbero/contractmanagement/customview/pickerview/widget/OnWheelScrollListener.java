package com.obbero.contractmanagement.customview.pickerview.widget;

/**
 * 滚动监听器
 */
public interface OnWheelScrollListener {
	/**
	 * 滚动开始回调
	 * @param wheel
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * 滚动结束回调
	 * @param wheel
	 */
	void onScrollingFinished(WheelView wheel);
}
