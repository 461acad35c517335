/*
 * Sends Log.i and Log.e output only while the static debug flag, which starts as true, is set. The
 * single-argument forms tag messages with "LogUtil", and the class forms use the given class's
 * simple name.
 */
package com.obbero.contractmanagement.utils;

import android.util.Log;

/**
 * 用于打印调试信息，初始设置为DEBUG模式，在App发布上线时设置SetDebugMode为false
 */
public class LogUtil {

	private static boolean isDebug = true;

	public static void setDebugMode(boolean debug) {
	    isDebug = debug;
	}
	

	public static void i(String info){
		if(isDebug){
			i(LogUtil.class,info);
		}
	}
	
	public static void e(String error){
		if(isDebug){
			e(LogUtil.class, error);
		}
	}
	
	public static void i(Class<?> cls,String info){
		if(isDebug){
			Log.i(cls.getSimpleName(),info);
		}
	}
	
	public static void e(Class<?> cls,String error){
		if(isDebug){
			Log.e(cls.getSimpleName(),error);
		}
	}
}
