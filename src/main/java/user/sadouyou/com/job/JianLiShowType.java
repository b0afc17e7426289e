/*
 * Shows a paged list of entries from the server, filtered by two category ids, type1 and type2,
 * with a grid of category buttons above it. onCreate reads the ids from the launching Intent and
 * builds the grid from category JSON, which is cached in the static ChangLiang.jobtypejson or
 * fetched once by initype. It then loads the first page through inigetpara. Later pages come from
 * getadd, which runs when the list is scrolled to its end. Both loaders post to the same endpoint
 * and share the isLoading and isover guards, the lastid and juli values the server hands back, and
 * the alist that the adapter shows. Server replies arrive on OkHttp threads and are handled on the
 * UI thread. Tapping a category opens a new instance of this screen with new ids and closes the
 * current one.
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
import okhttp3.RequestBody;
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

/**
 * Each instance shows exactly one type1/type2 filter. Changing the filter never reloads in place:
 * it starts a fresh instance and finishes this one.
 */
public class JianLiShowType extends AppCompatActivity {
    /**
     * context and activity are both set to this in onCreate, so the anonymous callbacks can reach
     * the screen without qualified this.
     */
    private Context context;
    private Activity activity;
    private LinearLayout bg;
    /**
     * Created only when inigetpara gets a non-empty first page. getadd calls
     * notifyItemRangeInserted on it, and getadd can only run after that first page has filled the
     * list.
     */
    JianLiShowTypeRecyclerAdapter adapter;
    RecyclerView recyView;
    private ImageView btngoto,btnclose;
    private GridLayout gridtype;
    private LinearLayout gridtypelayout;
    /**
     * Read in onCreate before the category grid is built, because showtype divides screen_width
     * among the grid columns.
     */
    private int screen_width,screen_height;
    private LinearLayout nodate;
    StaggeredGridLayoutManager layoutManager;

    /**
     * Holds the rows on screen. inigetpara replaces it with the first page; getadd appends each
     * later page to it.
     */
    ArrayList<LinkedTreeMap<String, Object>> alist=new ArrayList<>();
    ArrayList<BiaoType> alisttype=new ArrayList<>();
    /**
     * The page most recently returned to getadd. Its size decides where the inserted range starts
     * in the adapter and whether paging stops.
     */
    ArrayList<LinkedTreeMap<String, Object>> newlist=new ArrayList<>();

    /**
     * A page with fewer than pageSize rows is taken as the last one. For example, a page of 7 rows
     * sets isover.
     */
    int pageSize=10;
    /**
     * Upper bound on pages, counting the first. getadd stops once alist.size()/pageSize reaches
     * it, so with 10 and 10 at most 100 rows are loaded. A value of 0 turns the cap off.
     */
    int maxpage=10;
    /**
     * Paging cursor. It is 0 for the first request, then replaced by the "lastid" of each
     * successful reply and sent back in the next request.
     */
    long lastid=0;
    /**
     * True while a request is in flight. Both loaders check it and set it before starting, so a
     * second scroll event during a pending call is dropped.
     */
    boolean isLoading=false;
    /**
     * Once true, no more pages are requested. It is set by a server flag, a short or empty page,
     * the page cap, or any network failure.
     */
    boolean isover=false;
    NestedScrollView scroll;
    View footer;
    /**
     * Stay 0 when MyMap.getlatlon throws, and the request is then sent with 0,0.
     */
    private double lon=0,lat=0;
    private int type1=0,type2=0;
    /**
     * Starts at 1 and is replaced by the "juli" value of each successful reply, so the server gets
     * back the value it last returned.
     */
    private int juli=1;
    private String key=null;
    private String typename=null;

    /**
     * On message 1, sets type2 from the Bundle's "typeid" and looks up typename in alist through
     * Type.gettypename.
     */
    private Handler type2handler=new Handler(Looper.getMainLooper()){
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1) {
                Bundle data=(Bundle) msg.obj;
                type2=data.getInt("typeid");
                typename=Type.gettypename(alist,type2);
            }

        }
    };


    /**
     * Passed to LoginCheck.login after a "-1" reply. Message 1 retries the first-page load, and
     * message 0 closes the screen. The retry only goes ahead if isover is still false, which a
     * "-1" reply does not change.
     */
    private Handler loginhandler=new Handler(Looper.getMainLooper()){
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1) {
                inigetpara();
            }else if(msg.what==0){
                finish();
            }

        }
    };

    /**
     * Raw response body. It is written on the OkHttp callback thread and read in the UI runnable,
     * which sets it to null after parsing.
     */
    private String strjson=null;
    /**
     * Gson parses into a plain HashMap, so numbers arrive as Double, objects as LinkedTreeMap and
     * arrays as ArrayList. That is why values pass through MyFunction.jsontoint, jsontolong and
     * jsontostring.
     */
    private HashMap<String, Object> jsonmap;
    private String result=null;
    private boolean allowdoclick=false;
    /**
     * inigetpara fills shared and the three values below from the "memberdata" preferences. getadd
     * reuses the values read there.
     */
    private SharedPreferences shared;
    private String mobile=null;
    private String mima=null;
    private String mobileuuid;
    private HashMap<String, Object> jsonmaptype;

    /**
     * The steps run in order: bind views, read extras, measure the screen, build the category
     * grid, load the first page, then attach listeners and colors.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jian_li_show_type);

        context=this;
        activity=this;

        bg=(LinearLayout) findViewById(R.id.bg);
        recyView = findViewById(R.id.recyView);
        gridtype=(GridLayout)findViewById(R.id.gridtype);
        scroll=(NestedScrollView)findViewById(R.id.scroll);
        gridtypelayout=(LinearLayout)findViewById(R.id.gridtypelayout);
        nodate=(LinearLayout)findViewById(R.id.nodate);
        btngoto=(ImageView)findViewById(R.id.btngoto);
        btnclose=(ImageView)findViewById(R.id.btnclose);

        //接收传递的参数
        Bundle b=this.getIntent().getExtras();
        // Without extras both ids stay 0, which this screen treats as the top level.
        if(b!=null) {
            type1 =b.getInt("type1",0);
            type2 =b.getInt("type2",0);
        }

        //获取屏幕宽高
        DisplayMetrics metrics = new DisplayMetrics();
        // Must run before the category branch below, because initypedo can call showtype at once
        // when the JSON is cached, and showtype needs screen_width.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screen_width = metrics.widthPixels;
        screen_height = metrics.heightPixels;

        // The category JSON is fetched over the network only while the static cache is empty.
        // After one success, later instances build the grid at once.
        if(ChangLiang.jobtypejson==null){
            initype();
        }else{
            initypedo();
        }

        // Both branches call inigetpara, so the first page loads whether or not a location is
        // available. Only lat and lon differ.
        try {
            double[] latlon= MyMap.getlatlon(context);
            lat=latlon[0];
            lon=latlon[1];
            inigetpara();
        }catch (Exception e){
            inigetpara();
        }




        recyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Acts only once scrolling has stopped and canScrollVertically(1) reports that no
                // further downward scroll is possible. This is what triggers the next page.
                if(newState==RecyclerView.SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    if (!recyclerView.canScrollVertically(1)) {
                        if (!isLoading && !isover) {
                            //加载下一页
                            getadd();
                        }
                    }
                }
            }
        });

        //判断是否滚动到底部，到底后才允许列表自身滚动
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The outer NestedScrollView scrolls first. The list gets nested scrolling only
                // once the outer view can scroll no further down, so the header grid scrolls away
                // before the list moves.
                if (!v.canScrollVertically(1)) {
                    recyView.setNestedScrollingEnabled(true);
                } else {
                    recyView.setNestedScrollingEnabled(false);
                }
            }
        });

        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btngoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the top level this button only closes the screen. Under a category it
                // replaces this screen with a top-level one.
                if(type1==0){
                    finish();
                }else{
                    //打开新页面
                    Intent mIntent = new Intent(context, JianLiShowType.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("type1", 0);
                    mBundle.putInt("type2", 0);
                    mIntent.putExtras(mBundle);
                    // With FLAG_ACTIVITY_CLEAR_TOP, an instance of this activity already in the
                    // task is brought forward and the activities above it are removed.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(mIntent);

                    finish();
                }
            }
        });

        activity.getWindow().setStatusBarColor(getColor(R.color.jobbg));//设置状态栏颜色
        bg.setBackgroundColor(getColor(R.color.jobbg));

        // Gives the scroll area the screen background color with all four corner values set to 0.
        scroll.setBackground(CSS.getrnddrawable(this,getColor(R.color.jobbg),0,0,0,0));
        FootMenu.css(activity,7);
    }


    /**
     * Loads the first page. It does nothing while a request is pending or paging has ended. The
     * credentials are read here from preferences, and getadd reuses them.
     */
    private void inigetpara() {
        if(!isLoading && !isover) {
            shared = getSharedPreferences("memberdata", MODE_PRIVATE);
            mobile = shared.getString("mobile", null);
            mima = shared.getString("mima",null);
            mobileuuid = shared.getString("mobileuuid",null);

            // Set before the thread starts, so a call arriving before the request is sent is still
            // dropped.
            isLoading = true;
            // The thread only builds the request. enqueue runs the call on OkHttp's own threads,
            // and its callbacks are not on the main thread, hence runOnUiThread below.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each phase has a 5-second limit. A timeout ends in onFailure.
                        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS)
                                .build();
                        // The filter, location, juli and lastid cursor go as form fields. The
                        // three stored member values pass through MyFunction.jiami first, and
                        // "sign" is always "2".
                        RequestBody requestBody = new FormBody.Builder()
                                .add("lon", ""+lon)
                                .add("lat", ""+lat)
                                .add("type1", ""+type1)
                                .add("type2", ""+type2)
                                .add("juli", ""+juli)
                                .add("key", MyFunction.jsontostring(key))
                                .add("lastid", ""+lastid)
                                .add("sign", "2")
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima", MyFunction.jiami(mima))
                                .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                .build();

                        Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletjobshowtype")
                                .post(requestBody)
                                .build();
                        Call call = okHttpClient.newCall(request);
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                System.out.println(strjson);
                                // A failed call ends paging: isover is set, so no scroll event
                                // retries it.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isLoading = false;
                                        isover = true;
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The body is read here, on the callback thread, before the UI
                                // runnable is posted.
                                strjson = response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Cleared before any check, so every exit path below,
                                        // including the non-JSON return, leaves the guard open.
                                        isLoading = false;

                                        //检查返回值是否是json，如果不是就跳过,防止系统出错
                                        if(!MyFunction.isJson(strjson)){
                                            MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                            return;
                                        }

                                        jsonmap= new Gson().fromJson(strjson,HashMap.class);
                                        strjson=null;
                                        // "1" means success, "-1" triggers the re-login flow, and
                                        // any other value is shown to the user as a toast.
                                        result= MyFunction.jsontostring(jsonmap.get("result"));//1正常
                                        if(result.equals("1")) {
                                            // The cursor and juli are stored before the list is
                                            // read, so the next getadd request continues from this
                                            // reply.
                                            lastid= MyFunction.jsontolong(jsonmap.get("lastid"));
                                            juli= MyFunction.jsontoint(jsonmap.get("juli"));
                                            if( MyFunction.jsontoint(jsonmap.get("isover"))==1){
                                                isover=true;//下一页没有数据了，停止上拉加载刷新
                                            }

                                            //获取列表
                                            alist=(ArrayList<LinkedTreeMap<String, Object>>)jsonmap.get("alist");
                                            if(alist==null){
                                                alist=new ArrayList<LinkedTreeMap<String, Object>>();
                                            }

                                            if(alist.size()>0) {
                                                // A first page shorter than pageSize means there is
                                                // nothing more to fetch. For example, 7 rows out of
                                                // 10 sets isover right away.
                                                if(alist.size()<pageSize){
                                                    isover=true;
                                                }
                                                //调用适配器
                                                adapter = new JianLiShowTypeRecyclerAdapter(context,activity,alist);
                                                //适配器与recyclerView绑定
                                                layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                                                recyView.setLayoutManager(layoutManager);
                                                recyView.setAdapter(adapter);
                                                // Starts disabled, and the scroll listener in
                                                // onCreate turns it on once the outer view reaches
                                                // its bottom.
                                                recyView.setNestedScrollingEnabled(false);

                                                // The list is given exactly the scroll view's
                                                // visible height, so it scrolls its own rows inside
                                                // that window.
                                                ViewGroup.LayoutParams para = recyView.getLayoutParams();
                                                para.height=scroll.getHeight();
                                                recyView.setLayoutParams(para);

                                            }else{
                                                //没有记录
                                                ViewGroup.LayoutParams para = recyView.getLayoutParams();
                                                para.height = scroll.getHeight();
                                                nodate.setLayoutParams(para);
                                                nodate.setVisibility(View.VISIBLE);
                                                recyView.setVisibility(View.GONE);

                                                isover=true;
                                            }
                                        }else if(result.equals("-1")) {
                                            //已经在别处登录
                                            MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            //再次登录
                                            LoginCheck.login(activity,loginhandler);
                                        }else {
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
     * Fetches the next page with the same form as inigetpara, using the current lastid and juli,
     * and appends it to alist. The same isLoading and isover guards apply.
     */
    private void getadd() {
        if(!isLoading && !isover) {
            isLoading = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS)
                                .build();
                        RequestBody requestBody = new FormBody.Builder()
                                .add("lon", ""+lon)
                                .add("lat", ""+lat)
                                .add("type1", ""+type1)
                                .add("type2", ""+type2)
                                .add("juli", ""+juli)
                                .add("key", MyFunction.jsontostring(key))
                                .add("lastid", ""+lastid)
                                .add("sign", "2")
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima", MyFunction.jiami(mima))
                                .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                .build();

                        Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletjobshowtype")
                                .post(requestBody)
                                .build();
                        Call call = okHttpClient.newCall(request);
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isLoading = false;
                                        isover = true;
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

                                        //检查返回值是否是json，如果不是就跳过,防止系统出错
                                        if(!MyFunction.isJson(strjson)){
                                            MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                            return;
                                        }

                                        jsonmap= new Gson().fromJson(strjson,HashMap.class);
                                        strjson=null;
                                        result= MyFunction.jsontostring(jsonmap.get("result"));//1正常
                                        if(result.equals("1")) {
                                            // The list size before appending is where the inserted
                                            // rows start. For example, 10 rows plus 10 new ones
                                            // means an insert at 10 with count 10.
                                            int before=alist.size();

                                            lastid= MyFunction.jsontolong(jsonmap.get("lastid"));
                                            juli= MyFunction.jsontoint(jsonmap.get("juli"));
                                            if( MyFunction.jsontoint(jsonmap.get("isover"))==1){
                                                isover=true;//下一页没有数据了，停止上拉加载刷新
                                            }

                                            //获取列表
                                            newlist=(ArrayList<LinkedTreeMap<String, Object>>)jsonmap.get("alist");
                                            // A reply with no "alist" is treated as the end of the
                                            // data.
                                            if(newlist==null){
                                                //到底了
                                                isover=true;

                                            }else{
                                                //组合数据
                                                alist.addAll(newlist);

                                                // A short page ends paging. Otherwise the page cap
                                                // is checked: at 100 rows with pageSize 10, 100/10 =
                                                // 10 reaches maxpage 10.
                                                if(newlist.size()<pageSize) {
                                                    //数据不够一页以下页是隐藏的,设置为到底
                                                    isover=true;
                                                }else if(maxpage>0 && (alist.size()/pageSize)>=maxpage){
                                                    //大于设定的最大数，设置为到底
                                                    isover=true;
                                                }

                                                //更新适配器
                                                adapter.notifyItemRangeInserted(before,newlist.size());
                                            }
                                        }else if(result.equals("-1")) {
                                            //已经在别处登录
                                            MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            //再次登录
                                            LoginCheck.login(activity,loginhandler);
                                        }else {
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

    //初始化筛选框
    private void initype() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    RequestBody requestBody = new FormBody.Builder()
                            .build();

                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "json/jobtype.json")
                            .post(requestBody)
                            .build();
                    Call call = okHttpClient.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String body = response.body().string();
                            // A non-2xx status or a non-JSON body shows a toast and leaves the
                            // cache empty, so the next instance of this screen fetches again.
                            if(!response.isSuccessful() || !MyFunction.isJson(body)){
                                runOnUiThread(() -> MyFunction.toast(context,"服务器连接失败，请稍后再试"));
                                return;
                            }
                            // Written on the callback thread before initypedo is posted, so
                            // initypedo always reads the new value.
                            ChangLiang.jobtypejson= body;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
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
     * Parses the cached JSON and picks the category entries for type1 from its "jobtype" array
     * through Type.gettypearray. An empty result hides the whole grid area.
     */
    private void initypedo() {
        jsonmaptype=new Gson().fromJson(ChangLiang.jobtypejson,HashMap.class);
        if(type1==0) {
            alisttype = Type.gettypearray((ArrayList<LinkedTreeMap<String, Object>>) jsonmaptype.get("jobtype"),type1);
        }else {
            alisttype = Type.gettypearray((ArrayList<LinkedTreeMap<String, Object>>) jsonmaptype.get("jobtype"), type1);
        }

        if(alisttype.size()>0) {
            showtype(context);
        }else{
            gridtypelayout.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the column count from the number of entries: up to 5 gives one row of that many, 6
     * gives 3, 7–8 give 4, 9–10 give 5, 11–12 give 4, and more give 5. The caller only calls it
     * with at least one entry, so the division never sees 0.
     */
    public void showtype(Context context) {
        int itemWidth=0;
        if(alisttype.size()<=5){
            gridtype.setColumnCount(alisttype.size());
            // Each cell loses 2dp of margin on each side, so 4dp per column plus 10dp are taken
            // off the width. For example, 4 columns on a 1080px screen at density 3 give (1080 −
            // 78) / 4 = 250px.
            itemWidth=(screen_width-Utils.dip2px(context, 10+2*2*alisttype.size()))/alisttype.size();
            gridtype.setColumnCount(alisttype.size());
        }else if(alisttype.size()==6){
            gridtype.setColumnCount(3);
            itemWidth=(screen_width-Utils.dip2px(context, 10+2*2*3))/3;
        }else if(alisttype.size()==7 || alisttype.size()==8){
            gridtype.setColumnCount(4);
            itemWidth=(screen_width-Utils.dip2px(context, 10+2*2*4))/4;
        }else if(alisttype.size()==9 || alisttype.size()==10){
            gridtype.setColumnCount(5);
            itemWidth=(screen_width-Utils.dip2px(context, 10+2*2*5))/5;
        }else if(alisttype.size()==11 || alisttype.size()==12){
            gridtype.setColumnCount(4);
            itemWidth=(screen_width-Utils.dip2px(context, 10+2*2*4))/4;
        }else{
            gridtype.setColumnCount(5);
            itemWidth=(screen_width-Utils.dip2px(context, 10+2*2*5))/5;
        }

        int finalWidth = itemWidth;
        // The thread only posts one runnable per entry to the UI thread. Posts run in order on the
        // main looper, so cells are added in list order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < alisttype.size(); i++) {
                    try {
                        // Copies the loop index into a final local so the runnable reads the value
                        // for its own iteration.
                        int $i = i;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                View view = LayoutInflater.from(context).inflate(R.layout.typenamelist, null);

                                // Width is the computed cell width and height is -1, which means
                                // MATCH_PARENT. The 2dp margins match the 4dp per column taken off
                                // in the width formula.
                                LinearLayout.LayoutParams paraview =new LinearLayout.LayoutParams(
                                        finalWidth, -1);
                                paraview.setMargins(Utils.dip2px(context, 2),Utils.dip2px(context, 2),Utils.dip2px(context, 2),Utils.dip2px(context, 2));
                                LinearLayout list_item = (LinearLayout) view.findViewById(R.id.list_item);
                                list_item.setLayoutParams(paraview);

                                gridtype.addView(view);

                                TextView textView=(TextView)view.findViewById(R.id.typename);
                                textView.setText(MyFunction.jsontostring(alisttype.get($i).name));
                                textView.setBackground(CSS.getrnddrawable(context,getColor(R.color.jobtypebg),2,2,2,2));
                                textView.setTextColor(getColor(R.color.black));
                                textView.setPadding(0,20,0,20);
                                textView.setSingleLine(true);

                                // At the top level the cell whose id equals type1 (0) is
                                // highlighted. Under a category the cell matching type2 is
                                // highlighted.
                                if(type1==0) {
                                    if (MyFunction.jsontoint(alisttype.get($i).id) == type1) {
                                        textView.setBackground(CSS.getrnddrawable(context, getColor(R.color.jobtypejianlibg), 2, 2, 2, 2));
                                        textView.setTextColor(getColor(R.color.white));
                                    }
                                }else {
                                    if (MyFunction.jsontoint(alisttype.get($i).id) == type2) {
                                        textView.setBackground(CSS.getrnddrawable(context, getColor(R.color.jobtypejianlibg), 2, 2, 2, 2));
                                        textView.setTextColor(getColor(R.color.white));
                                    }
                                }

                                //打开新页面
                                Intent mIntent = new Intent(context, JianLiShowType.class);
                                Bundle mBundle = new Bundle();
                                // An entry with fid 0 is a top-level category: it opens with
                                // itself as type1 and type2 0. Otherwise its parent becomes type1
                                // and it becomes type2. For example, id 12 with fid 3 opens
                                // type1=3, type2=12.
                                if(MyFunction.jsontoint(alisttype.get($i).fid)==0) {
                                    mBundle.putInt("type1", MyFunction.jsontoint(alisttype.get($i).id));
                                    mBundle.putInt("type2", 0);
                                }else{
                                    mBundle.putInt("type1",MyFunction.jsontoint(alisttype.get($i).fid));
                                    mBundle.putInt("type2",MyFunction.jsontoint(alisttype.get($i).id));
                                }
                                mIntent.putExtras(mBundle);

                                //onclick事件
                                Context finalContext = context;
                                // Opening the new filter finishes this instance, so category taps
                                // do not stack up screens.
                                textView.setOnClickListener(v -> {
                                    finalContext.startActivity(mIntent);
                                    finish();
                                });

                            }
                        });

                    } catch (Exception e) {
                    }
                }

            }
        }).start();
    }
}
