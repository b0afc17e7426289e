/*
 * Shows the signed-in member's job application list (sign 1) or interview invitation list (sign
 * 2), paged from the server, and lets the member delete entries. onCreate reads sign and asks
 * LoginCheck to validate the session; loginhandler then starts inigetpara for the first page.
 * Scrolling to the bottom calls getadd for the next page, chained by the lastid cursor. A delete
 * tap in the adapter reaches dohandler, which confirms and then calls dofunction. The activity and
 * its adapter hold the same alist instance, so appends and removals here show up in the list.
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

public class MianShiJianLi extends AppCompatActivity {
    private Context context;
    private Activity activity;
    private SharedPreferences shared;
    private String key="";
    private LinearLayout bg;
    /**
     * Parsed body of the most recent response, reused by all three request callbacks; Gson turns
     * nested objects into LinkedTreeMap, arrays into ArrayList and numbers into Double, hence the
     * MyFunction.jsonto* conversions when reading it.
     */
    private HashMap<String, Object> jsonmap;

    RecyclerView recyView;
    private String mobileuuid;

    /**
     * Receives the outcome of LoginCheck.check: what 1 loads the first page, what 0 closes this
     * screen; other codes are ignored.
     */
    private Handler loginhandler=new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if(msg.what==1){
                inigetpara();
            }else if(msg.what==0){
                finish();
            }
        }
    };

    private TextView myshouchang,shouchangmy;

    /**
     * Fed by the adapter's delete button with a Bundle holding the row's server id and its current
     * adapter position; only what 0 is handled.
     */
    private Handler dohandler=new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            Bundle bd= (Bundle) msg.obj;
            if(msg.what==0){
                //删除投递信息
                new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("是否删除信息")
                        .setContentText("请确认操作?")
                        .setConfirmText("确定")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // The id and position captured in the tapped row are passed on so
                                // the server deletes that record and the same row leaves the list.
                                dofunction("shanchu",bd.getLong("id"), bd.getInt("position"));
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
     * Response text is written on the OkHttp callback thread and read inside runOnUiThread, then
     * cleared once parsed.
     */
    private String strjson = null;
    private String result = null;
    /**
     * Allows only one delete request at a time; cleared in dofunction and set back by either
     * callback.
     */
    private boolean allowdoclick = true;

    MianShiJianLiRecyclerAdapter adapter;
    /**
     * Selects the list the server returns and the page title; 1 is used when the intent carries no
     * value.
     */
    private int sign=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.mianshijianli);

        context = this;
        activity=this;
        bg=findViewById(R.id.bg);
        recyView=findViewById(R.id.recyView);

        myshouchang=findViewById(R.id.myshouchang);
        shouchangmy=findViewById(R.id.shouchangmy);


        Bundle bd=getIntent().getExtras();
        if(bd!=null){
            sign=bd.getInt("sign",1);
        }

        // Nothing loads until the login check reports back through loginhandler.
        LoginCheck.check(activity, loginhandler);

        recyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //当RecyclerView不能被下拉时
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    //触发上拉加载更多
                    if (!isLoading && !isover) getadd();
                }

            }
        });

        //面试部分跳转
        myshouchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both tabs relaunch this activity with a different sign, so the list and title
                // are rebuilt from scratch instead of being switched in place.
                Intent intent=new Intent(context, MianShiJianLi.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bd=new Bundle();
                bd.putInt("sign", 1);
                intent.putExtras(bd);
                activity.startActivity(intent);
            }
        });

        //面试部分跳转
        shouchangmy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, MianShiJianLi.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bd=new Bundle();
                bd.putInt("sign", 2);
                intent.putExtras(bd);
                activity.startActivity(intent);
            }
        });

        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));

        LinearLayout mylay=findViewById(R.id.scroll);
        mylay.setBackground(CSS.getrnddrawable(this,
                getColor(R.color.myshopbg),5,5,0,0));

        // Title follows sign: 1 gets the application title, any other value the invitation title.
        if(sign==1) TopTitle.css(this,"应聘简历",false,1);
        else TopTitle.css(this,"邀请面试",false,1);
    }

    /**
     * A page shorter than this is treated as the last; e.g. a reply with 7 rows sets isover.
     */
    int pageSize=10;
    /**
     * Paging cursor sent with every list request and replaced by the server's lastid after each
     * success; 0 on the first request.
     */
    long lastid=0;
    /**
     * Set before a list request starts and cleared on the UI thread when it ends, so scroll events
     * cannot start a second one meanwhile.
     */
    boolean isLoading = false;
    /**
     * Once true, neither inigetpara nor getadd will request again; set by the server's isover
     * flag, a short page, or a network failure.
     */
    boolean isover=false;
    private String mobile=null;
    private String mima=null;
    /**
     * Same object the adapter reads, so getadd's addAll and dofunction's remove change what the
     * RecyclerView shows.
     */
    ArrayList< LinkedTreeMap<String, Object> > alist=new ArrayList<>();

    /**
     * Loads the first page and builds a new adapter around it; it also reads the stored
     * credentials that getadd and dofunction send later.
     */
    private void inigetpara() {
        if(isLoading || isover) return;
        shared = getSharedPreferences("memberdata",context.MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        // Set on the UI thread before the worker starts, so a second call made before the network
        // answers returns at the guard above.
        isLoading=true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client =  new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    FormBody formBody =  new FormBody.Builder().add("mobile",mobile).add("mima",mima).add("mobileuuid",mobileuuid)
                            .add("dofun","jobview")
                            .add("lastid",""+lastid)
                            .add("sign",""+sign)
                            .build();
                    Request request =  new Request.Builder().url(ChangLiang.servweb + "servletjobdo").post(formBody).build();
                    Call call =  client.newCall(request);
                    // enqueue runs the call on OkHttp's own threads; the started Thread only
                    // builds and queues the request, and both callbacks hop back with
                    // runOnUiThread before touching fields or views.
                    call.enqueue( new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // A network failure also ends paging, so scrolling will not retry
                            // until the screen is reopened.
                            runOnUiThread( new Runnable() {
                                @Override
                                public void run() {
                                    isLoading=false;
                                    isover=true;
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread( new Runnable() {
                                @Override
                                public void run() {
                                    isLoading=false;

                                    //判断是否有返回
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        return;
                                    }

                                    //返回正常
                                    jsonmap = new Gson().fromJson(strjson,HashMap.class);
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));

                                    //1执行正常
                                    if(result.equals("1")) {

                                        lastid=MyFunction.jsontolong(jsonmap.get("lastid"));
                                        if(MyFunction.jsontoint(jsonmap.get("isover"))==1){
                                            isover=true;
                                        }

                                        // Replaces alist with the server's list, which is why the
                                        // adapter created below must be given this new instance.
                                        alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                        if(alist==null) alist=new ArrayList<>();
                                        if(alist.size()<pageSize) isover=true;

                                        if(alist.size()>0){
                                            recyView.setVisibility(View.VISIBLE);

                                            //设置列表
                                            adapter=new MianShiJianLiRecyclerAdapter(context,activity,alist,dohandler,sign);
                                            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                            recyView.setLayoutManager(layoutManager);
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
                } catch ( Exception e) {
                }
            }
        }).start();
    }

    ArrayList< LinkedTreeMap<String, Object> > newlist=new ArrayList<>();
    View footer;
    /**
     * Fetches the next page from lastid and appends it to the shown list; adapter must already
     * exist, which holds because isover stays false only after inigetpara succeeded.
     */
    private void getadd(){
        if(isLoading || isover) return;
        isLoading=true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client =  new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    FormBody formBody =  new FormBody.Builder().add("mobile",mobile).add("mima",mima).add("mobileuuid",mobileuuid)
                            .add("dofun","jobview")
                            .add("lastid",""+lastid)
                            .add("sign",""+sign)
                            .build();
                    Request request =  new Request.Builder().url(ChangLiang.servweb + "servletjobdo").post(formBody).build();
                    Call call =  client.newCall(request);
                    call.enqueue( new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(strjson);
                            runOnUiThread( new Runnable() {
                                @Override
                                public void run() {
                                    isLoading=false;
                                    isover=true;
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread( new Runnable() {
                                @Override
                                public void run() {
                                    isLoading=false;

                                    //判断是否有返回
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        return;
                                    }

                                    //返回正常
                                    jsonmap = new Gson().fromJson(strjson,HashMap.class);
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));

                                    //1执行正常
                                    if(result.equals("1")) {
                                        // Size before appending marks where new rows start: with
                                        // 10 rows and 6 arriving, rows 10 to 15 are announced as
                                        // inserted and, as 6 is under pageSize, paging stops.
                                        int oldsize=alist.size();
                                        lastid=MyFunction.jsontolong(jsonmap.get("lastid"));
                                        if(MyFunction.jsontoint(jsonmap.get("isover"))==1){
                                            isover=true;
                                        }

                                        newlist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                        // A reply without alist is treated as the end of the list.
                                        if(newlist==null){
                                            isover=true;
                                        }else{
                                            alist.addAll(newlist);
                                            if(newlist.size()<pageSize) isover=true;

                                            adapter.notifyItemRangeInserted(oldsize,newlist.size());
                                        }

                                        if(alist.size()>0){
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
                } catch ( Exception e) {
                }
            }
        }).start();
    }

    /**
     * Sends one action (here "shanchu") for record id and, on success, drops the row at position
     * from the list and the adapter.
     */
    private void dofunction(String dofun,long id,int position){
        // A second delete tapped while one is pending is ignored rather than queued.
        if(!allowdoclick) return;
        allowdoclick=false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client =  new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    FormBody formBody =  new FormBody.Builder()
                            .add("mobile",mobile).add("mima",mima).add("mobileuuid",mobileuuid)
                            .add("dofun",MyFunction.jiami(dofun)).add("id",""+id)
                            .build();
                    Request request =  new Request.Builder().url(ChangLiang.servweb + "servletjobdo").post(formBody).build();
                    Call call =  client.newCall(request);
                    call.enqueue( new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread( new Runnable() {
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
                            runOnUiThread( new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick=true;

                                    //判断是否有返回
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }

                                    //返回正常
                                    jsonmap = new Gson().fromJson(strjson,HashMap.class);
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));

                                    //1执行正常
                                    if(result.equals("1")) {
                                        // position comes from getAdapterPosition at tap time, so
                                        // it indexes alist as currently shown.
                                        adapter.notifyItemRemoved(position);
                                        alist.remove(position);

                                        // An emptied list hides the RecyclerView, as the load
                                        // methods do when nothing comes back.
                                        if(alist.size()>0){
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

                } catch ( Exception e) {
                    System.out.println(e);
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
