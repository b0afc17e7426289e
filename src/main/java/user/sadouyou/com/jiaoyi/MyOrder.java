/*
 * Shows the signed-in member's orders for one of four tabs, chosen by showsign, and loads them
 * page by page from the servletmyorder endpoint under ChangLiang.servweb. onCreate wires the views
 * and starts LoginCheck.check, and nothing is fetched until loginhandler receives what 1, which
 * calls inigetpara to load the first page, replace alist and build the adapter. After that,
 * onScroll fetches further pages keyed by lastid and appends them, while isLoading and isover stop
 * a second request from starting and stop paging at the end. Pull-to-refresh and an "up" result
 * from a launched screen reset the cursor and reload, and a "del" result removes one row locally.
 * OkHttp delivers replies on its own threads, and the list, flag and footer changes are made
 * inside runOnUiThread.
 */
package user.sadouyou.com.jiaoyi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

/**
 * Implements AbsListView.OnScrollListener so that it receives the list's scroll events, registered
 * in onCreate, and onScroll drives the loading of later pages.
 */
public class MyOrder extends AppCompatActivity implements AbsListView.OnScrollListener {
    private Context context = null;
    private Activity activity = null;
    private LinearLayout bg = null;
    ListView listView = null;
    MyOrderBaseAdapter adapter = null;
    ActivityResultLauncher<Intent> intentcall = null;
    private SwipeRefreshLayout swipeRefreshLayout = null;
    TextView radio1 = null;
    TextView radio2 = null;
    TextView radio3 = null;
    TextView radio4 = null;
    private SharedPreferences shared = null;
    /**
     * Rows currently shown, handed to MyOrderBaseAdapter. The append and delete paths change this
     * list in place and then call notifyDataSetChanged. inigetpara assigns a new list, so it
     * builds a new adapter around it.
     */
    ArrayList<LinkedTreeMap<String, Object>> alist = new ArrayList<LinkedTreeMap<String, Object>>();
    /**
     * Runs on the main looper and receives the outcome of both LoginCheck.check and
     * LoginCheck.login: what 1 picks up the tab from the launching intent and loads the first
     * page, and what 0 closes the screen.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {//返回1，检查是否登录成功，如果成功就接着执行。
                Bundle bundle = getIntent().getExtras();
                //判断是否有值传递过来，有值的话，就放入showsign中
                if (bundle != null) {
                    // Defaults to 0 when the extra is missing; the tab buttons pass 1 to 4. The
                    // first-page reply can overwrite this value later.
                    showsign = bundle.getInt("showsign", 0);
                }
                inigetpara();
            } else if (msg.what == 0) {//返回0，登录失败，关闭页面。
                finish();
            }
        }
    };
    private HashMap<String, Object> jsonmap = null;
    /**
     * Raw body of the latest reply. It is written on the OkHttp callback thread, read inside
     * runOnUiThread and cleared once parsed.
     */
    private String strjson = null;
    private String result = null;
    /**
     * Credentials read from the "memberdata" preferences by inigetpara. onScroll reuses them, and
     * it can only fire once the list has items, which requires inigetpara to have run first.
     */
    private String mobile = null;
    private String mima = null;
    private String mobileuuid = null;
    /**
     * A page shorter than this marks the end of the data. The "load over" footer is shown only
     * when more than one page's worth of rows is on screen.
     */
    int pageSize = 10;
    /**
     * 0 disables the page cap. With maxpage 3, 30 rows give 30/10 = 3 >= 3, which sets isover.
     */
    int maxpage = 0;
    /**
     * The footer currently attached (loading, fail, over or empty). Paths that swap it remove it
     * first and then set it to null.
     */
    View footer = null;
    /**
     * True while a request is in flight. Both loaders check it, so scrolling and refreshing cannot
     * start a second request at the same time.
     */
    boolean isLoading = false;
    /**
     * Once true, onScroll fetches no more pages and inigetpara does nothing. Only a refresh or an
     * "up" result resets it.
     */
    boolean isover = false;
    /**
     * Paging cursor sent to the server: 0 asks for the first page, and each successful reply sets
     * it from its "lastid".
     */
    long lastid = 0;
    int showsign = 0;
    /**
     * Value taken from the first-page reply and passed into every adapter built after that.
     */
    private long mid = 0;
    /**
     * The page parsed from the latest onScroll reply; its rows are appended to alist.
     */
    ArrayList<LinkedTreeMap<String, Object>> newlist = new ArrayList<LinkedTreeMap<String, Object>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myorder);

        context = this;
        activity = this;
        bg = (LinearLayout) findViewById(R.id.bg);
        listView = (ListView) findViewById(R.id.listview);
        radio1 = (TextView) findViewById(R.id.radio1);
        radio2 = (TextView) findViewById(R.id.radio2);
        radio3 = (TextView) findViewById(R.id.radio3);
        radio4 = (TextView) findViewById(R.id.radio4);

        // Loading depends on this check: the first request happens only when loginhandler gets
        // what 1.
        LoginCheck.check(this, loginhandler);

        // Each tab starts a fresh MyOrder with its showsign and finishes this one. Switching tabs
        // therefore rebuilds alist, lastid and the flags from scratch instead of reusing them.
        radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("showsign", 1);
                Intent intent = new Intent(context, MyOrder.class).putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });

        radio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("showsign", 2);
                Intent intent = new Intent(context, MyOrder.class).putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });

        radio3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("showsign", 3);
                Intent intent = new Intent(context, MyOrder.class).putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });

        radio4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("showsign", 4);
                Intent intent = new Intent(context, MyOrder.class).putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });

        listView.setOnScrollListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeResources(R.color.downRefreshredColor1, R.color.downRefreshredColor2, R.color.downRefreshredColor3, R.color.downRefreshredColor4, R.color.downRefreshredColor5);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setProgressViewOffset(true, 0, 200);
        // postDelayed with 0 defers the reload to a later turn of the main thread. If a request is
        // in flight the reload is skipped, but the spinner is still stopped. lastid and isover
        // must be reset here, because inigetpara does nothing while isover is true.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isLoading == false) {
                            lastid = 0;
                            isover = false;
                            if (footer != null) {
                                listView.removeFooterView(footer);
                                adapter.notifyDataSetChanged();
                                footer = null;
                            }
                            inigetpara();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 0);
            }
        });

        // This launcher is given to the adapter, so rows can open another screen. Its result
        // returns here carrying showsign, dosign and jyid.
        intentcall = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

            Intent data = result.getData();
            if (result.getResultCode() == Activity.RESULT_OK) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The tab is overwritten from the result extras and is 0 when absent, so the
                    // next request and css() use it.
                    showsign = extras.getInt("showsign", 0);
                    String dosign = extras.getString("dosign");
                    long jyid = extras.getLong("jyid");

                    // "del" removes the first row whose jyid matches. Gson turns JSON numbers in
                    // these maps into Double, so each row's id goes through MyFunction.jsontolong
                    // before it is compared with the long extra.
                    if (dosign.equals("del")) {
                        for (int i = 0; i < alist.size(); i++) {
                            if (MyFunction.jsontolong(alist.get(i).get("jyid")) == jyid) {
                                alist.remove(i);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else if (dosign.equals("up")) {
                        lastid = 0;
                        isover = false;
                        if (footer != null) {
                            listView.removeFooterView(footer);
                            adapter.notifyDataSetChanged();
                            footer = null;
                        }
                        inigetpara();
                    }
                }
            }
        });

        activity.getWindow().setStatusBarColor(getColor(R.color.bg));//状态栏背景色
        bg.setBackgroundColor(getColor(R.color.bg));
        LinearLayout sl = (LinearLayout) findViewById(R.id.scroll);
        sl.setBackground(CSS.getrnddrawable(this, this.getColor(R.color.bgjia), 15, 15, 0, 0));
        TopTitle.css(this, "我的订单", false, 1);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last visible position is the final item, footers included, and the list
        // is not empty. For example, with 10 rows and no footer, a last visible position of 9
        // gives 9 + 1 == 10 and starts a load. The guards matter because onScroll is called
        // repeatedly while the list moves.
        if (isLoading == false && isover == false && (listView.getLastVisiblePosition() + 1) == totalItemCount && totalItemCount > 0) {
            // Set straight away so that the scroll callbacks that follow fall through until the
            // reply arrives.
            isLoading = true;
            // Adds the footer_loading layout. Because it raises totalItemCount, isLoading is what
            // keeps it from triggering another load.
            footer = LayoutInflater.from(context).inflate(R.layout.footer_loading, null);
            listView.addFooterView(footer);
            adapter.notifyDataSetChanged();
            // The request is built on a new thread and then enqueued, so the two callbacks below
            // run on OkHttp's threads rather than on this one.
            new Thread() {
                @Override
                public void run() {
                    try {
                        String url = ChangLiang.servweb + "servletmyorder";

                        // A new client is built for each request, with 5-second connect, read and
                        // write timeouts.
                        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS);

                        OkHttpClient client = httpBuilder.build();

                        // The credentials and the "getpara" name pass through MyFunction.jiami,
                        // while showsign and the lastid cursor are sent as plain numbers in text.
                        FormBody formBody = new FormBody.Builder()
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima", MyFunction.jiami(mima))
                                .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                .add("dofun", MyFunction.jiami("getpara"))
                                .add("showsign", "" + showsign)
                                .add("lastid", "" + lastid)
                                .build();

                        Request request = new Request.Builder()
                                .url(url)
                                .post(formBody)//post请求
                                .build();

                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, final IOException e) {
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isLoading = false;
                                        isover = true;
                                        if (footer != null) {
                                            listView.removeFooterView(footer);
                                            footer = null;
                                        }
                                        footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                        listView.addFooterView(footer);
                                        adapter.notifyDataSetChanged();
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
                                    @Override
                                    public void run() {
                                        isLoading = false;
                                        // The loading footer is removed before deciding which
                                        // footer, if any, comes next.
                                        if (footer != null) {
                                            listView.removeFooterView(footer);
                                            footer = null;
                                        }
                                        // A body that is not JSON is treated as a connection
                                        // failure and stops further paging.
                                        if (MyFunction.isJson(strjson) == false) {
                                            MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                            isover = true;
                                            footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                            listView.addFooterView(footer);
                                            adapter.notifyDataSetChanged();
                                            return;
                                        }

                                        // Parsing into HashMap.class makes Gson build nested JSON
                                        // objects as LinkedTreeMap and arrays as ArrayList, which
                                        // is what the cast of "alist" depends on.
                                        jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                        strjson = null;

                                        result = MyFunction.jsontostring(jsonmap.get("result"));

                                        if (result.equals("1")) {
                                            lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                            // A missing "alist" key gives null and is handled as
                                            // the end of the data.
                                            newlist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");

                                            if (newlist == null) {
                                                isover = true;// 到达数据集末尾
                                                // For example, 10 rows followed by a null page gives
                                                // 10 > 10, which is false, so no "load over" footer
                                                // is shown. With 14 rows it is shown.
                                                if (alist.size() > pageSize) {
                                                    footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover, null);
                                                    listView.addFooterView(footer);
                                                }
                                            } else {
                                                alist.addAll(newlist);
                                                // A page of 10 followed by a page of 4 gives 4 < 10,
                                                // which sets isover; alist then holds 14 > 10 rows,
                                                // so the "load over" footer is added.
                                                if (newlist.size() < pageSize) {
                                                    isover = true;// 到达数据集末尾
                                                } else if (maxpage > 0 && alist.size() / pageSize >= maxpage) {
                                                    isover = true;// 达到最大页数限制
                                                }
                                                if (isover && alist.size() > pageSize) {
                                                    footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover, null);
                                                    listView.addFooterView(footer);
                                                }
                                            }
                                            adapter.notifyDataSetChanged();
                                        } else if (result.equals("-1")) {//检查发现本地的uuid和数据库里存的uuid不一致，说明账号在别的手机登录了
                                            MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            // Asks for a new login. Its outcome reaches
                                            // loginhandler the same way as the initial check.
                                            LoginCheck.login(activity, loginhandler);
                                        } else {
                                            // Any other result is shown as the toast text, and
                                            // paging stops.
                                            isover = true;
                                            MyFunction.toast(context, result);
                                        }
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        System.out.println(e);
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Loads the first page for the current tab. It returns at once while a request is in flight or
     * paging has ended, so callers that want a reload must clear isover and reset lastid first.
     * The credentials are re-read from preferences on each call.
     */
    private void inigetpara() {
        if (isLoading == false && isover == false) {
            shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
            mobile = shared.getString("mobile", null);
            mima = shared.getString("mima", null);
            mobileuuid = shared.getString("mobileuuid", null);
            // Set on the main thread before the worker starts, so onScroll and refresh see it
            // immediately.
            isLoading = true;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String url = ChangLiang.servweb + "servletmyorder";

                        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS);

                        OkHttpClient client = httpBuilder.build();

                        FormBody formBody = new FormBody.Builder()
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima", MyFunction.jiami(mima))
                                .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                .add("dofun", MyFunction.jiami("getpara"))
                                .add("showsign", "" + showsign)
                                .add("lastid", "" + lastid)
                                .build();

                        Request request = new Request.Builder()
                                .url(url)
                                .post(formBody)
                                .build();

                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, final IOException e) {
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isLoading = false;
                                        isover = true;
                                        footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                        listView.addFooterView(footer);
                                        if (alist == null) {
                                            alist = new ArrayList<LinkedTreeMap<String, Object>>();
                                        }
                                        adapter = new MyOrderBaseAdapter(context, activity, alist, mid);
                                        listView.setAdapter(adapter);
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
                                        isLoading = false;
                                        // Here no footer is added and isover stays false, so a
                                        // pull-to-refresh can retry.
                                        if (MyFunction.isJson(strjson) == false) {
                                            MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                            return;
                                        }

                                        jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                        strjson = null;

                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        // On success the whole list is replaced rather than added
                                        // to, because this is always the first page.
                                        if (result.equals("1")) {
                                            lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                            alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                            // The server's showsign, or 0 if absent, replaces the
                                            // value from the intent. It then drives css() and
                                            // every later page request.
                                            showsign = MyFunction.jsontoint(jsonmap.get("showsign"),0);
                                            mid = MyFunction.jsontolong(jsonmap.get("mid"));

                                            // Runs after showsign is updated, so the highlighted
                                            // tab matches the data just loaded.
                                            css();//修改单选按钮的css。

                                            if (alist == null) {
                                                alist = new ArrayList<LinkedTreeMap<String, Object>>();
                                            }
                                            if (alist.size() > 0) {
                                                // A first page shorter than pageSize is the only
                                                // page. For example, 6 rows sets isover, and
                                                // scrolling loads nothing more.
                                                if (alist.size() < pageSize) {
                                                    isover = true;
                                                }
                                                // This branch passes intentcall so that rows can
                                                // open other screens. The empty and failure branches
                                                // build the adapter without it.
                                                adapter = new MyOrderBaseAdapter(context, activity, alist, mid,intentcall);
                                                listView.setAdapter(adapter);
                                            } else {//alist.size()==0
                                                // No rows: paging ends and the footer_loadempty
                                                // layout stands in for the list content.
                                                isover = true;
                                                footer = LayoutInflater.from(context).inflate(R.layout.footer_loadempty, null);
                                                listView.addFooterView(footer);
                                                adapter = new MyOrderBaseAdapter(context, activity, alist, mid);
                                                listView.setAdapter(adapter);
                                            }
                                        } else if (result.equals("-1")) {//检查发现本地的uuid和数据库里存的uuid不一致，说明账号在别的手机登录了
                                            MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            LoginCheck.login(activity, loginhandler);
                                        } else {
                                            // Any other result is shown as text. isover stays
                                            // false, so a refresh can try again.
                                            MyFunction.toast(context, result);
                                        }
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        System.out.println(e);
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Resets all four tabs to black text with no drawables, then gives the tab matching showsign
     * the jiaoyipaycolor text and the image_line drawable below it. A showsign outside 1 to 4
     * leaves every tab plain.
     */
    private void css() {
        radio1.setTextColor(this.getColor(R.color.black));
        radio2.setTextColor(this.getColor(R.color.black));
        radio3.setTextColor(this.getColor(R.color.black));
        radio4.setTextColor(this.getColor(R.color.black));

        radio1.setCompoundDrawables(null, null, null, null);
        radio2.setCompoundDrawables(null, null, null, null);
        radio3.setCompoundDrawables(null, null, null, null);
        radio4.setCompoundDrawables(null, null, null, null);

        Drawable wd = this.getDrawable(R.drawable.image_line);
        // setCompoundDrawables draws with the drawable's existing bounds, which are empty until
        // they are set here.
        wd.setBounds(0, 0, wd.getMinimumWidth(), wd.getMinimumHeight());//这一步必须要做,否则不会显示.
        // A single tinted drawable is created, and only the one selected tab receives it.
        wd.setTint(this.getColor(R.color.jiaoyisellcolor));

        if (showsign == 1) {
            radio1.setTextColor(this.getColor(R.color.jiaoyipaycolor));
            radio1.setCompoundDrawables(null, null, null, wd);
        } else if (showsign == 2) {
            radio2.setTextColor(this.getColor(R.color.jiaoyipaycolor));
            radio2.setCompoundDrawables(null, null, null, wd);
        } else if (showsign == 3) {
            radio3.setTextColor(this.getColor(R.color.jiaoyipaycolor));
            radio3.setCompoundDrawables(null, null, null, wd);
        } else if (showsign == 4) {
            radio4.setTextColor(this.getColor(R.color.jiaoyipaycolor));
            radio4.setCompoundDrawables(null, null, null, wd);
        }
    }
}
