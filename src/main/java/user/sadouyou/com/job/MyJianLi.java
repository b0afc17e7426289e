/*
 * Pages through the items that the servletmyjob endpoint returns for the stored member account,
 * filtered by one of four tabs chosen through the showsign extra, and lets the user change each
 * item's state. Control starts when LoginCheck reports back to loginhandler, which marks the tab
 * and loads the first page. Scrolling to the bottom then loads further pages keyed by lastid. Row
 * actions arrive from the adapter through dohandler, either as a confirm dialog or by launching
 * another screen whose result comes back to intentcall. Confirmed actions go through dofunction,
 * which posts them and patches the list on success; every reply is handled on the main thread,
 * where the shared fields change.
 */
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

public class MyJianLi extends AppCompatActivity {
    private Context context;
    private Activity activity;
    private LinearLayout bg;
    private SharedPreferences shared;
    RecyclerView recyView;
    MyJobRecyclerAdapter adapter;
    ActivityResultLauncher<Intent> intentcall;
    /**
     * alist holds the rows on screen. inigetpara replaces it with the first page, getadd appends
     * later pages, and the action handlers index it by adapter position. Gson turns each JSON
     * object in a reply into a LinkedTreeMap, which is why the elements have that type.
     */
    ArrayList<LinkedTreeMap<String, Object>> alist = new ArrayList();
    /**
     * Holds only the latest page from getadd, before it is appended to alist.
     */
    ArrayList<LinkedTreeMap<String, Object>> newlist = new ArrayList();
    /**
     * A page shorter than pageSize marks the end. With 10, a reply of 7 rows sets isover, so no
     * further page is requested.
     */
    int pageSize = 10;
    int maxpage = 0;
    TextView radio1,radio2,radio3,radio4;
    private TextView shuaxinall;
    /**
     * Cursor sent with every page request. It starts at 0 for the first page and is replaced by
     * the server's lastid after each successful reply.
     */
    long lastid = 0;
    /**
     * isLoading stops page requests from overlapping. isover stops all further page requests,
     * including after any network failure, until the activity is recreated.
     */
    boolean isLoading = false,isover = false;
    /**
     * Selected tab, 1 to 4. It is read from the launch extras in loginhandler, defaults to 1 and
     * is sent with each page request.
     */
    int showsign = 1;
    /**
     * jifenpaixu is filled from the reply's qqnumpaixu and is only quoted in the confirm prompts
     * for refreshing ranks.
     */
    private double jifenpaixu = 0,qqnum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_jian_li);
        context = this;
        activity = this;
        bg = (LinearLayout) findViewById(R.id.bg);
        recyView = (RecyclerView) findViewById(R.id.recyView);
        radio1 = (TextView) findViewById(R.id.radio1);
        radio2 = (TextView) findViewById(R.id.radio2);
        radio3 = (TextView) findViewById(R.id.radio3);
        radio4 = (TextView) findViewById(R.id.radio4);
        shuaxinall = (TextView) findViewById(R.id.shuaxinall);
        // Nothing is loaded here. Loading starts only when loginhandler receives what 1, and what
        // 0 closes the screen.
        LoginCheck.check(this,loginhandler);
        // Only RESULT_OK is handled. A result with no data recreates the activity, and data
        // without extras finishes it. Otherwise the dosign extra picks the action, with id and
        // position taken from the same extras.
        intentcall = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent intent = result.getData();
                        if(intent != null) {
                            if (intent.getExtras() == null) {
                                finish();
                                return;
                            }
                            String dosign = intent.getExtras().getString("dosign");
                            // edit copies the changed shenhe, title and pic1 into the row at the
                            // returned position and redraws only that row, without any request.
                            if(dosign.equals("edit")) {
                                int position = intent.getExtras().getInt("position");
                                alist.get(position).put("shenhe",intent.getExtras().getInt("shenhe"));
                                alist.get(position).put("title",intent.getExtras().getString("title"));
                                alist.get(position).put("pic1",intent.getExtras().getString("pic1"));
                                adapter.notifyItemChanged(position);
                            }
                            // delete, ordone and ordall reach the server only through dofunction,
                            // so they are ignored while allowdoclick is false.
                            if(dosign.equals("delete")){
                                dofunction("delete",intent.getExtras().getLong("id"),intent.getExtras().getInt("position"));
                            }
                            if(dosign.equals("ordone")){
                                dofunction("ordone",intent.getExtras().getLong("id"),intent.getExtras().getInt("position"));
                            }
                            if(dosign.equals("ordall")){
                                dofunction("ordall",intent.getExtras().getLong("id"),intent.getExtras().getInt("position"));
                            }
                        }else{
                            activity.recreate();
                        }
                    }
                });
        // With nothing listed on tab 1, the button opens JobJianLi and this screen closes. In
        // every other case it asks for the password through CheckMiMa with dosign ordall, id 0 and
        // position 0, and the prompt quotes jifenpaixu as the cost.
        shuaxinall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same test that inigetpara uses to choose the button label, so the label and the
                // action match.
                if(alist.size() == 0 && showsign == 1) {
                    startActivity(new Intent(context,JobJianLi.class));
                    finish();
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", 0);
                    bundle.putInt("position", 0);
                    bundle.putString("dosign", "ordall");
                    bundle.putString("note1", "提示：每刷新一个信息排名需消耗" + jifenpaixu + ChangLiang.tzname + "，确认操作，请输入密码");
                    intentcall.launch(new Intent(context, CheckMiMa.class).putExtras(bundle));
                }
            }
        });
        // Each tab opens MyJianLi with its tab number and closes this screen instead of filtering in
        // place.
        radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("showsign", 1);
                    startActivity(new Intent(context, MyJianLi.class).putExtras(bundle));
                finish();
            }
        });
        radio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("showsign", 2);
                    startActivity(new Intent(context, MyJianLi.class).putExtras(bundle));
                finish();
            }
        });
        radio3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("showsign", 3);
                    startActivity(new Intent(context, MyJianLi.class).putExtras(bundle));
                finish();
            }
        });
        radio4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("showsign", 4);
                    startActivity(new Intent(context, MyJianLi.class).putExtras(bundle));
                finish();
            }
        });
        // More rows are loaded only when a scroll comes to rest at the bottom, not on each scroll
        // step.
        recyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyView, int newState) {
                super.onScrollStateChanged(recyView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyView.canScrollVertically(1) && !isLoading && !isover) { // 到底部时加载下一页数据
                    getadd();
                }
            }
        });
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        TopTitle.css(this,"我的简历",false,1);
        LinearLayout scroll = (LinearLayout) findViewById(R.id.scroll);
        scroll.setBackground(CSS.getrnddrawable(this,getColor(R.color.myshopbg),5,5,0,0));
    }
    //初始加载数据
    private void inigetpara() {
        // Returns at once while a request is running or after the list has ended, so a second call
        // never starts a parallel first-page load.
        if (isLoading || isover) {
            return;
        }
        // Reads the stored account from memberdata into fields that getadd and dofunction reuse,
        // so neither may run before this has.
        shared = getSharedPreferences("memberdata", Activity.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
        isLoading = true;
        // The thread only builds and enqueues the call. OkHttp runs it on its own threads, and
        // each callback hands its work to the main thread with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
                    // The credentials and the command word go through MyFunction.jiami; sign,
                    // showsign and lastid are sent as plain text.
                    RequestBody formBody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("getpara"))
                            .add("sign", "2")
                            .add("showsign", "" + showsign)
                            .add("lastid", "" + lastid)
                            .build();
                    client.newCall(new Request.Builder().url(ChangLiang.servweb + "servletmyjob").post(formBody).build())
                            .enqueue(new Callback() {
                                @Override
                                public void onFailure(@NonNull Call call, IOException e) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            isLoading = false;
                                            isover = true;
                                        }
                                    });
                                }
                                @Override
                                public void onResponse(@NonNull Call call, Response response) throws IOException {
                                    // strjson is a shared field. It is written on the OkHttp
                                    // callback thread, then read and cleared in the block posted
                                    // to the main thread.
                                    strjson = response.body().string();
                                    System.out.println(strjson);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // This is the only place where allowdoclick first
                                            // becomes true. Row actions stay disabled until a
                                            // first-page reply arrives, even one that is not JSON.
                                            allowdoclick = true;
                                            isLoading = false;
                                            if(!MyFunction.isJson(strjson)){
                                                MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                                return;
                                            }
                                            // Gson maps an untyped reply to nested maps and lists
                                            // and reads every number as a Double. That is why the
                                            // MyFunction converters are used to read lastid,
                                            // isover and the counts.
                                            jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                            strjson = null;
                                            result = MyFunction.jsontostring(jsonmap.get("result"));
                                            // Any result other than "1" is shown to the user as
                                            // the message itself.
                                            if (result.equals("1")) {
                                                lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                                jifenpaixu = MyFunction.jsontodouble(jsonmap.get("qqnumpaixu"));
                                                // The end is reached when the server sets isover to
                                                // 1 or when the page is short; either condition
                                                // alone sets isover.
                                                if(MyFunction.jsontoint(jsonmap.get("isover")) == 1){
                                                    isover = true;
                                                }
                                                alist = (ArrayList) jsonmap.get("alist");
                                                if(alist == null){
                                                    alist = new ArrayList<LinkedTreeMap<String, Object>>();
                                                }
                                                if(alist.size() < pageSize){
                                                    isover = true;
                                                }
                                                if (alist.size() > 0) {
                                                    recyView.setVisibility(View.VISIBLE);
                                                    // Each first-page load builds a new adapter and
                                                    // layout manager. An empty page hides the list
                                                    // instead and leaves adapter unset.
                                                    adapter = new MyJobRecyclerAdapter(context,activity, alist, dohandler);
                                                    LinearLayoutManager manager = new LinearLayoutManager(context);
                                                    recyView.setLayoutManager(manager);
                                                    recyView.setAdapter(adapter);
                                                } else {
                                                    recyView.setVisibility(View.GONE);
                                                }
                                                // On tab 1 with no rows, the button becomes a
                                                // publish link; the click handler checks the same
                                                // condition.
                                                if(alist.size() == 0 && showsign == 1){
                                                    shuaxinall.setText("我要发布");
                                                }else {
                                                    shuaxinall.setText("刷新全部排名");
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
        }).start();
    }
    /**
     * Loads the page after lastid and appends it. It relies on the credential fields and the
     * adapter set up by inigetpara, and it is reached only from the scroll listener, which needs a
     * visible list.
     */
    private void getadd(){
        if(isLoading || isover){
            return;
        }
        isLoading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
                    RequestBody formBody = new FormBody.Builder()
                            .add("mobile", mobile)
                            .add("mima", mima)
                            .add("mobileuuid", mobileuuid)
                            .add("dofun", "getpara")
                            .add("sign", "2")
                            .add("lastid", "" + lastid)
                            .add("showsign", "" + showsign)
                            .build();
                    client.newCall(new Request.Builder().url(ChangLiang.servweb + "servletmyjob").post(formBody).build())
                            .enqueue(new Callback() {
                                @Override
                                public void onFailure(@NonNull Call call, IOException e) {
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
                                public void onResponse(@NonNull Call call, Response response) throws IOException {
                                    strjson = response.body().string();
                                    System.out.println(strjson);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            isLoading = false;
                                            if(!MyFunction.isJson(strjson)){
                                                MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                                return;
                                            }
                                            jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                            strjson = null;
                                            result = MyFunction.jsontostring(jsonmap.get("result"));
                                            if (result.equals("1")) {
                                                // oldsize is read before appending and marks where
                                                // the new rows begin. With 10 rows shown, a page of
                                                // 10 notifies positions 10 to 19.
                                                int oldsize = alist.size();
                                                lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                                if(MyFunction.jsontoint(jsonmap.get("isover")) == 1){
                                                    isover = true;
                                                }
                                                newlist = (ArrayList) jsonmap.get("alist");
                                                // A reply without alist ends paging and changes
                                                // nothing on screen.
                                                if(newlist == null){
                                                    isover = true;
                                                    if(alist.size() != pageSize){
                                                    }
                                                }else{
                                                    alist.addAll(newlist);
                                                    // Appended pages are checked against pageSize the
                                                    // same way as the first page, so a page of 4 sets
                                                    // isover.
                                                    if (newlist.size() < pageSize) {
                                                        isover = true;
                                                    }
                                                    adapter.notifyItemRangeInserted(oldsize,newlist.size());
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
        }).start();
    }
    /**
     * Receives the LoginCheck outcome on the main thread. On what 1 it sets showsign from the
     * launch extras, marks the tabs, then loads the first page, in that order so the tab and the
     * request use the same value.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle bundle = getIntent().getExtras();
                if(bundle != null) {
                    showsign = bundle.getInt("showsign",1);
                }
                css();
                inigetpara();
            }else if (msg.what == 0) {
                finish();
            }
        }
    };
    /**
     * Passed to MyJobRecyclerAdapter, which sends row actions here with a Bundle in msg.obj. 5
     * confirms xiaxian and 6 confirms shangxian, each then calling dofunction. 1 opens JianLiAdd,
     * 2 opens CheckMiMa with the bundle as it is, and 0 adds a cost note before opening CheckMiMa.
     * The last three report back through intentcall.
     */
    private Handler dohandler =  new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = (Bundle)msg.obj;
            if (msg.what == 5) {
                new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("请确认操作?")
                        .setContentText("是否下线")
                        .setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){
                            public void onClick(SweetAlertDialog sDialog) {
                                // The listener captures this bundle, so id and position belong to
                                // the row that sent the message.
                                dofunction("xiaxian",bundle.getLong("id"),bundle.getInt("position"));
                                sDialog.cancel();
                            }
                        })
                        .setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .show();
            }
            else if (msg.what == 6) {
                new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("请确认操作?")
                        .setContentText("是否上线")
                        .setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){
                            public void onClick(SweetAlertDialog sDialog) {
                                dofunction("shangxian",bundle.getLong("id"),bundle.getInt("position"));
                                sDialog.cancel();
                            }
                        })
                        .setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .show();
            }
            else if (msg.what == 2) {
                intentcall.launch(new Intent(context, CheckMiMa.class).putExtras(bundle));
            }
            else if (msg.what == 1) {
                intentcall.launch(new Intent(context, JianLiAdd.class).putExtras(bundle));
            }
            else if (msg.what == 0) {
                // note1 puts the per-refresh cost into the bundle before it is passed on to
                // CheckMiMa.
                bundle.putString("note1","提示：刷新当前信息排名需消耗"+jifenpaixu+ChangLiang.tzname+"，确认操作，请输入密码");
                intentcall.launch(new Intent(context,CheckMiMa.class).putExtras(bundle));
            }
        }
    };
    /**
     * Reply fields shared by the three request methods. Each reply overwrites them, so only the
     * newest reply is read.
     */
    private String strjson = null,result = null;
    /**
     * Gate for dofunction. It is false until the first-page reply, cleared while an action is in
     * flight, and restored by that action's reply or failure.
     */
    private boolean allowdoclick = false;
    private HashMap<String, Object> jsonmap;
    private String mobile = null,mima = null,mobileuuid;
    // dosign: shangxian 上线, xiaxian 下线, ordone 单个排名, ordall 全部排名, delete 删除
    private void dofunction(String dosign,long id,int position){
        if(allowdoclick == false){return;}
        allowdoclick = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    // Only dofun goes through MyFunction.jiami here. id is the row id from the
                    // bundle, or 0 for ordall.
                    RequestBody formBody = new FormBody.Builder()
                            .add("mobile", mobile)
                            .add("mima", mima)
                            .add("mobileuuid", mobileuuid)
                            .add("dofun", MyFunction.jiami(dosign))
                            .add("id", ""+id)
                            .add("sign", "2")
                            .build();
                    client.newCall(new Request.Builder().url(ChangLiang.servweb + "servletmyjob").post(formBody).build())
                            .enqueue(new Callback() {
                                @Override
                                public void onFailure(@NonNull Call call, IOException e) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            allowdoclick = true;
                                        }
                                    });
                                }
                                @Override
                                public void onResponse(@NonNull Call call, Response response) throws IOException {
                                    strjson = response.body().string();
                                    System.out.println(strjson);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            allowdoclick = true;
                                            if(!MyFunction.isJson(strjson)){
                                                MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                                return;
                                            }
                                            jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                            strjson = null;
                                            result = MyFunction.jsontostring(jsonmap.get("result"));
                                            if (result.equals("1")) {
                                                // shangxian writes shenhe 1 and xiaxian writes
                                                // shenhe 2; each redraws only that row.
                                                if(dosign.equals("shangxian")){
                                                    alist.get(position).put("shenhe",1);
                                                    adapter.notifyItemChanged(position);
                                                }else if(dosign.equals("xiaxian")){
                                                    alist.get(position).put("shenhe",2);
                                                    adapter.notifyItemChanged(position);
                                                }else if(dosign.equals("ordone")) {
                                                    MyFunction.dotishi(context,"刷新排名成功","已经刷新到当前时间","");
                                                    // paixu becomes the device's current time in epoch
                                                    // milliseconds, not a value taken from the reply.
                                                    alist.get(position).put("paixu",new Date().getTime());
                                                    adapter.notifyItemChanged(position);
                                                }else if(dosign.equals("ordall")) {
                                                    MyFunction.dotishi(context,"刷新排名成功","成功刷新"+MyFunction.jsontoint(jsonmap.get("upoknum"))+"个信息到当前时间","");
                                                    // ordall recreates the activity, so the list and
                                                    // paging state reload from lastid 0, and the tab is
                                                    // read again from the launch extras.
                                                    activity.recreate();
                                                }else if(dosign.equals("delete")) {
                                                    MyFunction.dotishi(context,"删除成功","当前信息已经被成功删除","");
                                                    // After this removal, each later row in alist sits
                                                    // one position lower, so any position held for
                                                    // another row now refers to the new order.
                                                    adapter.notifyItemRemoved(position);
                                                    alist.remove(position);
                                                    if (alist.size() > 0) {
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
                            });
                } catch (Exception e) {
                    System.out.println(e);
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Resets all four tabs to black, then gives the tab matching showsign the title color and the
     * tinted line drawable beneath it. A showsign outside 1 to 4 leaves no tab marked.
     */
    private void css(){
        radio1.setTextColor(Color.parseColor("#000000"));
        radio2.setTextColor(Color.parseColor("#000000"));
        radio3.setTextColor(Color.parseColor("#000000"));
        radio4.setTextColor(Color.parseColor("#000000"));
        Drawable drawable = this.getDrawable(R.drawable.image_line);
        // setCompoundDrawables draws with the bounds the drawable already has, so they must be set
        // here first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawable.setTint(activity.getColor(R.color.myshoptitlecolor));
        if(showsign == 1) {
            radio1.setTextColor(activity.getColor(R.color.myshoptitlecolor));
            radio1.setCompoundDrawables(null,null,null,drawable);
        }else if(showsign == 2){
            radio2.setTextColor(activity.getColor(R.color.myshoptitlecolor));
            radio2.setCompoundDrawables(null,null,null,drawable);
        }else if(showsign == 3){
            radio3.setTextColor(activity.getColor(R.color.myshoptitlecolor));
            radio3.setCompoundDrawables(null,null,null,drawable);
        }else if(showsign == 4){
            radio4.setTextColor(activity.getColor(R.color.myshoptitlecolor));
            radio4.setCompoundDrawables(null,null,null,drawable);
        }
    }
}
