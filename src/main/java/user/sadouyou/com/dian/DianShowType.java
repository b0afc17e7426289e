/*
 * Lists shops for a category in a two-column staggered grid, loaded page by page from the server's
 * servletdianshowtype endpoint, with a row of sub-category tiles above the list. onCreate reads
 * type1, type2 and key from the launching Intent. It gets the category JSON from the static
 * ChangLiang.diantypejson cache, or downloads it through initype, and then calls inigetpara for
 * the first page. getadd loads further pages when the list is scrolled to its end; the two methods
 * share the isLoading and isover guards and pass lastid and juli from each response into the next
 * request. A new search or a category tap starts a fresh DianShowType with new extras and finishes
 * this one, so paging state is never reset in place.
 */
package user.sadouyou.com.dian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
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

import user.sadouyou.com.MainActivity;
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

public class DianShowType extends AppCompatActivity {
    private Activity activity;
    private Context context;
    private SharedPreferences shared;
    /**
     * Grid that holds the sub-category tiles built by showtype2; gridtypelayout is its container
     * and is hidden when there are no tiles.
     */
    private GridLayout gridtype;
    private LinearLayout gridtypelayout;
    /**
     * nodate replaces recyView when the first page comes back empty.
     */
    private LinearLayout bg,nodate;
    private TextView ruzhu,fanhui,search;

    //leiji
    RecyclerView recyView;
    DianShowTypeRecyclerAdapter adapter;
    NestedScrollView scroll;
    /**
     * All shop rows loaded so far. The adapter is built on this list in inigetpara, and getadd
     * appends to the same list, so the positions passed to notifyItemRangeInserted match the
     * adapter's data.
     */
    ArrayList<LinkedTreeMap<String,Object>> alist = new ArrayList<LinkedTreeMap<String,Object>>();
    /**
     * Sub-categories of type1 taken from the category JSON; showtype2 puts an extra "all" entry at
     * index 0.
     */
    ArrayList<BiaoType> alisttype = new ArrayList<BiaoType>();
    ArrayList<LinkedTreeMap<String,Object>> newlist = new ArrayList<LinkedTreeMap<String,Object>>();
    /**
     * A page shorter than pageSize ends paging. getadd also stops once alist.size()/pageSize
     * reaches maxpage, e.g. 100 rows / 10 = 10 >= 10.
     */
    int pageSize = 10;
    int maxpage = 10;
    /**
     * Paging cursor: it is 0 on the first request and is then replaced by the server's lastid
     * after each successful page.
     */
    long lastid = 0;
    /**
     * isLoading keeps requests from overlapping. isover is never set back to false, so once any
     * response or failure sets it, no more pages load for the life of this activity.
     */
    boolean isLoading = false,isover = false;
    StaggeredGridLayoutManager layoutManager;
    View footer;
    /**
     * lat and lon stay 0.0 when MyMap.getlatlon throws.
     */
    private double lon = 0.0,lat = 0.0;
    /**
     * type1 and type2 come from the Intent and default to 0; juli starts at 1 and is replaced by
     * the server's value after each successful page.
     */
    private int type1 = 0,type2 = 0,juli = 1;
    private String key = null,typename = null;
    //leiji
    private Handler type2handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg .what == 1) {
                Bundle bd = (Bundle)msg.obj;
                type2 = bd.getInt("typeid");
                typename = Type.gettypename(alist,type2);
            }else{

            }
        }
    };
    /**
     * Passed to LoginCheck.login. what == 1 reloads the first page; this works because a "-1"
     * result has already cleared isLoading and left isover unchanged. what == 0 closes the screen.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg .what == 1) {
                inigetpara();
            }else if(msg.what==0){
                finish();
            }
        }
    };
    /**
     * strjson holds the raw body between the OkHttp thread and the UI runnable; result holds the
     * response's "result" field as text.
     */
    private String strjson = null,result=null;
    private HashMap<String, Object> jsonmap;
    private HashMap<String, Object> jsonmaptype;
    /**
     * Screen size in pixels, used by showtype2 to size the tiles.
     */
    private int screen_width,screen_height;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dian_show_type);
        context = this;
        activity = this;
        bg = findViewById(R.id.bg);
        recyView = findViewById(R.id.recyView);
        gridtype = findViewById(R.id.gridtype);
        scroll = findViewById(R.id.scroll);
        gridtypelayout = findViewById(R.id.gridtypelayout);
        search = findViewById(R.id.search);
        nodate = findViewById(R.id.nodate);
        ruzhu = findViewById(R.id.ruzhu);
        fanhui = findViewById(R.id.fanhui);
        // The extras are optional; without them type1 and type2 stay 0 and key stays null.
        Bundle bd = this.getIntent().getExtras();//得到bd对象
        if(bd != null){
            type1 = bd.getInt("type1",0);
            type2 = bd.getInt("type2",0);
            key = bd.getString("key");
            // Prefills the search box with the current key so the user can refine it.
            if(key!=null && key.length()>0){
                ((EditText)findViewById(R.id.editkey)).setText(key);
            }
        }
        // Screen size has to be known first, because the cached branch below calls initypedo, and
        // from it showtype2, synchronously.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screen_width = dm.widthPixels;
        screen_height = dm.heightPixels;
        // A first visit downloads the category JSON. Later instances in the same process reuse the
        // cached string and skip the network call.
        if(ChangLiang.diantypejson==null){
            initype();
        }else{
            initypedo();
        }
        // When the location lookup fails, the first page still loads, with lat and lon at 0.0.
        try{
            double[] latlon = MyMap.getlatlon(context);
            lat = latlon[0];
            lon = latlon[1];
            inigetpara();
        }catch(Exception e){
            inigetpara();
        }
        // Search restarts this activity with the typed key and the same type1 and type2, then
        // finishes the current one, which drops its loaded pages.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                key = ((EditText)findViewById(R.id.editkey)).getText().toString();
                Intent intent = new Intent(context, DianShowType.class);
                Bundle bd = new Bundle();
                bd.putInt("type1",type1);
                bd.putInt("type2",type2);
                bd.putString("key",key);
                intent.putExtras(bd);
                context.startActivity(intent);
                activity.finish();
            }
        });
        // Asks for the next page only when scrolling has stopped and the list cannot scroll
        // further down; the flags stop it during a load and after the last page.
        recyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && !isLoading && !isover) {
                    getadd();
                }
            }
        });
        // recyView sits inside the NestedScrollView. Its own nested scrolling is turned on only
        // when the outer view has reached its bottom, so the tiles above scroll away before the
        // list takes over.
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (!v.canScrollVertically(1)) {
                    recyView.setNestedScrollingEnabled(true);
                }else{
                    recyView.setNestedScrollingEnabled(false);
                }
            }
        });
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Opens DianIndex and closes this screen.
        ruzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DianIndex.class);
                startActivity(intent);
                activity.finish();
            }
        });
        //CSS
        activity.getWindow().setStatusBarColor(getColor(R.color.dianshowtypebg));
        bg.setBackgroundColor(getColor(R.color.dianshowtypescrollbg));
        scroll.setBackground(CSS.getrnddrawable(this, getColor(R.color.dianshowtypescrollbg),0,0,0,0));
        FootMenu.css(this,1);
    }

    /**
     * Loads the first page. The worker thread only builds and enqueues the request. OkHttp runs
     * the callbacks off the UI thread, so every change to the flags and views is posted with
     * runOnUiThread.
     */
    private void inigetpara(){
        if(!isLoading && !isover){
            isLoading = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A new client with 5-second connect, read and write timeouts is built for
                        // each request.
                        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS)
                                .build();
                        // Every field is sent as a form string; lastid and juli come from the
                        // previous response, or from their starting values on the first call.
                        RequestBody requestBody = new FormBody.Builder()
                                .add("lon", ""+lon)
                                .add("lat", ""+lat)
                                .add("type1", ""+type1)
                                .add("type2", ""+type2)
                                .add("juli", ""+juli)
                                .add("key", MyFunction.jsontostring(key))
                                .add("lastid", ""+lastid)
                                .build();
                        final Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletdianshowtype")
                                .post(requestBody)
                                .build();
                        okHttpClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // A network failure clears isLoading and sets isover, so scrolling
                                // does not retry.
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
                                // The body is read on the OkHttp thread; parsing and view changes
                                // happen in the posted runnable.
                                strjson = response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isLoading = false;
                                        // When the body is not JSON, a connection-failure toast is
                                        // shown, isLoading is cleared and isover is left
                                        // unchanged.
                                        if(!MyFunction.isJson(strjson)){
                                            MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                        }else{
                                            Gson googleJson2 = new Gson();
                                            // Gson parsing into HashMap gives Double for numbers,
                                            // LinkedTreeMap for objects and ArrayList for arrays,
                                            // which is why the fields are read through the
                                            // MyFunction.jsonto* helpers and casts.
                                            jsonmap = (HashMap<String, Object>)googleJson2.fromJson(strjson, HashMap.class);
                                            strjson = null;
                                            result = MyFunction.jsontostring(jsonmap.get("result"));
                                            // "1" means success; "-1" starts a new login through
                                            // loginhandler; any other value is shown to the user
                                            // as a toast.
                                            if(result.equals("1")){
                                                lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                                juli = MyFunction.jsontoint(jsonmap.get("juli"));
                                                // A server isover of 1 ends paging even if this page
                                                // is full.
                                                int isover1 = MyFunction.jsontoint(jsonmap.get("isover"));
                                                if(isover1==1){
                                                    isover = true;
                                                }
                                                // A missing alist is treated as an empty page.
                                                alist = (ArrayList<LinkedTreeMap<String,Object>>)jsonmap.get("alist");
                                                if(alist==null){
                                                    alist = new ArrayList<LinkedTreeMap<String,Object>>();
                                                }
                                                if(alist.size()>0){
                                                    // A short first page, e.g. 7 rows against a pageSize
                                                    // of 10, is also the last page.
                                                    if(alist.size()<pageSize){
                                                        isover = true;
                                                    }
                                                    // The adapter and the two-column layout manager are
                                                    // created only here; getadd later appends to this
                                                    // adapter's list.
                                                    adapter = new DianShowTypeRecyclerAdapter(context,activity,alist);
                                                    layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
                                                    recyView.setLayoutManager(layoutManager);
                                                    recyView.setAdapter(adapter);
                                                    // The list is made exactly as tall as the outer
                                                    // scroll view, so once the tiles have scrolled away
                                                    // it fills the screen and scrolls by itself.
                                                    ViewGroup.LayoutParams para3 = recyView.getLayoutParams();
                                                    para3.height = scroll.getHeight();
                                                    recyView.setLayoutParams(para3);
                                                }else{
                                                    // An empty first page shows nodate at the same
                                                    // height, hides the list and ends paging.
                                                    ViewGroup.LayoutParams para3 = recyView.getLayoutParams();
                                                    para3.height = scroll.getHeight();
                                                    nodate.setLayoutParams(para3);
                                                    nodate.setVisibility(View.VISIBLE);
                                                    recyView.setVisibility(View.GONE);
                                                    isover = true;
                                                }
                                            }else if(result.equals("-1")){
                                                MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                                LoginCheck.login(activity, loginhandler);
                                            }else{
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
    /**
     * Loads the next page with the same request as inigetpara, using the current lastid and juli,
     * and appends the rows to alist.
     */
    private void getadd(){
        if(!isLoading && !isover){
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
                                .build();
                        final Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletdianshowtype")
                                .post(requestBody)
                                .build();
                        okHttpClient.newCall(request).enqueue(new Callback() {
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
                                        if(!MyFunction.isJson(strjson)){
                                            MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                        }else{
                                            Gson googleJson2 = new Gson();
                                            jsonmap = (HashMap<String, Object>)googleJson2.fromJson(strjson, HashMap.class);
                                            strjson = null;
                                            result = MyFunction.jsontostring(jsonmap.get("result"));
                                            if(result.equals("1")){
                                                // The size is taken before addAll, so the insert
                                                // notification starts at the first new row, e.g. 10
                                                // existing rows plus 10 new gives an insert at
                                                // position 10 with count 10.
                                                int oldsize = alist.size();
                                                lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                                juli = MyFunction.jsontoint(jsonmap.get("juli"));
                                                int isover1 = MyFunction.jsontoint(jsonmap.get("isover"));
                                                if(isover1==1){
                                                    isover = true;
                                                }
                                                // A missing page ends paging and leaves the list as
                                                // it is.
                                                newlist = (ArrayList<LinkedTreeMap<String,Object>>)jsonmap.get("alist");
                                                if(newlist==null){
                                                    isover = true;
                                                }else{
                                                    alist.addAll(newlist);
                                                    if(newlist.size()<pageSize){
                                                        isover = true;
                                                    }else if(maxpage>0 && alist.size()/pageSize>=maxpage){
                                                        isover = true;
                                                    }
                                                    adapter.notifyItemRangeInserted(oldsize,newlist.size());
                                                }
                                            }else if(result.equals("-1")){
                                                MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                                LoginCheck.login(activity, loginhandler);
                                            }else{
                                                MyFunction.toast(context, result);
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }).start();
        }
    }

    /**
     * Downloads the category JSON from json/diantype.json with a POST whose form body is empty.
     */
    private void initype(){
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
                    final Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "json/diantype.json")
                            .post(requestBody)
                            .build();
                    okHttpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is stored in the shared cache only once it has been
                            // checked, and initypedo parses it on the UI thread.
                            String body = response.body().string();
                            // A non-success status or a non-JSON body leaves the cache null, so
                            // the next DianShowType tries the download again.
                            if(!response.isSuccessful() || !MyFunction.isJson(body)){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                    }
                                });
                                return;
                            }
                            // The cache is written on the OkHttp thread before initypedo is posted
                            // to the UI thread.
                            ChangLiang.diantypejson = body;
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
     * Parses the cached category JSON again on every call. With a type1, Type.gettypearray picks
     * that category's entries from "diantype" and showtype2 draws them; with type1 of 0 the tile
     * area is hidden.
     */
    private void initypedo(){
        Gson googleJson = new Gson();
        jsonmaptype = (HashMap<String, Object>)googleJson.fromJson(ChangLiang.diantypejson, HashMap.class);
        if(type1!=0){
            alisttype = Type.gettypearray((ArrayList<LinkedTreeMap<String, Object>>) jsonmaptype.get("diantype"), type1);
            //类型的查找
            showtype2(context);
        }else{
            gridtypelayout.setVisibility(View.GONE);
        }
    }

    //在页面显示二级类别
    public void showtype2(Context context1){
        // With no sub-categories the tile area is hidden, and nested scrolling is turned on at
        // once because nothing sits above the list.
        if(alisttype.size()==0){
            gridtypelayout.setVisibility(View.GONE);
            recyView.setNestedScrollingEnabled(true);
        }else{
            // The prepended "all" entry has id 0 and fid 0, so in this branch the grid has at
            // least two tiles; tapping it leads to MainActivity.
            BiaoType bt = new BiaoType();
            bt.id = 0;
            bt.fid = 0;
            bt.name = "全部";
            bt.pic = "alltype.png";
            alisttype.add(0,bt);
            // Nested scrolling stays off while the tiles are visible; the outer scroll listener
            // turns it back on at the bottom.
            recyView.setNestedScrollingEnabled(false);

            //设置行,列,基于面板屏幕宽度
            int finalWidth = 0;
            // Columns depend on the tile count: up to 5 tiles fit in one row, 6 use 3 columns, 7–8
            // use 4, 9–10 use 5, 11–12 use 4, and more use 5. Each width is the screen width minus
            // a dp margin, divided by the column count. For 4 tiles the margin is 4*4+10 = 26 dp;
            // if that converts to 78 px, a 1080 px screen gives (1080 - 78) / 4 = 250 px per tile.
            if(alisttype.size()<=5){//5个以内都固定用一行
                finalWidth = (screen_width - Utils.dip2px(context1,(alisttype.size()*4+10)))/alisttype.size();
                gridtype.setColumnCount(alisttype.size());
            }else if(alisttype.size()==6) {
                gridtype.setColumnCount(3);
                finalWidth = (screen_width - Utils.dip2px(context1,22))/3;
            }else if(alisttype.size()==7 || alisttype.size()==8){
                gridtype.setColumnCount(4);
                finalWidth = (screen_width - Utils.dip2px(context1,26))/4;
            }else if(alisttype.size()==9 || alisttype.size()==10){
                gridtype.setColumnCount(5);
                finalWidth = (screen_width - Utils.dip2px(context1,30))/5;
            }else if(alisttype.size()==11 || alisttype.size()==12){
                gridtype.setColumnCount(4);
                finalWidth = (screen_width - Utils.dip2px(context1,26))/4;
            }else{
                gridtype.setColumnCount(5);
                finalWidth = (screen_width - Utils.dip2px(context1,30))/5;
            }
            // The inner runnables need a final copy of the width.
            int finalWidth2 = finalWidth;
            // The worker thread posts one UI runnable per tile. Runnables posted from another
            // thread run in order on the main thread, so tiles are added in list order.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for(int i=0;i<alisttype.size();i++){
                        try {
                        int finalI = i;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Tiles that arrive after the activity is destroyed are skipped.
                                if (isDestroyed()) {
                                    return;
                                }
                                View view = LayoutInflater.from(context1).inflate(R.layout.typepicnamelist,null);
                                // Each tile gets the computed width, full height and 10 px margins
                                // on every side.
                                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(finalWidth2,ViewGroup.LayoutParams.MATCH_PARENT);
                                ((LinearLayout.LayoutParams) layoutParams).setMargins(10,10,10,10);
                                LinearLayout leixinglinear = view.findViewById(R.id.list_item);
                                leixinglinear.setLayoutParams(layoutParams);
                                gridtype.addView(view);
                                ImageView typepic = view.findViewById(R.id.typepic);
                                TextView typename = view.findViewById(R.id.typename);
                                typename.setText(MyFunction.jsontostring(alisttype.get(finalI).name));
                                // A tile with a picture name loads the image with Glide from
                                // imagediantype/, showing image_error while loading and on
                                // failure. A tile without one hides the image and shows a 40 dp
                                // text block on a rounded light background instead.
                                if(MyFunction.jsontostring(alisttype.get(finalI).pic).length()>0){
                                    Glide.with(context1)
                                            .load(ChangLiang.servweb + "imagediantype/" + MyFunction.jsontostring(alisttype.get(finalI).pic))
                                            .placeholder(R.drawable.image_error)
                                            .error(R.drawable.image_error)
                                            .into(typepic);
                                }else{
                                    typepic.setVisibility(View.GONE);
                                    typename.setHeight(Utils.dip2px(context1,40));
                                    typename.setBackground(CSS.getrnddrawable(context1,Color.parseColor("#fafafa"),3,3,3,3));
                                }
                                // The tile whose id equals the current type2 is shown in green, so
                                // the "all" tile is highlighted when type2 is 0.
                                if(alisttype.get(finalI).id==type2){
                                    typename.setTextColor(getColor(R.color.green));
                                }
                                // The target depends on the tile. id 0 opens MainActivity with
                                // both types 0. A top-level entry (fid 0) reopens this screen with
                                // its id as type1 and type2 0. A child entry passes fid as type1
                                // and id as type2.
                                Intent intent = new Intent();
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                Bundle bd = new Bundle();
                                if(MyFunction.jsontoint(alisttype.get(finalI).id)==0){
                                    intent.setClass(context1,MainActivity.class);
                                    bd.putInt("type1",0);
                                    bd.putInt("type2",0);
                                }else{
                                    if(MyFunction.jsontoint(alisttype.get(finalI).fid)==0){
                                        intent.setClass(context1,DianShowType.class);
                                        bd.putInt("type1",MyFunction.jsontoint(alisttype.get(finalI).id));
                                        bd.putInt("type2",0);
                                    }else{
                                        intent.setClass(context1,DianShowType.class);
                                        bd.putInt("type1",MyFunction.jsontoint(alisttype.get(finalI).fid));
                                        bd.putInt("type2",MyFunction.jsontoint(alisttype.get(finalI).id));
                                    }
                                }
                                intent.putExtras(bd);
                                Context finalContext = context1;
                                // Text and image both start the same Intent and finish this
                                // activity; the search key is not passed on, so a category tap
                                // clears the search.
                                typename.setOnClickListener(v1 -> {
                                    finalContext.startActivity(intent);
                                    activity.finish();
                                });
                                Context finalContext1 = context1;
                                typepic.setOnClickListener(v1 -> {
                                    finalContext1.startActivity(intent);
                                    activity.finish();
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

}
