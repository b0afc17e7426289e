/*
 * Shows a menu of member feature entries, each opening its own screen, and fills a status label
 * from the server. When login values are stored, onCreate calls inigetpara, which sends them in a
 * form post on a background thread with OkHttp and hands the JSON reply back to the UI thread. A
 * result of "1" sets the label from the returned level. A result of "-1" shows a notice and starts
 * LoginCheck.login, which reports back through loginhandler. The fields strjson, jsonmap and
 * result are shared between the network callback and the UI runnable.
 */
package user.sadouyou.com.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import user.sadouyou.com.R;
import user.sadouyou.com.about.AboutDaren;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class MyGongNeng extends AppCompatActivity {
    private LinearLayout bg,scroll,mygwz,mytgz,tuijianma,myydz,darenchesi,mytuiguang;
    private TextView daren;
    private Context context;
    private Activity activity;
    private SharedPreferences shared;
    private ActivityResultLauncher<Intent> setmember_intentcall=null;
    /**
     * Bound to the main looper so it can touch views and finish the activity. It is passed to
     * LoginCheck.login; what=1 repeats the request with the stored values, what=0 closes this
     * screen, and any other code is ignored.
     */
    private Handler loginhandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                inigetpara();
            }else if(msg.what==0){
                finish();
            }
        }
    };
    /**
     * strjson carries the raw reply from the callback thread to the UI runnable and is cleared
     * once parsed. result holds the reply's "result" field as a string.
     */
    private String strjson=null,result=null,mobileuuid;
    private boolean allowdoclick=false;
    private HashMap<String, Object> jsonmap;
    private String mobile=null,mima=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_gong_neng);
        context=this;
        activity=this;
        this.bg=findViewById(R.id.bg);
        this.scroll=findViewById(R.id.scroll);
        this.mygwz=findViewById(R.id.mygwz);
        this.mytgz=findViewById(R.id.mytgz);
        this.tuijianma=findViewById(R.id.tuijianma);
        this.myydz=findViewById(R.id.myydz);
        this.mytuiguang=findViewById(R.id.mytuiguang);
        this.daren=findViewById(R.id.daren);
        this.darenchesi=findViewById(R.id.darenchesi);
        // 取本地登陆值
        shared = getSharedPreferences("memberdata", MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);
        // The request goes out only when all three values are stored; otherwise the label keeps
        // its layout text and no login prompt is shown here.
        if ((mobile!=null) && (mima!=null) && (mobileuuid!=null)){
            inigetpara();
        }
        // Each entry just starts its own activity, so the menu works whether or not the server
        // reply has arrived.
        mygwz.setOnClickListener(view -> {
            Intent intent=new Intent(context,MyGouwuzhi.class);
            startActivity(intent);
        });
        mytgz.setOnClickListener(view -> {
            Intent intent=new Intent(context,MyTgz.class);
            startActivity(intent);
        });
        myydz.setOnClickListener(view -> {
            Intent intent=new Intent(context,MyYdz.class);
            startActivity(intent);
        });
        mytuiguang.setOnClickListener(view -> {
            Intent intent=new Intent(context,MyTuiGuang.class);
            startActivity(intent);
        });
        darenchesi.setOnClickListener(view -> {
            Intent intent=new Intent(context, AboutDaren.class);
            startActivity(intent);
        });
        tuijianma.setOnClickListener(view -> {
            Intent intent=new Intent(context,TuiGuangMa.class);
            startActivity(intent);
        });
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));
        TopTitle.css(MyGongNeng.this,"我的功能",false, 1);
    }
    private void inigetpara()
    {
        // Values are read again from preferences rather than reused from onCreate, so a retry
        // after the handler gets 1 uses whatever the login step saved.
        shared = getSharedPreferences("memberdata", MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);
        // enqueue runs the call asynchronously, so this thread ends once the request is built and
        // queued.
        new Thread(new Runnable() {
            public void run(){
                try {
                    // A new client is built for each request with 5-second limits; a slow or
                    // unreachable server ends in onFailure.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS) // 设置连接超时
                            .readTimeout(5, TimeUnit.SECONDS)    // 设置读取超时
                            .writeTimeout(5, TimeUnit.SECONDS)   // 设置写入超时
                            .build();
                    // Every field, including the command name "getpara", goes through
                    // MyFunction.jiami before it is added to the form.
                    FormBody fb=new okhttp3.FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("getpara"))
                            .build();
                    //创建Request
                    Request request =new okhttp3.Request.Builder()
                            .url(ChangLiang.servweb + "servletmygongneng")
                            .post(fb)
                            .build();
                    //创建Call
                    Call call=client.newCall(request);
                    //加入线程
                    call.enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(okhttp3.Call call, IOException e) {
                            // OkHttp calls onFailure off the UI thread, so the toast is posted to
                            // the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //服务器访问失败结果代码
                                    Toast.makeText(context, "服务器连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        @Override
                        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                            // 得到从网上获取资源，转换成我们想要的类型
                            strjson= response.body().string();
                            System.out.println(strjson);
                            // 更新UI，采用runOnUiThread方法
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A body that fails MyFunction.isJson gets the same message as
                                    // a connection failure.
                                    if (!MyFunction.isJson(strjson)){
                                        //json格式错误
                                        Toast.makeText(context, "服务器连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                    }else{
                                        // Gson parses into a plain HashMap, so JSON numbers arrive
                                        // as Double; values are read through the MyFunction
                                        // helpers instead of being cast directly.
                                        jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                        strjson=null;
                                        result= MyFunction.jsontostring(jsonmap.get("result"));
                                        if (result.equals("1")){
                                            // For example, xingji 3 shows "3星达人" in the highlight
                                            // colour, while 0 or less shows "达成条件" in the label's
                                            // current colour.
                                            if (MyFunction.jsontoint(jsonmap.get("xingji"))>0) {
                                                daren.setText(MyFunction.jsontoint(jsonmap.get("xingji")) + "星达人");
                                                daren.setTextColor(getColor(R.color.jiaoyisellcolor));
                                            }else{
                                                daren.setText("达成条件");
                                            }
                                        }else if(result.equals("-1")){
                                            // The message says the account was used on another
                                            // phone; LoginCheck.login then gets this activity and
                                            // loginhandler, and its reply decides between retry
                                            // and close.
                                            MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            LoginCheck.login(MyGongNeng.this.activity,MyGongNeng.this.loginhandler);
                                        }else{
                                            // Any other result code is shown as it is in a short
                                            // toast, with "555" appended.
                                            Toast.makeText(context, result+"555", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // Exceptions while building or queuing the request are only printed, so the
                    // label stays unchanged and no toast appears.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
