/*
 * Loads property listings from a server and shows them in a scrolling list, filtered by category,
 * search key and the device's location. onCreate finds the views, reads the starting category from
 * the intent extras, wires the listeners and calls inigetpara. inigetpara clears the list and
 * fetches the first page; getadd runs when the list is scrolled to its bottom and appends the next
 * page. Both methods share the paging cursor (lastid, juli), the isover flag and the isLoading
 * guard, which allows only one request at a time. OkHttp callbacks switch to the UI thread before
 * they touch those fields or any view. A server result of "-1" starts LoginCheck.login, and its
 * handler either reloads the list or closes the screen.
 */
package user.sadouyou.com.fangchan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import user.sadouyou.com.classfunction.BiaoType;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.MyMap;
import user.sadouyou.com.classfunction.Type;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.FootMenu;
import user.sadouyou.com.classfunction.ChangLiang;

public class FangChanShowType extends AppCompatActivity {
    RecyclerView recyView;
    private LinearLayout bg;
    NestedScrollView scroll;
    StaggeredGridLayoutManager layoutManager;
    FangChanShowTypeRecyclerAdapter adapter;

    /**
     * Rows currently shown. The first page replaces this field with the parsed list and builds a
     * new adapter on it; getadd then appends pages to that same list and tells the adapter which
     * range was inserted.
     */
    ArrayList<LinkedTreeMap<String,Object>> alist=new ArrayList<LinkedTreeMap<String,Object>>();
    ArrayList<BiaoType> alisttype=new ArrayList<BiaoType>();
    /**
     * Holds only the most recent page parsed by getadd, before it is appended to alist.
     */
    ArrayList<LinkedTreeMap<String,Object>> newlist=new ArrayList<LinkedTreeMap<String,Object>>();

    /**
     * A page with fewer than pageSize rows means the server has nothing more. maxpage caps paging:
     * getadd stops once alist holds maxpage full pages (10 × 10 = 100 rows). A value of 0 or less
     * turns the cap off.
     */
    int pageSize = 10;
    int maxpage = 10;
    /**
     * Paging cursor echoed back by each successful response and sent with the next request;
     * inigetpara restarts it at lastid 0 and juli 1.
     */
    long lastid=0;
    /**
     * Set before a request thread starts and cleared in the UI-thread callbacks. Scroll paging,
     * the category buttons, search and reload all return early while it is true.
     */
    boolean isLoading = false;            // 标记：当前是否正在加载数据
    /**
     * Set when no further page should be requested; only inigetpara clears it again.
     */
    boolean isover = false;
    private SharedPreferences shared;

    private Context context;
    private Activity activity;
    private TextView ftype1;
    private TextView ftype2;
    private TextView ftype3;
    private TextView ftype4;
    private LinearLayout nodate;
    private TextView titlename;
    private ImageView btngoto;
    private ImageView topsearch;
    private LinearLayout laysearch;
    private EditText editkey;
    private TextView dosearch;

    /**
     * Filled from MyMap.getlatlon in onCreate; both stay 0 if that lookup throws.
     */
    private double lon=0;
    private double lat=0;
    /**
     * Category sent to the server: 0 when none is chosen, 1 to 4 from the category buttons.
     * typename is the title, derived from type1 only when intent extras are present.
     */
    private int type1=0;
    private int juli=1;
    private String key=null;
    private String typename="房产租售";
    View footer;

    /**
     * True means the next tap on topsearch hides the search bar; false means it shows it.
     */
    private boolean signsearch=true;


    private HashMap<String,Object> jsonmap;
    private HashMap<String,Object> jsonmaptype;
    /**
     * Bound to the main looper so it can touch views and call finish. LoginCheck.login is passed
     * this handler: message 1 reloads the first page, message 0 closes the screen.
     */
    private Handler loginhandler=new Handler(Looper.getMainLooper()){
        public void handleMessage(Message msg){
            if(msg.what==1){
                inigetpara();
            }else if(msg.what==0){
                finish();
            }
        }
    };

    /**
     * Shared between the OkHttp callback thread and the UI runnable: strjson is written on the
     * callback thread, parsed on the UI thread, then set to null; result holds the parsed "result"
     * field.
     */
    private String strjson=null;
    private String result=null;
    private boolean allowdoclick=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view used by inigetpara (recyView, nodate, editkey) is looked up below, before the
        // first inigetpara call.
        setContentView(R.layout.fang_chan_show_type);

        // 初始化Context
        context = this;
        activity=this;

        bg=(LinearLayout)findViewById(R.id.bg);

        recyView=(RecyclerView)findViewById(R.id.recyView);
        scroll=(NestedScrollView) findViewById(R.id.scroll);

        ftype1=(TextView)findViewById(R.id.ftype1);
        ftype2=(TextView)findViewById(R.id.ftype2);
        ftype3=(TextView)findViewById(R.id.ftype3);
        ftype4=(TextView)findViewById(R.id.ftype4);

        titlename=(TextView)findViewById(R.id.titlename);

        nodate=(LinearLayout)findViewById(R.id.nodate);

        btngoto=(ImageView)findViewById(R.id.btngoto);

        topsearch=(ImageView)findViewById(R.id.topsearch);
        laysearch=(LinearLayout)findViewById(R.id.laysearch);
        editkey=(EditText)findViewById(R.id.editkey);
        dosearch=(TextView)findViewById(R.id.dosearch);

        // 获取传递的参数
        Bundle bundle=this.getIntent().getExtras();
        // Without extras, type1 stays 0 and the title keeps its default text.
        if(bundle!=null){
            type1=bundle.getInt("type1",0);

            typename= Type.getfangchantypename(type1);
        }

        // The list loads whether or not the location lookup succeeds; if getlatlon throws, the
        // request goes out with lat and lon at 0.
        try{
            double[] dd= MyMap.getlatlon(context);
            lat=dd[0];
            lon=dd[1];
            inigetpara();
        }catch (Exception e){
            inigetpara();
        }


        // 使用addOnScrollListener来监听RecyclerView滚动状态的改变
        recyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 这里检查 newState 是否等于 SCROLL_STATE_IDLE 并且已无法继续向下滚动
                if(newState==RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)){
                   // 说明已经滚动到了底部 !recyclerView.canScrollVertically(1)
                    if(!isLoading && !isover){
                        
                        getadd();
                    }
                }
            }
        });


      

        // Shows and hides the search bar by flipping signsearch. The typed key is still sent with
        // every request, even while the bar is hidden.
        topsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(signsearch==true){
                    signsearch=false;
                    laysearch.setVisibility(View.GONE);
                }else{
                    signsearch=true;
                    laysearch.setVisibility(View.VISIBLE);
                }
            }
        });

        // Restarts from the first page with the current text in editkey. The tap does nothing if a
        // request is still running, because inigetpara returns early.
        dosearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //按关键字重新搜索
                inigetpara();
            }
        });


        // Each category button highlights itself, greys the other three, sets type1 to 1 through 4
        // and reloads from the first page. The click is ignored, with no highlight or type change,
        // if a request is already running.
        ftype1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击大类
                if(isLoading) return;
                ftype1.setBackground(CSS.getrnddrawable(context, Color.parseColor("#0EBAB4"), 5,5,5,5));
                ftype2.setBackground(CSS.getrnddrawable(context, Color.parseColor("#aaaaaa"), 5,5,5,5));
                ftype3.setBackground(CSS.getrnddrawable(context, Color.parseColor("#aaaaaa"), 5,5,5,5));
                ftype4.setBackground(CSS.getrnddrawable(context, Color.parseColor("#aaaaaa"), 5,5,5,5));

                type1=1;

                inigetpara();
            }
        });

        ftype2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击大类
                if(isLoading) return;
                ftype1.setBackground(CSS.getrnddrawable(context, Color.parseColor("#aaaaaa"), 5,5,5,5));
                ftype2.setBackground(CSS.getrnddrawable(context, Color.parseColor("#0EBAB4"), 5,5,5,5));
                ftype3.setBackground(CSS.getrnddrawable(context, Color.parseColor("#aaaaaa"), 5,5,5,5));
                ftype4.setBackground(CSS.getrnddrawable(context, Color.parseColor("#aaaaaa"), 5,5,5,5));

                type1=2;

                inigetpara();
            }
        });

        ftype3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击大类
                if(isLoading) return;
                ftype1.setBackground(CSS.getrnddrawable(context, Color.parseColor("#aaaaaa"), 5,5,5,5));
                ftype2.setBackground(CSS.getrnddrawable(context, Color.parseColor("#aaaaaa"), 5,5,5,5));
                ftype3.setBackground(CSS.getrnddrawable(context, Color.parseColor("#0EBAB4"), 5,5,5,5));
                ftype4.setBackground(CSS.getrnddrawable(context, Color.parseColor("#aaaaaa"), 5,5,5,5));

                type1=3;

                inigetpara();
            }
        });

        ftype4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击大类
                if(isLoading) return;
                ftype1.setBackground(CSS.getrnddrawable(context, Color.parseColor("#aaaaaa"), 5,5,5,5));
                ftype2.setBackground(CSS.getrnddrawable(context, Color.parseColor("#aaaaaa"), 5,5,5,5));
                ftype3.setBackground(CSS.getrnddrawable(context, Color.parseColor("#aaaaaa"), 5,5,5,5));
                ftype4.setBackground(CSS.getrnddrawable(context, Color.parseColor("#0EBAB4"), 5,5,5,5));

                type1=4;

                inigetpara();
            }
        });

        // With no category chosen it just closes. Otherwise it starts this screen again with type1
        // 0 and FLAG_ACTIVITY_CLEAR_TOP, then finishes this instance, so the user lands on the
        // all-categories list.
        btngoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未选大类时关闭页面，否则回到全部大类
                if(type1==0){
                    finish();
                }else{
                    Intent it=new Intent(context,FangChanShowType.class);
                    Bundle b=new Bundle();
                    b.putInt("type1",0);
                    it.putExtras(b);
                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(it);
                    finish();
                }

            }
        });



        //设置色彩
        activity.getWindow().setStatusBarColor(getColor(R.color.jobbg));

        bg.setBackgroundColor(getColor(R.color.jobbg));
        scroll.setBackground(CSS.getrnddrawable(this, getColor(R.color.jobbg), 0,0,0,0));

        titlename.setText(typename);

        // All four category buttons start grey, even when type1 arrived through the extras; only a
        // click highlights one.
        ftype1.setBackground(CSS.getrnddrawable(this, Color.parseColor("#aaaaaa"), 5,5,5,5));
        ftype2.setBackground(CSS.getrnddrawable(this, Color.parseColor("#aaaaaa"), 5,5,5,5));
        ftype3.setBackground(CSS.getrnddrawable(this, Color.parseColor("#aaaaaa"), 5,5,5,5));
        ftype4.setBackground(CSS.getrnddrawable(this, Color.parseColor("#aaaaaa"), 5,5,5,5));

        editkey.setBackground(CSS.getrnddrawable(this, Color.parseColor("#e1e1e1"), 2,2,2,2));
        dosearch.setBackground(CSS.getrnddrawable(this, Color.parseColor("#444444"), 5,5,5,5));


        //动态生成底部菜单栏
        FootMenu.css(this,2);

    }



    /**
     * Resets paging and fetches the first page. Callers include onCreate, the search and category
     * clicks, and loginhandler. While a request is in flight the call is dropped, so the clear
     * below never races with an append from getadd.
     */
    private void inigetpara() {

        // 如果正在加载，则退出
        if (isLoading ) {
            return;
        }
        //清空列表
        alist.clear();
        // Clearing the shared list and notifying the old adapter removes stale rows at once,
        // before the response arrives.
        if(adapter!=null){ adapter.notifyDataSetChanged(); }
        recyView.setVisibility(View.VISIBLE);
        nodate.setVisibility(View.GONE);
        isover=false;

        lastid=0;
        juli=1;
        // Raised before the thread starts, so a scroll to the bottom in the meantime cannot start
        // getadd.
        isLoading=true;

        // The thread only builds and enqueues the call. OkHttp runs the request on its own
        // dispatcher and invokes the callbacks there, which is why each callback posts to
        // runOnUiThread.
        new Thread(new Runnable() {
            public void run() {

                try{
                    // 只接收服务端的返回数据
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout( 5, TimeUnit.SECONDS)
                            .writeTimeout( 5, TimeUnit.SECONDS)
                            .build();

                    // The numbers are sent as decimal strings, for example lat 0.0 when no
                    // location was found. The key is read from the EditText on this worker thread.
                    FormBody body = new FormBody.Builder()
                            .add("lon",""+lon)
                            .add("lat",""+lat)
                            .add("type1",""+type1)
                            .add("juli",""+juli)
                            .add("key",editkey.getText().toString())
                            .add("lastid",""+lastid)
                            .build();

                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletfangchanshowtype")
                            .post(body)
                            .build();
                    Call call = client.newCall(request);
                    call.enqueue(new Callback() {
                        // On a network failure the guard is released and isover is set, so
                        // scrolling will not retry; only another inigetpara call (search,
                        // category, login) fetches again.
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
                        public void onResponse(Call call, Response response)
                                throws IOException {
                            // The body is read on the callback thread and kept in the shared field
                            // for the UI runnable.
                            strjson= response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isLoading=false;
                                    // A non-JSON body only shows a toast. isLoading is already
                                    // false, so the user can retry by searching or picking a
                                    // category.
                                    if(MyFunction.isJson(strjson)==false){
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        return;
                                    }

                                    Gson gson=new Gson();
                                    // Gson parsing into a raw HashMap turns JSON objects into
                                    // LinkedTreeMap, arrays into ArrayList and numbers into
                                    // Double. The cast of "alist" below depends on this.
                                    jsonmap=gson.fromJson(strjson, HashMap.class);
                                    strjson=null;

                                    result=MyFunction.jsontostring(jsonmap.get("result"));

                                    // "1" is success and "-1" means the account was signed in
                                    // elsewhere; any other value is shown to the user as toast
                                    // text.
                                    if(result.equals("1")){
                                        // The cursor for the next getadd comes from this response,
                                        // not from the rows.
                                        lastid= MyFunction.jsontolong(jsonmap.get("lastid"));
                                        juli= MyFunction.jsontoint(jsonmap.get("juli"));

                                        // The server can end paging explicitly with isover 1; a
                                        // short page ends it too.
                                        if(MyFunction.jsontoint(jsonmap.get("isover"))==1){
                                            isover=true;
                                        }

                                        //获取变量
                                        alist=(ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                        if(alist==null){
                                            alist=new ArrayList<>();
                                        }

                                        if(alist.size()>0){
                                            // Example: a first page of 7 rows is under pageSize
                                            // 10, so isover is set and reaching the bottom fetches
                                            // nothing more.
                                            if(alist.size()<pageSize){
                                                isover=true;
                                            }

                                            // Each first page gets a new adapter and layout
                                            // manager; one vertical column makes the staggered
                                            // grid a plain list.
                                            adapter=new FangChanShowTypeRecyclerAdapter(context,activity,alist);

                                            // 设置StaggeredGridLayoutManager的列数和方向
                                            layoutManager=new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

                                            recyView.setLayoutManager(layoutManager);
                                            recyView.setAdapter(adapter);

                                            // 启用RecyclerView的嵌套滚动
                                            recyView.setNestedScrollingEnabled(true);

                                        }else{

                                            // An empty first page swaps the list for the nodate
                                            // placeholder and ends paging.
                                            nodate.setVisibility(View.VISIBLE);
                                            recyView.setVisibility(View.GONE);

                                            isover=true;
                                        }


                                    }else if(result.equals("-1")){

                                        //提示被踢出
                                        MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        //重新登录
                                        LoginCheck.login(activity,loginhandler);

                                    }else{
                                        MyFunction.toast(context,result);
                                    }


                                }
                            });


                        }
                    });


                } catch (Exception e) {
                    // Errors while building or enqueueing the request are only printed.
                    System.out.println(e);
                    e.printStackTrace();
                }
            }
        }).start();

    }


    /**
     * 获取新的信息
     */
    private void getadd() {

        if(isLoading){
            return;
        }

        if(isover){
            return;
        }

        // Blocks a second getadd and the reload paths until a callback clears it.
        isLoading=true;

        new Thread(new Runnable() {
            public void run() {

                try{
                    // 只接收服务端的返回数据
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout( 5, TimeUnit.SECONDS)
                            .writeTimeout( 5, TimeUnit.SECONDS)
                            .build();

                    // Same request as inigetpara, except that lastid and juli now carry the cursor
                    // returned by the previous page.
                    FormBody body = new FormBody.Builder()
                            .add("lon",""+lon)
                            .add("lat",""+lat)
                            .add("type1",""+type1)
                            .add("juli",""+juli)
                            .add("lastid",""+lastid)
                            .add("key",editkey.getText().toString())
                            .build();

                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletfangchanshowtype")
                            .post(body)
                            .build();
                    Call call = client.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Same failure handling as the first page: the guard is released and
                            // paging stops.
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
                        public void onResponse(Call call, Response response)
                                throws IOException {
                            strjson= response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Released before parsing, so a bad body still lets a later
                                    // scroll or reload run.
                                    isLoading=false;
                                    if(MyFunction.isJson(strjson)==false){
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        return;
                                    }

                                    Gson gson=new Gson();
                                    jsonmap=gson.fromJson(strjson, HashMap.class);
                                    strjson=null;

                                    result=MyFunction.jsontostring(jsonmap.get("result"));

                                    if(result.equals("1")){
                                        // Taken before addAll, so it is the index of the first
                                        // inserted row. Example: 10 rows shown plus 10 new gives
                                        // notifyItemRangeInserted(10, 10).
                                        int pos=alist.size();

                                        lastid= MyFunction.jsontolong(jsonmap.get("lastid"));
                                        juli= MyFunction.jsontoint(jsonmap.get("juli"));

                                        if(MyFunction.jsontoint(jsonmap.get("isover"))==1){
                                            isover=true;
                                        }

                                        //获取变量
                                        newlist=(ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                        // A response without "alist" ends paging and changes
                                        // nothing on screen.
                                        if(newlist==null){
                                            isover=true;
                                        }else{
                                            // Appending to the list held by the adapter and then
                                            // notifying only the inserted range keeps the rows
                                            // already shown and the scroll position.
                                            alist.addAll(newlist); // 添加新数据

                                            // A short page ends paging. A full page ends it only
                                            // when the cap is hit: with 100 rows, 100 / 10 = 10 >=
                                            // maxpage 10, so isover is set. Integer division means
                                            // a partial page is not counted.
                                            if(newlist.size()<pageSize){
                                                isover=true;
                                            }else{
                                                if(maxpage>0){
                                                    if((alist.size()/pageSize)>=maxpage){
                                                        isover=true;
                                                    }
                                                }
                                            }

                                            // 通知适配器数据已更改
                                            adapter.notifyItemRangeInserted(pos, newlist.size()); // 通知新数据已加入
                                        }


                                    }else if(result.equals("-1")){

                                        //提示被踢出
                                        MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        //重新登录
                                        LoginCheck.login(activity,loginhandler);

                                    }else{
                                        // Any other result value is shown as the message and
                                        // paging state is left as it was.
                                        MyFunction.toast(context,result);
                                    }


                                }
                            });


                        }
                    });


                } catch (Exception e) {
                    // As in inigetpara, only printed.
                    System.out.println(e);
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
