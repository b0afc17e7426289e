/*
 * Runs the login screen: it checks the agreement box, mobile number and password, then sends them
 * on a background thread as a form POST to ChangLiang.servweb + "servletlogin" through OkHttp. The
 * JSON reply is handled on the UI thread by its "result" value. "3" stores login data in the
 * "memberdata" preferences and opens MemberIndex, "1" opens MemberIndex directly, "4" passes
 * mobile and password on to Loginsfz, and any other value is shown as a toast. onCreate wipes
 * "memberdata", so the device identifier that funlogin reads is always missing on the first
 * attempt after the screen opens.
 */
package user.sadouyou.com.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.about.AboutXieYi;
import user.sadouyou.com.about.AboutYinsi;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class Login extends AppCompatActivity {
    private Activity activity;
    private Context context;
    private LinearLayout bg;
    private EditText mima, mobile;
    private CheckBox tongyi;
    private ImageView mima_show_hide;
    /**
     * True while the password is shown in plain text; funmima_show_hide flips it and picks the
     * icon and transformation from it.
     */
    private boolean viewhide = false;
    private boolean allowdoclick = true;
    private boolean isselfphone=false;
    private String mobileuuid;
    /**
     * Written only inside the response callback on the UI thread, so reads from UI code see the
     * latest reply.
     */
    private HashMap<String, Object> jsonmap;
    private String result;
    private SharedPreferences shared;
    private TextView btnlogin, zhuche, wangjimima;
    private TextView xieyi, yinsi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        context = this;
        activity = this;
        bg = findViewById(R.id.bg);
        mima = findViewById(R.id.mima);
        btnlogin = findViewById(R.id.btnlogin);
        mima_show_hide = findViewById(R.id.mima_show_hide);
        mobile = findViewById(R.id.mobile);
        zhuche = findViewById(R.id.zhuche);
        wangjimima = findViewById(R.id.wangjimima);
        tongyi = (CheckBox) findViewById(R.id.tongyi);
        xieyi = (TextView) findViewById(R.id.xieyi);
        yinsi = (TextView) findViewById(R.id.yinsi);
        // Every stored key is removed, including logindate, mobile, mima and mobileuuid from an
        // earlier login; apply updates the in-memory copy at once, so the getString in funlogin
        // already sees the empty file.
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        edit.clear();
        edit.apply();

        xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AboutXieYi.class);
                startActivity(intent);
            }
        });
        yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AboutYinsi.class);
                startActivity(intent);
            }
        });

        //点登录
        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyFunction.closeshurufa(activity);
                funlogin();
            }
        });
        //点击显示密码
        mima_show_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                funmima_show_hide();
            }
        });
        zhuche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Extras from the intent that opened Login are forwarded to Zhuche so values such
                // as pageclass survive the switch; finish takes Login off the back stack in both
                // branches.
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    startActivity(new Intent(context, Zhuche.class).putExtras(bundle));
                    finish();
                } else {
                    startActivity(new Intent(context, Zhuche.class));
                    finish();
                }
            }
        });
        wangjimima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, Wangjimima.class));
            }
        });

        // The status bar and the root layout get the same green, and the white scroll area is
        // drawn on top of it.
        activity.getWindow().setStatusBarColor(getColor(R.color.greenbutton));
        //statusbar过度
        bg.setBackgroundColor(getColor(R.color.greenbutton));
        ScrollView scroll = (ScrollView) findViewById(R.id.scroll);
        scroll.setBackground(CSS.getrnddrawable(this, Color.parseColor("#ffffff"), 15, 15, 0, 0));
        TopTitle.css(this, "用户登陆", false, 1);
        btnlogin.setBackground(CSS.getrnddrawable(this, getColor(R.color.greenbutton), 8));
        btnlogin.setTextColor(getColor(R.color.black));
        mobile.setBackground(CSS.getrnddrawable(this, Color.parseColor("#F1F1F1"), 5));
        mima.setBackground(CSS.getrnddrawable(this, Color.parseColor("#F1F1F1"), 5));

    }

//登录
    public void funlogin() {
        // Both fields are read on the UI thread and captured as effectively final locals, because
        // the background thread and callbacks use them later.
        String strmobile = mobile.getText().toString();
        String strmima = mima.getText().toString();
        // Checks run in order: agreement, mobile, password; the first failure shows a toast and
        // returns before any preference or network work.
        if (tongyi.isChecked() == false) {
            MyFunction.toast(context, "请勾选同意用户协议与隐私政策");
            return;
        }
        if (!MyFunction.checkmobile(strmobile)) {
            MyFunction.toast(context, "手机号码不对，请检查");
            return;
        }
        if (!MyFunction.checkmima(strmima)) {
            MyFunction.toast(context, "输入密码有误，必须是6-20位字母或数字");
            return;
        }
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        // A stored identifier is reused only if it is exactly 10 characters; null or any other
        // length, e.g. a 3-character value, makes MyFunction.mobileuuid build a new one. commit
        // writes it synchronously before the request is built.
        mobileuuid = shared.getString("mobileuuid", null);
        if (mobileuuid == null || mobileuuid.length() != 10) {
            mobileuuid = MyFunction.mobileuuid(this);
            SharedPreferences.Editor edit = shared.edit();
            edit.putString("mobileuuid", mobileuuid);
            edit.commit();
        }
        // The thread only builds the client and request and calls enqueue, which is itself
        // asynchronous; the reply arrives on an OkHttp thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new client is built for each attempt; connect, read or write taking longer
                    // than 5 seconds ends in onFailure.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)//设置写的超时时间
                            .build();
                    // mobile, mima, mobileuuid and the literal "login" pass through
                    // MyFunction.jiami before sending, while loginsign is sent unchanged.
                    FormBody requestBody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(strmobile))
                            .add("mima", MyFunction.jiami(strmima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("login"))
                            .add("loginsign", "ren")
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletlogin")
                            .post(requestBody)
                            .build();
                    //新建一个call对象，并将上面得到的请求信息设置进入，得到一个call对象
                    Call call = client.newCall(request);
                    //上面得到的 call 对象并通过 enqueue()方法 发送请求，并设置回调
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            //失败回调
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(Login.this, "服务器连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            //这是call 请求成功后的回调(在子线程中)，因为这里的程序运行在子线程，所以先切换到主线程操作需要操作的控件
                            String strjson = response.body().string();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply that is not JSON stops here with a toast, before
                                    // Gson parses it.
                                    if (!MyFunction.isJson(strjson)) {
                                        Toast.makeText(Login.this, "同步服务器数据出错，请稍后再试", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Gson gson = new Gson();
                                    // Parsed into a raw HashMap, so values keep Gson's generic
                                    // types (JSON numbers become Double); MyFunction.jsontostring
                                    // and jsontolong convert them instead of direct casts.
                                    jsonmap = gson.fromJson(strjson, HashMap.class);
                                    result = MyFunction.jsontostring(jsonmap.get("result"));
                                    if (result.equals("3")) {
                                        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = shared.edit();
                                        // Only on "3" are logindate from the reply and the mobile
                                        // and password as typed written back into "memberdata".
                                        edit.putLong("logindate", MyFunction.jsontolong(jsonmap.get("logindate")));
                                        edit.putString("mobile", strmobile);
                                        edit.putString("mima", strmima);
                                        edit.apply();
                                        gotopage();
                                    } else if (result.equals("1")) {
                                        // "1" goes straight to gotopage and stores nothing.
                                        gotopage();
                                    } else if(result.equals("4")){
                                        // 需要身份证认证
                                        Bundle extras = getIntent().getExtras();
                                        if (extras == null) {
                                            extras = new Bundle();
                                        }
                                        extras.putString("mobile", strmobile);
                                        extras.putString("mima", strmima);
                                        Intent intent = new Intent(context, Loginsfz.class);
                                        intent.putExtras(extras);
                                        startActivity(intent);
                                        finish();
                                    }else {
                                        // Any other result string is shown to the user as it came
                                        // from the server.
                                        MyFunction.toast(context, result);
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
        thread.start();
    }

    public void funmima_show_hide() {
        if (viewhide == false) {
            mima_show_hide.setImageResource(R.drawable.mima_view);
            // HideReturnsTransformationMethod shows the characters, and
            // PasswordTransformationMethod in the else branch masks them again.
            mima.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            viewhide = true;
        } else {
            mima_show_hide.setImageResource(R.drawable.mima_off);
            mima.setTransformationMethod(PasswordTransformationMethod.getInstance());
            viewhide = false;
        }
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the current text.
        int length = mima.getText().toString().length();
        mima.setSelection(length);
    }
    //转页

    public void gotopage() {
        // pageclass is read from the extras when there are any, otherwise through getStringExtra;
        // every path below, including the catch, starts MemberIndex with FLAG_ACTIVITY_CLEAR_TOP
        // and finishes this activity.
        String pageclass = null;
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            pageclass = bundle.getString("pageclass", null);
        } else {
            pageclass = intent.getStringExtra("pageclass");
        }
        try {
            if (pageclass != null && pageclass.length() > 0) {
                Intent intentclass = new Intent(context, MemberIndex.class);
                // With CLEAR_TOP, an existing MemberIndex in the task has every activity above it
                // removed instead of a second copy being stacked.
                intentclass.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentclass);
                finish();
            } else {
                Intent intentclass = new Intent(context, MemberIndex.class);
                intentclass.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentclass);
                finish();
            }
        } catch (Exception e) {
            Intent intentclass = new Intent(context, MemberIndex.class);
            intentclass.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentclass);
            finish();
        }
    }

}
