/*
 * Shows the signed-in member's ads in a paged list split into three tabs chosen by showsign, and
 * lets each row be switched on or off, edited, topped up or deleted. onCreate calls
 * LoginCheck.check, and only when loginhandler receives what 1 does it read showsign, style the
 * tabs in css() and fetch the first page with inigetpara, which also loads the credentials later
 * posted by getadd and dofunction. getadd loads further pages on scroll using the shared lastid
 * cursor and the isLoading and isover flags. Row actions arrive on dohandler and end in dofunction
 * or the activity-result callback, which patch alist in place.
 */
package user.sadouyou.com.guanggao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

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

import user.sadouyou.com.CheckMiMa;
import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.dian.ChongZhi;
import user.sadouyou.com.classfunction.ChangLiang;

// 我的广告
public class GGShangJia extends AppCompatActivity {
    private Context context;
    private Activity activity;
    /**
     * Rows currently shown. The first-page response in inigetpara replaces it and the new list is
     * handed to the adapter constructor. After that, getadd grows it with addAll and delete
     * shrinks it with remove, so it stays the same list object from then on.
     */
    ArrayList<LinkedTreeMap<String, Object>> alist = new ArrayList<>();
    /**
     * Holds only the latest extra page returned to getadd, before it is appended to alist.
     */
    ArrayList<LinkedTreeMap<String, Object>> newlist = new ArrayList<>();
    GGShangJiaRecyclerAdapter adapter;
    View footer;
    private LinearLayout bg;
    TextView radio1;
    TextView radio2;
    TextView radio3;
    RecyclerView recyView;
    /**
     * Expected page length; any page shorter than 10 rows is treated as the last one and sets
     * isover.
     */
    int pageSize=10;
    int maxpage=0;
    /**
     * Paging cursor sent as the lastid form field; starts at 0 for the first request and is
     * overwritten from each successful response's lastid.
     */
    long lastid=0;
    /**
     * Set before a page request starts and cleared on its response or failure, so a second scroll
     * to the bottom cannot start an overlapping page request.
     */
    boolean isLoading=false;
    /**
     * Once true, neither loader sends again in this activity instance; it is set by the server's
     * isover flag, by a short or empty page, or by any network failure.
     */
    boolean isover=false;
    /**
     * Tab selector 1, 2 or 3, read from the launching intent after login and sent to the server
     * with every page request; css() highlights the matching tab.
     */
    int showsign=1;
    /**
     * Single launcher for CheckMiMa, ChongZhi and GuangGaoAdd; all their results come back to the
     * callback registered in onCreate.
     */
    ActivityResultLauncher<Intent> intentcall;

    /**
     * Receives the outcome handed back through LoginCheck.check: what 1 continues setup on the
     * main thread, what 0 closes the screen, and any other code is ignored.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // 登录成功
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    // showsign is only read here, after login, so the tab styling and the first
                    // request both use the intent's value; getInt falls back to 1 when the extra
                    // is missing.
                    showsign=bundle.getInt("showsign", 1);
                }
                // css must run after showsign is set, and inigetpara must run before getadd or
                // dofunction because it fills the credential fields they post.
                css();
                inigetpara();
            } else if (msg.what == 0) {
                // 登录失败
                finish();
            }
        }
    };

    /**
     * Row actions from the handler passed to GGShangJiaRecyclerAdapter; msg.obj must be a Bundle
     * carrying whatever id and position the chosen branch reads.
     */
    private Handler dohandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Declared final so the dialog listeners below can still read it after this method
            // returns.
            final Bundle bundle = (Bundle) msg.obj;
            // Codes 1 and 2 ask for confirmation before calling dofunction. Codes 0, 3 and 4 open
            // CheckMiMa, ChongZhi or GuangGaoAdd through intentcall with the same bundle, so their
            // answers reach the result callback in onCreate.
            if (msg.what==1) {
                // 上线
                new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("请确认操作?")
                        .setContentText("是否开启广告推广")
                        .setConfirmText("确定")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // The confirm button only forwards the row's id and position;
                                // dofunction itself drops the call while another action request is
                                // still pending.
                                dofunction("shangxian", bundle.getLong("id"), bundle.getInt("position"));
                                sDialog.cancel();
                            }
                        })
                        .setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .show();
            } else if (msg.what==2) {
                // 下线
                new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("请确认操作?")
                        .setContentText("是否关闭广告推广")
                        .setConfirmText("确定")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Same flow as the shangxian branch; on success dofunction sets
                                // the row's shenhe to 2.
                                dofunction("xiaxian", bundle.getLong("id"), bundle.getInt("position"));
                                sDialog.cancel();
                            }
                        })
                        .setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .show();
            } else if (msg.what==0) {
                // 密码验证
                intentcall.launch(new Intent(context, CheckMiMa.class).putExtras(bundle));
            } else if (msg.what==3) {
                // 充值
                intentcall.launch(new Intent(context, ChongZhi.class).putExtras(bundle));
            } else if (msg.what==4) {
                // 编辑广告
                intentcall.launch(new Intent(context, GuangGaoAdd.class).putExtras(bundle));
            }

        }
    };


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ggshang_jia);

        context=this;
        activity=this;

        bg = findViewById(R.id.bg);
        radio1=findViewById(R.id.radio1);
        radio2=findViewById(R.id.radio2);
        radio3=findViewById(R.id.radio3);
        recyView =findViewById(R.id.recyView);

        // Nothing is loaded before login is checked; list data and tab styling wait for
        // loginhandler.
        LoginCheck.check(activity, loginhandler);

        recyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only once scrolling has stopped and the list cannot move
                // further down, which means it is at the bottom. The isLoading and isover test
                // avoids starting getadd when it would return at once anyway.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(1)) {
                        if (!isLoading&&!isover) {
                            //如果当前状态为停止滚动并且为最后一条时
                            getadd();
                        }
                    }
                }
            }
        });

        // 接收intent的跳转返回
        intentcall = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Registered in onCreate, before the activity is started, as the result API requires.
            // Only RESULT_OK results are handled, and the dosign extra picks which row patch to
            // apply.
            if (result.getResultCode() == Activity.RESULT_OK) {//如果回调成功的话
                Intent intent = result.getData();
                if (intent != null) {
                    Bundle bundle = intent.getExtras();
                    String dosign="";
                    if (bundle != null) {
                        dosign = bundle.getString("dosign");
                    } else {
                        // A result intent without extras ends the screen; dosign stays empty, so
                        // none of the branches below match.
                        finish();
                    }
                    if (dosign.equals("chongzhi")) {
                        double czqqnum = bundle.getDouble("czqqnum");
                        int position = bundle.getInt("position");
                        // Top-up: the charged amount is added to both qqnum and totalqqnum. For
                        // example, qqnum 1.5 plus czqqnum 2 passes 3.5 and 6 to
                        // MyFunction.xiaoshu, and the value it returns is stored back in the row
                        // map.
                        alist.get(position).put("qqnum", MyFunction.xiaoshu(MyFunction.jsontodouble(alist.get(position).get("qqnum"))+czqqnum, 6));
                        alist.get(position).put("totalqqnum", MyFunction.xiaoshu(MyFunction.jsontodouble(alist.get(position).get("totalqqnum"))+czqqnum, 6));
                        // Only the changed row is rebound, so the rest of the list and the scroll
                        // position stay as they are.
                        adapter.notifyItemChanged(position);
                    }
                    // Edit: copies the fields returned by GuangGaoAdd into the row map at the
                    // returned position. Each keeps the type the bundle stored: double for
                    // oneprice, int for sdate, edate, minyear, maxyear and juli, and String for
                    // sex.
                    if (dosign.equals("edit")) {
                        int position = bundle.getInt("position");
                        alist.get(position).put("oneprice", bundle.getDouble("oneprice"));
                        alist.get(position).put("sdate", bundle.getInt("sdate"));
                        alist.get(position).put("edate", bundle.getInt("edate"));
                        alist.get(position).put("minyear", bundle.getInt("minyear"));
                        alist.get(position).put("maxyear", bundle.getInt("maxyear"));
                        alist.get(position).put("juli", bundle.getInt("juli"));
                        alist.get(position).put("sex", bundle.getString("sex"));
                        adapter.notifyItemChanged(position);
                    }
                    // A delete confirmed in the launched screen still goes through dofunction, so
                    // the server call and the list removal happen here.
                    if (dosign.equals("delete")) {
                        dofunction("delete", bundle.getLong("id"), bundle.getInt("position"));
                    }
                } else {
                    // A RESULT_OK without a data intent rebuilds the whole activity, which checks
                    // login again and reloads from the first page.
                    activity.recreate();
                }

            }
        });

        // Each tab restarts this activity with its showsign and finishes the current one.
        // Switching tabs therefore resets paging state and reloads from lastid 0.
        radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("showsign", 1);
                startActivity(new Intent(context, GGShangJia.class).putExtras(bundle));
                finish();
            }
        });
        radio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("showsign", 2);
                startActivity(new Intent(context, GGShangJia.class).putExtras(bundle));
                finish();
            }
        });
        radio3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("showsign", 3);
                startActivity(new Intent(context, GGShangJia.class).putExtras(bundle));
                finish();
            }
        });


        // 基础css----------------------------------------------------------------
        //当前页面背景颜色
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));

        TopTitle.css(this, "我的广告", false, 1);

        LinearLayout scroll = findViewById(R.id.scroll);
        scroll.setBackground(CSS.getrnddrawable(this, getColor(R.color.myshopbg)
                , 5, 5, 0, 0));
    }

    /**
     * Resets all three tabs to black, then gives only the tab matching showsign the title colour,
     * bold text and a tinted underline image. A showsign outside 1 to 3 leaves all three tabs
     * plain.
     */
    private void css() {
        radio1.setTextColor(Color.parseColor("#000000"));
        radio2.setTextColor(Color.parseColor("#000000"));
        radio3.setTextColor(Color.parseColor("#000000"));
        Drawable iconRecomend = getDrawable(R.drawable.image_line);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size here; without bounds the underline would not show.
        iconRecomend.setBounds(0, 0, iconRecomend.getMinimumWidth(), iconRecomend.getMinimumHeight());
        iconRecomend.setTint(getColor(R.color.myshoptitlecolor));
        if (showsign==1) {
            radio1.setTextColor(getColor(R.color.myshoptitlecolor));
            radio1.setTypeface(null, Typeface.BOLD);
            radio1.setCompoundDrawables(null, null, null, iconRecomend);
        } else if (showsign==2) {
            radio2.setTextColor(getColor(R.color.myshoptitlecolor));
            radio2.setTypeface(null, Typeface.BOLD);
            radio2.setCompoundDrawables(null, null, null, iconRecomend);
        } else if (showsign==3) {
            radio3.setTextColor(getColor(R.color.myshoptitlecolor));
            radio3.setTypeface(null, Typeface.BOLD);
            radio3.setCompoundDrawables(null, null, null, iconRecomend);
        }
    }

    /**
     * Credentials loaded in inigetpara and reused by getadd and dofunction for every POST.
     */
    private SharedPreferences shared;
    private String mobile;
    private String mima;
    private String mobileuuid;
    // 首页获取参数
    private void inigetpara() {
        // First-page loader: posts dofun getpara with the current lastid and showsign. On success
        // it replaces alist and builds a new adapter and layout manager; the guard stops a
        // duplicate load.
        if (isLoading||isover) {return;}
        // Missing keys in the memberdata preferences give null for that field.
        shared = getSharedPreferences("memberdata", Activity.MODE_PRIVATE);
        mobile = shared.getString("mobile",null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
        // Set on the calling thread before the background work starts, so a scroll event arriving
        // in the meantime already sees a load in progress.
        isLoading=true;
        // The thread only builds and enqueues the request. OkHttp runs the callbacks on its own
        // threads, which is why every state change is posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The connect, read and write phases each time out after 5 seconds, and a
                    // timeout ends in onFailure.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    RequestBody formBody = new FormBody.Builder()
                            .add("mobile",mobile)
                            .add("mima", mima)
                            .add("mobileuuid",mobileuuid)
                            .add("dofun", "getpara")
                            .add("lastid", ""+lastid)
                            .add("showsign", ""+showsign)
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletggshangjia")
                            .post(formBody)
                            .build();
                    Call call = okHttpClient.newCall(request);
                    Callback callback = new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            //在runOnUiThread(new Runnable(){})方法中就变成了主线程，
                            //可以进行UI界面的更新等操作
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A failed first request also sets isover, so scrolling will
                                    // not retry; in this instance only a restart sends a new
                                    // request.
                                    isLoading=false;
                                    isover=true;
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            // The body is read on the OkHttp thread and parked in the shared
                            // strjson field for the UI runnable. getadd and dofunction reuse the
                            // same field, along with jsonmap and result.
                            strjson=response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Row actions are enabled once the first page has answered,
                                    // even if the answer turns out not to be valid JSON.
                                    allowdoclick=true;
                                    isLoading=false;
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    // Gson maps the JSON into a HashMap, with nested objects as
                                    // LinkedTreeMap and arrays as ArrayList, which is what the
                                    // casts below rely on.
                                    jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                    strjson=null;
                                    // Any result other than "1" is shown to the user as the toast
                                    // text.
                                    result=MyFunction.jsontostring(jsonmap.get("result"));
                                    if (result.equals("1")) {
                                        // The lastid from this page becomes the cursor for the
                                        // next getadd call.
                                        lastid=MyFunction.jsontolong(jsonmap.get("lastid"));
                                        if (MyFunction.jsontoint(jsonmap.get("isover"))==1) {
                                            isover=true;
                                        }

                                        // The list object from the response becomes alist, so rows
                                        // already shown are replaced, not appended.
                                        alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                        if (alist == null) {
                                            alist = new ArrayList<LinkedTreeMap<String, Object>>();
                                        }
                                        // For example, a first page of 7 rows, fewer than pageSize
                                        // 10, marks the end, and scrolling will not call the
                                        // server again in this instance.
                                        if (alist.size()<pageSize) {
                                            isover=true;
                                        }
                                        // With no rows the list view is hidden and no adapter is
                                        // created. isover is already true here because 0 is below
                                        // pageSize, so getadd will not run.
                                        if (alist.size()>0) {
                                            recyView.setVisibility(View.VISIBLE);
                                            adapter=new GGShangJiaRecyclerAdapter(context, activity, alist, dohandler);
                                            LinearLayoutManager layoutManager=new LinearLayoutManager(context);
                                            recyView.setLayoutManager(layoutManager);
                                            recyView.setAdapter(adapter);
                                        } else {
                                            recyView.setVisibility(View.GONE);
                                        }
                                    } else {
                                        MyFunction.toast(context, result);
                                    }
                                }
                            });
                        }
                    };
                    call.enqueue(callback);
                } catch (Exception e) {
                }
            }
        }).start();
    }
    // 获取更多
    private void getadd() {
        // Next-page loader: sends the same request as inigetpara but appends the returned rows to
        // alist instead of replacing them. It relies on inigetpara having set the credentials and
        // created the adapter.
        if (isLoading||isover) {return;}
        isLoading=true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    RequestBody formBody = new FormBody.Builder()
                            .add("mobile",mobile)
                            .add("mima", mima)
                            .add("mobileuuid",mobileuuid)
                            .add("dofun", "getpara")
                            .add("lastid", ""+lastid)
                            .add("showsign", ""+showsign)
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletggshangjia")
                            .post(formBody)
                            .build();
                    Call call = okHttpClient.newCall(request);
                    Callback callback = new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(strjson);
                            //在runOnUiThread(new Runnable(){})方法中就变成了主线程，
                            //可以进行UI界面的更新等操作
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A failed next page also stops paging for the rest of this
                                    // instance.
                                    isLoading=false;
                                    isover=true;
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            strjson=response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // allowdoclick is not touched here; the first-page response
                                    // has already opened it.
                                    isLoading=false;
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));
                                    if (result.equals("1")) {
                                        // Row count before appending, used as the start position
                                        // of the inserted range.
                                        int startsize=alist.size();
                                        lastid=MyFunction.jsontolong(jsonmap.get("lastid"));
                                        if (MyFunction.jsontoint(jsonmap.get("isover"))==1) {
                                            isover=true;
                                        }

                                        newlist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                        // A missing alist in the response means there are no more
                                        // rows; isover is set and nothing is inserted.
                                        if (newlist == null) {//当前一页没有数据，则为最后一页
                                            isover=true;
                                            if (alist.size()-pageSize>=startsize) {
                                            } else {
                                            }
                                        } else {
                                            // For example, with 10 rows shown and 4 returned, rows
                                            // 10 to 13 are reported inserted, and isover becomes
                                            // true because 4 is below pageSize.
                                            alist.addAll(newlist);
                                            if (newlist.size()<pageSize) {
                                                isover=true;
                                            }
                                            adapter.notifyItemRangeInserted(startsize, newlist.size());
                                        }
                                        if (alist.size()>0) {
                                            recyView.setVisibility(View.VISIBLE);
                                        } else {
                                            recyView.setVisibility(View.GONE);
                                        }
                                    } else {
                                        MyFunction.toast(context, result);
                                    }
                                }
                            });
                        }
                    };
                    call.enqueue(callback);
                } catch (Exception e) {
                }
            }
        }).start();
    }

    // 联网任务------------------------------
    private HashMap<String, Object> jsonmap;
    /**
     * Shared scratch fields for all three request paths. strjson carries the raw body from the
     * network thread to the UI runnable, which clears it once parsed.
     */
    private String strjson=null;
    private String result=null;

    /**
     * Gate for dofunction: false until the first page responds, cleared while an action request is
     * out, and reopened on its response or failure, so only one action runs at a time.
     */
    private boolean allowdoclick=false;
    // 上线、下线、删除
    private void dofunction(String dosign, long id, int position) {
        // Action request: posts dosign through MyFunction.jiami as dofun, together with the row
        // id. When the result is "1", it updates or removes the row at position.
        if (!allowdoclick) {return;}
        allowdoclick=false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    RequestBody formBody = new FormBody.Builder()
                            .add("mobile",mobile)
                            .add("mima", mima)
                            .add("mobileuuid",mobileuuid)
                            .add("dofun", MyFunction.jiami(dosign))
                            .add("id", ""+id)
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletggshangjia")
                            .post(formBody)
                            .build();
                    Call call = okHttpClient.newCall(request);
                    Callback callback = new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            //在runOnUiThread(new Runnable(){})方法中就变成了主线程，
                            //可以进行UI界面的更新等操作
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick=true;
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            strjson=response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick=true;
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));
                                    if (result.equals("1")) {
                                        if (dosign.equals("shangxian")) {
                                            // Success only changes shenhe locally, to 1 after
                                            // shangxian and 2 after xiaxian; the row is then
                                            // rebound so the adapter can show the new state.
                                            alist.get(position).put("shenhe", 1);
                                            adapter.notifyItemChanged(position);
                                        } else if (dosign.equals("xiaxian")) {
                                            alist.get(position).put("shenhe", 2);
                                            adapter.notifyItemChanged(position);
                                        } else if (dosign.equals("delete")) {
                                            // After a delete, the adapter is told of the removal
                                            // at this position and the row is then taken out of
                                            // alist, so later rows shift down by one.
                                            MyFunction.dotishi(context, "删除成功", "未使用完的广告费\n\n已经退回帐户余额", "");
                                            adapter.notifyItemRemoved(position);
                                            alist.remove(position);
                                            // Hides the list once the last row has been deleted.
                                            if (alist.size()>0) {
                                                recyView.setVisibility(View.VISIBLE);
                                            } else {
                                                recyView.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        MyFunction.toast(context, result);
                                    }
                                }
                            });
                        }
                    };
                    call.enqueue(callback);
                } catch (Exception e) {
                    System.out.println(e);
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
