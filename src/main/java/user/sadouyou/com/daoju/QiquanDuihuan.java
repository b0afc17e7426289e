/*
 * Shows the user's balance and seven package tiers, and lets the user claim the free tier 0 or
 * exchange balance for tiers 1 to 6 through a server call. On start, a stored mobile triggers
 * LoginCheck.check, whose handler message 1 loads data through inigetpara and message 0 closes the
 * screen. With no stored mobile, the public data is loaded directly. inigetpara and do_duihuan
 * both post a form request, parse the reply in getjsondata into shared fields, and repaint with
 * showjsondata. The allowdoclick flag is cleared while a request is in flight and set again in
 * either callback; qqsign carries the chosen tier from onClick through the confirm dialog into the
 * request.
 */
package user.sadouyou.com.daoju;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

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
import user.sadouyou.com.classfunction.ChangLiang;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.FootMenu;
import user.sadouyou.com.cssini.TopTitle;

//贡献包领取与兑换
public class QiquanDuihuan extends AppCompatActivity implements View.OnClickListener {
    /**
     * Both hold this activity; context is used for toasts and intents, and activity is passed to
     * the header helper, LoginCheck.login and the status bar call.
     */
    private Context context;
    private Activity activity;

    /**
     * Balance and daily base amount from the last parsed reply. myqq gates the exchange buttons,
     * and dayqqb feeds every yield line in showjsondata.
     */
    private double myqq = 0, dayqqb = 0;
    private int renzhen = 0;
    /**
     * qqsign is the tier picked by the last click, 0 to 6, and is sent as the qqsign form field.
     * The qqbsign fields mirror the reply keys of the same names; only qqbsign0 affects the UI,
     * where 1 marks the free package as already claimed.
     */
    private int qqsign = 0, qqbsign0 = 0, qqbsign1 = 0, qqbsign2 = 0, qqbsign3 = 0, qqbsign4 = 0, qqbsign5 = 0, qqbsign6 = 0;
    private SharedPreferences shared;
    /**
     * Read from the memberdata preferences together with mobile and mima; inigetpara and
     * do_duihuan reread all three before each request, so they are current when sent.
     */
    private String mobileuuid;


    TextView titleduihuan, titleshenji, titleview;
    private TextView qqbname0, qqbname1, qqbname2, qqbname3, qqbname4, qqbname5, qqbname6;
    private TextView shouyilv0, shouyilv1, shouyilv2, shouyilv3, shouyilv4, shouyilv5, shouyilv6;


    private LinearLayout bg;
    private ScrollView scroll;

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread. It is the callback for
     * both LoginCheck.check and LoginCheck.login.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 1 loads the page data; 0 closes the screen. Any other what value is ignored.
            if (msg.what == 1) {
                inigetpara();
            } else if (msg.what == 0) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiquan_duihuan);
        context = this;
        activity = this;
        titleduihuan = findViewById(R.id.titleduihuan);
        titleshenji = findViewById(R.id.titleshenji);
        titleview = findViewById(R.id.titleview);

        qqbname0 = findViewById(R.id.qqbname0);
        qqbname1 = findViewById(R.id.qqbname1);
        qqbname2 = findViewById(R.id.qqbname2);
        qqbname3 = findViewById(R.id.qqbname3);
        qqbname4 = findViewById(R.id.qqbname4);
        qqbname5 = findViewById(R.id.qqbname5);
        qqbname6 = findViewById(R.id.qqbname6);
        shouyilv0 = findViewById(R.id.shouyilv0);
        shouyilv1 = findViewById(R.id.shouyilv1);
        shouyilv2 = findViewById(R.id.shouyilv2);
        shouyilv3 = findViewById(R.id.shouyilv3);
        shouyilv4 = findViewById(R.id.shouyilv4);
        shouyilv5 = findViewById(R.id.shouyilv5);
        shouyilv6 = findViewById(R.id.shouyilv6);
        bg = findViewById(R.id.bg);
        scroll = findViewById(R.id.scroll);


        shared = getSharedPreferences("memberdata", Activity.MODE_PRIVATE); //实例化SharedPreferences对象（参数1：存储节点文件名称，参数2：工作模式）
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);//读取存储
        // Without a stored mobile there is nothing to verify, so the public path of inigetpara
        // runs straight away.
        if (mobile != null) {
            LoginCheck.check(QiquanDuihuan.this, loginhandler);
        } else {
            inigetpara();
        }
        // Each of the three tabs starts its activity and finishes this one, so the tabs replace
        // each other instead of stacking. Tapping the current tab restarts this screen, which
        // reloads its data.
        titleduihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, QiquanDuihuan.class));
                finish();
            }
        });
        titleshenji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, QiquanShenji.class));
                finish();
            }
        });
        titleview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, QiquanView.class));
                finish();
            }
        });


        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        // Only the two top corners get the radius argument 5, going by the order of the four
        // values passed.
        scroll.setBackground(CSS.getrnddrawable(this, getColor(R.color.bgjia), 5, 5, 0, 0));
        TopTitle.css(activity, "贡献包管理", false, 1);//设置头部
        FootMenu.css(this, 8);
        // ini must run here because onClick only receives taps after ini has registered this
        // activity as the listener for all seven buttons.
        ini();
        css();
    }

    public void css() {
        titleduihuan.setTextColor(getColor(R.color.duihuantitle_select_color));
        Drawable drawable = getDrawable(R.drawable.image_line4);
        // setCompoundDrawables uses the drawable's own bounds, so they are set first; with empty
        // bounds the underline would not be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawable.setTint(getColor(R.color.duihuantitle_select_color));
        // Places the tinted line under the tab text to mark this tab as selected.
        titleduihuan.setCompoundDrawables(null, null, null, drawable);
    }


    /**
     * Login values from preferences. They are assigned in onCreate before LoginCheck runs and
     * again before each request.
     */
    private String mobile = null, mima = null;

    @Override
    public void onClick(View view) {
        // qqsign is set before any check, so even a rejected tap changes it. The confirm title and
        // the request always use the most recent tap.
        if (view.getId() == R.id.duihuan0) {
            qqsign = 0;
            // This local check uses the qqbsign0 value from the last reply. Tier 0 skips the
            // confirm dialog and goes straight to do_duihuan.
            if (qqbsign0 == 1) {
                MyFunction.toast(context, "您已经领过了，同时限领一个");
                return;
            }
            do_duihuan();
        } else if (view.getId() == R.id.duihuan1) {
            qqsign = 1;
            // The thresholds grow tenfold per tier: 10, 100, 1000, up to 1000000. They match the
            // >= checks in showjsondata, so a button drawn as enabled passes this check. For
            // example, with myqq = 99.5, tier 1 passes and tier 2 shows the toast with 100.
            if (myqq < 10) {
                MyFunction.toast(context, String.format("数量不足,当前兑换需:%s股", 10));
                return;
            }
            // Tiers 1 to 6 go through a confirmation dialog before the request is sent.
            inputMima();
        } else if (view.getId() == R.id.duihuan2) {
            qqsign = 2;
            if (myqq < 100) {
                MyFunction.toast(context, String.format("数量不足,当前兑换需:%s股", 100));
                return;
            }
            inputMima();
        } else if (view.getId() == R.id.duihuan3) {
            qqsign = 3;
            if (myqq < 1000) {
                MyFunction.toast(context, String.format("数量不足,当前兑换需:%s股", 1000));
                return;
            }
            inputMima();
        } else if (view.getId() == R.id.duihuan4) {
            qqsign = 4;
            if (myqq < 10000) {
                MyFunction.toast(context, String.format("数量不足,当前兑换需:%s股", 10000));
                return;
            }
            inputMima();
        } else if (view.getId() == R.id.duihuan5) {
            qqsign = 5;
            if (myqq < 100000) {
                MyFunction.toast(context, String.format("数量不足,当前兑换需:%s股", 100000));
                return;
            }
            inputMima();
        } else if (view.getId() == R.id.duihuan6) {
            qqsign = 6;
            if (myqq < 1000000) {
                MyFunction.toast(context, String.format("数量不足,当前兑换需:%s股", 1000000));
                return;
            }
            inputMima();
        }
    }

    /**
     * Buttons are looked up here only for the listener. showjsondata looks them up again by id to
     * restyle them.
     */
    private void ini() {
        TextView duihuan0 = findViewById(R.id.duihuan0);
        TextView duihuan1 = findViewById(R.id.duihuan1);
        TextView duihuan2 = findViewById(R.id.duihuan2);
        TextView duihuan3 = findViewById(R.id.duihuan3);
        TextView duihuan4 = findViewById(R.id.duihuan4);
        TextView duihuan5 = findViewById(R.id.duihuan5);
        TextView duihuan6 = findViewById(R.id.duihuan6);
        duihuan0.setOnClickListener(this);
        duihuan1.setOnClickListener(this);
        duihuan2.setOnClickListener(this);
        duihuan3.setOnClickListener(this);
        duihuan4.setOnClickListener(this);
        duihuan5.setOnClickListener(this);
        duihuan6.setOnClickListener(this);
    }

    /**
     * Parsed reply and raw body. strjson is written on an OkHttp thread in onResponse and read on
     * the UI thread, and getjsondata clears it after parsing.
     */
    private HashMap<String, Object> jsonmap;
    private String strjson = null, result = null;
    /**
     * Starts false, so taps reaching do_duihuan before the first reply arrives are ignored. It is
     * reset to true only in a request callback.
     */
    private boolean allowdoclick = false;

    /**
     * Loads the page data. A valid mobile sends credentials with dofun getpara to servletduihuan;
     * otherwise an empty form goes to servletsysdata.
     */
    private void inigetpara() {
        shared = getSharedPreferences("memberdata", Activity.MODE_PRIVATE); //实例化SharedPreferences对象（参数1：存储节点文件名称，参数2：工作模式）
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);//读取存储
        // checkmobile decides the branch, so a stored but invalid mobile is treated as logged out.
        if (MyFunction.checkmobile(mobile)) {
//已登录
            allowdoclick = false;
            // The thread only builds and enqueues the call. OkHttp's enqueue runs it on its own
            // threads and calls the Callback there, which is why UI work is posted with
            // runOnUiThread.
            new Thread(new Runnable() {  //子线程访问网络操作
                @Override
                public void run() {
                    try {
                        OkHttpClient client = new OkHttpClient.Builder()//客户端
                                .connectTimeout(5, TimeUnit.SECONDS)//5s连接超时
                                .readTimeout(5, TimeUnit.SECONDS)//5s读取超时
                                .writeTimeout(5, TimeUnit.SECONDS)//5s写超时
                                .build();
                        // Each credential and the dofun value go through MyFunction.jiami before
                        // sending; the server picks the action from dofun.
                        RequestBody body = new FormBody.Builder()
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima", MyFunction.jiami(mima))
                                .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                .add("dofun", MyFunction.jiami("getpara"))
                                .build();//请求实体
                        Request request = new Request.Builder()//请求
                                .url(ChangLiang.servweb + "servletduihuan")
                                .post(body)
                                .build();
                        client.newCall(request).enqueue(new Callback() {//发送请求
                            @Override//联网失败下的操作
                            public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {       //安卓主线程，画图，UI显示在这里
                                        allowdoclick = true;
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                    }
                                });
                            }

                            @Override//联网成功下的操作
                            public void onResponse(Call call, Response response) throws IOException {
                                // The body is read on the callback thread, because reading it on
                                // the UI thread would block it; only the string is handed over.
                                strjson = response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {       //安卓主线程，画图，UI显示在这里
                                        // Set back first, so the buttons are usable again whether
                                        // the reply below is valid, an error or a login prompt.
                                        allowdoclick = true;
                                        if (!MyFunction.isJson(strjson)) {
                                            MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                            return;
                                        }
                                        // getjsondata must run before result is compared, since it
                                        // is what assigns result from the reply.
                                        getjsondata();
                                        // "1" is success; "-1" means the account was used on
                                        // another device and starts a new login, whose handler
                                        // then reloads or closes. Any other value is shown to the
                                        // user as message text.
                                        if (result.equals("1")) {
                                            showjsondata();
                                        } else if (result.equals("-1")) {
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
        } else {
//未登录
            allowdoclick = false;
            new Thread(new Runnable() {  //子线程访问网络操作
                @Override
                public void run() {
                    try {
                        OkHttpClient client = new OkHttpClient.Builder()//客户端
                                .connectTimeout(5, TimeUnit.SECONDS)//5s连接超时
                                .readTimeout(5, TimeUnit.SECONDS)//5s读取超时
                                .writeTimeout(5, TimeUnit.SECONDS)//5s写超时
                                .build();
                        // No fields are sent. The reply still fills the shared fields through
                        // getjsondata.
                        RequestBody body = new FormBody.Builder()
                                .build();//请求实体
                        Request request = new Request.Builder()//请求
                                .url(ChangLiang.servweb + "servletsysdata")
                                .post(body)
                                .build();
                        client.newCall(request).enqueue(new Callback() {//发送请求
                            @Override//联网失败下的操作
                            public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {       //安卓主线程，画图，UI显示在这里
                                        allowdoclick = true;
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                    }
                                });
                            }

                            @Override//联网成功下的操作
                            public void onResponse(Call call, Response response) throws IOException {
                                strjson = response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {       //安卓主线程，画图，UI显示在这里
                                        allowdoclick = true;
                                        if (!MyFunction.isJson(strjson)) {
                                            MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                            return;
                                        }
                                        // Unlike the logged-in path, result is not checked here,
                                        // so any JSON reply is drawn.
                                        getjsondata();
                                        showjsondata();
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

    /**
     * Asks for confirmation before an exchange. The title is the name ChangLiang.qiquanbaoname
     * gives for the current qqsign.
     */
    private void inputMima() {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText(ChangLiang.qiquanbaoname(qqsign)).setContentText("你确定要兑换吗?")
                .setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // The dialog is closed before the request starts. Cancel only dismisses it,
                // leaving qqsign set but sending nothing.
                sDialog.cancel();
                do_duihuan();
            }
        }).setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
            }
        }).show();
    }

    /**
     * Sends the claim or exchange for qqsign and, on success, reports the new balance back to the
     * caller.
     */
    private void do_duihuan() {
        // Drops the tap silently while a request is running or before the first load has finished,
        // so repeated taps cannot send duplicate requests.
        if (!allowdoclick) return;
        shared = getSharedPreferences("memberdata", Activity.MODE_PRIVATE); //实例化SharedPreferences对象（参数1：存储节点文件名称，参数2：工作模式）
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);//读取存储
        // Reached without a logged-in user, this shows a prompt and sends nothing; allowdoclick
        // stays unchanged.
        if (!MyFunction.checkmobile(mobile)) {
            MyFunction.toast(context, "请先登陆后才能领取或兑换贡献包");
            return;
        }
        // Cleared before the thread starts, so a second tap in the same frame already sees false.
        allowdoclick = false;
        new Thread(new Runnable() {  //子线程访问网络操作
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()//客户端
                            .connectTimeout(5, TimeUnit.SECONDS)//5s连接超时
                            .readTimeout(5, TimeUnit.SECONDS)//5s读取超时
                            .writeTimeout(5, TimeUnit.SECONDS)//5s写超时
                            .build();

                    // Same credential fields as getpara, with dofun duihuanqqb and the tier index
                    // as plain text. For example, qqsign 3 sends "3".
                    RequestBody body = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("duihuanqqb"))
                            .add("qqsign", "" + qqsign)
                            .build();//请求实体
                    Request request = new Request.Builder()//请求
                            .url(ChangLiang.servweb + "servletduihuan")
                            .post(body)
                            .build();
                    client.newCall(request).enqueue(new Callback() {//发送请求
                        @Override//联网失败下的操作
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {       //安卓主线程，画图，UI显示在这里
                                    allowdoclick = true;
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override//联网成功下的操作
                        public void onResponse(Call call, Response response) throws IOException {
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {       //安卓主线程，画图，UI显示在这里
                                    allowdoclick = true;
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    getjsondata();
                                    // On success the refreshed balance and claim flags from the
                                    // reply are drawn before the toast names the tier.
                                    if (result.equals("1")) {
                                        showjsondata();
                                        MyFunction.toast(context, "恭喜您获得" + ChangLiang.qiquanbaoname(qqsign) + "一个");
                                        // The balance is passed as a string under qqnum, formatted
                                        // with Java's default double-to-string conversion. For
                                        // example, 990.0 becomes "990.0".
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();//键值对
                                        bundle.putString("qqnum", myqq + "");
                                        intent.putExtras(bundle);//把数据放置到intent中去
                                        // Sets the result each time an exchange succeeds, so the
                                        // caller only sees the balance from the last success when
                                        // this screen closes.
                                        setResult(Activity.RESULT_OK, intent);
                                    } else if (result.equals("-1")) {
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

    /**
     * Copies the reply into the shared fields. Both request paths and the repaint depend on this
     * single parse.
     */
    private void getjsondata() {
        Gson gson = new Gson();
        // Gson turns an untyped JSON object into a map whose numbers are Double, so each value is
        // read through a MyFunction helper with a default argument of 0 or 0.0.
        jsonmap = gson.fromJson(strjson, HashMap.class);
        // Cleared so the same body is not parsed twice; the next onResponse writes a new body.
        strjson = null;
        // result is compared with "1" and "-1" by the callers right after this call.
        result = MyFunction.jsontostring(jsonmap.get("result"));
        myqq =MyFunction.jsontodouble(jsonmap.get("myqq"), 0.0);
        dayqqb =MyFunction.jsontodouble(jsonmap.get("dayqqb"), 0.0);
        renzhen =MyFunction.jsontoint(jsonmap.get("renzhen"), 0);
        // Only the seven qqbsign keys from 0 to 6 are read. The index matches qqsign and the
        // button ids.
        qqbsign0 = MyFunction.jsontoint(jsonmap.get("qqbsign0"), 0);
        qqbsign1 = MyFunction.jsontoint(jsonmap.get("qqbsign1"), 0);
        qqbsign2 = MyFunction.jsontoint(jsonmap.get("qqbsign2"), 0);
        qqbsign3 = MyFunction.jsontoint(jsonmap.get("qqbsign3"), 0);
        qqbsign4 = MyFunction.jsontoint(jsonmap.get("qqbsign4"), 0);
        qqbsign5 = MyFunction.jsontoint(jsonmap.get("qqbsign5"), 0);
        qqbsign6 = MyFunction.jsontoint(jsonmap.get("qqbsign6"), 0);
    }

    /**
     * Redraws the balance, tier names, yields and button styles from the fields that getjsondata
     * filled.
     */
    private void showjsondata() {
        TextView txtmyqq = findViewById(R.id.txtmyqq);
        // The balance is formatted with the six-decimal pattern argument.
        txtmyqq.setText("可用流量豆: " + MyFunction.numbertostring(myqq, "0.000000"));

        TextView duihuan0 = findViewById(R.id.duihuan0);
        TextView duihuan1 = findViewById(R.id.duihuan1);
        TextView duihuan2 = findViewById(R.id.duihuan2);
        TextView duihuan3 = findViewById(R.id.duihuan3);
        TextView duihuan4 = findViewById(R.id.duihuan4);
        TextView duihuan5 = findViewById(R.id.duihuan5);
        TextView duihuan6 = findViewById(R.id.duihuan6);

        // Names come from ChangLiang.qiquanbaoname by index, the same call used in the dialog
        // title and the success toast.
        qqbname0.setText(ChangLiang.qiquanbaoname(0));
        qqbname1.setText(ChangLiang.qiquanbaoname(1));
        qqbname2.setText(ChangLiang.qiquanbaoname(2));
        qqbname3.setText(ChangLiang.qiquanbaoname(3));
        qqbname4.setText(ChangLiang.qiquanbaoname(4));
        qqbname5.setText(ChangLiang.qiquanbaoname(5));
        qqbname6.setText(ChangLiang.qiquanbaoname(6));

        // When dayqqb is zero or negative, the yield lines keep whatever text they already had.
        if (dayqqb > 0) {
            // The daily amount is dayqqb times a per-tier factor, and the rate is dayqqb times
            // factor divided by the tier threshold, times 100. Tier 0 has no balance threshold but
            // shares tier 1's factors.
            shouyilv0.setText("日收益：" + MyFunction.xiaoshu(dayqqb * 1.0, 6) + "个，日收益率：" + MyFunction.xiaoshu(dayqqb * 10, 4) + "%");
            shouyilv1.setText("日收益：" + MyFunction.xiaoshu(dayqqb * 1.0, 6) + "个，日收益率：" + MyFunction.xiaoshu(dayqqb * 10, 4) + "%");
            // For example, with dayqqb = 0.001, tier 2 gives 0.012 per day and 0.012 percent, and
            // tier 3 gives 0.14 and 0.014 percent. The rate multiplier rises by 2 per tier, from
            // 10 to 20.
            shouyilv2.setText("日收益：" + MyFunction.xiaoshu(dayqqb * 12.00, 6) + "个，日收益率：" + MyFunction.xiaoshu(dayqqb * 12, 4) + "%");
            shouyilv3.setText("日收益：" + MyFunction.xiaoshu(dayqqb * 140.00, 6) + "个，日收益率：" + MyFunction.xiaoshu(dayqqb * 14, 4) + "%");
            shouyilv4.setText("日收益：" + MyFunction.xiaoshu(dayqqb * 1600.00, 6) + "个，日收益率：" + MyFunction.xiaoshu(dayqqb * 16, 4) + "%");
            shouyilv5.setText("日收益：" + MyFunction.xiaoshu(dayqqb * 18000.00, 6) + "个，日收益率：" + MyFunction.xiaoshu(dayqqb * 18, 4) + "%");
            shouyilv6.setText("日收益：" + MyFunction.xiaoshu(dayqqb * 200000.00, 6) + "个，日收益率：" + MyFunction.xiaoshu(dayqqb * 20, 4) + "%");
        }

        // Tier 0 is the only button whose text changes. For any qqbsign0 other than 0 or 1, its
        // style is left as it was.
        if (qqbsign0 == 0) {
            duihuan0.setText("免费领");
            duihuan0.setTextColor(ContextCompat.getColor(this, R.color.duihuanbuttontext_click));
            duihuan0.setBackgroundResource(R.drawable.shape_duihuan_yes);
        } else if (qqbsign0 == 1) {
            duihuan0.setText("已领");
            duihuan0.setTextColor(ContextCompat.getColor(this, R.color.duihuanbuttontext));
            duihuan0.setBackgroundResource(R.drawable.shape_duihuan_no);
        }

        // Tiers 1 to 6 are styled only by balance. A tier is drawn enabled exactly when the same
        // tap in onClick would pass the balance check.
        if (myqq >= 10) {
            duihuan1.setTextColor(ContextCompat.getColor(this, R.color.duihuanbuttontext_click));
            duihuan1.setBackgroundResource(R.drawable.shape_duihuan_yes);
        } else {
            duihuan1.setTextColor(ContextCompat.getColor(this, R.color.duihuanbuttontext));
            duihuan1.setBackgroundResource(R.drawable.shape_duihuan_no);
        }
        if (myqq >= 100) {
            duihuan2.setTextColor(ContextCompat.getColor(this, R.color.duihuanbuttontext_click));
            duihuan2.setBackgroundResource(R.drawable.shape_duihuan_yes);
        } else {
            duihuan2.setTextColor(ContextCompat.getColor(this, R.color.duihuanbuttontext));
            duihuan2.setBackgroundResource(R.drawable.shape_duihuan_no);
        }

        if (myqq >= 1000) {
            duihuan3.setTextColor(ContextCompat.getColor(this, R.color.duihuanbuttontext_click));
            duihuan3.setBackgroundResource(R.drawable.shape_duihuan_yes);
        } else {
            duihuan3.setTextColor(ContextCompat.getColor(this, R.color.duihuanbuttontext));
            duihuan3.setBackgroundResource(R.drawable.shape_duihuan_no);
        }

        if (myqq >= 10000) {
            duihuan4.setTextColor(ContextCompat.getColor(this, R.color.duihuanbuttontext_click));
            duihuan4.setBackgroundResource(R.drawable.shape_duihuan_yes);
        } else {
            duihuan4.setTextColor(ContextCompat.getColor(this, R.color.duihuanbuttontext));
            duihuan4.setBackgroundResource(R.drawable.shape_duihuan_no);
        }

        if (myqq >= 100000) {
            duihuan5.setTextColor(ContextCompat.getColor(this, R.color.duihuanbuttontext_click));
            duihuan5.setBackgroundResource(R.drawable.shape_duihuan_yes);
        } else {
            duihuan5.setTextColor(ContextCompat.getColor(this, R.color.duihuanbuttontext));
            duihuan5.setBackgroundResource(R.drawable.shape_duihuan_no);
        }

        // The top tier needs at least 1000000, matching the last check in onClick.
        if (myqq >= 1000000) {
            duihuan6.setTextColor(ContextCompat.getColor(this, R.color.duihuanbuttontext_click));
            duihuan6.setBackgroundResource(R.drawable.shape_duihuan_yes);
        } else {
            duihuan6.setTextColor(ContextCompat.getColor(this, R.color.duihuanbuttontext));
            duihuan6.setBackgroundResource(R.drawable.shape_duihuan_no);
        }
    }

}
