/*
 * Supplies wheel-picker items as single-line, centered, black TextViews. The text for each item
 * comes from the subclass's getItemText. getItem checks the index against getItemsCount, then
 * reuses the passed-in TextView or builds one with createTextView. It then makes sure the view has
 * layout params and sets the text. Observers are kept in a list that is created on first use.
 */
package com.obbero.contractmanagement.customview.pickerview.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字轮适配器基类：每一项是一个居中的 TextView
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
	private static final int TEXT_SIZE_SP = 16;
	private static final int PADDING_DP = 6;

	protected Context context;
	private List<DataSetObserver> observers;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 获取第 index 项的文字
	 */
	public abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// An out-of-range index, such as -1 or getItemsCount() itself, yields null instead of a
		// view.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		// Any convertView that is not a TextView, null included, is discarded and a freshly styled
		// view is built.
		TextView view = convertView instanceof TextView ? (TextView) convertView : createTextView();
		if (view.getLayoutParams() == null) {
			// 没有 LayoutParams 的 TextView 在重新 setText 时会出错
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		CharSequence text = getItemText(index);
		// A null item text is shown as empty, so a reused view never keeps the previous item's
		// text.
		view.setText(text == null ? "" : text);
		return view;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// The list is created on first registration; unregistering before any registration does
		// nothing.
		if (observers == null) {
			observers = new ArrayList<DataSetObserver>();
		}
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observers != null) {
			observers.remove(observer);
		}
	}

	private TextView createTextView() {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
		view.setTextColor(Color.BLACK);
		view.setLines(1);
		// Converts dp to pixels, rounding to nearest: at density 2.0, 6 * 2.0 + 0.5 = 12.5
		// truncates to 12 px; at density 1.5, 9.5 gives 9 px.
		int padding = (int) (PADDING_DP * context.getResources().getDisplayMetrics().density + 0.5f);
		view.setPadding(padding, padding, padding, padding);
		return view;
	}
}
