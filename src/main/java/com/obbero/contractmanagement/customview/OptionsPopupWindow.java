/*
 * Popup with up to three wheel pickers and submit and cancel buttons. Callers fill each wheel with
 * a list of strings. When the first or second wheel stops scrolling, the listener gets that
 * wheel's code and index, so the caller can supply a new list for the next wheel through its
 * setter. Submit reports the three current indices and cancel reports nothing; both close the
 * popup. Views are inflated and bound in the constructor, before the content view is set.
 */
package com.obbero.contractmanagement.customview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.pickerview.widget.OnWheelScrollListener;
import com.obbero.contractmanagement.customview.pickerview.widget.WheelView;
import com.obbero.contractmanagement.customview.pickerview.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;

/**
 * 选项选择器
 * 
 */
public class OptionsPopupWindow extends PopupWindow implements View.OnClickListener, OnWheelScrollListener {
	private View btnSubmit,btnCancel;
	private View rootView;// 总的布局
	private WheelView wv_first;
	private WheelView wv_second;
	private WheelView wv_third;
	private Context context;

	private ArrayList<String> first_list;
	private ArrayList<String> second_list;
	private ArrayList<String> third_list;

	private OptionWheelViewListener optionWheelViewListener;

	/**
	 * onOptionsSelect receives the indices of the first, second and third wheel in that order.
	 */
	public interface OptionWheelViewListener {
		void onOptionsSelect(int provinceSelect, int citySelect, int districtSelect);
		//第一或第二个滚轮停止滚动时回调
		void onChangeListener(int requestCode, int position);
	}

	public OptionsPopupWindow(Context context) {
		super(context);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background lets outside touches dismiss the popup on older platform versions;
		// being focusable lets it take key presses such as back.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.timepopwindow_anim_style);
		this.context = context;
		// initView fills rootView, so it has to run before setContentView below.
		initView();
		this.setContentView(rootView);
	}

	private void initView() {
		rootView = LayoutInflater.from(context).inflate(R.layout.pw_options, null);
		btnSubmit = rootView.findViewById(R.id.btnSubmit);
		btnCancel = rootView.findViewById(R.id.btnCancel);
		wv_first = (WheelView) rootView.findViewById(R.id.options1);
		wv_second = (WheelView) rootView.findViewById(R.id.options2);
		wv_third = (WheelView) rootView.findViewById(R.id.options3);
		setListener();
	}

	private void setListener() {
		btnCancel.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		wv_first.addScrollingListener(this);
		wv_second.addScrollingListener(this);
		wv_third.addScrollingListener(this);
	}

	/**
	 * Installs a new adapter for the given list and selects its first entry. The other two wheels
	 * are left unchanged.
	 */
	public void setOptionOneAdapter(ArrayList<String> provinces) {
		first_list = provinces;
		wv_first.setViewAdapter(new ArrayWheelAdapter<String>(context, provinces));
		wv_first.setCurrentItem(0);
	}
	public void setOptionTwoAdapter(ArrayList<String> cities) {
		second_list = cities;
		wv_second.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
		// The position is reset only when the list has entries. An empty list leaves the wheel
		// with no items and does not set its index.
		if (cities.size() > 0) {
			wv_second.setCurrentItem(0);
		}
	}

	public void setOptionThreeAdapter(ArrayList<String> districts) {
		third_list = districts;
		wv_third.setViewAdapter(new ArrayWheelAdapter<String>(context, districts));
		if (districts.size() > 0) {
			wv_third.setCurrentItem(0);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnCancel:
				break;
			case R.id.btnSubmit:
				// The indices are positions in the lists given to the setters. A wheel hidden
				// through setVisible still reports its current index.
				if(optionWheelViewListener !=null)
					optionWheelViewListener.onOptionsSelect(wv_first.getCurrentItem(), wv_second.getCurrentItem(), wv_third.getCurrentItem());
				break;
		}
		// Runs for both buttons, so cancel just closes and submit closes after reporting.
		dismiss();
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {

	}

	/**
	 * Only the first two wheels report a stop, and only when a listener is set. The third wheel's
	 * position is read on submit.
	 */
	@Override
	public void onScrollingFinished(WheelView wheel) {
		if(optionWheelViewListener == null){
			return;
		}
		// Wheels are told apart by identity. For example, stopping the first wheel on its fourth
		// entry calls onChangeListener(0, 3), and the second wheel reports with code 1.
		if(wheel == wv_first){
			//第一个滚动停止时的列表监听
			optionWheelViewListener.onChangeListener(0, wheel.getCurrentItem());
		}else if(wheel == wv_second){
			//第二个滚动停止时的列表监听
			optionWheelViewListener.onChangeListener(1, wheel.getCurrentItem());
		}
	}

	public void setOptionWheelViewListener(OptionWheelViewListener optionWheelViewListener) {
		this.optionWheelViewListener = optionWheelViewListener;
	}

	/**
	 * Only hides wheels. Passing true never makes a wheel visible again, so a wheel hidden by an
	 * earlier call stays gone.
	 */
	public void setVisible(boolean showFirst, boolean showSecond, boolean showThird){
		if(wv_first != null && !showFirst){
			wv_first.setVisibility(View.GONE);
		}
		if(wv_second != null && !showSecond){
			wv_second.setVisibility(View.GONE);
		}
		if(wv_third != null && !showThird){
			wv_third.setVisibility(View.GONE);
		}
	}
}
