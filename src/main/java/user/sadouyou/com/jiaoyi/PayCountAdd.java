/*
 * Runs a screen where a logged-in member adds a bank or Alipay account for receiving payments.
 * onCreate styles the views and starts LoginCheck.check with loginhandler. When the handler gets
 * what 1, inigetpara posts the stored credentials with dofun "getpara" and saves the returned
 * freeze and verification flags and the real name. doadd checks those flags and the two input
 * fields, then posts the same credentials with dofun "doadd". allowdoclick ties the two requests
 * together: clicks are ignored until the first reply has come back.
 */
package user.sadouyou.com.jiaoyi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

//收款账户添加
public class PayCountAdd extends AppCompatActivity {
	private Context context;
	private Activity activity;
	private LinearLayout bg;
	private LinearLayout scroll;
	private EditText yinghangname;
	private EditText yinghangka;
	private TextView truename;
	private TextView dofunction;
	
	/**
	 * Identity verification status from the getpara reply. doadd goes on only when it equals 1, so
	 * the default 0 blocks adding until a reply sets it.
	 */
	private int renzhen=0; //身份证认证状态
	/**
	 * Member status from the getpara reply. doadd refuses when it is 2; the default 1 passes that
	 * check.
	 */
	private int dongjie=1; //会员状态
	/**
	 * Runs on the main looper and is shared by LoginCheck.check in onCreate and LoginCheck.login
	 * after a -1 reply. what 1 fetches the parameters again, what 0 closes the screen, and any
	 * other value is ignored.
	 */
	private Handler loginhandler=new Handler(Looper.getMainLooper()){
		public void handleMessage(Message msg){
			if(msg.what==1) inigetpara();
			else if(msg.what==0) finish();
		}
	};
	private String strjson=null;
	private String result=null;
	/**
	 * Stays false until the first server reply, success or failure, so early taps on dofunction do
	 * nothing. Each request sets it false again, and its UI-thread callback sets it back to true,
	 * which stops duplicate submissions.
	 */
	private boolean allowdoclick=false;
	private String mobile=null;
	private String mima=null;
	private long mid=0;
	private HashMap<String,Object> jsonmap;
	private SharedPreferences shared;
	private String mobileuuid=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_count_add);
		context=this;
		activity=this;
		bg=findViewById(R.id.bg);
		scroll=findViewById(R.id.scroll);
		yinghangname=findViewById(R.id.yinghangname);
		yinghangka=findViewById(R.id.yinghangka);
		truename=findViewById(R.id.truename);
		dofunction=findViewById(R.id.dofunction);
		
		// Parameters are not loaded here; inigetpara runs only after this check posts what 1.
		LoginCheck.check(this,loginhandler);
		
		// The payee name comes from the server and cannot be edited; tapping it only shows a
		// toast.
		truename.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				MyFunction.toast(context,"不能修改收款人，只能添加本人的收款方式");
			}
		});
		dofunction.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				doadd();
			}
		});
		
		activity.getWindow().setStatusBarColor(getColor(R.color.bg));
		bg.setBackgroundColor(getColor(R.color.bg));
		scroll.setBackground(CSS.getrnddrawable(this,getColor(R.color.bgjian),15,15,0,0));
		TopTitle.css(this,"添加收款账号",false,1);
		yinghangname.setBackground(CSS.getrnddrawable(this,Color.parseColor("#eeeeee"),5));
		yinghangka.setBackground(CSS.getrnddrawable(this,Color.parseColor("#eeeeee"),5));
		truename.setBackground(CSS.getrnddrawable(this,Color.parseColor("#eeeeee"),5));
		dofunction.setBackground(CSS.getrnddrawable(this,Color.parseColor("#FFD747"),5));
	}
	
	/**
	 * Reads mobile, mima and mobileuuid from the "memberdata" preferences before starting the
	 * request, so the values match the latest login.
	 */
	private void inigetpara(){
		shared=getSharedPreferences("memberdata",MODE_PRIVATE);
		mobile=shared.getString("mobile",null);
		mima=shared.getString("mima",null);
		mobileuuid=shared.getString("mobileuuid",null);
		new Thread(new Runnable(){public void run() {
				allowdoclick=false; //禁止点击
				try{
					// Five-second connect, read and write timeouts; a timeout arrives in
					// onFailure, which unlocks clicks.
					OkHttpClient okhttp=new OkHttpClient.Builder().connectTimeout(5,TimeUnit.SECONDS).readTimeout(5,TimeUnit.SECONDS).writeTimeout(5,TimeUnit.SECONDS).build();
					// The three credentials and the dofun command go through MyFunction.jiami.
					// doadd sends the same four fields and changes only dofun.
					RequestBody body=new FormBody.Builder().add("mobile",MyFunction.jiami(mobile)).add("mima",MyFunction.jiami(mima)).add("mobileuuid",MyFunction.jiami(mobileuuid)).add("dofun",MyFunction.jiami("getpara")).build();	 
					Request request=new Request.Builder().url(ChangLiang.servweb + "servletpaycountadd").post(body).build(); 
					okhttp.newCall(request).enqueue(new Callback(){
							public void onFailure(Call call,IOException e){
								System.out.println(e.toString());
								runOnUiThread(new Runnable(){public void run(){
										allowdoclick=true;
										MyFunction.toast(context,"服务器连接失败，请稍后再试");
									}
								});
							}
							public void onResponse(Call call,Response response) throws IOException{
								// This runs on OkHttp's callback thread, so everything that
								// touches views is posted with runOnUiThread.
								strjson=response.body().string();
								System.out.println(strjson);
								runOnUiThread(new Runnable(){
										public void run(){
											allowdoclick=true;
											if(MyFunction.isJson(strjson)){
												// Gson into a raw HashMap gives untyped values,
												// hence the jsontostring and jsontoint conversions.
												jsonmap=new Gson().fromJson(strjson,HashMap.class);
												strjson=null;
												result=MyFunction.jsontostring(jsonmap.get("result"));
												// dongjie and renzhen are updated before result is
												// checked, so they change even when result is not
												// "1".
												dongjie=MyFunction.jsontoint(jsonmap.get("dongjie"));
												renzhen=MyFunction.jsontoint(jsonmap.get("renzhen"));
												if(result.equals("1")){
													truename.setText(MyFunction.jsontostring(jsonmap.get("truename")));
												}else{
													// For "-1", LoginCheck.login gets the same handler;
													// a later what 1 runs inigetpara again. Any other
													// result text is shown to the user as is.
													if(result.equals("-1")){
														MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
														LoginCheck.login(activity,loginhandler);
													}else{
														MyFunction.toast(context,result);
													}
												}
											}else{
												MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
											}
										}
									});
							}
						});
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Checks run in order: click gate, frozen status, verification, institution name, then account
	 * number. The first failure shows a toast and stops.
	 */
	private void doadd(){
		if(!allowdoclick) return;
		
		if(dongjie==2){
			MyFunction.toast(this,"账号已被禁止使用");
			return;
		}else if(renzhen!=1){
			MyFunction.toast(this,"账号还没有通过实名认证");
			return;
		}else if(yinghangname.getText().length()<1 || yinghangname.getText().length()>30 || (yinghangname.getText().toString().indexOf("银行")==-1 && yinghangname.getText().toString().indexOf("支付宝")==-1)){
			MyFunction.toast(this,"收款机构名称不符合要求，只能是某某银行、支付宝中的一个");
			return;
		}else if(yinghangka.getText().length()<1 || yinghangka.getText().length()>30){
			MyFunction.toast(this,"账号/卡号不符合要求");
			return;
		}
		
		// Credentials are read again at click time, so they include anything a re-login has
		// stored.
		shared=getSharedPreferences("memberdata",MODE_PRIVATE);
		mobile=shared.getString("mobile",null);
		mima=shared.getString("mima",null);
		mobileuuid=shared.getString("mobileuuid",null);
		new Thread(new Runnable(){public void run() {
				allowdoclick=false; //禁止点击
				try{
					OkHttpClient okhttp=new OkHttpClient.Builder().connectTimeout(5,TimeUnit.SECONDS).readTimeout(5,TimeUnit.SECONDS).writeTimeout(5,TimeUnit.SECONDS).build();
					// The typed account number and institution name are added after the four
					// shared fields.
					RequestBody body=new FormBody.Builder().add("mobile",MyFunction.jiami(mobile)).add("mima",MyFunction.jiami(mima)).add("mobileuuid",MyFunction.jiami(mobileuuid)).add("dofun",MyFunction.jiami("doadd")).add("yinghangka",yinghangka.getText().toString()).add("yinghangname",yinghangname.getText().toString()).build();	 
					Request request=new Request.Builder().url(ChangLiang.servweb + "servletpaycountadd").post(body).build(); 
					okhttp.newCall(request).enqueue(new Callback(){
							public void onFailure(Call call,IOException e){
								System.out.println(e.toString());
								runOnUiThread(new Runnable(){public void run(){
										allowdoclick=true;
										MyFunction.toast(context,"服务器连接失败，请稍后再试");
									}
								});
							}
							public void onResponse(Call call,Response response) throws IOException{
								strjson=response.body().string();
								System.out.println(strjson);
								runOnUiThread(new Runnable(){
										public void run(){
											allowdoclick=true;
											if(MyFunction.isJson(strjson)){
												jsonmap=new Gson().fromJson(strjson,HashMap.class);
												strjson=null;
												result=MyFunction.jsontostring(jsonmap.get("result"));
												if(result.equals("1")){
													// RESULT_OK tells the calling screen that an account
													// was added before this one closes.
													setResult(Activity.RESULT_OK);
													activity.finish();
												}else{
													if(result.equals("-1")){
														MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
														LoginCheck.login(activity,loginhandler);
													}else{
														MyFunction.toast(context,result);
													}
												}
											}else{
												MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
											}
										}
									});
							}
						});
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}).start();
	}
}
