/*
 * Shows a list of records fetched from the server once a login check reports success through a
 * main-thread handler. inigetpara posts the values saved under mobile, mima and mobileuuid, plus a
 * getpara flag, to the servletqqblist endpoint. The OkHttp callback stores the body in strjson and
 * switches to the UI thread with runOnUiThread. There getjsondata parses the body, sorts the
 * records by end date and binds six text fields per row through a SimpleAdapter. Three title tabs
 * switch screens by starting the target and finishing this one, and css highlights the current
 * tab.
 */
package user.sadouyou.com.daoju;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.BiaoQiQuanBao;
import user.sadouyou.com.classfunction.ChangLiang;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.FootMenu;
import user.sadouyou.com.cssini.TopTitle;

public class QiquanView extends AppCompatActivity implements View.OnClickListener {

    private Context context;
    private Activity activity;
    TextView titleduihuan, titleshenji, titleview;
    private LinearLayout bg;
    private int css_titlesign = 3;

    private SharedPreferences shared;
    private LinearLayout scroll;

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whatever thread LoginCheck
     * posts from. what 1 starts the data request, what 0 closes the screen, and any other value is
     * ignored.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                inigetpara();
            } else if (msg.what == 0) {
                finish();
            }
        }
    };

    /**
     * Raw response body: written on OkHttp's callback thread, then read on the UI thread by
     * getjsondata, which sets it back to null once Gson has parsed it.
     */
    private String strjson = null;
    /**
     * Value of the response's result key as a string, set by getjsondata; showjsondata is reached
     * only when it equals "1".
     */
    private String result = null;
    /**
     * Gson's untyped parse of the whole response; alist holds the records array, whose entries
     * come back as LinkedTreeMap objects, which is why getjsondata casts them.
     */
    private HashMap<String, Object> jsonmap;
    ArrayList<Object> alist;
    private boolean ALLOW_DO_CLICK = false;

    /**
     * Filled from the memberdata preferences in inigetpara just before the request; each stays
     * null if that key was never saved.
     */
    private String mobile = null, mima=null;
    private  String mid=null;
    private String mobileuuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiquan_view);
        context = this;
        activity = this;

        titleduihuan = (TextView) findViewById(R.id.titleduihuan);
        titleshenji = (TextView) findViewById(R.id.titleshenji);
        titleview = (TextView) findViewById(R.id.titleview);
        bg = (LinearLayout) findViewById(R.id.bg);
        scroll = findViewById(R.id.scroll);

        // The handler passed here is the only caller of inigetpara, so no request is sent until
        // the check posts what 1.
        LoginCheck.check(this, loginhandler);
        // Each tab starts its target screen and then finishes this one, so only the new screen
        // stays open.
        titleduihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QiquanDuihuan.class);
                startActivity(intent);
                finish();
            }
        });
        titleshenji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QiquanShenji.class);
                startActivity(intent);
                finish();
            }
        });
        // Restarts QiquanView itself, which runs onCreate and the login check again and so sends a
        // fresh request.
        titleview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QiquanView.class);
                startActivity(intent);
                finish();
            }
        });

        // css must run after the findViewById calls above, because it styles titleview.
        ini();
        css();
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        //TOP菜单
        TopTitle.css(activity, "贡献包管理", false, 1);
        //首页框架
        scroll.setBackground(CSS.getrnddrawable(this, getColor(R.color.bgjia), 5,5,0,0));
        //底部菜单
        FootMenu.css(this, 8);

    }

    /**
     * Reads the saved values and sends one POST from a new thread, with each of the four form
     * fields passed through MyFunction.jiami first. The client uses 5-second connect, read and
     * write timeouts. enqueue delivers the reply on OkHttp's own callback thread, so the started
     * thread only builds and submits the request.
     */
    private void inigetpara() {
        //手机号
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        // getString returns null for a missing key, and those nulls go to jiami as they are.
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //第一步：鏈接對像
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5L, TimeUnit.SECONDS)
                            .readTimeout(5L, TimeUnit.SECONDS)
                            .writeTimeout(5L, TimeUnit.SECONDS)
                            .build();
                    //第二步：參數，form.add
                    //加密：jiami("")
                    FormBody formBody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("getpara"))
                            .build();
                    //第三步：打開，网址
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletqqblist")
                            .post(formBody)
                            .build();
                    //第四步：執行，提交鏈接
                    Call call = client.newCall(request);
                    // Both callbacks arrive off the UI thread, so their work is wrapped in
                    // runOnUiThread because getjsondata touches views. A failed connection ends
                    // here with no change to the screen.
                    call.enqueue(new Callback() {
                        @Override//connect failed
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }

                        @Override//request success
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read here, on the callback thread and before switching
                            // threads, so the blocking read never runs on the main thread.
                            strjson = response.body().string();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply that is not JSON shows a toast and stops before
                                    // parsing. Otherwise getjsondata builds the list whatever
                                    // result holds, and only a result of "1" goes on to
                                    // showjsondata.
                                    if (MyFunction.isJson(strjson) == false) {
                                        Toast.makeText(QiquanView.this, "系统出错，程序小哥正在加紧修复中", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    //解析数据，获取result并显示列表
                                    getjsondata();
                                    //按照result处理数据
                                    if ("1".equals(result)) {
                                        showjsondata();
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // Exceptions from building the client or the request are only printed, and the
                    // list stays empty.
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Parses strjson and rebuilds the ListView in the same UI-thread call. It returns early when
     * strjson is null or not wrapped in braces. Any later exception, such as a missing result or
     * alist key or an entry of an unexpected type, is caught here and leaves the adapter as it
     * was, though result may already be set by then.
     */
    private void getjsondata() {
        if (strjson == null) {
            return;
        }
        strjson = strjson.trim();
        System.out.println(strjson);
        if (!(strjson.startsWith("{") && strjson.endsWith("}"))) {
            return;
        }
        try {
            Gson gson = new Gson();
            // Parsing into a raw HashMap leaves nested objects as LinkedTreeMap and arrays as
            // ArrayList, which the casts below rely on.
            jsonmap = gson.fromJson(strjson, HashMap.class);
            // Cleared right after parsing, so a later call without a new response returns at the
            // null check.
            strjson=null;
            result = jsonmap.get("result").toString();
            alist = (ArrayList<Object>) jsonmap.get("alist");

            // An empty alist gives len 0, and the adapter is then set with no rows.
            int len=alist.size();
            List<BiaoQiQuanBao> qlist=new ArrayList<>();
            for(int i=0;i<len;i++){
                BiaoQiQuanBao qqb=new BiaoQiQuanBao();
                // adddate and enddate are later wrapped in Date, so they are read as epoch
                // milliseconds.
                qqb.adddate=MyFunction.jsontolong(((LinkedTreeMap)alist.get(i)).get("adddate"));
                qqb.enddate=MyFunction.jsontolong(((LinkedTreeMap)alist.get(i)).get("enddate"));
                qqb.shouyi=MyFunction.jsontodouble(((LinkedTreeMap)alist.get(i)).get("shouyi"));
                qqb.qqbsign=MyFunction.jsontoint(((LinkedTreeMap)alist.get(i)).get("qqbsign"));
                qlist.add(qqb);
            }
            //排序
            Collections.sort(qlist, new Comparator<BiaoQiQuanBao>() {
                @Override
                public int compare(BiaoQiQuanBao o1, BiaoQiQuanBao o2) {
                    if(o1.enddate>o2.enddate){
                        return 1;
                    }else if(o1.enddate<o2.enddate){
                        return -1;
                    }else {
                        return 0;
                    }
                }
            });
            //获取数据  列表显示
            String[] sName = new String[len];
            String[] sdate2 = new String[len];
            String[] edate2 = new String[len];
            String[] shouyi2 = new String[len];
            String[] shouyilv2 = new String[len];
            String[] sdays=new String[len];
            // One current instant is taken before the loop, so every row's day count is measured
            // from the same moment.
            Date d=new Date();
            // 携带 ListView显示的每一项
            int i = 0;
            List<Map<String, String>> statusList = new ArrayList<Map<String, String>>();
            for (i = 0; i < len; i++) {
                // Rows are built from the sorted qlist, so the ListView order follows enddate.
                sName[i] = ChangLiang.qiquanbaoname(qlist.get(i).qqbsign);
                shouyi2[i] = "累计奖励：" + MyFunction.numbertostring(qlist.get(i).shouyi, "0.000000");
                // The rate divides shouyi*100 by 10 raised to qqbsign. For qqbsign 3 and shouyi
                // 25, 25*100/1000 gives 2.5, which goes with 2 to MyFunction.xiaoshu and gets a %
                // suffix. qqbsign 0 gives an empty string, and any value outside 0 to 6 leaves the
                // slot null.
                if (qlist.get(i).qqbsign==1){
                    shouyilv2[i]= MyFunction.xiaoshu(qlist.get(i).shouyi*100/10d,2)+"%";
                }else if (qlist.get(i).qqbsign==2){
                    shouyilv2[i]= MyFunction.xiaoshu(qlist.get(i).shouyi*100/100d,2)+"%";
                }else if (qlist.get(i).qqbsign==3){
                    shouyilv2[i]= MyFunction.xiaoshu(qlist.get(i).shouyi*100/1000d,2)+"%";
                }else if (qlist.get(i).qqbsign==4){
                    shouyilv2[i]= MyFunction.xiaoshu(qlist.get(i).shouyi*100/10000d,2)+"%";
                }else if (qlist.get(i).qqbsign==5){
                    shouyilv2[i]= MyFunction.xiaoshu(qlist.get(i).shouyi*100/100000d,2)+"%";
                }else if (qlist.get(i).qqbsign==6){
                    shouyilv2[i]= MyFunction.xiaoshu(qlist.get(i).shouyi*100/1000000d,2)+"%";
                }else if(qlist.get(i).qqbsign==0){
                    shouyilv2[i]="";
                }
                sdate2[i] = "开始日期：" + MyFunction.geshidate(new Date(qlist.get(i).adddate));
                edate2[i] = "结束日期：" + MyFunction.geshidate(new Date(qlist.get(i).enddate));
                sdays[i]=MyFunction.daystianshu(d,new Date(qlist.get(i).enddate))+"天";
                // Keys must match the from array of the adapter below, and SimpleAdapter shows a
                // null value, such as an unmatched qqbsign's rate, as blank text.
                Map<String, String> map = new HashMap<String, String>();
                map.put("name", sName[i]);
                map.put("shouyi", shouyi2[i]);
                map.put("sdate", sdate2[i]);
                map.put("edate", edate2[i]);
                map.put("sdays",sdays[i]);
                map.put("shouyilu",shouyilv2[i]);
                statusList.add(map);
            }
            // from and to are matched by position: the sixth key, shouyilu, fills R.id.shouyilu in
            // each qqb_list row.
            SimpleAdapter simpleAdapter = new SimpleAdapter(this,
                    statusList, R.layout.qqb_list,
                    new String[]{"name", "sdate", "edate", "shouyi","sdays","shouyilu"},
                    new int[]{R.id.name, R.id.sdate, R.id.edate, R.id.shouyi,R.id.sdays,R.id.shouyilu});
            ListView listView = this.findViewById(R.id.qqblist);
            listView.setAdapter(simpleAdapter);
        } catch (Exception e) {
            // 数据格式不符时不显示列表
        }
    }

    private void showjsondata() {
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Marks titleview as the selected tab by giving its text and the line drawable beneath it the
     * selected color. setBounds is required because setCompoundDrawables draws with the drawable's
     * own bounds, which are empty until set.
     */
    public void css() {
        titleview.setTextColor(getColor(R.color.duihuantitle_select_color));
        Drawable drawabletop = this.getDrawable(R.drawable.image_line4);
        drawabletop.setBounds(0, 0, drawabletop.getMinimumWidth(), drawabletop.getMinimumHeight());
        drawabletop.setTint(getColor(R.color.duihuantitle_select_color));
        titleview.setCompoundDrawables(null, null, null, drawabletop);
    }

    private void ini() {
    }
}
