/*
 * Shows a paged list of the user's résumés from the server and, when one is tapped, submits it for
 * the job whose id came in the launching Intent. Startup runs LoginCheck.check, which reports to
 * loginhandler; a success there reads the job id and calls inigetpara for the first page. After
 * that, the scroll listener calls getadd for each further page, and the adapter sends taps to
 * dohandler, which calls yingpinjob. All three requests build a client on a plain thread and
 * enqueue the call with OkHttp. Each callback moves back to the main thread with runOnUiThread
 * before it touches the shared flags, the list or the views.
 */
package user.sadouyou.com.job;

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

/**
 * Keeps the paging state (lastid, isLoading, isover) and the credentials read from the
 * "memberdata" preferences as fields, so the first-page request, the append request and the submit
 * request all share them.
 */
public class MyJianLiSelect extends AppCompatActivity {
    private LinearLayout bg;
    private Context context;
    private Activity activity;
    /**
     * Holds the most recent server reply parsed by Gson into a raw map; nested JSON arrays come
     * back as ArrayList of LinkedTreeMap, and numbers come back as Double.
     */
    private HashMap<String,Object> jsonmap;
    private String mobileuuid;
    private SharedPreferences shared;
    MyJobSelectRecyclerAdapter adapter;
    RecyclerView recyView;
    /**
     * Backing list owned by the adapter; getadd appends to this same instance so that
     * notifyItemRangeInserted matches the adapter's data.
     */
    ArrayList<LinkedTreeMap<String,Object>> alist=new ArrayList<LinkedTreeMap<String,Object>>();
    /**
     * Holds only the latest page received by getadd, before it is copied into alist.
     */
    ArrayList<LinkedTreeMap<String,Object>> newlist=new ArrayList<LinkedTreeMap<String,Object>>();
    /**
     * A reply with fewer rows than this is taken as the last page, for example 4 rows against 10
     * sets isover.
     */
    int pageSize=10;//一页的数量
    int maxpage=0;
    /**
     * Paging cursor, starting at 0: each request sends it, and each successful reply replaces it
     * with the server's "lastid".
     */
    long lastid=0;
    /**
     * Set on the main thread before a page request starts and cleared in its callback, so a second
     * scroll-to-bottom cannot start an overlapping page request.
     */
    boolean isLoading = false;// 表示是否正在加载
    /**
     * Once true, no more pages are requested on this screen; a server flag, a short page, a
     * missing list or a network failure each set it.
     */
    boolean isover=false;
    int showsign=1;
    /**
     * Id of the job the résumé is sent to, read from the Intent extra "id"; 0 means none was
     * given.
     */
    private long id_2=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_jian_li_select);

        context=this;
        activity=this;
        bg= findViewById(R.id.bg);
        recyView= findViewById(R.id.recyView);
        // The check reports back through loginhandler, which starts the first load, so no data is
        // fetched here directly.
        LoginCheck.check(MyJianLiSelect.this,loginhandler);
        // Asks for the next page only after scrolling has settled and the list cannot scroll
        // further down, so a fling toward the bottom fires once and not on every frame.
        recyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滚动停止且已到底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        !recyclerView.canScrollVertically(1)&&!isLoading&&!isover) {
                    getadd();
                }
            }
        });

        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));

        TopTitle.css(MyJianLiSelect.this,"选择要投递简历",false,1);

        LinearLayout scroll=findViewById(R.id.scroll);
        scroll.setBackground(CSS.getrnddrawable(this,getColor(R.color.myshopbg),5,5,0,0));
    }

    /**
     * Runs on the main looper; what==1 means the login check passed and what==0 means it failed,
     * which closes the screen.
     */
    private Handler loginhandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {  //当有消息发送出来的时候就执行Handler的这个方法
            if (msg.what==1){
                // The job id is read only after login succeeds, so a screen opened without a valid
                // "id" extra closes before any request is sent.
                Bundle extra = MyJianLiSelect.this.getIntent().getExtras();
                if (extra!=null){
                    id_2=extra.getLong("id",0);
                }
                if (id_2==0){
                    finish();
                    return;
                }
                // When this handler is reached again after LoginCheck.login from yingpinjob,
                // inigetpara returns at once if a load is in progress or paging is over.
                inigetpara();
            }else if (msg.what==0){
                MyJianLiSelect.this.finish();
            }
        }
    };

    private String mobile=null;
    private String mima=null;
    /**
     * Loads the first page. It reads the credentials into fields that getadd and yingpinjob reuse
     * later, so it must run before either of them.
     */
    private void inigetpara() {
        if (isLoading||isover){
            return;
        }
        // Reads the stored credentials on the main thread; any missing key is left as null.
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
        // Set before the thread starts, so the guard above also holds while the request is being
        // built.
        isLoading=true;
        // The thread only builds and enqueues the call; enqueue returns at once, and OkHttp
        // delivers the callbacks on its own threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client02 = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS) // 设置连接超时时间
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();
                    // In this request, credentials and the dofun value pass through
                    // MyFunction.jiami, while sign, showsign and lastid are sent as plain text.
                    FormBody formBody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("getpara"))
                            .add("sign","2")
                            .add("showsign","2")
                            .add("lastid",""+lastid)
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletmyjob")
                            .post(formBody)
                            .build();
                    okhttp3.Call call = client02.newCall(request);
                    // The callbacks touch views and fields, so each hands its work to
                    // runOnUiThread instead of acting on OkHttp's callback thread.
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            MyJianLiSelect.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A failed first load clears the loading flag and also sets
                                    // isover, so scrolling will not try again; the list stays as
                                    // it was.
                                    isLoading=false;
                                    isover=true;
                                }
                            });

                        }

                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            // The body is read on the OkHttp thread and passed to the main-thread
                            // runnable through the strjson field, which is set to null once it is
                            // parsed.
                            strjson = response.body().string();
                            System.out.println(strjson);
                            MyJianLiSelect.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Submitting a résumé is enabled only once the first page has
                                    // answered, whatever its result, since allowdoclick starts
                                    // false.
                                    allowdoclick=true;
                                    isLoading=false;
                                    if (!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    jsonmap=new Gson().fromJson(strjson,HashMap.class);
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));
                                    // Any result other than "1" is shown to the user as a toast,
                                    // as it stands.
                                    if (result.equals("1")){
                                        lastid=MyFunction.jsontolong(jsonmap.get("lastid"));
                                        if (MyFunction.jsontoint(jsonmap.get("isover"))==1){
                                            isover=true;
                                        }
                                        // Replaces alist with the server's list, or with an empty
                                        // list if the list is absent, so later code can call
                                        // size() without a null check.
                                        alist=(ArrayList<LinkedTreeMap<String,Object>>)jsonmap.get("alist");
                                        if (alist==null){
                                            alist=new ArrayList<LinkedTreeMap<String,Object>>();
                                        }
                                        if (alist.size()<pageSize){
                                            isover=true;
                                        }
                                        // The adapter and layout manager are built only when there
                                        // are rows; on an empty first page the list is hidden, and
                                        // because a short page also sets isover, getadd never
                                        // runs.
                                        if (alist.size()>0){
                                            recyView.setVisibility(View.VISIBLE);
                                            // Gives the adapter dohandler, so a tap on a row comes
                                            // back to yingpinjob through a message.
                                            adapter=new MyJobSelectRecyclerAdapter(context,MyJianLiSelect.this.activity,alist,dohandler);
                                            LinearLayoutManager mLayoutManager=new LinearLayoutManager(context);
                                            recyView.setLayoutManager(mLayoutManager);
                                            recyView.setAdapter(adapter);
                                        }else{
                                            recyView.setVisibility(View.GONE);
                                        }
                                    }else{
                                        MyFunction.toast(context,result);
                                    }
                                }
                            });
                        }
                    });
                }catch (Exception e) {

                }
            }
        }).start();
    }


    /**
     * Fetches the next page after lastid and appends it. It depends on inigetpara having filled
     * the credential fields and created the adapter.
     */
    private void getadd() {
        if (isLoading||isover){
            return;
        }
        isLoading=true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client02 = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS) // 设置连接超时时间
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();
                    // Sends the same form fields as inigetpara, but posts the credential fields
                    // and the dofun value as they are, without MyFunction.jiami.
                    FormBody formBody = new FormBody.Builder()
                            .add("mobile", mobile)
                            .add("mima", mima)
                            .add("mobileuuid",mobileuuid)
                            .add("dofun","getpara")
                            .add("sign","2")
                            .add("lastid",""+lastid)
                            .add("showsign","2")
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletmyjob")
                            .post(formBody)
                            .build();
                    okhttp3.Call call = client02.newCall(request);
                    // Failure handling matches inigetpara: loading stops and isover ends paging.
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            System.out.println(strjson);
                            MyJianLiSelect.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isLoading=false;
                                    isover=true;

                                }
                            });

                        }

                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            strjson = response.body().string();
                            System.out.println(strjson);
                            MyJianLiSelect.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isLoading=false;
                                    if (!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    jsonmap=new Gson().fromJson(strjson,HashMap.class);
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));
                                    if (result.equals("1")){
                                        // The size before appending is the start index of the
                                        // inserted range; for example, 10 existing rows and 4 new
                                        // rows give notifyItemRangeInserted(10, 4).
                                        int size=alist.size();
                                        lastid=MyFunction.jsontolong(jsonmap.get("lastid"));
                                        if (MyFunction.jsontoint(jsonmap.get("isover"))==1){
                                            isover=true;
                                        }
                                        newlist=(ArrayList<LinkedTreeMap<String,Object>>)jsonmap.get("alist");
                                        // A reply marked successful but with no "alist" is treated
                                        // as the end of the data.
                                        if (newlist==null){
                                            isover=true;
                                        }else{//有获取到后续信息
                                            // Appends into the adapter's own list and then
                                            // announces only the new range, so rows already shown
                                            // are not rebound.
                                            alist.addAll(newlist);
                                            if (newlist.size()<pageSize){
                                                isover=true;
                                            }
                                            adapter.notifyItemRangeInserted(size,newlist.size());
                                        }
                                        // Visibility follows the total count and not the last
                                        // page, so earlier rows stay visible after an empty
                                        // append.
                                        if (alist.size()>0){
                                            recyView.setVisibility(View.VISIBLE);
                                        }else{
                                            recyView.setVisibility(View.GONE);
                                        }
                                    }else{
                                        MyFunction.toast(context,result);
                                    }
                                }
                            });

                        }
                    });
                }catch (Exception e) {

                }

            }
        }).start();
    }
    /**
     * Receives taps from MyJobSelectRecyclerAdapter; what==0 carries a Bundle with the résumé "id"
     * and its "position".
     */
    private Handler dohandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {  //当有消息发送出来的时候就执行Handler的这个方法
            // Casts msg.obj to Bundle before the what test, so every message sent here must carry
            // a Bundle.
            Bundle b=(Bundle) msg.obj;
            if (msg.what==0){
                yingpinjob("",b.getLong("id"),b.getInt("position"));
            }
        }
    };
    /**
     * Submits résumé id for job id_2. The tel and position parameters take no part in the request.
     */
    private void yingpinjob(final String tel, final long id, int position) {
        // Ignores taps until the first page has answered and while a submission is in progress, so
        // double taps send only one request.
        if (!allowdoclick){
            return;
        }
        allowdoclick=false;
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    OkHttpClient client02 = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS) // 设置连接超时时间
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();
                    // Posts jobid and jianliid to a different servlet from the page requests, with
                    // the same three credential fields as getadd.
                    FormBody formBody = new FormBody.Builder()
                            .add("mobile", mobile)
                            .add("mima", mima)
                            .add("mobileuuid",mobileuuid)
                            .add("dofun","shenqinjob")
                            .add("jobid",""+id_2)
                            .add("jianliid",""+id)
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletjobdo")
                            .post(formBody)
                            .build();
                    okhttp3.Call call = client02.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            MyJianLiSelect.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A network failure only re-enables taps and shows no message,
                                    // so the user can tap again.
                                    allowdoclick=true;
                                }
                            });

                        }

                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            strjson = response.body().string();
                            System.out.println(strjson);
                            MyJianLiSelect.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick=true;

                                    if (!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    jsonmap=new Gson().fromJson(strjson,HashMap.class);
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));
                                    // On "1" the screen closes right after the toast; on "-1" a
                                    // fresh login is started, and its result goes to the same
                                    // loginhandler as at startup.
                                    if (result.equals("1")){
                                        MyFunction.toast(context,"简历投递成功");
                                        finish();
                                    }else if (result.equals("-1")){
                                        MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        LoginCheck.login(activity,loginhandler);
                                    }else{
                                        MyFunction.toast(context,result);
                                    }
                                }
                            });

                        }
                    });
                }catch (Exception e) {
                    // Exceptions thrown while building or enqueuing are only printed, and
                    // allowdoclick stays false in that case.
                    System.out.println(e);
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Shared by all three callbacks as the hand-off from the network thread to the main thread,
     * and also as the last parsed result code.
     */
    private String strjson=null;
    private String result =null;
    private void css(){

    }
    /**
     * Starts false, so taps do nothing until inigetpara's first response sets it.
     */
    private boolean allowdoclick=false;
}
