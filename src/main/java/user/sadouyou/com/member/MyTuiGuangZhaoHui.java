/*
 * Screen where a logged-in member submits the registered phone number of a referred user to the
 * server, limited to one accepted attempt per 60 seconds on this device. onCreate binds the views,
 * passes loginhandler to LoginCheck.check and wires the button to uptuijianren. uptuijianren reads
 * the stored credentials from the "memberdata" preferences, checks the number and the throttle,
 * then posts a form with OkHttp from a background thread. The reply is parsed with Gson on the UI
 * thread: result "1" shows a success dialog and closes the screen, "-1" hands over to
 * LoginCheck.login, and any other result text is shown as a toast.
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

public class MyTuiGuangZhaoHui extends AppCompatActivity {
    private Context context;
    private Activity activity;
    private LinearLayout bg, scroll;
    private EditText fsphone;
    private TextView dofunction;

    private ActivityResultLauncher<Intent> setmember_intentcall = null;	//设置

    /**
     * Bound to the main looper, so finish() runs on the UI thread; what 0 closes the screen, what
     * 1 and any other value do nothing here.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

            } else if (msg.what == 0) {
                finish();
            }
        }
    };

    private SharedPreferences shared;
    private String strjson = null, result = null, mobileuuid;
    private HashMap<String, Object> jsonmap;
    private boolean allowdoclick = false;
    private String mobile = null, mima = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_tui_guang_zhao_hui);

        context = this;
        activity = this;

        bg = findViewById(R.id.bg);
        scroll = findViewById(R.id.scroll);
        fsphone = findViewById(R.id.fsphone);
        dofunction = findViewById(R.id.dofunction);

        // The screen's reaction to the outcome of this check is defined entirely by loginhandler
        // above.
        LoginCheck.check(activity, loginhandler);

        //点执行function
        dofunction.setOnClickListener(view -> {
            uptuijianren();
        });

        //UI修改标准
        //修改状态栏颜色 白底用白底黑字
        activity.getWindow().setStatusBarColor(getColor(R.color.white));//状态栏颜色
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));
        //修改title颜色
        TopTitle.css(this, "找回粉丝", false, 1);
    }

    private void uptuijianren() {
        // Credentials are reread on every tap, so values saved after the screen opened are used; a
        // missing key yields null.
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);

        if (!MyFunction.checkmobile(fsphone.getText().toString())) {
            MyFunction.toast(context, "请输入推广用户的注册手机号");
            return;
        }
        // The stamp defaults to 0, so the first use always passes. Example: stamp 1,000,000 ms and
        // now 1,030,000 gives 30,000 < 60,000, so the tap is rejected; at 1,060,000 it passes.
        if ((System.currentTimeMillis() - shared.getLong("uptuijianrentime", 0)) < 60000) {
            MyFunction.toast(context, "注意：使用太频繁，每60秒只能使用一次");
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new client is built per tap, with 5-second connect, read and write
                    // timeouts.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    // The credential fields and the action name go through MyFunction.jiami, while
                    // fsphone is sent exactly as typed.
                    RequestBody formBody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("uptuijianren"))
                            .add("fsphone", fsphone.getText().toString())
                            .build();
                    final Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletmytuiguangzhaohui")
                            .post(formBody)
                            .build();
                    // enqueue runs the call asynchronously, and its callbacks run off the UI
                    // thread, which is why every UI change is posted through runOnUiThread.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            //请求出错执行的方法，这里是异常处理，请求网络失败这里执行异常！
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "服务器连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body can be read only once; it is kept in the shared strjson
                            // field for the posted runnable.
                            strjson = response.body().string();
                            System.out.println(strjson);//注意这个方法不能访问主线程，主线程里面的函数也不能用这个方法返回的东西
                            runOnUiThread(new Runnable() {//子线程中更新UI
                                @Override
                                public void run() {
                                    // A non-JSON body is reported like a connection failure and
                                    // returns before the throttle stamp is written.
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    Gson gson = new Gson();
                                    jsonmap = gson.fromJson(strjson, HashMap.class);
                                    strjson = null;
                                    result = MyFunction.jsontostring(jsonmap.get("result"));

                                    // The stamp is written for every parsed reply, including error
                                    // results, so the 60-second wait also follows a rejected
                                    // attempt.
                                    shared.edit().putLong("uptuijianrentime", System.currentTimeMillis()).apply();

                                    //下面写业务
                                    if (result.equals("1")) {
                                        MyFunction.dotishi(context, "找回成功", "恭喜您找回粉丝一枚", "");
                                        activity.finish();
                                    } else {
                                        if (result.equals("-1")) {
                                            MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            // The same handler is passed on, so a what 0 message
                                            // from the login flow closes this screen.
                                            LoginCheck.login(activity, loginhandler);
                                        } else {
                                            MyFunction.toast(context, result);
                                        }
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // Exceptions while building or enqueuing the request are only printed; the
                    // user gets no message.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
