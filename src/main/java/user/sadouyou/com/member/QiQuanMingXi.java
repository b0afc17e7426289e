/*
 * Shows a member's paged detail records in a list, fetched from the server endpoint
 * "servletqiquanmingxi" with the saved login credentials. A login check runs first, and its
 * handler message either starts the first-page load or closes the screen. Three actions share the
 * list data, the cursor `lastid`, the `isLoading`/`isover` flags and the single `footer` view: the
 * first load (`inigetpara`) replaces the list and builds the adapter, scrolling to the bottom
 * (`onScroll`) appends further pages to it, and pull-to-refresh resets the cursor and flags before
 * reloading. Network replies arrive on OkHttp's worker threads, and every view or state change is
 * posted back to the UI thread.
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
import user.sadouyou.com.adapter.QiQuanMingxiBaseAdapter;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

/**
 * Acts as its own scroll listener so that reaching the last row can trigger the next page request.
 */
public class QiQuanMingXi extends AppCompatActivity implements AbsListView.OnScrollListener{

    private Context context;
    private Activity activity;
    private LinearLayout bg;
    // 定义SwipeRefreshLayout
    private SwipeRefreshLayout swipeRefreshLayout;
    ListView listView;
    QiQuanMingxiBaseAdapter adapter;
    /**
     * Rows shown by the adapter; the first-page load replaces this list and each later page is
     * appended to it.
     */
    ArrayList<LinkedTreeMap<String, Object>> alist = new ArrayList<>();
    /**
     * Rows from the most recent page only, kept so its size can be checked against `pageSize`
     * after merging.
     */
    ArrayList<LinkedTreeMap<String, Object>> newlist = new ArrayList<>();
    /**
     * A page with fewer rows than this is taken as the last one; for example, a reply with 7 rows
     * sets `isover`.
     */
    int pageSize=10;
    /**
     * Example: with maxpage=3 and pageSize=10, once alist reaches 30 rows, 30/10=3 is not below 3,
     * so paging stops.
     */
    int  maxpage=0;//最大返回分页数 =0 全部, >0 只显示设定的最大返回分页数据
    /**
     * Paging cursor returned by the server with each page and sent back on the next request; 0
     * asks for the list from the start.
     */
    long lastid=0;
    /**
     * Set before a request starts and cleared on the UI thread when it ends, so scroll events or a
     * refresh never start a second request at the same time.
     */
    boolean isLoading = false;
    /**
     * Once true, scrolling loads nothing more until a pull-to-refresh clears it.
     */
    boolean isover = false;
    /**
     * Holds at most one footer at a time (loading, failed, finished or empty) so it can be removed
     * before another is added.
     */
    View footer;
    private HashMap<String, Object> jsonmap;
    /**
     * Bound to the main looper so its handling may touch views: what==1 starts the first-page
     * load, what==0 closes the screen.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1) {
                inigetpara();
            }
            else if(msg.what==0){
                finish();
            }
        }
    };

    /**
     * Raw reply text, written on the OkHttp callback thread and read in the runnable posted to the
     * UI thread.
     */
    private String strjson=null;
    private String result=null;
    private SharedPreferences shared;
    private boolean allowdoclick=false;
    private String mobile=null;
    private String mima=null;
    private String mobileuuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qi_quan_ming_xi);

        context = this;
        activity = this;
        bg = findViewById(R.id.bg);
        listView = findViewById(R.id.listview);


        // The list stays empty until this check sends what==1 to loginhandler, which starts the
        // first load.
        LoginCheck.check(this,loginhandler);

        listView.setOnScrollListener(this);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);//设置为默认尺寸
//      设置刷新进度条颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.downRefreshredColor1, R.color.downRefreshredColor2, R.color.downRefreshredColor3, R.color.downRefreshredColor4, R.color.downRefreshredColor5);
//  设置进度指示背景色  白色
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
//  设置startY和endY开始结束时滚动位置
        swipeRefreshLayout.setProgressViewOffset(true, 0, 200);
// 给刷新部件设置下拉被刷新的监听事件
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {


                // The zero delay runs the reset on a later pass of the main loop. The spinner is
                // stopped even when a load is already running and the refresh is skipped.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLoading) {
                            // Resetting the cursor and end flag lets the guard in inigetpara pass,
                            // so it requests the first page again and replaces alist.
                            lastid=0;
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
                }, 0L);

            }
        });


        activity.getWindow().setStatusBarColor(getColor(R.color.bgjia));

        bg.setBackgroundColor(getColor(R.color.bgjia));

        TopTitle.css(this,"流量豆明细",false,1);

        //页面背景圆角
        LinearLayout scroll = findViewById(R.id.scroll);
        scroll.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5,5,0,0));

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //判断是否滑到底部
        if (isLoading || isover)
        {
            return;
        }
        // Detects the bottom: with 10 rows, positions 0 to 9 are visible at most, so a last
        // visible position of 9 gives 9+1 == 10. The totalItemCount > 0 check keeps an empty list
        // from triggering a load.
        if (listView.getLastVisiblePosition() + 1 == totalItemCount&& totalItemCount > 0)
        {
            // Set synchronously before the thread starts, because onScroll fires many times while
            // the user is still at the bottom.
            isLoading = true;//默认false
            footer = LayoutInflater.from(context).inflate(R.layout.footer_loading,null);
            listView.addFooterView(footer);
            adapter.notifyDataSetChanged(); // 添加脚布局

            new Thread() {// 在子线程中加载下一页数据
                @Override
                public void run() {
                    try {
                        OkHttpClient client = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间

                                .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间

                                .writeTimeout(5, TimeUnit.SECONDS)//设置写的超时时间

                                .build();

                        // Same request as the first-page load, except that `lastid` now holds the
                        // cursor from the previous reply. Only the cursor is sent as plain text;
                        // the other fields go through MyFunction.jiami.
                        final FormBody requestBody = new FormBody.Builder()
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima", MyFunction.jiami(mima))
                                .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                .add("dofun", MyFunction.jiami("getpara"))
                                .add("lastid", ""+lastid)
                                .build();

                        Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletqiquanmingxi")
                                .post(requestBody)
                                .build();

                        Call call = client.newCall(request);
                        // enqueue runs the call on OkHttp's own thread, so both callbacks hand
                        // their work to runOnUiThread before touching the list.
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call,IOException e) {
                                System.out.println(strjson);
                                //服务器请求失败
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // A failed page request ends paging: the loading footer is
                                        // swapped for the failed one, and only a pull-to-refresh
                                        // can load again.
                                        isLoading = false;
                                        isover = true;
                                        if (footer != null) {
                                            listView.removeFooterView(footer);
                                            footer = null;
                                        }
                                        footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                        listView.addFooterView(footer);
                                        adapter.notifyDataSetChanged();

                                    }});}
                            @Override
                            public void onResponse(Call call,Response response) throws IOException {

                                // The body is read on the callback thread and passed to the UI
                                // runnable through the shared strjson field.
                                strjson = response.body().string();

                                System.out.println(strjson);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The loading footer is removed first in every outcome, so
                                        // each branch below adds at most one new footer.
                                        isLoading = false;
                                        if (footer != null) {
                                            listView.removeFooterView(footer);
                                            footer = null;
                                        }
                                        if(!MyFunction.isJson(strjson)){
                                            //服务器连接失败
                                            isover = true;
                                            MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                            footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                            listView.addFooterView(footer);
                                            adapter.notifyDataSetChanged();
                                            return;}
                                        // Gson turns untyped JSON into maps and lists, so `alist`
                                        // comes back as a list of LinkedTreeMap rows.
                                        jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                        strjson = null;
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        // "1" means data, "-1" means the session is no longer
                                        // valid here, and any other value is shown to the user as
                                        // the message text.
                                        if (result.equals("1")) {
                                            lastid =  MyFunction.jsontolong(jsonmap.get("lastid"));
                                            newlist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                            // A missing list means no further rows. The "no more"
                                            // footer appears only when more than one page is
                                            // shown; for example, 12 rows get it and 10 do not.
                                            if(newlist==null){//没有更多

                                                isover = true;
                                                if (alist.size() > pageSize) {
                                                    footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover, null);
                                                    listView.addFooterView(footer);
                                                }

                                            }else{
                                                alist.addAll(newlist);
                                                // A short page ends paging; otherwise the optional
                                                // maxpage limit is checked against the number of
                                                // full pages loaded.
                                                if (newlist.size()<pageSize) {//最后一页
                                                    isover = true;
                                                }else if(maxpage>0 && (alist.size()/pageSize)>=maxpage){//最后一页
                                                    isover = true;
                                                }
                                                 if (isover) {//加最后一页注提
                                                     if (alist.size() > pageSize) {
                                                         footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover, null);
                                                         listView.addFooterView(footer);
                                                     }
                                                 }


                                            }
                                            // The adapter already holds this same alist, so a
                                            // change notification is enough to show the appended
                                            // rows.
                                            adapter.notifyDataSetChanged();
                                        } else if (result.equals("-1")) {
                                            MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            //登陆失效，重新登陆
                                            LoginCheck.login(activity, loginhandler);
                                        } else {
                                            // Any other result stops further paging and shows the
                                            // returned text.
                                            isover = true;
                                            MyFunction.toast(context, result);
                                        }

                                    }});
                            }});
                    }catch (Exception e){
                        System.out.println(e);
                        e.printStackTrace();
                    }}}.start();}}

    /**
     * Loads the first page and builds a new adapter. It is called after a successful login check
     * and from pull-to-refresh, and the guard makes it do nothing while a request is running or
     * after paging has ended.
     */
    private void inigetpara(){
        if(isLoading||isover) return;

        // Credentials are read here on the UI thread into fields that the request thread then
        // reads. Values that were never saved come back as null.
        shared = getSharedPreferences("memberdata", MODE_PRIVATE);//同步获取
        mobile = shared.getString("mobile",null);
        mima =   shared.getString("mima",null);
        mobileuuid = shared.getString("mobileuuid",null);
        
        // Set before the thread starts so that scroll events arriving before the reply cannot
        // start a page request.
        isLoading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{

                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间

                            .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间

                            .writeTimeout(5, TimeUnit.SECONDS)//设置写的超时时间

                            .build();

                    // Uses the same request shape as the page request; `lastid` is 0 here after a
                    // refresh, or on the first load.
                    final FormBody requestBody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("getpara"))
                            .add("lastid", ""+lastid)
                            .build();

                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletqiquanmingxi")
                            .post(requestBody)
                            .build();

                    Call call = client.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call,IOException e) {
                            System.out.println(strjson);
                            //服务器请求失败
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    isLoading = false;
                                    isover = true;

                                    // After a failed first load, the failed footer is added and an
                                    // adapter is still attached over alist, so the list shows that
                                    // footer instead of staying blank.
                                    footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                    listView.addFooterView(footer);

                                    if (alist == null) {
                                        alist = new ArrayList<LinkedTreeMap<String, Object>>();
                                    }
                                    adapter = new QiQuanMingxiBaseAdapter(context, activity, alist);
                                    listView.setAdapter(adapter);

                                }});}
                        @Override
                        public void onResponse(Call call,Response response) throws IOException {

                            strjson = response.body().string();

                            System.out.println(strjson);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isLoading = false;
                                    // A reply that is not JSON only shows a message: isover stays
                                    // false and no adapter is attached.
                                    if(!MyFunction.isJson(strjson)){
                                        //服务器连接失败
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                        return;}
                                    jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                    strjson = null;
                                    result = MyFunction.jsontostring(jsonmap.get("result"));
                                    if (result.equals("1")) {
                                        lastid =  MyFunction.jsontolong(jsonmap.get("lastid"));
                                        // The server's list replaces alist outright, which is why
                                        // a refresh does not need to clear the old rows first.
                                        alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                        if(alist==null){//没有数据

                                            alist = new ArrayList<LinkedTreeMap<String, Object>>();

                                        }
                                        // A first page shorter than pageSize is also the last
                                        // page, so scrolling will not request more.
                                        if(alist.size()>0) {
                                            if (alist.size() < pageSize) {//最后一页
                                                isover = true;
                                            }

                                            adapter = new QiQuanMingxiBaseAdapter(context, activity, alist);
                                            listView.setAdapter(adapter);
                                        }else {
                                            isover = true;
                                            footer = LayoutInflater.from(context).inflate(R.layout.footer_loadempty, null);
                                            listView.addFooterView(footer);

                                            adapter = new QiQuanMingxiBaseAdapter(context, activity, alist);
                                            listView.setAdapter(adapter);
                                        }
                                    } else if (result.equals("-1")) {
                                        MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        //登陆失效，重新登陆
                                        LoginCheck.login(activity, loginhandler);
                                    } else {
                                        // Unlike the page-request path, this branch leaves isover
                                        // unchanged, so a later refresh can still call this
                                        // method.
                                        MyFunction.toast(context, result);
                                    }

                                }});
                        }});
                }catch (Exception e){
                    System.out.println(e);
                    e.printStackTrace();
                }}}).start();

    }
    
}
