/*
 * Dialog offering four share actions and a cancel button, shown at full width along the bottom of
 * the screen. The constructor inflates the layout, binds the views and attaches click handlers at
 * once. Each action row forwards to the matching listener method and does nothing while no
 * listener is set. Only cancel dismisses the dialog; the action rows leave it open.
 */
package com.obbero.contractmanagement.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.obbero.contractmanagement.R;

public class ShareDialog extends Dialog {
	private Context context = null;

	/**
	 * Both constructors end here. The layout is built during construction, before the caller can
	 * set a listener.
	 */
	public ShareDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		init(context);
	}
	/**
	 * Read at click time, so a listener set or replaced after construction takes effect on the
	 * next tap.
	 */
	private ShareOnItemClickListener shareOnItemClickListener;
	private RelativeLayout rlDown;
	private RelativeLayout rlWechat;
	private RelativeLayout rlQQ;
	private RelativeLayout rlEmail;
	private Button btnCancel;

	public ShareOnItemClickListener getShareOnItemClickListener() {
		return shareOnItemClickListener;
	}

	public void setShareOnItemClickListener(
			ShareOnItemClickListener shareOnItemClickListener) {
		this.shareOnItemClickListener = shareOnItemClickListener;
	}

	public interface ShareOnItemClickListener {
		void down();
		void shareWeChat();
		void shareQQ();
		void email();
	}

	public ShareDialog(Context context) {
		this(context, R.style.ActionSheetDialogStyle);
	}

	private void init(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_dialog_bg, null);
		setContentView(view);
		// initView must run before initListener, which attaches handlers to the fields that
		// initView assigns.
		initView(view);
		initListener();
	}

	private void initListener() {
		rlDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shareOnItemClickListener != null) {
					shareOnItemClickListener.down();
				}
			}
		});
		rlWechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shareOnItemClickListener != null) {
					shareOnItemClickListener.shareWeChat();
				}
			}
		});
		rlQQ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shareOnItemClickListener != null) {
					shareOnItemClickListener.shareQQ();
				}
			}
		});
		rlEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shareOnItemClickListener != null) {
					shareOnItemClickListener.email();
				}
			}
		});
		// Cancel only dismisses; the listener is not notified.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private void initView(View view) {
		btnCancel = (Button) view.findViewById(R.id.btn_share_cancel);
		rlDown = (RelativeLayout) view.findViewById(R.id.rl_share_down);
		rlWechat = (RelativeLayout) view.findViewById(R.id.rl_share_wechat);
		rlQQ = (RelativeLayout) view.findViewById(R.id.rl_share_qq);
		rlEmail = (RelativeLayout) view.findViewById(R.id.rl_share_email);
		// 获取对话框所在的窗体，贴底全宽显示
		Window dialogWindow = getWindow();
		// The window attributes are changed after setContentView. FILL_PARENT spans the full
		// width, and x and y of 0 place the dialog against the bottom edge with no offset.
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.x = 0; lp.y = 0;
		dialogWindow.setAttributes(lp);
	}


}
