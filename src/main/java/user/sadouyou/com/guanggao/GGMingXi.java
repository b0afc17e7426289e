/*
 * Shows a paged list of ad charge records for one ad id, loaded from the server once a login check
 * reports success. onCreate reads the ggid extra and hands loginhandler to LoginCheck.check; a
 * what of 1 there runs inigetpara, which reads the stored credentials and fetches the first page,
 * and a what of 0 closes the screen. Later pages come from getadd when the list is scrolled to its
 * end, sending the lastid returned by the previous reply. Both fetches share isLoading, isover,
 * lastid and alist, and every change to those happens on the main thread.
 */
package user.sadouyou.com.guanggao;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class GGMingXi extends AppCompatActivity {

    private Context context;
    private Activity activity;
    private SharedPreferences shared ;
    private LinearLayout bg;
    RecyclerView recyView;
    GGMingXiRecyclerAdapter adapter;

    private  String key = "";
    /**
     * Receives the login check result on the main thread: 1 starts the first page load, 0 closes
     * the screen, and any other value is ignored.
     */
    private  Handler loginhandler = new  Handler (Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what==1){inigetpara();}
            else if(msg.what==0){finish();}
        }
    };

    /**
     * Handed to each GGMingXiRecyclerAdapter that inigetpara creates; any message reaching it must
     * carry a Bundle in msg.obj, because the cast runs before msg.what is checked.
     */
    private Handler dohandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            Bundle bundle=(Bundle)msg.obj;
            if(msg.what==1){

            }else if(msg.what==0){}
        }
    };

    /**
     * Raw reply body, written on the OkHttp callback thread, then read and set back to null inside
     * the runOnUiThread block that follows.
     */
    private String strjson =null;
    private  String result =null;
    /**
     * Parsed reply; Gson turns nested JSON objects into LinkedTreeMap and arrays into ArrayList,
     * which is what the casts of "alist" depend on.
     */
    private HashMap<String, Object> jsonmap;
    private boolean allowdoclick = true;
    /**
     * Rows currently shown; the adapter keeps this same list object, so getadd appends to it and
     * then notifies the adapter instead of building a new one.
     */
    ArrayList<LinkedTreeMap<String,Object>> alist = new ArrayList<LinkedTreeMap<String,Object>>();
    /**
     * Page received by the latest getadd call, before it is appended to alist.
     */
    ArrayList<LinkedTreeMap<String,Object>> newlist = new ArrayList<LinkedTreeMap<String,Object>>();
    /**
     * A page shorter than this marks the end: for example 7 rows with pageSize 10 set isover, and
     * no further fetches run.
     */
    int pageSize = 10 ;
    /**
     * Paging cursor sent with every request; it starts at 0 and is replaced by the reply's lastid
     * after each successful page.
     */
    long lastid=0;
    /**
     * isLoading blocks a second request while one is in flight; once isover is set, no later fetch
     * runs, including after a network failure.
     */
    boolean isLoading = false , isover = false ;
    private String mobileuuid ,mobile = null ,mima= null;
    /**
     * Stays 1 when the intent has no extras; onCreate takes it from the ggid extra, falling back
     * to 0 when extras exist without that key.
     */
    private  long ggid = 1 ;
    View footer;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ggming_xi);
        context = this;
        activity = this;
        bg = findViewById(R.id.bg);
        recyView = findViewById(R.id.recyView);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            ggid = bundle.getLong("ggid",0);
        }
        // The first page is not requested here; it waits until loginhandler receives a 1 from this
        // check.
        LoginCheck.check(activity,loginhandler);
        recyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Bottom reached: scrolling has stopped and the list cannot move further down; the
                // isLoading and isover checks repeat the guards at the top of getadd.
                if(newState == RecyclerView.SCROLL_STATE_IDLE
                        && recyclerView.canScrollVertically(1) == false && isLoading==false && isover==false) {
                    GGMingXi.this.getadd();
                }
            }
        });
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        LinearLayout useinfo = (LinearLayout) findViewById(R.id.scroll);
        useinfo.setBackground(CSS.getrnddrawable(this,getColor(R.color.myshopbg),5,5,0,0)); // 内容

        //标题
        TopTitle.css(this , "广告扣费明细" , false,1);

    }
    /**
     * Loads the first page and builds a fresh adapter over it. The credentials read here are kept
     * in fields that getadd reuses, so this must run before any getadd call.
     */
    private void inigetpara() {
        if(isLoading==true || isover == true){return;}
        shared= getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile",null);
        mima = shared.getString("mima",null);
        mobileuuid = shared.getString("mobileuuid",null);
        // Set before the thread starts so that a scroll during the request cannot start getadd at
        // the same time.
        isLoading = true;
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            OkHttpClient client;
                            client = new OkHttpClient.Builder()
                                    .connectTimeout(5, TimeUnit.SECONDS) // 设置连接超时时间（默认为10秒）
                                    .readTimeout(5, TimeUnit.SECONDS) // 设置读取超时时间（默认为10秒）
                                    .writeTimeout(5, TimeUnit.SECONDS) // 设置写的超时时间
                                    .build();
                            FormBody formBody = new FormBody.Builder()
                                    .add("mobile", mobile)
                                    .add("mima", mima)
                                    .add("mobileuuid", mobileuuid)
                                    .add("dofun", "getpara")
                                    .add("key", key)
                                    .add("lastid",lastid+"")
                                    .add("ggid",""+ggid)
                                    .build();
                            Request request = new Request.Builder()
                                    .url(ChangLiang.servweb + "servletggmingxi")
                                    .post(formBody)
                                    .build();
                            Call call = client.newCall(request);
                            // enqueue runs the request on OkHttp's own threads and both callbacks
                            // run off the main thread, so every field and view change goes through
                            // runOnUiThread.
                            call.enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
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
                                    // string() reads the whole body into memory before the switch
                                    // to the main thread.
                                    strjson = response.body().string();
                                    System.out.println(strjson);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Cleared first so that an error reply still lets a
                                            // later fetch run.
                                            isLoading = false;
                                            // A body that is not JSON shows a fixed connection
                                            // failure toast and leaves the list unchanged.
                                            if (MyFunction.isJson(strjson) == true) {
                                                // Parsed into a raw HashMap, so numbers arrive as
                                                // Double under Gson's defaults and go through the
                                                // jsontolong and jsontoint helpers.
                                                jsonmap = new Gson().fromJson(strjson, new HashMap<String, Object>().getClass());
                                                strjson = null;
                                                result = MyFunction.jsontostring(jsonmap.get("result"));
                                                // Any result other than "1" is itself shown to the
                                                // user as a toast.
                                                if (result.equals("1")) {
                                                    lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                                    // Two end conditions: the server's isover flag equal
                                                    // to 1, or a page shorter than pageSize.
                                                    if (MyFunction.jsontoint(jsonmap.get("isover"))==1) {
                                                        isover = true;
                                                    }
                                                    alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                                    // A missing alist is treated as an empty page, which
                                                    // also sets isover below.
                                                    if (alist == null) {
                                                        alist = new ArrayList<LinkedTreeMap<String, Object>>();
                                                    }
                                                    if (alist.size() < pageSize) {
                                                        isover = true;
                                                    }
                                                    // A non-empty page gets a new adapter and layout
                                                    // manager that replace any earlier ones; an empty
                                                    // page hides the list instead.
                                                    if (alist.size() > 0) {
                                                        recyView.setVisibility(View.VISIBLE);
                                                        adapter = new GGMingXiRecyclerAdapter(context, activity, alist, dohandler);
                                                        LinearLayoutManager laymanager = new LinearLayoutManager(context);
                                                        recyView.setLayoutManager(laymanager);
                                                        recyView.setAdapter(adapter);
                                                    } else {
                                                        recyView.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    MyFunction.toast(context, result);
                                                }
                                            } else {
                                                MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                            }
                                        }
                                    });
                                }
                            });
                        }
                        catch(Exception e){}
                    }
                }
        ).start();
    }
    /**
     * Loads the page after lastid and appends it to alist. It relies on mobile, mima, mobileuuid
     * and adapter that inigetpara has already filled in.
     */
    private void getadd() {
        if(isLoading==true || isover == true){return;}
        // Raised before the thread starts so that further idle-at-bottom scroll events are ignored
        // until this reply is handled.
        isLoading = true;
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            OkHttpClient client;
                            client = new OkHttpClient.Builder()
                                    .connectTimeout(5, TimeUnit.SECONDS) // 设置连接超时时间（默认为10秒）
                                    .readTimeout(5, TimeUnit.SECONDS) // 设置读取超时时间（默认为10秒）
                                    .writeTimeout(5, TimeUnit.SECONDS) // 设置写的超时时间
                                    .build();
                            // Same form as the first page; only lastid differs, taken from the
                            // last successful reply.
                            FormBody formBody = new FormBody.Builder()
                                    .add("mobile", mobile)
                                    .add("mima", mima)
                                    .add("mobileuuid", mobileuuid)
                                    .add("dofun", "getpara")
                                    .add("key", key)
                                    .add("lastid",lastid+"")
                                    .add("ggid",""+ggid)
                                    .build();
                            Request request = new Request.Builder()
                                    .url(ChangLiang.servweb + "servletggmingxi")
                                    .post(formBody)
                                    .build();
                            Call call = client.newCall(request);
                            call.enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    System.out.println(strjson);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            isLoading = false;
                                            isover=true;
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
                                            // Cleared before parsing so that an error reply does
                                            // not block later scrolls.
                                            isLoading=false;
                                            if (MyFunction.isJson(strjson) == true) {
                                                jsonmap = new Gson().fromJson(strjson, new HashMap<String, Object>().getClass());
                                                strjson = null;
                                                result = MyFunction.jsontostring(jsonmap.get("result"));
                                                if (result.equals("1")) {
                                                    // Taken before addAll so the insert notice starts at
                                                    // the first new row: with 10 rows shown and 10
                                                    // received, positions 10 to 19 are announced and the
                                                    // list grows to 20.
                                                    int oldsize =  alist.size();
                                                    lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                                    if (MyFunction.jsontoint(jsonmap.get("isover"))==1) {
                                                        isover = true;
                                                    }
                                                    newlist  = (ArrayList<LinkedTreeMap<String,Object>>)jsonmap.get("alist");
                                                    // A missing alist ends paging without touching the
                                                    // adapter.
                                                    if (newlist == null) {
                                                        isover = true;
                                                    } else {
                                                        alist.addAll(newlist);
                                                        // A short page both shows its rows and stops further
                                                        // fetching.
                                                        if(newlist.size()<pageSize) isover=true;
                                                        adapter.notifyItemRangeInserted(oldsize, newlist.size());
                                                    }
                                                    // Visibility follows the total row count, not the
                                                    // size of this page.
                                                    if (alist.size()>0) {
                                                        recyView.setVisibility(View.VISIBLE);
                                                    } else {
                                                        recyView.setVisibility(View.GONE);
                                                    }
                                                }
                                                else{MyFunction.toast(context,result);}
                                            }
                                            else{MyFunction.toast(context,"服务器连接失败，请稍后再试");}
                                        }
                                    });
                                }
                            });
                        }
                        catch(Exception e){

                        }
                    }
                }
        ).start();
    }

}
