/*
 * Runs the second login step that Login opens when the server answers "4". It takes mobile and
 * mima from the launching intent's extras and an optional ID number typed by the user. It then
 * posts the same form as Login plus sfznum to "servletlogin" on a background thread. The reply is
 * handled on the UI thread: "3" stores data from the reply and opens MemberIndex, "1" opens
 * MemberIndex, and anything else is toasted. allowdoclick blocks a second submit while a request
 * is pending.
 */
package user.sadouyou.com.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class Loginsfz extends AppCompatActivity {
    private Activity activity;
    private Context context;
    private LinearLayout bg;
    private EditText sfznum;
    /**
     * Set to false once validation passes and back to true in both OkHttp callbacks; funlogin
     * refuses to run while it is false.
     */
    private boolean allowdoclick=true;
    private String mobileuuid;
    private HashMap<String, Object> jsonmap;
    private SharedPreferences shared;
    private TextView btnlogin, zhuche;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsfz);
        context = this;
        activity = this;
        bg = findViewById(R.id.bg);
        sfznum = findViewById(R.id.sfznum);
        btnlogin = findViewById(R.id.btnlogin);
        zhuche = findViewById(R.id.zhuche);


        //点登录
        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyFunction.closeshurufa(activity);
                funlogin();
            }
        });

        zhuche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the pageclass string extra is forwarded to Zhuche, and this screen stays
                // open underneath it.
                String pageclass=getIntent().getStringExtra("pageclass");
                if (pageclass!=null){
                    startActivity(new Intent(Loginsfz.this,Zhuche.class).putExtra("pageclass",pageclass));
                }else {
                    startActivity(new Intent(Loginsfz.this,Zhuche.class));
                }
            }
        });

        activity.getWindow().setStatusBarColor(getColor(R.color.greenbutton));
        //statusbar过度
        bg.setBackgroundColor(getColor(R.color.greenbutton));
        ScrollView scroll = (ScrollView) findViewById(R.id.scroll);
        scroll.setBackground(CSS.getrnddrawable(this, Color.parseColor("#ffffff"), 15, 15, 0, 0));
        TopTitle.css(this, "身份安全验证", false, 1);
        btnlogin.setBackground(CSS.getrnddrawable(this, getColor(R.color.greenbutton), 8));
        btnlogin.setTextColor(getColor(R.color.black));
        sfznum.setBackground(CSS.getrnddrawable(this, Color.parseColor("#F1F1F1"), 5));

    }

//登录
    public void funlogin() {
        // A click during a pending request only shows a toast and sends nothing.
        if (!allowdoclick) {
            Toast.makeText(this, "正在登录中，请稍等", Toast.LENGTH_SHORT).show();
            return;
        }
        // mobile and mima come only from these extras, so without them there is nothing to log in
        // with.
        Bundle extras = this.getIntent().getExtras();
        if (extras == null) {
            Toast.makeText(this, "用户名和密码有误", Toast.LENGTH_SHORT).show();
            return;
        }
        final String strmobile = extras.getString("mobile", null);
        final String strmima = extras.getString("mima", null);
        // The ID text is uppercased once, and that value is both validated and sent.
        final String strsfznum = sfznum.getText().toString().toUpperCase();
        if (!MyFunction.checkmobile(strmobile)) {
            Toast.makeText(this, "手机号码不对，请检查", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!MyFunction.checkmima(strmima)) {
            Toast.makeText(this, "输入密码有误，必须是6-20位字母和数字的组合", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty ID field is accepted; only non-empty input must pass MyFunction.checksfz.
        if (!TextUtils.isEmpty(strsfznum)&&!MyFunction.checksfz(strsfznum)) {
            Toast.makeText(this, "身份验证留空或填18位身份证号码，请检查", Toast.LENGTH_SHORT).show();
            return;
        }
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobileuuid = shared.getString("mobileuuid", null);
        // Unlike Login, only a missing identifier is regenerated; a stored value of any length is
        // reused.
        if (mobileuuid == null) {
            mobileuuid = MyFunction.mobileuuid(Loginsfz.this);
            SharedPreferences.Editor edit = shared.edit();
            edit.putString("mobileuuid", mobileuuid);
            edit.commit();
        }
         // Cleared only after every check has passed, so a failed validation leaves the button
         // usable.
         allowdoclick=false;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)//设置写的超时时间
                            .build();
                    // Same fields as Login's request, plus sfznum, which is sent without
                    // MyFunction.jiami.
                    FormBody requestBody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(strmobile))
                            .add("mima", MyFunction.jiami(strmima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("login"))
                            .add("sfznum",strsfznum)
                            .add("loginsign","ren")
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
                            allowdoclick=true;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            //这是call 请求成功后的回调(在子线程中)，因为这里的程序运行在子线程，所以先切换到主线程操作需要操作的控件
                            allowdoclick=true;
                            String strjson = response.body().string();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A non-JSON reply is reported with a toast and not parsed.
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    Gson gson = new Gson();
                                    jsonmap = gson.fromJson(strjson, HashMap.class);
                                    // A local here, unlike Login, which keeps result in a field.
                                    String result = MyFunction.jsontostring(jsonmap.get("result"));
                                    if (result.equals("3")) {
                                        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = shared.edit();
                                        edit.putLong("logindate", MyFunction.jsontolong(jsonmap.get("logindate")));
                                        // On "3" the mobile and mima saved to "memberdata" are
                                        // taken from the server reply, not from the extras that
                                        // were sent.
                                        edit.putString("mobile", MyFunction.jsontostring(jsonmap.get("mobile")));
                                        edit.putString("mima", MyFunction.jsontostring(jsonmap.get("mima")));
                                        edit.apply();
                                        gotopage();
                                    } else if (result.equals("1")) {
                                        gotopage();
                                    } else {
                                        // Any other result, including "4", is shown as a toast, so
                                        // this screen never opens itself again.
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

    //转页

    public void gotopage() {
        // pageclass is read but does not change the destination: every branch and the catch open
        // MemberIndex with FLAG_ACTIVITY_CLEAR_TOP and finish this screen.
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
