/*
 * Lets a signed-in member close their account after three checks. On creation it sends the stored
 * mobile, password and device id to the cancellation servlet with the "getpara" action, and only a
 * reply of "1" sets dosign, the flag that unlocks the final request. Requesting a verification
 * code needs the typed password to match the stored one. It then starts a 180-second countdown
 * thread that feeds labels to a main-looper Handler, while a second thread asks the server to send
 * the code. Submitting re-checks dosign, the password and the code, posts the "dozhuxiao" action
 * and, on "1", wipes the memberdata preferences and returns to MemberIndex.
 */
package user.sadouyou.com.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class ZhuXiao extends AppCompatActivity {
    private Context context;
    private EditText editmima;
    private TextView getlianzhenma;
    /**
     * Parsed body of the latest server reply; each of the three response handlers overwrites it on
     * the UI thread before reading its "result" entry.
     */
    private HashMap<String, Object> jsonmap;
    private ImageView mima_show_hide;
    private TextView zhuche;
    /**
     * True while the password field shows plain text; funmima_show_hide flips it together with the
     * eye icon.
     */
    private boolean viewhide = false;
    private EditText lianzhenma;
    private boolean allowdoclick = true;
    private SharedPreferences shared;
    /**
     * mobile, mima and mobileuuid are reloaded from the memberdata preferences before each
     * request, so requests carry the stored login rather than what the user typed; strjson and
     * result are used only by the getpara reply.
     */
    private String strjson = null, result = null, mobile = null, mima = null, mobileuuid;
    private Activity activity;
    /**
     * Set only when the getpara reply returns "1"; before that reply arrives, or if it fails,
     * do_function refuses to submit.
     */
    private boolean dosign = false;
    private EditText tuijianren;
    /**
     * Seconds left in the code countdown; any value above zero makes get_lianzhenma return at
     * once, and 0 means idle and also stops a running countdown loop.
     */
    private int jishi = 0;

    //倒数计时器
    Handler timehandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message m) {
            // Type 1 carries the label text in obj, such as "180秒" or "发送验证码", and shows it on the
            // code button; because this Handler runs on the main looper, the countdown thread can
            // update the view through it.
            if (m.what == 1) {
                getlianzhenma.setText(m.obj.toString());
            } else if (m.what == 2) {

            }
        }
    };
    private LinearLayout bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhu_xiao);
        context = this;
        activity = this;
        bg=(LinearLayout)findViewById(R.id.bg);
        getlianzhenma = (TextView) findViewById(R.id.getlianzhenma);
        editmima = (EditText) findViewById(R.id.mima);
        lianzhenma = (EditText) findViewById(R.id.lianzhenma);
        mima_show_hide = (ImageView) findViewById(R.id.mima_show_hide);
        zhuche = (TextView) findViewById(R.id.zhuche);
        // Started before the click listeners are set; a tap on the submit button before this reply
        // lands still sees dosign false and is refused.
        inigetpara();

        mima_show_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                funmima_show_hide();
            }
        });

        getlianzhenma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_lianzhenma();
            }
        });

        zhuche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                do_function();
            }
        });

        activity.getWindow().setStatusBarColor(getColor(R.color.greenbutton));
        bg.setBackgroundColor(getColor(R.color.greenbutton));
        ScrollView scroll = findViewById(R.id.scroll);
        scroll.setBackground(CSS.getrnddrawable(this,Color.parseColor("#ffffff") ,15,15,0,0));

        TopTitle.css(this,"注销帐号",false,1);
        zhuche.setBackground(CSS.getrnddrawable(this,getColor(R.color.greenbutton) ,8));
        lianzhenma.setBackground(CSS.getrnddrawable(this, Color.parseColor("#F1F1F1"),5));
        editmima.setBackground(CSS.getrnddrawable(this, Color.parseColor("#F1F1F1"),5));
    }

    //获取连振码
    public void get_lianzhenma() {
        // A running countdown means a code was requested less than 180 seconds ago, so further
        // taps do nothing.
        if (jishi > 0) return;
        shared = getSharedPreferences("memberdata", Activity.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
        // The typed password must equal the stored one exactly; if nothing is stored, mima is null
        // and equals returns false, so the request is refused.
        if (!editmima.getText().toString().equals(mima)) {
            MyFunction.toast(context, "密码输入错误");
            return;
        }
        // Set before either thread starts, so a repeat tap is blocked from this point on.
        jishi = 180;
        //启动线程更行时间
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Trace: starting at 180, the loop sleeps one second, posts "180秒", then
                    // decrements; the last label is "1秒", after which jishi is 0, the loop ends
                    // and the button text returns to "发送验证码", about 180 seconds in all.
                    while (jishi>0){
                        Thread.sleep(1000);
                        timehandler.sendMessage(timehandler.obtainMessage(1, Integer.toString(jishi)+"秒"));
                        jishi--;
                    }
                    timehandler.sendMessage(timehandler.obtainMessage(1, "发送验证码"));

                } catch (Exception e) {

                }
            }
        }).start();

        // The code request runs alongside the countdown; enqueue hands the call to OkHttp's own
        // threads, so this thread only builds the client and the body, with each value passed
        // through MyFunction.jiami first.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Connect, read and write are each limited to 5 seconds, so an unreachable
                    // server ends in onFailure within those limits.
                    OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
                    FormBody body = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("dofun", MyFunction.jiami("lianzhenma"))
                            .build();
                    // The code is requested from the servletwangjimima endpoint with the action
                    // "lianzhenma", not from the cancellation servlet.
                    client.newCall(new Request.Builder()
                            .url(ChangLiang.servweb + "servletwangjimima").post(body).build())
                            .enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    //请求连振码失败
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Zeroing the counter on the UI thread makes the
                                            // countdown loop exit at its next check and reset the
                                            // label, so the user can ask for a code again right
                                            // away.
                                            jishi = 0;
                                            MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    allowdoclick = true;
                                    // The body is read here on OkHttp's callback thread; the UI
                                    // runnable only gets the captured string.
                                    String strjson = response.body().string();
                                    System.out.println(strjson);
                                    //分析语句
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A reply that is not JSON stops here with a generic
                                            // error toast, before Gson is used.
                                            if (!MyFunction.isJson(strjson)) {
                                                MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                                return;
                                            }
                                            Gson mapgson = new Gson();
                                            jsonmap = mapgson.fromJson(strjson, HashMap.class);
                                            // Gson's untyped map keeps a JSON string as a String,
                                            // so "1" matches when the server sends the result as
                                            // text (a bare number would come back as a Double);
                                            // any other text is shown to the user as the server's
                                            // message.
                                            String result = jsonmap.get("result").toString();
                                            if (result.equals("1")) {
                                                //发送成功，不做提示
                                            } else {
                                                MyFunction.toast(context, result);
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

    /**
     * Toggles the password field between masked and plain text and swaps the eye icon to match;
     * viewhide records which state is showing.
     */
    public void funmima_show_hide() {
        if (!viewhide) {
            mima_show_hide.setImageResource(R.drawable.mima_view);
            editmima.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            viewhide = true;
        } else {
            mima_show_hide.setImageResource(R.drawable.mima_off);
            editmima.setTransformationMethod(PasswordTransformationMethod.getInstance());
            viewhide = false;
        }

        // 记录新的文本长度
        int textLength = editmima.getText().toString().length();

        // 重新设置光标位置为文本末尾
        editmima.setSelection(textLength);
    }

    /**
     * Asks the server whether this account may be cancelled now; it runs once per onCreate, and
     * dosign stays false unless the reply is "1".
     */
    private void inigetpara() {
        shared = getSharedPreferences("memberdata", Activity.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    FormBody body = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("getpara"))
                            .build();
                    client.newCall(new Request.Builder()
                            .url(ChangLiang.servweb + "servletzhuxiaomember").post(body).build())
                            .enqueue(new Callback() {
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
                                    // Kept in the strjson field: written here on the callback
                                    // thread, read by the UI runnable, and cleared to null once
                                    // parsed.
                                    strjson = response.body().string();
                                    System.out.println(strjson);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!MyFunction.isJson(strjson)) {
                                                MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                                return;
                                            }
                                            Gson mapgson = new Gson();
                                            jsonmap = mapgson.fromJson(strjson, HashMap.class);
                                            strjson = null;
                                            result = MyFunction.jsontostring(jsonmap.get("result"));
                                            // "1" unlocks submission; "-1" leaves dosign false and
                                            // warns that the account was used on another phone;
                                            // any other text is shown as the server's reason.
                                            if (result.equals("1")) {
                                                //允许注销
                                                dosign = true;
                                            } else if (result.equals("-1")) {
                                                MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            } else {
                                                MyFunction.toast(context, result);
                                            }
                                        }
                                    });
                                }
                            });
                } catch (Exception e) {
                    // Only failures while building or enqueuing the request reach here; network
                    // errors go to onFailure.
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Final cancellation step. The checks run in order (server permission, password match,
     * non-empty code), so the user sees only the message for the first check that fails.
     */
    private void do_function() {
        shared = getSharedPreferences("memberdata", Activity.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
        if (!dosign) {
            MyFunction.toast(context, "请按要求把资料删除后再注销帐号");
            return;
        }
        String strlianzhenma = lianzhenma.getText().toString();
        if (!editmima.getText().toString().equals(mima)) {
            MyFunction.toast(context, "密码输入错误");
            return;
        }
        if (TextUtils.isEmpty(strlianzhenma)) {
            MyFunction.toast(context, "请输入验证码");
            return;
        }
        allowdoclick = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
                    FormBody body = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("dozhuxiao"))
                            .add("code", MyFunction.jiami(strlianzhenma))
                            .build();
                    client.newCall(new Request.Builder()
                            .url(ChangLiang.servweb + "servletzhuxiaomember").post(body).build())
                            .enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    allowdoclick = true;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    allowdoclick = true;
                                    String strjson = response.body().string();
                                    System.out.println(strjson);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!MyFunction.isJson(strjson)) {
                                                MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                                return;
                                            }
                                            Gson mapgson = new Gson();
                                            jsonmap = mapgson.fromJson(strjson, HashMap.class);
                                            String result = jsonmap.get("result").toString();
                                            if (result.equals("1")) {
                                                //注销成功清空登陆信息
                                                shared = getSharedPreferences("memberdata", Activity.MODE_PRIVATE);
                                                // Every entry in memberdata is removed, not only the
                                                // login keys, so any later screen that reads mobile,
                                                // mima or mobileuuid gets null.
                                                SharedPreferences.Editor editor = shared.edit();
                                                editor.clear(); // 清空所有数据项
                                                editor.apply(); // 提交更改
                                                Intent intent = new Intent(context, MemberIndex.class);
                                                // With FLAG_ACTIVITY_CLEAR_TOP, if MemberIndex is
                                                // already in the task, the activities above it, this
                                                // one included, are finished and that instance is
                                                // brought forward; otherwise a new one is started.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                MyFunction.dotishi(activity, "操作成功", "当前帐号已注销", "");

                                            } else {
                                                MyFunction.toast(context, result);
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
