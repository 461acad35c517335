/*
 * Declares what a wheel needs from a data source: an item count, a View per index or empty slot,
 * and registration of observers for data changes.
 */
package com.obbero.contractmanagement.customview.pickerview.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 对轮组件的适配器接口
 * 
 */
public interface WheelViewAdapter {

	int getItemsCount();
	View getItem(int index, View convertView, ViewGroup parent);
	View getEmptyItem(View convertView, ViewGroup parent);
	void registerDataSetObserver(DataSetObserver observer);
	void unregisterDataSetObserver(DataSetObserver observer);

}
