/*
 * Shows a member's daily reward breakdown and lets them claim it. After LoginCheck reports a
 * successful login, inigetpara posts a "getpara" request to the servletfenhong endpoint and fills
 * five panels (contribution, stars, referrals, reads, locked coins) with expected amounts. The
 * claim button runs dofenhong, which posts "fenhong" to the same endpoint once the page data has
 * loaded. Shared fields (allowdoclick, dongjie, fhsign) carry state from the load to the claim,
 * and a successful claim returns the amount to the caller via setResult.
 */
package user.sadouyou.com.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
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
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class FenHong extends AppCompatActivity {
	private Activity activity;
	private Context context;
	private SharedPreferences shared;
	private LinearLayout bg;

	private ScrollView scroll;
	private TextView dofunction,qyzxishu,myqyz,dayqyz,qyzfenhong,myydz,dayydz,ydzfenhong;

	private TextView mydaren,daydaren,darenfenhong,mytgz,daytgz,tgzfenhong,mysuochang;
	private TextView daysuochang,suochangfenhong;

	/**
	 * dongjie starts at 1, so dofenhong refuses a claim until a getpara reply sets it to 0; fhsign
	 * 1 means today's reward was already taken.
	 */
	private int dongjie=1,fhsign=0;
	/**
	 * Amount from the latest successful claim, passed back to the calling screen in the result
	 * Intent.
	 */
	private double fenhongnum=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fen_hong);
		context=this;
		activity=this;

		bg=(LinearLayout)findViewById(R.id.bg);

		scroll=(ScrollView)findViewById(R.id.scroll);
		dofunction=(TextView)findViewById(R.id.dofunction);

		qyzxishu=(TextView)findViewById(R.id.qyzxishu);
		myqyz=(TextView)findViewById(R.id.myqyz);
		dayqyz=(TextView)findViewById(R.id.dayqyz);
		qyzfenhong=(TextView)findViewById(R.id.qyzfenhong);

		myydz=(TextView)findViewById(R.id.myydz);
		dayydz=(TextView)findViewById(R.id.dayydz);
		ydzfenhong=(TextView)findViewById(R.id.ydzfenhong);

		mydaren=(TextView)findViewById(R.id.mydaren);
		daydaren=(TextView)findViewById(R.id.daydaren);
		darenfenhong=(TextView)findViewById(R.id.darenfenhong);

		mytgz=(TextView)findViewById(R.id.mytgz);
		daytgz=(TextView)findViewById(R.id.daytgz);
		tgzfenhong=(TextView)findViewById(R.id.tgzfenhong);

		mysuochang=(TextView)findViewById(R.id.mysuochang);
		daysuochang=(TextView)findViewById(R.id.daysuochang);
		suochangfenhong=(TextView)findViewById(R.id.suochangfenhong);

		// The page data is loaded from loginhandler once the login check reports back, not
		// directly here.
		LoginCheck.check(this,loginhandler);

		// All guards (load pending, frozen, already claimed) live in dofenhong, so the click
		// handler only forwards.
		dofunction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dofenhong();
			};
		});

		activity.getWindow().setStatusBarColor(activity.getColor(R.color.bg));
		//设置背景颜色
		bg.setBackgroundColor(this.getColor(R.color.bg));
		//设置背景色
		scroll.setBackground(CSS.getrnddrawable(this,this.getColor(R.color.bgjia),5,5,0,0));
		TopTitle.css(this,"每日领取奖励",false,1);
		dofunction.setBackground(CSS.getrnddrawable(this,Color.parseColor("#FFD747"), 5));
	}

	/**
	 * Bound to the main looper so its callbacks may touch views; what==1 loads page data, what==0
	 * closes the screen, other values are ignored. LoginCheck.login reuses it after a "-1" reply,
	 * so a fresh login reloads the data.
	 */
	private Handler loginhandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what==1){
				inigetpara();//登陆成功
			}else if (msg.what==0){
				finish();//登陆失败重新退出主页
			}
		}
	};

	/**
	 * Loads the stored credentials, posts them with action "getpara" on a worker thread and fills
	 * the reward panels from the JSON reply on the UI thread.
	 */
	private void inigetpara(){
		shared = getSharedPreferences("memberdata", MODE_PRIVATE);
		mobile = shared.getString("mobile", null);
		mima = shared.getString("mima", null);
		mobileuuid = shared.getString("mobileuuid", null);
		// Blocks dofenhong until this reply arrives; the reply path sets it back to true.
		allowdoclick=false;//服务器未返回消息前禁止其它操作

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// A new client with 5-second timeouts is built per request; a slow server
					// reaches onFailure after at most about 5 seconds per phase.
					OkHttpClient httpclient = new OkHttpClient.Builder()
							.connectTimeout(5, TimeUnit.SECONDS)
							.readTimeout(5, TimeUnit.SECONDS)
							.writeTimeout(5, TimeUnit.SECONDS).build();

					// Every field is passed through MyFunction.jiami before sending; dofun selects
					// the server action, "getpara" here and "fenhong" in dofenhong, both on
					// servletfenhong.
					RequestBody body = new FormBody.Builder()
							.add("mobile",MyFunction.jiami(mobile))
							.add("mima",MyFunction.jiami(mima))
							.add("mobileuuid",MyFunction.jiami(mobileuuid))
							.add("dofun",MyFunction.jiami("getpara"))
							.build();

					Request request = new Request.Builder()
							.url(ChangLiang.servweb + "servletfenhong")
							.post(body)
							.build();
					// OkHttp calls these callbacks off the main thread, so every view and field
					// update below is wrapped in runOnUiThread.
					httpclient.newCall(request).enqueue(new Callback() {

						@Override
						public void onFailure(Call call, final IOException e1) {
							System.out.println(e1.toString());
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									MyFunction.toast(context,"服务器连接失败，请稍后再试");
								}
							});
						}

						@Override
						public void onResponse(Call call, Response response) throws IOException {
							// The body is read here on the network thread; the UI runnable reads
							// it back through the strjson field.
							strjson=response.body().string();
							System.out.println(strjson);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									allowdoclick=true;//服务器返回消息后允许其它操作
									// A reply that is not JSON only shows a generic error toast
									// and leaves the panels and dongjie unchanged.
									if (MyFunction.isJson(strjson)){
										jsonmap=new Gson().fromJson(strjson,HashMap.class);
										strjson=null;
										result=MyFunction.jsontostring(jsonmap.get("result"));
										// dongjie is taken from any JSON reply before result is
										// checked, so an error reply can still change whether
										// claiming is allowed.
										dongjie=MyFunction.jsontoint(jsonmap.get("dongjie"));
										// Results "1" and "2" both fill the panels; fhsign is read
										// only in this branch.
										if (result.equals("1")||result.equals("2")){
											fhsign=MyFunction.jsontoint(jsonmap.get("fhsign"));
											qyzxishu.setText("奖励系数："+MyFunction.jsontostring(jsonmap.get("qyzxishu")));
											myqyz.setText("总贡献值："+MyFunction.jsontoint(jsonmap.get("myqyz"))+"(道具)"+"+"+MyFunction.jsontodouble(jsonmap.get("myqyzjc"))+"(加成)");
											dayqyz.setText("每值奖励："+MyFunction.numbertostring(MyFunction.jsontodouble(jsonmap.get("dayqqb")),"0.000000"));
											// Expected amount is (myqyz + myqyzjc) × dayqqb ×
											// qyzxishu; e.g. (100 + 20) × 0.01 × 1.5 = 1.8, shown
											// with the "0.000000" pattern.
											qyzfenhong.setText("预计可领："+MyFunction.numbertostring(MyFunction.xiaoshu((MyFunction.jsontodouble(jsonmap.get("myqyz"))+MyFunction.jsontodouble(jsonmap.get("myqyzjc")))*MyFunction.jsontodouble(jsonmap.get("dayqqb"))*MyFunction.jsontodouble(jsonmap.get("qyzxishu")),6),"0.000000"));

											mydaren.setText("达人等级："+MyFunction.jsontoint(jsonmap.get("xingji"))+"星达人");
											daydaren.setText("每星奖励："+MyFunction.numbertostring(MyFunction.jsontodouble(jsonmap.get("daydaren")),"0.000000"));
											// Star level times per-star reward; e.g. 3 stars × 0.5
											// = 1.5.
											darenfenhong.setText("预计可领："+MyFunction.numbertostring(MyFunction.xiaoshu(MyFunction.jsontodouble(jsonmap.get("daydaren"))*MyFunction.jsontodouble(jsonmap.get("xingji")),6),"0.000000"));

											mytgz.setText("推广人数："+MyFunction.jsontoint(jsonmap.get("mytgz"))+"人");
											daytgz.setText("每人奖励："+MyFunction.numbertostring(MyFunction.jsontodouble(jsonmap.get("daytgz")),"0.000000"));
											// Referral count times per-person reward; e.g. 4 ×
											// 0.25 = 1.
											tgzfenhong.setText("预计可领："+MyFunction.numbertostring(MyFunction.xiaoshu(MyFunction.jsontodouble(jsonmap.get("mytgz"))*MyFunction.jsontodouble(jsonmap.get("daytgz")),6),"0.000000"));

											myydz.setText("总阅读量："+MyFunction.jsontoint(jsonmap.get("myydz"))+"个");
											dayydz.setText("每个奖励："+MyFunction.numbertostring(MyFunction.jsontodouble(jsonmap.get("dayydz")),"0.000000"));
											//判断是否超过日奖励上限
											if (MyFunction.xiaoshu(MyFunction.jsontodouble(jsonmap.get("myydz"))*MyFunction.jsontodouble(jsonmap.get("dayydz")),6)>MyFunction.jsontodouble(jsonmap.get("maxguanggao"))){
												ydzfenhong.setText("预计可领："+MyFunction.numbertostring(MyFunction.xiaoshu(MyFunction.jsontodouble(jsonmap.get("maxguanggao")),6),"0.000000")+" (日分红上限"+MyFunction.jsontodouble(jsonmap.get("maxguanggao"))+")");
											}else{
												ydzfenhong.setText("预计可领："+MyFunction.numbertostring(MyFunction.xiaoshu(MyFunction.jsontodouble(jsonmap.get("myydz"))*MyFunction.jsontodouble(jsonmap.get("dayydz")),6),"0.000000")+" (日分红上限"+MyFunction.jsontodouble(jsonmap.get("maxguanggao"))+")");
											}

											// Locked quantity is parsed as a double, unlike the
											// other counts, so fractional amounts keep their
											// decimals.
											mysuochang.setText("锁仓数量："+MyFunction.jsontodouble(jsonmap.get("mysuochang"))+"个");
											daysuochang.setText("每个奖励："+MyFunction.numbertostring(MyFunction.jsontodouble(jsonmap.get("daysuochang")),"0.000000"));
											suochangfenhong.setText("预计可领："+MyFunction.numbertostring(MyFunction.xiaoshu(MyFunction.jsontodouble(jsonmap.get("mysuochang"))*MyFunction.jsontodouble(jsonmap.get("daysuochang")),6),"0.000000"));

										}else if(result.equals("-1")){//换手机登陆过
											MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
											LoginCheck.login(activity,loginhandler);
										}else{
											// Any other result string is shown to the user as the
											// message itself.
											MyFunction.toast(context,result);
										}
									}else{
										MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
									}
								}
							});
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Checks in order: data still loading, account frozen (any dongjie other than 0), already
	 * claimed today; only then posts the "fenhong" action with the stored credentials.
	 */
	private void dofenhong(){
		if (!allowdoclick){
			MyFunction.toast(FenHong.this,"正在连接服务器，请稍等");
			return;
		}
		if (dongjie!=0){
			MyFunction.toast(this,"账号冻结状态，暂时无法领取奖励");
			return;
		}
		if (fhsign==1){
			MyFunction.toast(this,"你今日已经领过了，不能重复领取");
			return;
		}
		shared = getSharedPreferences("memberdata", MODE_PRIVATE);
		mobile = shared.getString("mobile", null);
		mima = shared.getString("mima", null);
		mobileuuid = shared.getString("mobileuuid", null);
		// Prevents a second claim request while this one is in flight.
		allowdoclick=false;//服务器未返回消息前禁止其它操作
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					OkHttpClient httpclient = new OkHttpClient.Builder()
							.connectTimeout(5, TimeUnit.SECONDS)
							.readTimeout(5, TimeUnit.SECONDS)
							.writeTimeout(5, TimeUnit.SECONDS).build();

					RequestBody body = new FormBody.Builder()
							.add("mobile",MyFunction.jiami(mobile))
							.add("mima",MyFunction.jiami(mima))
							.add("mobileuuid",MyFunction.jiami(mobileuuid))
							.add("dofun",MyFunction.jiami("fenhong"))
							.build();

					Request request = new Request.Builder()
							.url(ChangLiang.servweb + "servletfenhong")
							.post(body)
							.build();
					httpclient.newCall(request).enqueue(new Callback() {

						@Override
						public void onFailure(Call call, final IOException e1) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Clicks are re-enabled on failure here, so the user can retry
									// the claim.
									allowdoclick=true;//请求失败后允许重新操作
									MyFunction.toast(context,"服务器连接失败，请稍后再试");
								}
							});
						}

						@Override
						public void onResponse(Call call, Response response) throws IOException {
							strjson=response.body().string();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									allowdoclick=true;//服务器返回消息后允许其它操作
									if (MyFunction.isJson(strjson)){
										jsonmap=new Gson().fromJson(strjson,HashMap.class);
										strjson=null;
										result=MyFunction.jsontostring(jsonmap.get("result"));
										// On "1" a positive amount shows a reward dialog; zero or
										// less shows a come-back-tomorrow notice instead.
										if (result.equals("1")){
											fenhongnum=MyFunction.jsontodouble(jsonmap.get("fenhongnum"));
											if (fenhongnum>0){
												MyFunction.dotishi(context, "恭喜获得", "你今日共获得流量豆奖励", "+"+fenhongnum);
											}else{
												MyFunction.dotishi(context, "领奖提示", "当日完成任务，请明日领取奖励", "");
											}
											
											// The amount goes back to the starting activity as
											// extra "fenhongnum" with RESULT_OK before this screen
											// closes.
											Intent intent = new Intent();
											Bundle bundle =new Bundle();
											bundle.putDouble("fenhongnum",fenhongnum);
											intent.putExtras(bundle);
											setResult(RESULT_OK,intent);

											activity.finish();
										}else if (result.equals("2")){//账号冻结
											MyFunction.toast(context,"账号冻结状态，暂时无法领取奖励");
										}else if(result.equals("-1")){//换手机登陆过
											MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
											LoginCheck.login(activity,loginhandler);
										}else{
											MyFunction.toast(context,result);
										}
									}else{
										MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
									}
								}
							});
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * strjson is written on the network thread and read in the UI runnable, then cleared after
	 * parsing; result holds the last reply code.
	 */
	private String strjson=null,result=null;
	/**
	 * False until a getpara reply arrives, so claims are blocked while the page is loading.
	 */
	private boolean allowdoclick=false;
	/**
	 * Last parsed reply; Gson fills it with its default types, so values are converted through
	 * MyFunction.jsontostring/jsontoint/jsontodouble.
	 */
	private HashMap<String, Object> jsonmap;
	private String mobile=null,mima=null,mobileuuid;
}
