/*
 * Shows a paged list of job entries for the logged-in member in one of two modes, chosen by the
 * "sign" extra (1 or 2), and lets the user delete an entry. onCreate hands control to LoginCheck
 * with loginhandler. A what=1 reply calls inigetpara, which loads the stored credentials, posts
 * lastid and sign to the server and builds a new adapter over the first page. Scrolling to the
 * bottom calls getadd, which repeats the request with the updated lastid and appends rows to the
 * same list. Delete taps come back from the adapter through dohandler, are confirmed in a dialog,
 * then sent by dofunction. Responses are read on OkHttp threads, and parsing and view changes run
 * through runOnUiThread, guarded by the isLoading, isover and allowdoclick flags.
 */
package user.sadouyou.com.job;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class YingPinJob extends AppCompatActivity {

    private Context context;
    private Activity activity;

    private SharedPreferences shared;
    private LinearLayout bg;
    View footer;

    private String key="";

    private TextView myshouchang;
    private TextView shouchangmy;
    RecyclerView recyView;
    YingPinJobRecyclerAdapter adapter;

    /**
     * Receives LoginCheck's outcome on the main looper: what 1 starts the first page load, what 0
     * closes the activity, and any other value is ignored.
     */
    private Handler loginhandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what==1){
                inigetpara();
            }else if(msg.what==0){
                finish();
            }
        }
    };

    /**
     * Receives the adapter's row messages; obj must be a Bundle. A what 0 message carries the
     * row's "id" and "position" and opens a confirmation dialog, while what 1 does nothing.
     */
    private Handler dohandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            Bundle bd=(Bundle)msg.obj;
            if(msg.what==1){
            }else if(msg.what==0){
                // The delete request is sent only after the user confirms; id and position come
                // from the bundle built when the row was tapped.
                new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("是否删除信息")
                        .setContentText("请确认操作?")
                        .setConfirmText("确定")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dofunction("shanchu",bd.getLong("id"),bd.getInt("position"));
                                sweetAlertDialog.cancel();
                            }
                        })
                        .setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.cancel();
                            }
                        })
                        .show();
            }
        }
    };


    /**
     * Raw response body shared by all three request methods: it is written on the OkHttp callback
     * thread, read in the posted Runnable, and set to null once Gson has parsed it.
     */
    private String strjson = null;
    private String result = null;
    /**
     * Set to false while a row action is in flight, so another tap is ignored until that request
     * fails or gets any response.
     */
    private boolean allowdoclick=true;

    /**
     * Backing list for the adapter, which holds the same reference: getadd appends to it and
     * dofunction removes from it, each followed by a notify call.
     */
    ArrayList<LinkedTreeMap<String,Object>> alist=new ArrayList<LinkedTreeMap<String, Object>>();
    /**
     * Rows from the most recent getadd response, appended to alist when present.
     */
    ArrayList<LinkedTreeMap<String,Object>> newlist=new ArrayList<LinkedTreeMap<String, Object>>();

    /**
     * A page with fewer rows than this ends paging; for example, 7 rows sets isover, so no further
     * getadd request is made.
     */
    int pageSize=10;
    /**
     * Paging cursor sent as "lastid": 0 for the first request, then replaced with the server's
     * "lastid" after each successful page.
     */
    long lastid=0;

    /**
     * isLoading is true while a page request is outstanding; isover turns true when the server
     * sends isover=1, a page comes back short or missing, or a page request fails, and after that
     * no more pages are fetched.
     */
    boolean isLoading=false;
    boolean isover=false;

    private String mobile = null;
    private String mima=null;
    private String mobileuuid;

    /**
     * List mode from the "sign" extra, 1 by default; it is sent with each page request, passed to
     * the adapter and picks the title.
     */
    private int sign=1;
    private HashMap<String,Object> jsonmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.yingpinjob);

        context=this;
        activity=this;
        bg=findViewById(R.id.bg);
        recyView=findViewById(R.id.recyView);
        myshouchang=findViewById(R.id.myshouchang);
        shouchangmy=findViewById(R.id.shouchangmy);

        // A missing bundle or missing key leaves sign at 1.
        Bundle bundle = this.getIntent().getExtras();
        if(bundle!=null){
            sign=bundle.getInt("sign",1);
        }


        // Loading does not start here; it waits for the what=1 reply on loginhandler.
        LoginCheck.check(activity,loginhandler);

        // Asks for the next page once scrolling stops and the list cannot scroll further down;
        // getadd repeats the isLoading and isover checks itself.
        recyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && !isLoading && !isover){
                    getadd();
                }
            }

        });

        // Each tab reopens this activity with the chosen sign and FLAG_ACTIVITY_CLEAR_TOP, which
        // clears any activities above an existing instance in the task.
        myshouchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, YingPinJob.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle=new Bundle();
                bundle.putInt("sign",1);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        shouchangmy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, YingPinJob.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle=new Bundle();
                bundle.putInt("sign",2);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });



        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        ((LinearLayout)findViewById(R.id.scroll)).setBackground(CSS.getrnddrawable(this,getColor(R.color.myshopbg),5,5,0,0));
        // Title chosen by sign: 1 gets the first heading, any other value gets the second.
        if(sign==1) {
            TopTitle.css(this,"已投职位",false,1);
        }else{
            TopTitle.css(this,"面试邀请",false,1);
        }
    }

    /**
     * Loads the first page. It reads mobile, mima and mobileuuid from "memberdata" into fields
     * that getadd and dofunction reuse without reading them again, sets isLoading, and posts the
     * request from a background thread. On success it replaces alist and sets a new adapter and
     * layout manager, so earlier rows are dropped.
     */
    private void inigetpara(){
        // Stops a second first-page request from overlapping one that is still running, or from
        // running after the end of the list.
        if(isLoading||isover){
            return;
        }
        shared=getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);
        isLoading=true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new client with 5-second timeouts is built for each request; enqueue runs
                    // the call on OkHttp's own threads, so this Thread only builds and enqueues
                    // it.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)//设置写入超时时间
                            .build();

                    // dofun "jianliview" selects the listing action; lastid and sign are sent as
                    // decimal strings, e.g. "0" and "1" on the first load.
                    FormBody body = new FormBody.Builder()
                            .add("mobile", mobile)
                            .add("mima", mima)
                            .add("mobileuuid", mobileuuid)
                            .add("dofun", "jianliview")
                            .add("lastid", lastid+"")
                            .add("sign", sign+"")
                            .build();

                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletjobdo")
                            .post(body)
                            .build();

                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // A failed first load closes paging: with isover true, later scrolls
                            // do not request again.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isLoading=false;
                                    isover=true;
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read on the callback thread; all parsing and field
                            // updates happen in the Runnable on the main thread.
                            strjson =response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isLoading=false;
                                    // A body that is not JSON shows a generic connection-error
                                    // toast and leaves the list unchanged.
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                    }else{
                                        // Gson turns the body into a HashMap of plain maps, lists,
                                        // strings and numbers; the MyFunction helpers convert
                                        // those values.
                                        jsonmap=new Gson().fromJson(strjson, HashMap.class);
                                        strjson =null;
                                        result=MyFunction.jsontostring(jsonmap.get("result"));
                                        // result "1" means success; any other value is shown as
                                        // the toast text.
                                        if(result.equals("1")){
                                            lastid=MyFunction.jsontolong(jsonmap.get("lastid"));
                                            if(MyFunction.jsontoint(jsonmap.get("isover"))==1){
                                                isover=true;
                                            }
                                            // Gson builds a JSON array of objects as an ArrayList
                                            // of LinkedTreeMap rows, which this cast relies on; a
                                            // missing key becomes an empty list.
                                            alist= (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                            if(alist==null){
                                                alist=new ArrayList<LinkedTreeMap<String, Object>>();
                                            }
                                            // For example, 10 rows with pageSize 10 keeps paging
                                            // open unless isover=1 came back, while 4 rows closes
                                            // it.
                                            if(alist.size()<pageSize){
                                                isover=true;
                                            }
                                            // An adapter is set only when the first page has rows;
                                            // an empty page just hides the RecyclerView.
                                            if(alist.size()>0){
                                                recyView.setVisibility(View.VISIBLE);
                                                adapter = new YingPinJobRecyclerAdapter(context, activity, alist,dohandler,sign);
                                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                                recyView.setLayoutManager(linearLayoutManager);
                                                recyView.setAdapter(adapter);
                                            }else{
                                                recyView.setVisibility(View.GONE);
                                            }
                                        }else{
                                            MyFunction.toast(context,result);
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

    /**
     * Fetches the next page with the same form as inigetpara, using the lastid from the previous
     * response. It relies on inigetpara having already loaded the credentials and set the adapter,
     * and appends the new rows to alist.
     */
    private void getadd(){
        if(isLoading||isover){
            return;
        }
        isLoading=true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)//设置写入超时时间
                            .build();

                    FormBody body = new FormBody.Builder()
                            .add("mobile", mobile)
                            .add("mima", mima)
                            .add("mobileuuid", mobileuuid)
                            .add("dofun", "jianliview")
                            .add("lastid", lastid+"")
                            .add("sign", sign+"")
                            .build();

                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletjobdo")
                            .post(body)
                            .build();

                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isLoading=false;
                                    isover=true;
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            strjson =response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isLoading=false;
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                    }else{
                                        jsonmap=new Gson().fromJson(strjson, HashMap.class);
                                        strjson =null;
                                        result=MyFunction.jsontostring(jsonmap.get("result"));
                                        // On success the cursor moves forward before the rows are
                                        // merged, so the next scroll asks for the page after this
                                        // one.
                                        if(result.equals("1")){
                                            // The size is taken before the append so the insert
                                            // notice starts at the first new row; for example, 10
                                            // existing rows and 6 new ones give start 10 and count
                                            // 6, and since 6 < 10 isover is set.
                                            int previousSize=alist.size();
                                            lastid=MyFunction.jsontolong(jsonmap.get("lastid"));
                                            if(MyFunction.jsontoint(jsonmap.get("isover"))==1){
                                                isover=true;
                                            }
                                            // A missing "alist" ends paging and leaves the
                                            // adapter's contents unchanged.
                                            newlist= (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                            if(newlist==null){
                                                isover=true;
                                                int newSize=alist.size();
                                                int mins=pageSize;
                                            }else{
                                                // Appends to the same list object the adapter holds,
                                                // so the range reported next matches what it will
                                                // bind.
                                                alist.addAll(newlist);
                                                if(newlist.size()<pageSize){
                                                    isover=true;
                                                }
                                                adapter.notifyItemRangeInserted(previousSize,newlist.size());
                                            }
                                            // The list's visibility follows alist, hidden only
                                            // when no rows remain.
                                            if(alist.size()>0){
                                                recyView.setVisibility(View.VISIBLE);
                                            }else{
                                                recyView.setVisibility(View.GONE);
                                            }
                                        }else{
                                            MyFunction.toast(context,result);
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

    /**
     * Sends one row action, here "shanchu" from the delete dialog, with the row's id. Unlike the
     * page requests, dofun goes through MyFunction.jiami first. Only one action runs at a time,
     * and allowdoclick is reset on failure and on any response. On result "1" the row at position
     * is removed from the view and from alist.
     */
    private void dofunction(String dosign,long id,int position) {
        if(allowdoclick==false){
            return;
        }
        allowdoclick=false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)//设置写入超时时间
                            .build();

                    FormBody body = new FormBody.Builder()
                            .add("mobile", mobile)
                            .add("mima", mima)
                            .add("mobileuuid", mobileuuid)
                            .add("dofun", MyFunction.jiami(dosign))
                            .add("id", id+"")
                            .build();

                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletjobdo")
                            .post(body)
                            .build();
                    // A failed request only re-enables actions; the row stays and no message is
                    // shown.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick=true;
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
                                    allowdoclick=true;
                                    if(!MyFunction.isJson(strjson)){
                                        // A body that is not JSON shows an error toast and keeps
                                        // the row.
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                    }else{
                                        jsonmap=new Gson().fromJson(strjson, HashMap.class);
                                        strjson=null;
                                        result=MyFunction.jsontostring(jsonmap.get("result"));
                                        if(result.equals("1")){
                                            // The removal is reported at the position captured at
                                            // tap time, then the matching entry is removed from
                                            // the shared list; the RecyclerView is hidden once the
                                            // list is empty.
                                            adapter.notifyItemRemoved(position);
                                            alist.remove(position);
                                            if(alist.size()>0){
                                                recyView.setVisibility(View.VISIBLE);
                                            }else{
                                                recyView.setVisibility(View.GONE);
                                            }
                                        }else{
                                            MyFunction.toast(context,result);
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
