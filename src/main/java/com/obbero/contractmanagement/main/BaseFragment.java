/*
 * Fragment counterpart of the activity base: it inflates the subclass layout and binds views with
 * ButterKnife in onCreateView, then unbinds them in onDestroyView. Network callbacks show no
 * progress. Failures, conflicts and connection errors all become a short toast, and the left
 * title-bar button finishes the host activity.
 */
package com.obbero.contractmanagement.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.http.ObserverCallBack;
import com.obbero.contractmanagement.utils.ToastUtil;

/**
 * Fragment 基类：布局、ButterKnife 绑定、网络回调和标题栏点击
 */
public abstract class BaseFragment extends Fragment implements ObserverCallBack, TitleBar.TopBarClickListener {

    protected Context ctx;

    public abstract int getContentViewLayout();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved here because the failure toast needs it; before attach it is null and no toast is
        // shown.
        ctx = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned view itself.
        View view = inflater.inflate(getContentViewLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onBefore(int what) {
    }

    @Override
    public void onFailureHttp(String message) {
        if (ctx != null) {
            ToastUtil.makeShortText(ctx, message);
        }
    }

    @Override
    public void onConflict(String content) {
        onFailureHttp(content);
    }

    @Override
    public void onError(Exception e) {
        onFailureHttp("请检查网络!");
    }

    @Override
    public void onSuccessHttp(String result, int what) {
    }

    @Override
    public void leftClick() {
        getActivity().finish();
    }

    @Override
    public void rightClick() {
    }
}
