/*
 * Lets the signed-in member set a nickname of 1 to 19 characters and saves it through the
 * member-settings servlet, returning the new name to the calling screen when the server accepts
 * it. onCreate binds the text field and the confirm button, which calls upuname. upuname checks
 * the length, reads stored credentials from the memberdata preferences and posts the form from a
 * background thread with OkHttp. The reply is handled on the UI thread, and loginhandler, shared
 * with LoginCheck, closes the screen on a what 0 message.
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

public class SetUname extends AppCompatActivity {


    private ActivityResultLauncher<Intent> setmember_intentcall = null;

    private Context context;
    private Activity activity;
    private LinearLayout bg;
    private LinearLayout scroll;

    private EditText uname;

    private TextView dofunction;

    private SharedPreferences shared;

    /**
     * This main-looper handler is given to LoginCheck: what 0 finishes the activity, while what 1
     * and other values leave it open.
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
     * Holds the raw reply between the OkHttp callback thread and the UI runnable; it is cleared
     * after parsing.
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
        setContentView(R.layout.set_uname);

        this.context=this;
        this.activity = this;
        this.bg =  findViewById(R.id.bg);
        this.scroll = findViewById(R.id.scroll);

        this.uname=findViewById(R.id.uname);

        dofunction=findViewById(R.id.dofunction);

        /*判断有效状态*/
        LoginCheck.check(SetUname.this,loginhandler);

        /*确定修改*/
        dofunction.setOnClickListener(v -> upuname());

        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));

        TopTitle.css(SetUname.this,"设置呢称",false,1);
    }

    /**
     * Credentials come fresh from preferences on each submit, before validation, so a rejected
     * entry sends nothing.
     */
    private void upuname() {

        shared = getSharedPreferences("memberdata", MODE_PRIVATE);
        mobile = shared.getString("mobile",null);
        mima = shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        if(uname.getText().length()<1){
            MyFunction.toast(context,"请输入呢称");
            return;
        }
        // Length counts UTF-16 code units, so each common Chinese character counts as one: 19
        // passes and 20 is refused, giving 1 to 19 overall together with the empty check above.
        if(uname.getText().length()>= 20){
            MyFunction.toast(context,"名称太长超出限制");
            return;
        }

        // This runs off the main thread. The request itself runs through enqueue on OkHttp's
        // dispatcher, so this thread ends as soon as the call is queued.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    // The credential fields and the dofun operation name pass through
                    // MyFunction.jiami; the nickname goes as typed, read from the field at send
                    // time.
                    RequestBody formBody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("upuname"))
                            .add("uname", uname.getText().toString())
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletsetmember")
                            .post(formBody)
                            .build();
                    okClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Both callbacks arrive on OkHttp threads, so every user-facing step
                            // is posted with runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "服务器连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The response body is read once here and kept for the UI runnable.
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Non-JSON replies get the same message as a failed
                                    // connection.
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    jsonmap= new Gson().fromJson(strjson, HashMap.class);
                                    strjson=null;
                                    // result comes from the parsed map via MyFunction.jsontostring
                                    // and is matched as text: 1 means saved, -1 means logged in on
                                    // another phone, and anything else is shown as the server's
                                    // message.
                                    result= MyFunction.jsontostring(jsonmap.get("result"));
                                    if(result.equals("1")){

                                        Intent intent = new Intent();//创建Intent对象
                                        Bundle b = new Bundle();//创建Bundle对象
                                        // The field is read again here, so the caller gets the
                                        // text currently in the box under the key uname.
                                        b.putString("uname",uname.getText().toString());//装入数据
                                        intent.putExtras(b);//把Bundle塞入Intent里面
                                        setResult(RESULT_OK, intent);
                                        activity.finish();
                                    } else if(result.equals("-1")){
                                        MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        // Triggers a fresh login; its outcome comes back through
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
                    // Only errors from building or enqueueing reach this catch; they are printed
                    // without telling the user.
                    e.printStackTrace();
                }
            }
        }).start();

    }
}
