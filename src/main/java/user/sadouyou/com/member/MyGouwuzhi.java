/*
 * Shows a paged list fetched from a server by form POST, with four tab-like text views that each
 * reopen the screen with a different `showsign` code. `onCreate` wires the views and calls
 * `LoginCheck.check` with `loginhandler`. On message 1 the handler reads `showsign` from the
 * extras, styles the tabs in `css` and requests the first page in `inigetpara`. After that,
 * `onScroll` appends further pages when the last row comes into view, and pull-to-refresh resets
 * the cursor and calls `inigetpara` again. The `isLoading` and `isover` flags gate both request
 * paths. `lastid` is the server's cursor, and `footer` holds the single status row. OkHttp
 * callbacks run off the main thread and post every view change through `runOnUiThread`.
 */
package user.sadouyou.com.member;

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
 * Implements `OnScrollListener` so the activity itself gets the list's scroll events, which drive
 * paging.
 */
public class MyGouwuzhi extends AppCompatActivity implements AbsListView.OnScrollListener {
    private Context context;
    private Activity activity;
    private LinearLayout bg;private SwipeRefreshLayout swipeRefreshLayout;TextView txtradio1,txtradio2,txtradio3,txtradio4;ListView listView;MyGouwuzhiBaseAdapter adapter;
    /**
     * `alist` is the list the adapter shows, and `newlist` holds only the latest page.
     * `inigetpara` replaces `alist` with the server's list, while `onScroll` appends to that same
     * list object.
     */
    ArrayList<LinkedTreeMap<String,Object>> alist = new ArrayList<>();ArrayList<LinkedTreeMap<String,Object>> newlist = new ArrayList<>();
    /**
     * A reply with fewer than `pageSize` rows ends paging. `maxpage` 0 turns the page-cap check
     * off.
     */
    int pageSize = 10;int maxpage = 0;
    /**
     * A value of 0 means start from the first page. Each successful reply overwrites it with the
     * server's "lastid", which the next request sends back.
     */
    long lastid = 0;
    /**
     * At most one status footer (loading, fail, over or empty) is meant to be attached. The scroll
     * and refresh paths remove the old footer before adding a new one.
     */
    View footer;
    /**
     * Set before a request starts and cleared in its UI callback, so a second request cannot
     * overlap the first.
     */
    boolean isLoading = false;
    /**
     * Once true, stops further page loads until pull-to-refresh clears it.
     */
    boolean isover = false;
    /**
     * Tab code from 1 to 4, default 1. It picks which tab `css` highlights and is sent with every
     * request.
     */
    int showsign = 1;
    private SharedPreferences shared;
    private String mobileuuid;
    /**
     * Runs on the main looper because it touches views. It is handed back to `LoginCheck.login` on
     * a "-1" reply, so a later `what` of 1 reruns the styling and the first-page request. Other
     * `what` values are ignored.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message message) {
            if(message.what==1){
                // The extras are read here so that a restart through a tab's Intent carries its
                // code into the request.
                Bundle extras = MyGouwuzhi.this.getIntent().getExtras();
                if(extras!=null){showsign = extras.getInt("showsign",1);}
                css();inigetpara();//获取列表
            }else if(message.what==0){finish();}
        }
    };
    /**
     * Shared by both request paths. `strjson` is written on the OkHttp thread and read in the
     * posted runnable.
     */
    private HashMap<String,Object> jsonmap;private String strjson = null;private String result = null;
    private boolean allowdoclick = false;
    /**
     * Filled from shared preferences in `inigetpara`. `onScroll` reuses them, so it depends on
     * `inigetpara` having run first.
     */
    private String mobile = null;private String mima = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_gouwuzhi);
        context = this;
        activity = this;
        bg = findViewById(R.id.bg);
        listView = findViewById(R.id.listview);
        txtradio1 = findViewById(R.id.radio1);
        txtradio2 = findViewById(R.id.radio2);
        txtradio3 = findViewById(R.id.radio3);
        txtradio4 = findViewById(R.id.radio4);
        //如果登陆正常就执行初始化
        LoginCheck.check(MyGouwuzhi.this,loginhandler);
        // Each tab starts a fresh copy of this activity with its code and finishes this one, so
        // list state resets instead of reloading in place. For example, tapping `txtradio3` sends
        // 3, and `css` then underlines `txtradio3`.
        txtradio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();//实例化Bundle
                bundle.putInt("showsign",1);//存入整数int
                startActivity(new Intent(context, MyGouwuzhi.class).putExtras(bundle));
                finish();
            }
        });
        txtradio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();//实例化Bundle
                bundle.putInt("showsign",2);//存入整数int
                startActivity(new Intent(context, MyGouwuzhi.class).putExtras(bundle));
                finish();
            }
        });
        txtradio3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();//实例化Bundle
                bundle.putInt("showsign",3);//存入整数int
                startActivity(new Intent(context, MyGouwuzhi.class).putExtras(bundle));
                finish();
            }
        });
        txtradio4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();//实例化Bundle
                bundle.putInt("showsign",4);//存入整数int
                startActivity(new Intent(context, MyGouwuzhi.class).putExtras(bundle));
                finish();
            }
        });
        listView.setOnScrollListener(this);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        //设置刷新时动画的大小和颜色
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeResources(R.color.downRefreshredColor1,
                R.color.downRefreshredColor2,
                R.color.downRefreshredColor3,
                R.color.downRefreshredColor4,
                R.color.downRefreshredColor5);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        // The spinner scales in as it moves from offset 0 to 200 pixels from the top.
        swipeRefreshLayout.setProgressViewOffset(true,0,200);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //重新获取数据并结束刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!isLoading){//没加载，就可以刷新
                            lastid = 0;//保证从头开始
                            isover =false;//保证可以使用上拉加载
                            // Drops the old fail, over or empty footer so it does not stay under
                            // the reloaded list. The adapter is notified before the reference is
                            // cleared.
                            if(footer!=null){
                                listView.removeFooterView(footer);
                                adapter.notifyDataSetChanged();
                                footer=null;
                            }
                            // Starts again from `lastid` 0 and builds a new adapter over the fresh
                            // first page.
                            inigetpara();//获取列表
                        }
                        //设置Loading结束
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 0);
            }
        });
        // Status bar and page background share `R.color.bg`. The title is set through `TopTitle`.
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));bg.setBackgroundColor(getColor(R.color.bg));TopTitle.css(this,"消费奖励",false,1);
        LinearLayout scroll = findViewById(R.id.scroll);scroll.setBackground(CSS.getrnddrawable(this,getColor(R.color.bgjia),5,5,0,0));
    }
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The two guards keep a scroll event from starting a request while one is running or after
        // paging ended.
        if(isLoading){return;}
        if(isover){return;}
        // Fires when the last row is visible. For example, with 10 rows and last visible position
        // 9, 9 + 1 == 10 and the next page loads. The `totalItemCount > 0` check skips an empty
        // list.
        if (listView.getLastVisiblePosition() + 1 == totalItemCount && totalItemCount > 0) {
            // Here to do next refresh.
            isLoading = true;
            // The loading footer shows while the request runs and is removed in both callbacks.
            footer = LayoutInflater.from(context).inflate(R.layout.footer_loading,null);
            listView.addFooterView(footer);adapter.notifyDataSetChanged();
            new Thread() {
                @Override
                public void run() {
                    try {
                        // A new client is built per request, with 5-second connect, read and write
                        // timeouts.
                        OkHttpClient okhttp = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS)
                                .build();// 建立okhttp对象
                        // Same fields as `inigetpara`. Credentials and the `dofun` value go
                        // through `MyFunction.jiami`, while `showsign` and `lastid` go as plain
                        // decimal text.
                        FormBody body = new FormBody.Builder()
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima", MyFunction.jiami(mima))
                                .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                .add("dofun", MyFunction.jiami("getpara"))
                                .add("showsign",""+showsign)
                                .add("lastid",""+lastid)
                                .build();// 建立请求表单，添加上传服务器的参数
                        Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletmygouwuzhi")
                                .post(body)
                                .build();// 发起请求
                        // `enqueue` returns at once, and the callbacks arrive on an OkHttp thread,
                        // hence `runOnUiThread` for every view change.
                        okhttp.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                System.out.println(strjson);
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A failed request ends paging and swaps the loading
                                        // footer for the failure footer. Only pull-to-refresh
                                        // reopens it.
                                        isLoading = false;isover = true;
                                        if(footer!=null){listView.removeFooterView(footer);footer=null;}
                                        footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail,null);
                                        listView.addFooterView(footer);adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The body is read here on the background thread, before posting,
                                // because the UI runnable only sees `strjson`.
                                strjson = response.body().string();System.out.println(strjson);
                                ((Activity)context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isLoading = false;
                                        if(footer!=null){listView.removeFooterView(footer);footer=null;}
                                        // A non-JSON reply ends paging like a failure, until a
                                        // pull to refresh.
                                        if(!MyFunction.isJson(strjson)){isover=true;MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                            footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail,null);
                                            listView.addFooterView(footer);adapter.notifyDataSetChanged();
                                            return;
                                        }
                                        // Gson parses into plain maps and lists with numbers as
                                        // `Double`, so the `MyFunction` helpers convert "result"
                                        // and "lastid".
                                        jsonmap = new Gson().fromJson(strjson,HashMap.class);strjson=null;
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        // "1" is success, "-1" sends the user back through
                                        // `LoginCheck.login`, and any other value is shown as a
                                        // toast and ends paging.
                                        if(result.equals("1")){
                                            lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                            newlist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                            // A missing "alist" ends paging. The over footer
                                            // appears only if more than one page is shown; with 8
                                            // rows no footer is added.
                                            if(newlist==null){
                                                isover = true;//一行都没有算结束
                                                if(alist.size()>pageSize){
                                                    footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover,null);
                                                    listView.addFooterView(footer);
                                                }
                                            }else {
                                                alist.addAll(newlist);
                                                //如果返回的数据少于10条就中止上拉加载           最大页不为0，每页数目乘以最大页数超标
                                                if(newlist.size()<pageSize){isover = true;}else if(maxpage>0&&(alist.size()/pageSize>=maxpage)){isover = true;}
                                                // A list no longer than one page gets no over
                                                // footer.
                                                if(isover&&alist.size()>pageSize){
                                                    footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover,null);
                                                    listView.addFooterView(footer);
                                                }
                                            }
                                            // Runs after the append so the ListView redraws with
                                            // the new rows and any footer.
                                            adapter.notifyDataSetChanged();
                                        }else if(result.equals("-1")){
                                            MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");LoginCheck.login(activity,loginhandler);
                                        }else {isover=true;MyFunction.toast(context,result);}
                                    }
                                });
                            }
                        });
                    }catch (Exception e){
                        System.out.println(e);e.printStackTrace();
                    }
                }
            }.start();
        }
    }
    /**
     * Loads the first page from `lastid` (0 at start and after refresh), then replaces `alist` and
     * creates a new adapter. Does nothing while loading or after paging ended.
     */
    private void inigetpara(){
        if(isLoading||isover){return;}//正在加载或已加载完
        // Credentials are re-read on each call, so values saved by a re-login are picked up.
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);//登陆信息是存在本地的
        mobile = shared.getString("mobile",null);mima = shared.getString("mima",null);mobileuuid = shared.getString("mobileuuid",null);
        // Set before the thread starts so a second call returns at the guard.
        isLoading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okhttp = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();// 建立okhttp对象
                    FormBody body = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("getpara"))
                            .add("showsign",""+showsign)
                            .add("lastid",""+lastid)
                            .build();// 建立请求表单，添加上传服务器的参数
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletmygouwuzhi")
                            .post(body)
                            .build();// 发起请求
                    okhttp.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(strjson);
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {isLoading = false;isover = true;
                                    // On failure the fail footer is added, and an adapter is still
                                    // set over whatever `alist` holds. This lets later scroll and
                                    // refresh code call `notifyDataSetChanged` on it.
                                    footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail,null);
                                    listView.addFooterView(footer);
                                    if(alist==null){alist = new ArrayList<>();}
                                    adapter = new MyGouwuzhiBaseAdapter(context,activity,alist);
                                    listView.setAdapter(adapter);
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            strjson = response.body().string();System.out.println(strjson);
                            ((Activity)context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {isLoading = false;
                                    // A non-JSON reply only shows a toast: `isover` stays
                                    // unchanged and no adapter is set.
                                    if(!MyFunction.isJson(strjson)){MyFunction.toast(context,"服务器连接失败，请稍后再试");return;}
                                    jsonmap = new Gson().fromJson(strjson,HashMap.class);strjson=null;
                                    result = MyFunction.jsontostring(jsonmap.get("result"));
                                    if(result.equals("1")){
                                        lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                        // The whole list is replaced, and a null "alist" becomes
                                        // empty so the size checks below work.
                                        alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                        if(alist==null){alist = new ArrayList<>();}
                                        if(alist.size()>0){//有行，就先显示上拉加载，后面在控制可以加载条件
                                            // Example: 6 rows ends paging. Exactly 10 rows keeps
                                            // it open, and the next scroll request may return no
                                            // list.
                                            if(alist.size()<pageSize){isover = true;}//limit小于每页行数，就不需要再加载
                                            adapter = new MyGouwuzhiBaseAdapter(context,activity,alist);listView.setAdapter(adapter);
                                        }else {//没有数据显示已空
                                            // No rows: paging ends and the empty footer is
                                            // attached before the adapter is set.
                                            isover = true;footer = LayoutInflater.from(context).inflate(R.layout.footer_loadempty,null);listView.addFooterView(footer);
                                            adapter = new MyGouwuzhiBaseAdapter(context,activity,alist);listView.setAdapter(adapter);
                                        }
                                    }else if(result.equals("-1")){
                                        MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");LoginCheck.login(activity,loginhandler);
                                    }else {MyFunction.toast(context,result);}
                                }
                            });
                        }
                    });
                }catch (Exception e){
                    System.out.println(e);e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Paints every tab black, then colours and underlines the one matching `showsign`. A code
     * outside 1 to 4 leaves all four black.
     */
    private void css(){
        // Only the first colour of the returned array is used, for the text and the underline
        // tint.
        int[] colors = CSS.arraycolor(255,0,0,new int[]{0,10,15,-100,-150});//转成颜色
        txtradio1.setTextColor(Color.parseColor("#000000"));
        txtradio3.setTextColor(Color.parseColor("#000000"));
        txtradio4.setTextColor(Color.parseColor("#000000"));
        txtradio2.setTextColor(Color.parseColor("#000000"));
        Drawable drawable = this.getDrawable(R.drawable.image_line);
        // 设置图片边界，setCompoundDrawables需要
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The tint is applied before the drawable is attached, so the underline matches the
        // highlighted text.
        drawable.setTint(colors[0]);
        if(showsign==1){
            txtradio1.setTextColor(colors[0]);
            txtradio1.setCompoundDrawables(null,null,null,drawable);
        }else if(showsign==3){
            txtradio3.setTextColor(colors[0]);
            txtradio3.setCompoundDrawables(null,null,null,drawable);
        }else if(showsign==4){
            txtradio4.setTextColor(colors[0]);
            txtradio4.setCompoundDrawables(null,null,null,drawable);
        }else if(showsign==2){
            txtradio2.setTextColor(colors[0]);
            txtradio2.setCompoundDrawables(null,null,null,drawable);
        }
    }
}
