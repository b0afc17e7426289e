/*
 * Registration screen that checks the agreement box, phone number, SMS code and password, then
 * posts them to the server and returns to Login on success. A separate button asks the server to
 * text a verification code and runs a 180-second countdown on that button's label through a
 * main-looper Handler. On creation it also asks the server for a referrer and locks the referrer
 * field when one is returned. Each request is built on a new thread and sent with OkHttp's
 * enqueue, and every result goes back to the UI through runOnUiThread. The screen shares state
 * across threads: allowdoclick blocks a second registration while one is in flight, and jishi
 * holds the countdown, which the button, the counter thread and the SMS failure callback all read
 * or write.
 */
package user.sadouyou.com.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.about.AboutXieYi;
import user.sadouyou.com.about.AboutYinsi;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class Zhuche extends AppCompatActivity {
	private Context context;
	private Activity activity;
	private LinearLayout bg;
	private TextView getlianzhenma, btnlogin, zhuche;
	private EditText mobile, lianzhenma, mima, tuijianren;
	private ImageView mima_show_hide;
	private LinearLayout showtuijianrensign;
	/**
	 * viewhide is true while the password shows as plain text. allowdoclick is cleared only in
	 * funlogin, but any response callback in this class sets it back to true.
	 */
	private boolean viewhide = false, allowdoclick = true;
	/**
	 * jishi is the number of seconds left on the SMS countdown. Any value above zero refuses a new
	 * code request.
	 */
	private int jishi = 0;
	private boolean tjrtishi = true;
	private CheckBox tongyi;
	private TextView xieyi,yinsi;
	/**
	 * jsonmap holds the last parsed server reply and is overwritten by each of the three requests.
	 */
	private HashMap<String, Object> jsonmap;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuche);
		context = this;
		activity = this;
		// 获取控件
		bg=findViewById(R.id.bg);
		getlianzhenma = findViewById(R.id.getlianzhenma);
		mima = findViewById(R.id.mima);
		tuijianren = findViewById(R.id.tuijianren);
		lianzhenma = findViewById(R.id.lianzhenma);
		btnlogin = findViewById(R.id.btnlogin);
		mima_show_hide = findViewById(R.id.mima_show_hide);
		mobile = findViewById(R.id.mobile);
		zhuche = findViewById(R.id.zhuche);
		showtuijianrensign = findViewById(R.id.showtuijianrensign);
		tongyi = findViewById(R.id.tongyi);
		xieyi = findViewById(R.id.xieyi);
		yinsi = findViewById(R.id.yinsi);
		//控件处理
		xieyi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(context, AboutXieYi.class);
				startActivity(intent);
			}
		});
		yinsi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(context, AboutYinsi.class);
				startActivity(intent);
			}
		});
		//去登陆
		btnlogin.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The extras this screen was opened with are passed on to Login, so whatever the
				// caller gave survives the switch between the two screens.
				Bundle bd = getIntent().getExtras();
				if (bd != null) {
					Intent it1 = new Intent(context, Login.class).putExtras(bd);
					startActivity(it1);
					finish();
				} else {
					Intent it1 = new Intent(context, Login.class);
					startActivity(it1);
					finish();
				}
			}
		});
		//显示密码
		mima_show_hide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				funmima_show_hide();
			}
		});
		//注册
		zhuche.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				funlogin();
			}
		});
		//获取验证码
		getlianzhenma.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				get_lianzhenma();
			}
		});
		//获取推荐人
		get_tuijianren();
		//css
		activity.getWindow().setStatusBarColor(getColor(R.color.greenbutton));
		bg.setBackgroundColor(getColor(R.color.greenbutton));
		ScrollView scroll=findViewById(R.id.scroll);
		scroll.setBackground(CSS.getrnddrawable(this,Color.parseColor("#ffffff"),15,15,0,0));
		TopTitle.css(this, "注册帐号", false, 1);
		zhuche.setBackground(CSS.getrnddrawable(this,getColor(R.color.greenbutton),8));
		mobile.setBackground(CSS.getrnddrawable(this,Color.parseColor("#F1F1F1"),5));
		lianzhenma.setBackground(CSS.getrnddrawable(this,Color.parseColor("#F1F1F1"),5));
		mima.setBackground(CSS.getrnddrawable(this,Color.parseColor("#F1F1F1"),5));
		tuijianren.setBackground(CSS.getrnddrawable(this,Color.parseColor("#F1F1F1"),5));
	}
	
	//注册
	public void funlogin() {
		// Checks run in this order: agreement, in-flight guard, phone, code, password. A failed
		// check only shows a toast and returns, so allowdoclick stays as it was.
		if(!tongyi.isChecked()){
			MyFunction.toast(context,"请勾选同意用户协议与隐私政策");
			return;
		}
		if (!allowdoclick) {
			return;
		}
		String strmobile = mobile.getText().toString();
		String strlianzhenma = lianzhenma.getText().toString();
		String strmima = mima.getText().toString();
		// The referrer is upper-cased, so "ab12" is sent as "AB12". Unlike the other fields, it is
		// added to the form without passing through jiami.
		String strtuijianren=tuijianren.getText().toString().toUpperCase();
		//验证手机号
		if (TextUtils.isEmpty(strmobile) || !MyFunction.checkmobile(strmobile)) {
			MyFunction.toast(context, "请输入11位手机号码");
			return;
		}
		//验证验证码
		if (TextUtils.isEmpty(strlianzhenma)) {
			MyFunction.toast(context, "请输入验证码");
			return;
		}
		//验证密码
		if (!MyFunction.checkmima(strmima)) {
			MyFunction.toast(context, "密码不符合要求，必须是6-20位字母或数字组成");
			return;
		}
		// Cleared only after every check passes. Both registration callbacks set it back to true.
		allowdoclick = false;
		//连接服务器抓取信息
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 创建OkHttpClient对象
					OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
					// 创建一个POST请求
					RequestBody requestBody = new FormBody.Builder().add("mobile", MyFunction.jiami(strmobile)).add("mima", MyFunction.jiami(strmima)).add("dofun", MyFunction.jiami("zhuche_ios")).add("tuijianren", strtuijianren).add("lianzhenma", MyFunction.jiami(strlianzhenma)).build();
					Request request = new Request.Builder().url(ChangLiang.servweb + "servletzhuche").post(requestBody).build();
					// 发送请求并接收响应
					client.newCall(request).enqueue(new Callback() {
						@Override
						public void onFailure(Call call, IOException e) {
							allowdoclick = true;
							runOnUiThread(new Runnable() {
								public void run() {
									MyFunction.toast(context, "服务器连接失败，请稍后再试");
								}
							});
						}
						
						@Override
						public void onResponse(Call call, final Response response) throws IOException {
							allowdoclick = true;
							// The body is read on the callback thread before switching to the UI
							// thread, because reading it is network I/O.
							final String strjson = response.body().string();
							System.out.println(strjson);
							runOnUiThread(new Runnable() {
								public void run() {
									if (!MyFunction.isJson(strjson)) {
										MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
										return;
									}
									// The reply is parsed into a raw HashMap and must contain
									// "result". "1" means success; any other value is shown to the
									// user as the message.
									jsonmap = new Gson().fromJson(strjson, HashMap.class);
									String result=jsonmap.get("result").toString();
									// On success, Login is started first, then the dialog is
									// shown, then this screen finishes.
									if (result.equals("1")) {
										Bundle bd = getIntent().getExtras();
										if (bd != null) {
											Intent it1 = new Intent(context, Login.class).putExtras(bd);
											startActivity(it1);
										} else {
											Intent it1 = new Intent(context, Login.class);
											startActivity(it1);
										}
										//弹出提示框
										MyFunction.dotishi(context, "注册成功", "点击完成，返回登陆", "");
										finish();
									} else {
										MyFunction.toast(context, result);
									}
								}
							});
						}
					});
					
				} catch (Exception e) {
				
				}
			}
		}).start();
	}
	
	//获取验证码
	public void get_lianzhenma() {
		//倒计时未结束时不再发送
		if (jishi > 0) {
			return;
		}
		//再次验证手机号
		String strmobile = mobile.getText().toString();
		if (TextUtils.isEmpty(strmobile) || !MyFunction.checkmobile(strmobile)) {
			MyFunction.toast(context, "请输入11位手机号码");
			return;
		}
		//已发送验证码，计数打印
		jishi = 180;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Each pass sleeps one second, posts the current value and then decrements it.
					// The label reads "180秒" after the first second and "1秒" last, then returns to
					// the send text. If the failure callback sets jishi to 0 during a sleep, one
					// "0秒" is posted, jishi drops to -1, the loop ends and a new request is
					// allowed.
					while (jishi > 0) {
						Thread.sleep(1000);
						// The message uses what 1 with the label text as obj, which is the only
						// case the handler acts on.
						timehandler.sendMessage(timehandler.obtainMessage(1, Integer.toString(jishi) + "秒"));
						jishi--;
					}
					timehandler.sendMessage(timehandler.obtainMessage(1, "发送验证码"));
				} catch (Exception e) {
				
				}
			}
		}).start();
		//请求服务器发送短信验证码
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 创建OkHttpClient对象
					OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
					// 创建一个POST请求
					RequestBody requestBody = new FormBody.Builder().add("mobile", MyFunction.jiami(strmobile)).add("dofun", MyFunction.jiami("getpara")).build();
					Request request = new Request.Builder().url(ChangLiang.servweb + "servletduanxin").post(requestBody).build();
					// 发送请求并接收响应
					client.newCall(request).enqueue(new Callback() {
						@Override
						public void onFailure(Call call, IOException e) {
							runOnUiThread(new Runnable() {
								public void run() {
									// Clearing the countdown ends the counter loop at its next
									// check, so the user can ask for a code again.
									jishi = 0;
									MyFunction.toast(context, "服务器连接失败，请稍后再试");
								}
							});
						}
						
						@Override
						public void onResponse(Call call, final Response response) throws IOException {
							// This also sets allowdoclick back to true, even though this request
							// never cleared it.
							allowdoclick = true;
							final String strjson = response.body().string();
							System.out.println(strjson);
							runOnUiThread(new Runnable() {
								public void run() {
									if (!MyFunction.isJson(strjson)) {
										MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
										return;
									}
									jsonmap = new Gson().fromJson(strjson, HashMap.class);
									String result=jsonmap.get("result").toString();
									// Success stays silent, since the countdown already shows
									// progress. Only a result other than "1" is shown.
									if (!result.equals("1")) {
										MyFunction.toast(context, result);
									}
								}
							});
						}
					});
					
				} catch (Exception e) {
				
				}
			}
		}).start();
	}
	
	//获取推荐人
	public void get_tuijianren() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 创建OkHttpClient对象
					OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
					// 创建一个POST请求
					RequestBody requestBody = new FormBody.Builder().add("dofun", MyFunction.jiami("getpara")).build();
					Request request = new Request.Builder().url(ChangLiang.servweb + "servletzhuche").post(requestBody).build();
					// 发送请求并接收响应
					client.newCall(request).enqueue(new Callback() {
						@Override
						public void onFailure(Call call, IOException e) {
							// A failed lookup shows nothing and leaves the referrer field as the
							// layout set it.
							allowdoclick = true;
							runOnUiThread(new Runnable() {
								public void run() {
								
								}
							});
						}
						
						@Override
						public void onResponse(Call call, final Response response) throws IOException {
							allowdoclick = true;
							final String strjson = response.body().string();
							System.out.println(strjson);
							runOnUiThread(new Runnable() {
								public void run() {
									if (!MyFunction.isJson(strjson)) {
										MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
										return;
									}
									jsonmap = new Gson().fromJson(strjson, HashMap.class);
									String result=jsonmap.get("result").toString();
									if (result.equals("1")) {
										//有推荐人
										if(MyFunction.jsontostring(jsonmap.get("tuijianren")).length()>0){
											showtuijianrensign.setVisibility(View.GONE);
											tuijianren.setText(MyFunction.jsontostring(jsonmap.get("tuijianren")));
											tuijianren.setEnabled(false);
										}else{
											showtuijianrensign.setVisibility(View.VISIBLE);
										}
									}
								}
							});
						}
					});
					
				} catch (Exception e) {
				
				}
			}
		}).start();
	}
	//设置密码是否可见
	public void funmima_show_hide() {
		// Toggles between plain and masked text and swaps the icon to match the new state.
		if (!viewhide) {
			mima_show_hide.setImageResource(R.drawable.mima_view);
			mima.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			viewhide = true;
		} else {
			mima_show_hide.setImageResource(R.drawable.mima_off);
			mima.setTransformationMethod(PasswordTransformationMethod.getInstance());
			viewhide = false;
		}
		// Puts the caret after the last character once the display mode changes; for an
		// 8-character password the selection becomes 8.
		EditText passwordEditText=mima;
		int cursorPosition = passwordEditText.getText().toString().length();
		passwordEditText.setSelection(cursorPosition);
	}
	/**
	 * Bound to the main looper so the counter thread can post label changes safely. Message obj
	 * carries the text to display.
	 */
	Handler timehandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message myMessage) {
			switch (myMessage.what) {
				case 1:
					getlianzhenma.setText(myMessage.obj.toString());
					break;
			}
		}
	};
}
