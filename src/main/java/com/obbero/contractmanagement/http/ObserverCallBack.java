package com.obbero.contractmanagement.http;

/**
 * 继承此接口，并实现里面的方法，即可根据方法的回调，处理不同的逻辑
 * 
 * 
 */
public interface ObserverCallBack {

	/**
	 * ui线程被调用，访问网络前调用，成功后再回调m onSuccessHttp
	 * 
	 * @param what
	 */
	void onBefore(int what);

	/**
	 * ui线程被调用，访问网络后调用
	 * 
	 * @param url
	 *            错误状态
	 */
	void onFailureHttp(String url);

	/**
	 * ui线程被调用，访问网络后调用
	 * 
	 * @param content
	 *            当用户被踢的情况下，错误内容
	 */
	void onConflict(String content);

	/**
	 * ui线程被调用，访问网络后调用
	 * 
	 * @param e
	 *            异常
	 */
	void onError(Exception e);

	/**
	 * 当访问网络成功时，调用的方法,在ui线程
	 * 
	 * @param result
	 *            需要的参数
	 * @param what
	 *            请求网络的标识
	 */
	void onSuccessHttp(String result, int what);

}
