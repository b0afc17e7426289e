/*
 * Home screen of the app. It shows a grid of category icons, a search box, footer navigation and a
 * two-column staggered list of listings that the server's servletdianshowtype endpoint returns
 * page by page. onCreate may send a first launch to FirstShouQuan, may check for an update, and
 * loads the category JSON (reused from ChangLiang.diantypejson or fetched by initype) before
 * laying it out in showtype; it then calls shenqingps, which settles lon and lat before the first
 * page is asked for. inigetpara loads the first page and builds the adapter, and getadd appends
 * later pages when the list is scrolled to its end. Both post the same form and store the lastid,
 * juli and isover that come back, so each request carries on from the previous reply. OkHttp does
 * the network work on background threads, and the replies are handled in runnables posted with
 * runOnUiThread, which is where isLoading is cleared.
 */
package user.sadouyou.com;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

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
import okhttp3.Response;

import user.sadouyou.com.about.AppUpdate;
import user.sadouyou.com.classfunction.BiaoType;
import user.sadouyou.com.classfunction.ChangLiang;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.MyMap;
import user.sadouyou.com.classfunction.Type;
import user.sadouyou.com.classfunction.Utils;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.FootMenu;
import user.sadouyou.com.dian.DianShowType;
import user.sadouyou.com.dian.DianShowTypeRecyclerAdapter;
import user.sadouyou.com.jiaoyi.JiaoYi;
import user.sadouyou.com.member.MemberIndex;
import user.sadouyou.com.news.NewShow;

public class MainActivity extends AppCompatActivity {
    /**
     * Rows shown by the adapter. inigetpara replaces this with the first page; getadd then appends
     * each later page to it and notifies the adapter of the new range.
     */
    ArrayList<LinkedTreeMap<String, Object>> alist = new ArrayList();
    /**
     * Rows of the most recent page received by getadd, used for the insert count and the
     * short-page test.
     */
    ArrayList<LinkedTreeMap<String, Object>> newlist = new ArrayList();// 翻页新获取的数据
    /**
     * Created only in inigetpara, and only when the first page has at least one row.
     */
    DianShowTypeRecyclerAdapter adapter;
    View footer;
    /*与翻页有关*/
    int pageSize = 10;// 分页条数
    /**
     * Worked cap: with pageSize 10 and maxpage 10, getadd stops once alist holds 100 rows, since
     * 100 / 10 = 10 >= 10. A value of 0 or less switches the cap off.
     */
    int maxpage = 10;// 最多看多少页
    /**
     * Sent as text on every request and replaced by the lastid of each successful reply;
     * onRequestPermissionsResult sets it back to 0 to restart from the first page.
     */
    long lastid = 0;// 最后一个商品id，用于POST向后台获取记录条数；第一页不用传
    /**
     * Set to true before a request thread starts and cleared in the reply runnable, so a second
     * scroll-end or call made before the reply returns is ignored.
     */
    boolean isLoading = false;// 是否正在加载数据（使用本参数，防止多次并发加载)
    /**
     * Once true, neither inigetpara nor getadd sends a request; only onRequestPermissionsResult
     * clears it.
     */
    boolean isover = false;// 是否应经没有更多的数据了
    StaggeredGridLayoutManager layoutManager;
    private boolean allowdoclick = false;// 允许手续执行事件
    private Context context;// 本类内部传递
    private Activity activity;// 本类内部传递，用于window设置状态栏颜色
    private HashMap<String, Object> jsonmap;// 用于生成整个json的map
    /**
     * Written on the OkHttp callback thread in onResponse, then read and set to null inside the
     * posted UI runnable.
     */
    private String strjson = null;// 待解释的内容
    private String result = null; // 返回结果
    NestedScrollView scroll;
    RecyclerView recyView;
    private LinearLayout bg, nodate;
    private TextView yonghuzhongxin, search, shichang;// 底部菜单点击区域
    /**
     * Stay 0 unless MyMap.getlatlon is called, and are sent as text, so a request made without a
     * location posts "0.0" for both.
     */
    private double lon = 0, lat = 0;// 手机当前位置
    /**
     * No code here changes type1 from 0; it is sent with each page request and passed to
     * Type.gettypearray.
     */
    private int type1 = 0, type2 = 0;// type1一级分类，type2二级分类
    /**
     * Starts at 1 for the first request; each successful reply overwrites it with its own juli,
     * which the next page request sends back.
     */
    private int juli = 1;// 顾客当前范围选pdlevel值
    /**
     * Filled from the "key" extra or from the search box, and passed through
     * MyFunction.jsontostring before it goes into the form.
     */
    private String key = null;// 搜索内容

    /* 以下关于＂服务分类＂________________________ */
    ArrayList<BiaoType> alisttype = new ArrayList();// 已处理好的的
    /**
     * Parsed copy of the category JSON; only its "diantype" array is read.
     */
    private HashMap<String, Object> jsonmaptype;
    private LinearLayout gridtypelayout;
    /**
     * Holds one inflated icon view per category; showtype chooses its column count.
     */
    private GridLayout gridtype;// 用于显示分类图标
    /* 以上关于＂服务分类＂________________________ */

    private int screen_width, screen_height;// 屏幕宽高。用来确定位置

    /**
     * Reassigned to the "memberdata" preferences in isFirstStart, isTongZhi and shenqingps; the
     * permission branch of shenqingps writes FIRST_GPS through it.
     */
    private SharedPreferences shared;

    // 下面关于消息通知
    private long tongzhiid = 0;// 最新消息通知id
    /**
     * Compared with System.currentTimeMillis(), so the server's value is read as epoch
     * milliseconds.
     */
    private long tongzhitime = 0;// 消息通知时间



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view lookup below needs this layout to be set first.
        setContentView(R.layout.activity_main);
        context = this;
        activity = this;
        bg = findViewById(R.id.bg);
        recyView = findViewById(R.id.recyView);
        gridtype = findViewById(R.id.gridtype);
        scroll = findViewById(R.id.scroll);
        gridtypelayout = findViewById(R.id.gridtypelayout);
        search = findViewById(R.id.search);
        nodate = findViewById(R.id.nodate);
        shichang = findViewById(R.id.shichang);
        yonghuzhongxin = findViewById(R.id.yonghuzhongxin);

        // 是否是第一次使用本软件，是，则运行使用和功能介绍界面
        if (isFirstStart()) {
            // Leaves before any update check, category load or location lookup starts, so a first
            // launch sends no requests from this screen.
            Intent intent = new Intent(MainActivity.this, FirstShouQuan.class);
            startActivity(intent);
            finish();
            return;
        }

        // 第一页检测更新,不要再改在父活动上
        final boolean checkappupdate = ChangLiang.checkappupdate;
        // appupdate clears the flag once a valid JSON reply arrives and sets it again only for a
        // forced update, so the check repeats on each create until one reply is handled.
        if (checkappupdate) {
            appupdate();
        }

        // A "key" extra only fills the search box and the key field; the first page request then
        // sends it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            key = bundle.getString("key");
            if (key != null && key.length() > 0) {
                final EditText editkey = findViewById(R.id.editkey);
                editkey.setText(key);
            }
        }

        // 获取屏幕宽度，用于计算分类图标位置
        final DisplayMetrics dm = new DisplayMetrics();
        // showtype divides screen_width among the icon columns; screen_height is stored but not
        // read below.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screen_width = dm.widthPixels;
        screen_height = dm.heightPixels;

        // The category JSON is fetched once and kept in ChangLiang.diantypejson, so a later create
        // lays out the icons without a request; initype calls initypedo itself after the reply.
        if (ChangLiang.diantypejson == null) {
            initype();
        } else {
            initypedo();
        }


        // 以下搜索按钮
        search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final EditText editkey = (EditText) findViewById(R.id.editkey);
                // Overwrites the key field as well, so any later getadd on this screen posts the
                // new text.
                key = editkey.getText().toString();

                // A search opens DianShowType for all categories (type1 and type2 both 0) with the
                // typed text; this screen's list is not reloaded.
                Intent intent = new Intent(context, DianShowType.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type1", 0);
                bundle.putInt("type2", 0);
                bundle.putString("key", key);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // 以下跳转到选购频道
        shichang.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(context, JiaoYi.class);
                context.startActivity(intent);
            }
        });

        // 以下跳转到用户中心
        yonghuzhongxin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(context, MemberIndex.class);
                context.startActivity(intent);
            }
        });

        // 以下翻页_______________________________________________
        recyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling has stopped and the list cannot move further down
                // (canScrollVertically(1) is false), which is the point where the next page is
                // fetched.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    if (isLoading || isover) {
                        return;
                    } else {
                        getadd();
                    }
                }
            }
        });


        // The list sits inside a NestedScrollView: while the outer view can still scroll down, the
        // list's nested scrolling is off, so gestures move the page; once the outer view reaches
        // its bottom it is switched on and the list scrolls its own rows.
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldscrollX, int oldscrollY) {
                if (v.canScrollVertically(1)) {
                    recyView.setNestedScrollingEnabled(false);
                } else {
                    recyView.setNestedScrollingEnabled(true);
                }
            }
        });

        // Status bar, background and scroll-area colours come from the same dianshowtype colour
        // resources used by the list.
        activity.getWindow().setStatusBarColor(getColor(R.color.dianshowtypebg));
        bg.setBackgroundColor(getColor(R.color.dianshowtypescrollbg));
        scroll.setBackground(CSS.getrnddrawable(this, getColor(R.color.dianshowtypescrollbg), 0, 0, 0, 0));
        // 底部按钮
        FootMenu.css(this, 1);

        // 是否具有定位权限
        shenqingps();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // The gpstishi hint is hidden whatever the user chose.
            LinearLayout gpstishi = (LinearLayout) findViewById(R.id.gpstishi);
            gpstishi.setVisibility(View.GONE);
            //通过requestCode来识别是否同一个请求
            // 如果用户同意授权，则第一个元素为PERMISSION_GRANTED
            if (requestCode == 1) {
                // Only the first result is checked, which belongs to ACCESS_COARSE_LOCATION, the
                // first entry of the request made in shenqingps; when it is refused, lon and lat
                // stay as they were, normally 0.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    double[] gps = MyMap.getlatlon(context);
                    lat = gps[0];// 获取纬度
                    lon = gps[1];// 获取经度
                }
                // The first page was already asked for without the position: start again from it.
                lastid = 0;
                // inigetpara still returns at once while isLoading is true, so the reload here is
                // sent only when no earlier first-page request is still waiting for its reply.
                isover = false;
                inigetpara();
            }
        } catch (Exception e) {
            // Any exception in this handler, for example from the location lookup, still ends in a
            // first-page request, whatever the request code.
            inigetpara();
        }
    }

    //初始化产品
    private void inigetpara() {
        // Shares the guard with getadd, so a first-page load and a page append never run at the
        // same time.
        if (isLoading || isover) {
            return;
        }
        // Set on the calling UI thread before the worker starts, so a call made straight after
        // this one sees it.
        isLoading = true;
        // 开启子线程发送服务参数到服务器并获取数据
        Thread t;
        t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 设置超时的OKHTTPClient
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)//设置写的超时时间
                            .build();

                    // Example first request: lastid "0", juli "1", and lon and lat "0.0" when no
                    // location was read.
                    FormBody formBody = new FormBody.Builder()
                            .add("lon", lon + "")
                            .add("lat", lat + "")
                            .add("type1", type1 + "")
                            .add("type2", type2 + "")
                            .add("juli", juli + "")
                            .add("key", MyFunction.jsontostring(key))
                            .add("lastid", lastid + "")
                            .build();
                    Request request = new Request.Builder().url(ChangLiang.servweb + "servletdianshowtype")
                            .post(formBody)
                            .build();
                    // enqueue runs the HTTP call and its callback on an OkHttp thread; the Thread
                    // started here only builds and queues the request.
                    client.newCall(request).enqueue(new Callback() {
                        public void onFailure(Call call, final IOException e) {
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // A failed first page marks the list as finished, so
                                    // scroll-end never calls getadd until a permission result
                                    // clears isover.
                                    isLoading = false;
                                    isover = true;
                                }
                            });
                        }

                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read on the callback thread; parsing and every view
                            // change happen in the posted runnable.
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // Cleared before the reply is checked, so a non-JSON reply
                                    // shows a toast but leaves isover unchanged.
                                    isLoading = false;

                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    Gson gson = new Gson();
                                    // Gson parsing into a raw HashMap turns JSON objects into
                                    // LinkedTreeMap, arrays into ArrayList and numbers into
                                    // Double, hence the MyFunction conversions and the list casts
                                    // below.
                                    jsonmap = gson.fromJson(strjson, HashMap.class);
                                    strjson = null;
                                    result = MyFunction.jsontostring(jsonmap.get("result"));// 获取返回结果
                                    // "1" means success; any other result text is shown to the
                                    // user as a toast.
                                    if (result.equals("1")) {

                                        tongzhiid = MyFunction.jsontolong(jsonmap.get("tongzhiid"));
                                        tongzhitime = MyFunction.jsontolong(jsonmap.get("tongzhitime"));
                                        // 24 * 60 * 60 * 1000 = 86,400,000 ms, so only a notice
                                        // dated within the last day is passed on; for example one
                                        // sent an hour ago (now - 3,600,000) qualifies. isTongZhi
                                        // then checks it against the stored id.
                                        if (tongzhiid != 0 && tongzhitime > (System.currentTimeMillis() - 24 * 60 * 60 * 1000)) {
                                            isTongZhi();
                                        }

                                        // This reply's lastid becomes the starting point sent with
                                        // the next getadd.
                                        lastid = MyFunction.jsontolong(jsonmap.get("lastid"));// 第一次没有传递该值0，lastid会自动初始归为0
                                        juli = MyFunction.jsontoint(jsonmap.get("juli"));
                                        if (MyFunction.jsontoint(jsonmap.get("isover")) == 1) {
                                            isover = true;// 应经没有更多数据了
                                        }

                                        // 生成显示产品，翻页显示用RecyclerView
                                        alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                        // A missing "alist" counts as an empty page, so the size
                                        // test below takes the no-data branch.
                                        if (alist == null) {
                                            alist = new ArrayList();
                                        }
                                        if (alist.size() > 0) {
                                            // A short first page, for example 7 rows with pageSize
                                            // 10, means no further page exists, so scroll-end will
                                            // not fetch again.
                                            if (alist.size() < pageSize) {// 第一页数据少于pageSize
                                                isover = true;
                                            }
                                            adapter = new DianShowTypeRecyclerAdapter(context, activity, alist);
                                            // Two columns laid out vertically; cards of different
                                            // heights pack into both columns.
                                            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                            recyView.setLayoutManager(layoutManager);
                                            recyView.setAdapter(adapter);
                                            recyView.setNestedScrollingEnabled(false);
                                            ViewGroup.LayoutParams layoutParams = recyView.getLayoutParams();
                                            // The list is given the scroll view's height so it
                                            // fills the visible area and, once nested scrolling is
                                            // enabled, scrolls its own rows.
                                            layoutParams.height = scroll.getHeight();
                                            recyView.setLayoutParams(layoutParams);
                                        } else {
                                            // The empty view takes the list's layout params with
                                            // the scroll view's height, replacing the list on
                                            // screen.
                                            ViewGroup.LayoutParams layoutParams = recyView.getLayoutParams();
                                            layoutParams.height = scroll.getHeight();
                                            nodate.setLayoutParams(layoutParams);
                                            nodate.setVisibility(View.VISIBLE);
                                            recyView.setVisibility(View.GONE);
                                            isover = true;
                                        }

                                    } else {
                                        // The server's text is shown as it stands; isover is not
                                        // changed here.
                                        MyFunction.toast(context, result);
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // Errors raised while building or queueing the request are only printed.
                    System.out.println(e);
                    e.printStackTrace();
                }
            }
        });
        t.start();
    }

    // 以下是分页方法_______________________________________

    private void getadd() {
        // Reached from the scroll-end listener; the same guard is repeated here so every caller is
        // covered.
        if (isLoading || isover) {
            return;
        }
        isLoading = true;
        // 开启子线程发送服务参数到服务器并获取数据
        Thread t;
        t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 设置超时的OKHTTPClient
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)//设置写的超时时间
                            .build();

                    // Same form as inigetpara; the lastid stored from the previous reply is what
                    // moves the server to the next page.
                    FormBody formBody = new FormBody.Builder()
                            .add("lon", lon + "")
                            .add("lat", lat + "")
                            .add("type1", type1 + "")
                            .add("type2", type2 + "")
                            .add("juli", juli + "")
                            .add("key", MyFunction.jsontostring(key))
                            .add("lastid", lastid + "")
                            .build();
                    Request request = new Request.Builder().url(ChangLiang.servweb + "servletdianshowtype")
                            .post(formBody)
                            .build();
                    client.newCall(request).enqueue(new Callback() {
                        public void onFailure(Call call, final IOException e) {
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // A failed page ends paging for this screen; the rows already
                                    // loaded stay visible.
                                    isLoading = false;
                                    isover = true;
                                }
                            });
                        }

                        public void onResponse(Call call, Response response) throws IOException {
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // Cleared before parsing so that a non-JSON reply still allows
                                    // a retry on the next scroll-end.
                                    isLoading = false;

                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    Gson gson = new Gson();
                                    jsonmap = gson.fromJson(strjson, HashMap.class);
                                    strjson = null;
                                    result = MyFunction.jsontostring(jsonmap.get("result"));// 获取返回结果
                                    if (result.equals("1")) {
                                        // Taken before addAll so the insert notice covers only the
                                        // new rows: 10 rows plus a 10-row page inserts positions
                                        // 10 to 19.
                                        int lastindex = alist.size();
                                        lastid = MyFunction.jsontolong(jsonmap.get("lastid"));// 第一次没有传递该值0，lastid会自动初始归为0
                                        juli = MyFunction.jsontoint(jsonmap.get("juli"));
                                        if (MyFunction.jsontoint(jsonmap.get("isover")) == 1) {
                                            isover = true;// 应经没有更多数据了
                                        }
                                        // 生成显示产品，翻页显示用RecyclerView
                                        newlist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                        // A reply without "alist" ends paging with no adapter
                                        // notice.
                                        if (newlist == null) {
                                            isover = true;
                                            return;
                                        }
                                        alist.addAll(newlist);
                                        // Example: 10 rows back with pageSize 10 keeps paging
                                        // open, while 4 rows marks the last page.
                                        if (newlist.size() < pageSize) { // 服务器返回的数据小于pageSize，表示没有多存在更多的服务产品了
                                            isover = true;
                                        } else if (maxpage > 0 && alist.size() / pageSize >= maxpage) {// 最多显示maxpage页数据
                                            isover = true;
                                        }
                                        if (isover) {
                                        }
                                        // Tells the adapter about only the appended range, so rows
                                        // already shown are not rebound.
                                        adapter.notifyItemRangeInserted(lastindex, newlist.size());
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
        });
        t.start();
    }

    // 以下＂服务分类＂相关________________________
    private void initype() {
        // 开启子线程发送服务参数到服务器并获取数据
        Thread t;
        // Fetches json/diantype.json with an empty POST form; the reply is the category list that
        // initypedo reads.
        t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 设置超时的OKHTTPClient
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)//设置写的超时时间
                            .build();

                    FormBody formBody = new FormBody.Builder()
                            .build();
                    Request request = new Request.Builder().url(ChangLiang.servweb + "json/diantype.json")
                            .post(formBody)
                            .build();
                    client.newCall(request).enqueue(new Callback() {
                        public void onFailure(Call call, final IOException e) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // On failure nothing is cached, so the next create of this
                                    // screen requests the categories again.
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        public void onResponse(Call call, Response response) throws IOException {
                            // A JSON body is cached before the UI update is posted, so initypedo
                            // always reads the new value.
                            final String diantypejson = response.body().string();
                            if (MyFunction.isJson(diantypejson)) {
                                ChangLiang.diantypejson = diantypejson;
                            }
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // Checked again on the UI thread; a non-JSON reply leaves
                                    // ChangLiang.diantypejson as it was and shows a toast instead
                                    // of icons.
                                    if (MyFunction.isJson(diantypejson)) {
                                        initypedo();
                                    } else {
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        t.start();
    }

    /**
     * Reads the cached JSON, so it is called only after ChangLiang.diantypejson has been set,
     * either here in onCreate or from initype's reply.
     */
    private void initypedo() {
        Gson gson = new Gson();
        jsonmaptype = gson.fromJson(ChangLiang.diantypejson, HashMap.class);
        ArrayList<LinkedTreeMap<String, Object>> alist1 = (ArrayList<LinkedTreeMap<String, Object>>) jsonmaptype.get("diantype");
        // The "diantype" array and the current type1 go to Type.gettypearray, whose result is what
        // showtype lays out.
        alisttype = Type.gettypearray(alist1, type1);
        showtype(context);
    }

    /**
     * Chooses the column count and icon width from the number of categories, then adds one icon
     * view per category. Up to 5 icons share a single row; 6 gives 3 columns (two rows), 7 or 8
     * gives 4, 9 or 10 gives 5, 11 or 12 gives 4 (three rows) and 13 or more gives 5. Each width
     * is (screen_width - blank) / columns: with screen_width 1080 and blank 78 over 4 columns,
     * each icon is (1080 - 78) / 4 = 250 px.
     */
    public void showtype(final Context context1) {
        int allblank = 0; // 总空白
        int blank = 0; // 左右空白
        int typewidth = 0; // 图标宽
        if (alisttype.size() <= 5) {
            gridtype.setColumnCount(alisttype.size());
            allblank = 10 + alisttype.size() * 4;// 图标之间总间隔，每个图标左右2个空白，共总空白2*图标数；除图标按键按下去背景图灰色包住图标留一点点小边，每个按键就左右四个空白，共4*图标数
            // Worked value: 4 icons give allblank = 10 + 4 * 4 = 26, which Utils.dip2px turns into
            // blank for the width sum below.
            blank = Utils.dip2px(context1, allblank);
            typewidth = (screen_width - blank) / alisttype.size();
            gridtype.setColumnCount(alisttype.size());
        } else if (alisttype.size() == 6) {
            allblank = 22;
            blank = Utils.dip2px(context1, allblank);
            typewidth = (screen_width - blank) / 3;
            gridtype.setColumnCount(3);
        } else if (alisttype.size() == 7 || alisttype.size() == 8) {
            allblank = 20 + 6;
            blank = Utils.dip2px(context1, allblank);
            typewidth = (screen_width - blank) / 4;
            gridtype.setColumnCount(4);
        } else if (alisttype.size() == 9 || alisttype.size() == 10) {
            allblank = 20 + 10;
            blank = Utils.dip2px(context1, allblank);
            typewidth = (screen_width - blank) / 5;
            gridtype.setColumnCount(5);
        } else if (alisttype.size() == 11 || alisttype.size() == 12) {
            allblank = 20 + 6;
            blank = Utils.dip2px(context1, allblank);
            typewidth = (screen_width - blank) / 4;
            gridtype.setColumnCount(4);
        } else {
            allblank = 20 + 10;
            blank = Utils.dip2px(context1, allblank);
            typewidth = (screen_width - blank) / 5;
            gridtype.setColumnCount(5);
        }
        // Copied into a final local so the posted runnables can read it.
        final int finalWidth = typewidth;
        // The worker posts one runnable per icon in index order, so icons are added to the grid in
        // list order while the UI thread builds each view.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int lopty = 0; lopty < alisttype.size(); lopty++) {
                    try {
                        final int finalI = lopty;
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // A runnable may run after the screen is gone; it then skips, so
                                // no view is inflated for a destroyed activity.
                                if (isDestroyed()) {
                                    return;
                                }
                                // 动态控制图标位置____________________
                                View linearLayout = LayoutInflater.from(context1).inflate(R.layout.typepicnamelist, null);
                                // 以下根据图标数量与屏幕宽度，动态控制每个图标的宽度
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(finalWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                                // Margins of 2 dp left and right and 1 dp top and bottom sit
                                // around each icon's fixed width.
                                params.setMargins(Utils.dip2px(context1, 2), Utils.dip2px(context1, 1), Utils.dip2px(context1, 2), Utils.dip2px(context1, 1));
                                LinearLayout layout = (LinearLayout) linearLayout.findViewById(R.id.list_item);
                                layout.setLayoutParams(params);
                                // GridLayout places each added view in the next cell, filling rows
                                // from left to right with the column count set above.
                                gridtype.addView(linearLayout);// 填入
                                // _____________________

                                ImageView typepic = (ImageView) linearLayout.findViewById(R.id.typepic);
                                // Image URL is servweb + "imagediantype/" + the category's pic
                                // value; image_error is shown both while loading and on failure.
                                String pic = ChangLiang.servweb + "imagediantype/" + MyFunction.jsontostring(alisttype.get(finalI).pic);
                                Glide.with(context1).load(pic)
                                        .placeholder(R.drawable.image_error) // 正在加载时显示的图片
                                        .error(R.drawable.image_error) // 加载失败时显示的图片
                                        .into(typepic);

                                TextView typename = (TextView) linearLayout.findViewById(R.id.typename);
                                typename.setText(MyFunction.jsontostring(alisttype.get(finalI).name));

                                // The category's id becomes type1 with type2 0; tapping either the
                                // name or the picture opens that category's list.
                                Intent intent = new Intent(context1, DianShowType.class);// 点击进入该分类服务列表
                                Bundle bundle = new Bundle();
                                bundle.putInt("type1", MyFunction.jsontoint(alisttype.get(finalI).id));
                                bundle.putInt("type2", 0);
                                intent.putExtras(bundle);// 点击跳转到显示同类服务产品列表
                                typename.setOnClickListener(view -> context1.startActivity(intent));
                                typepic.setOnClickListener(view -> context1.startActivity(intent));
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }
        });
        thread.start();
    }


    //以下用于判断是否第一次使用本app
    public boolean isFirstStart() {
        // FIRST_START defaults to true, so an install that has never stored it counts as a first
        // launch; nothing in this class writes it.
        shared = this.getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        return shared.getBoolean("FIRST_START", true);
    }

    //以下是判断是否显示消息通知
    public void isTongZhi() {
        shared = this.getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        long tongzhiok = shared.getLong("tongzhiid", 0); // 读取之前存储的tongzhiok（读取到原来的 tongzhiok，如果没有读取，将采用默认值0）
        // Only an id above the stored one opens NewShow; example: stored 5 and server 7 stores 7
        // and opens it, and a later reply with 7 does nothing.
        if (tongzhiid != 0 && tongzhiid > tongzhiok) {// 有新消息
            // The id is stored before the screen opens, so each notice opens only once even if the
            // server keeps sending it.
            shared.edit().putLong("tongzhiid", tongzhiid).apply(); // 提交
            Intent intent = new Intent(context, NewShow.class);
            Bundle bundle = new Bundle();
            bundle.putLong("id", tongzhiid);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    // 以下检测版本更新
    private void appupdate() {
        Thread t;
        t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 设置超时的OKHTTPClient
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)//设置写的超时时间
                            .build();

                    FormBody formBody = new FormBody.Builder()
                            .build();
                    // Fetches json/appupdate.json; failures are ignored and the flag stays set for
                    // the next create.
                    Request request = new Request.Builder().url(ChangLiang.servweb + "json/appupdate.json")
                            .post(formBody)
                            .build();
                    client.newCall(request).enqueue(new Callback() {
                        public void onFailure(Call call, final IOException e) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // 不作任何操作
                                }
                            });
                        }

                        @SuppressLint("MissingPermission")
                        public void onResponse(Call call, Response response) throws IOException {
                            final String appupdatejson = response.body().string();
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // A non-JSON reply leaves ChangLiang.checkappupdate true, so
                                    // the next create checks again.
                                    if (!MyFunction.isJson(appupdatejson)) {
                                        return;
                                    }
                                    // Cleared first, so a valid reply that needs no update stops
                                    // further checks for as long as the flag keeps its value.
                                    ChangLiang.checkappupdate = false;
                                    Gson gson = new Gson();
                                    HashMap<String, Object> jsonmap = gson.fromJson(appupdatejson, HashMap.class);
                                    String jsonbbhao = MyFunction.jsontostring(jsonmap.get("bbhao"));// app版本号
                                    int jsoncheck = MyFunction.jsontoint(jsonmap.get("sign"));// 是否使用该版
                                    // 版本号不同则进入更新页面
                                    if (!"1.1.5".equals(jsonbbhao)) {
                                        // sign 1 forces the update: the flag is set again and this
                                        // screen finishes, so returning to the app leads back to
                                        // the check; any other sign opens AppUpdate on top of this
                                        // screen.
                                        if (jsoncheck == 1) {//强制更新
                                            ChangLiang.checkappupdate = true;
                                            startActivity(new Intent(context, AppUpdate.class));
                                            activity.finish();
                                        } else {//用户选择更新
                                            startActivity(new Intent(context, AppUpdate.class));
                                        }
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
        t.start();
    }

    // 以下是定位并获取数据________________________
    private void shenqingps() {
        // FIRST_GPS defaults to true and is set false only in the branch that shows the permission
        // dialog, so the server check runs until that dialog has been shown once.
        shared = this.getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        boolean shenqingps = shared.getBoolean("FIRST_GPS", true);
        if (shenqingps) {
            // 是否申请定位权限由服务器控制，不需要申请时直接定位并获取数据
            Thread t;
            t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 设置超时的OKHTTPClient
                        OkHttpClient client = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                                .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                                .writeTimeout(5, TimeUnit.SECONDS)//设置写的超时时间
                                .build();

                        FormBody formBody = new FormBody.Builder()
                                .build();
                        // json/shenhe.json decides through gpsshenhe whether the permission dialog
                        // path is used.
                        Request request = new Request.Builder().url(ChangLiang.servweb + "json/shenhe.json")
                                .post(formBody)
                                .build();
                        client.newCall(request).enqueue(new Callback() {
                            public void onFailure(Call call, final IOException e) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        // A failed check still loads the first page, without a
                                        // location.
                                        inigetpara();
                                    }
                                });
                            }

                            @SuppressLint("MissingPermission")
                            public void onResponse(Call call, Response response) throws IOException {
                                final String shenhejson = response.body().string();
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (MyFunction.isJson(shenhejson)) {
                                            Gson gson = new Gson();
                                            HashMap<String, Object> jsonmap = gson.fromJson(shenhejson, HashMap.class);
                                            String gpsshenhe = MyFunction.jsontostring(jsonmap.get("gpsshenhe"));// 定位申请
                                            // "1" means permission is checked and may be
                                            // requested; any other value reads the location
                                            // straight away.
                                            if (gpsshenhe.equals("1")) {
                                                try {
                                                    int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                                                    if (permission != PackageManager.PERMISSION_GRANTED) {
                                                        // The first page is requested without a location
                                                        // before the dialog appears, so the list shows while
                                                        // the user reads it; a grant later reloads from page
                                                        // one through onRequestPermissionsResult.
                                                        inigetpara();
                                                        shared.edit().putBoolean("FIRST_GPS", false).apply();
                                                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                                                        // Back press and outside taps cannot close the
                                                        // dialog; only the confirm button closes it, after
                                                        // the system permission request with code 1 is made.
                                                        sweetAlertDialog.setCancelable(false);
                                                        sweetAlertDialog.setCanceledOnTouchOutside(false);
                                                        sweetAlertDialog.setTitleText("申请定位权限")
                                                                .setContentText("我们将使用定位为您提供附近的服务，如果您拒绝也不会影响使用APP功能，你也可以通过手机设置去开启或关闭此权限")
                                                                .setConfirmText("我知道了")
                                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                    @Override
                                                                    public void onClick(SweetAlertDialog sDialog) {
                                                                        //对权限进行申请
                                                                        ActivityCompat.requestPermissions(
                                                                                activity,
                                                                                new String[]{
                                                                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                                                                        Manifest.permission.ACCESS_FINE_LOCATION},
                                                                                1);
                                                                        sDialog.cancel();
                                                                    }
                                                                })
                                                                .show();
                                                    } else {
                                                        // With permission already held, the location is read
                                                        // first so the first request carries it.
                                                        double[] gps = MyMap.getlatlon(context);
                                                        lat = gps[0];// 获取纬度
                                                        lon = gps[1];// 获取经度
                                                        inigetpara();
                                                    }
                                                } catch (Exception e) {
                                                    // Any exception here still leads to a first-page
                                                    // request with the current lon and lat.
                                                    inigetpara();
                                                }
                                            } else {
                                                double[] gps = MyMap.getlatlon(context);
                                                lat = gps[0];// 获取纬度
                                                lon = gps[1];// 获取经度
                                                inigetpara();
                                            }
                                        } else {
                                            // A non-JSON reply skips location and loads the first
                                            // page with lon and lat as they are.
                                            inigetpara();
                                        }
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            t.start();
        } else {
            // Once FIRST_GPS is false, the server check and dialog are skipped and the location is
            // read directly before loading.
            double[] gps = MyMap.getlatlon(context);
            lat = gps[0];// 获取纬度
            lon = gps[1];// 获取经度
            inigetpara();
        }
    }
}
