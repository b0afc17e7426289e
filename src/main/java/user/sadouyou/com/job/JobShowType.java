/*
 * Shows a paged list of job entries filtered by a parent and child category, with a grid of
 * category buttons above it. onCreate builds the grid from category JSON, fetching it once into
 * ChangLiang.jobtypejson if needed, and then requests the first page. inigetpara loads the first
 * page and installs the adapter. getadd is triggered when the list is scrolled to its bottom and
 * appends later pages to that same alist, advancing lastid and juli from each response. The
 * isLoading and isover flags, updated on the main thread, gate both requests. Tapping a category
 * or the goto button restarts this activity with new ids.
 */
package user.sadouyou.com.job;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import user.sadouyou.com.classfunction.BiaoType;
import user.sadouyou.com.classfunction.ChangLiang;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.MyMap;
import user.sadouyou.com.classfunction.Type;
import user.sadouyou.com.classfunction.Utils;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.FootMenu;

public class JobShowType extends AppCompatActivity {
    private LinearLayout bg;
    /**
     * Kept so the anonymous listeners and callbacks below can reach the activity as a Context
     * without qualifying this.
     */
    private Context context;
    private Activity activity;
    RecyclerView recyView;
    private ImageView btnclose,btngoto;
    private GridLayout gridtype;
    private LinearLayout gridtypelayout;
    /**
     * Pixel size of the display, read once in onCreate; showtype splits screen_width among the
     * grid columns.
     */
    private int screen_width,screen_height;
    /**
     * Parsed category JSON; only initypedo writes and reads it.
     */
    private HashMap<String,Object> jsonmaptype;
    /**
     * Categories shown in the grid; initypedo replaces it, and showtype reads it index by index
     * from posted runnables.
     */
    ArrayList<BiaoType> alisttype = new ArrayList<BiaoType>();
    private HashMap<String,Object> jsonmap;
    /**
     * Rows behind the adapter. inigetpara replaces this reference and builds the adapter from it;
     * getadd then appends to the same list object with addAll and notifies the adapter of the
     * inserted range.
     */
    ArrayList<LinkedTreeMap<String, Object>> alist = new ArrayList<LinkedTreeMap<String, Object>>();
    /**
     * Rows of the page most recently returned to getadd, kept only until they are appended to
     * alist.
     */
    ArrayList<LinkedTreeMap<String, Object>> newlist = new ArrayList<LinkedTreeMap<String, Object>>();
    /**
     * Rows per page; a page shorter than this is taken as the last one.
     */
    int pageSize=10;//查看缺省条数
    /**
     * Cap on pages for getadd: once alist holds maxpage*pageSize rows (10*10 = 100) no more are
     * requested; a value of 0 or less disables the cap.
     */
    int maxpage = 10;//仅显示多少页
    /**
     * Paging cursor sent with each request and replaced from each successful response; 0 asks for
     * the first page.
     */
    long lastid = 0;//最后一条id
    /**
     * isLoading is true while a request is in flight; isover stops all further list requests once
     * set, including inigetpara.
     */
    boolean isLoading = false,isover = false;
    private LinearLayout nodate;
    /**
     * Stay 0 when MyMap.getlatlon throws, and the list is still requested with those values.
     */
    private double lon=0,lat=0;
    /**
     * type1 and type2 come from the launch extras (0 means none); juli starts at 1 and is replaced
     * from each successful response.
     */
    private int type1=0,type2=0,juli=1;
    /**
     * key is sent as the "key" form field through MyFunction.jsontostring.
     */
    private String key=null,typename=null;
    JobShowTypeRecyclerAdapter adapter;
    StaggeredGridLayoutManager layoutManager;
    /**
     * Expects msg.obj to be a Bundle holding "typeid"; messages with any other what are ignored.
     */
    private Handler type2handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle data = (Bundle) msg.obj;
                type2 = data.getInt("typeid");
                typename = Type.gettypename(alist,type2);
            }
        }
    };
    /**
     * Receives the outcome of LoginCheck.login: 1 re-runs inigetpara and 0 closes the screen.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //登录成功后重新加载列表
                inigetpara();
            } else if (msg.what == 0) {
                finish();
            }
        }
    };
    /**
     * Raw response body, written on an OkHttp callback thread and read in the posted runnable,
     * then cleared once parsed.
     */
    private String strjson=null;
    private String result=null;
    private boolean allowdoclick=false;
    private SharedPreferences shared;
    /**
     * Read from the "memberdata" preferences at the start of inigetpara; getadd reuses these
     * values, so it relies on inigetpara having run first.
     */
    private String mobile = null, mima = null,mobileuuid=null;
    /**
     * Outer scroll container; its height is copied onto the list, or onto the empty-state view,
     * after the first page.
     */
    NestedScrollView scroll;
    View footer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_show_type);
        context = this;
        activity = this;
        bg = findViewById(R.id.bg);
        recyView = findViewById(R.id.recyView);
        gridtype = findViewById(R.id.gridtype);
        scroll = findViewById(R.id.scroll);
        gridtypelayout = findViewById(R.id.gridtypelayout);
        nodate = findViewById(R.id.nodate);
        btngoto = findViewById(R.id.btngoto);
        btnclose = findViewById(R.id.btnclose);
        // Without extras both ids stay 0, which requests the unfiltered list.
        Bundle bundle = this.getIntent().getExtras();
        if(bundle!=null){
            //获取父类
            type1 = bundle.getInt("type1", 0);
            //获取子类
            type2 = bundle.getInt("type2", 0);
        }
        //获取屏幕长宽

        DisplayMetrics dm = new DisplayMetrics();
        // Uses the default display's metrics to get the pixel size of the screen.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screen_width = dm.widthPixels;
        screen_height = dm.heightPixels;

        //获取分类JSON
        if (ChangLiang.jobtypejson == null) {
            initype();
        } else {
            initypedo();
        }
        //获取经纬度
        try {
            // getlatlon returns latitude first and longitude second; any exception falls through
            // to loading with 0,0.
            double[] latlon = MyMap.getlatlon(context);
            lat = latlon[0];
            lon = latlon[1];
            inigetpara();
        } catch (Exception e) {
            //获取经纬度失败
            inigetpara();
        }
        //检测recyView是否在底下
        recyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false at the bottom; also requiring SCROLL_STATE_IDLE
                // fires the check once when a scroll settles rather than on every frame.
                if ((!recyclerView.canScrollVertically(1))&&newState == RecyclerView.SCROLL_STATE_IDLE){
                    // 在底部
                    if (isLoading) {
                        // 正在上拉加载中
                    } else {
                        //加载更多
                        if(!isover) {
                            getadd();
                        }
                    }
                }
            }
        });
        //外层滚动到底部时才允许recyView嵌套滚动
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The inner list gets nested scrolling only while the outer view cannot move
                // further down, so the outer view scrolls first and the list takes over at its
                // bottom.
                if (!v.canScrollVertically(1)) {
                    //滑动到最底部
                    recyView.setNestedScrollingEnabled(true);
                }else {
                    //未到底部
                    recyView.setNestedScrollingEnabled(false);
                }
            }
        });
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btngoto.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Already at the top level, so closing is enough; otherwise an unfiltered instance
                // is opened.
                if(type1==0){
                    finish();
                }else{
                    Intent i = new Intent(context, JobShowType.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type1",0);
                    bundle.putInt("type2",0);
                    i.putExtras(bundle);
                    // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing JobShowType
                    // in the task before delivering this intent.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除栈中其上的Activity
                    context.startActivity(i);
                    finish();
                }
            }
        });

        // Status bar, page background and scroll container all use the jobbg color.
        activity.getWindow().setStatusBarColor(getColor(R.color.jobbg));
        bg.setBackgroundColor(getColor(R.color.jobbg));
        scroll.setBackground(CSS.getrnddrawable(this, getColor(R.color.jobbg),0,0,0,0));
        FootMenu.css(this, 5);
    }


    /**
     * Loads the first page and builds the list views. It does nothing while a request is in flight
     * or after isover is set.
     */
    private void inigetpara() {

        //如果当前的状态不是加载，则执行加载
        if (!isLoading && !isover) {
            // Credentials are reread from preferences on every call, so a reload after
            // LoginCheck.login uses the stored values current at that time.
            shared = this.getSharedPreferences("memberdata", MODE_PRIVATE);
            mobile = shared.getString("mobile", null);
            mima = shared.getString("mima", null);
            mobileuuid = shared.getString("mobileuuid", null);
            // Set on the main thread before the worker starts, so a second call made meanwhile
            // returns at the guard.
            isLoading = true;
            // The request is enqueued asynchronously; its callbacks run on OkHttp threads, so
            // every view or flag change is posted with runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 创建 OkHttpClient 实例
                        OkHttpClient client = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS) // 设置连接超时时间
                                .readTimeout(5, TimeUnit.SECONDS)    // 设置读取超时时间
                                .writeTimeout(5, TimeUnit.SECONDS)    // 设置写入超时时间
                                .build();
                        // 构建请求体
                        FormBody requestBody = new FormBody.Builder()
                                .add("lon", ""+lon)//经度
                                .add("lat", ""+lat)//纬度
                                .add("type1", ""+type1)//父类
                                .add("type2", ""+type2)//子类
                                .add("juli", ""+juli)//查询范围内数据
                                .add("key", MyFunction.jsontostring(key))
                                .add("lastid", ""+lastid)//最后ID
                                .add("sign","1")
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima", MyFunction.jiami(mima))
                                .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                .build();
                        // 构建请求
                        Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletjobshowtype")
                                .post(requestBody)
                                .build();
                        // 发起请求
                        client.newCall(request)
                                .enqueue(new Callback() {
                                    // On a network failure the flags are reset and isover is set,
                                    // so neither scrolling nor inigetpara sends another request on
                                    // this screen.
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        // 请求失败的处理
                                        System.out.println(strjson);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                isLoading = false;//将加载步骤的开关打开
                                                isover = true;
                                            }
                                        });
                                    }
                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        // 请求成功的处理
                                        strjson = response.body().string();
                                        System.out.println(strjson);

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                isLoading = false;//将加载步骤的开关打开
                                                // A body that is not JSON shows a toast; isLoading
                                                // is already cleared and isover is left as it was.
                                                if(!MyFunction.isJson(strjson)){
                                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                                    return;
                                                }
                                                // Gson parses into generic maps, so numbers arrive
                                                // as doubles, objects as LinkedTreeMap and arrays as
                                                // ArrayList; hence the jsontolong/jsontoint helpers
                                                // and the cast below.
                                                jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                                strjson=null;
                                                result = MyFunction.jsontostring(jsonmap.get("result"));
                                                // result "1" is data, "-1" triggers a new login, and
                                                // any other value is shown to the user as the toast
                                                // text.
                                                if(result.equals("1")){
                                                    lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                                    juli = MyFunction.jsontoint(jsonmap.get("juli"));
                                                    // The server may end paging itself through its
                                                    // isover field.
                                                    if(MyFunction.jsontoint(jsonmap.get("isover"))==1){
                                                        isover=true;
                                                    }
                                                    alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                                    if(alist==null) {
                                                        alist = new ArrayList<LinkedTreeMap<String, Object>>();
                                                    }
                                                    if(alist.size()>0) {
                                                        // A first page of, say, 7 rows is below pageSize
                                                        // (10) and so is also the last one.
                                                        if(alist.size()<pageSize){isover=true;}//最后页
                                                        adapter = new JobShowTypeRecyclerAdapter(context,activity,alist);
                                                        // 在布局管理器中指定 RecyclerView 的布局方向和排列方式（瀑布流）
                                                        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                                                        recyView.setLayoutManager(layoutManager);
                                                        recyView.setAdapter(adapter);
                                                        // Starts with nested scrolling off; the outer scroll
                                                        // listener turns it on once the outer view reaches
                                                        // its bottom.
                                                        recyView.setNestedScrollingEnabled(false);
                                                        ViewGroup.LayoutParams layoutParams = recyView.getLayoutParams();
                                                        // Gives the list the outer view's height, so the
                                                        // list scrolls its own rows inside the outer view.
                                                        layoutParams.height = scroll.getHeight();
                                                        recyView.setLayoutParams(layoutParams);
                                                    }else {
                                                        // Reuses the list's LayoutParams object with the new
                                                        // height for the empty-state view; the list is
                                                        // hidden and paging ends.
                                                        ViewGroup.LayoutParams layoutParams = recyView.getLayoutParams();
                                                        layoutParams.height = scroll.getHeight();
                                                        nodate.setLayoutParams(layoutParams);
                                                        nodate.setVisibility(View.VISIBLE);
                                                        recyView.setVisibility(View.GONE);
                                                        isover = true;
                                                    }
                                                } else if (result.equals("-1")) {
                                                    MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                                    // The handler reloads on a successful login or
                                                    // closes the screen otherwise.
                                                    LoginCheck.login(activity,loginhandler);
                                                }else{
                                                    MyFunction.toast(context,result);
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
     * Requests the page after lastid and appends it to the existing adapter. It runs only while no
     * request is in flight and isover is unset, and it relies on inigetpara having built the
     * adapter.
     */
    private void getadd() {
        if (!isLoading && !isover) {
            // Claimed on the main thread from the scroll listener, so repeated bottom events while
            // this page loads are dropped.
            isLoading = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 创建 OkHttpClient 实例
                        OkHttpClient client = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS) // 设置连接超时时间
                                .readTimeout(5, TimeUnit.SECONDS)    // 设置读取超时时间
                                .writeTimeout(5, TimeUnit.SECONDS)    // 设置写入超时时间
                                .build();
                        // 构建请求体
                        FormBody requestBody = new FormBody.Builder()
                                .add("lon", ""+lon)//经度
                                .add("lat", ""+lat)//纬度
                                .add("type1", ""+type1)//父类
                                .add("type2", ""+type2)//子类
                                .add("juli", ""+juli)//查询范围内数据
                                .add("key", MyFunction.jsontostring(key))
                                .add("lastid", ""+lastid)//最后ID

                                .add("sign","1")
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima", MyFunction.jiami(mima))
                                .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                .build();
                        // 构建请求
                        Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletjobshowtype")
                                .post(requestBody)
                                .build();
                        // 发起请求
                        client.newCall(request)
                                .enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        // 请求失败的处理
                                        System.out.println(strjson);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // As in inigetpara, a network failure ends paging
                                                // for this screen.
                                                isLoading = false;//将加载步骤的开关打开
                                                isover = true;
                                            }
                                        });
                                    }
                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        // 请求成功的处理
                                        strjson = response.body().string();
                                        System.out.println(strjson);

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                isLoading = false;//将加载步骤的开关打开
                                                if(!MyFunction.isJson(strjson)){
                                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                                    return;
                                                }
                                                jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                                strjson=null;
                                                result = MyFunction.jsontostring(jsonmap.get("result"));
                                                if(result.equals("1")){
                                                    // Taken before addAll so the notified range starts
                                                    // at the first appended row.
                                                    final int oldsize = alist.size();//当前的数量
                                                    lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                                    juli = MyFunction.jsontoint(jsonmap.get("juli"));
                                                    if(MyFunction.jsontoint(jsonmap.get("isover"))==1){
                                                        isover=true;
                                                    }
                                                    newlist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                                    // A missing array means the server has no more rows.
                                                    if(newlist==null) {
                                                        isover = true;
                                                        if(alist.size()<pageSize){isover=true;}//最后页
                                                    }else {

                                                        // Appends in place; the adapter built in inigetpara
                                                        // is notified through notifyItemRangeInserted below.
                                                        alist.addAll(newlist);

                                                        // A short or empty page is the last; with 0 rows the
                                                        // notify call below inserts nothing.
                                                        if (newlist.size() < pageSize) {
                                                            isover = true;
                                                        } else {
                                                            if (maxpage > 0) {
                                                                // Integer division: 100 rows / 10 = 10 meets maxpage
                                                                // and stops, while 95 rows gives 9 and allows
                                                                // another page.
                                                                if ((alist.size()/pageSize) >= maxpage) {//多余maxpage页不加载
                                                                    isover = true;
                                                                }
                                                            }
                                                        }
                                                        if(isover){
                                                            if(alist.size()<pageSize){isover=true;}//最后页
                                                        }
                                                        // For 10 existing rows and 10 new ones this inserts
                                                        // positions 10 to 19 without rebinding the earlier
                                                        // rows.
                                                        adapter.notifyItemRangeInserted(oldsize,newlist.size());
                                                    }
                                                } else if (result.equals("-1")) {
                                                    MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                                    LoginCheck.login(activity,loginhandler);
                                                }else{
                                                    MyFunction.toast(context,result);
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
     * Fetches the category JSON with an empty POST and caches it before building the grid.
     */
    private void initype(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 创建 OkHttpClient 实例
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS) // 设置连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)    // 设置读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)    // 设置写入超时时间
                            .build();
                    // 构建请求体
                    FormBody requestBody = new FormBody.Builder()
                            .build();
                    // 构建请求
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "json/jobtype.json")
                            .post(requestBody)
                            .build();
                    // 发起请求
                    client.newCall(request)
                            .enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    // 请求失败的处理
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        }
                                    });

                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // 请求成功的处理
                                    String body = response.body().string();
                                    // A non-2xx status or a non-JSON body leaves the cache null,
                                    // so a later instance fetches again.
                                    if (!response.isSuccessful() || !MyFunction.isJson(body)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                            }
                                        });
                                        return;
                                    }
                                    // Stored in the static ChangLiang.jobtypejson so later
                                    // instances skip the fetch.
                                    ChangLiang.jobtypejson = body;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The grid is built on the main thread because
                                            // initypedo touches views.
                                            initypedo();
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
     * Builds the category list for the grid from the cached JSON and either draws the grid or
     * hides it when there are no categories.
     */
    private void initypedo(){
        jsonmaptype = new Gson().fromJson(ChangLiang.jobtypejson, HashMap.class);
        if(type1!=0) {
            // Type.gettypearray receives the "jobtype" array and type1 and returns the entries to
            // show.
            alisttype = Type.gettypearray((ArrayList) jsonmaptype.get("jobtype"),type1);
        }else{
            alisttype = Type.gettypearray((ArrayList) jsonmaptype.get("jobtype"),type1);
        }
        if(alisttype.size()>0) {
            // showtype divides by the category count, so it is only called with at least one
            // category.
            showtype(context);
        }else {
            gridtypelayout.setVisibility(View.GONE);
        }
    }


    @SuppressLint("ResourceType")
    public void showtype(Context context){
        //按分类数量决定列数，并算出每格宽度（dp）
        int marginstartend = 2;
        // Besides the 2 dp on each side of every cell, 10 dp of overall margin is subtracted from
        // the screen width.
        int marginstartendall = 10;
        int width=0;
        int typecount=alisttype.size();
        // Up to 5 categories get one column each; 6 uses 3 columns, 7–8 use 4, 9–10 use 5, 11–12
        // use 4, and more than 12 use 5.
        if(typecount<=5){
            gridtype.setColumnCount(alisttype.size());
            // Cell width is the screen width minus columns*(2*2) + 10 dp, converted by
            // Utils.dip2px, divided by the column count; with 4 columns that is 26 dp removed and
            // the rest split four ways.
            width=(screen_width - Utils.dip2px(context,(alisttype.size()*(marginstartend*2)+marginstartendall)))/alisttype.size();
            gridtype.setColumnCount(alisttype.size());
        }else if(alisttype.size()==6){
            gridtype.setColumnCount(3);
            width=(screen_width - Utils.dip2px(context,(3*(marginstartend*2)+marginstartendall)))/3;
        }else if(alisttype.size()==7||alisttype.size()==8){
            gridtype.setColumnCount(4);
            width=(screen_width - Utils.dip2px(context,(4*(marginstartend*2)+marginstartendall)))/4;
        }else if(alisttype.size()==9||alisttype.size()==10){
            gridtype.setColumnCount(5);
            width=(screen_width - Utils.dip2px(context,(5*(marginstartend*2)+marginstartendall)))/5;
        }else if(alisttype.size()==11||alisttype.size()==12){
            gridtype.setColumnCount(4);
            width=(screen_width - Utils.dip2px(context,(4*(marginstartend*2)+marginstartendall)))/4;
        }else{
            gridtype.setColumnCount(5);
            width=(screen_width - Utils.dip2px(context,(5*(marginstartend*2)+marginstartendall)))/5;
        }
        final int finalWidth = width;
        // The worker thread only loops and posts one runnable per category; each runnable inflates
        // and adds its view on the main thread, in index order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for(int i=0;i<alisttype.size();i++){
                    try{
                        // Captures the loop index for the posted runnable, which may run after the
                        // loop has moved on.
                        final int finalI = i;
                        runOnUiThread(new Runnable() {
                            @SuppressLint("ResourceType")
                            @Override
                            public void run() {
                                // 获取一个类对象内的图形控件
                                View listView = LayoutInflater.from(context).inflate(R.layout.typenamelist, null);

                                //设置新添加的空间的margin
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(finalWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                                // The same marginstartend (2 dp) on all four sides that the width
                                // calculation allowed for.
                                params.setMargins(Utils.dip2px(context,marginstartend),
                                        Utils.dip2px(context,marginstartend),
                                        Utils.dip2px(context,marginstartend),
                                        Utils.dip2px(context,marginstartend));

                                // Applies the computed size to the inner list_item view of the
                                // inflated layout.
                                LinearLayout list_item = (LinearLayout) listView.findViewById(R.id.list_item);
                                list_item.setLayoutParams(params);

                                gridtype.addView(listView);
                                TextView typename = listView.findViewById(R.id.typename);

                                typename.setText(MyFunction.jsontostring(alisttype.get(finalI).name));
                                typename.setBackground(CSS.getrnddrawable(context, getColor(R.color.jobtypebg),2,2,2,2));
                                typename.setTextColor(getColor(R.color.black));
                                // The 20 px vertical padding is set in raw pixels, not dp.
                                typename.setPadding(0, 20, 0, 20);

                                //单行显示
                                typename.setSingleLine(true);
                                //高亮当前选中的分类
                                if (type1 == 0) {
                                    if (MyFunction.jsontoint(alisttype.get(finalI).id) == type1) {
                                        typename.setBackground(CSS.getrnddrawable(context, getColor(R.color.jobtypezhaopinbg), 2, 2, 2, 2));
                                        typename.setTextColor(getColor(R.color.white));
                                    }
                                }else {
                                    if (MyFunction.jsontoint(alisttype.get(finalI).id) == type2) {
                                        typename.setBackground(CSS.getrnddrawable(context, getColor(R.color.jobtypezhaopinbg), 2, 2, 2, 2));
                                        typename.setTextColor(getColor(R.color.white));
                                    }
                                }
                                // Each button carries its own intent, built once when the view is
                                // created.
                                Intent i = new Intent(context, JobShowType.class);
                                Bundle bundle = new Bundle();

                                // An entry with fid 0 is a parent category and opens with type2 =
                                // 0; otherwise fid becomes type1 and the entry's id becomes type2.
                                if(MyFunction.jsontoint(alisttype.get(finalI).fid)==0) {
                                    bundle.putInt("type1", MyFunction.jsontoint(alisttype.get(finalI).id));
                                    bundle.putInt("type2", 0);
                                }else{
                                    bundle.putInt("type1", MyFunction.jsontoint(alisttype.get(finalI).fid));
                                    bundle.putInt("type2", MyFunction.jsontoint(alisttype.get(finalI).id));
                                }
                                i.putExtras(bundle);
                                // A tap opens a fresh instance for that category and finishes this
                                // one, so the screens do not stack up.
                                typename.setOnClickListener(view -> {
                                    context.startActivity(i);
                                    finish();
                                });
                            }
                        });
                    }catch (Exception e){}
                }
            }
        }).start();

    }
}
