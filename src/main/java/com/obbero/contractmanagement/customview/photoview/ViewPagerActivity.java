/*
 * Full-screen image viewer. It reads a list of image URLs and a start index from the launching
 * intent and shows them in a swipeable pager, one zoomable PhotoView per page. Arrow buttons step
 * back and forward, and tapping an image closes the screen. The pager creates page views as needed
 * and removes them when they leave. The pager's locked flag is carried across recreation through
 * the saved-state bundle.
 */
package com.obbero.contractmanagement.customview.photoview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.main.BaseActivity;
import com.obbero.contractmanagement.utils.ImageLoaderUtil;
import com.obbero.contractmanagement.utils.ToastUtil;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ViewPagerActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Bundle key for the pager's locked flag. onSaveInstanceState writes it and onCreate reads it
	 * back.
	 */
	private static final String ISLOCKED_ARG = "isLocked";
	private ViewPager mViewPager;
	@Bind(R.id.iv_left_add)
	ImageView    iv_left;
	@Bind(R.id.iv_right_add)
	ImageView    iv_right;
	@Bind(R.id.title_look_pic)
	TitleBar     titleBar;
	private ArrayList<String> urls;
	private Intent            bigIntent;
	/**
	 * Index of the page to show. It stays 0 when the intent has no "position" extra.
	 */
	private int               position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		// Runs after init has assigned mViewPager. On a fresh start there is no bundle and the
		// lock keeps its default.
		if (savedInstanceState != null) {
			boolean isLocked = savedInstanceState.getBoolean(ISLOCKED_ARG, false);
			((HackyViewPager) mViewPager).setLocked(isLocked);
		}
		setListener();
	}
	private void init() {
		bigIntent = getIntent();
		mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
		if(bigIntent.hasExtra("image_list")){
			// Cast to a list of strings without a check. The adapter uses each element as an image
			// URL.
			urls = (ArrayList<String>) bigIntent.getSerializableExtra("image_list");
		}
		if(bigIntent.hasExtra("position")){
			position = bigIntent.getIntExtra("position", 0);
		}

		// The adapter is set before setCurrentItem so the pager has pages to move to. For example,
		// position 2 with five URLs opens on the third image.
		mViewPager.setAdapter(new SamplePagerAdapter());
		mViewPager.setCurrentItem(position);
	}

	private void setListener() {
		titleBar.setTopBarClickListener(this);
		iv_left.setOnClickListener(this);
		iv_right.setOnClickListener(this);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_view_pager;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_left_add:
				// Steps from the page shown, also after a swipe. At the first image the index is
				// clamped to 0 and a toast is shown, with the page left unchanged.
				position = mViewPager.getCurrentItem() - 1;
				if(position < 0){
					ToastUtil.makeShortText(this, "已是第一张图片");
					position = 0;
				}else {
					mViewPager.setCurrentItem(position);
				}
				break;
			case R.id.iv_right_add:
				// With five URLs the last index is 4. From page 4 the target 5 exceeds 4, so the
				// toast shows, position is clamped to 4 and the page does not change.
				position = mViewPager.getCurrentItem() + 1;
				if(position > urls.size() - 1){
					ToastUtil.makeShortText(this, "已是最后一张图片");
					position = urls.size() - 1;
				}else {
					mViewPager.setCurrentItem(position);
				}
				break;
		}
	}

	/**
	 * True once init has found the pager and it is a HackyViewPager. It guards the cast in
	 * onSaveInstanceState.
	 */
	private boolean isViewPagerActive() {
		return (mViewPager != null && mViewPager instanceof HackyViewPager);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (isViewPagerActive()) {
			outState.putBoolean(ISLOCKED_ARG, ((HackyViewPager) mViewPager).isLocked());
		}
		// The lock flag is written before the superclass saves its own state, and both go into the
		// same bundle.
		super.onSaveInstanceState(outState);
	}

	class SamplePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// A new PhotoView is built for each page. The position parameter shadows the
			// activity's field, so urls is indexed by the page being built, not the page shown.
			PhotoView photoView = new PhotoView(container.getContext());
			ImageLoaderUtil.displayImage(urls.get(position), photoView);
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// 查看大图时单击图片关闭页面
			photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float x, float y) {
					finish();
				}
			});
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view returned by instantiateItem, which is the page object itself.
			// isViewFromObject relies on the same identity.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
