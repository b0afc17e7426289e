/*
 * Screen that lists the member's payment accounts and lets them add one. onCreate asks LoginCheck
 * to verify the login and report back through loginhandler. Message 1 leads to inigetpara, which
 * reads the stored credentials and calls getdata; message 0 closes the screen. getdata posts the
 * credentials to servletmypaycount with OkHttp and, back on the UI thread, binds the returned
 * alist and truename to a MyPayCountBaseAdapter. It adds a footer for failures or empty results,
 * and re-runs login on result -1. Adding an account goes through PayCountAdd; a RESULT_OK return
 * recreates the activity, which reloads the list.
 */
package user.sadouyou.com.jiaoyi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.IOException;
import java.util.ArrayList;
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

public class MyPayCount extends AppCompatActivity {

    private Context context;
    private Activity activity;
    private LinearLayout bg;
    ListView listView;
    View footer;
    MyPayCountBaseAdapter adapter;
    /**
     * Replaced by the server's alist on a successful response; on first load it is empty, so the
     * failure path binds an empty adapter.
     */
    ArrayList<LinkedTreeMap<String,Object>> alist=new ArrayList<>();//服务器传递过来的收款账号列表
    ArrayList<LinkedTreeMap<String,Object>> newlist=new ArrayList<>();
    ActivityResultLauncher<Intent> intentcall;
    private TextView doadd;

    private SharedPreferences shared;
    private String mobileuuid;

    /**
     * Gson decoding into HashMap.class turns nested objects into LinkedTreeMap and arrays into
     * ArrayList, which is what makes the cast of alist work.
     */
    private HashMap<String, Object>jsonmap;
    // 登录检查结果：1 已登录则加载数据，0 未登录则关闭页面
    private Handler loginhandler=new Handler(Looper.getMainLooper()){
        public void handleMessage(Message msg) {
            if(msg.what==1) {
                inigetpara();
            } else if(msg.what==0) {
                finish();
            }
        }
    };
    /**
     * Written on the OkHttp callback thread and read, then cleared, inside the runnable posted to
     * the UI thread.
     */
    private String strjson=null;
    private String result=null;
    /**
     * Set false while a request is in flight and back to true once either callback reaches the UI
     * thread.
     */
    private boolean allowdoclick=false;
    private String mobile=null;
    private String mima=null;
    private long mid=0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_pay_count);
        context=this;
        activity=this;

        bg= (LinearLayout) findViewById(R.id.bg);
        listView = (ListView) findViewById(R.id.listview);
        doadd= (TextView) findViewById(R.id.doadd);


        LoginCheck.check(this, loginhandler);

         // Registered in onCreate because the launcher must exist before the activity starts; the
         // doadd button and any later launch rely on it.
         intentcall = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    result.getData();
                    if (result.getResultCode() == RESULT_OK) {
                        // Recreating reruns onCreate and the login check, so a newly added account
                        // shows up through a fresh getdata.
                        activity.recreate();
                    }
                });

        doadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, PayCountAdd.class);
                intentcall.launch(intent);
            }
        });




        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        LinearLayout scroll= (LinearLayout) findViewById(R.id.scroll);
        scroll.setBackground(CSS.getrnddrawable(this,getColor(R.color.bgjian),15,15,0,0));

        TopTitle.css(this,"管理收款账号",false,1);

    }

    /**
     * Keys missing from memberdata come back as null and are still passed on to getdata.
     */
    private void inigetpara(){
        //初始化参数
        shared=getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);
        getdata();

    }

    //与服务器交互程序
    private void getdata(){
        // The background thread only builds and enqueues the call; both callbacks run on OkHttp's
        // threads, which is why every view change is wrapped in runOnUiThread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                allowdoclick=false;
                try {
                    // A new client with 5-second connect, read and write timeouts is built on
                    // every call, so a stalled server ends in onFailure after a few seconds.
                    OkHttpClient okhttpclient = new OkHttpClient.Builder().
                            connectTimeout(5, TimeUnit.SECONDS).
                            readTimeout(5,TimeUnit.SECONDS).
                            writeTimeout(5,TimeUnit.SECONDS).
                            build();
                    // Each of the four form values goes through MyFunction.jiami; dofun carries
                    // getpara.
                    RequestBody requestbody = new FormBody.Builder().
                            add("mobile",MyFunction.jiami(mobile)).
                            add("mima",MyFunction.jiami(mima)).
                            add("mobileuuid",MyFunction.jiami(mobileuuid)).
                            add("dofun",MyFunction.jiami("getpara")).
                            build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletmypaycount")
                            .post(requestbody)
                            .build();
                    okhttpclient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick = true;
                                    // The footer is added before setAdapter, the order older
                                    // ListView versions require for footers to appear.
                                    footer= LayoutInflater.from(context).inflate(R.layout.footer_loadfail,null);
                                    listView.addFooterView(footer);
                                    if(alist==null) {
                                        alist=new ArrayList<>();
                                    }
                                    // The adapter gets null for truename here, since no response
                                    // supplied one.
                                    adapter=new MyPayCountBaseAdapter(context,activity,alist,null);
                                    listView.setAdapter(adapter);
                                }
                            });
                            return;
                        }

                        @Override
                        //服务器成功返回结果以后输出
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body can be read only once and is read here, off the UI thread.
                            strjson = response.body().string();
                            System.out.println(strjson);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick = true;
                                    // A non-JSON body leaves the list and adapter untouched and
                                    // only shows a toast.
                                    if (!MyFunction.isJson(strjson)) {                 //返回的不是json
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        return;
                                    }

                                    Gson gson = new Gson();
                                    jsonmap = gson.fromJson(strjson, HashMap.class);
                                    strjson=null;

                                    result = MyFunction.jsontostring(jsonmap.get("result"));
                                    if (result.equals("1")) {
                                        alist= (ArrayList<LinkedTreeMap<String,Object>>) jsonmap.get("alist");
                                        if(alist==null) {
                                            alist=new ArrayList<>();
                                        }
                                        // Both branches bind the adapter with the server's
                                        // truename; an empty list also gets the loadempty footer
                                        // first.
                                        if(alist.size()>0) {
                                            adapter=new MyPayCountBaseAdapter(context,activity,alist,MyFunction.jsontostring(jsonmap.get("truename")));
                                            listView.setAdapter(adapter);
                                        } else {
                                            footer= LayoutInflater.from(context).inflate(R.layout.footer_loadempty,null);
                                            listView.addFooterView(footer);
                                            adapter=new MyPayCountBaseAdapter(context,activity,alist,MyFunction.jsontostring(jsonmap.get("truename")));
                                            listView.setAdapter(adapter);
                                        }

                                    } else {
                                        // If LoginCheck.login reports success with message 1 on
                                        // the same handler, inigetpara runs again and the list
                                        // reloads.
                                        if(result.equals("-1")) {
                                            MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            LoginCheck.login(activity,loginhandler);
                                        } else {
                                            // Any other result is shown to the user as the message
                                            // text itself.
                                            MyFunction.toast(context,result);
                                        }
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    System.out.println(e);
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    private void css() {}

}
