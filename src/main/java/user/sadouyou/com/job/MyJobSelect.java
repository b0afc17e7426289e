/*
 * Lets a logged-in member choose one of their own job postings and send it as an interview
 * invitation for the record whose id arrives in the launching Intent. onCreate starts
 * LoginCheck.check with loginhandler. A what==1 reply reads that id and runs inigetpara, which
 * posts to servletmyjob for the first page and builds the adapter. After that, scrolling to the
 * bottom calls getadd for later pages, using lastid as the cursor. A row's button reaches
 * dohandler, which calls yaoqinmianshi to post to servletjobdo and close the screen on success;
 * isLoading and isover gate paging, and allowdoclick gates the invite call.
 */
package user.sadouyou.com.job;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import org.jetbrains.annotations.NotNull;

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

public class MyJobSelect extends AppCompatActivity {
    private Context context;
    private Activity activity;
    private LinearLayout bg;


    MyJobSelectRecyclerAdapter adapter;
    RecyclerView recyView;
    /**
     * Rows currently shown; the adapter is built over this same list object, so getadd appends to
     * it in place and notifies the adapter instead of replacing the list.
     */
    ArrayList<LinkedTreeMap<String, Object>> alist = new ArrayList<>();
    /**
     * Holds only the latest page returned by getadd before it is appended to alist.
     */
    ArrayList<LinkedTreeMap<String, Object>> newlist = new ArrayList<>();
    /**
     * A page with fewer rows than this is taken as the last one; for example, 7 rows sets isover
     * to true.
     */
    int pageSize = 10;
    int maxpage = 0;
    /**
     * Paging cursor copied from the server's lastid after each successful page and sent with the
     * next request; it is 0 for the first page.
     */
    long lastid = 0;
    /**
     * True while a page request is in flight, so the scroll listener cannot start a second one.
     */
    boolean isLoading = false;
    /**
     * Once true, no more page requests are made; it is set by a short page, a null page, isover==1
     * from the server, or a network failure.
     */
    boolean isover = false;
    /**
     * Sent as the showsign field by inigetpara only; getadd sends the literal "1".
     */
    int showsign = 1;
    /**
     * Record id taken from the Intent extra "id"; it is sent as jianliid in the invite, and a
     * value of 0 closes the screen.
     */
    private long id_2 = 0;

    ActivityResultLauncher<Intent> intentcall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_job_select);
        context = this;
        activity = this;

        bg = findViewById(R.id.bg);

        recyView = findViewById(R.id.recyView);

        // List loading waits for this check; its reply arrives at loginhandler, which decides
        // whether the screen stays open.
        LoginCheck.check(this,loginhandler);

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A new page is requested only when scrolling has stopped, the list cannot scroll
                // further down, no request is running and more pages may exist.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(1)) {
                        if (!isLoading) {
                            if (!isover) {
                                getadd();
                            }
                        }
                    }
                }
            }
        };
        recyView.addOnScrollListener(onScrollListener);

        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        TopTitle.css(this,"选择邀约工作岗位",false,1);

        LinearLayout scroll = findViewById(R.id.scroll);
        GradientDrawable gradientDrawable = CSS.getrnddrawable(MyJobSelect.this,getColor(R.color.myshopbg),5,5,0,0);
        scroll.setBackground(gradientDrawable);

    }

    /**
     * what==1 continues into loading and what==0 closes the screen. yaoqinmianshi also passes this
     * handler to LoginCheck.login after a -1 reply, so a later what==1 runs this same path again.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        @Override

        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Intent intent2 = getIntent();
                // bundle 与 Intent 关联
                Bundle bundle = intent2.getExtras();
                // 非空判断
                if (bundle != null) {
                    // 取值
                    id_2 = bundle.getLong("id", 0);
                }
                // Without a target id there is nothing to invite for, so the screen closes instead
                // of loading the list.
                if (id_2 == 0) {
                    finish();
                } else {
                    inigetpara();
                }
            } else if (msg.what == 0) {
                finish();
            }
        }
    };



    private SharedPreferences shared;
    private String mobile = null;
    private String mima = null;
    private String mobileuuid = null;
    private String strjson = null;
    private String result = null;
    private boolean allowdoclick = false;
    private HashMap<String, Object> jsonmap;


    /**
     * Loads the first page. It also stores the saved credentials in fields that getadd and
     * yaoqinmianshi reuse, so it must run before either of them; a missing preference leaves the
     * field null.
     */
    private void inigetpara() {
        if (!isLoading) {
            if (!isover) {
                shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
                mobile = shared.getString("mobile", null);
                mima = shared.getString("mima", null);
                mobileuuid = shared.getString("mobileuuid", null);

                // Set on the main thread before the worker starts, so a scroll event arriving
                // meanwhile sees the request as already running.
                isLoading = true;
                Thread d = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // Each request builds its own client with 5-second connect, read and
                            // write timeouts.
                            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
                            // The credentials and dofun are passed through MyFunction.jiami here;
                            // lastid is 0 on this first call.
                            RequestBody body = new FormBody.Builder().add("mobile", MyFunction.jiami(mobile)).add("mima", MyFunction.jiami(mima)).add("mobileuuid", MyFunction.jiami(mobileuuid)).add("dofun", MyFunction.jiami("getpara")).add("sign","1").add("showsign",""+showsign).add("lastid", "" + lastid).build();
                            String httpurl = ChangLiang.servweb + "servletmyjob";
                            Request request = new Request.Builder().url(httpurl).post(body).build();
                            client.newCall(request).enqueue(new Callback() {
                                @Override
                                public void onFailure(@NotNull Call call, @NotNull IOException e) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // After a network failure, paging stops for good on
                                            // this screen because isover stays true.
                                            isLoading = false;
                                            isover = true;
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                                    // The body is read on OkHttp's callback thread and handed to
                                    // the UI thread through the strjson field.
                                    strjson = response.body().string();
                                    System.out.println(strjson);
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Invite taps are ignored until this first reply
                                            // arrives, because allowdoclick starts false.
                                            allowdoclick = true;
                                            isLoading = false;
                                            // On a non-JSON reply only a toast appears; isover
                                            // stays false, so a later scroll to the bottom can try
                                            // again through getadd.
                                            if (!MyFunction.isJson(strjson)) {
                                                MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                                return;
                                            }
                                            // Gson parsing into a raw HashMap turns JSON objects
                                            // into LinkedTreeMap and arrays into ArrayList, which
                                            // is why the alist cast below matches; numbers arrive
                                            // as Double, hence the jsontolong and jsontoint
                                            // helpers.
                                            jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                            strjson = null;
                                            result = MyFunction.jsontostring(jsonmap.get("result"));
                                            // Only "1" counts as success; any other result string
                                            // is shown to the user as a toast.
                                            if (result.equals("1")) {
                                                lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                                if (MyFunction.jsontoint(jsonmap.get("isover")) == 1) {
                                                    isover = true;
                                                }
                                                alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                                if (alist == null) {
                                                    alist = new ArrayList<>();
                                                }
                                                // A full page of 10 leaves isover as set by the
                                                // server flag, while 0 to 9 rows ends paging.
                                                if (alist.size() < pageSize) {
                                                    isover = true;
                                                }
                                                if (alist.size() > 0) {
                                                    recyView.setVisibility(View.VISIBLE);
                                                    // The adapter keeps a reference to alist and to
                                                    // dohandler, which is how later appends and row
                                                    // button taps reach this activity.
                                                    adapter = new MyJobSelectRecyclerAdapter(context,activity,alist, dohandler);
                                                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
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
                            });
                        } catch (Exception e) {
                        }
                    }
                });
                d.start();
            }
        }
    }

    private void css() {

    }

    /**
     * Fetches the page after lastid and appends it to the existing list and adapter.
     */
    private void getadd() {
        if (!isLoading) {
            if (!isover) {
                isLoading = true;
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
                            // Uses the same fields as inigetpara, but mobile, mima, mobileuuid and
                            // dofun are sent as read, and showsign is fixed at "1".
                            RequestBody body = new FormBody.Builder().add("mobile", mobile).add("mima", mima).add("mobileuuid", mobileuuid).add("dofun","getpara").add("sign", "1").add("lastid", "" + lastid).add("showsign", "1").build();
                            String httpurl = ChangLiang.servweb + "servletmyjob";
                            Request request = new Request.Builder().url(httpurl).post(body).build();
                            client.newCall(request).enqueue(new Callback() {
                                @Override
                                public void onFailure(@NotNull Call call, @NotNull IOException e) {
                                    System.out.println(strjson);
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            isLoading = false;
                                            isover = true;
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                                    strjson = response.body().string();
                                    System.out.println(strjson);
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            isLoading = false;
                                            if (!MyFunction.isJson(strjson)) {
                                                MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                                return;
                                            }
                                            jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                            strjson = null;
                                            result = MyFunction.jsontostring(jsonmap.get("result"));
                                            if (result.equals("1")) {
                                                // This is the index where the new rows begin; with
                                                // 10 rows shown and 4 arriving, the adapter is told
                                                // about positions 10 to 13.
                                                int tempsize = alist.size();
                                                lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                                if (MyFunction.jsontoint(jsonmap.get("isover")) == 1) {
                                                    isover = true;
                                                }
                                                newlist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                                // A missing alist in a successful reply ends paging.
                                                if (newlist == null) {
                                                    isover = true;
                                                    if (alist.size() % pageSize > 0) {
                                                        isover = true;
                                                    }
                                                } else {
                                                    // Appending in place updates the list the adapter
                                                    // already holds, so notifyItemRangeInserted is
                                                    // enough and no rebind of the whole list is needed.
                                                    alist.addAll(newlist);
                                                    if (newlist.size() < pageSize) {
                                                        isover = true;
                                                    }
                                                    adapter.notifyItemRangeInserted(tempsize, newlist.size());
                                                }
                                                if (alist.size() > 0) {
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
                            });
                        } catch (Exception e) {
                        }
                    }
                });
                t.start();
            }
        }
    }

    /**
     * Receives the adapter's button Message, whose obj is a Bundle holding the row's job id and
     * position, and acts only on what==0.
     */
    private Handler dohandler = new Handler(Looper.getMainLooper()) {
        @Override

        public void handleMessage(Message msg) {
            Bundle bundle = (Bundle) msg.obj;
            if (msg.what == 0) {
                yaoqinmianshi("", bundle.getLong("id"), bundle.getInt("position"));
            }
        }
    };

    /**
     * Sends the chosen job id together with id_2 as an interview invitation. allowdoclick is
     * cleared here and restored on any reply or network failure, which drops repeated taps while a
     * request is pending.
     */
    private void yaoqinmianshi(String title, long id, int position) {
        if (!allowdoclick) {
            return;
        }
        allowdoclick = false;
        Thread c = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
                    RequestBody body = new FormBody.Builder().add("mobile", mobile).add("mima", mima).add("mobileuuid", mobileuuid).add("dofun", "yaoyuemianshi").add("jianliid", "" + id_2).add("jobid", "" + id).build();
                    String httpurl = ChangLiang.servweb + "servletjobdo";
                    Request request = new Request.Builder().url(httpurl).post(body).build();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(@NotNull Call call, @NotNull IOException e) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick = true;
                                }
                            });
                        }

                        @Override
                        public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                            strjson = response.body().string();
                            System.out.println(strjson);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick = true;
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                    strjson = null;
                                    result = MyFunction.jsontostring(jsonmap.get("result"));
                                    // On success a toast appears and the screen closes. On -1 the
                                    // account is treated as logged in elsewhere, so a fresh login
                                    // is started with loginhandler.
                                    if (result.equals("1")) {
                                        MyFunction.toast(context, "招聘职位已发送成功");
                                        finish();
                                    } else if (result.equals("-1")) {
                                        MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        LoginCheck.login(MyJobSelect.this,loginhandler);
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
        c.start();
    }
}
