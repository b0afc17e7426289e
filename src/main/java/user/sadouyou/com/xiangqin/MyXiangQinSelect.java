/*
 * Shows a list of records fetched page by page from the "servletmyxiangqin" endpoint and lets the
 * user pick one to send against the record whose id arrives in the intent extras. onCreate starts
 * LoginCheck.check, and loginhandler either closes the screen or reads that id and calls
 * inigetpara for the first page. When the list is scrolled to its bottom, getadd loads the next
 * page, using the lastid cursor from the previous response. A row button in
 * MyXiangQinSelectRecyclerAdapter posts to dohandler, which calls shouchang to post the choice to
 * "servletxiangqinshowone" and close the screen on success. The isLoading and isover flags, the
 * lastid cursor and the strjson, jsonmap and result fields are shared by all three request methods
 * and their callbacks.
 */
package user.sadouyou.com.xiangqin;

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

public class MyXiangQinSelect extends AppCompatActivity {
    private LinearLayout bg;
    private Context context;
    private Activity activity;
    RecyclerView recyView;
    MyXiangQinSelectRecyclerAdapter adapter;
    /**
     * Holds the loaded rows. inigetpara replaces it with the first page and hands that same object
     * to the adapter, so the rows that getadd appends later reach the adapter without a new one
     * being built.
     */
    ArrayList<LinkedTreeMap<String,Object>> alist = new ArrayList<LinkedTreeMap<String,Object>>();
    ArrayList<LinkedTreeMap<String,Object>> newlist = new ArrayList<LinkedTreeMap<String,Object>>();
    /**
     * A page with fewer than pageSize (10) rows is treated as the last page.
     */
    int pageSize=10,maxpage=0;
    /**
     * Paging cursor. It is sent with each request and replaced by the "lastid" of each successful
     * response.
     */
    long lastid = 0;
    /**
     * isLoading blocks a second request while one is running. isover stops all further page
     * requests once the server, a short page or a failure says there is nothing more.
     */
    boolean isLoading = false,isover=false;
    /**
     * Sent as "showsign" by getadd. inigetpara sends the literal "2" instead.
     */
    int showsign=2;
    /**
     * Record id taken from the intent extras in loginhandler, and sent as "id" by shouchang. A
     * value of 0 closes the screen.
     */
    private long id_2=0;
    /**
     * jifenpaixu is filled from the "qqnumpaixu" field of the first-page response.
     */
    private double jifenpaixu=0,qqnum=0;
    private HashMap<String, Object> jsonmap;
    /**
     * Runs on the main thread with the login result. A what of 1 reads the id and loads the first
     * page, and a what of 0 closes the screen. shouchang passes this same handler to
     * LoginCheck.login, so a later login also comes back through here.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1) {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    id_2 = bundle.getLong("id", 0);
                    System.out.println(id_2);
                }
                // A missing bundle or a missing "id" both leave id_2 at 0, which ends the
                // activity.
                if (id_2 == 0) {
                    finish();
                } else {
                    // inigetpara sends nothing if a load is running or isover is set, so a repeat
                    // login does not start a duplicate request.
                    inigetpara();
                }
            }else if(msg.what==0) {
                finish();
            }

        }
    };
    /**
     * Receives the row-button message from the adapter. The obj is a Bundle holding the row's "id"
     * and "position", and only what 0 is acted on.
     */
    private Handler dohandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = (Bundle) msg.obj;
            if(msg.what==0) {
                shouchang("shouchang",bundle.getLong("id"),bundle.getInt("position"));

            }

        }
    };
    /**
     * strjson, jsonmap and result are shared by every request. Each response is written on an
     * OkHttp callback thread and read inside the runOnUiThread block that follows.
     */
    private String strjson = null;
    private String result = null;
    private SharedPreferences shared = null;
    private boolean allowdoclick = false;
    private String mobile=null,mima=null;
    private String mobileuuid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_xiang_qin_select);

        context=this;
        activity=this;

        bg = (LinearLayout) findViewById(R.id.bg);

        recyView = findViewById(R.id.recyView);




        // Nothing is loaded here. The first request starts only when the login check reports back
        // through loginhandler.
        LoginCheck.check(this, loginhandler);

        recyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当滚动状态改变时调用
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && !isLoading && !isover) {
                    getadd();
                }
            }
        });



        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        TopTitle.css(this, "选择交换的相亲资料",false,1);
        LinearLayout scroll = findViewById(R.id.scroll);
        // Gives the scroll container a rounded background in the myshopbg colour. The numeric
        // arguments go to CSS.getrnddrawable as given.
        scroll.setBackground(CSS.getrnddrawable(this,getColor(R.color.myshopbg),5,5,0,0));




    }

    /**
     * Loads the first page. It reads the saved mobile, mima and mobileuuid from the "memberdata"
     * preferences, and these values are reused later by getadd.
     */
    private void inigetpara() {
        if(!isLoading && !isover){
            shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
            mobile = shared.getString("mobile", null);
            mima = shared.getString("mima", null);
            mobileuuid=shared.getString("mobileuuid",null);
            // isLoading is set on the main thread before the worker thread starts, so a scroll
            // event in between cannot start a second request.
            isLoading=true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
                        // The credentials and "dofun" are each passed through MyFunction.jiami
                        // before sending. "lastid" goes as plain text and is 0 on the first call.
                        RequestBody requestBody = new FormBody.Builder()
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima", MyFunction.jiami(mima))
                                .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                .add("dofun", MyFunction.jiami("getpara"))
                                .add("showsign", "2")
                                .add("lastid", ""+lastid)
                                .build();
                        Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletmyxiangqin")
                                .post(requestBody)
                                .build();
                        //post方法提交异步请求
                        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isLoading=false;
                                        // A failed first load sets isover, so scrolling to the
                                        // bottom will not retry.
                                        isover=true;
                                    }
                                });
                            }
                            @Override
                            public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                                // The body is read on the callback thread, before switching to the
                                // main thread, because reading it is blocking I/O.
                                strjson = response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick = true;
                                        isLoading=false;

                                        if(!MyFunction.isJson(strjson)){
                                            MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        }else {
                                            // Gson parses into a plain HashMap, where JSON numbers
                                            // come back as Double. That is why values are read
                                            // through the MyFunction.jsonto* helpers.
                                            jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                            strjson = null;
                                            result = MyFunction.jsontostring(jsonmap.get("result"));
                                            // Only the result "1" counts as success. Any other
                                            // result is shown to the user as the toast text.
                                            if (result.equals("1")) {

                                                lastid=MyFunction.jsontolong(jsonmap.get("lastid"));

                                                jifenpaixu=MyFunction.jsontodouble(jsonmap.get("qqnumpaixu"));

                                                // The server can end paging explicitly with isover
                                                // equal to 1, even when a full page comes back.
                                                if(MyFunction.jsontoint(jsonmap.get("isover"))==1){
                                                    isover=true;
                                                }

                                                alist=(ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                                if(alist==null){
                                                    alist=new ArrayList<LinkedTreeMap<String,Object>>();
                                                }
                                                // Example: 7 rows come back, and since 7 < 10,
                                                // isover becomes true and scrolling never calls
                                                // getadd. With exactly 10 rows, paging stays open.
                                                if(alist.size()<pageSize){
                                                    isover=true;
                                                }

                                                if(alist.size()>0){
                                                    recyView.setVisibility(View.VISIBLE);

                                                    // A fresh adapter and layout manager are attached
                                                    // each time, wrapping the new alist and routing row
                                                    // clicks to dohandler.
                                                    adapter = new MyXiangQinSelectRecyclerAdapter(context,activity,alist,dohandler);

                                                    LinearLayoutManager line = new LinearLayoutManager(context);
                                                    recyView.setLayoutManager(line);
                                                    recyView.setAdapter(adapter);
                                                }else {
                                                    recyView.setVisibility(View.GONE);

                                                }






                                            } else {
                                                MyFunction.toast(context,result);
                                            }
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
    }



    /**
     * Appends the next page after lastid. It reuses the credentials that inigetpara stored in the
     * fields and sends them as they are, together with showsign.
     */
    private void getadd() {
        if(!isLoading && !isover){
            isLoading=true;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
                        RequestBody requestBody = new FormBody.Builder()
                                .add("mobile", mobile)
                                .add("mima", mima)
                                .add("mobileuuid", mobileuuid)
                                .add("dofun", "getpara")
                                .add("lastid", ""+lastid)
                                .add("showsign", ""+showsign)
                                .build();
                        Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletmyxiangqin")
                                .post(requestBody)
                                .build();
                        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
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
                            public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                                // The body is read on the callback thread, and the rest of the
                                // handling runs on the main thread.
                                strjson = response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        isLoading=false;
                                        if(!MyFunction.isJson(strjson)){
                                            MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        }else {
                                            jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                            strjson = null;
                                            result = MyFunction.jsontostring(jsonmap.get("result"));
                                            if (result.equals("1")) {
                                                // hisendi is the old row count, which becomes the
                                                // first inserted position. Example: 10 rows loaded
                                                // plus 10 new rows gives notifyItemRangeInserted(10,
                                                // 10).
                                                int hisendi=alist.size();


                                                lastid=MyFunction.jsontolong(jsonmap.get("lastid"));

                                                if(MyFunction.jsontoint(jsonmap.get("isover"))==1){
                                                    isover=true;
                                                }
                                                newlist=(ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                                // A response with no "alist" ends paging and leaves
                                                // the list unchanged.
                                                if(newlist==null){
                                                    isover=true;

                                                    int thesec=alist.size();
                                                    int pagesize=pageSize;//每页条数
                                                }else {


                                                    // This appends into the list object the adapter
                                                    // already holds, so only the inserted range needs to
                                                    // be announced.
                                                    alist.addAll(newlist);

                                                    // A short page (for example 4 < 10) marks this as
                                                    // the last load.
                                                    if(newlist.size()<pageSize){
                                                        isover=true;
                                                    }


                                                    adapter.notifyItemRangeInserted(hisendi, newlist.size());
                                                }


                                                // The list view is shown or hidden based on the
                                                // total row count after the append.
                                                if(alist.size()>0){
                                                    recyView.setVisibility(View.VISIBLE);
                                                }else {
                                                    recyView.setVisibility(View.GONE);
                                                }




                                            } else {
                                                MyFunction.toast(context,result);
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }catch (Exception err){

                    }
                }
            }).start();

        }
    }




    /**
     * Sends the chosen row's id as "jiaohuanid", together with id_2, to "servletxiangqinshowone".
     * The credentials are re-read from preferences on each call, and the request is skipped with a
     * toast if any of them is missing.
     */
    private void shouchang(String sendpara,long jiaohuanid,int position) {

        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid=shared.getString("mobileuuid",null);

        if(mobile==null || mima==null || mobileuuid==null){
            MyFunction.toast(context,"请先登陆后才能交换资料");
        }else {
            // The network call is built off the main thread, and its result is handled back on the
            // UI thread through runOnUiThread.
            new Thread(() -> {
                try {
                    OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
                    RequestBody requestBody = new FormBody.Builder()
                            .add("mobile", mobile)
                            .add("mima", mima)
                            .add("mobileuuid", mobileuuid)
                            .add("dofun", "shouchang")
                            .add("id", ""+id_2)
                            .add("jiaohuanid", ""+jiaohuanid)
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletxiangqinshowone")
                            .post(requestBody)
                            .build();
                    //post方法提交异步请求
                    okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {

                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                    } else {
                                        jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                        strjson = null;
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        // On result "1", a toast is shown and the activity closes.
                                        // On "-1", a toast reports the account was used on another
                                        // phone and LoginCheck.login is started with loginhandler.
                                        // Any other result is shown as its own text.
                                        if (result.equals("1")) {


                                            MyFunction.toast(context,"资料发送成功");
                                            finish();


                                        } else if(result.equals("-1")){
                                            MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            LoginCheck.login(activity,loginhandler);
                                        }else {
                                            MyFunction.toast(context,result);
                                        }
                                    }
                                }
                            });
                        }
                    });
                }catch (Exception err){
                    // Errors thrown while building or enqueuing the request are only printed, and
                    // the user sees no message.
                    err.printStackTrace();
                }
            }).start();
        }



    }







}
