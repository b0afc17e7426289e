/*
 * Shows the signed-in member's promotion value total and a paged history list, both loaded from
 * the servletmytgz endpoint. LoginCheck.check reports through loginhandler, and only a success
 * message starts inigetpara. inigetpara reads the stored credentials, fetches the first page, sets
 * the total and installs a fresh MyTgzBaseAdapter. Further pages are fetched from onScroll when
 * the last row becomes visible; each one is appended to alist and passes lastid back to the
 * server. The isLoading and isover flags, changed only on the main thread, keep requests from
 * overlapping and stop paging. Pull-to-refresh resets lastid, isover and the footer, then calls
 * inigetpara again.
 */
package user.sadouyou.com.member;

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
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class MyTgz extends AppCompatActivity implements AbsListView.OnScrollListener {


    /**
     * Created by inigetpara. onScroll and the refresh handler call notifyDataSetChanged on it.
     */
    MyTgzBaseAdapter adapter;    //定义适配器
    private LinearLayout bg;//背景
    /**
     * Last parsed response. Gson fills it as a raw HashMap, so nested objects come back as
     * LinkedTreeMap, arrays as ArrayList and numbers as Double, which is why every field goes
     * through a MyFunction conversion.
     */
    private HashMap<String, Object> jsonmap;//上传返回的数据
    private Context context;
    private Activity activity;

    private SharedPreferences shared;
    ListView listView;//数据列表
    /**
     * Holds the footer currently attached to listView (loading, failed, finished or empty) so it
     * can be removed before another one is shown.
     */
    View footer;
    /**
     * Rows shown by the adapter. inigetpara replaces this list with the first page, and onScroll
     * appends later pages to it in place.
     */
    ArrayList<LinkedTreeMap<String, Object>> alist = new ArrayList<>();
    /**
     * Page returned by the latest scroll load, which is then appended to alist.
     */
    ArrayList<LinkedTreeMap<String, Object>> newlist = new ArrayList<>();
    /**
     * A page with fewer rows than this marks the end. The value is also the page size used when
     * counting pages against maxpage.
     */
    int pageSize = 10;//每页加载的数量
    /**
     * Caps the total number of rows. With pageSize 10 and maxpage 4, loading stops once alist
     * holds 40 rows, which is the first page plus three more. A value of 0 or less removes the
     * cap.
     */
    int maxpage = 4;//最多点3次加载更多
    /**
     * Taken from each response's lastid and posted back with the next request. Refresh sets it
     * back to 0 before reloading the first page.
     */
    long lastid = 0;//上次最后一条数据id
    /**
     * True while a request is in flight. Both loaders check it, so only one request runs at a
     * time.
     */
    boolean isLoading = false;
    /**
     * Set once no more pages should be fetched: after a short page, the row cap, a failed or
     * rejected scroll load, or an empty first page. Only pull-to-refresh clears it.
     */
    boolean isover = false;


    private SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Receives the outcome of LoginCheck. A message with what 1 starts the first load, and what 0
     * closes the screen. The same handler is reused when a -1 result forces a new login.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                inigetpara();//登录成功再拉取数据
            } else if (msg.what == 0) {
                finish();
            }
        }
    };

    /**
     * Raw response body. It is written on the OkHttp callback thread, read in the posted
     * main-thread runnable, and cleared after parsing.
     */
    private String strjson = null;
    private String result = null;
    private String mobileuuid;
    TextView mytgz;

    private boolean allowdoclick = false;

    private String mobile = null;
    private String mima = null;//手机短信密码


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_tgz);

        context = this;
        activity = this;
        bg = findViewById(R.id.bg);
        listView = findViewById(R.id.listview);
        mytgz=findViewById(R.id.mytgz);

        //登录监测
        LoginCheck.check(this,loginhandler);

        // The activity itself handles scrolling, so onScroll can start the next page load.
        listView.setOnScrollListener(this);


        //下拉加载=============================================

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // 设置下拉进度按钮的大小
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeResources(R.color.downRefreshredColor1, R.color.downRefreshredColor2, R.color.downRefreshredColor3, R.color.downRefreshredColor4, R.color.downRefreshredColor5);
        // 下拉进度背景颜色
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        // 下拉进度按钮距离窗口顶部的距离
        swipeRefreshLayout.setProgressViewOffset(true, 0, 200);
        //设置刷新的方法
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting with no delay runs the reset after onRefresh returns, on the main
                // thread. This means it touches the flags on the same thread as the network
                // callbacks' runnables.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If a load is already running, the refresh is skipped, but the spinner is
                        // still stopped below.
                        if (!isLoading) {
                            //初始化其它
                            lastid = 0;
                            // Clearing lastid and isover lets inigetpara pass its guard and fetch
                            // the first page again, which then replaces alist.
                            isover = false;
                            //去除footer
                            if (footer != null) {
                                listView.removeFooterView(footer);
                                adapter.notifyDataSetChanged();
                                footer = null;
                            }
                            //刷新数据
                            inigetpara();
                        }
                        // The spinner is stopped right away. From then on, loading progress is
                        // shown only by the footers.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 0);
            }
        });


        //===============================================
        activity.getWindow().setStatusBarColor(this.getColor(R.color.bg));
        bg.setBackgroundColor(this.getColor(R.color.bg));

        TopTitle.css(this,"推广值",false,1);

        LinearLayout bglin=findViewById(R.id.scroll);
        bglin.setBackground(CSS.getrnddrawable(this,this.getColor(R.color.white),5,5,0,0));
    }

    @Override
    //滚动状态改变时调用
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    //滚动时调用
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        //如果是自动加载,可以在这里放置异步加载数据的代码
        if (!isLoading && !isover) {
            //滑动到最后一条时开始加载数据
            if (listView.getLastVisiblePosition() + 1 == totalItemCount) {
                // Guards the empty case. With no rows, getLastVisiblePosition is -1, so -1 + 1
                // equals a totalItemCount of 0 and would otherwise start a load.
                if (totalItemCount > 0) {
                    //正在加载
                    isLoading = true;
                    // A loading footer goes on the list at once. Both network callbacks below
                    // remove it or replace it.
                    footer = LayoutInflater.from(context).inflate(R.layout.footer_loading, null);
                    listView.addFooterView(footer);
                    adapter.notifyDataSetChanged();
                    //网络连接
                    Thread thread = new Thread() {
                        public void run() {
                            try {
                                OkHttpClient client = new OkHttpClient.Builder()
                                        .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时长为5s
                                        .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时长为5s
                                        .writeTimeout(5, TimeUnit.SECONDS)//设置写入超时时长5s
                                        .build();
                                // Credentials and the action name go through MyFunction.jiami.
                                // lastid is sent as plain text and carries the value from the
                                // previous response.
                                FormBody formBody = new FormBody.Builder()//post请求参
                                        //手机号和密码加密后发送
                                        .add("mobile", MyFunction.jiami(mobile))
                                        .add("mima", MyFunction.jiami(mima))
                                        .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                        .add("dofun", MyFunction.jiami("getpara"))
                                        .add("lastid", "" + lastid)
                                        .build();

                                Request request2 = new Request.Builder()
                                        .url(ChangLiang.servweb + "servletmytgz")   //设置请求地址
                                        .post(formBody)
                                        .build();

                                Call call = client.newCall(request2);//调用请求
                                // enqueue runs the call on OkHttp's own threads. Both callbacks
                                // move their UI work to the main thread with runOnUiThread,
                                // because ListView and the adapter may only be touched there.
                                call.enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        System.out.println(strjson);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A network failure ends paging and shows the failed
                                                // footer in place of the loading one.
                                                isLoading = false;
                                                isover = true;
                                                if (footer != null) {
                                                    listView.removeFooterView(footer);
                                                    footer = null;//初始化
                                                }
                                                footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                                listView.addFooterView(footer);
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response)
                                            throws IOException {
                                        // The body is read here on the callback thread, before
                                        // switching threads, and kept in strjson for the runnable.
                                        strjson = response.body().string();

                                        System.out.println(strjson);

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // 要做运行在主线程的操作
                                                isLoading = false;
                                                if (footer != null) {
                                                    listView.removeFooterView(footer);
                                                    footer = null;//初始化
                                                }
                                                //判断接口是否崩了
                                                if(!MyFunction.isJson(strjson)){
                                                    // A body that is not JSON ends paging with a toast
                                                    // and the failed footer.
                                                    isover = true;
                                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                                    footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                                    listView.addFooterView(footer);
                                                    adapter.notifyDataSetChanged();
                                                    return;
                                                }
                                                //用gson 解析 json
                                                jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                                strjson = null;

                                                // result is compared as text. "1" means success,
                                                // "-1" means the account was signed in on another
                                                // phone, and anything else is shown to the user as
                                                // the message.
                                                result = MyFunction.jsontostring(jsonmap.get("result"));

                                                if (result.equals("1")) {

                                                    // The lastid from this response is kept for the next
                                                    // scroll request.
                                                    lastid = MyFunction.jsontolong(jsonmap.get("lastid"));

                                                    // Gson has already turned the alist array into an
                                                    // ArrayList of LinkedTreeMap, so the cast matches
                                                    // the adapter's element type.
                                                    newlist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");//list里的对象类型是LinkedTreeMap

                                                    // A missing alist key means no more rows. The
                                                    // finished footer appears only when more than one
                                                    // page is on screen, so a short list ends without
                                                    // it.
                                                    if (newlist == null) {
                                                        isover = true;
                                                        if (alist.size() > pageSize) {
                                                            footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover, null);
                                                            listView.addFooterView(footer);//设置列表底部视图
                                                        }

                                                    } else {
                                                        //添加到alist
                                                        alist.addAll(newlist);
                                                        //到头标志判断
                                                        if (newlist.size() < pageSize) {
                                                            // A page with fewer than pageSize rows, for example
                                                            // 7 of 10, is treated as the end.
                                                            isover = true;
                                                        } else if (maxpage > 0 && (alist.size() / pageSize) >= maxpage) {
                                                            // Integer division counts full pages. For example,
                                                            // 40 rows give 40 / 10 = 4, which reaches maxpage.
                                                            isover = true;
                                                        }
                                                        if (isover && alist.size() > pageSize) {
                                                            footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover, null);
                                                            listView.addFooterView(footer);//设置列表底部视图
                                                        }
                                                    }
                                                    //刷新适配器
                                                    adapter.notifyDataSetChanged();

                                                } else if (result.equals("-1")) {
                                                    //被挤登录
                                                    MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                                    // A fresh login through the same handler calls
                                                    // inigetpara again on success. At that point
                                                    // isLoading is already false and isover is
                                                    // untouched, so inigetpara's guard lets it run.
                                                    LoginCheck.login(activity,loginhandler);
                                                } else {
                                                    // Any other result is shown to the user and stops
                                                    // further scroll loads.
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
                    };
                    thread.start();

                }
            }
        }
    }

    //初始化获取参数
    private void inigetpara() {
        // Runs only when idle and not finished, so a refresh must clear isover first. The
        // memberdata values are read fresh on each call so that a new login is picked up. Each
        // value is null if it was never saved.
        if (!isLoading && !isover) {
            //获取手机号和短信登陆token
            shared = getSharedPreferences("memberdata", MODE_PRIVATE);
            mobile = shared.getString("mobile", null);
            mima = shared.getString("mima", null);//手机短信登陆密码
            mobileuuid = shared.getString("mobileuuid", null);

            //登录验证完成后
            isLoading = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        OkHttpClient client = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时长为5s
                                .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时长为5s
                                .writeTimeout(5, TimeUnit.SECONDS)//设置写入超时时长5s
                                .build();
                        FormBody formBody = new FormBody.Builder()//post请求参
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima", MyFunction.jiami(mima))
                                .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                .add("dofun", MyFunction.jiami("getpara"))
                                .add("lastid", "" + lastid)
                                .build();

                        Request request2 = new Request.Builder()
                                .url(ChangLiang.servweb + "servletmytgz")   //设置请求地址
                                .post(formBody)
                                .build();

                        Call call = client.newCall(request2);//调用请求
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On failure the list still gets an adapter, over the
                                        // existing or an empty list, with the failed footer below
                                        // it, and paging stops.
                                        isLoading = false;
                                        isover = true;
                                        footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                        listView.addFooterView(footer);
                                        //或者因为要空对象判断不能为null
                                        if (alist == null) {
                                            alist = new ArrayList<LinkedTreeMap<String, Object>>();
                                        }
                                        adapter = new MyTgzBaseAdapter(context, activity, alist);//实例化适配器
                                        listView.setAdapter(adapter);//赋值给list
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response)
                                    throws IOException {
                                strjson = response.body().string();


                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 要做运行在主线程的操作
                                        isLoading = false;
                                        //判断接口是否崩了
                                        if(!MyFunction.isJson(strjson)){
                                            // A non-JSON first response only shows a toast and
                                            // leaves the list as it was.
                                            MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                            return;
                                        }
                                        //用gson 解析 json
                                        jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                        strjson = null;

                                        result = MyFunction.jsontostring(jsonmap.get("result"));

                                        if (result.equals("1")) {

                                            //推广值信息
                                            mytgz.setText("推广值总计："+MyFunction.jsontoint(jsonmap.get("mytgz")));

                                            // The returned lastid is stored for the first scroll
                                            // load.
                                            lastid = MyFunction.jsontolong(jsonmap.get("lastid"));

                                            // The first page replaces alist entirely, so a refresh
                                            // drops earlier pages rather than appending to them.
                                            alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");//list里的对象类型是LinkedTreeMap

                                            //或者因为要空对象判断不能为null
                                            if (alist == null) {
                                                alist = new ArrayList<LinkedTreeMap<String, Object>>();
                                            }
                                            // A non-empty page gets a new adapter. A page shorter
                                            // than pageSize, for example 3 rows, already ends
                                            // paging.
                                            if (alist.size() > 0) {

                                                //可能少于10条，所以不额外判断是否返回为空
                                                if (alist.size() < pageSize) {
                                                    isover = true;
                                                }

                                                adapter = new MyTgzBaseAdapter(context, activity, (ArrayList<LinkedTreeMap<String, Object>>) alist);//实例化适配器
                                                listView.setAdapter(adapter);//赋值给list
                                            } else {
                                                // An empty or missing list ends paging and shows the
                                                // empty footer with an empty adapter.
                                                isover = true;
                                                //无数据
                                                footer = LayoutInflater.from(context).inflate(R.layout.footer_loadempty, null);
                                                listView.addFooterView(footer);
                                                adapter = new MyTgzBaseAdapter(context, activity, (ArrayList<LinkedTreeMap<String, Object>>) alist);//实例化适配器
                                                listView.setAdapter(adapter);//赋值给list
                                            }

                                        } else if (result.equals("-1")) {
                                            //被挤登录
                                            MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            // Same re-login path as for scroll loads. On success,
                                            // loginhandler calls inigetpara again.
                                            LoginCheck.login(activity,loginhandler);
                                        } else {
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


}
