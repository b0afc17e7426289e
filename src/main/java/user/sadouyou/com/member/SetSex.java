/*
 * Lets the signed-in member pick one of two sex options and saves the choice through the
 * member-settings servlet, handing it back to the calling screen on success. onCreate wires the
 * two option views, which record the choice in sex and swap highlights, and the confirm button,
 * which calls upsex. upsex posts the form with OkHttp from a background thread, and the reply is
 * parsed on the UI thread. loginhandler is shared with LoginCheck, and a what 0 message closes the
 * screen.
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

public class SetSex extends AppCompatActivity {

    private Context context;
    private Activity activity;
    private LinearLayout bg;
    private LinearLayout scroll;

    private TextView nan;
    private TextView nu;

    /**
     * Null until one of the two option views is tapped; upsex will not send while it is null, and
     * the most recent tap decides the value sent.
     */
    private String sex;

    private TextView dofunction;

    private SharedPreferences shared;

    /**
     * Passed to LoginCheck.check and LoginCheck.login and run on the main looper: what 0 finishes
     * this activity, what 1 keeps it open, and any other value is ignored.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
            } else if (msg.what == 0) {
                finish();
            }
        }
    };

    private String strjson=null;
    private String result=null;
    private HashMap<String, Object> jsonmap;

    private boolean allowdoclick=false;

    private String mobile=null;
    private String mima=null;
    private String mobileuuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_sex);

        this.context=this;
        this.activity = this;
        this.bg =  findViewById(R.id.bg);
        this.scroll = findViewById(R.id.scroll);

        this.nan=findViewById(R.id.nan);
        this.nu=findViewById(R.id.nu);

        dofunction=findViewById(R.id.dofunction);

        /*判断有效状态*/
        LoginCheck.check(SetSex.this,loginhandler);

        /*确定修改*/
        dofunction.setOnClickListener(v -> upsex());

        // Each option stores its value and paints itself with the bgjia rounded background while
        // resetting the other to white, so after any tap just one option looks selected.
        nan.setOnClickListener(v -> {
            sex="男";
            nan.setBackground(CSS.getrnddrawable(SetSex.this,getColor(R.color.bgjia),5));
            nu.setBackground(CSS.getrnddrawable(SetSex.this,getColor(R.color.white),5));
        });

        nu.setOnClickListener(v -> {
            sex="女";
            nan.setBackground(CSS.getrnddrawable(SetSex.this,getColor(R.color.white),5));
            nu.setBackground(CSS.getrnddrawable(SetSex.this,getColor(R.color.bgjia),5));
        });

        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));

        TopTitle.css(SetSex.this,"设置性别",false,1);
    }

    private void upsex() {

        shared = getSharedPreferences("memberdata", MODE_PRIVATE);
        mobile = shared.getString("mobile",null);
        mima = shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        if(sex==null){
            MyFunction.toast(context,"请选择性别");
            return;
        }

        // The thread only builds the client and enqueues the call. enqueue runs the request on
        // OkHttp's dispatcher threads, so this thread finishes at once and the screen stays
        // responsive.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A fresh client is built for each submit, with each phase limited to 5
                    // seconds, so a stalled server ends in onFailure rather than hanging.
                    OkHttpClient okClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    // dofun names the operation for the shared servlet. Every field except sex
                    // goes through MyFunction.jiami, while sex is sent as the selected text.
                    RequestBody formBody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("upsex"))
                            .add("sex", sex)
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletsetmember")
                            .post(formBody)
                            .build();
                    okClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "服务器连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body can be read only once, so it is kept in strjson for the UI
                            // runnable.
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply that is not JSON, such as an error page, gets the
                                    // same message as a connection failure.
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    // The reply is parsed into a raw HashMap; result is read
                                    // through MyFunction.jsontostring and compared as text.
                                    jsonmap= new Gson().fromJson(strjson, HashMap.class);
                                    strjson=null;
                                    result= MyFunction.jsontostring(jsonmap.get("result"));
                                    // Result codes: 1 means saved, -1 means the account was logged
                                    // in on another phone, and anything else is shown to the user
                                    // as the server's own message.
                                    if(result.equals("1")){

                                        Intent intent = new Intent();//创建Intent对象
                                        Bundle b = new Bundle();//创建Bundle对象
                                        b.putString("sex",sex);//装入数据
                                        intent.putExtras(b);//把Bundle塞入Intent里面
                                        // The result is set before finish so the caller receives
                                        // RESULT_OK with the chosen value under the key sex.
                                        setResult(RESULT_OK, intent);
                                        activity.finish();
                                    } else if(result.equals("-1")){
                                        MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        LoginCheck.login(activity,loginhandler);
                                    }else {
                                        MyFunction.toast(context,result);
                                    }
                                }
                            });

                        }
                    });
                } catch (Exception e) {
                    // Only failures while building or enqueueing the request land here; they are
                    // printed and the user sees no message.
                    e.printStackTrace();
                }
            }
        }).start();

    }
}
