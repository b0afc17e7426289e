/*
 * Shows a scrolling list of profiles fetched from a server, filtered by sex, car, house and photo
 * flags, age and height ranges, and the device location. inigetpara clears the list and loads the
 * first page. getadd appends the next page when the list is scrolled to the bottom. Both post the
 * same form to the same endpoint, and pass along the lastid and juli cursor values the server
 * returned last time. The isLoading flag keeps requests from overlapping, and isover stops further
 * paging. A "-1" result starts LoginCheck.login, whose reply reaches loginhandler and either
 * reloads the list or closes the screen.
 */
package user.sadouyou.com.xiangqin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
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
import java.util.Calendar;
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
import user.sadouyou.com.classfunction.MyMap;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.FootMenu;

import static user.sadouyou.com.classfunction.MyFunction.isJson;
import static user.sadouyou.com.classfunction.MyFunction.jiami;
import static user.sadouyou.com.classfunction.MyFunction.jsontoint;
import static user.sadouyou.com.classfunction.MyFunction.jsontolong;
import static user.sadouyou.com.classfunction.MyFunction.jsontostring;
import static user.sadouyou.com.classfunction.MyFunction.toast;
import user.sadouyou.com.classfunction.ChangLiang;

public class XiangQinShowType extends AppCompatActivity {

    private ImageView btngoto, topsearch;
    private EditText minyear, maxyear, minshengao, maxshengao;
    private TextView txtsexnan, txtsexnv, txtchezi, txtfangzi, txtpicsign, dosearch;
    private LinearLayout laysearch;

    private Activity activity;
    private Context context;

    private LinearLayout bg;
    private LinearLayout nodate;
    /**
     * Tracks whether the filter panel laysearch is open; topsearch flips it together with the
     * panel's visibility.
     */
    private boolean signsearch = false;

    /**
     * The chezi, fangzi and picsign filter flags hold "0" or "1" and are sent as is. sex is ""
     * when neither sex button is selected, otherwise "男" or "女".
     */
    private String chezi = "0";
    private String fangzi = "0";
    private String sex = "";
    private String picsign = "0";

    private SharedPreferences shared;

    View footer;
    RecyclerView recyView;
    NestedScrollView scroll;
    ArrayList<LinkedTreeMap<String, Object>> alist=new ArrayList<>();
    ArrayList<LinkedTreeMap<String, Object>> newlist=new ArrayList<>();
    StaggeredGridLayoutManager layoutManager;
    XiangQinShowTypeRecyclerAdapter adapter;
    /**
     * pageSize is the number of rows the server is expected to return per page, and a shorter page
     * ends paging. maxpage caps how many full pages getadd will accumulate, and a value of 0 or
     * less removes the cap.
     */
    int pageSize = 10;
    int maxpage = 10;
    /**
     * lastid and juli form the paging cursor. inigetpara resets them to 0 and 1, and every
     * successful response replaces them with the server's values, so the next getadd continues
     * where the last page ended.
     */
    long lastid = 0;
    /**
     * isLoading is true while a request is in flight and blocks both loaders. isover is true once
     * no more pages should be requested. Both are written on the UI thread inside callbacks.
     */
    boolean isLoading = false;
    boolean isover = false;
    /**
     * lat and lon stay 0 when the location lookup in onCreate throws, and those zeros are then
     * sent to the server.
     */
    private double lon = 0, lat = 0;
    private int juli=1;

    private String key=null;

    /**
     * Bound to the main looper so the reload or finish runs on the UI thread. what 1 reloads the
     * first page and what 0 closes the activity; any other value is ignored.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        @Override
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
        setContentView(R.layout.xiang_qin_show_type);
        this.context = this;
        this.activity = this;
        //获取
        bg = findViewById(R.id.bg);

        //获取
        recyView = findViewById(R.id.recyView);
        scroll = findViewById(R.id.scroll);
        nodate = findViewById(R.id.nodate);
        btngoto = findViewById(R.id.btngoto);
        topsearch = findViewById(R.id.topsearch);
        laysearch = findViewById(R.id.laysearch);
        txtsexnan = findViewById(R.id.txtsexnan);
        txtsexnv = findViewById(R.id.txtsexnv);
        txtfangzi = findViewById(R.id.txtfangzi);
        txtchezi = findViewById(R.id.txtchezi);
        txtpicsign = findViewById(R.id.txtpicsign);

        minyear = findViewById(R.id.minyear);
        maxyear = findViewById(R.id.maxyear);
        minshengao = findViewById(R.id.minshengao);
        maxshengao = findViewById(R.id.maxshengao);
        dosearch = findViewById(R.id.dosearch);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.key=bundle.getString("key");
        }

        // The first load runs on both paths, so a failed location lookup only leaves the
        // coordinates at 0 and does not block the list.
        try {
            double[] dd = MyMap.getlatlon(context);
            lat = dd[0];
            lon = dd[1];
            inigetpara();
        } catch (Exception e) {
            inigetpara();
        }


        recyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling has stopped and the list cannot move further down.
                // getadd itself checks isLoading and isover again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    // 滑到底部, 可以加载更多
                    if (!isLoading && !isover) {
                        getadd();
                    }
                }
            }
        });

        txtsexnan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tapping the selected sex again clears the filter. Tapping the other one selects
                // it and greys out its partner, so at most one is highlighted.
                if (sex.equals("男")) {
                    sex = "";
                    txtsexnan.setBackground(CSS.getrnddrawable(context, Color.parseColor("#aaaaaa"), 5, 5, 5, 5));
                    txtsexnv.setBackground(CSS.getrnddrawable(context, Color.parseColor("#aaaaaa"), 5, 5, 5, 5));
                } else {
                    sex = "男";
                    txtsexnan.setBackground(CSS.getrnddrawable(context, Color.parseColor("#0EBAB4"), 5, 5, 5, 5));
                    txtsexnv.setBackground(CSS.getrnddrawable(context, Color.parseColor("#aaaaaa"), 5, 5, 5, 5));
                }
                // Each filter change restarts from the first page. If a request is already
                // running, inigetpara returns at once and the new filter is sent with the next
                // load.
                inigetpara();
            }
        });
        txtsexnv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (sex.equals("女")) {
                    sex = "";
                    txtsexnan.setBackground(CSS.getrnddrawable(context, Color.parseColor("#aaaaaa"), 5, 5, 5, 5));
                    txtsexnv.setBackground(CSS.getrnddrawable(context, Color.parseColor("#aaaaaa"), 5, 5, 5, 5));
                } else {
                    sex = "女";
                    txtsexnan.setBackground(CSS.getrnddrawable(context, Color.parseColor("#aaaaaa"), 5, 5, 5, 5));
                    txtsexnv.setBackground(CSS.getrnddrawable(context, Color.parseColor("#0EBAB4"), 5, 5, 5, 5));
                }
                inigetpara();
            }
        });
        txtchezi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The same on/off pattern is used for the car, house and photo flags: "1" is
                // highlighted in the accent colour and "0" in grey.
                if (chezi.equals("1")) {
                    chezi = "0";
                    txtchezi.setBackground(CSS.getrnddrawable(context, Color.parseColor("#aaaaaa"), 5, 5, 5, 5));
                } else {
                    chezi = "1";
                    txtchezi.setBackground(CSS.getrnddrawable(context, Color.parseColor("#0EBAB4"), 5, 5, 5, 5));
                }
                inigetpara();
            }
        });
        txtfangzi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (fangzi.equals("1")) {
                    fangzi = "0";
                    txtfangzi.setBackground(CSS.getrnddrawable(context, Color.parseColor("#aaaaaa"), 5, 5, 5, 5));
                } else {
                    fangzi = "1";
                    txtfangzi.setBackground(CSS.getrnddrawable(context, Color.parseColor("#0EBAB4"), 5, 5, 5, 5));
                }
                inigetpara();
            }
        });
        txtpicsign.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (picsign.equals("1")) {
                    picsign = "0";
                    txtpicsign.setBackground(CSS.getrnddrawable(context, Color.parseColor("#aaaaaa"), 5, 5, 5, 5));
                } else {
                    picsign = "1";
                    txtpicsign.setBackground(CSS.getrnddrawable(context, Color.parseColor("#0EBAB4"), 5, 5, 5, 5));
                }
                inigetpara();
            }
        });
        topsearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (signsearch) {
                    signsearch = false;
                    laysearch.setVisibility(View.GONE);
                } else {
                    signsearch = true;
                    laysearch.setVisibility(View.VISIBLE);
                }
            }
        });
        dosearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The typed age and height bounds are read only when a load runs, so pressing
                // search or changing any flag sends them.
                inigetpara();
            }
        });
        btngoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));

        scroll.setBackground(CSS.getrnddrawable(this, getColor(R.color.white), 0, 0, 0, 0));

        // Every toggle starts grey to match the initial unselected values of sex, chezi, fangzi
        // and picsign.
        txtsexnan.setBackground(CSS.getrnddrawable(this, Color.parseColor("#aaaaaa"), 5, 5, 5, 5));
        txtsexnv.setBackground(CSS.getrnddrawable(this, Color.parseColor("#aaaaaa"), 5, 5, 5, 5));
        txtfangzi.setBackground(CSS.getrnddrawable(this, Color.parseColor("#aaaaaa"), 5, 5, 5, 5));
        txtchezi.setBackground(CSS.getrnddrawable(this, Color.parseColor("#aaaaaa"), 5, 5, 5, 5));
        txtpicsign.setBackground(CSS.getrnddrawable(this, Color.parseColor("#aaaaaa"), 5, 5, 5, 5));

        minyear.setBackground(CSS.getrnddrawable(this, Color.parseColor("#eeeeee"), 2, 2, 2, 2));
        maxyear.setBackground(CSS.getrnddrawable(this, Color.parseColor("#eeeeee"), 2, 2, 2, 2));
        minshengao.setBackground(CSS.getrnddrawable(this, Color.parseColor("#eeeeee"), 2, 2, 2, 2));
        maxshengao.setBackground(CSS.getrnddrawable(this, Color.parseColor("#eeeeee"), 2, 2, 2, 2));

        dosearch.setBackground(CSS.getrnddrawable(this, Color.parseColor("#444444"), 5, 5, 5, 5));

        FootMenu.css(this,6);
    }

    private HashMap<String, Object> jsonmap;
    private HashMap<String, Object> jsonmaptype;
    private String strjson=null;
    private String result=null;
    private boolean allowdoclick=false;
    private String mobile=null;
    private String mima=null;
    private String mobileuuid;
    /**
     * Starts a fresh search. It resets the list and the paging cursor, reloads the stored
     * credentials, and posts page one on a background thread. The response is applied on the UI
     * thread.
     */
    private void inigetpara() {
        // Only one request at a time: a call made while isLoading is set is dropped, not queued.
        if (isLoading) {
            return;
        }

        // Empties the current list and notifies any existing adapter before the request, so rows
        // from the old filter are not left on screen while the new page loads.
        alist.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        recyView.setVisibility(View.VISIBLE);
        nodate.setVisibility(View.GONE);
        isover = false;
        lastid = 0;
        juli = 1;

        // The credentials are read from the "memberdata" preferences on every load, so a new login
        // saved by LoginCheck is picked up on the reload that loginhandler triggers.
        shared=getSharedPreferences("memberdata",0 );
        mobile=shared.getString("mobile", null);
        mima=shared.getString("mima", null);
        mobileuuid=shared.getString("mobileuuid", null);

        // Set before the thread starts so a second tap cannot slip in. Every exit path (failure,
        // response, exception) clears it on the UI thread.
        isLoading = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Connect, read and write timeouts of 5 seconds each, so a stalled server
                    // fails through onFailure instead of leaving isLoading set for long.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder().
                            connectTimeout(5, TimeUnit.SECONDS).
                            readTimeout(5, TimeUnit.SECONDS).
                            writeTimeout(5, TimeUnit.SECONDS).
                            build();
                    RequestBody formBody = new FormBody.Builder()
                            .add("lon", "" + lon)
                            .add("lat", "" + lat)
                            .add("juli", "" + juli)
                            .add("lastid", "" + lastid)
                            .add("mobile", jiami(mobile))
                            .add("mima", jiami(mima))
                            .add("mobileuuid", jiami(mobileuuid))
                            .add("minyear",""+getyear(minyear.getText().toString()))
                            .add("maxyear",""+getyear(maxyear.getText().toString()))
                            .add("minshengao",minshengao.getText().toString())
                            .add("maxshengao",maxshengao.getText().toString())
                            .add("sex",sex)
                            .add("picsign",picsign)
                            .add("fangzi",fangzi)
                            .add("chezi",chezi)
                            .build();
                    Request requestlogin = new Request.Builder().//创建Request 对象
                            url(ChangLiang.servweb + "servletxiangqinshowtype").post(formBody).
                            build();
                    okHttpClient.newCall(requestlogin).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    isLoading = false;
                                    // After a network failure isover is set, so scrolling will not
                                    // retry until inigetpara runs again and resets it.
                                    isover = true;
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read on OkHttp's callback thread. Only the UI work is
                            // posted to runOnUiThread.
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isLoading = false;

                                    // A reply that is not JSON shows a toast and returns, leaving
                                    // the list empty but isLoading cleared.
                                    if (!isJson(strjson)) {
                                        toast(context, "服务器连接失败，请稍后再试");
                                        return;
                                    }

                                    // Parsed into an untyped HashMap, so Gson gives nested objects
                                    // as LinkedTreeMap, arrays as ArrayList and numbers as Double.
                                    // That is why alist can be cast below and why numeric fields
                                    // go through jsontolong and jsontoint.
                                    jsonmap = new com.google.gson.Gson().fromJson(strjson, HashMap.class);
                                    strjson = null;
                                    result = jsontostring(jsonmap.get("result"));

                                    // "1" is success, "-1" asks for a new login, and any other
                                    // result text is shown directly as a toast.
                                    if (result.equals("1")) {//成功
                                        lastid = jsontolong(jsonmap.get("lastid"));
                                        juli = jsontoint(jsonmap.get("juli"));
                                        int a = jsontoint(jsonmap.get("isover"));
                                        if (a == 1) {
                                            isover = true;
                                        }
                                        // alist is replaced by the parsed array. A missing array
                                        // becomes an empty list, which falls into the no-data
                                        // branch.
                                        alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                        if (alist == null) {
                                            alist = new ArrayList<LinkedTreeMap<String, Object>>();
                                        }

                                        if (alist.size() > 0) {
                                            // A short first page ends paging at once. For example,
                                            // 7 rows with pageSize 10 sets isover, so scrolling
                                            // will not call getadd.
                                            if (alist.size() < pageSize) {
                                                isover = true;
                                            }
                                            // A new adapter and a one-column vertical staggered
                                            // layout are created for every fresh search. getadd
                                            // later notifies the adapter built here.
                                            adapter = new XiangQinShowTypeRecyclerAdapter(context,activity,alist);
                                            layoutManager=new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
                                            recyView.setLayoutManager(layoutManager);
                                            recyView.setAdapter(adapter);
                                            recyView.setNestedScrollingEnabled(true);
                                        } else {
                                            // With no rows, the placeholder view is shown instead
                                            // of the list and paging stops.
                                            nodate.setVisibility(View.VISIBLE);
                                            recyView.setVisibility(View.GONE);
                                            isover = true;
                                        }

                                    } else if (result.equals("-1")) {//需要重新登陆
                                        toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        // loginhandler receives the outcome. On what 1 it calls
                                        // inigetpara again, which rereads the credentials.
                                        LoginCheck.login(activity, loginhandler);
                                    } else {
                                        toast(context, result);
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e1) {
                    // Any exception while building or sending the request lands here. Only
                    // isLoading is reset, so isover and the cleared list stay as they were.
                    System.out.println(e1);
                    e1.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            isLoading = false;
                        }
                    });
                }
            }
        });
        thread.start();
    }

    /**
     * Loads the next page with the same filters and the current lastid and juli, and appends it to
     * alist. It returns without doing anything while a request is running or once isover is set.
     */
    private void getadd() {
        if (!isLoading) {
            if (isover) {
                return;
            }
        } else {
            return;
        }

        // Claimed before the thread starts, as in inigetpara, so repeated idle-at-bottom events
        // cannot send duplicate page requests.
        isLoading = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient = new OkHttpClient.Builder().
                            connectTimeout(5, TimeUnit.SECONDS).
                            readTimeout(5, TimeUnit.SECONDS).
                            writeTimeout(5, TimeUnit.SECONDS).
                            build();
                    RequestBody formBody = new FormBody.Builder()
                            .add("lon", "" + lon)
                            .add("lat", "" + lat)
                            .add("juli", "" + juli)
                            .add("lastid", "" + lastid)
                            .add("mobile", jiami(mobile))
                            .add("mima", jiami(mima))
                            .add("mobileuuid", jiami(mobileuuid))
                            .add("minyear",""+getyear(minyear.getText().toString()))
                            .add("maxyear",""+getyear(maxyear.getText().toString()))
                            .add("minshengao",minshengao.getText().toString())
                            .add("maxshengao",maxshengao.getText().toString())
                            .add("sex",sex)
                            .add("picsign",picsign)
                            .add("fangzi",fangzi)
                            .add("chezi",chezi)
                            .build();
                    Request requestlogin = new Request.Builder().//创建Request 对象
                            url(ChangLiang.servweb + "servletxiangqinshowtype").post(formBody).
                                    build();

                    okHttpClient.newCall(requestlogin).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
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
                                    if (!isJson(strjson)) {
                                        toast(context, "服务器连接失败，请稍后再试");
                                        return;
                                    }

                                    jsonmap = new com.google.gson.Gson().fromJson(strjson, HashMap.class);
                                    strjson = null;
                                    result = jsontostring(jsonmap.get("result"));
                                    if (result.equals("1")) {//成功
                                        // The old size is kept before addAll so the insert
                                        // notification covers only the new rows. For example, 20
                                        // rows plus 10 new ones notifies positions 20 to 29.
                                        int olen=alist.size();

                                        lastid = jsontolong(jsonmap.get("lastid"));
                                        juli = jsontoint(jsonmap.get("juli"));
                                        // The server can end paging explicitly with isover 1, even
                                        // when a full page came back.
                                        int a = jsontoint(jsonmap.get("isover"));
                                        if (a == 1) {
                                            isover = true;
                                        }

                                        newlist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                        // A reply with no array is treated as the end of the list,
                                        // and nothing is inserted.
                                        if (newlist == null) {
                                            isover = true;
                                        } else {
                                            alist.addAll(newlist);
                                            // A page shorter than pageSize is the last one.
                                            if (newlist.size() < pageSize) {
                                                isover = true;
                                            } else {
                                                // With a full page, the total is checked against the
                                                // cap. For example, 100 rows / 10 = 10 pages, which
                                                // reaches maxpage 10, so paging stops. Integer
                                                // division means 95 rows counts as 9 pages.
                                                if (maxpage > 0 && (alist.size() / pageSize >= maxpage)) {
                                                    isover = true;
                                                }
                                            }
                                            adapter.notifyItemRangeInserted(olen, newlist.size());
                                        }
                                    } else if (result.equals("-1")) {//需要重新登陆
                                        toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        // As on the first page, a "-1" result triggers login, and
                                        // a successful login restarts from page one through
                                        // inigetpara.
                                        LoginCheck.login(activity, loginhandler);
                                    } else {
                                        toast(context, result);
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e1) {
                    System.out.println(e1);
                    e1.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            isLoading = false;
                        }
                    });
                }
            }
        });
        thread.start();
    }

    /**
     * Turns an age typed into a box into a year by subtracting it from the current calendar year.
     * Entering 25 gives the current year minus 25. An empty box gives 0. Text that is not a number
     * makes Integer.parseInt throw, which the caller's try block catches.
     */
    private int getyear(String s) {
        int y=0;
        if (s.length()> 0) {
            Calendar a = Calendar.getInstance();
            int year = a.get(Calendar.YEAR);
            y=year - Integer.parseInt(s);
        }
        return y;
    }
}
