/*
 * Submits the text of the weixin field, which may be empty but must be shorter than 30 characters,
 * to the member-settings servlet and hands the saved value back to the calling screen. onCreate
 * binds the input and the confirm button, which calls upweixin. upweixin checks the length, loads
 * stored credentials from the memberdata preferences and sends the form from a background thread
 * with OkHttp. The JSON reply is processed on the UI thread, and loginhandler, shared with
 * LoginCheck, closes the screen when it gets what 0.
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
import android.widget.EditText;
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
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class SetWeixin extends AppCompatActivity {


    private ActivityResultLauncher<Intent> setmember_intentcall = null;

    private Context context;
    private Activity activity;
    private LinearLayout bg;
    private LinearLayout scroll;

    private EditText weixin;

    private TextView dofunction;

    private SharedPreferences shared;

    /**
     * Runs on the main looper for LoginCheck results: what 0 finishes the activity, and anything
     * else leaves it open.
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

    /**
     * Carries the raw reply from the OkHttp thread to the UI runnable and is nulled after parsing.
     */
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
        setContentView(R.layout.set_weixin);

        this.context=this;
        this.activity = this;
        this.bg =  findViewById(R.id.bg);
        this.scroll = findViewById(R.id.scroll);

        this.weixin=findViewById(R.id.weixin);

        dofunction=findViewById(R.id.dofunction);

        /*判断有效状态*/
        LoginCheck.check(SetWeixin.this,loginhandler);

        /*确定修改*/
        dofunction.setOnClickListener(v -> upweixin());

        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));

        TopTitle.css(SetWeixin.this,"加入微信社群",false,1);
    }

    /**
     * There is no minimum length, so an empty field is sent as an empty string. Only a length of
     * 30 or more is refused: 29 characters pass and 30 do not.
     */
    private void upweixin() {

        shared = getSharedPreferences("memberdata", MODE_PRIVATE);
        mobile = shared.getString("mobile",null);
        mima = shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        if(weixin.getText().length()>= 30){
            MyFunction.toast(context,"微信帐号太长超出限制");
            return;
        }

        // The worker thread only queues the call; OkHttp's dispatcher performs the request, so
        // this thread ends right after enqueue.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    // The credentials and the dofun operation name go through MyFunction.jiami,
                    // while the weixin value is sent as typed.
                    RequestBody formBody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("upweixin"))
                            .add("weixin", weixin.getText().toString())
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletsetmember")
                            .post(formBody)
                            .build();
                    okClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // OkHttp invokes onFailure on its own thread, so the toast is posted
                            // to the UI thread before it is shown.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "服务器连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body can be consumed once, so it is stored for the UI runnable.
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Replies that are not JSON are reported like a connection
                                    // failure.
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    jsonmap= new Gson().fromJson(strjson, HashMap.class);
                                    strjson=null;
                                    // result is read via MyFunction.jsontostring and compared as
                                    // text: 1 means saved, -1 means logged in on another phone,
                                    // and any other text is shown to the user.
                                    result= MyFunction.jsontostring(jsonmap.get("result"));
                                    if(result.equals("1")){

                                        Intent intent = new Intent();//创建Intent对象
                                        Bundle b = new Bundle();//创建Bundle对象
                                        // The field is read again, so the value returned under the
                                        // key weixin is whatever the box holds when the reply
                                        // arrives.
                                        b.putString("weixin",weixin.getText().toString());//装入数据
                                        intent.putExtras(b);//把Bundle塞入Intent里面
                                        setResult(RESULT_OK, intent);
                                        activity.finish();
                                    } else if(result.equals("-1")){
                                        MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        // Starts a new login, whose outcome returns through
                                        // loginhandler.
                                        LoginCheck.login(activity,loginhandler);
                                    }else {
                                        MyFunction.toast(context,result);
                                    }
                                }
                            });

                        }
                    });
                } catch (Exception e) {
                    // Only errors raised while building or enqueueing end here; they are printed
                    // and the user is not told.
                    e.printStackTrace();
                }
            }
        }).start();

    }
}
