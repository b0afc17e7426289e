/*
 * Lets a logged-in user choose between publishing a job post and a resume, then starts the
 * matching form. onCreate asks LoginCheck to verify the session, and a success message on
 * loginhandler triggers getpara. getpara posts the stored credentials to servletjobmain, and a "1"
 * reply records that clicks are allowed, along with the account's verification flags. The publish
 * button reads that state, so taps made before the reply arrives are refused. A "-1" reply runs
 * login again with the same handler, which calls getpara again once login succeeds.
 */
package user.sadouyou.com.job;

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
import user.sadouyou.com.member.Renzhen;
import user.sadouyou.com.classfunction.ChangLiang;

public class JobJianLi extends AppCompatActivity {
    private Context context;
    private Activity activity;
    private LinearLayout bg;
    private LinearLayout scroll;
    private SharedPreferences shared;
    private HashMap<String, Object> jsonmap;
    private String mobileuuid;
    private TextView nan;
    private TextView nu;
    private TextView dofunction;
    /**
     * The chosen type is 0 until something is picked, 1 for the nan option (job post) and 2 for
     * the nu option (resume).
     */
    private int sign=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_jianli);
        //global
        context = this;
        activity = this;
        bg = (LinearLayout) findViewById(R.id.bg);
        scroll = (LinearLayout) findViewById(R.id.scroll);
        nan = (TextView) findViewById(R.id.nan);
        nu = (TextView) findViewById(R.id.nu);
        dofunction = (TextView) findViewById(R.id.dofunction);
        //登陆状态检查
        LoginCheck.check(JobJianLi.this, loginhandler);
        // Highlights the tapped option and resets the other, so only one option appears selected
        // at a time.
        nan.setOnClickListener(v -> {
            sign=1;
            nan.setBackground(CSS.getrnddrawable(this, getColor(R.color.bgjia), 5));
            nu.setBackground(CSS.getrnddrawable(this, getColor(R.color.white), 5));
        });
        nu.setOnClickListener(v -> {
            sign=2;
            nan.setBackground(CSS.getrnddrawable(this, getColor(R.color.white), 5));
            nu.setBackground(CSS.getrnddrawable(this, getColor(R.color.bgjia), 5));
        });
        dofunction.setOnClickListener(v -> {
            // The checks run in a fixed order: server confirmation, then a chosen type, then
            // real-name verification. Each failure shows a message and stops.
            if(!allowdoclick){
                MyFunction.toast(context,"请登陆系统后再发布");
                return;
            }
            if(sign==0){
                MyFunction.toast(context,"请选择发布类型");
                return;
            }
            // Any renzhen other than 1 opens the Renzhen screen with a notice. This includes the
            // default 0 when no server reply has set it.
            if (!(renzhen == 1)) {
                startActivity(new Intent(context, Renzhen.class));
                MyFunction.dotishi(context, "您还没有实名认证", "根据相关法律规定，网上发布信息必须要实名登记,点击完成立即实名登记", "", 1);
                return;
            }
            // sign 1 opens JobAdd and sign 2 opens JianLiAdd, each with an empty bundle.
            if (sign == 1) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, JobAdd.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, JianLiAdd.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //css 设定
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));
        //top title
        TopTitle.css(JobJianLi.this, "选择发布类型", false, 1);
    }

    //检查登陆后跳转事件处理
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // what 1 means the login check passed, so the account state is fetched; what 0 closes
            // the screen.
            if (msg.what == 1) {
                getpara();
            } else if (msg.what == 0) {
                finish();
            }
        }
    };
    /**
     * Holds the raw reply body. It is written on OkHttp's callback thread, read on the UI thread,
     * then cleared.
     */
    private String strjson = null;
    private String result = null;
    /**
     * Stays false until the server answers "1", and the publish button is blocked until then.
     */
    private boolean allowdoclick = false;
    private String mobile = null;
    private String mima = null;
    private int dongjie = 0;
    private int renzhen = 0;
    private int zzrenzhen = 0;

    private void getpara() {
        // The credentials come from the "memberdata" preferences.
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String urlstr = ChangLiang.servweb + "servletjobmain";
                try {
                    // Connect, read and write each give up after 5 seconds, which leads to
                    // onFailure.
                    OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
                    RequestBody requestBody = new FormBody.Builder().add("mobile", mobile).add("mima", mima).add("mobileuuid", mobileuuid).add("dofun", "getpara").build();
                    Request request = new Request.Builder().url(urlstr).post(requestBody).build();
                    Call call = client.newCall(request);
                    // enqueue runs the request asynchronously and calls back off the UI thread, so
                    // every view change is posted through runOnUiThread.
                    call.enqueue(new Callback() {
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        public void onResponse(Call call, Response response) throws IOException {
                            //获得返回json原始数据
                            strjson = response.body().string();
                            //UI 线程
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //得到json 内容 json to hashmap解析验证正确性
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    Gson gsonpart = new Gson();
                                    // Gson maps untyped JSON numbers to Double, so numeric fields
                                    // are converted through the MyFunction helpers.
                                    jsonmap = gsonpart.fromJson(strjson, HashMap.class);
                                    strjson = null;
                                    result = MyFunction.jsontostring(jsonmap.get("result"));
                                    if (result.equals("1")) {
                                        allowdoclick = true;
                                        //冻结状态
                                        dongjie = MyFunction.jsontoint(jsonmap.get("dongjie"));
                                        //账号是否实名认证
                                        renzhen = MyFunction.jsontoint(jsonmap.get("renzhen"));
                                        //是否企业实名认证
                                        zzrenzhen = MyFunction.jsontoint(jsonmap.get("zzrenzhen"));
                                    } else if (result.equals("-1")) {
                                        MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        //重新登陆后在次触发此事件
                                        LoginCheck.login(activity, loginhandler);
                                    } else {
                                        // Any other result value is shown to the user as the
                                        // message text itself.
                                        MyFunction.toast(context, result);
                                    }
                                }//runonui
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
