/*
 * Runs a one-second timer on a background thread and posts each reading to the given Handler as a
 * message with what 1 and a formatted 时/分/秒 string. start counts timecount down to zero. startadd
 * treats timecount as a start time in epoch seconds and reports the elapsed time. stop sets a flag
 * that the running loop checks before each sleep.
 */
package user.sadouyou.com.classfunction;

import android.content.Context;
import android.os.Handler;

import java.util.Date;

public class TimeJiShiText {
	private  Handler handler;
	private  boolean iswork=false;
	private  boolean isstop=false;
	private  long timecount=0;

	/**
	 * 构造函数 指定handler
	 */
	public TimeJiShiText(Context context, Handler handler) {
		this.handler = handler;
	}

	/**
	 * 构造函数 指定handler 和 结束的秒数
	 */
	public TimeJiShiText(Context context, Handler handler, long timecount) {
		this.timecount=timecount;
		this.handler = handler;
	}

	/**
	 * 设置结束的秒数
	 */
	public void setCount(long i) {
		this.timecount=i;
	}
	/**
	 * 开始计时，倒计时
	 */
	public void start() {
		// One message goes out before the loop. timecount is decremented in place, so after a stop
		// the remaining seconds stay in the field and the next start resumes from them.
		if (iswork) return;
		new Thread(new Runnable() {
			@Override
			public void run() {
				iswork=true;
				handler.sendMessage(handler.obtainMessage(1,geshidate(timecount)));
				try {
					while (timecount>0) {
						// The countdown clears the flag itself. A stop made while no timer runs
						// leaves the flag set, so the next run ends after its first message.
						if (isstop) {
							isstop=false;
							break;
						}
						Thread.sleep(1000);
						timecount--;
						handler.sendMessage(handler.obtainMessage(1,geshidate(timecount)));
					}
					iswork=false;
				}catch (Exception e) {
					iswork=false;
				}
			}
		}).start();
	}

	/**
	 * 普通累加计时
	 */
	public void startadd() {
		if (iswork)return;
		new Thread(new Runnable() {
			@Override
			public void run() {
				iswork=true;
				// Elapsed seconds; for example, with timecount 90 seconds before now this formats
				// to "01分30秒".
				handler.sendMessage(handler.obtainMessage(1,geshidate(((new Date()).getTime()/1000)-timecount)));
				try {
					while (true) {
						if (isstop)
							break;
						Thread.sleep(1000);
						handler.sendMessage(handler.obtainMessage(1,geshidate(((new Date()).getTime()/1000)-timecount)));
					}
					isstop=false;
					iswork=false;
				}catch (Exception e) {
					iswork=false;
				}
			}
		}).start();
	}

	/**
	 * 结束计时
	 */
	public void stop(){
		this.isstop=true;
	}


	/**
	 * 格式化时间函数
	 */
	public String geshidate(long second){
		// Splits the seconds into hours, minutes and seconds, two digits each, and drops the hour
		// part when it is zero: 3725 gives "01时02分05秒" and 125 gives "02分05秒".
		String geshi="";
		long hour=second/3600;
		long min=(second-3600*hour)/60;
		long mi=(second-3600*hour)-60*min;
		if (hour>0){
			geshi=geshi+String.format("%02d",hour)+"时";
		}
		geshi=geshi+String.format("%02d",min)+"分";
		geshi=geshi+String.format("%02d",mi)+"秒";
		return geshi;
	}
}
