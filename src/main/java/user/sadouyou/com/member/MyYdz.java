/*
 * Screen showing the member's ad-value records in a ListView, with pull-to-refresh and
 * page-by-page loading as the user scrolls. onCreate calls LoginCheck.check; when loginhandler
 * receives message 1, inigetpara loads the first page, sets today's total and creates the adapter.
 * onScroll then fetches later pages when the last row becomes visible and appends them to alist. A
 * refresh resets the cursor and end flag and calls inigetpara again. The pieces share the lastid
 * cursor, the isLoading and isover flags, the current footer view and the credentials that
 * inigetpara reads. onScroll relies on those credentials, so it must not run before inigetpara.
 */
package user.sadouyou.com.member;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
import user.sadouyou.com.adapter.MyYdzBaseAdapter;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class MyYdz extends AppCompatActivity implements AbsListView.OnScrollListener {
    private Context context;
    private Activity activity;
    private LinearLayout bg;
    private SwipeRefreshLayout swipeRefreshLayout;
    ListView listView;
    MyYdzBaseAdapter adapter;
    View footer;
    TextView myydz;

    //每次请求返回的数据集
    ArrayList<LinkedTreeMap<String, Object>> alist = new ArrayList<>(), newlist = new ArrayList<>();

    //每次请求返回的数据量，默认10
    //当用户滑到最底部时，如果新取的数据不足pageSize条，说明已到末端，不再取下一页
    int pageSize = 10, maxpage = 4;

    //记录上一次取到的最后一个id的值，当取下一页数据时，服务器用这个值作参数取下一页数据，默认第一次取值为0
    long lastid = 0;

    //是否正在加载的标记
    boolean isLoading = false, isover = false;

    private SharedPreferences shared;
    private String strjson = null, result = null, mobileuuid;
    private HashMap<String, Object> jsonmap;
    private boolean allowdoclick = false;
    private String mobile = null, mima = null;

    /**
     * Message 1 starts the first-page load, message 0 closes the screen; until message 1 arrives
     * no adapter is attached.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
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
        setContentView(R.layout.my_ydz);

        context = this;
        activity = this;
        bg = findViewById(R.id.bg);
        listView = findViewById(R.id.listview);
        myydz = findViewById(R.id.myydz);

        LoginCheck.check(activity, loginhandler);

        listView.setOnScrollListener(this);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);//默认SWIPE_REFRESH_CIRCLE_DIAMETER：default=40dp，large=56dp
        swipeRefreshLayout.setColorSchemeResources(R.color.downRefreshredColor1, R.color.downRefreshredColor2,
                R.color.downRefreshredColor3, R.color.downRefreshredColor4, R.color.downRefreshredColor5);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);//小背景，圆点也会有
        swipeRefreshLayout.setProgressViewOffset(true, 0, 200);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the UI thread where onRefresh runs, so a 0 ms delay
                // just defers the work to the next pass of the main loop.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh is skipped while a load is in flight, but the spinner is
                        // stopped in either case.
                        if (isLoading == false) {//自动取消了loading就可以刷新数据
                            // Resetting the cursor and end flag lets inigetpara pass its guard and
                            // request the first page again. alist is not cleared here; inigetpara
                            // replaces it with the new reply's list.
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

        //UI修改标准
        //修改状态栏颜色
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));//状态栏颜色
        bg.setBackgroundColor(getColor(R.color.bg));
        //修改title颜色
        TopTitle.css(this, "广告值", false, 1);
        ((LinearLayout) findViewById(R.id.scroll)).setBackground(CSS.getrnddrawable(this, getColor(R.color.white), 5, 5, 0, 0));
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // 滑到最后一个item时加载下一页
        if (isLoading == false && isover == false && listView.getLastVisiblePosition() + 1 == totalItemCount && totalItemCount > 0) {
            // Set before the thread starts so that repeated onScroll calls during the same fling
            // do not start more requests.
            isLoading = true;
            // A loading footer is shown while the request is pending, then removed or replaced
            // when it ends.
            footer = LayoutInflater.from(context).inflate(R.layout.footer_loading, null);
            listView.addFooterView(footer);//增加底部
            adapter.notifyDataSetChanged();
            new Thread() {
                @Override
                public void run() {
                    try {
                        OkHttpClient client = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS)
                                .build();
                        RequestBody formBody = new FormBody.Builder()
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima", MyFunction.jiami(mima))
                                .add("mobileuuid", MyFunction.jiami(mobileuuid))

                                .add("dofun", MyFunction.jiami("getpara"))
                                .add("lastid", "" + lastid)
                                .build();
                        final Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletmyydz")
                                .post(formBody)
                                .build();
                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                //请求出错执行的方法，这里是异常处理，请求网络失败这里执行异常！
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
                                        footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);//对应网络取不到数据的布局
                                        listView.addFooterView(footer);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The body is read once into the shared strjson field for the
                                // posted runnable.
                                strjson = response.body().string();
                                System.out.println(strjson);//注意这个方法不能访问主线程，主线程里面的函数也不能用这个方法返回的东西
                                runOnUiThread(new Runnable() {//子线程中更新UI
                                    @Override
                                    public void run() {
                                        isLoading = false;
                                        if (footer != null) {
                                            listView.removeFooterView(footer);
                                            footer = null;
                                        }
                                        // A non-JSON reply ends paging and shows the load-failed
                                        // footer.
                                        if (!MyFunction.isJson(strjson)) {
                                            isover = true;
                                            MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                            footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);//对应网络取不到数据的布局
                                            listView.addFooterView(footer);
                                            adapter.notifyDataSetChanged();
                                            return;
                                        }

                                        Gson gson = new Gson();
                                        jsonmap = gson.fromJson(strjson, HashMap.class);
                                        strjson = null;
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        //下面写业务
                                        if (result.equals("1")) {
                                            // The cursor is advanced before the rows are checked,
                                            // so the next request continues after this page.
                                            lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                            //填充listview数据
                                            newlist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                            // A reply without "alist" ends paging. The "all
                                            // loaded" footer appears only if there is more than
                                            // one page of rows: with 10 rows there is no footer,
                                            // with 20 there is.
                                            if (newlist == null) {
                                                isover = true;
                                                if (alist.size() > pageSize) {
                                                    footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover, null);//对应已经全部加载的布局
                                                    listView.addFooterView(footer);
                                                }
                                            } else {
                                                alist.addAll(newlist);
                                                // A short page means the end, e.g. 7 rows when 10
                                                // were expected.
                                                if (newlist.size() < pageSize) {
                                                    isover = true;
                                                } else {
                                                    if (maxpage > 0) {
                                                        // Integer division counts whole pages: 30 rows gives
                                                        // 3, so loading continues; 40 gives 4, which meets
                                                        // maxpage and stops.
                                                        if ((alist.size() / pageSize) >= maxpage) {
                                                            isover = true;
                                                        }
                                                    }
                                                }
                                                if (isover == true) {
                                                    if (alist.size() > pageSize) {
                                                        footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover, null);//对应已经全部加载的布局
                                                        listView.addFooterView(footer);
                                                    }
                                                }
                                            }
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            // isLoading is already cleared and isover is left
                                            // unchanged, so after the login flow a later scroll
                                            // can request again.
                                            if (result.equals("-1")) {
                                                MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                                LoginCheck.login(activity, loginhandler);
                                            } else {
                                                // Any other result stops paging, and its text is
                                                // shown to the user.
                                                isover = true;
                                                MyFunction.toast(context, result);
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        // Exceptions while building or enqueuing the request are only printed.
                        // isLoading stays set in that case, which blocks later loads.
                        System.out.println(e);
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    // 填充listview数据
    private void inigetpara() {
        // The guard keeps a refresh or a repeated login message from starting a second first-page
        // load while one is running or after paging has ended.
        if (isLoading == false && isover == false) {
            // These credential fields are also used by onScroll, which never reads preferences
            // itself.
            shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
            mobile = shared.getString("mobile", null);
            mima = shared.getString("mima", null);
            mobileuuid = shared.getString("mobileuuid", null);

            isLoading = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        OkHttpClient client = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS)
                                .build();
                        RequestBody formBody = new FormBody.Builder()
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima", MyFunction.jiami(mima))
                                .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                .add("dofun", MyFunction.jiami("getpara"))
                                .add("lastid", "" + lastid)
                                .build();
                        final Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletmyydz")
                                .post(formBody)
                                .build();
                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                //请求出错执行的方法，这里是异常处理，请求网络失败这里执行异常！
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On failure the load-failed footer is added and an
                                        // adapter is still attached over the current alist.
                                        isLoading = false;
                                        isover = true;
                                        footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);//对应网络取不到数据的布局
                                        listView.addFooterView(footer);

                                        if (alist == null) {
                                            alist = new ArrayList<>();//必须要这个，因为listview必须要数据，后面addfooter才会生效
                                        }
                                        adapter = new MyYdzBaseAdapter(context, activity, alist);
                                        listView.setAdapter(adapter);
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                strjson = response.body().string();
                                System.out.println(strjson);//注意这个方法不能访问主线程，主线程里面的函数也不能用这个方法返回的东西
                                runOnUiThread(new Runnable() {//子线程中更新UI
                                    @Override
                                    public void run() {
                                        isLoading = false;
                                        // A non-JSON reply leaves isover false and attaches no
                                        // adapter, so a pull-to-refresh can retry.
                                        if (!MyFunction.isJson(strjson)) {
                                            MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                            return;
                                        }

                                        Gson gson = new Gson();
                                        jsonmap = gson.fromJson(strjson, HashMap.class);
                                        strjson = null;
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        //下面写业务
                                        if (result.equals("1")) {

                                            // Today's total comes from the "myydz" field of the
                                            // reply.
                                            myydz.setText("今日获得广告值：" + MyFunction.jsontoint(jsonmap.get("myydz")));

                                            lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                            //填充listview数据
                                            alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");//返回的是LinkedTreeMap数组List
                                            if (alist == null) {
                                                alist = new ArrayList<>();//必须要这个，因为listview必须要数据，后面addfooter才会生效
                                            }
                                            if (alist.size() > 0) {
                                                // A first page shorter than pageSize ends paging at
                                                // once, e.g. 6 rows.
                                                if (alist.size() < pageSize) {
                                                    isover = true;
                                                }
                                                adapter = new MyYdzBaseAdapter(context, activity, alist);
                                                listView.setAdapter(adapter);
                                            } else {
                                                // An empty result shows the empty footer and still
                                                // attaches an adapter over the empty list.
                                                isover = true;
                                                footer = LayoutInflater.from(context).inflate(R.layout.footer_loadempty, null);//对应数据为空的布局
                                                listView.addFooterView(footer);
                                                adapter = new MyYdzBaseAdapter(context, activity, alist);
                                                listView.setAdapter(adapter);
                                            }
                                        } else {
                                            if (result.equals("-1")) {
                                                MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                                // The same handler is passed on, so message 1 from
                                                // the login flow calls inigetpara again and message
                                                // 0 closes the screen.
                                                LoginCheck.login(activity, loginhandler);
                                            } else {
                                                MyFunction.toast(context, result);
                                            }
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
}
