package com.obbero.contractmanagement.customview.pickerview.widget;

/**
 * 改变监听器
 */
public interface OnWheelChangedListener {
	/**
	 * 回调
	 *
	 * @param wheel
	 *            当前view
	 * @param oldValue
	 *            旧值
	 * @param newValue
	 *            新值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
