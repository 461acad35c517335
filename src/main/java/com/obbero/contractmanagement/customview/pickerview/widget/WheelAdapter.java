package com.obbero.contractmanagement.customview.pickerview.widget;

/**
 * 适配器
 */
public interface WheelAdapter {
	
	/**
	 *	获取text长度
	 * @return 长度
	 */
	int getMaximumLength();
	
	/**
	 * 获取count
	 * @return count
	 */
	int getItemsCount();
	
	/**
	 * 获取值
	 * @param index
	 * @return
	 */
	String getItem(int index);
	
}
