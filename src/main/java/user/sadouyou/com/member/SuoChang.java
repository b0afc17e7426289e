/*
 * Shows a screen where the signed-in member moves an amount from the balance in myqq into the
 * locked balance in scmyqq, or back again. Once LoginCheck reports success through loginhandler,
 * inigetpara posts a "getpara" request, and jsongetpara fills the balances, rate, frozen flag and
 * history list from the reply; only after that does dobutton respond. The two tab labels set
 * jysign and css() repaints the screen for it. dobutton then calls do_suochang or do_jiesuo, which
 * check the typed amount, post to the same servlet with a different dofun and parse the reply with
 * the same jsongetpara. Each request runs off the main thread, and its reply is handled back on it
 * through runOnUiThread.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.adapter.SuoChangAdapter;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class SuoChang extends AppCompatActivity {

    /**
     * Both context and activity hold this activity and are set at the start of onCreate, so they
     * are null before then.
     */
    private Context context;
    private Activity activity;
    private LinearLayout bg;
    private LinearLayout scroll;
    /**
     * Replaced by a new adapter each time showjsondata receives a non-empty list.
     */
    SuoChangAdapter adapter;
    ListView listView;
    /**
     * Replaced by the "alist" value of each reply; Gson builds JSON objects inside an untyped map
     * as LinkedTreeMap, which is why the elements have that type.
     */
    ArrayList<LinkedTreeMap<String, Object>> alist = new ArrayList<LinkedTreeMap<String, Object>>();
    private TextView sellsign;
    private TextView buysign;
    private TextView dobutton;
    private EditText number;
    private TextView dayprice;
    private TextView numtishi;
    private LinearLayout scminxi;
    /**
     * Read from the launching Intent in onCreate and changed by the two tab labels; every branch
     * in this class tests only for 1 or 2.
     */
    private int jysign = 1;//1锁仓，2解锁
    /**
     * Balance from the latest reply; it stays 0 until the first reply is parsed, and it is the
     * upper bound for a lock amount.
     */
    private double myqq;
    /**
     * Locked balance from the latest reply; it is the upper bound for an unlock amount.
     */
    private double scmyqq;
    /**
     * Rate from the latest reply, shown in dayprice by jsongetpara.
     */
    private double daysuochang;
    private SharedPreferences shared;
    /**
     * Raw reply map, kept so the success handlers can read "myqq" and "scmyqq" exactly as the
     * server sent them.
     */
    private HashMap<String, Object> jsonmap;
    /**
     * Any value other than 0 stops both submit paths before a request is sent.
     */
    private int dongjie;
    /**
     * Final and shared by both submit paths, so after a lock and then an unlock in one visit the
     * result holds both "qqnum" and "scqqnum".
     */
    private final Bundle resultbundle = new Bundle();
    /**
     * Bound to the main looper, so inigetpara and finish run on the UI thread no matter which
     * thread LoginCheck posts from.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message mes) {
            if (mes.what == 1) {
                inigetpara();
            } else if (mes.what == 0) {
                finish();
            }
        }
    };
    /**
     * Holds the raw body of whichever request answered last; it is shared by all three requests
     * and cleared by jsongetpara after parsing.
     */
    private String strjson = null;
    private String result = null;
    /**
     * Stays false until a getpara reply with result "1", so no amount can be submitted before the
     * balances are known.
     */
    private boolean allowdoclick = false;
    /**
     * Set true just before a submit thread starts and set false again in that request's callbacks
     * on the UI thread; while it is true, taps on dobutton are ignored.
     */
    private boolean submitting = false;
    /**
     * mobile, mima and mobileuuid are read again from the "memberdata" preferences before each
     * request.
     */
    private String mobile = null;
    private String mima = null;
    private String mobileuuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suochang);
        context = this;
        activity = this;

        bg = (LinearLayout) this.findViewById(R.id.bg);
        scroll = (LinearLayout) this.findViewById(R.id.scroll);
        sellsign = (TextView) findViewById(R.id.sellsign);
        buysign = (TextView) findViewById(R.id.buysign);
        dobutton = (TextView) findViewById(R.id.dobutton);
        number = (EditText) findViewById(R.id.number);
        dayprice = (TextView) findViewById(R.id.dayprice);
        numtishi = (TextView) findViewById(R.id.numtishi);
        scminxi = (LinearLayout) findViewById(R.id.scminxi);
        listView = (ListView) findViewById(R.id.listview);

        //接收数据
        Bundle bundle = this.getIntent().getExtras();
        // Without extras the screen opens in mode 1, the default.
        if (bundle != null) {
            jysign = bundle.getInt("jysign", 1);
        }

        // Nothing is loaded here; loading starts only when the check posts what == 1 to
        // loginhandler, and what == 0 closes the screen.
        LoginCheck.check(this, loginhandler);

        sellsign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // css() also clears the amount field, so switching tabs never carries a typed
                // amount over to the other mode.
                jysign = 2;
                css();
            }
        });
        buysign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jysign = 1;
                css();
            }
        });

        // Fills the field with the whole balance for the current mode as Java prints a double; for
        // example, scmyqq 12.5 in mode 2 gives "12.5".
        numtishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //全部锁仓，全部解锁
                if (jysign == 1) {
                    number.setText(myqq + "");
                } else if (jysign == 2) {
                    number.setText(scmyqq + "");
                }
            }
        });

        dobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps before getpara has succeeded and while a submit is still waiting
                // for its reply.
                if (!allowdoclick || submitting) {
                    return;
                }
                MyFunction.closeshurufa(activity);

                if (jysign == 1) {
                    do_suochang();
                } else if (jysign == 2) {
                    do_jiesuo();
                }
            }
        });


        //键盘覆盖
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        TopTitle.css(this, "锁仓与解锁", false, 1);
        activity.getWindow().setStatusBarColor(context.getColor(R.color.bg));
        bg.setBackgroundColor(context.getColor(R.color.bg));
        scroll.setBackground(CSS.getrnddrawable(this, context.getColor(R.color.bgjian), 10, 10, 0, 0));
    }

    /**
     * Clears the field and sets the button style and label, the tab colors and the "all" hint for
     * jysign. It runs on tab taps and after every successful reply, so the hint always shows the
     * latest parsed balance. If jysign is neither 1 nor 2, only the field is cleared.
     */
    public void css() {
        number.setText("");
        if (jysign == 1) {
            dobutton.setBackgroundResource(R.drawable.css_orderadd_submit_buy);
            dobutton.setText("确定锁仓");
            buysign.setTextColor(context.getColor(R.color.black));
            sellsign.setTextColor(context.getColor(R.color.gray999999));
            numtishi.setText("全部锁仓：" + myqq);
        } else if (jysign == 2) {
            dobutton.setBackgroundResource(R.drawable.css_orderadd_submit_sell);
            dobutton.setText("确定解锁");
            buysign.setTextColor(context.getColor(R.color.gray999999));
            sellsign.setTextColor(context.getColor(R.color.black));
            numtishi.setText("全部解锁：" + scmyqq);
        }
    }


    private void inigetpara() {

        // The credentials are read here, on the main thread, and then captured by the worker
        // through the fields.
        shared = this.getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each request builds its own client with 5-second connect, read and write
                    // timeouts; a timeout reaches onFailure as an IOException.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    // Every form value, including the dofun action name, is passed through
                    // MyFunction.jiami before it is sent.
                    FormBody formBody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("getpara"))
                            .build();
                    Request.Builder builder = new Request.Builder()
                            .url(ChangLiang.servweb + "servletsuochang")
                            .post(formBody);
                    Request request = builder.build();
                    // enqueue returns at once and calls back on an OkHttp thread, which is why
                    // every UI change below is posted with runOnUiThread.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(SuoChang.this, "系统出错，程序小哥正在加紧修复中", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read on the callback thread, because the response cannot
                            // be read later; the UI runnable reads it back through the strjson
                            // field.
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply that is not JSON stops here, so jsongetpara only
                                    // ever parses text that MyFunction.isJson accepted.
                                    if (!MyFunction.isJson(strjson)) {
                                        Toast.makeText(SuoChang.this, "系统出错，程序小哥正在加紧修复中", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    jsongetpara();
                                    // The constant is written first so that a null result falls to
                                    // the else branch.
                                    if ("1".equals(result)) {
                                        css();
                                        // Setting this flag is the only place that lets dobutton
                                        // act.
                                        allowdoclick = true;
                                    } else {
                                        Toast.makeText(SuoChang.this, "系统出错，程序小哥正在加紧修复中", Toast.LENGTH_SHORT).show();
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

    private void do_suochang() {
        shared = this.getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
        // Checks run in this order: format, minimum of 1, at most myqq, then the frozen flag; the
        // first check that fails shows its toast and stops.
        if (!MyFunction.isNumber(number.getText().toString())) {
            Toast.makeText(SuoChang.this, "数量输入格式不对", Toast.LENGTH_SHORT).show();
            return;
        }
        // The parsed value goes through MyFunction.xiaoshu with 6 before the bounds checks, but
        // the request still sends the field text as typed.
        double numberdou = MyFunction.xiaoshu(MyFunction.jsontodouble(number.getText().toString()), 6);
        if (numberdou < 1) {
            Toast.makeText(SuoChang.this, "数量不能小于1", Toast.LENGTH_SHORT).show();
            return;
        }
        // For example, with myqq 20.0, typing 25 is rejected and the toast ends in "20.0".
        if (numberdou > myqq) {
            Toast.makeText(SuoChang.this, "数量不能超出账户余额" + myqq, Toast.LENGTH_SHORT).show();
            return;
        }
        if (dongjie != 0) {
            Toast.makeText(SuoChang.this, "账号冻结状态，暂无法操作", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the thread starts, so a second tap arriving before the reply is stopped by
        // the check in the click listener.
        submitting = true;
        MyFunction.closeshurufa(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    FormBody formBody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("suochang"))
                            .add("number", number.getText().toString())
                            .build();
                    Request.Builder builder = new Request.Builder()
                            .url(ChangLiang.servweb + "servletsuochang")
                            .post(formBody);
                    Request request = builder.build();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    submitting = false;
                                    Toast.makeText(SuoChang.this, "系统出错，程序小哥正在加紧修复中", Toast.LENGTH_SHORT).show();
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
                                    // Cleared before any other check, so every reply, including
                                    // one that is not JSON, lets the button work again.
                                    submitting = false;
                                    if (!MyFunction.isJson(strjson)) {
                                        Toast.makeText(SuoChang.this, "系统出错，程序小哥正在加紧修复中", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // The lock reply has the same fields as getpara, so balances,
                                    // rate, frozen flag and list all refresh from it.
                                    jsongetpara();
                                    if (result.equals("1")) {
                                        css();
                                        //返回最新的可用余额
                                        Intent intent = new Intent();
                                        Bundle bundle = resultbundle;
                                        // The new available balance is passed back under "qqnum";
                                        // the caller receives it only when this activity finishes,
                                        // with every value a success of this visit put in the bundle.
                                        bundle.putString("qqnum", "" + jsonmap.get("myqq"));
                                        intent.putExtras(bundle);
                                        setResult(RESULT_OK, intent);
                                    } else {
                                        // On failure, the server's "result" text itself is shown
                                        // as the message.
                                        Toast.makeText(SuoChang.this, result, Toast.LENGTH_SHORT).show();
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

    private void do_jiesuo() {
        shared = this.getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
        if (!MyFunction.isNumber(number.getText().toString())) {
            Toast.makeText(SuoChang.this, "数量输入格式不对", Toast.LENGTH_SHORT).show();
            return;
        }
        // Unlike the lock path, the value is used unrounded, and the minimum is 0.1; for example,
        // 0.5 is accepted here if scmyqq is at least 0.5, but locking 0.5 is rejected.
        double numberdou = MyFunction.jsontodouble(number.getText().toString());
        if (numberdou < 0.1) {
            Toast.makeText(SuoChang.this, "数量不能小于最低标准0.1", Toast.LENGTH_SHORT).show();
            return;
        }
        // The upper bound is the locked balance rather than myqq.
        if (numberdou > scmyqq) {
            Toast.makeText(SuoChang.this, "数量不能超出账户余额" + scmyqq, Toast.LENGTH_SHORT).show();
            return;
        }
        if (dongjie != 0) {
            Toast.makeText(SuoChang.this, "账号冻结状态，暂无法操作", Toast.LENGTH_SHORT).show();
            return;
        }
        submitting = true;
        MyFunction.closeshurufa(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    FormBody formBody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("jiesuo"))
                            .add("number", number.getText().toString())
                            .build();
                    Request.Builder builder = new Request.Builder()
                            .url(ChangLiang.servweb + "servletsuochang")
                            .post(formBody);
                    Request request = builder.build();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    submitting = false;
                                    Toast.makeText(SuoChang.this, "系统出错，程序小哥正在加紧修复中", Toast.LENGTH_SHORT).show();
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
                                    submitting = false;
                                    if (!MyFunction.isJson(strjson)) {
                                        Toast.makeText(SuoChang.this, "系统出错，程序小哥正在加紧修复中", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    jsongetpara();
                                    if (result.equals("1")) {
                                        css();
                                        //返回最新的锁仓余额
                                        Intent intent = new Intent();
                                        Bundle bundle = resultbundle;
                                        // The new locked balance is added to the result under "scqqnum",
                                        // read from the raw map, so a missing field becomes the
                                        // text "null" rather than a number.
                                        bundle.putString("scqqnum", "" + jsonmap.get("scmyqq"));
                                        intent.putExtras(bundle);
                                        setResult(RESULT_OK, intent);
                                        // Only the unlock path shows a success toast; the lock
                                        // path only repaints.
                                        Toast.makeText(SuoChang.this, "提交成功，资产将在解锁后到账", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(SuoChang.this, result, Toast.LENGTH_SHORT).show();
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
     * Parses strjson into an untyped map, copies the known fields into the screen state and
     * refreshes the rate text and the list. Gson reads untyped JSON numbers as Double, and the
     * MyFunction helpers convert them.
     */
    private void jsongetpara() {
        try {
            Gson gson = new Gson();
            jsonmap = gson.fromJson(strjson, HashMap.class);
            // The body is dropped once parsed; the next onResponse sets it again before this
            // method runs.
            strjson = null;
            result = MyFunction.jsontostring(jsonmap.get("result"));
            myqq = MyFunction.jsontodouble(jsonmap.get("myqq"));
            scmyqq = MyFunction.jsontodouble(jsonmap.get("scmyqq"));
            daysuochang = MyFunction.jsontodouble(jsonmap.get("daysuochang"));
            dongjie = MyFunction.jsontoint(jsonmap.get("dongjie"));
            // The rate is formatted with the pattern "0.000000".
            dayprice.setText("锁仓分红率：" + MyFunction.numbertostring(daysuochang, "0.000000"));
            // The cast is unchecked; a missing "alist" gives null, which showjsondata treats like
            // an empty list.
            alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
            showjsondata();
        } catch (Exception e) {

        }
    }

    /**
     * Hides the list section when the list is null or empty; otherwise it builds a new adapter
     * from the list each time.
     */
    private void showjsondata() {
        if (alist == null || alist.size() < 1) {
            scminxi.setVisibility(View.GONE);
        } else {
            scminxi.setVisibility(View.VISIBLE);
            adapter = new SuoChangAdapter(this, alist);
            listView.setAdapter(adapter);
        }
    }


}
