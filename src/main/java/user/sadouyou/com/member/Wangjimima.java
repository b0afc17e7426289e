/*
 * Runs the forgotten-password flow: the user enters phone, new password and a verification code,
 * and the server at servletwangjimima changes the password. get_lianzhenma validates the phone and
 * password, requests a code with dofun "lianzhenma" and starts a 180-second countdown on the send
 * button. The shared counter jishi drives the countdown, blocks repeat requests, and is zeroed on
 * a network failure so the user can retry. do_function repeats the validation, requires a code,
 * and sends dofun "gaimima" with allowdoclick preventing overlapping submissions. On result "1" it
 * opens Login, passing on any extras this screen was started with, and closes.
 */
package user.sadouyou.com.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class Wangjimima extends AppCompatActivity {

    private Context context;
    private Activity activity;
    private LinearLayout bg;
    private EditText mobile, mima,lianzhenma;
    private ImageView mima_show_hide;
    private TextView getlianzhenma,zhuche;

    /**
     * viewhide tracks whether the password is shown in plain text. allowdoclick gates do_function
     * while a change request is in flight.
     */
    private boolean viewhide = false, allowdoclick = true;
    /**
     * Seconds left before another code may be requested. It is read and changed by the countdown
     * thread, the request failure callback and the click guard.
     */
    private int jishi=0;
    private HashMap<String, Object> jsonmap;

    /**
     * Turns countdown text sent from the background thread into button label updates on the main
     * thread. Message 0 is accepted but changes nothing.
     */
    Handler timehandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                getlianzhenma.setText(msg.obj.toString());
            }
        else if (msg.what == 0) {

        }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wangjimima);
        context = this;
        activity = this;


        bg = (LinearLayout) findViewById(R.id.bg);
        getlianzhenma=findViewById(R.id.getlianzhenma);
        mima = findViewById(R.id.mima);
        lianzhenma = (EditText) findViewById(R.id.lianzhenma);
        mima_show_hide = findViewById(R.id.mima_show_hide);
        mobile = (EditText) findViewById(R.id.mobile);
        zhuche = (TextView) findViewById(R.id.zhuche);

        mima_show_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                funmima_show_hide();
            }
        });
        getlianzhenma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_lianzhenma();

            }
        });
        zhuche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                do_function();
            }
        });



        activity.getWindow().setStatusBarColor(getColor(R.color.greenbutton));
        bg.setBackgroundColor(getColor(R.color.greenbutton));
        ScrollView scroll=findViewById(R.id.scroll);
        scroll.setBackground(CSS.getrnddrawable(this, Color.parseColor("#ffffff"), 15, 15, 0, 0));
        TopTitle.css(this,"忘记密码",false, 1);
        zhuche.setBackground(CSS.getrnddrawable(this, getColor(R.color.greenbutton), 8));
        mobile.setBackground(CSS.getrnddrawable(this, Color.parseColor("#F1F1F1"), 5));
        lianzhenma.setBackground(CSS.getrnddrawable(this, Color.parseColor("#F1F1F1"), 5));
        mima.setBackground(CSS.getrnddrawable(this, Color.parseColor("#F1F1F1"), 5));

    }

    // 获取验证码

    public void get_lianzhenma() {
        // While a countdown is running, further taps are ignored, so at most one code request goes
        // out per countdown.
        if (jishi>0){ return;}
        String strmobile = mobile.getText().toString();
        String strmima = mima.getText().toString();
        // Checks run in order and only the first failure is reported. For example, an empty phone
        // shows the phone message even if the password is also invalid.
        if (TextUtils.isEmpty(strmobile) || !MyFunction.checkmobile(strmobile)) {
            MyFunction.toast(context, "请输入11位手机号码");
        } else if (!MyFunction.checkmima(strmima)) {
            MyFunction.toast(context, "密码不符合要求，必须是6-20位字母或数字组成");
        }  else {
            //发送验证码
            jishi=180;
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // Trace: after 1 s the label reads "180秒", then the counter drops to 179.
                        // This repeats until the label reads "1秒" and the counter hits 0, roughly
                        // 180 seconds in all.
                        while (jishi>0){
                            Thread.sleep(1000);
                            timehandler.sendMessage(timehandler.obtainMessage(1,Integer.toString(jishi)+"秒"));
                            jishi--;
                        }
                        // Restores the original button text once the counter reaches zero, whether
                        // by counting down or by being reset after a failure.
                        timehandler.sendMessage(timehandler.obtainMessage(1,"发送验证码"));
                    } catch (Exception e) {

                    }
                }
            }).start();

            // The code request runs independently of the countdown. The countdown starts even
            // before the server answers.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        OkHttpClient client = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS)
                                .build();
                        // The password is sent along with the code request. Each value goes
                        // through MyFunction.jiami and dofun selects the code-sending action.
                        FormBody body = new FormBody.Builder()
                                .add("mobile", MyFunction.jiami(strmobile))
                                .add("mima", MyFunction.jiami(strmima))
                                .add("dofun", MyFunction.jiami("lianzhenma"))
                                .build();
                        Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletwangjimima")
                                .post(body)
                                .build();
                        Call call = client.newCall(request);
                        call.enqueue(new okhttp3.Callback() {
                            //请求出错
                            @Override
                            public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Zeroing the counter ends the countdown loop after its
                                        // current one-second sleep. This restores the button so
                                        // the user can try again.
                                        jishi=0;
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                    }
                                });
                            }

                            //请求成功，获取到后台返回值 String类型
                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                allowdoclick = true;
                                final String strjson = response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (MyFunction.isJson(strjson)) {
                                            jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                            // The result is compared as a string. On "1" nothing
                                            // is shown because the running countdown already
                                            // signals that a code was sent.
                                            String result=jsonmap.get("result").toString();
                                            if (result.equals("1")){
                                            }
                                            else{
                                                // Any other result text from the server is shown to
                                                // the user as-is.
                                                MyFunction.toast(context,result);
                                            }
                                        } else {
                                            MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                        }
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }).start();

        }
    }


    //切换密码显示状态
    public void funmima_show_hide() {
        // Switches between plain and masked text and keeps the eye icon in step with viewhide.
        if (!viewhide) {
            mima_show_hide.setImageResource(R.drawable.mima_view);
            mima.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            viewhide = true;
        } else {
            mima_show_hide.setImageResource(R.drawable.mima_off);
            mima.setTransformationMethod(PasswordTransformationMethod.getInstance());
            viewhide = false;
        }
        // Changing the transformation method can move the cursor. With 8 characters typed,
        // setSelection(8) puts it back after the last one.
        int pos = mima.getText().toString().length();
        mima.setSelection(pos);
    }

    private void do_function() {
        // Ignores taps while a previous change request has not yet reported back.
        if (!allowdoclick) {
            return;
        }
        String strmobile = mobile.getText().toString();
        String strlianzhenma = lianzhenma.getText().toString();
        String strmima = mima.getText().toString();

        if (TextUtils.isEmpty(strmobile) || !MyFunction.checkmobile(strmobile)) {
            MyFunction.toast(context, "请输入11位手机号码");
        } else if (!MyFunction.checkmima(strmima)) {
            MyFunction.toast(context, "密码不符合要求，必须是6-20位字母或数字组成");
        }  else if (TextUtils.isEmpty(strlianzhenma)) {
            MyFunction.toast(context, "请输入验证码");
        }else {

            // Cleared before the request thread starts and set back in both callbacks, so the
            // button works again after success or failure.
            allowdoclick = false;
            new Thread(new Runnable() {
                public void run() {
                    try {
                        OkHttpClient client = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS)
                                .build();
                        // Unlike the code request, this one carries the verification code under
                        // "code" and uses dofun "gaimima".
                        FormBody body = new FormBody.Builder()
                                .add("mobile", MyFunction.jiami(strmobile))
                                .add("mima", MyFunction.jiami(strmima))
                                .add("dofun", MyFunction.jiami("gaimima"))
                                .add("code", MyFunction.jiami(strlianzhenma))
                                .build();
                        Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletwangjimima")
                                .post(body)
                                .build();
                        Call call = client.newCall(request);
                        call.enqueue(new okhttp3.Callback() {
                            //请求出错
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // Set directly on the OkHttp thread before the toast is posted.
                                // The next tap can then retry.
                                allowdoclick=true;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                    }
                                });
                            }

                            //请求成功，获取到后台返回值 String类型
                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                allowdoclick = true;
                                final String strjson = response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (MyFunction.isJson(strjson)) {
                                            jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                            String result=jsonmap.get("result").toString();
                                            if (result.equals("1")){

                                                //返回登陆页面
                                                Bundle extras = getIntent().getExtras();
                                                if (extras != null) {
                                                    startActivity(new Intent(context, Login.class).putExtras(extras));
                                                } else {
                                                    startActivity(new Intent(context, Login.class));
                                                }
                                                // The notice is raised with this activity's context
                                                // just before finish, after Login has been started.
                                                MyFunction.dotishi(context,"密码修改成功","点击完成，返回登陆","");
                                                finish();
                                            }else{
                                                MyFunction.toast(context,result);
                                            }
                                        } else {
                                            MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                        }
                                    }
                                });

                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }).start();


        }
    }
}
