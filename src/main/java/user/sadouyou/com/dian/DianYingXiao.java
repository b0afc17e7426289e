/*
 * Shows and edits one shop's consumption rebate ratio, identified by the "id" extra. The user
 * enters it as a whole percentage (0–99), and the server stores it as a fraction. The flow starts
 * with LoginCheck.check reporting to loginhandler. On code 1, the handler reads the shop id and
 * calls inigetpara, which POSTs a "getpara" request and fills the beishu field. Tapping dofunction
 * runs do_update, which checks the field and POSTs "doupdate". On success it returns the new
 * fraction to the caller and closes. Both requests share the allowdoclick gate and the strjson,
 * jsonmap and result fields.
 */
package user.sadouyou.com.dian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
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
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class DianYingXiao extends AppCompatActivity {
    private Activity activity;
    private Context context;
    private LinearLayout bg;
    private LinearLayout scroll;
    private TextView beishu;
    private TextView dofunction;

    /**
     * Shop id from the launching intent's "id" extra; 0 means none was supplied. It is sent as
     * plain text in both requests.
     */
    private long dianid = 0;
    /**
     * do_update refuses to send anything while this equals 2.
     */
    private int dongjie = 0;
    private int shenhe = 0;

    /**
     * Runs on the main looper. It receives the outcome of LoginCheck.check and, after a "-1"
     * server reply, of LoginCheck.login. Code 1 loads the shop data, code 0 closes the screen, and
     * any other code is ignored.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message xx) {
            if (xx.what == 1) {
                Bundle bb = getIntent().getExtras();
                if (bb != null) {
                    dianid = bb.getLong("id", 0);
                }
                if (dianid == 0) {
                    finish();
                }
                inigetpara();
            } else if (xx.what == 0) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dian_ying_xiao);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        activity = this;
        context = this;
        bg = findViewById(R.id.bg);
        scroll = findViewById(R.id.scroll);
        beishu = findViewById(R.id.beishu);
        dofunction = findViewById(R.id.dofunction);
        // The screen has no data until loginhandler receives code 1 from this check.
        LoginCheck.check(this, loginhandler);
        dofunction.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                do_update();
            }
        });
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        TopTitle.css(activity, "开团设置消费返比例", false, 1);
        scroll.setBackground(CSS.getrnddrawable(this, getColor(R.color.scroll), 5, 5, 0, 0));
        beishu.setBackground(CSS.getrnddrawable(this, Color.parseColor("#eeeeee"), 5));
        dofunction.setBackground(CSS.getrnddrawable(this, Color.parseColor("#FFD747"), 5));
    }


    /**
     * Shared by both requests. Each response is written into strjson on the OkHttp callback thread
     * and parsed on the UI thread, where strjson is cleared to null after use.
     */
    private String strjson = null;
    private HashMap<String, Object> jsonmap;
    private String result = null;

    private SharedPreferences shared;
    private String mobileuuid;
    /**
     * Starts false and is cleared while a request is in flight. Taps on dofunction are ignored
     * until the first load has either succeeded or failed, and duplicate submissions are blocked.
     */
    private boolean allowdoclick = false;

    /**
     * Fetches the shop's current ratio. Credentials are read from the "memberdata" preferences
     * each time, so a re-login that rewrote them is picked up.
     */
    private void inigetpara() {
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
        allowdoclick = false;
        // The thread only builds and enqueues the call. OkHttp then delivers onFailure or
        // onResponse on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient httpClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    // Credentials and the operation name pass through MyFunction.jiami before
                    // sending; dianid is sent as-is.
                    FormBody formBody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("getpara"))
                            .add("dianid", "" + dianid)
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletdianyingxiao")
                            .post(formBody)
                            .build();
                    Call call = httpClient.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(e.toString());
                            // OkHttp callbacks run off the main thread, so the view and toast work
                            // is posted back to the UI thread.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    allowdoclick = true;
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body can be read only once, so it is kept in strjson for the
                            // UI-thread runnable.
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    allowdoclick = true;
                                    // A non-JSON reply re-enables clicks but leaves beishu
                                    // unchanged.
                                    if (MyFunction.isJson(strjson) == false) {
                                        MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    Gson gson = new Gson();
                                    jsonmap = gson.fromJson(strjson, HashMap.class);
                                    strjson = null;
                                    // "1" means success and "-1" means the account was used on
                                    // another phone. Any other value is shown to the user as the
                                    // message text.
                                    result = MyFunction.jsontostring(jsonmap.get("result"));
                                    if (result.equals("1") == true) {
                                        // The server sends a fraction and the field shows a
                                        // percentage. For example, beishu 0.15 gives 0.15 * 100 =
                                        // 15.0, which goes through jsontoint and is shown as "15".
                                        beishu.setText("" + MyFunction.jsontoint(MyFunction.jsontodouble(jsonmap.get("beishu")) * 100));
                                    } else if (result.equals("-1") == true) {
                                        MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        // Re-authenticates with the same handler, so a successful
                                        // login reruns the whole load.
                                        LoginCheck.login(activity, loginhandler);
                                    } else {
                                        MyFunction.toast(context, result);
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private String mobile = null;
    private String mima = null;

    /**
     * Validates the field and sends the new ratio. It returns early without a request when a call
     * is in flight, when dongjie is 2, or when the value is out of range.
     */
    private void do_update() {
        if (allowdoclick == false) return;
        if (dongjie == 2) {
            MyFunction.toast(context, "当前帐号已被禁止使用");
            return;
        }
        // Text is converted with 0 as the fallback argument. Values below 0 or above 99 are
        // rejected; 0 and 99 are accepted.
        if (MyFunction.jsontodouble(beishu.getText().toString(), 0) < 0 || MyFunction.jsontodouble(beishu.getText().toString(), 0) > 99) {
            MyFunction.toast(context, "消费返比例设置范围(0-99)之间");
            return;
        }
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
        allowdoclick = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient httpClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    FormBody formBody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("doupdate"))
                            .add("dianid", "" + dianid)
                            .add("beishu", "" + MyFunction.jsontodouble(beishu.getText().toString(), 0) / 100)
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletdianyingxiao")
                            .post(formBody)
                            .build();
                    Call call = httpClient.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(e.toString());
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    allowdoclick = true;
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    allowdoclick = true;
                                    if (MyFunction.isJson(strjson) == false) {
                                        MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    Gson gson = new Gson();
                                    jsonmap = gson.fromJson(strjson, HashMap.class);
                                    strjson = null;
                                    result = MyFunction.jsontostring(jsonmap.get("result"));
                                    if (result.equals("1") == true) {
                                        // The confirmation uses the server's echoed beishu, scaled
                                        // by 100 and shown with a percent sign. For 0.15 it reads
                                        // 15%.
                                        MyFunction.dotishi(context,
                                                "设置成功",
                                                "消费返比例设置为", MyFunction.jsontoint(MyFunction.jsontodouble(jsonmap.get("beishu")) * 100) + "%");
                                        // Reuses the launching extras, including "id", so the
                                        // caller gets them back together with the new "beishu"
                                        // fraction.
                                        Bundle bundle = getIntent().getExtras();
                                        if (bundle == null) {
                                            bundle = new Bundle();
                                        }
                                        bundle.putDouble("beishu", MyFunction.jsontodouble(beishu.getText().toString(), 0) / 100);
                                        // Returns RESULT_OK with the fraction the user entered,
                                        // not the server's echo, then closes.
                                        setResult(RESULT_OK, new Intent().putExtras(bundle));
                                        activity.finish();
                                    } else if (result.equals("-1") == true) {
                                        MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        LoginCheck.login(activity, loginhandler);
                                    } else {
                                        MyFunction.toast(context, result);
                                    }
                                }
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
