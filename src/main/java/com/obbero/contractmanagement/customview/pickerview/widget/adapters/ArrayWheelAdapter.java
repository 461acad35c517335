/*
 * Adapts an ArrayList of any element type to a wheel, turning each element into display text and
 * using the list size as the item count.
 */
package com.obbero.contractmanagement.customview.pickerview.widget.adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * 轮适配器
 * 
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	// items
    private ArrayList<T> items;


	public ArrayWheelAdapter(Context context, ArrayList<T> items){
		super(context);
        this.items = items;
	}

    @Override
    public CharSequence getItemText(int index) {
        // Out-of-range indices, negative ones included, return null rather than throwing.
        if (index >= 0 && index < items.size()) {
            T item = items.get(index);
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

}
