/*
 * Runs one audio recognition at a time over a byte array. startRecognition cancels any session
 * still held, builds an AudioRecognizeSession from the stored context and the inherited params,
 * and passes it a wrapper that replays each event, audio chunk and result on the main thread
 * through a Handler. cancel and destroy act on the same session field under the instance lock.
 * destroy calls the parent's destroy only when no session is held or the session's own destroy
 * returns true.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.cloud.thirdparty.AudioRecognizeSession;
import com.iflytek.cloud.thirdparty.DebugLog;
import com.iflytek.cloud.thirdparty.SpeechModule;

/**
 * 音频识别
 * 
 */

public class AudioRecognizer extends SpeechModule {

	private Context context = null;
	/**
	 * Replaced on every startRecognition and set to null by cancel; every read and write of it
	 * happens inside synchronized (this).
	 */
	private AudioRecognizeSession session = null;
	

	/**
	 * AudioRecognizer构造
	 * 
	 * @param context  上下文对象
	 */
	public AudioRecognizer(Context context) {
		super();	
		this.context = context;
	}


	/**
	 * 设置参数
	 */
	@Override
	public boolean setParameter(String key, String value) {
		return super.setParameter(key, value);
	}


	/**
	 * 获取参数值
	 * @param	key String
	 * @return  String
	 */
	@Override
	public String getParameter(String key) {
		return super.getParameter(key);
	}

	/**
	 * 开始识别
	 * @param file 待识别的音频数据
	 * @param listener 回调接口，回调在主线程执行
	 * @return 会话启动的返回值
	 */
	public int startRecognition(byte [] file, AudioRecognizerListener listener) {
		synchronized (this) {
			// 取消仍未释放的会话
			if (null != session) {
				// Cancelling before replacing means a second startRecognition stops the first
				// session instead of dropping the only reference to a running one.
				session.cancel();
				session = null;
			}
			session = new AudioRecognizeSession(context, params);
			int ret = session.startRecognition(file, new MainThreadListener(listener));	
			return ret;
		}
	}

	/**
	 * 销毁识别对象
	 * @return 是否成功。true：成功；false：失败。
	 */
	@Override
	public boolean destroy() {
		boolean ret;
		synchronized (this) {
			// True when no session is held; otherwise the session's destroy result decides, and on
			// false the parent is left undestroyed and false is returned. The field is not cleared
			// here.
			ret = null == session || session.destroy();
		}
		if (ret) {
			ret = super.destroy();
		}	
		return ret;
	}

	/**
	 * 取消识别
	 */
	public void cancel() {
		synchronized (this) {
			if (null != session) {
				session.cancel();
				session = null;
			}
		}
	}
	
    /**
     * AudioRecognizerListener的封装，用于将消息切换到主线程
     *
     */
	protected class MainThreadListener implements AudioRecognizerListener {
		/**
		 * AudioRecognizerListener接口实例
		 */
		private AudioRecognizerListener listener = null;
			
		/**
		 * 内部handler，用于将消息切换到主线程
		 */
		private Handler mainHandler = new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				// A null listener turns every message into a no-op.
				if (null == listener)
					return;
				DebugLog.logD("SpeechListener onMsg = " + msg.what);
				
				// The what codes pair with the send methods below: 0 is onEvent with the event
				// type in arg1 and the Bundle in obj, 1 is onAudioData, 2 is onResult; any other
				// code is ignored.
				switch (msg.what) {
				case 0:
					listener.onEvent(msg.arg1, (Bundle) msg.obj);
					break;
				case 1:
					listener.onAudioData((byte[]) msg.obj);
					break;
				case 2:
					AudioRecognizerResult result = (AudioRecognizerResult) msg.obj;
					listener.onResult(result);
					break;
				default:
					break;
				}
			
				super.handleMessage(msg);
			}
		};
	
		public MainThreadListener(AudioRecognizerListener listener) {
			this.listener = listener;
		}
	
		@Override
		public void onEvent(int eventType, Bundle params) {
			Message msg =  mainHandler.obtainMessage(0, eventType, 0, params);
			mainHandler.sendMessage(msg);
		}

		@Override
		public void onResult(AudioRecognizerResult result) {
			Message msg =  mainHandler.obtainMessage(2, result);
			mainHandler.sendMessage(msg);
		}

		@Override
		public void onAudioData(byte[] varry) {
			Message msg =  mainHandler.obtainMessage(1, varry);
			mainHandler.sendMessage(msg);
		}
		
	}
}
