package user.sadouyou.com.job;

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

public class MyJob extends AppCompatActivity {
    private Context context;
    private Activity activity;
    private LinearLayout bg;//背景
    RecyclerView recyView;//招聘列表
    ArrayList<LinkedTreeMap<String,Object>> alist=new ArrayList<>();
    ArrayList<LinkedTreeMap<String,Object>> newlist=new ArrayList<>();
    MyJobRecyclerAdapter adapter;
    int pageSize=10;//分页加载参数
    int maxpage=0;//数据总页数
    long lastid=0;//数据最后一条id
    boolean isLoading=false;//防重复加载参数
    boolean isover=false;//数据结束false判断阻止后面的刷新
    private TextView shuaxinall;
    TextView radio1,radio2,radio3,radio4;
    int showsign=1;//显示分类1-4
    private double jifenpaixu=0;//刷新一条信息排名需要的积分
    private double qqnum=0;
    ActivityResultLauncher<Intent> intentcall;
    /**
     * Receives the result of LoginCheck.check. A value of 1 means logged in, so the tab styling is
     * applied and the first page is loaded. A value of 0 closes the screen.
     */
    private Handler loginhandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what==1){
                // 获取传递的参数
                Bundle bundle = getIntent().getExtras();
                // The tab number is read only after the login check reports success, and it
                // defaults to tab 1 when no extra is passed. It must be set before css() and
                // inigetpara(), because both use showsign.
                if(bundle!=null){showsign=bundle.getInt("showsign",1);}
                css();
                inigetpara();
            }else if(msg.what==0){finish();}}};
    /**
     * Receives row actions from the adapter. msg.obj always carries a Bundle with the row's "id"
     * and "position". The codes are 5 to take offline, 6 to put online, 2 to delete, 1 to edit and
     * 0 to refresh one row's ranking.
     */
    private Handler dohandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            Bundle bundle1= (Bundle)msg.obj;
            if(msg.what==5) {//下线
                new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("请确认操作?")
                        .setContentText("是否下线")
                        .setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // The id and position are read from the bundle only when the user
                                // confirms. The row index used later is therefore the one the
                                // adapter sent.
                                dofunction("xiaxian",bundle1.getLong("id"),bundle1.getInt("position"));
                                sDialog.cancel();
                            }
                        }).setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        }).show();
            }else if(msg.what==6){
                new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("请确认操作?")
                        .setContentText("是否上线")
                        .setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                dofunction("shangxian",bundle1.getLong("id"),bundle1.getInt("position"));
                                sDialog.cancel();
                            }
                        }).setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        }).show();
            }else if(msg.what==2){//删除
                // Deleting goes through the password check first. That screen returns "dosign" =
                // "delete" and the real request is sent from the result callback.
                intentcall.launch(new Intent(context, CheckMiMa.class).putExtras(bundle1));
            }else if(msg.what==1){//修改

                intentcall.launch(new Intent(context, JobAdd.class).putExtras(bundle1));
            }else if(msg.what==0){//刷新
                // note1 is the text shown on the password screen. It quotes the current per-row
                // points cost, which is 0 until the first page has loaded.
                bundle1.putString("note1","提示：刷新当前信息排名需消耗"+jifenpaixu+ChangLiang.tzname+"，确认操作，请输入密码");
                intentcall.launch(new Intent(context, CheckMiMa.class).putExtras(bundle1));
            }}};
    private SharedPreferences shared;
    private String strjson=null;
    private String result=null;
    private boolean allowdoclick=false;
    private HashMap<String,Object> jsonmap;
    private String mobile=null;
    private String mima=null;
    private String mobileuuid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_job);
        context=this;
        activity=this;
        bg=findViewById(R.id.bg);
        recyView=findViewById(R.id.recyView);
        radio1=findViewById(R.id.radio1);
        radio2=findViewById(R.id.radio2);
        radio3=findViewById(R.id.radio3);
        radio4=findViewById(R.id.radio4);
        shuaxinall=findViewById(R.id.shuaxinall);
        //----------登录检测----------
        LoginCheck.check(this,loginhandler);
        //----------返回的通道-直接返回刷新
        intentcall=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),result->{
            // Results from the password and edit screens come back here. Only RESULT_OK is
            // handled. Data with no extras closes this screen, and no data at all rebuilds it.
            if(result.getResultCode()==RESULT_OK){
                Intent i=result.getData();
                if(i!=null) {
                    Bundle bundle=i.getExtras();
                    String start_sign=null;
                    if(bundle!=null){
                        // From here on start_sign is not null, because an empty bundle has already
                        // returned.
                        start_sign= i.getExtras().getString("dosign");
                    }else{
                        finish();
                        return;
                    }
                    // An edit is applied to the cached row in place, using the position that was
                    // handed out and returned. No reload happens, so the scroll position and
                    // loaded pages are kept.
                    if(start_sign.equals("edit")){
                        int positionreal=i.getExtras().getInt("position");
                        alist.get(positionreal).put("shenhe",i.getExtras().getInt("shenhe"));
                        alist.get(positionreal).put("title",i.getExtras().getString("title"));
                        alist.get(positionreal).put("pic1",i.getExtras().getString("pic1"));
                        adapter.notifyItemChanged(positionreal);
                    }
                    if(start_sign.equals("delete")){
                        dofunction("delete",i.getExtras().getLong("id"),i.getExtras().getInt("position"));
                    }
                    if(start_sign.equals("ordone")){
                        dofunction("ordone",i.getExtras().getLong("id"),i.getExtras().getInt("position"));
                    }
                    if(start_sign.equals("ordall")){
                        dofunction("ordall",i.getExtras().getLong("id"),i.getExtras().getInt("position"));
                    }
                }else{activity.recreate();}}});
        //----------刷新
        shuaxinall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no posts on tab 1, this button reads "我要发布" and opens the posting flow
                // instead of a bulk ranking refresh.
                if(alist.size()==0&&showsign==1){
                    startActivity(new Intent(context,JobJianLi.class));
                    finish();
                }else{
                    Bundle bundle=new Bundle();
                    // id 0 and position 0 stand for the whole list. For "ordall" the server reply
                    // triggers a full rebuild, so the position is never used as a row index.
                    bundle.putLong("id",0);
                    bundle.putInt("position",0);
                    bundle.putString("dosign","ordall");
                    bundle.putString("note1","提示：每刷新一个信息排名需消耗"+jifenpaixu+ChangLiang.tzname+"，确认操作，请输入密码");
                    intentcall.launch(new Intent(context,CheckMiMa.class).putExtras(bundle));
                }}});
        //----------修改显示状态
        radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putInt("showsign",1);
                // Switching tabs restarts the activity instead of reloading in place. This resets
                // lastid, isover and the list together, so paging state never carries over between
                // tabs.
                startActivity(new Intent(context,MyJob.class).putExtras(bundle));
                finish();
            }});
        radio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putInt("showsign",2);
                startActivity(new Intent(context,MyJob.class).putExtras(bundle));
                finish();
            }});
        radio3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putInt("showsign",3);
                startActivity(new Intent(context,MyJob.class).putExtras(bundle));
                finish();
            }});
        radio4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putInt("showsign",4);
                startActivity(new Intent(context,MyJob.class).putExtras(bundle));
                finish();
            }});
        recyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A further page is requested only when scrolling has stopped, the list cannot
                // scroll further down, no request is running and the data is not marked as
                // finished. This keeps repeated scroll events from queuing duplicate pages.
                if(newState==RecyclerView.SCROLL_STATE_IDLE&&
                        !recyclerView.canScrollVertically(1)&&!isLoading&&!isover){getadd();
                }}});
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        TopTitle.css(this,"我的招聘",false,1);
        LinearLayout scroll=findViewById(R.id.scroll);
        scroll.setBackground(CSS.getrnddrawable(this,getColor(R.color.myshopbg),5,5,0,0));
    }
    private void inigetpara(){
        // Guards the first-page load the same way as paging. This matters if the login handler
        // fires more than once.
        if(isLoading||isover) return;//防重复加载 检测 列表是否已结束？
        // The credentials are read once here and reused later by getadd() and dofunction().
        shared=getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);
        // The flag is set on the UI thread before the worker starts. A scroll event arriving in
        // between then sees a request in progress.
        isLoading=true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every request uses 5 second connect, read and write timeouts. A slow server
                    // ends in onFailure rather than a long wait.
                    OkHttpClient okHttpClient=new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();
                    RequestBody body=new FormBody.Builder()
                            .add("mobile",MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("getpara"))
                            .add("sign","1")
                            .add("showsign",""+showsign)
                            .add("lastid",""+lastid)
                            .build();//创建请求体
                    Request request=new Request.Builder()
                            .url(ChangLiang.servweb + "servletmyjob")
                            .post(body)
                            .build();
                    okHttpClient.newCall(request).enqueue(new Callback() {
                        @Override//网络请求失败
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isLoading=false;//检测是否继续加载？
                                    // A network failure marks the list as finished, so no more
                                    // pages are attempted until the screen is recreated.
                                    isover=true;
                                }});}
                        @Override//网络请求-成功
                        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            // The body is read on the OkHttp thread. Parsing and all view and list
                            // changes happen on the UI thread through runOnUiThread.
                            strjson=response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // Row actions are allowed only after the first page has
                                    // answered. Before that, dofunction() returns at once.
                                    allowdoclick=true;//允许点击
                                    isLoading=false;//检测是否继续加载？
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    jsonmap=new Gson().fromJson(strjson,HashMap.class);
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));//0错误1成功
                                    if(result.equals("1")){//未登录判断结束，0错误1成功
                                        // The server sends back the cursor for the next page and
                                        // the points needed per ranking refresh.
                                        lastid=MyFunction.jsontolong(jsonmap.get("lastid"));
                                        jifenpaixu=MyFunction.jsontodouble(jsonmap.get("qqnumpaixu"));
                                        int isover1=MyFunction.jsontoint(jsonmap.get("isover"));//数据是否已结束
                                        if(isover1==1){isover=true;}
                                        // This list object becomes the adapter's backing list.
                                        // getadd() appends into the same object, so the adapter
                                        // sees the new rows.
                                        alist=(ArrayList<LinkedTreeMap<String,Object>>)jsonmap.get("alist");
                                        if(alist==null) alist=new ArrayList<>();
                                        // A short page means the last page. With a pageSize of 10,
                                        // 7 rows sets isover even if the server's isover flag is
                                        // 0.
                                        if(alist.size()<pageSize) isover=true;
                                        if(alist.size()>0){
                                            recyView.setVisibility(View.VISIBLE);
                                            // A new adapter and layout manager are bound on each
                                            // first-page load, and only when there are rows. An
                                            // empty result just hides the list.
                                            adapter=new MyJobRecyclerAdapter(context,activity,alist,dohandler);
                                            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
                                            recyView.setLayoutManager(linearLayoutManager);
                                            recyView.setAdapter(adapter);
                                        }else{recyView.setVisibility(View.GONE);}
                                        // The button text follows the same rule as its click
                                        // handler. It reads "我要发布" only for an empty tab 1.
                                        if(alist.size()==0&&showsign==1){
                                            shuaxinall.setText("我要发布");
                                        }else{
                                            shuaxinall.setText("刷新全部排名");
                                        }
                                    }else{
                                        MyFunction.toast(context,result);
                                    }}});
                        }});
                }catch (Exception e){}
            }}).start();
    }
    private void getadd(){
        // The same guard as the first load. Only one page request runs at a time, and none run
        // once the end has been reached.
        if(isLoading||isover) return;
        isLoading=true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient=new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();
                    RequestBody body=new FormBody.Builder()
                            .add("mobile",MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("getpara"))
                            .add("sign","1")
                            .add("lastid",""+lastid)
                            .add("showsign",""+showsign)
                            .build();//创建请求体
                    Request request=new Request.Builder()
                            .url(ChangLiang.servweb + "servletmyjob")
                            .post(body)
                            .build();
                    okHttpClient.newCall(request).enqueue(new Callback() {
                        @Override//网络请求失败
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            // strjson here still holds whatever the last reply left, possibly
                            // null, not anything from this failed call.
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isLoading=false;//检测是否继续加载？
                                    isover=true;
                                }});}
                        @Override//网络请求-成功
                        public void onResponse(@NonNull Call call,@NonNull Response response) throws IOException {
                            strjson=response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isLoading=false;//检测是否继续加载？
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    jsonmap=new Gson().fromJson(strjson,HashMap.class);
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));//0错误1成功
                                    if(result.equals("1")){//未登录判断结束
                                        // The size is captured before appending, so the insert
                                        // range starts at the old end. For example, with 10 rows
                                        // and 10 new ones, rows 10 to 19 are announced as
                                        // inserted.
                                        int listsize=alist.size();//获取当前列表数量
                                        lastid=MyFunction.jsontolong(jsonmap.get("lastid"));
                                        int isover1=MyFunction.jsontoint(jsonmap.get("isover"));//数据是否已结束
                                        if(isover1==1){isover=true;}
                                        newlist=(ArrayList<LinkedTreeMap<String, Object>>)jsonmap.get("alist");
                                        // A missing list in the reply ends paging.
                                        if(newlist==null){
                                            isover=true;
                                            if(alist.size()<pageSize) isover=true;//数据加载结束
                                        }else{
                                            alist.addAll(newlist);
                                            // As on the first page, fewer than 10 new rows means
                                            // there is nothing left to fetch.
                                            if(newlist.size()<pageSize) isover=true;//数据加载结束
                                            adapter.notifyItemRangeInserted(listsize,newlist.size());
                                        }
                                        if(alist.size()>0){
                                            recyView.setVisibility(View.VISIBLE);
                                        }else{
                                            recyView.setVisibility(View.GONE);
                                        }}else{
                                        MyFunction.toast(context,result);
                                    }}});
                        }});
                }catch (Exception e){}
            }}).start();
    }
    private void dofunction(String dosign,long id,int position){
        // Only one row action is in flight at a time. The flag is cleared here and set again when
        // the request ends, whether it succeeds or fails.
        if(!allowdoclick) return;//防止多次点击
        allowdoclick=false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient=new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();
                    RequestBody formBody=new FormBody.Builder()
                            .add("mobile",MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami(dosign))
                            .add("id",""+id)
                            .add("sign","1")
                            .build();
                    Request request=new Request.Builder()
                            .url(ChangLiang.servweb + "servletmyjob")
                            .post(formBody)
                            .build();
                    okHttpClient.newCall(request).enqueue(new Callback() {
                        @Override//网络请求失败
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick=true;//允许点击
                                }});}
                        @Override//网络请求-成功
                        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            strjson=response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick=true;//允许点击
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    jsonmap=new Gson().fromJson(strjson,HashMap.class);
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));//0错误1成功
                                    if(result.equals("1")){
                                        // After success the cached row is updated locally instead
                                        // of being reloaded. "shenhe" becomes 1 after going online
                                        // and 2 after going offline.
                                        if(dosign.equals("shangxian")){
                                            alist.get(position).put("shenhe",1);
                                            adapter.notifyItemChanged(position);
                                        }else if(dosign.equals("xiaxian")){
                                            alist.get(position).put("shenhe",2);
                                            adapter.notifyItemChanged(position);
                                        }else if(dosign.equals("ordone")){
                                            MyFunction.dotishi(context,"刷新排名成功","已经刷新到当前时间","");
                                            // "paixu" is set to the device's current time in
                                            // milliseconds, to match the server refreshing the row
                                            // to now.
                                            alist.get(position).put("paixu",new Date().getTime());
                                            adapter.notifyItemChanged(position);
                                        }else if(dosign.equals("ordall")){
                                            MyFunction.dotishi(context,"刷新排名成功","成功刷新"+MyFunction.jsontoint(jsonmap.get("upoknum"))+"个信息到当前时间","");
                                            // A bulk refresh changes every row's ranking, so the
                                            // screen is rebuilt to reload the list from the first
                                            // page.
                                            activity.recreate();
                                        }else if(dosign.equals("delete")){
                                            MyFunction.dotishi(context,"删除成功","当前信息已经被成功删除","");
                                            // After a delete the list is hidden once the last row
                                            // is gone.
                                            adapter.notifyItemRemoved(position);
                                            alist.remove(position);
                                            if(alist.size()>0){
                                                recyView.setVisibility(View.VISIBLE);
                                            }else{
                                                recyView.setVisibility(View.GONE);
                                            }}
                                    }else{
                                        MyFunction.toast(context,result);
                                    }}});}});
                }catch (Exception e){
                    System.out.println(e);
                    e.printStackTrace();
                }}}).start();
    }
    /**
     * First resets all four tabs to black, then colours and underlines only the tab that matches
     * showsign. Values outside 1 to 4 leave every tab unhighlighted.
     */
    private void css(){
        radio1.setTextColor(Color.parseColor("#000000"));
        radio2.setTextColor(Color.parseColor("#000000"));
        radio3.setTextColor(Color.parseColor("#000000"));
        radio4.setTextColor(Color.parseColor("#000000"));
        Drawable underline=getDrawable(R.drawable.image_line);
        // A compound drawable needs explicit bounds before setCompoundDrawables will draw it. Here
        // the bounds are its own minimum size.
        underline.setBounds(0,0,underline.getMinimumWidth(),underline.getMinimumHeight());
        underline.setTint(getColor(R.color.myshoptitlecolor));
        if(showsign==1){
            radio1.setTextColor(getColor(R.color.myshoptitlecolor));
            radio1.setCompoundDrawables(null,null,null,underline);
        }else if(showsign==2){
            radio2.setTextColor(getColor(R.color.myshoptitlecolor));
            radio2.setCompoundDrawables(null,null,null,underline);
        }else if(showsign==3){
            radio3.setTextColor(getColor(R.color.myshoptitlecolor));
            radio3.setCompoundDrawables(null,null,null,underline);
        }else if(showsign==4){
            radio4.setTextColor(getColor(R.color.myshoptitlecolor));
            radio4.setCompoundDrawables(null,null,null,underline);
        }}}
