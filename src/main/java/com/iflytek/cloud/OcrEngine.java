/*
 * Process-wide OCR front end wrapping a single OcrSession. createInstance builds the singleton
 * only when SdkUtility.getUtility() returns non-null, and getInstance returns it without ever
 * creating one. The recognize and analyze calls delegate to the session under the instance lock
 * and return null once destroy has cleared it. destroy releases the session first and drops the
 * static singleton only when the parent's destroy succeeds.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.graphics.Bitmap;

import com.iflytek.cloud.thirdparty.OcrSession;
import com.iflytek.cloud.thirdparty.SpeechModule;

/**
 * OCR
 *
 */
public class OcrEngine extends SpeechModule {
	/**
	 * Set by createInstance and cleared only by a successful destroy; it stays null until
	 * createInstance runs after the SDK utility exists.
	 */
	private static OcrEngine instance = null;
	private OcrSession engine = null;

	private OcrEngine(Context context) {
		engine = new OcrSession(context, null);
	}

	/**
	 * 获取OCR单例。
	 * 
	 * @return OCR对象
	 */
	public synchronized static OcrEngine getInstance() {
		return instance;
	}
	
	/**
	 * 创建OCR单例，SDK未初始化时不创建。
	 * 
	 * @return OCR对象
	 */
	synchronized public static OcrEngine createInstance(Context context, String appid) {
		synchronized(syncLock) {
			// A second call returns the existing instance, leaving the context of that call
			// unused.
			if (null == instance && SdkUtility.getUtility() != null) {
				instance = new OcrEngine(context);
			}
			
			return instance;
		}
	}
	
	/**
	 * 识别图片
	 * @param bitmap 图片
	 * @return 识别结果
	 */
	public synchronized String recognizeBitmap(Bitmap bitmap) {
		synchronized(this) {
			String ret = null;
			if (engine != null) {
				ret = engine.recognizeBitmap(bitmap);
			}
			
			return ret;
		}
	}

	/**
	 * 识别原始数据
	 * @param buffer 图片数据的byte数组
	 * @param width 图片的宽
	 * @param height 图片的高
	 * @param bpp 每个像素使用的位数
	 * @param channel_num 通道数
	 * @return 识别结果
	 */
	public synchronized String recognizeRawImage(byte[] buffer, int width, int height, int bpp, int channel_num) {
		synchronized(this) {
			String ret = null;
			if (engine != null) {
				ret = engine.recognizeRawImage(buffer, width, height, bpp, channel_num);
			}
			
			return ret;
		}
	}
	
	/**
	 * 分析图片
	 * @param bitmap 图片
	 * @return 分析结果
	 */
	public synchronized String analyzeBitmap(Bitmap bitmap) {
		synchronized(this) {
			String ret = null;		
			if (engine != null) {
				ret = engine.analyzeBitmap(bitmap);
			}		
			return ret;
		}
	}

	@Override
	public boolean destroy() {
		synchronized(this) {
			// The field is cleared before the session is destroyed, so later calls return null. If
			// the parent's destroy then fails, the singleton stays registered with no session, and
			// every recognize call on it returns null.
			OcrSession tmp = this.engine;
			this.engine = null;
			if (tmp != null) {
				tmp.destroy();
			}
			
			boolean ret = super.destroy();
			if (ret) {
				synchronized(syncLock) {	
					instance = null;
				}
			}
			
			return ret;
		}
	}
}
