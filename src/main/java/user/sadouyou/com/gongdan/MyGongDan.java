/*
 * Shows the user's feedback records as a paged list that loads its first page after a login check,
 * appends further pages as the user scrolls to the bottom, and reloads from the start on
 * pull-to-refresh. Every request posts the stored credentials and the lastid cursor to the
 * servletmygongdan endpoint through OkHttp, off the UI thread, and each reply is handled back on
 * the UI thread. The isLoading and isover flags, the lastid cursor and the single footer view are
 * shared by the first-page load, the scroll loader and the refresh handler. Each of these checks
 * both flags before it starts a request. MyGongDanBaseAdapter draws the rows from alist.
 */
package user.sadouyou.com.gongdan;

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
 * Registers itself as the list's scroll listener so that onScroll can start loading the next page.
 */
public class MyGongDan extends AppCompatActivity implements AbsListView.OnScrollListener{

    /**
     * All records shown so far. The adapter holds this same list object, so pages appended with
     * addAll appear after notifyDataSetChanged. A first-page load replaces the list, so it must
     * build a new adapter.
     */
    ArrayList<LinkedTreeMap<String, Object>> alist = new ArrayList<LinkedTreeMap<String, Object>>();
    /**
     * Records of the latest extra page, taken from the server reply before they are appended to
     * alist.
     */
    ArrayList<LinkedTreeMap<String, Object>> newlist = new ArrayList<LinkedTreeMap<String, Object>>();
    ListView listView;
    MyGongDanBaseAdapter adapter;
    /**
     * The expected number of records per page. A page shorter than this marks the end of the data.
     */
    int pageSize = 10;
    /**
     * Caps scroll loading: once alist holds maxpage full pages (40 records with these values), no
     * further page is requested. A value of zero or less removes the cap.
     */
    int maxpage = 4;
    /**
     * Paging cursor sent as lastid. A value of 0 requests the first page, and each successful
     * reply replaces it with the reply's lastid.
     */
    long lastid = 0;
    /**
     * True while a request is running. Every loader checks it, so a scroll, a refresh or a login
     * callback does not start a second request meanwhile.
     */
    boolean isLoading = false;
    /**
     * Set once no more pages should be requested: after a short or empty page, the page cap, most
     * failures, or an error result during scrolling. Only pull-to-refresh clears it.
     */
    boolean isover = false;
    /**
     * The one footer attached to the list (loading, failed, over or empty). The code removes it
     * and nulls this field before it adds another.
     */
    View footer;

    private Context context; //上下文对象
    private Activity activity;
    private LinearLayout bg;

    //从本地存储获取登录信息
    private SharedPreferences shared;
    //网络连接辅助
    private String strjson=null;
    private String result = null;
    /**
     * Receives the outcome of LoginCheck: what 1 loads the first page and what 0 closes the
     * screen. It is bound to the main looper, so inigetpara runs on the UI thread.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {//检测登录是否成功的返回值
        public void handleMessage(Message msg) {//与线程中的message对应
            if(msg.what == 1){
                inigetpara();
            }else if(msg.what == 0){
                finish();
            }
        }
    };

    /**
     * The reply parsed by Gson into a plain map. Its result, lastid and alist entries decide what
     * happens next.
     */
    private HashMap<String,Object> jsonmap;//用于分析服务器返回的json字符串
    private boolean allowdoclick = false;
    /**
     * inigetpara reads these credentials from preferences, and the scroll loader reuses them, so
     * the first-page load has to happen before any scroll request.
     */
    private String mobile=null;
    private String mima=null;
    private String mobileuuid = null;
    //下拉刷新
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gong_dan);

        context = MyGongDan.this;
        activity = MyGongDan.this;
        bg = (LinearLayout) findViewById(R.id.bg);
        listView = ((ListView) findViewById(R.id.listview));

        // The list is filled only after the login check reports back through loginhandler.
        LoginCheck.check(MyGongDan.this, loginhandler);//检测是否登录

        listView.setOnScrollListener(MyGongDan.this);

        swipeRefreshLayout = ((SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout));
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeResources(R.color.downRefreshredColor1,R.color.downRefreshredColor2,R.color.downRefreshredColor3,R.color.downRefreshredColor4,R.color.downRefreshredColor5);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        // The spinner starts at the top and can travel 200 px down.
        swipeRefreshLayout.setProgressViewOffset(true, 0, 200);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The zero delay posts the reload as a separate message on the UI thread's queue.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // 重新加载反馈记录
                         if(isLoading == false){
                             // 清空存储数据
                             lastid = 0;
                             // With lastid back at 0, clearing isover lets inigetpara request the
                             // first page again. That reply replaces alist instead of appending to
                             // it.
                             isover = false;
                             // Any old footer (over, failed or empty) is dropped so that the fresh
                             // list starts without one.
                             if(footer != null){
                                 listView.removeFooterView(footer);
                                 adapter.notifyDataSetChanged();
                                 footer = null;
                             }

                            inigetpara();
                        }
                        // The spinner is stopped whether or not a reload started. If a request is
                        // already running, the pull does nothing else.
                        swipeRefreshLayout.setRefreshing(false);// 下拉刷新结束
                    }
                }, 0);
            }
        });

        //整体趋于统一的颜色
        activity.getWindow().setStatusBarColor(getColor(R.color.bgjia));
        bg.setBackgroundColor(getColor(R.color.bgjia));
        //CSS-小标题
        TopTitle.css(this,"反馈记录",false,1);
        ((LinearLayout)findViewById(R.id.scroll)).setBackground(CSS.getrnddrawable(this,getColor(R.color.white),15,15,0,0));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
    /**
     * Starts the next page when the last visible position is the last item. For example, with 10
     * rows the last visible position 9 gives 9 + 1 == 10. totalItemCount includes any footer, and
     * the totalItemCount > 0 test keeps an empty list from triggering a load.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(isLoading == false && isover == false) {
            if (listView.getLastVisiblePosition() + 1 == totalItemCount && totalItemCount > 0) {
                //加载更多
                isLoading = true;
                // The loading footer shows while the page is fetched. Each reply branch removes it
                // first.
                footer = LayoutInflater.from(context).inflate(R.layout.footer_loading, null);
                listView.addFooterView(footer);//增加底部“加载”布局
                adapter.notifyDataSetChanged();//通知适配器更新数据
                // 开始获取更多数据
                new Thread() {
                    public void run() {
                        try {
                            // Connect, read and write each time out after 5 seconds, so a stalled
                            // server ends in onFailure.
                            OkHttpClient client = new OkHttpClient.Builder()
                                    .connectTimeout(5, TimeUnit.SECONDS)
                                    .readTimeout(5, TimeUnit.SECONDS)
                                    .writeTimeout(5, TimeUnit.SECONDS)
                                    .build();
                            // Credentials and the action name go through MyFunction.jiami, while
                            // lastid is sent unchanged as the paging cursor.
                            RequestBody formBody = new FormBody.Builder()
                                    .add("mobile", MyFunction.jiami(mobile))
                                    .add("mima", MyFunction.jiami(mima))
                                    .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                    .add("dofun", MyFunction.jiami("getpara"))
                                    .add("lastid", lastid + "")
                                    .build();
                            Request request = new Request.Builder().url(ChangLiang.servweb + "servletmygongdan").post(formBody)
                                    .build();
                            // enqueue runs the call on OkHttp's own threads. Both callbacks hand
                            // their view changes to runOnUiThread, because views may only be
                            // touched on the UI thread.
                            client.newCall(request).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {//请求没有返回
                                    System.out.println(strjson);
                                    MyGongDan.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A network failure stops paging until the user pulls
                                            // to refresh, and the failed footer replaces the
                                            // loading one.
                                            isLoading = false;
                                            isover = true;
                                            if(footer != null){
                                                listView.removeFooterView(footer);
                                                footer = null;
                                            }
                                            footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                            listView.addFooterView(footer);//增加底部“加载失败”布局
                                            adapter.notifyDataSetChanged();//通知适配器更新数据
                                        }
                                    });
                                }
                                @Override
                                public void onResponse(Call call, Response response) throws IOException {//请求有响应返回
                                    // The body is read on the callback thread and kept in strjson
                                    // for the UI runnable, which parses it.
                                    strjson = response.body().string();
                                    System.out.println(strjson);
                                    MyGongDan.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            isLoading = false;

                                            if(footer != null){
                                                listView.removeFooterView(footer);
                                                footer = null;
                                            }

                                            // A reply that is not JSON is handled like a failure:
                                            // paging stops and the failed footer is shown.
                                            if (MyFunction.isJson(strjson) == false) {
                                                isover = true;
                                                MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                                footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                                listView.addFooterView(footer);//增加底部“加载失败”布局
                                                adapter.notifyDataSetChanged();//通知适配器更新数据
                                                return;
                                            }
                                            // Gson builds nested objects as LinkedTreeMap and
                                            // arrays as ArrayList, which is why alist can be cast
                                            // below. Numbers arrive as Double, so lastid is read
                                            // through MyFunction.jsontolong.
                                            jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                            strjson= null;
                                            result = MyFunction.jsontostring(jsonmap.get("result"));

                                            // A result of 1 is a normal page, -1 asks the user to
                                            // log in again, and any other value is shown as a
                                            // message and stops paging.
                                            if(result.equals("1")) {//返回正常
                                                lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                                newlist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");

                                                // A missing alist means no more records. The over
                                                // footer is added only when more than one page is
                                                // shown: 10 records followed by an empty page give
                                                // no footer, because 10 > 10 is false.
                                                if(newlist == null){//返回空列表
                                                    isover = true;
                                                    if(alist.size() > pageSize){
                                                        footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover, null);
                                                        listView.addFooterView(footer);//增加底部“加载结束”布局
                                                    }
                                                }else{
                                                    alist.addAll(newlist);
                                                    // Paging stops on a short page, for example 7 of 10,
                                                    // or at the cap: with 40 records, 40 / 10 = 4 >=
                                                    // maxpage 4. Integer division counts only full
                                                    // pages.
                                                    if(newlist.size() < pageSize){
                                                        isover = true;
                                                    }else if(maxpage > 0 && (alist.size()/pageSize) >= maxpage){
                                                        isover = true;
                                                    }
                                                    // The over footer appears only once paging has
                                                    // stopped and more than pageSize records are shown.
                                                    if(isover && alist.size() > pageSize){
                                                        footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover, null);
                                                        listView.addFooterView(footer);//增加底部“加载结束”布局
                                                    }
                                                }

                                                // The adapter reads alist directly, so this call is
                                                // enough to show the appended records.
                                                adapter.notifyDataSetChanged();//通知适配器更新数据
                                            }else if(result.equals("-1")){
                                                MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                                // If this login sends what 1 to loginhandler,
                                                // inigetpara runs again. isover stays false here,
                                                // which inigetpara needs in order to start.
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
                            // Errors raised while the request is being built are only logged.
                            System.out.println(e);
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        }
    }

    /**
     * Loads a page from the current lastid and replaces the whole list and adapter with the reply.
     * It does nothing while a request is running or after paging has ended. loginhandler and
     * pull-to-refresh call it, both on the UI thread.
     */
    private void inigetpara(){
        //加载第一页数据
        if(isLoading == false && isover == false) {
            isLoading = true;
            // Credentials are reread from the memberdata preferences on each call and kept in
            // fields for the scroll loader.
            shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
            mobile = shared.getString("mobile", null);
            mima = shared.getString("mima", null);
            mobileuuid = shared.getString("mobileuuid", null);
            // 开始获取数据
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        OkHttpClient client = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS)
                                .build();
                        RequestBody formBody = new FormBody.Builder()
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima", MyFunction.jiami(mima))
                                .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                .add("dofun", MyFunction.jiami("getpara"))
                                .add("lastid", lastid + "")
                                .build();
                        Request request = new Request.Builder().url(ChangLiang.servweb + "servletmygongdan").post(formBody)
                                .build();
                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {//请求没有返回
                                System.out.println(strjson);
                                MyGongDan.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A failed first load stops paging and shows the failed
                                        // footer. It still attaches an adapter over the current
                                        // alist, which may be empty, so the footer and any earlier
                                        // records are displayed.
                                        isLoading = false;
                                        isover = true;
                                        footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                        listView.addFooterView(footer);//增加底部“加载失败”布局
                                        if(alist == null){
                                            alist = new ArrayList<LinkedTreeMap<String, Object>>();
                                        }
                                        adapter = new MyGongDanBaseAdapter(context,activity,alist);
                                        listView.setAdapter(adapter);//adapter提供数据并控制listview样式
                                    }
                                });
                            }
                            @Override
                            public void onResponse(Call call, Response response) throws IOException {//请求有响应返回
                                strjson = response.body().string();
                                System.out.println(strjson);
                                MyGongDan.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isLoading = false;

                                        // A first reply that is not JSON only shows a toast.
                                        // isover stays false, so a later refresh can retry.
                                        if (MyFunction.isJson(strjson) == false) {
                                            MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                            return;
                                        }

                                        jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                        strjson= null;
                                        result = MyFunction.jsontostring(jsonmap.get("result"));

                                        if(result.equals("1")) {//返回正常
                                            lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                            // The reply's list replaces alist, so a new adapter is
                                            // built below. The old adapter would still point at
                                            // the previous list.
                                            alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");

                                            if(alist == null){
                                                alist = new ArrayList<LinkedTreeMap<String, Object>>();
                                            }

                                            // A first page shorter than pageSize, for example 4
                                            // records, is also the last page.
                                            if(alist.size() > 0){
                                                if(alist.size() < pageSize){
                                                    isover = true;
                                                }
                                                adapter = new MyGongDanBaseAdapter(context,activity,alist);
                                                listView.setAdapter(adapter);//adapter提供数据并控制listview样式
                                            }else{
                                                // No records at all: paging stops and the empty
                                                // footer is shown in place of rows.
                                                isover = true;
                                                footer = LayoutInflater.from(context).inflate(R.layout.footer_loadempty, null);
                                                listView.addFooterView(footer);//增加底部“加载空”布局

                                                adapter = new MyGongDanBaseAdapter(context,activity,alist);
                                                listView.setAdapter(adapter);//adapter提供数据并控制listview样式
                                            }
                                        }else if(result.equals("-1")){
                                            MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            LoginCheck.login(activity, loginhandler);//-1是强制登录
                                        } else {
                                            // Any other result is only shown as a message. Unlike
                                            // in the scroll loader, isover is not set here.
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
