/*
 * Builds every endpoint URL by appending a route to one base address, and pairs most routes with
 * an int tag that callers pass as what to HttpMethod, so a single ObserverCallBack can route
 * responses. The base is read once, when the class loads, from the system property
 * contractmanagement.base_url, with a built-in default. Because the base is not a compile-time
 * constant, every derived URL is also computed at that moment. Setting the property after the
 * class has loaded therefore changes nothing.
 */
package com.obbero.contractmanagement.http;

public class UrlConfig {

	/**
	 * 根目录，可由系统属性 contractmanagement.base_url 指向别的服务器
	 */
	public static final String BASE_URL = System.getProperty("contractmanagement.base_url", "http://203.0.113.10:9096/index.php?r=default/");

	/**
	 * 登录接口
	 */
	public static final String DOLOGIN = BASE_URL + "login/doLogin";
	/**
	 * Tags must be unique across this class, because a shared callback tells responses apart only
	 * by this number.
	 */
	public static final int HTTP_DOLOGIN = 0x2711;

	/**
	 * 更新密码
	 */
	public static final String UPDPASSWORD = BASE_URL + "login/updPassword";
	/**
	 * Login tags are 0x2711 and 0x2712, well away from the homepage and mehome ranges.
	 */
	public static final int HTTP_UPDPASSWORD = 0x2712;

	/**
	 * 业主合同列表
	 */
	public static final String YS_LIST = BASE_URL + "homepage/ys_list";
	/**
	 * Homepage tags count up from here: 0x4E21 to 0x4E29, then 0x4E2B to 0x4E2E for the add and
	 * upload routes, then 0x4E31 to 0x4E33 for the child-user lists.
	 */
	public static final int HTTP_YS_LIST = 0x4E21;

	/**
	 * 经纪人合同列表
	 */
	public static final String JJ_LIST = BASE_URL + "homepage/jj_list";
	public static final int HTTP_JJ_LIST = 0x4E22;
	
	/**
	 * 中介模板列表
	 */
	public static final String MB_LIST = BASE_URL + "homepage/mb_list";
	public static final int HTTP_MB_LIST = 0x4E23;

	/**
	 * 搜索合同
	 */
	public static final String SOUSUOHT = BASE_URL + "homepage/sousuoHt";
	public static final int HTTP_SOUSUOHT = 0x4E24;

	/**
	 * 新屋地址接口
	 */
	public static final String XQ_LIST = BASE_URL + "homepage/xq_list";
	public static final int HTTP_XQ_LIST = 0x4E25;

	/**
	 * 艺人
	 */
	public static final String YR_LIST = BASE_URL + "homepage/yr_list";
	public static final int HTTP_YR_LIST = 0x4E26;

	/**
	 * 搜索艺人
	 */
	public static final String SOUSUOYR = BASE_URL + "homepage/sousuoYr";
	public static final int HTTP_SOUSUOYR = 0x4E27;

	/**
	 * 艺人名搜索
	 */
	public static final String SOUSUOYRNAME = BASE_URL + "homepage/sousuoYrname";
	public static final int HTTP_SOUSUOYRNAME = 0x4E28;

	/**
	 * 艺人图片上传
	 */
	public static final String YR_PIC = BASE_URL + "homepage/yr_pic";
	/**
	 * Last tag of the first homepage run; the three YR_DETAIL routes that follow have no tag.
	 */
	public static final int HTTP_YR_PIC = 0x4E29;

	/**
	 * 艺人详情列表
	 */
	public static final String YR_DETAIL = BASE_URL + "homepage/yr_detail";
	
	/**
	 * 艺人详情列表（中介）
	 */
	public static final String YR_DETAIL1 = BASE_URL + "homepage/yr_detail1";
	
	/**
	 * 艺人详情列表（公司）
	 */
	public static final String YR_DETAIL2 = BASE_URL + "homepage/yr_detail2";
	
	/**
	 * 更新用户详情信息
	 */
	public static final String INFO = BASE_URL + "mehome/info";
	/**
	 * Mehome tags run without gaps from 0x7531 to 0x753F, in declaration order.
	 */
	public static final int HTTP_INFO = 0x7531;

	/**
	 * 更新用户详情信息 修改姓名
	 */
	public static final String UPDATENAME = BASE_URL + "mehome/updateName";
	public static final int HTTP_UPDATENAME = 0x7532;

	/**
	 * 更新用户详情信息 修改性别
	 */
	public static final String UPDATEGENDER = BASE_URL + "mehome/updateGender";
	public static final int HTTP_UPDATEGENDER = 0x7533;

	/**
	 * 更新用户详情信息 修改头像
	 */
	public static final String UPDATELOGO = BASE_URL + "mehome/updateLogo";
	public static final int HTTP_UPDATELOGO = 0x7534;


	/**
	 * 我的详情 我的收藏 艺人类
	 */
	public static final String YRCOLLECTION = BASE_URL + "mehome/yrCollection";
	public static final int HTTP_YRCOLLECTION = 0x7535;

	/**
	 * 我的详情 我的收藏
	 */
	public static final String DELCOLLECTION = BASE_URL + "mehome/delCollection";
	public static final int HTTP_DELCOLLECTION = 0x7536;

	/**
	 * 我的合同 添加艺人
	 */
	public static final String ZJ_YR = BASE_URL + "mehome/zj_yr";
	public static final int HTTP_ZJ_YR = 0x7537;

	/**
	 * 我的合同 添加合同
	 */
	public static final String ZJ_HT = BASE_URL + "mehome/zj_ht";
	public static final int HTTP_ZJ_HT = 0x7538;

	/**
	 * 我的合同 删除艺人
	 */
	public static final String DEL_YRZJ = BASE_URL + "mehome/del_yrzj";
	public static final int HTTP_DEL_YRZJ = 0x7539;

	/**
	 * 我的合同 删除合同
	 */
	public static final String DEL_HTZJ = BASE_URL + "mehome/del_htzj";
	public static final int HTTP_DEL_HTZJ = 0x753A;

	/**
	 * 我的协议 关于我们
	 */
	public static final String ABOUTME = BASE_URL + "mehome/aboutMe";
	public static final int HTTP_ABOUTME = 0x753B;

	/**
	 * 我的协议 意见反馈
	 */
	public static final String FEEDBACK = BASE_URL + "mehome/feedback";
	public static final int HTTP_FEEDBACK = 0x753C;

	/**
	 * 我的协议 版本更新
	 */
	public static final String VERSION = BASE_URL + "mehome/version";
	public static final int HTTP_VERSION = 0x753D;

	/**
	 * 我的协议 消息推送
	 */
	public static final String MESSAGE = BASE_URL + "mehome/message";
	public static final int HTTP_MESSAGE = 0x753E;

	/**
	 * 我的详情 我的收藏(删除所有)
	 */
	public static final String DELCOLLECTIONALL = BASE_URL + "mehome/delCollectionall";
	/**
	 * Ends the mehome run; a new mehome tag must not reuse any of the values 0x7531 to 0x753F.
	 */
	public static final int HTTP_DELCOLLECTIONALL = 0x753F;
	
	
	/**
	 * 添加合同
	 */
	public static final String HT_ZJ = BASE_URL + "homepage/ht_zj";
	/**
	 * Falls in the homepage range even though it is declared after the mehome block.
	 */
	public static final int HTTP_HT_ZJ = 0x4E2B;
	
	/**
	 * 添加艺人
	 */
	public static final String YR_ZJ = BASE_URL + "homepage/yr_zj";
	public static final int HTTP_YR_ZJ = 0x4E2C;
	
	/**
	 * 上传合同
	 */
	public static final String SC_ZJ = BASE_URL + "homepage/sc_zj";
	public static final int HTTP_SC_ZJ = 0x4E2D;
	
	/**
	 * 新屋地址地址
	 */
	public static final String XZ_ZJ = BASE_URL + "homepage/xz_zj";
	public static final int HTTP_XZ_ZJ = 0x4E2E;
	
	/**
	 * 图片上传
	 */
	public static final String UPLOADIMG = BASE_URL + "common/uploadImg ";
	
	/**
	 * 注册协议
	 */
	public static final String USERAGREEMENT = BASE_URL + "login/userAgreement";
	
	/**
	 * 获取子用户业主合同列表（中介）
	 */
	public static final String YS_LIST1 = BASE_URL + "homepage/ys_list1";
	/**
	 * Each child-user tag is its parent list's tag plus 0x10; for example, HTTP_YS_LIST 0x4E21
	 * becomes 0x4E31.
	 */
	public static final int HTTP_YS_LIST1 = 0x4E31;

	/**
	 * 获取子用户经纪人合同列表（中介）
	 */
	public static final String JJ_LIST1 = BASE_URL + "homepage/jj_list1";
	/**
	 * Follows the same rule: 0x4E22 plus 0x10 gives 0x4E32.
	 */
	public static final int HTTP_JJ_LIST1 = 0x4E32;

	/**
	 * 获取子用户中介模板合同列表（中介）
	 */
	public static final String MB_LIST1 = BASE_URL + "homepage/mb_list1";
	/**
	 * Follows the same rule: 0x4E23 plus 0x10 gives 0x4E33.
	 */
	public static final int HTTP_MB_LIST1 = 0x4E33;
}
