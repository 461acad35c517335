/*
 * Holds app-wide constants: a folder under external storage, request codes for camera, gallery,
 * file picking and cropping, preference keys for the stored user session, and a payment flag.
 */
package com.obbero.contractmanagement.http;

import android.os.Environment;

public class Constant {
	
	/**
	 * Computed once when the class loads, so the path is fixed for the process; the trailing slash
	 * lets file names be appended directly.
	 */
	public static final String SDCARD_PATH = Environment.getExternalStorageDirectory() + "/htgl/";
	
	/**
	 * The codes 0 to 3, the crop code below included, are all distinct, so a result handler can
	 * tell the sources apart.
	 */
	public static final int REQUEST_CODE_CAMERA = 1;// 从相机拍照
	public static final int REQUEST_CODE_LOCAL = 2;// 本地相册
	public static final int REQUEST_CODE_SELECT_FILE = 3;// 选择文件
	
	public static final int PHOTORESULT = 0;// 裁剪

	
	public final static String ISFIRSTOPEN = "isFirstOpen";
	
	//登录注册
	public final static String SP_USERINFO_FILE_NAME = "sp_userinfo";
	public final static String ISFIRSTLOGIN = "isfirstlogin";
	public final static String ISSETALIAS = "issetalias";
	
	public final static String TOKEN = "token"; //用户令牌
	public final static String NAME = "name";//用户真实姓名
	public final static String ACCOUNT = "account";//用户账号(手机号)
	public final static String GENDER = "gender";//用户性别 0男,1女
	public final static String LOGO = "logo";//用户头像
	public final static String POWER1 = "power1";//用户权限（0-2）0-正常用户权限（只能查找自己的合同）1-中介权限（1.添加修改保存合同单据（审核）2.查单据）2 - 公司权限（1.管理员设置、2.区域经理、3.店长3者都可以审核合同）
	public final static String POWER2 = "power2";//中介权限细分（-1-2）常规中介权限3、高级中介权限 1. （增.删.改.查）店长 2. （增.删.改）区域经理-1.未分配（增.删.改）公司(管理员)
	public final static String ID = "id";//登录ID
	public final static String LIST = "image_list";//图片表

	
	//捐赠付款标识
	public final static int DONATION_PAY = 4;
}
