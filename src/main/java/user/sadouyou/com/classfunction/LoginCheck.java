/*
 * Checks whether the member login stored on the device can be reused, and reports each outcome to
 * the caller's Handler with Message.what set to 1 (logged in) or 0 (sent to the login page or
 * connection failed). check reads mobile, mima, mobileuuid and logindate from the "memberdata"
 * preferences. It opens the Login activity when credentials are missing or daystianshu reports
 * more than seven days. It accepts a login from the same calendar day at once, and otherwise posts
 * the credentials to the servletlogin endpoint and acts on the returned result code. login skips
 * every check and always opens Login. Both pass the current page's extras plus a pageclass entry
 * on to Login.
 */
package user.sadouyou.com.classfunction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import user.sadouyou.com.member.Login;

import static user.sadouyou.com.classfunction.MyFunction.daystianshu;
import static user.sadouyou.com.classfunction.MyFunction.isJson;
import static user.sadouyou.com.classfunction.MyFunction.issameday;
import static user.sadouyou.com.classfunction.MyFunction.jiami;
import static user.sadouyou.com.classfunction.MyFunction.jsontodate;
import static user.sadouyou.com.classfunction.MyFunction.jsontolong;
import static user.sadouyou.com.classfunction.MyFunction.jsontostring;
import static user.sadouyou.com.classfunction.MyFunction.toast;

public class LoginCheck{
     private HashMap<String,Object> jsonmap = null;
     private String result;
     private SharedPreferences shared;

     //登录功能代码
     public static void check(final Activity activity, final Handler loginhandler){
          // getExtras returns null when the page was started without extras, so an empty Bundle is
          // used instead and the Login intent always has something to carry.
          Bundle bundle = activity.getIntent().getExtras();
          bundle = bundle == null ? new Bundle() : bundle;
          // pageclass is filled with this activity's local class name only when absent, so a value
          // already handed in by an earlier page is forwarded unchanged.
          if (bundle.getString("pageclass") == null){
               bundle.putString("pageclass",activity.getLocalClassName());
          }
          final Intent intent = new Intent(activity, Login.class);
          intent.putExtras(bundle);

          // A single Message serves every branch below; each path sends it at most once, since
          // only one branch, or one of the two HTTP callbacks, runs.
          Message msg = new Message();

          SharedPreferences shared = activity.getSharedPreferences("memberdata", Context.MODE_PRIVATE);
          final String mobile = shared.getString("mobile", null);
          final String mima = shared.getString("mima", null);
          // logindate is stored as epoch milliseconds and defaults to 0, which gives a Date at the
          // epoch.
          Date logindate = jsontodate(shared.getLong("logindate",0));
          final String mobileuuid = shared.getString("mobileuuid", null);

          // All three stored values must be present; if any is null the else branch opens Login
          // and reports what=0.
          if (mobile != null && mima != null && mobileuuid != null){
               Date now = new Date();
               //超过7天没有登录，跳转到登录页面
               if (daystianshu(logindate,now) > 7){
                    activity.startActivity(intent);

                    msg.what = 0;
                    loginhandler.sendMessage(msg);//向Handler发送消息，在Handler中更新ui
                    return;
               }

               try{
                    //日期不同，需要验证服务器，看是否该重新登录
                    if (issameday(logindate,now) == false){
                         // enqueue runs the request asynchronously, and its callbacks arrive on an
                         // OkHttp worker thread rather than the UI thread.
                         new Thread(new Runnable() {
                              @Override
                              public void run() {
                                   try{
                                        // A new client is built for each check, with 5-second
                                        // connect, read and write limits, so an unreachable server
                                        // ends in onFailure after about that time.
                                        OkHttpClient client = new OkHttpClient.Builder()
                                                .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                                                .readTimeout(5,TimeUnit.SECONDS)//设置读取超时时间
                                                .writeTimeout(5,TimeUnit.SECONDS)//设置写的超时时间
                                                .build();
                                        // Each stored credential and the "login" action passes
                                        // through jiami, which turns null into an empty string and
                                        // otherwise returns the value as is. loginsign is sent
                                        // unchanged as "auto".
                                        FormBody requestbody = new FormBody.Builder()
                                                .add("mobile", jiami(mobile))
                                                .add("mima", jiami(mima))
                                                .add("mobileuuid", jiami(mobileuuid))
                                                .add("dofun", jiami("login"))
                                                .add("loginsign", "auto")
                                                .build();
                                        Request request = new Request.Builder()
                                                .url(ChangLiang.servweb + "servletlogin")
                                                .post(requestbody)
                                                .build();
                                        client.newCall(request).enqueue(new Callback() {
                                             //请求失败时执行
                                             //主线程更新UI代码
                                             public void onFailure(Call call, IOException e) {
                                                  // Toasts and the caller's Handler work are moved
                                                  // onto the main thread, because the callback runs on
                                                  // a background thread.
                                                  HttpUtils.runOnUiThread(new Runnable() { //runOnUiThread，主线程更新UI
                                                       @Override
                                                       public void run() {
                                                            // On a connection failure the user gets a toast and
                                                            // what=0, but the Login page is not opened.
                                                            toast(activity,"服务器连接失败，请稍后再试");

                                                            msg.what = 0;
                                                            loginhandler.sendMessage(msg);//向Handler发送消息，在Handler中更新ui
                                                       }
                                                  });
                                             }
                                             //请求成功时执行
                                             //主线程更新UI代码
                                             public void onResponse(Call call, Response response) throws IOException {
                                                  // The body is read to a String here, on the callback
                                                  // thread, before posting to the UI thread; a
                                                  // response body can be consumed only once.
                                                  final String strjson=response.body().string();
                                                  HttpUtils.runOnUiThread(new Runnable() { //runOnUiThread，主线程更新UI
                                                       @Override
                                                       public void run() {
                                                            // isJson only checks for surrounding braces; when
                                                            // they are missing a toast is shown and no Message
                                                            // is sent.
                                                            if (isJson(strjson) == false){
                                                                 Toast.makeText(activity,"系统出错，程序小哥正在加紧修复中",Toast.LENGTH_SHORT).show();
                                                                 return;
                                                            }

                                                            Gson gson = new Gson();
                                                            // Parsing into a raw HashMap makes Gson return JSON
                                                            // numbers as Double and strings as String, so
                                                            // jsontostring and jsontolong normalise the values.
                                                            HashMap<String, Object> map = gson.fromJson(strjson, HashMap.class);
                                                            String result = jsontostring(map.get("result"));

                                                            // Result codes: "2" opens Login and reports 0; "3"
                                                            // stores the server's logindate and reports 1; "1"
                                                            // reports 1 and keeps the old date. Any other value
                                                            // sends no Message.
                                                            if (result.equals("2")){
                                                                 //没有登录
                                                                 //跳转到登录页面
                                                                 activity.startActivity(intent);

                                                                 msg.what = 0;
                                                                 loginhandler.sendMessage(msg);//向Handler发送消息，在Handler中更新ui
                                                            }else if (result.equals("3")){
                                                                 //已经登录
                                                                 SharedPreferences.Editor editor = activity.getSharedPreferences("memberdata", Context.MODE_PRIVATE).edit();
                                                                 // Storing the server's logindate, in milliseconds,
                                                                 // restarts both the same-day and the seven-day tests
                                                                 // from it on the next check. apply writes
                                                                 // asynchronously.
                                                                 editor.putLong("logindate", jsontolong(map.get("logindate")));
                                                                 editor.apply();

                                                                 msg.what = 1;
                                                                 loginhandler.sendMessage(msg);//向Handler发送消息，在Handler中更新ui
                                                            }else if (result.equals("1")){
                                                                 msg.what = 1;
                                                                 loginhandler.sendMessage(msg);//向Handler发送消息，在Handler中更新ui
                                                            }
                                                       }
                                                  });
                                             }
                                        });
                                   }catch (Exception e){
                                        return;
                                   }
                              }
                         }).start();
                    }else{
                         // Same calendar day as the stored login, so success is reported with no
                         // server round trip.
                         msg.what = 1;
                         loginhandler.sendMessage(msg);//向Handler发送消息，在Handler中更新ui
                    }
               }catch (Exception e){
                    return;
               }
               return;
          }else{
               // At least one credential is missing, so the user must log in manually.
               activity.startActivity(intent);

               msg.what = 0;
               loginhandler.sendMessage(msg);//向Handler发送消息，在Handler中更新ui
          }
     }

     //登录功能代码
     public static void login(Activity activity, Handler handler){
          // Unlike check, nothing stored is examined: Login is always opened and what=0 is always
          // sent, with the same pageclass handling as check.
          Bundle bundle = activity.getIntent().getExtras();
          bundle = bundle == null ? new Bundle() : bundle;
          if (bundle.getString("pageclass") == null){
               bundle.putString("pageclass",activity.getLocalClassName());
          }
          Intent intent = new Intent(activity, Login.class);
          intent.putExtras(bundle);
          activity.startActivity(intent);

          //向Handler发送消息，在Handler中更新ui
          Message msg = new Message();
          msg.what = 0;
          handler.sendMessage(msg);
     }
}
