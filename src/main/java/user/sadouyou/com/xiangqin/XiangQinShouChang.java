/*
 * Shows a paged list of records fetched from a server endpoint, in one of two modes chosen by the
 * "sign" extra (1 or 2). After LoginCheck reports success through loginhandler, inigetpara loads
 * the first page and builds the adapter. Scrolling to the bottom calls getadd, which appends
 * further pages using the lastid cursor returned by the server. The isLoading and isover flags are
 * changed only on the main thread and gate both loaders, so at most one page request runs at a
 * time and none runs once the end is reached. In mode 1 the adapter posts delete requests to
 * dohandler, which asks the user to confirm and then calls dofunction to delete the record on the
 * server and remove its row.
 */
package user.sadouyou.com.xiangqin;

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

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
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

public class XiangQinShouChang extends AppCompatActivity {
    private Context context;
    private Activity activity;
    RecyclerView recyView;
    XiangQinShouChangRecyclerAdapter adapter;
    private LinearLayout bg;
    private SharedPreferences shared;
    private TextView myshouchang;
    private TextView shouchangmy;

    private String key="";

    /**
     * Receives the LoginCheck outcome on the main looper: what 1 starts the first page load, what
     * 0 closes the activity, and any other code is ignored.
     */
    private Handler loginhandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what==1)
            {
                inigetpara();
            }
            else if (msg.what==0)
            {
                finish();
            }
        }
    };

    /**
     * Handles messages from the adapter's row buttons. A message with what 0 opens a
     * confirm/cancel dialog before deleting, and what 1 does nothing.
     */
    private Handler dohandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The cast runs before what is checked, so every message sent here must carry a Bundle
            // (or null) in obj; for what 0 it must hold "id" and "position".
            Bundle bundle1=(Bundle) msg.obj;
            if (msg.what==1)
            {

            }
            else if (msg.what==0)
            {
                SweetAlertDialog sweetAlertDialog=new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                sweetAlertDialog.setTitleText("是否删除收藏信息");
                sweetAlertDialog.setContentText("请确认操作?");
                sweetAlertDialog.setConfirmText("确定");
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The id and adapter position captured when the row was tapped are passed
                        // on; the position is used later to drop the row locally, so it must still
                        // match alist when the server answers.
                        dofunction("shanchu",bundle1.getLong("id"),bundle1.getInt("position"));
                        sweetAlertDialog.cancel();
                    }
                }).setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                    }
                }).show();
            }
        }
    };

    /**
     * Credentials are read from preferences only in inigetpara and reused by getadd and
     * dofunction, so those two rely on inigetpara having run first.
     */
    private String mobile=null;
    private String mima=null;
    private String mobileuuid;
    /**
     * Written on an OkHttp callback thread and read in the runnable posted to the UI thread; each
     * request path sets it to null again after parsing.
     */
    private String strjson=null;
    private String result=null;
    /**
     * Cleared while a delete request is in flight so that a second confirm tap is ignored until
     * the first request finishes.
     */
    private boolean allowdoclick=true;

    /**
     * All loaded rows; the first page replaces this reference, and the same instance is handed to
     * the adapter, so later appends and removals here must be followed by adapter notify calls.
     */
    ArrayList<LinkedTreeMap<String, Object>> alist=new ArrayList<>();
    /**
     * Holds the most recent page received by getadd before it is appended to alist.
     */
    ArrayList<LinkedTreeMap<String, Object>> newlist=new ArrayList<>();
    private HashMap<String,Object> jsonmap;
    View footer;
    /**
     * A page with fewer rows than this is treated as the last one; the value is not sent to the
     * server.
     */
    int pageSize=10;
    /**
     * Paging cursor sent with each page request; it starts at 0 for the first page and is replaced
     * by the server's "lastid" after each successful page.
     */
    long lastid=0;
    /**
     * isLoading is true while a page request is in flight. isover becomes true once no more pages
     * should be requested: after a short page, the server's isover flag, a null page, or a network
     * failure.
     */
    boolean isLoading=false;
    boolean isover=false;

    /**
     * Mode 1 or 2, defaulting to 1; it is sent to the server, passed to the adapter, and selects
     * the title text.
     */
    private int sign=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiang_qin_shou_chang);

        context=this;
        activity=this;

        bg=findViewById(R.id.bg);
        recyView=findViewById(R.id.recyView);
        myshouchang=findViewById(R.id.myshouchang);
        shouchangmy=findViewById(R.id.shouchangmy);

        // The activity may start without extras, in which case sign stays 1.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sign = bundle.getInt("sign", 1);
        }

        // Nothing is fetched directly from onCreate; loading starts only when the login check
        // answers through loginhandler.
        LoginCheck.check(activity,loginhandler);

        recyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Triggers only after scrolling has stopped and the list cannot move further down,
                // that is, once the last row is visible.
                if (newState==RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1))
                {
                    if (isLoading==false && isover==false)
                    {
                        getadd();
                    }
                }
            }
        });

        myshouchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the standard launch mode, FLAG_ACTIVITY_CLEAR_TOP finishes this existing
                // instance and creates a new one. onCreate then reads the new sign, and paging
                // restarts from lastid 0.
                Intent intent = new Intent(context, XiangQinShouChang.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putInt("sign",1);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        shouchangmy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, XiangQinShouChang.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putInt("sign",2);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        //启动css设置
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));

        LinearLayout linearLayout=findViewById(R.id.scroll);
        linearLayout.setBackground(CSS.getrnddrawable(this,getColor(R.color.myshopbg),5,5,0,0));

        //文字
        if (sign==1)
        {
            TopTitle.css(this,"我发送的",false,1);
        }
        else
        {
            TopTitle.css(this,"我收到的",false,1);
        }
    }

    /**
     * Loads the first page. It reads the credentials from the "memberdata" preferences, then
     * builds the POST on a new thread, and the reply is handled on the UI thread, where it builds
     * the adapter.
     */
    private void inigetpara(){
        if (isLoading==false && isover==false)
        {
            shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
            mobile = shared.getString("mobile", null);
            mima = shared.getString("mima", null);
            mobileuuid = shared.getString("mobileuuid", null);
            // Set before the thread starts, so a scroll-triggered getadd cannot begin a second
            // request in the meantime.
            isLoading=true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try{
                        OkHttpClient.Builder buider = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS);
                        OkHttpClient client =buider.build();

                        // "getpara" is sent as is and lastid is 0 on this first call; sign is
                        // passed through so the server answers for the current mode.
                        FormBody formBody = new FormBody.Builder()
                                .add("mobile",mobile)
                                .add("mima",mima)
                                .add("mobileuuid",mobileuuid)
                                .add("dofun","getpara")
                                .add("key",key)
                                .add("lastid",""+lastid)
                                .add("sign",""+sign)
                                .build();
                        Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletxiangqinshouchang")
                                .post(formBody)
                                .build();
                        // enqueue runs the call on OkHttp's own threads, so the callbacks arrive
                        // off the main thread; for this reason every flag and view change is
                        // posted through runOnUiThread.
                        client.newCall(request).enqueue(new okhttp3.Callback() {
                            @Override
                            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A network failure ends paging for this instance: with
                                        // isover true, later scrolls make no further requests.
                                        isLoading=false;
                                        isover=true;
                                    }
                                });
                            }
                            @Override
                            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                                strjson=response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isLoading=false;
                                        // A reply that is not JSON only shows a toast; isover is
                                        // left unchanged.
                                        if (MyFunction.isJson(strjson)==false)
                                        {
                                            MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                            return;
                                        }
                                        Gson gson = new Gson();
                                        // Parsing into a raw HashMap makes Gson produce Doubles
                                        // for numbers, ArrayLists for arrays and LinkedTreeMaps
                                        // for objects, which is why the "alist" cast below holds
                                        // and the MyFunction.jsonto* helpers convert the values.
                                        jsonmap = gson.fromJson(strjson, HashMap.class);
                                        strjson=null;
                                        result=MyFunction.jsontostring(jsonmap.get("result"));
                                        // Any result other than "1" is shown to the user as a
                                        // toast, as is.
                                        if (result.equals("1"))
                                        {
                                            lastid=MyFunction.jsontolong(jsonmap.get("lastid"));
                                            if (MyFunction.jsontoint(jsonmap.get("isover"))==1)
                                            {
                                                isover=true;
                                            }
                                            alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");

                                            if (alist==null)
                                            {
                                                alist=new ArrayList<>();
                                            }

                                            // Example: a first page of 7 rows is below pageSize
                                            // 10, so isover is set and no getadd follows; a page
                                            // of exactly 10 rows leaves paging open unless the
                                            // server's isover flag is 1.
                                            if (alist.size()<pageSize)
                                            {
                                                isover=true;
                                            }

                                            if (alist.size()>0)
                                            {
                                                recyView.setVisibility(View.VISIBLE);
                                                // The adapter is created only here, and only when
                                                // the first page has rows; getadd later notifies
                                                // this same adapter.
                                                adapter = new XiangQinShouChangRecyclerAdapter(context, activity, alist,dohandler,sign);
                                                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                                recyView.setLayoutManager(layoutManager);
                                                recyView.setAdapter(adapter);

                                            }
                                            else
                                            {
                                                recyView.setVisibility(View.GONE);
                                            }
                                        }
                                        else
                                        {
                                            MyFunction.toast(context,result);
                                        }
                                    }
                                });
                            }
                        });
                    }catch (Exception ex){}
                }
            }).start();
        }
    }

    /**
     * Requests the next page with the same parameters as inigetpara, but with the advanced lastid
     * cursor. It appends the rows to the existing alist and notifies the adapter instead of
     * rebuilding it.
     */
    private void getadd(){
        if (isLoading==false && isover==false)
        {
            isLoading=true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try{
                        OkHttpClient.Builder buider = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS);
                        OkHttpClient client =buider.build();

                        FormBody formBody = new FormBody.Builder()
                                .add("mobile",mobile)
                                .add("mima",mima)
                                .add("mobileuuid",mobileuuid)
                                .add("dofun","getpara")
                                .add("key",key)
                                .add("lastid",""+lastid)
                                .add("sign",""+sign)
                                .build();
                        Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletxiangqinshouchang")
                                .post(formBody)
                                .build();
                        client.newCall(request).enqueue(new okhttp3.Callback() {
                            @Override
                            public void onFailure(@NotNull Call call, @NotNull IOException e) {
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
                            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                                strjson=response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isLoading=false;
                                        if (MyFunction.isJson(strjson)==false)
                                        {
                                            MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                            return;
                                        }
                                        Gson gson = new Gson();
                                        jsonmap = gson.fromJson(strjson, HashMap.class);
                                        strjson=null;
                                        result=MyFunction.jsontostring(jsonmap.get("result"));
                                        if (result.equals("1"))
                                        {
                                            // Example: with 10 rows loaded and 10 new ones,
                                            // notifyItemRangeInserted(10, 10) covers positions 10
                                            // to 19.
                                            int lastcount=alist.size();
                                            lastid=MyFunction.jsontolong(jsonmap.get("lastid"));
                                            if (MyFunction.jsontoint(jsonmap.get("isover"))==1)
                                            {
                                                isover=true;
                                            }
                                            newlist =(ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");

                                            // A missing list in a successful reply ends paging.
                                            if(newlist==null)
                                            {
                                                isover=true;
                                                if(alist.size()<pageSize)
                                                {

                                                }
                                            }
                                            else
                                            {
                                                alist.addAll(newlist);
                                                if(newlist.size()<pageSize)
                                                {
                                                    isover=true;
                                                }
                                                // The notify call comes after addAll because the
                                                // adapter reads the same list instance.
                                                adapter.notifyItemRangeInserted(lastcount, newlist.size());
                                            }
                                            if (alist.size()>0)
                                            {
                                                recyView.setVisibility(View.VISIBLE);
                                            }
                                            else
                                            {
                                                recyView.setVisibility(View.GONE);
                                            }
                                        }
                                        else
                                        {
                                            MyFunction.toast(context,result);
                                        }
                                    }
                                });
                            }
                        });
                    }catch (Exception ex){}
                }
            }).start();
        }
    }

    /**
     * Sends the action dosign for record xid and, when the server replies "1", removes the row at
     * xposition from alist and the adapter. allowdoclick is set again both on failure and on any
     * response, so only one such request runs at a time.
     */
    private void dofunction(String dosign,long xid,int xposition){
        if(!allowdoclick)
        {
            return;
        }
        allowdoclick=false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    OkHttpClient.Builder buider = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS);
                    OkHttpClient client =buider.build();

                    FormBody formBody = new FormBody.Builder()
                            .add("mobile",mobile)
                            .add("mima",mima)
                            .add("mobileuuid",mobileuuid)
                            .add("dofun", MyFunction.jiami(dosign))
                            .add("id",""+xid)
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletxiangqinshouchang")
                            .post(formBody)
                            .build();
                    client.newCall(request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(@NotNull Call call, @NotNull IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On failure the row stays in place, no message is shown, and
                                    // the button works again.
                                    allowdoclick=true;
                                }
                            });
                        }

                        @Override
                        public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                            strjson=response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick=true;
                                    if (MyFunction.isJson(strjson)==false)
                                    {
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    Gson gson = new Gson();
                                    jsonmap = gson.fromJson(strjson, HashMap.class);
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));
                                    if (result.equals("1"))
                                    {
                                        // The row is dropped locally only after the server
                                        // confirms, using the position captured when the button
                                        // was tapped.
                                        adapter.notifyItemRemoved(xposition);
                                        alist.remove(xposition);
                                        if (alist.size()>0)
                                        {
                                            recyView.setVisibility(View.VISIBLE);
                                        }
                                        else
                                        {
                                            recyView.setVisibility(View.GONE);
                                        }
                                    }
                                    else
                                    {
                                        MyFunction.toast(context,result);
                                    }
                                }
                            });
                        }
                    });
                }catch (Exception ex){
                    System.out.println(ex);
                    ex.printStackTrace();
                }
            }
        }).start();
    }

}
