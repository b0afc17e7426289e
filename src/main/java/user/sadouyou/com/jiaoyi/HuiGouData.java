/*
 * Shows a paged list of records from the server endpoint "servlethuigoudata". inigetpara loads the
 * first page and installs a new adapter. onScroll appends further pages when the last row comes
 * into view. Pull-to-refresh resets the cursor and calls inigetpara again. Every request posts
 * "dofun" and the current lastid, and the lastid in each successful reply becomes the cursor for
 * the next request. The isLoading and isover fields gate the fetches, so only one request runs at
 * a time and none starts once the end is reached. Network callbacks run off the main thread and
 * pass all list and footer changes to runOnUiThread.
 */
package user.sadouyou.com.jiaoyi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

/**
 * Implementing OnScrollListener lets the list's own scroll events drive the loading of later pages
 * through onScroll.
 */
public class HuiGouData extends AppCompatActivity implements AbsListView.OnScrollListener {
    /**
     * The adapter wraps this same list object, so onScroll only needs addAll plus
     * notifyDataSetChanged to show new rows; inigetpara replaces the object entirely and therefore
     * always builds a new adapter around it.
     */
    ArrayList<LinkedTreeMap<String, Object>> alist = new ArrayList<LinkedTreeMap<String, Object>>();//所有数据
    /**
     * Holds only the latest page fetched by onScroll; a null value from the server means there are
     * no more rows.
     */
    ArrayList<LinkedTreeMap<String, Object>> newlist = new ArrayList<LinkedTreeMap<String, Object>>();//每次刷新取数据
    private HashMap<String, Object> jsonmap;
    private LinearLayout bg;
    private Context context;
    private Activity activity;
    private SharedPreferences shared;
    View footer;
    ListView listView;
    HuiGouDataBaseAdapter adapter;
    private TextView titletongjimore;//访问更多历史记录
    private TextView titletongji;//总统计
    private TextView titlehuigou;//回购记录
    private TextView titlexiaohui;//销毁记录
    /**
     * Sets the end-of-data rule: a page shorter than this is the last one, so a page of 4 stops
     * paging while a page of 10 allows another fetch.
     */
    int pageSize = 10;//每页数量
    /**
     * Checked as alist.size() / pageSize >= maxpage, so with maxpage 3 paging stops once 30 rows
     * are shown.
     */
    int maxpage = 0;//最大显示页，0为无限制
    /**
     * Sent as the "lastid" form field; 0 asks for the first page, and the server's returned value
     * replaces it after every successful page.
     */
    long lastid = 0;//最后一条记录的id，默认为0
    /**
     * Set true before a request thread starts and cleared on the UI thread in every callback, so
     * scroll events during a request start no second one.
     */
    boolean isLoading = false;//是否加载中
    /**
     * Set on a short, null or empty page, on failure, on the maxpage limit and on bad JSON in
     * onScroll; only pull-to-refresh clears it.
     */
    boolean isover = false;//是否读到最后一条了
    private SwipeRefreshLayout swipeRefreshLayout;//下拉刷新
    /**
     * Written on the network callback thread and read in the posted UI runnable, then set to null
     * after parsing.
     */
    private String strjson = null;//网络获取到的json
    private String result = null;//网络获取到的解析
    private boolean allowdoclick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hui_gou_data);
        context = this;
        activity = this;
        bg = findViewById(R.id.bg);
        listView = (ListView) findViewById(R.id.listview);

        titletongjimore = (TextView) findViewById(R.id.titletongjimore);
        titletongji = (TextView) findViewById(R.id.titletongji);
        titlehuigou = (TextView) findViewById(R.id.titlehuigou);
        titlexiaohui = (TextView) findViewById(R.id.titlexiaohui);
        // Each header tab opens another screen and finishes this one, so only one of these record
        // screens stays on the back stack.
        titletongji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, JiaoYiHistoryData.class);
                startActivity(intent);
                finish();
            }
        });
        titletongjimore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, JiaoYiHistoryMore.class);
                startActivity(intent);
                finish();
            }
        });
        // Relaunches this same class, giving a new instance whose paging state starts from zero.
        titlehuigou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HuiGouData.class);
                startActivity(intent);
                finish();
            }
        });
        titlexiaohui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, XiaoHuiData.class);
                startActivity(intent);
                finish();
            }
        });

        // Without this registration onScroll never runs and only the first page would ever load.
        listView.setOnScrollListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        //设置刷新小圆圈的颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.downRefreshredColor1,
                R.color.downRefreshredColor2, R.color.downRefreshredColor3, R.color.downRefreshredColor4, R.color.downRefreshredColor5);
        //设置刷新小圆圈背景色
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        //设置刷新小图标距离顶部的距离
        swipeRefreshLayout.setProgressViewOffset(true, 0, 200);
        //设置下拉刷新触发事件
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refreshes only when no request is in flight. Resetting lastid to 0 and
                        // isover to false is what lets inigetpara's guard pass and fetch from the
                        // start. The old footer is removed first so it does not stay under the
                        // reloaded list.
                        if (!isLoading) {
                            lastid = 0;//最后一条记录的id，默认为0
                            isover = false;
                            if (footer != null) {
                                listView.removeFooterView(footer);
                                adapter.notifyDataSetChanged();
                                footer = null;
                            }
                            inigetpara();
                        }
                        // Runs right after the request is started, not when it finishes, so the
                        // spinner stops before the new data arrives.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 0);
            }
        });

        //设置状态栏颜色
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));

        TopTitle.css(HuiGouData.this, "公司回购销毁记录", false, 1);

        LinearLayout scroll = findViewById(R.id.scroll);
        scroll.setBackground(CSS.getrnddrawable(HuiGouData.this, getColor(R.color.white),
                5, 5, 0, 0));
        // Starts the first-page load; the adapter is created only when this request's callback
        // runs.
        inigetpara();
    }

    /**
     * Required by the interface; paging depends only on onScroll.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Fires when the last visible position is the final item. For example, with 10 items the last
     * visible index 9 plus 1 equals totalItemCount 10. The totalItemCount > 0 check keeps it from
     * firing on an empty list, and isLoading blocks it while the first load is still running.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        //判断是否滚到底部
        if (!isLoading && !isover && listView.getLastVisiblePosition() + 1 == totalItemCount && totalItemCount > 0) {
            // Set before the thread starts because onScroll keeps firing while the user scrolls,
            // and each call would otherwise queue another request.
            isLoading = true;
            //加载更多功能的代码
            footer = LayoutInflater.from(context).inflate(R.layout.footer_loading, null);
            listView.addFooterView(footer);
            adapter.notifyDataSetChanged();
            // The thread only builds the request; enqueue runs the call asynchronously, and its
            // callbacks return on an OkHttp thread.
            new Thread() {
                public void run() {
                    // Each of the connect, read and write timeouts is 5 seconds, and the form
                    // carries MyFunction.jiami("getpara") as "dofun" with the current lastid as
                    // the cursor.
                    try {
                        //实例化OkHttpClient
                        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS)
                                .build();
                        //创建表单
                        FormBody form = new FormBody.Builder()
                                .add("dofun", MyFunction.jiami("getpara"))
                                .add("lastid", lastid + "")
                                .build();
                        //创建Request，，设置url，设置form表单值
                        Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servlethuigoudata")
                                .post(form)
                                .build();
                        //通过OkHttpClient的对象，创建call对象
                        Call call = mOkHttpClient.newCall(request);
                        //异步请求
                        //在子线程里使用call.Callback,若做UI操作可 使用runOnUiThread()

                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A failed page stops automatic paging until
                                        // pull-to-refresh. The loading footer is swapped for a
                                        // failure footer so only one footer is shown.
                                        isLoading = false;
                                        isover = true;
                                        if (footer != null) {
                                            listView.removeFooterView(footer);
                                            footer = null;
                                        }
                                        //添加footer加载失败标识
                                        footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                        listView.addFooterView(footer);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {//处理动作
                                //注意使用response.body().string()只能用一次
                                strjson = response.body().string();//然后把返回结果变成String类型
                                System.out.println(strjson);//在控制台显示
                                //不在主线程中使用才需要runOnUiThread
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The loading footer comes off first so that at most one
                                        // end footer is added below.
                                        isLoading = false;
                                        if (footer != null) {
                                            listView.removeFooterView(footer);
                                            footer = null;
                                        }
                                        if (MyFunction.isJson(strjson)) {
                                            //解析json
                                            jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                            strjson = null;
                                            result = MyFunction.jsontostring(jsonmap.get("result"));
                                            // Any result other than "1" is shown as a toast and
                                            // leaves isover unchanged. Because isLoading is
                                            // already false, the next scroll to the bottom retries
                                            // with the same lastid.
                                            if (result.equals("1")) {
                                                // The cursor advances before the list is checked, so
                                                // a null page still stores the server's lastid.
                                                lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                                newlist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                                if (newlist == null) {//如果返回alist为null，即取到最后一页了
                                                    isover = true;
                                                    // The end footer appears only when more than one
                                                    // page is shown. For example, 25 rows get it, but
                                                    // exactly 10 rows followed by a null page do not.
                                                    if (alist.size() > pageSize) {
                                                        //添加footer加载结束标识
                                                        footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover, null);
                                                        listView.addFooterView(footer);
                                                    }
                                                } else {
                                                    alist.addAll(newlist);
                                                    // A page of 4 rows with pageSize 10 marks the end; a
                                                    // full page of 10 leaves paging open unless maxpage
                                                    // applies.
                                                    if (newlist.size() < pageSize) {//取到的记录如果小于每页的数目，即到头了
                                                        isover = true;
                                                    } else if (maxpage > 0 && alist.size() / pageSize >= maxpage) {//如果用了限制最大页，即到头了
                                                        isover = true;
                                                    }
                                                    if (isover && alist.size() > pageSize) {//如果到头了
                                                        //添加footer加载结束标识
                                                        footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover, null);
                                                        listView.addFooterView(footer);
                                                    }
                                                }
                                                // Because the adapter shares alist, this redraw is
                                                // all that is needed to show the appended rows.
                                                adapter.notifyDataSetChanged();
                                            } else {
                                                MyFunction.toast(context, result);
                                            }
                                        } else {//解析json出错
                                            // Output that is not JSON stops paging and shows both
                                            // a toast and the failure footer.
                                            isover = true;
                                            MyFunction.toast(context, "服务器连接失败，请稍后再试");

                                            //添加footer失败标识
                                            footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                            listView.addFooterView(footer);
                                            adapter.notifyDataSetChanged();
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
     * Loads the first page and replaces both the list and the adapter, unlike onScroll, which
     * appends. It does nothing while loading or after the end, so a refresh must clear isover
     * before calling it.
     */
    private void inigetpara() {
        if (!isLoading && !isover) {
            isLoading = true;
            //加载数据功能的代码
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //实例化OkHttpClient
                        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS)
                                .build();
                        //创建表单
                        FormBody form = new FormBody.Builder()
                                .add("dofun", MyFunction.jiami("getpara"))
                                .add("lastid", lastid + "")
                                .build();
                        //创建Request，，设置url，设置form表单值
                        Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servlethuigoudata")
                                .post(form)
                                .build();
                        //通过OkHttpClient的对象，创建call对象
                        Call call = mOkHttpClient.newCall(request);
                        //异步请求
                        //在子线程里使用call.Callback,若做UI操作可 使用runOnUiThread()

                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // After a failed first load, the failure footer is added
                                        // and an adapter is still set, so the list shows the
                                        // footer even with no rows.
                                        isLoading = false;
                                        isover = true;
                                        //添加footer加载失败标识
                                        footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                        listView.addFooterView(footer);
                                        // Keeps the adapter from receiving a null list.
                                        if (alist == null) {//如果为null
                                            alist = new ArrayList<LinkedTreeMap<String, Object>>();
                                        }
                                        adapter = new HuiGouDataBaseAdapter(context, activity, alist);
                                        listView.setAdapter(adapter);
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {//处理动作
                                //注意使用response.body().string()只能用一次
                                strjson = response.body().string();//然后把返回结果变成String类型
                                System.out.println(strjson);//在控制台显示
                                //不在主线程中使用才需要runOnUiThread
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // No loading footer is removed here because the first load
                                        // never adds one, and refresh has already removed any
                                        // earlier footer.
                                        isLoading = false;
                                        if (MyFunction.isJson(strjson)) {
                                            //解析json
                                            jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                            strjson = null;
                                            result = MyFunction.jsontostring(jsonmap.get("result"));
                                            if (result.equals("1")) {
                                                lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                                // Replacing alist, rather than appending, is what
                                                // discards the old rows after a pull-to-refresh.
                                                alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                                // A missing "alist" is treated as an empty page.
                                                if (alist == null) {//如果为null
                                                    alist = new ArrayList<LinkedTreeMap<String, Object>>();
                                                }
                                                if (alist.size() > 0) {
                                                    // For example, 7 rows on the first page set isover,
                                                    // so scrolling to the bottom fetches nothing more.
                                                    if (alist.size() < pageSize) {//取到的记录如果小于每页的数目，即到头了
                                                        isover = true;
                                                    }
                                                    adapter = new HuiGouDataBaseAdapter(context, activity, alist);
                                                    listView.setAdapter(adapter);
                                                } else {
                                                    // An empty first page ends paging and shows the
                                                    // empty footer in place of any rows.
                                                    isover = true;
                                                    //添加footer无数据标识
                                                    footer = LayoutInflater.from(context).inflate(R.layout.footer_loadempty, null);
                                                    listView.addFooterView(footer);
                                                    adapter = new HuiGouDataBaseAdapter(context, activity, alist);
                                                    listView.setAdapter(adapter);
                                                }
                                            } else {
                                                // On a non-"1" result no adapter is set, so the list
                                                // keeps whatever adapter it had before.
                                                MyFunction.toast(context, result);
                                            }
                                        } else {
                                            // Bad output on the first load only shows a toast;
                                            // isover stays false, so a pull-to-refresh can try
                                            // again.
                                            MyFunction.toast(context, "服务器连接失败，请稍后再试");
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
