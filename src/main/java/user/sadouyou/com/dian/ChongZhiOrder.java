/*
 * Shows a paged list for the page titled 积分充值记录, split into four tabs chosen by showsign (1 to 4).
 * onCreate wires the views and asks LoginCheck.check to answer through loginhandler. Only message
 * 1 starts work, by highlighting the tab in css() and fetching the first page in inigetpara();
 * message 0 closes the page. Later pages come from onScroll when the list reaches its end: each
 * request posts the stored credentials, showsign and the lastid cursor to servletchongzhiorder and
 * appends the returned rows to alist. isLoading, isover, lastid and footer are shared by the
 * first-page load, the scroll load and pull-to-refresh, and are changed on the UI thread.
 */
package user.sadouyou.com.dian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import okhttp3.RequestBody;
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

/**
 * Implements OnScrollListener itself so that onScroll can trigger page loads; the listener is
 * attached in onCreate.
 */
public class ChongZhiOrder extends AppCompatActivity implements AbsListView.OnScrollListener {
    private Context context;
    private Activity activity;
    private LinearLayout bg;//整个页面
    TextView radio1,radio2,radio3,radio4;
    private TextView chongzhi;
    ListView listView;
    /**
     * All rows loaded so far: inigetpara replaces it with the first page and onScroll appends each
     * later page to it.
     */
    ArrayList<LinkedTreeMap<String, Object>> alist = new ArrayList<LinkedTreeMap<String, Object>>();
    /**
     * Rows of the latest scroll page only; a null value from the response marks that no further
     * page exists.
     */
    ArrayList<LinkedTreeMap<String, Object>> newlist = new ArrayList<LinkedTreeMap<String, Object>>();
    /**
     * pageSize is the expected number of rows per page, and a shorter page ends paging. maxpage
     * caps the page count only when it is above 0, so with 0 there is no cap.
     */
    int pageSize = 10, maxpage = 0;
    /**
     * Paging cursor sent with every request: 0 asks for the first page, and each successful
     * response supplies the value to send next.
     */
    long lastid = 0;
    /**
     * isLoading blocks a second request while one is pending. isover stops further scroll loads
     * after the last page, an empty result or a failed request, and only pull-to-refresh clears
     * it.
     */
    boolean isLoading = false, isover = false;
    /**
     * The single footer currently attached to the list (loading, failed, finished or empty); the
     * scroll and refresh paths remove it through this reference before it is replaced.
     */
    View footer;
    ChongZhiOrderBaseAdapter adapter;
    /**
     * Read from the launch intent in loginhandler; it stays 1 when no extras are present.
     */
    int showsign = 1;//当前选中的分类,1到4
    /**
     * Set from the first-page response, shown on the chongzhi button and passed to each adapter
     * that is built.
     */
    private double yxztotal = 0;//有效积分总和
    /**
     * Handed to each ChongZhiOrderBaseAdapter; its callback, registered in onCreate, decides
     * whether the page is recreated.
     */
    ActivityResultLauncher<Intent> intentcall;//调用返回值方法
    private SwipeRefreshLayout swipeRefreshLayout;//下拉刷新时用
    private SharedPreferences shared;
    /**
     * Bound to the main looper, so its messages are handled on the UI thread where views may be
     * touched. It is also reused by LoginCheck.login when the server answers -1.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    // The tab comes from the extras set by the tab click listeners.
                    showsign = bundle.getInt("showsign", 1);
                }
                css();
                // inigetpara does nothing while isLoading or isover is set, so a repeated message
                // 1 does not start a duplicate load in those states.
                inigetpara();
            } else if (msg.what == 0) {
                finish();
            }
        }
    };
    private HashMap<String, Object> jsonmap;
    /**
     * Response body passed from the OkHttp callback thread to the UI runnable; it is cleared after
     * parsing.
     */
    private String strjson = null;
    private String result = null;
    private boolean allowdoclick = false;
    /**
     * Read from SharedPreferences in inigetpara; onScroll reuses these values, so it depends on
     * inigetpara having run first.
     */
    private String mobile = null, mima = null, mobileuuid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chong_zhi_order);

        context = ChongZhiOrder.this;
        activity = ChongZhiOrder.this;
        bg = findViewById(R.id.bg);
        listView = findViewById(R.id.listview);
        radio1 = findViewById(R.id.radio1);
        radio2 = findViewById(R.id.radio2);
        radio3 = findViewById(R.id.radio3);
        radio4 = findViewById(R.id.radio4);
        chongzhi = findViewById(R.id.chongzhi);//我要充值
        // List loading waits for loginhandler, so nothing is fetched in onCreate itself.
        LoginCheck.check(ChongZhiOrder.this, loginhandler);

        //get startActivityForResult的返回值
        intentcall = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only an OK result is handled. A returned Intent whose extras lack dosign, or
                    // no Intent at all, recreates the page so it reloads from scratch. An Intent
                    // with a non-null dosign leaves the page as it is.
                    if (result.getResultCode() == RESULT_OK) {
                        //处理返回信息
                        Intent intent = result.getData();//获取的值为空表示返回值为空
                        if (intent != null) {
                            Bundle bundle = intent.getExtras();
                            String resultempty = null;
                            if (bundle != null) {
                                resultempty = bundle.getString("dosign");
                            }
                            if (resultempty == null) {//回调方法返回值是空表示刷新此页面
                                activity.recreate();//重启当前页面
                            }
                        } else {
                            activity.recreate();//重启当前页面
                        }
                    }
                });

        // Each tab starts a fresh instance carrying its showsign and finishes this one, so alist,
        // lastid and isover never carry over between tabs.
        radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("showsign", 1);
                startActivity(new Intent(context, ChongZhiOrder.class).putExtras(bundle));
                finish();
            }
        });
        radio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("showsign", 2);
                startActivity(new Intent(context, ChongZhiOrder.class).putExtras(bundle));
                finish();
            }
        });
        radio3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("showsign", 3);
                startActivity(new Intent(context, ChongZhiOrder.class).putExtras(bundle));
                finish();
            }
        });
        radio4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("showsign", 4);
                startActivity(new Intent(context, ChongZhiOrder.class).putExtras(bundle));
                finish();
            }
        });
        // Opens ChongZhi and closes this page.
        chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, ChongZhi.class));
                finish();
            }
        });
        listView.setOnScrollListener(this);
        //刷新
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        //设置刷新图标大小和动画颜色
        swipeRefreshLayout.setSize(
                SwipeRefreshLayout.DEFAULT);//两种样式,SwipeRefreshLayout.LARGE和SwipeRefreshLayout.DEFAULT
        swipeRefreshLayout.setColorSchemeResources(R.color.downRefreshredColor1, R.color.downRefreshredColor2, R.color.downRefreshredColor3, R.color.downRefreshredColor4, R.color.downRefreshredColor5);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        // The spinner moves from 0 to 200 px with scaling enabled.
        swipeRefreshLayout.setProgressViewOffset(true, 0, 200);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // Handler() without a looper uses the calling thread's looper, here the UI thread.
                // The delay of 0 only queues the reset after the current callback.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Skipped while a load is pending, so a reset cannot run against a request
                        // that is still in flight. The spinner is stopped below in either case.
                        if (!isLoading) {
                            // lastid 0 makes the next request return the first page, and clearing
                            // isover re-enables paging.
                            lastid = 0;
                            isover = false;
                            // Removes any finished, failed or empty footer so that it does not
                            // stay attached after the reload.
                            if (footer != null) {//如果footer存在则去掉
                                listView.removeFooterView(footer);
                                adapter.notifyDataSetChanged();
                                footer = null;
                            }
                            // inigetpara replaces alist and builds a new adapter, so the old rows
                            // are dropped rather than duplicated.
                            inigetpara();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }

                }, 0);
            }
        });
        // The status bar and the page background share the bg color.
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));

        TopTitle.css(this, "积分充值记录", false, 1);
         LinearLayout body = (LinearLayout) findViewById(R.id.scroll);
        body.setBackground(CSS.getrnddrawable(
                this,
                getColor(R.color.myshopbg),
                5, 5, 0, 0
        ));
    }

    /**
     * Required by OnScrollListener; paging relies only on onScroll.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    /**
     * Called repeatedly while scrolling, and fires a load once the last item is visible. Example:
     * with 10 rows and no footer, totalItemCount is 10 and the last visible position 9 gives 9 + 1
     * == 10. The totalItemCount > 0 check keeps an empty list from triggering a load, and the
     * isLoading and isover checks keep repeated callbacks from sending duplicate requests.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //判断见底
        if (!isLoading && !isover && listView.getLastVisiblePosition() + 1 == totalItemCount &&
                totalItemCount > 0) {
            // Set on the UI thread before the thread starts, so the next onScroll callback already
            // sees it.
            isLoading = true;//正在加载，设置加载状态
            // Loading footer; both callbacks remove it before showing their result.
            footer = LayoutInflater.from(context).inflate(R.layout.footer_loading, null);
            listView.addFooterView(footer);
            adapter.notifyDataSetChanged();
            // The request is queued with enqueue, so OkHttp's callbacks run off the UI thread and
            // every view change is posted through runOnUiThread.
            new Thread() {
                public void run() {
                    try {
                        OkHttpClient client = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS)
                                .build();
                        // Same form as in inigetpara; lastid now carries the cursor returned with
                        // the previous page.
                        RequestBody formBody = new FormBody.Builder()
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima", MyFunction.jiami(mima))
                                .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                .add("dofun", MyFunction.jiami("getpara"))
                                .add("showsign", showsign + "")
                                .add("lastid", lastid + "")
                                .build();
                        final Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletchongzhiorder")
                                .post(formBody)
                                .build();
                        Call call = client.newCall(request);
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {//更新界面
                                        // A failure ends paging. isover stays true until
                                        // pull-to-refresh, and the failed footer replaces the
                                        // loading one.
                                        isLoading = false;
                                        isover = true;
                                        if (footer != null) {//如果footer存在则去掉
                                            listView.removeFooterView(footer);
                                            footer = null;
                                        }
                                        //加载失败
                                        footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                        listView.addFooterView(footer);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The body is read on the callback thread, and only the string
                                // reaches the UI runnable through strjson.
                                strjson = response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {//更新界面
                                        isLoading = false;
                                        if (footer != null) {//如果footer存在则去掉
                                            listView.removeFooterView(footer);
                                            footer = null;
                                        }
                                        // Text that is not JSON counts as a failed load, and it
                                        // also stops paging.
                                        if (!MyFunction.isJson(strjson)) {//返回信息有误
                                            isover = true;
                                            MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                            //加载失败
                                            footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                            listView.addFooterView(footer);
                                            adapter.notifyDataSetChanged();
                                            return;
                                        }
                                        // With a raw HashMap target, Gson turns JSON arrays into
                                        // ArrayList and JSON objects into LinkedTreeMap. The alist
                                        // cast below relies on this.
                                        jsonmap = new Gson().fromJson(strjson, HashMap.class);//封装进集合
                                        strjson = null;
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        // "1" means success. "-1" triggers the other-device notice
                                        // and a new login. Any other value is shown as toast text
                                        // and ends paging.
                                        if (result.equals("1")) {
                                            // lastid is updated before the rows are read, so the
                                            // next scroll asks for the page after this one.
                                            lastid = MyFunction.jsontolong(jsonmap.get("lastid"));//刷新lastid
                                            newlist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                            // A missing alist means there is no further page. The
                                            // finished footer appears only when more than one page
                                            // was shown: with exactly 10 rows loaded, 10 > 10 is
                                            // false and no footer is added.
                                            if (newlist == null) {//没有下一页了
                                                isover = true;

                                                if (alist.size() > pageSize) {//如果之前已经加载了数据则显示加载完成
                                                    footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover, null);
                                                    listView.addFooterView(footer);
                                                }
                                            } else {//有下一页
                                                // The rows are appended to alist, the list instance
                                                // handed to the adapter in inigetpara, before
                                                // notifyDataSetChanged is called below.
                                                alist.addAll(newlist);
                                                // Example with pageSize 10: a page of 4 rows after
                                                // 10 gives 14 rows and ends paging. A full page
                                                // keeps paging open unless maxpage is positive; with
                                                // maxpage 3, reaching 30 rows gives 30 / 10 = 3 >= 3
                                                // and ends it.
                                                if (newlist.size() < pageSize) {
                                                    isover = true;
                                                } else {
                                                    if (maxpage > 0) {//限制了最大页数
                                                        if ((alist.size() / pageSize) >= maxpage) {
                                                            isover = true;
                                                        }
                                                    }
                                                }
                                                // Same rule as above: 14 rows is more than 10, so
                                                // the finished footer is shown.
                                                if (isover) {//已经到末页了
                                                    if (alist.size() > pageSize) {//如果之前已经加载了数据则显示加载完成
                                                        footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover, null);
                                                        listView.addFooterView(footer);
                                                    }
                                                }
                                            }
                                            adapter.notifyDataSetChanged();//刷新数据
                                        } else if (result.equals("-1")) {
                                            MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            // LoginCheck.login answers through loginhandler, so
                                            // message 1 runs css() and inigetpara() again.
                                            LoginCheck.login(activity, loginhandler);
                                        } else {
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
     * 获取分页信息
     */
    private void inigetpara() {
        // Loads the first page, or reloads it after a refresh with lastid reset to 0. Nothing
        // happens while a load is pending or after paging has ended, so a caller must clear isover
        // first, as onRefresh does.
        if (!isLoading && !isover) {
            // The credentials are read again on every call; onScroll then reuses the values stored
            // here.
            shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);//私有数据,外部不可访问
            mobile = shared.getString("mobile", null);//数据名字以及没有该数据时要返回的值
            mima = shared.getString("mima", null);//数据名字以及没有该数据时要返回的值
            mobileuuid = shared.getString("mobileuuid", null);//数据名字以及没有该数据时要返回的值
            // Set before the thread starts so that an onScroll callback cannot start a parallel
            // page load.
            isLoading = true;//正在加载，设置加载状态
            new Thread(new Runnable() {//访问网络
                @Override
                public void run() {
                    try {
                        OkHttpClient client = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS)
                                .build();
                        // showsign selects the tab and lastid the page. The first four values pass
                        // through MyFunction.jiami, while the last two are sent as plain text.
                        RequestBody formBody = new FormBody.Builder()
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima", MyFunction.jiami(mima))
                                .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                .add("dofun", MyFunction.jiami("getpara"))
                                .add("showsign", showsign + "")
                                .add("lastid", lastid + "")
                                .build();
                        final Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletchongzhiorder")
                                .post(formBody)
                                .build();
                        Call call = client.newCall(request);
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {//更新界面
                                        // On failure paging stops, and an adapter is still
                                        // attached over the current alist (or an empty one). This
                                        // way the failed footer is shown and a later refresh has
                                        // an adapter to notify.
                                        isLoading = false;
                                        isover = true;
                                        //加载失败
                                        footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                        listView.addFooterView(footer);

                                        if (alist == null) {
                                            alist = new ArrayList<LinkedTreeMap<String, Object>>();
                                        }
                                        adapter = new ChongZhiOrderBaseAdapter( context,activity,intentcall,alist,yxztotal);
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
                                    public void run() {//更新界面
                                        // On this path, an answer that is not JSON only shows a
                                        // toast and leaves isover unchanged.
                                        isLoading = false;
                                        if (!MyFunction.isJson(strjson)) {//返回信息有误
                                            MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                            return;
                                        }
                                        jsonmap = new Gson().fromJson(strjson, HashMap.class);//封装进集合
                                        strjson = null;
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        if (result.equals("1")) {
                                            // This is the cursor that onScroll sends next.
                                            lastid = MyFunction.jsontolong(jsonmap.get("lastid"));//刷新lastid
                                            yxztotal = MyFunction.jsontodouble(jsonmap.get("yxztotal"));
                                            // The current total is shown in the chongzhi button
                                            // text.
                                            chongzhi.setText("当前积分:" + yxztotal + " 我要充值");
                                            // The first page replaces alist outright. A missing
                                            // list becomes an empty one, so the adapter always
                                            // receives a non-null list.
                                            alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                            if (alist == null) {
                                                alist = new ArrayList<LinkedTreeMap<String, Object>>();
                                            }
                                            if (alist.size() > 0) {
                                                // Example with pageSize 10: 7 rows means there is no
                                                // next page, so onScroll will not fetch more, while
                                                // 10 rows leaves paging open.
                                                if (alist.size() < pageSize) {//是最后一页了
                                                    isover = true;
                                                }
                                                adapter = new ChongZhiOrderBaseAdapter( context,activity,intentcall,alist,yxztotal);
                                                listView.setAdapter(adapter);
                                            } else {
                                                // An empty first page ends paging and shows the
                                                // empty footer, which is added before setAdapter.
                                                isover = true;
                                                footer = LayoutInflater.from(context).inflate(R.layout.footer_loadempty, null);
                                                listView.addFooterView(footer);
                                                adapter = new ChongZhiOrderBaseAdapter( context,activity,intentcall,alist,yxztotal);
                                                listView.setAdapter(adapter);
                                            }
                                        } else if (result.equals("-1")) {
                                            MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            LoginCheck.login(activity, loginhandler);
                                        } else {
                                            // Any other result is shown as it is, and isover stays
                                            // unchanged.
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


    //根据种类选择显示项
    private void css() {
        //重置页面颜色
        radio1.setTextColor(Color.parseColor("#000000"));
        radio2.setTextColor(Color.parseColor("#000000"));
        radio3.setTextColor(Color.parseColor("#000000"));
        radio4.setTextColor(Color.parseColor("#000000"));
        //定义点击选项的样式颜色
        Drawable tu = getDrawable(R.drawable.image_line);
        // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are set to
        // its minimum size first; without them it would not appear.
        tu.setBounds(0, 0, tu.getMinimumWidth(), tu.getMinimumHeight());
        tu.setTint(getColor(R.color.myshoptitlecolor));
        // 设置字体颜色和下方小图标
        if (showsign == 1) {
            radio1.setTextColor(getColor(R.color.myshoptitlecolor));
            radio1.setCompoundDrawables(null, null, null, tu);
        } else if (showsign == 2) {
            radio2.setTextColor(getColor(R.color.myshoptitlecolor));
            radio2.setCompoundDrawables(null, null, null, tu);
        } else if (showsign == 3) {
            radio3.setTextColor(getColor(R.color.myshoptitlecolor));
            radio3.setCompoundDrawables(null, null, null, tu);
        } else if (showsign == 4) {
            radio4.setTextColor(getColor(R.color.myshoptitlecolor));
            radio4.setCompoundDrawables(null, null, null, tu);
        }
    }
}
