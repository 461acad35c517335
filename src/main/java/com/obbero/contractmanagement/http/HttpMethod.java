/*
 * Gives each server endpoint a static entry point that forwards the caller's parameter map,
 * context, callback and request tag to AnsynHttpRequest.requestGetOrPost. Only two things vary:
 * the endpoint URL taken from UrlConfig and a leading request type of 1 or 2. No method keeps
 * state or returns a value; the outcome arrives later through the ObserverCallBack, and the what
 * argument, normally the matching UrlConfig HTTP_ tag, lets one callback tell responses apart.
 * Paired methods such as ysList and getChildrenMovieContract differ only in the URL.
 */
package com.obbero.contractmanagement.http;

import android.content.Context;

import java.util.HashMap;

public class HttpMethod {
	
	/**
	 * 登录
	 */
	public static void doLogin(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 2 to the login route; pass UrlConfig.HTTP_DOLOGIN as what so the callback can match
		// this response.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.DOLOGIN, paramsMap, callback, what);
	}
	
	/**
	 * 修改密码
	 */
	public static void updPassword(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// One of the nine methods here that pass request type 1; every other method passes 2.
		AnsynHttpRequest.requestGetOrPost(1, context, UrlConfig.UPDPASSWORD, paramsMap, callback, what);
	}
	
	/**
	 * 业主合同列表
	 */
	public static void ysList(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// getChildrenMovieContract sends the same type 2 request, but to YS_LIST1 instead of
		// YS_LIST.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.YS_LIST, paramsMap, callback, what);
	}
	
	/**
	 * 经纪人合同列表
	 */
	public static void jjList(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Mirrors getChildrenBrokerContract, which differs only by targeting JJ_LIST1.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.JJ_LIST, paramsMap, callback, what);
	}
	
	/**
	 * 中介模板合同列表
	 */
	public static void mbList(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Mirrors getChildrenModelContract, which differs only by targeting MB_LIST1.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.MB_LIST, paramsMap, callback, what);
	}
	
	/**
	 * 搜索合同
	 */
	public static void sousuoHT(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// The search terms travel in paramsMap unchanged; the matching tag is HTTP_SOUSUOHT.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.SOUSUOHT, paramsMap, callback, what);
	}
	
	/**
	 * 新屋地址详情列表
	 */
	public static void xqList(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 2 to XQ_LIST, matched by HTTP_XQ_LIST.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.XQ_LIST, paramsMap, callback, what);
	}
	
	/**
	 * 艺人列表
	 */
	public static void yrList(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 2 to YR_LIST, matched by HTTP_YR_LIST.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.YR_LIST, paramsMap, callback, what);
	}
	
	/**
	 * 搜索艺人
	 */
	public static void sousuoYr(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 2, matched by HTTP_SOUSUOYR; sousuoYrname below targets a separate route.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.SOUSUOYR, paramsMap, callback, what);
	}
	
	/**
	 * 艺人名搜索
	 */
	public static void sousuoYrname(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 2, matched by HTTP_SOUSUOYRNAME.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.SOUSUOYRNAME, paramsMap, callback, what);
	}
	
	/**
	 * 艺人图片上传
	 */
	public static void yrPic(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Sends type 2, the same as the list calls, with whatever paramsMap holds passed on as is;
		// the tag is HTTP_YR_PIC.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.YR_PIC, paramsMap, callback, what);
	}
	
	/**
	 * 艺人详情列表
	 */
	public static void yrDetail(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// UrlConfig defines no HTTP_ tag for YR_DETAIL, so the caller must choose a what value
		// that no other pending request uses.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.YR_DETAIL, paramsMap, callback, what);
	}
	
	/**
	 * 合同编辑
	 */
	public static void htZj(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 1 to HT_ZJ, matched by HTTP_HT_ZJ.
		AnsynHttpRequest.requestGetOrPost(1, context, UrlConfig.HT_ZJ, paramsMap, callback, what);
	}
	
	/**
	 * 艺人编辑
	 */
	public static void yrZj(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 1 to YR_ZJ, matched by HTTP_YR_ZJ.
		AnsynHttpRequest.requestGetOrPost(1, context, UrlConfig.YR_ZJ, paramsMap, callback, what);
	}
	
	/**
	 * 上传合同
	 */
	public static void scZj(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 1 to SC_ZJ, matched by HTTP_SC_ZJ.
		AnsynHttpRequest.requestGetOrPost(1, context, UrlConfig.SC_ZJ, paramsMap, callback, what);
	}
	
	/**
	 * 新增地址
	 */
	public static void xzZJ(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 1 to XZ_ZJ, matched by HTTP_XZ_ZJ.
		AnsynHttpRequest.requestGetOrPost(1, context, UrlConfig.XZ_ZJ, paramsMap, callback, what);
	}
	
	/**
	 * 我的详情我的信息
	 */
	public static void info(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 2 to INFO, unlike the three type 1 update calls that follow it.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.INFO, paramsMap, callback, what);
	}
	
	/**
	 * 我的详情修改姓名
	 */
	public static void updateName(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 1, matched by HTTP_UPDATENAME.
		AnsynHttpRequest.requestGetOrPost(1, context, UrlConfig.UPDATENAME, paramsMap, callback, what);
	}
	
	/**
	 * 我的详情我修改性别
	 */
	public static void updateGender(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 1, matched by HTTP_UPDATEGENDER.
		AnsynHttpRequest.requestGetOrPost(1, context, UrlConfig.UPDATEGENDER, paramsMap, callback, what);
	}
	
	/**
	 * 我的详情我修改头像
	 */
	public static void updateLogo(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 1, matched by HTTP_UPDATELOGO.
		AnsynHttpRequest.requestGetOrPost(1, context, UrlConfig.UPDATELOGO, paramsMap, callback, what);
	}
	
	/**
	 * 我的详情我的收藏艺人
	 */
	public static void yrCollection(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 2, matched by HTTP_YRCOLLECTION.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.YRCOLLECTION, paramsMap, callback, what);
	}
	
	/**
	 * 我的详情我的收藏
	 */
	public static void delCollection(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 2; delCollectionAll below differs only by targeting DELCOLLECTIONALL.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.DELCOLLECTION, paramsMap, callback, what);
	}
	
	/**
	 * 我的合同我的添加艺人
	 */
	public static void zjyr(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 2, unlike htZj and yrZj, which pass type 1 to the homepage add routes.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.ZJ_YR, paramsMap, callback, what);
	}
	
	/**
	 * 我的合同我的添加合同
	 */
	public static void zjht(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 2, matched by HTTP_ZJ_HT.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.ZJ_HT, paramsMap, callback, what);
	}
	
	/**
	 * 我的合同 删除艺人
	 */
	public static void delYrzj(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 2, matched by HTTP_DEL_YRZJ.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.DEL_YRZJ, paramsMap, callback, what);
	}
	
	/**
	 * 我的合同 删除合同
	 */
	public static void delHtzj(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 2, matched by HTTP_DEL_HTZJ.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.DEL_HTZJ, paramsMap, callback, what);
	}
	
	/**
	 * 我的协议详情 关于我们
	 */
	public static void aboutMe(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 2, matched by HTTP_ABOUTME.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.ABOUTME, paramsMap, callback, what);
	}
	
	/**
	 * 我的协议详情 意见反馈
	 */
	public static void feedback(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// The only type 1 call among the agreement routes; the others in this group pass type 2.
		AnsynHttpRequest.requestGetOrPost(1, context, UrlConfig.FEEDBACK, paramsMap, callback, what);
	}
	
	/**
	 * 我的协议详情 版本更新
	 */
	public static void version(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 2, matched by HTTP_VERSION.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.VERSION, paramsMap, callback, what);
	}
	
	/**
	 * 我的协议详情 消息推送
	 */
	public static void message(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 2, matched by HTTP_MESSAGE.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.MESSAGE, paramsMap, callback, what);
	}
	
	/**
	 * 我的详情我的收藏
	 */
	public static void delCollectionAll(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Type 2, matched by HTTP_DELCOLLECTIONALL.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.DELCOLLECTIONALL, paramsMap, callback, what);
	}
	
	/**
	 * 获取子用户业主合同列表（中介）
	 */
	public static void getChildrenMovieContract(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Same request as ysList apart from the URL, so it can share ysList's handling, with
		// HTTP_YS_LIST1 as its tag.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.YS_LIST1, paramsMap, callback, what);
	}
	
	/**
	 * 获取子用户经纪人合同列表（中介）
	 */
	public static void getChildrenBrokerContract(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Same request as jjList apart from the URL; the tag is HTTP_JJ_LIST1.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.JJ_LIST1, paramsMap, callback, what);
	}
	
	/**
	 * 获取子用户中介模板合同列表（中介）
	 */
	public static void getChildrenModelContract(ObserverCallBack callback, Context context, HashMap<String, String> paramsMap, int what) {
		// Same request as mbList apart from the URL; the tag is HTTP_MB_LIST1.
		AnsynHttpRequest.requestGetOrPost(2, context, UrlConfig.MB_LIST1, paramsMap, callback, what);
	}
}
