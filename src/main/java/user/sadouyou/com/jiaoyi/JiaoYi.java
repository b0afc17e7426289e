/*
 * Shows two server-backed lists on one screen and lets the user reload them by pulling either list
 * or by picking a numsign value from a bottom popup. The first list uses blist and the jiaoyilist
 * view, and the second uses slist and jiaoyilist2. Every load posts dofun, numsign and buysellsign
 * to the servletjylist endpoint with OkHttp and reads the body on OkHttp's thread into the shared
 * strjson field. It then switches to the main thread, parses with getjsondata and branches on the
 * result code. Code "1" redraws through showjsondata, "2" empties both lists through showxiushi,
 * and anything else becomes a toast. The buysellsign sent chooses what is parsed and redrawn: 0
 * for both lists, 1 for blist only, 2 for slist only.
 */
package user.sadouyou.com.jiaoyi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

import user.sadouyou.com.R;
import user.sadouyou.com.about.AboutJiaoYi;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.FootMenu;
import user.sadouyou.com.classfunction.ChangLiang;

/**
 * Holds all list, footer and popup state as fields. The network callbacks touch views and these
 * fields only inside runOnUiThread, except strjson, which each onResponse writes before posting
 * its runnable.
 */
public class JiaoYi extends AppCompatActivity
{

    private Context context;
    private Activity activity;
    /**
     * Result code of the last parsed response, as text. getjsondata sets it and the caller
     * compares it with "1" and "2" right after.
     */
    private String result=null;

    private SharedPreferences shared;

    private LinearLayout bg;
    ImageView  btnsearch;
    ImageView  btngoto;

    /**
     * Holds the most recently created popup; the option listeners dismiss it through this field.
     */
    private PopupWindow mPopWindow;
    /**
     * Footer currently attached to jiaoyilist, kept so the next redraw can remove it before adding
     * another; without it each reload would stack one more footer below the list.
     */
    View footer;
    /**
     * Same role as footer, for jiaoyilist2.
     */
    View footersell;

    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRefreshLayout swipeRefreshLayout2;

    /**
     * Copied from the shownumbersign intent extra. When it is "yes", the first successful full
     * load opens the number popup once and then sets it to "no", so later reloads through
     * inigetpara do not reopen it.
     */
    private String firstshownumbersign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiao_yi);

        topclick1=(LinearLayout)super.findViewById(R.id.topclick1);
        topclick2=(LinearLayout)super.findViewById(R.id.topclick2);

        //获取context
        context = this;
        activity=this;

        bg=(LinearLayout)findViewById(R.id.bg);
        btngoto=(ImageView)super.findViewById(R.id.btngoto);
        btnsearch=(ImageView)super.findViewById(R.id.btnsearch);

        // The stored jiaoyitishidate is milliseconds since the epoch. When it is absent, the
        // default 0 becomes the epoch itself, which is never today's date.
        shared = activity.getSharedPreferences("memberdata", activity.MODE_PRIVATE);
        long jiaoyitishidate=shared.getLong("jiaoyitishidate",0);

        // When MyFunction.issameday reports that the stored day differs from today, AboutJiaoYi is
        // opened and the current time is saved. apply writes to disk in the background but updates
        // the in-memory preferences at once, so a second visit the same day already skips it.
        if(!MyFunction.issameday(new Date(jiaoyitishidate),new Date())){
            Intent in = new Intent(JiaoYi.this, AboutJiaoYi.class);
            startActivity(in);

            SharedPreferences.Editor editor = shared.edit();
            editor.putLong("jiaoyitishidate",(new Date()).getTime());
            editor.apply();
        }

        // getExtras returns null when the intent carries no extras; firstshownumbersign then stays
        // null and no popup opens on its own.
        Bundle bd=this.getIntent().getExtras();
        if(bd!=null) {
            firstshownumbersign = bd.getString("shownumbersign");
        }

        // Both swipe layouts get identical styling; only their refresh listeners differ, in which
        // buysellsign they send and which list they redraw.
        swipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipeLayout);

        //下拉效果圆圈大小
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);

        //下拉效果色彩
        swipeRefreshLayout.setColorSchemeResources(R.color.downRefreshredColor1,R.color.downRefreshredColor2,R.color.downRefreshredColor3,R.color.downRefreshredColor4,R.color.downRefreshredColor5);

        //设置圆圈背景颜色
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);

        //设置向右下偏移量
        swipeRefreshLayout.setProgressViewOffset(true, 0, 200);

        //事件 下拉加载最新数据
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Runs on the main thread when the first list is pulled. The request carries
            // buysellsign=1, so only blist is parsed and redrawn, and slist and the second
            // ListView keep their content.
            @Override
            public void onRefresh() {
                // This Handler binds to the main looper because onRefresh is called there. A delay
                // of 0 only queues the work behind messages already pending on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The worker thread only builds the request and enqueues it. enqueue
                        // returns at once and OkHttp runs the call on its own threads, so this
                        // thread ends almost immediately.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    // 使用okhttp3请求数据
                                    // okhttp3 提交数据路径
                                    OkHttpClient okHttpClient=new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
                                    RequestBody formBody=new FormBody.Builder()
                                            .add("dofun", "jylist")
                                            .add("numsign", "" + numsign)
                                            .add("buysellsign","1")
                                            .build()	;
                                    Request request=new Request.Builder()
                                            .url(ChangLiang.servweb + "servletjylist")
                                            .post(formBody)
                                            .build();
                                    Call call=okHttpClient.newCall(request);
                                    call.enqueue(new Callback()
                                    {

                                        // Called on an OkHttp thread for connection errors and
                                        // timeouts. The toast and spinner change are posted to the
                                        // main thread because views may only be changed there.
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                                    swipeRefreshLayout2.setRefreshing(false);//取消刷新
                                                }
                                            });
                                        }

                                        @Override
                                        public void onResponse(Call call, Response response)throws IOException{

                                            // string() does blocking I/O, so the body is read
                                            // here, off the main thread. The text is parked in
                                            // strjson for the runnable below, and getjsondata
                                            // clears it after parsing.
                                            strjson = response.body().string();

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {


                                                    // A body that MyFunction.isJson rejects only
                                                    // produces a toast. Nothing is parsed, and the lists
                                                    // keep what they showed before.
                                                    if ((MyFunction.isJson(strjson)) == false) {

                                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");

                                                    }
                                                    else {


                                                        //调用数据处理过程
                                                        getjsondata(1);

                                                        // With any code other than "1" or "2", the result
                                                        // text itself is used as the toast message.
                                                        if(result!=null&&result.equals("1")){
                                                            showjsondata(1);
                                                        }
                                                        else if(result!=null&&result.equals("2")){
                                                            showxiushi();
                                                        }
                                                        else {
                                                            MyFunction.toast(context,result);
                                                        }

                                                        swipeRefreshLayout2.setRefreshing(false);//取消刷新
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }catch(Exception e){
                                    e.printStackTrace();

                                }

                            }
                        }).start();

                        // This runs right after the worker thread starts, not when the response
                        // arrives, so the first list's spinner is hidden before the data comes
                        // back.
                        swipeRefreshLayout.setRefreshing(false);//取消刷新
                    }
                }, 0);
            }
        });

        swipeRefreshLayout2=(SwipeRefreshLayout)findViewById(R.id.swipeLayout2);

        //下拉效果圆圈大小
        swipeRefreshLayout2.setSize(SwipeRefreshLayout.DEFAULT);

        //下拉效果色彩
        swipeRefreshLayout2.setColorSchemeResources(R.color.downRefreshredColor1,R.color.downRefreshredColor2,R.color.downRefreshredColor3,R.color.downRefreshredColor4,R.color.downRefreshredColor5);

        //设置圆圈背景颜色
        swipeRefreshLayout2.setProgressBackgroundColorSchemeResource(R.color.white);

        //设置向右下偏移量
        swipeRefreshLayout2.setProgressViewOffset(true, 0, 200);

        //事件 下拉加载最新数据
        swipeRefreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Same flow as the first list but with buysellsign=2, so getjsondata(2) replaces only
            // slist and showjsondata(2) redraws only jiaoyilist2. This layout's spinner is turned
            // off inside the OkHttp callbacks rather than here.
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    // 使用okhttp3请求数据
                                    // okhttp3 提交数据路径
                                    OkHttpClient okHttpClient=new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
                                    RequestBody formBody=new FormBody.Builder()
                                            .add("dofun", "jylist")
                                            .add("numsign", "" + numsign)
                                            .add("buysellsign","2")
                                            .build()	;
                                    Request request=new Request.Builder()
                                            .url(ChangLiang.servweb + "servletjylist")
                                            .post(formBody)
                                            .build();
                                    Call call=okHttpClient.newCall(request);
                                    call.enqueue(new Callback()
                                    {

                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                                    swipeRefreshLayout2.setRefreshing(false);//取消刷新
                                                }
                                            });
                                        }

                                        @Override
                                        public void onResponse(Call call, Response response)throws IOException{

                                            strjson = response.body().string();

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {


                                                    if ((MyFunction.isJson(strjson)) == false) {

                                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");

                                                    }
                                                    else {


                                                        //调用数据处理过程
                                                        getjsondata(2);

                                                        if(result!=null&&result.equals("1")){
                                                            showjsondata(2);
                                                        }
                                                        else if(result!=null&&result.equals("2")){
                                                            showxiushi();
                                                        }
                                                        else {
                                                            MyFunction.toast(context,result);
                                                        }

                                                        swipeRefreshLayout2.setRefreshing(false);//取消刷新
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }catch(Exception e){
                                    e.printStackTrace();

                                }

                            }
                        }).start();
                    }
                }, 0);
            }
        });

        // The search button and message 1 from numberhandler both open the same popup.
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow();
            }
        });

        btngoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        //左上角状态条颜色
        activity.getWindow().setStatusBarColor(getColor(R.color.jiaoyibg));
        //程序整体界面颜色设定
        bg.setBackgroundColor(getColor(R.color.jiaoyibg));
        // FootMenu.cssjiaoyi is given numberhandler. As handled below, a message with what 1 opens
        // the number popup and one with what 0 closes this screen.
        FootMenu.cssjiaoyi(this,1,numberhandler);

        //加载参数进行初始化
        inigetpara();

    }

    LinearLayout topclick1;
    LinearLayout topclick2;

    /**
     * Bound to the main looper, so handleMessage can open the popup or finish the activity
     * whatever thread sends the message. Messages with any other what value are ignored.
     */
    private Handler numberhandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                showPopupWindow();

            } else if (msg.what == 0) {
                finish();
            }
        }
    };

    /**
     * Full load of both lists: posts buysellsign=0 with the current numsign and, on result "1",
     * redraws both through showjsondata(0). It runs once from onCreate and again after every popup
     * choice, each time on a new worker thread, and has no spinner to stop.
     */
    private void inigetpara(){

        //请求网络 处理请求到的数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // 使用okhttp3请求数据
                    // okhttp3 提交数据路径
                    OkHttpClient okHttpClient=new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
                    RequestBody formBody=new FormBody.Builder()
                            .add("dofun", "jylist")
                            .add("numsign", "" + numsign)
                            .add("buysellsign","0")
                            .build()	;
                    Request request=new Request.Builder()
                            .url(ChangLiang.servweb + "servletjylist")
                            .post(formBody)
                            .build();
                    Call call=okHttpClient.newCall(request);
                    call.enqueue(new Callback()
                    {

                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response)throws IOException{

                            // Read off the main thread into strjson and also printed to standard
                            // output.
                            strjson = response.body().string();

                            System.out.println(strjson);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {


                                    if ((MyFunction.isJson(strjson)) == false) {

                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");

                                    }
                                    else {

                                        //调用数据处理过程
                                        getjsondata(0);

                                        if(result!=null&&result.equals("1")){

                                            //显示在屏幕上
                                            showjsondata(0);

                                            // Checked only after a result "1" load. An error or a
                                            // result "2" leaves the flag at "yes", so the next
                                            // successful full load still opens the popup.
                                            if(firstshownumbersign!=null&&firstshownumbersign.equals("yes")) {
                                                showPopupWindow();
                                                firstshownumbersign = "no";
                                            }

                                        }
                                        else if(result!=null&&result.equals("2")){
                                            showxiushi();
                                        }
                                        else {

                                            MyFunction.toast(context,result);
                                        }

                                    }
                                }
                            });
                        }
                    });
                }catch(Exception e){
                    e.printStackTrace();

                }

            }
        }).start();


    }

    /**
     * Whole parsed response; only its result, blist and slist entries are read.
     */
    private HashMap<String, Object> jsonmap;
    ArrayList<LinkedTreeMap<String, Object>> blist;
    ArrayList<LinkedTreeMap<String, Object>> slist;
    private String strjson= null;

    //此函数将线程返回的字符串转换成map集合
    private void getjsondata(int showsign) {
        //将json字符串转换为map集合
        jsonmap = new Gson().fromJson(strjson, HashMap.class);

        // Cleared once parsed; each later response writes it again before its own main-thread
        // runnable reads it.
        strjson = null;

        result = jsonmap.get("result").toString();

        // showsign 0 replaces both lists, 1 only blist and 2 only slist, and any other value
        // changes neither. The list not chosen keeps the object from an earlier load: after a full
        // load and then a pull on the first list, slist is still the array from the full load.
        if (showsign==0) {
            blist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("blist");
            slist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("slist");

        }
        else if (showsign==1) {
            blist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("blist");
        }
        else if (showsign==2) {
            slist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("slist");
        }
    }

    //展示数据
    private void showjsondata(int showsign) {

        if (showsign == 0) {
            JiaoYiBaseAdapter adapter = new JiaoYiBaseAdapter(context, activity, blist);
            JiaoYiBaseAdapter adapter2 = new JiaoYiBaseAdapter(context, activity, slist);
            ListView mListView = (ListView) findViewById(R.id.jiaoyilist);
            // removeFooterView just returns false when the view is no longer attached, so an old
            // view still held in footer after a non-empty reload is skipped.
            if (footer != null) {
                mListView.removeFooterView(footer);//不显示任何信息
            }
            if (blist.size() == 0) {
                footer = LayoutInflater.from(this).inflate(R.layout.footer_loadempty, null);
                mListView.addFooterView(footer);
            }
            // setAdapter after addFooterView lets the ListView wrap the adapter so the footer
            // appears below the rows.
            mListView.setAdapter(adapter);

            ListView mListView2 = (ListView) findViewById(R.id.jiaoyilist2);
            if (footersell != null) {
                mListView2.removeFooterView(footersell);//不显示任何信息
            }
            if (slist.size() == 0) {
                footersell = LayoutInflater.from(this).inflate(R.layout.footer_loadempty, null);
                mListView2.addFooterView(footersell);
            }
            mListView2.setAdapter(adapter2);
        }
        else if (showsign == 1) {
            JiaoYiBaseAdapter adapter = new JiaoYiBaseAdapter(context, activity, blist);
            ListView mListView = (ListView) findViewById(R.id.jiaoyilist);
            if (footer != null) {
                mListView.removeFooterView(footer);//不显示任何信息
            }
            if (blist.size() == 0) {
                footer = LayoutInflater.from(this).inflate(R.layout.footer_loadempty, null);
                mListView.addFooterView(footer);
            }
            mListView.setAdapter(adapter);
        }
        else if (showsign == 2) {
            JiaoYiBaseAdapter adapter = new JiaoYiBaseAdapter(context, activity, slist);
            ListView mListView2 = (ListView) findViewById(R.id.jiaoyilist2);
            if (footersell != null) {
                mListView2.removeFooterView(footersell);//不显示任何信息
            }
            if (slist.size() == 0) {
                footersell = LayoutInflater.from(this).inflate(R.layout.footer_loadempty, null);
                mListView2.addFooterView(footersell);
            }
            mListView2.setAdapter(adapter);
        }
    }

    private boolean allowdoclick = true;

    /**
     * Handles result "2". Both lists are replaced by new empty lists with fresh adapters, and each
     * ListView gets the footer_loadxiushi footer in place of any earlier one, so no rows remain on
     * screen. Because blist and slist are reset too, a later load with showsign 1 or 2 redraws
     * only its own list, and the other keeps this empty state and footer.
     */
    private void showxiushi() {

        blist  =new ArrayList<LinkedTreeMap<String, Object>>();
        JiaoYiBaseAdapter adapter = new JiaoYiBaseAdapter(context, activity, blist);
        ListView mListView = (ListView) findViewById(R.id.jiaoyilist);
        if (footer != null) {
            mListView.removeFooterView(footer);//不显示任何信息
        }

        footer = LayoutInflater.from(this).inflate(R.layout.footer_loadxiushi, null);
        mListView.addFooterView(footer);

        mListView.setAdapter(adapter);

        slist  =new ArrayList<LinkedTreeMap<String, Object>>();
        JiaoYiBaseAdapter adapter2 = new JiaoYiBaseAdapter(context, activity, slist);
        ListView mListView2 = (ListView) findViewById(R.id.jiaoyilist2);
        if (footersell != null) {
            mListView2.removeFooterView(footersell);
        }

        footersell = LayoutInflater.from(this).inflate(R.layout.footer_loadxiushi, null);
        mListView2.addFooterView(footersell);

        mListView2.setAdapter(adapter2);
    }

    /**
     * Sent as the numsign form field with every request, including both pull-to-refresh paths. It
     * starts at 0 and only the popup options change it; after radio03, for example, pulling the
     * second list posts numsign=3 with buysellsign=2.
     */
    public int numsign=0;
    public int buysellsign=0;

    /**
     * Creates a new full-width popup from popuplayout_selectnumber each time and shows it at the
     * bottom of the window. The constructor's final true makes it focusable, and with outside
     * touch enabled a tap outside dismisses it. The five options set numsign to 1 through 4 for
     * radio01 to radio04 and to 0 for radio05, then reload both lists through inigetpara and
     * dismiss the popup.
     */
    private void showPopupWindow() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.popuplayout_selectnumber, null);
        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //true: 触摸外面时消失
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setTouchable(true);
        mPopWindow.setAnimationStyle(R.style.popupAnimationforselectnumber);

        mPopWindow.setContentView(contentView);

        TextView radio01 = (TextView) contentView.findViewById(R.id.radio01);
        TextView radio02 = (TextView) contentView.findViewById(R.id.radio02);
        TextView radio03 = (TextView) contentView.findViewById(R.id.radio03);
        TextView radio04 = (TextView) contentView.findViewById(R.id.radio04);
        TextView radio05 = (TextView) contentView.findViewById(R.id.radio05);


        radio01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numsign=1;
                buysellsign=0;
                // The reload only starts background work, so the popup closes at once and the
                // lists change when the response arrives.
                inigetpara();
                mPopWindow.dismiss();
            }
        });

        radio02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numsign=2;
                buysellsign=0;
                inigetpara();
                mPopWindow.dismiss();
            }
        });

        radio03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numsign=3;
                buysellsign=0;
                inigetpara();
                mPopWindow.dismiss();
            }
        });
        radio04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numsign=4;
                buysellsign=0;
                inigetpara();
                mPopWindow.dismiss();
            }
        });

        radio05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to numsign 0, the value the screen starts with.
                numsign=0;
                buysellsign=0;
                inigetpara();
                mPopWindow.dismiss();
            }
        });

        //从屏幕底部弹出
        mPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }



}
