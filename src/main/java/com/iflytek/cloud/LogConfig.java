package com.iflytek.cloud;

import android.os.Environment;

import com.iflytek.cloud.resource.LocaleResource;
import com.iflytek.cloud.thirdparty.DebugLog;

import java.util.Locale;

public class LogConfig {
	/**
	 * 日志打印级别
	 * 
	 */
	public enum LogLevel {
		/**
		 * Order must stay aligned with DebugLog.LogLevel, because both conversions below map by
		 * ordinal.
		 */
		all, detail, normal, low, none;
	}
	
	/**
	 * 默认日志文件路径
	 */
	public final static String defaultLogFilePath = Environment.getExternalStorageDirectory().getPath() + "/msc/msc.log";

	/**
	 * 设置日志文件路径。
	 * @param path 日志文件路径。
	 */
	public static void setLogFilePath(String path) {
		// Stored as given, with no check, so null is accepted.
		logFilePath = path;
	}
	
	/**
	 * 设置sdk日志输出的语言。
	 * @param locale 需要设置的语言，如{@link java.util.Locale#CHINESE}
	 */
	public static void setLocale(Locale locale) {
    	LocaleResource.setLocale(locale);
    }
	
	/**
	 * 是否打印详细日志。true:输出详细日志；false:不输出日志。
	 * @param verbose 是否打印详细日志
	 */
	public static void setVerboseLog(boolean verbose){
		DebugLog.setShowLog(verbose);
	}
	
	/**
	 * 获取日志文件路径
     * @return 日志文件路径
     */
	public static String getLogFilePath() {
		// Defaults to defaultLogFilePath. That field must stay declared above logFilePath: it is
		// computed at class load, and static fields initialize in textual order.
		return logFilePath;
	}
	/**
	 * 返回日志开关值
	 * @return 是否打印详细日志
	 */
	public static boolean isVerboseLog() {
		return DebugLog.isShowLog();
	}
	
	/**
	 * 获得当前sdk日志打印级别
	 * @return 返回日志级别
	 * @see LogLevel
	 */
	public static LogLevel getLogLevel() {
		LogLevel logLevel = LogLevel.none;

		try {
			// An ordinal with no matching value here throws, and the level reported is none.
			logLevel = LogLevel.values()[DebugLog.getLogLevel()
					.ordinal()];
		} catch (Exception e) {
			DebugLog.logException(e);
			return logLevel;
		}

		return logLevel;
	}
	/**
	 * 设置日志输出级别。
	 * @param logLevel  日志打印级别。
	 */
	public static void setLogLevel(LogLevel logLevel) {
		if (null == logLevel)
			return;
		try{
		// Null is ignored, and an ordinal outside DebugLog.LogLevel leaves the current level
		// unchanged.
		DebugLog.setLogLevel(DebugLog.LogLevel
				.values()[logLevel.ordinal()]);
		} catch (Exception e) {
			DebugLog.logException(e);
			return;
		}
	}
	
	/**
	 * 设置保存运行日志开关。
	 * @param logEnable 是否开启log开关
	 */
	public static void setLogEnabled(boolean logEnable){
		logEnabled = logEnable;
	}
	
	/**
	 * 返回log开关的值
	 * @return log开关的值
	 */
	public static boolean isLogEnabled() {
		return logEnabled;
	}
	
	/**
	 * 设置debug相关log开关
	 * @param debugEnable debug相关log开关
	 */
	public static void setDebugEnabled(boolean debugEnable) {
		debugEnabled = debugEnable;
	}
	
	/**
	 * debug相关log开关值
	 * @return debug相关log开关值
	 */
	public static boolean isDebugEnabled() {
		return debugEnabled;
	}
	
	private LogConfig() {
		
	}
	
	// 是否开启Log，默认关闭。
	private static boolean logEnabled = false;
	// 是否开启debug相关log，默认开启。
	private static boolean debugEnabled = true;
	// 日志文件路径
	private static String logFilePath = defaultLogFilePath;
}
