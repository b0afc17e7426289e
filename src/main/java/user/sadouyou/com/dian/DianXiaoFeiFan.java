/*
 * Records a customer's purchase at a shop so the customer earns a rebate. The shop's id, name,
 * rebate rate and picture come in as intent extras. The submit button does not send anything by
 * itself: it launches CheckMiMa, and only a RESULT_OK reply carrying dosign "checkmima" leads to
 * do_function. do_function checks the amount, the rate and the customer's phone number, then POSTs
 * them together with the stored member credentials. The server's result code is handled back on
 * the UI thread.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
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
import user.sadouyou.com.DoTiShi;
import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.ChangLiang;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;

public class DianXiaoFeiFan extends AppCompatActivity {
    private Context context;
    private Activity activity;

    private LinearLayout bg;
    private TextView dofunction;
    private TextView shopname;
    private TextView beishu;
    private ImageView shopimage;
    private EditText money;
    private EditText dianhua;

    /**
     * Defaults to 0 when the extra is missing, and do_function rejects 0 as meaning the shop has
     * no rebate running.
     */
    private double dblbeishu = 0d;
    private long shopId = 0;

    /**
     * LoginCheck sends its messages here: what 0 closes the screen, and what 1 leaves it open with
     * nothing more to do.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    break;
                case 0:
                    finish();
                    break;
            }
        }
    };

    private SharedPreferences shared;
    private String mobile;
    private String mima;
    private String mobileuuid;

    private HashMap<String, Object> jsonmap;
    private String strjson = null;
    private String result = null;

    private boolean allowdoclick = false;

    ActivityResultLauncher<Intent> intentcall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dian_xiao_fei_fan);
        context = this;
        activity = this;

        bg = findViewById(R.id.bg);
        dofunction = findViewById(R.id.dofunction);
        shopname = findViewById(R.id.shopname);
        beishu = findViewById(R.id.beishu);
        shopimage = findViewById(R.id.shopimage);
        money = findViewById(R.id.money);
        dianhua = findViewById(R.id.dianhua);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing id leaves shopId at 0, and 0 would then be posted as the shop id.
            shopId = bundle.getLong("id", 0);
            shopname.setText(MyFunction.jsontostring(bundle.getString("dname")));
            dblbeishu = bundle.getDouble("beishu");
            // The rate is stored as a fraction, so 0.1 shows as 10%.
            beishu.setText("消费返比例:" + MyFunction.jsontoint(bundle.getDouble("beishu") * 100) + "%");
            String strimgurl = ChangLiang.servweb + "imagedian/"
                    + MyFunction.getfirstpic(MyFunction.jsontostring(bundle.getString("pic1")));
            Glide.with(context)
                    .load(strimgurl)
                    .placeholder(R.drawable.image_error)
                    .error(R.drawable.image_error)
                    .into(shopimage);
        } else {
            // finish() only schedules the close, so the rest of onCreate still runs using the
            // default field values.
            finish();
        }

        //登陆验证
        LoginCheck.check(this, loginhandler);

        //活动返回
        intentcall = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled result, a missing data intent or any other dosign is
                        // ignored, so the submission only starts after the password check passes.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                //接收密码验证结果
                                Bundle extras = data.getExtras();
                                String dosign = extras != null ? extras.getString("dosign") : null;
                                if ("checkmima".equals(dosign)) {
                                    do_function();
                                }
                            }
                        }
                    }
                });

        // Each tap starts the password check again, and the result callback registered above
        // continues the flow.
        dofunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("dosign", "checkmima");
                intentcall.launch(new Intent(context, CheckMiMa.class).putExtras(bundle));
            }
        });


        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        TopTitle.css(this, "顾客消费奖励", false, 1);
        dofunction.setBackground(CSS.getrnddrawable(context, getColor(R.color.greenbutton), 5));
    }

    private void do_function() {
        double dblcurrent = 0;
        try {
            // The typed amount is rounded to two decimals and written back as text, so "12.5"
            // becomes "12.50". Text that is empty or cannot be parsed leaves dblcurrent at 0, and
            // the check below rejects it.
            dblcurrent = MyFunction.xiaoshu(Double.parseDouble(money.getText().toString()), 2);
            money.setText(MyFunction.numbertostring(dblcurrent, "0.00"));
        } catch (Exception ex) {
        }

        if (dblcurrent <= 0) {
            MyFunction.toast(context, "请正确输入消费金额");
            return;
        }

        if (dblbeishu <= 0) {
            MyFunction.toast(context, "当前商家还没有开启消费返活动");
            return;
        }

        // The phone number is checked only on the client side before it is sent.
        if (!MyFunction.checkmobile(dianhua.getText().toString())) {
            MyFunction.toast(context, "顾客手机号码输入不正确");
            return;
        }


        // The credentials are read at submit time from the memberdata preferences. Any of them may
        // be null if they were never saved.
        shared = getSharedPreferences("memberdata", Activity.MODE_PRIVATE); //Activity.MODE_PRIVATE表示可读写
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);

        allowdoclick = false;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new client is built for each submission, with 5-second connect, read and
                    // write timeouts.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();

                    // The credentials and the action name go through jiami. The shop id, amount
                    // and phone number are sent as plain text, with the amount already normalised
                    // to two decimals.
                    FormBody body = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("xiaofeifan"))
                            .add("id", shopId + "")
                            .add("money", money.getText().toString())
                            .add("dianhua", dianhua.getText().toString())
                            .build();
                    String serverURL = ChangLiang.servweb + "servletdianxiaofeifan";

                    Request request = new Request.Builder()
                            .url(serverURL).post(body).build();
                    client.newCall(request).enqueue(new Callback() {
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read on OkHttp's callback thread, and only the UI
                            // changes are moved onto the main thread.
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick = true;
                                    // A reply that is not JSON gets the same message as a failed
                                    // connection.
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                        return;
                                    }

                                    //解析json
                                    jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                    strjson = null;
                                    result = MyFunction.jsontostring(jsonmap.get("result"));
                                    // "1" means the rebate was recorded. DoTiShi then shows the
                                    // reward using the fanqq value, and both fields are cleared
                                    // for the next customer.
                                    if (result.equals("1")) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("note1", "操作成功");
                                        bundle.putString("note2", "奖励等价值的" + ChangLiang.tzname);
                                        bundle.putString("note3", MyFunction.jsontostring(jsonmap.get("fanqq")));
                                        intent.setClass(context, DoTiShi.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);

                                        money.setText("");
                                        dianhua.setText("");
                                    } else if (result.equals("-1")) {
                                        MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        LoginCheck.login(activity, loginhandler);
                                    } else {
                                        // Any other result string is shown to the user as it is.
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
        });
        thread.start();
    }
}
