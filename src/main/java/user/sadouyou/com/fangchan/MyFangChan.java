/*
 * Lists the signed-in member's property listings under four tabs and lets each row be re-ranked,
 * edited, switched offline or online, or deleted, all by POSTs to the servletmyfangchan endpoint.
 * Nothing loads until LoginCheck answers loginhandler with 1. Then showsign is read from the
 * intent, the tabs are styled, and inigetpara fetches the first page; after that, reaching the
 * bottom of the list calls getadd, which uses the server's lastid as its cursor. Row taps from the
 * adapter reach dohandler, which either opens a confirm dialog or starts a screen through
 * intentcall, and that screen's result either patches a row in place or calls dofunction.
 * isLoading and isover control paging, allowdoclick lets one action run at a time, and tab changes
 * and full refreshes restart the activity instead of clearing state.
 */
package user.sadouyou.com.fangchan;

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
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import user.sadouyou.com.CheckMiMa;
import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.ChangLiang;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;

// 我的房产
public class MyFangChan extends AppCompatActivity {
    private Context context;
    private Activity activity;
    private LinearLayout bg;
    RecyclerView recyView;
    /**
     * The rows being shown, and the same list object the adapter holds. inigetpara replaces it,
     * getadd appends to it, and positions coming from the adapter index into it.
     */
    ArrayList<LinkedTreeMap<String,Object>> alist=new ArrayList<>();
    /**
     * Holds the last page returned to getadd before it is appended to alist.
     */
    ArrayList<LinkedTreeMap<String,Object>> newlist=new ArrayList<>();
    MyFangChanRecyclerAdapter adapter;
    TextView radio1,radio2,radio3,radio4;
    /**
     * A page shorter than this marks the list as finished, so no further page is requested.
     */
    int pageSize=10;
    /**
     * Paging cursor: it is 0 in a fresh activity and is replaced by the server's lastid after each
     * successful page.
     */
    long lastid=0;
    /**
     * True while a page request is in flight, so that scrolling cannot start a second one.
     */
    boolean isLoading=false;
    /**
     * Once true, this activity instance asks for no more pages. It is set by a short page, a
     * missing list, the server's isover flag or any network failure.
     */
    boolean isover=false;
    private TextView shuaxinall;
    /**
     * Selected tab from 1 to 4, sent with every page request and used by css(). It stays 1 until
     * loginhandler reads the intent extras.
     */
    int showsign=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_fang_chan);
        context=this;
        activity=this;
        bg=findViewById(R.id.bg);
        recyView=findViewById(R.id.recyView);
        radio1=findViewById(R.id.radio1);
        radio2=findViewById(R.id.radio2);
        radio3=findViewById(R.id.radio3);
        radio4=findViewById(R.id.radio4);
        shuaxinall=findViewById(R.id.shuaxinall);
        // Loading waits for loginhandler, so nothing is fetched if the check reports 0.
        LoginCheck.check(this,loginhandler);
        // 接收intent的跳转返回: FangChanAdd (edit) and CheckMiMa (ordone, delete, ordall)
        intentcall = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if(data!=null){
                    Bundle bundle = data.getExtras();
                    if(bundle==null){
                        return;
                    }
                    String dosign=MyFunction.jsontostring(bundle.getString("dosign"));
                    // position and id are read back from the bundle that launched the screen, so
                    // they identify the row that was tapped.
                    int position=bundle.getInt("position");
                    long id=bundle.getLong("id");
                    // An edit is written into the row's map and redrawn locally, with no reload
                    // from the server.
                    if(dosign.equals("edit")){
                        alist.get(position).put("shenhe",bundle.getInt("shenhe"));
                        alist.get(position).put("para1",bundle.getString("para1"));
                        alist.get(position).put("pic1",bundle.getString("pic1"));
                        adapter.notifyItemChanged(position);
                    }else if(dosign.equals("delete")||dosign.equals("ordone")||dosign.equals("ordall")){
                        // These actions reach the server only after the launched screen returns OK
                        // together with the matching dosign.
                        dofunction(dosign,id,position);
                    }
                }else{
                    // An OK result that carries no data reloads the whole screen.
                    activity.recreate();
                }
            }
        });
        shuaxinall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no rows on tab 1 the button leads to publishing; otherwise it asks for a
                // password to refresh every ranking. Before the first page arrives, alist is empty
                // and showsign is 1, so a tap at that point also goes to publishing.
                if(alist.size()==0&&showsign==1){
                    // 发布从选择类型开始, as in FangChanIndex
                    startActivity(new Intent(context,FangChanAddSelect.class));
                    finish();
                }else{
                    Bundle bundle=new Bundle();
                    // ordall sends id 0 to the server and never uses the position, because success
                    // recreates the activity.
                    bundle.putLong("id",0);
                    bundle.putInt("position",0);
                    bundle.putString("dosign","ordall");
                    // jifenpaixu stays 0 until the first page reply sets it.
                    bundle.putString("note1","提示：每刷新一个信息排名需消耗"+jifenpaixu+ChangLiang.tzname+"，确认操作，请输入密码");
                    intentcall.launch(new Intent(context,CheckMiMa.class).putExtras(bundle));
                }
            }
        });
        radio1.setOnClickListener(view -> showtab(1));
        radio2.setOnClickListener(view -> showtab(2));
        radio3.setOnClickListener(view -> showtab(3));
        radio4.setOnClickListener(view -> showtab(4));
        recyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page loads only when scrolling has stopped at the very bottom, no
                // request is running and the list is not finished.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)&&!isLoading&&!isover) {
                    getadd();
                }
            }
        });
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        TopTitle.css(this,"我的房产",false,1);

        LinearLayout scroll=findViewById(R.id.scroll);
        scroll.setBackground(CSS.getrnddrawable(this,getColor( R.color.myshopbg),5,5,0,0));
    }
    // 切换标签: restart with the new showsign so paging starts fresh
    private void showtab(int sign){
        Bundle bundle=new Bundle();
        bundle.putInt("showsign",sign);
        // The new instance reads showsign from these extras in its own loginhandler, after its own
        // login check.
        startActivity(new Intent(context, MyFangChan.class).putExtras(bundle));
        finish();
    }
    /**
     * Runs on the main looper: message 1 means the login check passed, 0 closes the screen, and
     * any other value is ignored.
     */
    private Handler loginhandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what==1){
                // The extras come from showtab, so a launch without them keeps tab 1.
                Bundle bundle=getIntent().getExtras();
                if(bundle!=null){
                    showsign=bundle.getInt("showsign",1);
                }
                // css() has to run after showsign is read, or tab 1 would be highlighted whatever
                // the intent asked for.
                css();
                inigetpara();
            }else if(msg.what==0){
                // A failed login check closes this screen without loading anything.
                finish();
            }
        }
    };
    /**
     * The last parsed reply, shared by all three request paths; each path overwrites it on the
     * main thread.
     */
    private HashMap<String,Object> jsonmap;
    /**
     * Registered in onCreate, because registerForActivityResult must be called before the activity
     * starts. The password and edit screens are launched through it so that their results reach
     * the callback there.
     */
    ActivityResultLauncher<Intent> intentcall;
    // Messages from MyFangChanRecyclerAdapter: 0 刷新, 1 管理, 2 注销, 5 下线, 6 上线
    private Handler dohandler=new Handler(Looper.getMainLooper()){
        public void handleMessage(@NonNull Message msg) {
            // The adapter's bundle carries position and id and is passed on to launched screens,
            // which is how those values come back in the result.
            Bundle bundle=(Bundle)msg.obj;
            int position=bundle.getInt("position");
            long id=bundle.getLong("id");
            // Going offline or online needs only a confirm dialog, not a password.
            if(msg.what==5){
                doconfirm("是否下线","xiaxian",id,position);
            }else if(msg.what==6){
                doconfirm("是否上线","shangxian",id,position);
            }else if(msg.what==2){
                intentcall.launch(new Intent(context,CheckMiMa.class).putExtras(bundle));
            }else if(msg.what==1) {
                intentcall.launch(new Intent(context, FangChanAdd.class).putExtras(bundle));
            }else if(msg.what==0) {
                // A single refresh adds the cost prompt to the adapter's bundle before asking for
                // the password. Deletion (2) opens the same screen with the bundle unchanged.
                bundle.putString("note1","提示：刷新当前信息排名需消耗"+jifenpaixu+ChangLiang.tzname+"，确认操作，请输入密码");
                intentcall.launch(new Intent(context, CheckMiMa.class).putExtras(bundle));
            }
        }
    };
    /**
     * Only the confirm button calls dofunction, so cancelling sends nothing to the server.
     */
    private void doconfirm(String note,String sign,long id,int position){
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
        sweetAlertDialog.setTitleText("请确认操作?").setContentText(note)
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        dofunction(sign,id,position);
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
    }
    // 首页获取参数
    private void inigetpara(){
        // Skipped while a page is loading or once the list is finished; in a fresh activity both
        // flags are false.
        if(isLoading||isover){
            return;
        }
        // The credentials are kept in fields here, and getadd and dofunction reuse them.
        shared=getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
        // Set before the thread starts, so a scroll cannot start getadd while the first page is
        // still pending.
        isLoading=true;
        // This thread only builds and enqueues the call; OkHttp runs the request and its callbacks
        // on its own threads.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS) // 连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)    // 读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)    // 写取超时时间
                            .build();
                    FormBody body = new FormBody.Builder()
                            .add("mobile",MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("getpara"))
                            .add("showsign",MyFunction.jiami(""+showsign))
                            .add("lastid",MyFunction.jiami(""+lastid))
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletmyfangchan")//请求的url
                            .post(body)
                            .build();
                    Call call = client.newCall(request);
                    //异步执行网络请求数据
                    call.enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A failed first load leaves the list empty and stops paging.
                                    // allowdoclick also stays false, so dofunction refuses every
                                    // action.
                                    isLoading = false;
                                    isover=true;
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read on OkHttp's thread, and the text is handed to the
                            // main thread through strjson.
                            strjson=response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The first reply to arrive is what enables actions in
                                    // dofunction.
                                    allowdoclick = true;
                                    isLoading = false;
                                    if (MyFunction.isJson(strjson)) {
                                        Gson gson = new Gson();
                                        // Gson parses into maps and lists, so numbers arrive as
                                        // doubles and are converted with MyFunction's jsonto
                                        // helpers.
                                        jsonmap = gson.fromJson(strjson, HashMap.class);
                                        strjson=null;
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        if (result.equals("1")) {
                                            lastid=MyFunction.jsontolong(jsonmap.get("lastid"));
                                            jifenpaixu = MyFunction.jsontodouble(jsonmap.get("qqnumpaixu"));
                                            if (MyFunction.jsontoint(jsonmap.get("isover")) == 1) {
                                                isover = true;
                                            }
                                            // The page list replaces alist and a new adapter is
                                            // built around it, so the adapter and the activity
                                            // share one list object.
                                            alist=(ArrayList)jsonmap.get("alist");
                                            if(alist==null){
                                                alist=new ArrayList<>();
                                            }
                                            // Example: with pageSize 10, a first page of 7 rows
                                            // sets isover, so scrolling requests nothing more.
                                            if (alist.size() < pageSize) {
                                                isover = true;
                                            }
                                            if(alist.size()>0){
                                                recyView.setVisibility(View.VISIBLE);
                                                adapter=new MyFangChanRecyclerAdapter(context, activity, alist, dohandler);
                                                LinearLayoutManager manager=new LinearLayoutManager(context);
                                                recyView.setLayoutManager(manager);
                                                recyView.setAdapter(adapter);
                                            }else{
                                                recyView.setVisibility(View.GONE);
                                            }
                                            // The button text follows the same rule as the click
                                            // handler on shuaxinall.
                                            if(alist.size()==0&&showsign==1){
                                                shuaxinall.setText("我要发布");
                                            }else{
                                                shuaxinall.setText("刷新全部排名");
                                            }
                                        } else {
                                            // Any result other than "1" is shown to the user as
                                            // the message itself.
                                            MyFunction.toast(context, result);
                                        }
                                    } else {
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
        thread.start();
    }
    // 获取更多
    private void getadd(){
        if(isLoading||isover){
            return;
        }
        isLoading=true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS) // 连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)    // 读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)    // 写取超时时间
                            .build();
                    // Sends the same fields as inigetpara, but lastid now holds the cursor
                    // returned with the previous page.
                    FormBody body = new FormBody.Builder()
                            .add("mobile",MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("getpara"))
                            .add("lastid",MyFunction.jiami(""+lastid))
                            .add("showsign",MyFunction.jiami(""+showsign))
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletmyfangchan")//请求的url
                            .post(body)
                            .build();
                    Call call = client.newCall(request);
                    //异步执行网络请求数据
                    call.enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isLoading = false;
                                    // A network failure ends paging for this instance, and only a
                                    // recreate or a tab switch starts it again.
                                    isover = true;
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
                                    isLoading = false;
                                    if (MyFunction.isJson(strjson)) {
                                        Gson gson = new Gson();
                                        jsonmap = gson.fromJson(strjson, HashMap.class);
                                        strjson=null;
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        if (result.equals("1")) {
                                            // The row count before appending is where the inserted
                                            // range starts; for example, 10 existing rows and 4
                                            // new ones notify rows 10 to 13.
                                            int ordcountbefor = alist.size();
                                            lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                            if (MyFunction.jsontoint(jsonmap.get("isover")) == 1) {
                                                isover = true;
                                            }
                                            // A missing list is treated as the end of the data,
                                            // and nothing is appended.
                                            newlist = (ArrayList) jsonmap.get("alist");
                                            if (newlist == null) {
                                                isover = true;
                                            } else {
                                                alist.addAll(newlist);
                                                if (newlist.size() < pageSize) {
                                                    isover = true;
                                                }
                                                adapter.notifyItemRangeInserted(ordcountbefor, newlist.size());
                                            }
                                            if (alist.size() > 0) {
                                                recyView.setVisibility(View.VISIBLE);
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
                } catch (Exception e) {
                }
            }
        });
        thread.start();
    }
    /**
     * Read from the memberdata preferences in inigetpara and reused by every later request.
     */
    private SharedPreferences shared;
    private String mobile,mima,mobileuuid;
    // 上线、下线、刷新、全部刷新、删除
    private void dofunction(String sign,long id,int pos){
        // allowdoclick blocks a second action until the first one's reply or failure arrives, and
        // blocks all actions until a first page reply has come back.
        if(!allowdoclick){
            return;
        }
        allowdoclick = false;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS) // 连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)    // 读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)    // 写取超时时间
                            .build();
                    // sign is sent as the dofun value; the callers here pass shangxian, xiaxian,
                    // ordone, ordall or delete.
                    FormBody body = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami(sign))
                            .add("id", MyFunction.jiami("" + id))
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletmyfangchan")//请求的url
                            .post(body)
                            .build();
                    Call call = client.newCall(request);
                    //异步执行网络请求数据
                    call.enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick = true;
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
                                    allowdoclick = true;
                                    if (MyFunction.isJson(strjson)) {
                                        Gson gson = new Gson();
                                        jsonmap = gson.fromJson(strjson, HashMap.class);
                                        strjson=null;
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        if (result.equals("1")) {
                                            // shenhe is set to 1 for online and 2 for offline so
                                            // the row redraws without a reload.
                                            if(sign.equals("shangxian")){
                                                alist.get(pos).put("shenhe",1);
                                                adapter.notifyItemChanged(pos);
                                            }else if(sign.equals("xiaxian")){
                                                alist.get(pos).put("shenhe",2);
                                                adapter.notifyItemChanged(pos);
                                            }else if(sign.equals("ordone")){
                                                MyFunction.dotishi(context,"刷新排名成功","已经刷新到当前时间","");
                                                // paixu is set to the device's current time in
                                                // milliseconds, not to a value from the server.
                                                alist.get(pos).put("paixu",new Date().getTime());
                                                adapter.notifyItemChanged(pos);
                                            }else if(sign.equals("ordall")){
                                                // upoknum from the reply is the count shown in the
                                                // success notice.
                                                int upoknum = MyFunction.jsontoint(jsonmap.get("upoknum"));
                                                MyFunction.dotishi(context,"刷新排名成功","成功刷新"+upoknum+"个信息到当前时间","");
                                                // Every ranking has changed, so the whole screen is
                                                // reloaded instead of patched.
                                                activity.recreate();
                                            }else if(sign.equals("delete")){
                                                MyFunction.dotishi(context, "删除成功", "当前信息已经被成功删除", "");
                                                // Notifying and removing use the same index pos in
                                                // the shared list.
                                                adapter.notifyItemRemoved(pos);
                                                alist.remove(pos);
                                                if (alist.size() > 0) {
                                                    recyView.setVisibility(View.VISIBLE);
                                                } else {
                                                    recyView.setVisibility(View.GONE);
                                                }
                                            }
                                        } else {
                                            MyFunction.toast(context, result);
                                        }
                                    } else {
                                        MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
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
        thread.start();
    }
    /**
     * Raw reply text passed from OkHttp's thread to the main-thread runnable, and cleared once it
     * has been parsed.
     */
    private String strjson;
    private String result;
    /**
     * Starts false and first becomes true when the first page reply arrives.
     */
    private boolean allowdoclick = false;
    /**
     * The amount shown in the refresh password prompts, taken from the server's qqnumpaixu field.
     */
    private double jifenpaixu=0;

    /**
     * Resets all four tabs to black, then gives the tab matching showsign the title color and an
     * underline; a showsign outside 1 to 4 leaves every tab plain.
     */
    private void css(){
        radio1.setTextColor(Color.parseColor("#000000"));
        radio2.setTextColor(Color.parseColor("#000000"));
        radio3.setTextColor(Color.parseColor("#000000"));
        radio4.setTextColor(Color.parseColor("#000000"));
        Drawable drawableshu = getDrawable(R.drawable.image_line);
        // setCompoundDrawables needs explicit bounds, so they are taken from the drawable's own
        // minimum size.
        drawableshu.setBounds(0, 0, drawableshu.getMinimumWidth(), drawableshu.getMinimumHeight());
        // A single tinted drawable is created and attached only to the selected tab.
        drawableshu.setTint(getColor(R.color.myshoptitlecolor));
        if(showsign==1){
            radio1.setTextColor(getColor(R.color.myshoptitlecolor));
            radio1.setCompoundDrawables(null,null,null,drawableshu);
        }else if(showsign==2){
            radio2.setTextColor(getColor(R.color.myshoptitlecolor));
            radio2.setCompoundDrawables(null,null,null,drawableshu);
        }else if(showsign==3){
            radio3.setTextColor(getColor(R.color.myshoptitlecolor));
            radio3.setCompoundDrawables(null,null,null,drawableshu);
        }else if(showsign==4){
            radio4.setTextColor(getColor(R.color.myshoptitlecolor));
            radio4.setCompoundDrawables(null,null,null,drawableshu);
        }
    }
}
