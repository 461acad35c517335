package com.obbero.contractmanagement.customview.pickerview.widget;

/**
 *	进行单击监听
 */
public interface OnWheelClickedListener {
	/**
	 *	回调
	 * @param wheel 当前view
	 * @param itemIndex
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
