/*
 * Screen that submits an amount from the number field, along with the id extra, to the
 * servletchongzhi endpoint, using a balance and fee rate fetched from the same endpoint. onCreate
 * wires the views and hands loginhandler to LoginCheck.check. Message 1 runs inigetpara, which
 * posts a getpara request and, on result "1", stores myqq, mysxf, renzhen and dongjie and displays
 * them. The button validates the amount locally and launches CheckMiMa through intentcall; only a
 * returned checkmima of true leads to do_chongzhi, which posts the chongzhi request. allowdoclick
 * is cleared before each request and set again on the UI thread when it ends, and it gates both
 * the button and do_chongzhi.
 */
package user.sadouyou.com.dian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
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

import user.sadouyou.com.CheckMiMa;
import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class ChongZhi extends AppCompatActivity {
    private Activity activity;
    private LinearLayout bg;
    private Context context;
    private TextView dobutton;
    private EditText number;
    private TextView price;
    private ScrollView scroll;
    private TextView txtmyqq;
    private TextView txtsxf;
    ActivityResultLauncher<Intent> intentcall;
    /**
     * Fee rate used for the live fee text and the balance check; it is 0.01 until a successful
     * getpara reply replaces it with the server's mysxf.
     */
    private double mysxf = 0.01;
    private SharedPreferences shared;
    private String mobile;
    private String mima;
    private String mobileuuid;
    private int dongjie;
    /**
     * Available balance reported by the server; it stays 0.0 until getpara succeeds.
     */
    private double myqq;
    /**
     * id_2 and position come from the launching intent's extras and default to 0; id_2 is sent
     * with the chongzhi request and position is handed back unchanged in the result.
     */
    private long id_2 = 0;
    private int position = 0;
    private int renzhen;
    /**
     * Bound to the main looper, so both messages are handled on the UI thread: what 1 starts the
     * getpara fetch and what 0 closes the screen. It is given to LoginCheck.check and
     * LoginCheck.login.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                inigetpara();
            } else if (msg.what == 0) {
                finish();
            }
        }
    };
    private HashMap<String,Object> jsonmap;
    private String strjson = null;
    private String result=null;
    /**
     * Starts false, so taps are ignored until the first request ends. It is set true when a
     * request either fails or returns, whatever the result.
     */
    private boolean allowdoclick = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chong_zhi);
        activity = this;
        context = this;
        dobutton = findViewById(R.id.dobutton);
        txtsxf = findViewById(R.id.txtsxf);
        number = findViewById(R.id.number);
        price = findViewById(R.id.price);
        bg = findViewById(R.id.bg);
        scroll = findViewById(R.id.scroll);
        txtmyqq = findViewById(R.id.txtmyqq);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id_2 = extras.getLong("id", 0);
            position = extras.getInt("position", 0);
        }
        // Parameters are only fetched once loginhandler receives message 1, so nothing in this
        // class starts a request before then.
        LoginCheck.check(this, loginhandler);
        dobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs before the gate check, so even ignored taps dismiss the keyboard.
                MyFunction.closeshurufa(activity);
                if (!allowdoclick){
                    return;
                }
                if (MyFunction.isNumber(number.getText().toString())) {
                    double mnum = MyFunction.jsontodouble(number.getText().toString());
                    // Amounts below 1 are rejected before the balance is consulted.
                    if (mnum < 1) {
                        MyFunction.toast(context, "充值数量不能小于1");
                        return;
                    }
                    // The amount plus its fee must fit the balance. With myqq 101 and mysxf 0.01,
                    // amount 100 costs 100 × 1.01 = 101 and passes, while 101 costs 102.01 and is
                    // refused; the message then offers (int)(101 / 1.01) = 100.
                    if (myqq < (mnum * (mysxf + 1))) {
                        MyFunction.toast(context, "你最大充值数量为" + ((int) (myqq / (mysxf + 1))));
                        return;
                    }
                    // Validation only opens CheckMiMa; the request itself is sent from the result
                    // callback below.
                    Intent intent = new Intent(context, CheckMiMa.class);
                    intentcall.launch(intent);
                } else {
                    MyFunction.toast(context, "请输入数量，最少1个起");
                }
            }
        });
        // Registered in onCreate because AndroidX requires registration before the activity is
        // started. The click listener reads this field only when tapped, so setting the listener
        // before this line still works.
        intentcall = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Charge only after the password check succeeded
                    if (result.getResultCode() == RESULT_OK) {
                        // RESULT_OK, non-null data, non-null extras and a checkmima of true must
                        // all hold; any other outcome silently does nothing.
                        if (result.getData() != null) {
                            Bundle b = result.getData().getExtras();
                            if (b != null) {
                                boolean success = b.getBoolean("checkmima", false);
                                if (success) {
                                    do_chongzhi();
                                }
                            }
                        }
                    }
                });
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recomputes the fee text on each edit as amount × mysxf, with 0.0 given as the
                // fallback when parsing the text. For amount 50 at rate 0.01, the value passed to
                // xiaoshu is 0.5. The rate used is whatever mysxf holds at the moment of typing.
                txtsxf.setText("手续费："+MyFunction.xiaoshu(MyFunction.jsontodouble(number.getText(), 0.0)*mysxf, 6));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        activity.getWindow().setStatusBarColor(activity.getColor(R.color.bg));
        bg.setBackgroundColor(activity.getColor(R.color.bg));
        TopTitle.css(activity, "广告充值", false, 1);
        scroll.setBackground(CSS.getrnddrawable(context, getColor(R.color.scroll), 5, 5, 0, 0));
        number.setBackground(CSS.getrnddrawable(context, getColor(R.color.checkmima_edit), 5));
    }

    /**
     * Loads the stored credentials and fetches the balance, fee rate and account flags; it is
     * called from loginhandler on message 1.
     */
    private void inigetpara() {
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
        // Blocks the button and do_chongzhi until this request completes.
        allowdoclick = false;
        // The thread only builds and enqueues the call. enqueue runs it on OkHttp's own threads,
        // so the callbacks below arrive off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)//设置写入超时时间
                            .build();
                    // Every field, including dofun, passes through MyFunction.jiami; dofun is what
                    // separates this getpara call from the chongzhi call to the same URL.
                    FormBody body = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("getpara"))
                            .build();
                    Request request = new Request.Builder().
                            url(ChangLiang.servweb + "servletchongzhi").
                            post(body)
                            .build();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick=true;
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read on the callback thread, and views are touched only
                            // inside runOnUiThread.
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick=true;
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    Gson gson = new Gson();
                                    // Gson maps untyped JSON numbers to Double in a raw HashMap,
                                    // so each field goes through a jsonto helper.
                                    jsonmap = gson.fromJson(strjson, HashMap.class);
                                    strjson = null;
                                    result = MyFunction.jsontostring(jsonmap.get("result"));
                                    // A result of "1" loads the values, "-1" hands control to
                                    // LoginCheck.login, and any other string is shown as the
                                    // message itself.
                                    if (result.equals("1")){
                                        myqq=MyFunction.jsontodouble(jsonmap.get("myqq"));
                                        mysxf=MyFunction.jsontodouble(jsonmap.get("mysxf"));
                                        renzhen = MyFunction.jsontoint(jsonmap.get("renzhen"));
                                        dongjie = MyFunction.jsontoint(jsonmap.get("dongjie"));
                                        txtmyqq.setText("帐户可用流量豆:"+MyFunction.xiaoshu(myqq,6));
                                        // The rate is shown as a whole percentage, truncated by
                                        // the int cast; for example, mysxf 0.5 gives 50%.
                                        price.setText("手续费率:"+(int)(mysxf*100)+"%");
                                    }else if (result.equals("-1")){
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
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Sends the amount once the check has returned true. It first checks the gate again, then
     * refuses when dongjie is 2 or renzhen is anything but 1, using the values from the last
     * getpara reply.
     */
    private void do_chongzhi(){
        if (!allowdoclick){
            return;
        }
        if (dongjie==2){
            MyFunction.toast(context,"当前帐号已被禁止使用");
            return;
        }
        if (renzhen!=1){
            MyFunction.toast(context,"帐号还没有实名认证");
            return;
        }
        // Credentials are read again rather than reused, so whatever is stored at this moment is
        // sent.
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
        allowdoclick = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)//设置写入超时时间
                            .build();
                    // Unlike the other fields, number and id are added without jiami: number is
                    // the field text as typed and id is id_2 in decimal.
                    FormBody body = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("chongzhi"))
                            .add("number",number.getText().toString())
                            .add("id",id_2+"")
                            .build();
                    Request request = new Request.Builder().
                            url(ChangLiang.servweb + "servletchongzhi").
                            post(body)
                            .build();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick=true;
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick=true;
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    Gson gson = new Gson();
                                    jsonmap = gson.fromJson(strjson, HashMap.class);
                                    result = MyFunction.jsontostring(jsonmap.get("result"));
                                    // On success, the caller receives RESULT_OK with position,
                                    // dosign "chongzhi" and czqqnum, which is the amount parsed
                                    // with a 0.0 fallback, and then the screen closes.
                                    if (result.equals("1")){
                                        MyFunction.dotishi(context,"冲值成功","你成功充值广告费",number.getText().toString());
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("position", position);
                                        bundle.putString("dosign", "chongzhi");
                                        bundle.putDouble("czqqnum", MyFunction.jsontodouble(number.getText().toString(), 0.0));
                                        intent.putExtras(bundle);
                                        setResult(Activity.RESULT_OK, intent);
                                        finish();
                                    }else if (result.equals("-1")){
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
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
