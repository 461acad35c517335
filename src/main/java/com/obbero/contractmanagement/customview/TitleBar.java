/*
 * Builds a title bar from three TextViews added in code: back text on the left, the title in the
 * centre and a right text. Each takes its text and visibility from the TitleBar styleable
 * attributes. Clicks on the left and right texts go to the listener, which is looked up at click
 * time, so it may be set after inflation or left unset.
 */
package com.obbero.contractmanagement.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.contractmanagement.R;

/**
 * 标题栏：左侧返回，中间标题，右侧按钮（只在布局给出 right_text 时显示）
 */
public class TitleBar extends RelativeLayout {
    private TextView left;
    private TextView title;
    private TextView right;
    private TopBarClickListener listener;

    public interface TopBarClickListener {
        void leftClick();

        void rightClick();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        left = addText("返回", ALIGN_PARENT_LEFT);
        // show_left defaults to true, so the back text shows unless the layout turns it off.
        left.setVisibility(ta.getBoolean(R.styleable.TitleBar_show_left, true) ? VISIBLE : GONE);
        title = addText(ta.getString(R.styleable.TitleBar_title_text), CENTER_IN_PARENT);
        right = addText(ta.getString(R.styleable.TitleBar_right_text), ALIGN_PARENT_RIGHT);
        // A missing right_text gives null, which TextView shows as empty text, so the length is 0
        // and the right text is hidden.
        right.setVisibility(right.getText().length() > 0 ? VISIBLE : GONE);
        // recycle comes after every attribute read, because a recycled TypedArray may not be read.
        ta.recycle();
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.leftClick();
                }
            }
        });
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rightClick();
                }
            }
        });
    }

    private TextView addText(String text, int rule) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // The padding is 24 raw pixels on each side and is not scaled by density.
        view.setPadding(24, 0, 24, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        addView(view, params);
        return view;
    }

    public void setTopBarClickListener(TopBarClickListener listener) {
        this.listener = listener;
    }

    public void setTitle_text(String text) {
        title.setText(text);
    }

    /**
     * 没有背景时隐藏返回按钮
     */
    public void setLeft_background(Drawable drawable) {
        left.setBackground(drawable);
        left.setVisibility(drawable == null ? GONE : VISIBLE);
    }
}
