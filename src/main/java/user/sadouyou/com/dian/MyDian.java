/*
 * Shows the signed-in member's shops in a filtered, paged list and carries out per-shop actions on
 * them. Once LoginCheck reports success through loginhandler, the screen styles the filter tabs
 * and inigetpara loads the first page from the servletmydian endpoint; scrolling to the bottom
 * calls getadd for more pages, keyed by the server's lastid cursor. Row taps reach dohandler as
 * messages, which either confirm online/offline changes directly or open other screens through
 * intentcall. Those screens return a dosign code that either patches one row or calls dofunction,
 * which posts the action and then updates alist and the adapter on the UI thread.
 */
package user.sadouyou.com.dian;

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
import android.view.View;
import android.view.Window;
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
import java.util.Date;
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
import user.sadouyou.com.classfunction.ChangLiang;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;

public class MyDian extends AppCompatActivity {
    private Context context;
    private Activity activity;
    private LinearLayout bg;
    RecyclerView recyView;
    MyDianRecyclerAdapter adapter;
    /**
     * One map per shop row, indexed by the same position the adapter reports; the first page
     * replaces it wholesale, later pages are appended, and result handlers edit or remove entries
     * in place.
     */
    ArrayList<LinkedTreeMap<String,Object>> alist=new ArrayList<>();
    /**
     * Holds only the most recent page fetched by getadd before it is appended to alist.
     */
    ArrayList<LinkedTreeMap<String,Object>> newlist=new ArrayList<>();
    /**
     * A page with fewer rows than this is taken as the last one, so isover is set even if the
     * server's own isover flag is not 1.
     */
    int pageSize=10;
    int maxpage=0;
    /**
     * Paging cursor returned by the server with each page and sent back on the next request; it
     * starts at 0 for the first page.
     */
    long lastid=0;
    /**
     * isLoading blocks overlapping page requests; isover stops all further paging once the end is
     * reached or a page request fails.
     */
    boolean isLoading=false;
    boolean isover=false;
    TextView radio1,radio2,radio3,radio4;
    private TextView shuaxinall;
    /**
     * Filter tab from the launching Intent (default 1); it selects the highlighted tab in css, is
     * sent with every page request, and together with an empty list decides whether the bottom
     * button opens DianAdd.
     */
    int showsign=1;
    /**
     * Launcher for every child screen whose result should come back here; results are routed by
     * their dosign extra in the callback registered in onCreate.
     */
    ActivityResultLauncher<Intent> intentcall;

    private SharedPreferences shared;
    private String mobile;
    private String mima;
    private String mobileuuid;
    /**
     * Parsed response of the latest request; Gson turns JSON numbers into doubles, which is why
     * values are read through the MyFunction.jsonto* helpers.
     */
    private HashMap<String, Object> jsonmap;

    /**
     * Cost of one ranking refresh, taken from the server's qqnumpaixu field on the first page and
     * only used in the prompt texts.
     */
    private double jifenpaixu=0;
    private double qqnum=0;

    /**
     * Receives LoginCheck's verdict on the main thread: what 1 means the session is usable and
     * starts the screen, what 0 closes it.
     */
    private Handler loginhandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                // showsign must be read before css and inigetpara, because both use it to pick the
                // tab and the filter.
                Bundle showbundle=getIntent().getExtras();
                if (showbundle!=null){
                    showsign=showbundle.getInt("showsign",1);
                }
                css();
                inigetpara();
            }else if (msg.what==0){
                finish();
            }
        }
    };

    /**
     * Receives row actions from MyDianRecyclerAdapter; msg.obj is a Bundle carrying at least the
     * shop id and its row position, which are echoed back through child screens so the result can
     * find the row again.
     */
    private Handler dohandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle=(Bundle) msg.obj;
            if (msg.what==5){
                // what 5 asks for confirmation before sending the xiaxian action for this row.
                new SweetAlertDialog(context,SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("请确认操作?")
                        .setContentText("是否下线暂停营业")
                        .setConfirmText("确定")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // dofunction silently does nothing while another action is in
                                // flight or before the first page response has arrived.
                                dofunction("xiaxian",bundle.getLong("id"),bundle.getInt("position"));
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
            }else if (msg.what==6){
                // what 6 is the mirror case, sending shangxian after confirmation.
                new SweetAlertDialog(context,SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("请确认操作?")
                        .setContentText("是否上线营业")
                        .setConfirmText("确定")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dofunction("shangxian",bundle.getLong("id"),bundle.getInt("position"));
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
            }else if (msg.what==2){
                // what 2, 1 and 3 just forward the row's bundle to CheckMiMa, DianAdd or
                // DianYingXiao; their result comes back to the intentcall callback.
                intentcall.launch(new Intent(context,CheckMiMa.class).putExtras(bundle));
            }else if (msg.what==1){
                intentcall.launch(new Intent(context,DianAdd.class).putExtras(bundle));
            }else if (msg.what==3){
                intentcall.launch(new Intent(context,DianYingXiao.class).putExtras(bundle));
            }else if (msg.what==0){
                // what 0 adds a note1 prompt quoting the refresh cost before the password check;
                // the bundle's own dosign decides what runs when CheckMiMa returns.
                bundle.putString("note1","提示：刷新当前店铺排名需消耗"+jifenpaixu+ ChangLiang.tzname+"，确认操作，请输入密码");
                intentcall.launch(new Intent(context,CheckMiMa.class).putExtras(bundle));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_dian);
        context=this;
        activity=this;
        bg=findViewById(R.id.bg);
        recyView=findViewById(R.id.recyView);
        radio1=findViewById(R.id.radio1);
        radio2=findViewById(R.id.radio2);
        radio3=findViewById(R.id.radio3);
        radio4=findViewById(R.id.radio4);
        shuaxinall=findViewById(R.id.shuaxinall);

        // Only starts the check; the list is loaded later from loginhandler, so nothing below may
        // assume credentials or data are ready yet.
        LoginCheck.check(MyDian.this,loginhandler);

        //返回刷新
        intentcall=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Results other than RESULT_OK are ignored; an OK result without data recreates the
            // screen, reloading everything from the first page.
            if (result.getResultCode()==Activity.RESULT_OK){
                Intent calldata=result.getData();
                if (calldata!=null){
                    Bundle bundle=calldata.getExtras();
                    String dosign="";
                    // With no extras the screen finishes, and dosign stays empty so none of the
                    // branches below match.
                    if (bundle!=null){
                        dosign=bundle.getString("dosign");
                    }else {
                        finish();
                    }

                    // Each dosign branch uses the returned position to index alist, so the list
                    // must not have been reordered while the child screen was open.
                    if (dosign.equals("yinliu")){//修改店铺营销信息
                        double beishu=bundle.getDouble("beishu");
                        int position=bundle.getInt("position");
                        // The value is written into the row map in place and only that row is
                        // redrawn.
                        alist.get(position).put("beishu",beishu);
                        adapter.notifyItemChanged(position);
                    }

                    if (dosign.equals("edit")){//修改店铺信息
                        int position=bundle.getInt("position");
                        alist.get(position).put("shenhe",bundle.getInt("shenhe"));
                        alist.get(position).put("dname",bundle.getString("dname"));
                        alist.get(position).put("pic1",bundle.getString("pic1"));
                        adapter.notifyItemChanged(position);
                    }

                    // delete, ordone and ordall still need a server call, so they go through
                    // dofunction, which applies the local change only after the server returns
                    // result 1.
                    if (dosign.equals("delete")){//删除店铺
                        dofunction("delete",bundle.getLong("id"),bundle.getInt("position"));
                    }

                    if (dosign.equals("ordone")){//刷新当前店铺排名
                        dofunction("ordone",bundle.getLong("id"),bundle.getInt("position"));
                    }
                    if (dosign.equals("ordall")){//刷新全部店铺排名
                        dofunction("ordall",bundle.getLong("id"),bundle.getInt("position"));
                    }

                }else {
                    // RESULT_OK without data still forces a full reload via recreate.
                    activity.recreate();
                }
            }
        });

        //刷新和添加新店
        shuaxinall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same button opens DianAdd when the first filter has no shops, matching the
                // label set in inigetpara; otherwise it asks for a password before refreshing
                // every shop's ranking.
                if (alist.size()==0&&showsign==1){
                    startActivity(new Intent(context,DianAdd.class));
                    finish();
                }else {
                    Bundle bundle=new Bundle();
                    // id 0 and position 0 are placeholders here, as ordall does not target one
                    // row.
                    bundle.putLong("id",0);
                    bundle.putInt("position",0);
                    bundle.putString("dosign","ordall");
                    bundle.putString("note1","提示：每刷新一个店铺排名需消耗"+jifenpaixu+ ChangLiang.tzname+"，确认操作，请输入密码");
                    intentcall.launch(new Intent(context,CheckMiMa.class).putExtras(bundle));
                }
            }
        });

        //筛选栏
        radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each filter tab restarts this activity with its own showsign instead of
                // reloading in place, so paging state always starts fresh.
                Bundle bundle=new Bundle();
                bundle.putInt("showsign",1);
                startActivity(new Intent(context,MyDian.class).putExtras(bundle));
                finish();
            }
        });
        radio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putInt("showsign",2);
                startActivity(new Intent(context,MyDian.class).putExtras(bundle));
                finish();
            }
        });
        radio3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putInt("showsign",3);
                startActivity(new Intent(context,MyDian.class).putExtras(bundle));
                finish();
            }
        });
        radio4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putInt("showsign",4);
                startActivity(new Intent(context,MyDian.class).putExtras(bundle));
                finish();
            }
        });

        //无限滚动
        recyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // More rows are fetched only when scrolling stops and the list cannot scroll
                // further down; the flags keep this from firing twice or after the last page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(1)) { // 滚动到了底部
                        if (!isLoading&&!isover){
                            getadd();
                        }
                    }
                }
            }
        });

        //菜单栏
        Window window=activity.getWindow();
        window.setStatusBarColor(MyDian.this.getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        TopTitle.css(MyDian.this,"店铺管理",false,1);
        LinearLayout scroll=findViewById(R.id.scroll);
        // Rounds only the top two corners of the scroll container with a 5-unit radius.
        scroll.setBackground(CSS.getrnddrawable(this,getColor(R.color.myshopbg),5,5,0,0));
    }

    //第一次执行获取排名信息
    private void inigetpara(){
        // Guard shared with getadd so that a second trigger during a pending request is a no-op.
        if (isLoading||isover){
            return;
        }
        // Credentials are cached in fields here and reused by getadd and dofunction, so those must
        // not run before this method has.
        shared=getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        // Set before the request starts; both the failure and response callbacks clear it on the
        // UI thread.
        isLoading=true;
        // The thread only builds and enqueues the call; OkHttp's enqueue runs the request on its
        // own threads and calls back there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5L, TimeUnit.SECONDS) //设置连接超时时间
                            .readTimeout(5L, TimeUnit.SECONDS) //设置读取超时时间
                            .writeTimeout(5L,TimeUnit.SECONDS) //设置写入超时时间
                            .build();
                    RequestBody body = new FormBody.Builder()
                            .add("mobile",mobile)
                            .add("mima",mima)
                            .add("mobileuuid",mobileuuid)
                            .add("dofun","getpara")
                            .add("lastid",lastid+"")
                            .add("showsign",showsign+"")
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletmydian")
                            .post(body)
                            .build();
                    Call call = client.newCall(request);
                    // Callbacks run off the UI thread, so every field and view change is posted
                    // through runOnUiThread.
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A failed first load also ends paging, so scrolling will not
                                    // retry until the activity is recreated.
                                    isLoading=false;
                                    isover=true;
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // strjson is stored in a field and read later inside the posted
                            // Runnable, then cleared after parsing.
                            strjson=response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Any response, even a non-JSON one, enables dofunction; until
                                    // this point row actions are ignored.
                                    allowdoclick=true;
                                    isLoading=false;
                                    if (!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    // Parsed as a raw HashMap, so alist comes back as Gson's
                                    // LinkedTreeMap rows and numbers as doubles.
                                    jsonmap=new Gson().fromJson(strjson, HashMap.class);
                                    strjson=null;
                                    result= MyFunction.jsontostring(jsonmap.get("result"));
                                    if (result.equals("1")){
                                        // lastid and jifenpaixu are only updated when result is 1;
                                        // any other result string is shown as a toast.
                                        lastid= MyFunction.jsontolong(jsonmap.get("lastid"));
                                        jifenpaixu= MyFunction.jsontodouble(jsonmap.get("qqnumpaixu"));
                                        if (MyFunction.jsontoint(jsonmap.get("isover"))==1){
                                            isover=true;
                                        }

                                        // The whole list is replaced, and a missing alist becomes
                                        // an empty list so the size checks below are valid.
                                        alist= (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                        if (alist==null){
                                            alist=new ArrayList<>();
                                        }
                                        // Example: a first page of 7 rows against pageSize 10 sets
                                        // isover, so scrolling never calls getadd.
                                        if (alist.size()<pageSize){
                                            isover=true;
                                        }
                                        if (alist.size()>0){
                                            recyView.setVisibility(View.VISIBLE);
                                            // The adapter and layout manager are created only when
                                            // there are rows, so getadd can rely on adapter being
                                            // set because an empty first page always sets isover.
                                            adapter=new MyDianRecyclerAdapter(context,activity,alist,dohandler);
                                            LinearLayoutManager manager=new LinearLayoutManager(context);
                                            recyView.setLayoutManager(manager);
                                            recyView.setAdapter(adapter);
                                        }else {
                                            recyView.setVisibility(View.GONE);
                                        }
                                        // Button label follows the same rule as its click handler:
                                        // empty list on filter 1 means publish, otherwise refresh
                                        // all.
                                        if (alist.size()==0&&showsign==1){
                                            shuaxinall.setText("我要发布");
                                        }else {
                                            shuaxinall.setText("刷新全部排名");
                                        }
                                    }else {
                                        MyFunction.toast(context,result);
                                    }
                                }
                            });
                        }
                    });
                }catch (Exception e){

                }
            }
        }).start();
    }

    //无限滚动时候获取数据
    private void getadd(){
        // Sends the same getpara request as inigetpara with the current lastid, then appends
        // instead of replacing.
        if (isLoading||isover){
            return;
        }
        isLoading=true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5L, TimeUnit.SECONDS) //设置连接超时时间
                            .readTimeout(5L, TimeUnit.SECONDS) //设置读取超时时间
                            .writeTimeout(5L,TimeUnit.SECONDS) //设置写入超时时间
                            .build();
                    RequestBody body = new FormBody.Builder()
                            .add("mobile",mobile)
                            .add("mima",mima)
                            .add("mobileuuid",mobileuuid)
                            .add("dofun","getpara")
                            .add("lastid",lastid+"")
                            .add("showsign",showsign+"")
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletmydian")
                            .post(body)
                            .build();
                    Call call = client.newCall(request);
                    call.enqueue(new Callback() {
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
                            strjson=response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isLoading=false;
                                    if (!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    jsonmap=new Gson().fromJson(strjson, HashMap.class);
                                    strjson=null;
                                    result= MyFunction.jsontostring(jsonmap.get("result"));
                                    // lastsize is the insertion point for the new rows: with 10
                                    // rows shown and a page of 7, rows 10 to 16 are announced as
                                    // inserted.
                                    if (result.equals("1")){
                                        //记录上次的总数
                                        int lastsize=alist.size();

                                        lastid= MyFunction.jsontolong(jsonmap.get("lastid"));
                                        if (MyFunction.jsontoint(jsonmap.get("isover"))==1){
                                            isover=true;
                                        }

                                        // A missing alist in the response ends paging without
                                        // touching the list or the adapter.
                                        newlist= (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                        if (newlist==null){
                                            isover=true;
                                            int newsize=alist.size()+pageSize;
                                        }else {
                                            alist.addAll(newlist);
                                            // Same short-page rule as the first load, e.g. 4 new
                                            // rows against pageSize 10 ends paging.
                                            if (newlist.size()<pageSize){
                                                isover=true;
                                            }
                                            adapter.notifyItemRangeInserted(lastsize,newlist.size());
                                        }
                                        if (alist.size()>0){
                                            recyView.setVisibility(View.VISIBLE);
                                        }else {
                                            recyView.setVisibility(View.GONE);
                                        }
                                    }else {
                                        MyFunction.toast(context,result);
                                    }
                                }
                            });
                        }
                    });
                }catch (Exception e){

                }
            }
        }).start();
    }

    /**
     * Serialises server actions: set false while a dofunction call is pending and back to true on
     * failure or response.
     */
    private boolean allowdoclick=false;
    /**
     * Sends one action for one shop and, on result 1, mirrors it locally using position: shangxian
     * and xiaxian set shenhe to 1 and 2, ordone stamps paixu with the current time, ordall
     * recreates the screen, delete removes the row.
     */
    private void dofunction(String dosign,long id,int position){
        if (!allowdoclick){
            return;
        }
        allowdoclick=false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5L, TimeUnit.SECONDS)
                            .readTimeout(5L, TimeUnit.SECONDS)
                            .writeTimeout(5L,TimeUnit.SECONDS)
                            .build();
                    // The action name is passed through MyFunction.jiami before sending, while the
                    // local branches below compare the plain dosign.
                    RequestBody body = new FormBody.Builder()
                            .add("mobile",mobile)
                            .add("mima",mima)
                            .add("mobileuuid",mobileuuid)
                            .add("dofun",MyFunction.jiami(dosign))
                            .add("id",id +"")
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletmydian")
                            .post(body)
                            .build();
                    Call call = client.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only the gate is reopened on failure; no message is shown
                                    // and the list is unchanged.
                                    allowdoclick=true;
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            strjson=response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick=true;
                                    // A non-JSON body shows a generic error toast and changes
                                    // nothing.
                                    if (!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    jsonmap=new Gson().fromJson(strjson, HashMap.class);
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));
                                    if (result.equals("1")){//成功后修改发布状态
                                        if (dosign.equals("shangxian")){
                                            alist.get(position).put("shenhe",1);
                                            adapter.notifyItemChanged(position);
                                        }else if (dosign.equals("xiaxian")){
                                            alist.get(position).put("shenhe",2);
                                            adapter.notifyItemChanged(position);
                                        }else if (dosign.equals("ordone")){
                                            MyFunction.dotishi(context,"刷新排名成功","已经刷新到当前时间","");
                                            // paixu is set to the device's current time in
                                            // milliseconds, not a server value.
                                            alist.get(position).put("paixu",new Date().getTime());
                                            adapter.notifyItemChanged(position);
                                        }else if (dosign.equals("ordall")){
                                            MyFunction.dotishi(context,"刷新排名成功","成功刷新"+MyFunction.jsontoint(jsonmap.get("upoknum"))+"个店铺到当前时间","");
                                            // After ordall every row's ranking changed, so the
                                            // whole screen is rebuilt instead of patching rows.
                                            activity.recreate();
                                        }else if (dosign.equals("delete")){
                                            MyFunction.dotishi(context,"删除成功","当前店铺已经被成功删除","");
                                            // The adapter is told about the removal before the
                                            // entry is taken out of alist, then the list view is
                                            // hidden if nothing is left.
                                            adapter.notifyItemRemoved(position);
                                            alist.remove(position);
                                            if (alist.size()>0){
                                                recyView.setVisibility(View.VISIBLE);
                                            }else {
                                                recyView.setVisibility(View.GONE);
                                            }
                                        }
                                    }else {
                                        MyFunction.toast(context,result);
                                    }
                                }
                            });
                        }
                    });
                }catch (Exception e){
                    System.out.println(e);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Shared across all three request paths; a response body is written here on a network thread
     * and read on the UI thread.
     */
    private String strjson=null;
    private String result=null;
    /**
     * Resets all four tabs to black, then colours the tab matching showsign and gives it a tinted
     * underline.
     */
    private void css(){
        radio1.setTextColor(Color.parseColor("#000000"));
        radio2.setTextColor(Color.parseColor("#000000"));
        radio3.setTextColor(Color.parseColor("#000000"));
        radio4.setTextColor(Color.parseColor("#000000"));

        Drawable drawable=getDrawable(R.drawable.image_line);
        // setCompoundDrawables draws using the drawable's bounds, so they must be set first or the
        // underline would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawable.setTint(getColor(R.color.myshoptitlecolor));

        // A showsign outside 1 to 4 leaves every tab unhighlighted.
        if (showsign==1){
            radio1.setTextColor(getColor(R.color.myshoptitlecolor));
            radio1.setCompoundDrawables(null,null, null,drawable);
        }else if (showsign==2){
            radio2.setTextColor(getColor(R.color.myshoptitlecolor));
            radio2.setCompoundDrawables(null,null, null,drawable);
        }else if (showsign==3){
            radio3.setTextColor(getColor(R.color.myshoptitlecolor));
            radio3.setCompoundDrawables(null,null, null,drawable);
        }else if (showsign==4){
            radio4.setTextColor(getColor(R.color.myshoptitlecolor));
            radio4.setCompoundDrawables(null,null, null,drawable);
        }
    }
}
