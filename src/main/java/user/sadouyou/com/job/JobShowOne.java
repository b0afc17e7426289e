/*
 * Shows one job posting fetched from the server. onCreate reads the posting id and ad flags from
 * the launching Intent, binds the views and click handlers, then inigetpara posts the id to the
 * server and fills the views from the JSON reply on the UI thread. The parsed reply (jsonmap) and
 * the posting's coordinates (poslat/poslon) are kept in fields, so the dial and navigation
 * handlers do nothing useful until a reply has arrived. When opened as an ad, a second thread runs
 * a one-second countdown held in static ChangLiang fields and, at zero, asks GuangGao for the
 * reward using the stored login. Those static fields outlive the page, so onDestroy and both close
 * buttons reset them.
 */
package user.sadouyou.com.job;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.ChangLiang;
import user.sadouyou.com.classfunction.DaoHang;
import user.sadouyou.com.classfunction.GuangGao;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.MyMap;
import user.sadouyou.com.classfunction.Utils;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.gongdan.GongDanAdd;

/**
 * Activity for a single posting. All network and timer work ends on the UI thread through
 * runOnUiThread, and each view field is bound once in onCreate.
 */
public class JobShowOne extends AppCompatActivity {

    NestedScrollView scroll;
    private TextView tousu;
    private TextView jubao;
    private TextView mianshi;
    private TextView dadianhua;
    private ImageView btngoto;
    private ImageView btnclose;
    private TextView uname;
    private TextView zzname;
    private TextView para1;
    private TextView gongzi;
    private TextView title;
    private TextView note;
    private ImageView piclist;
    private TextView dianhua;
    private TextView weixin;
    private TextView address;
    private TextView txtjuli;
    private LinearLayout daohang;
    private LinearLayout bg;


    /**
     * Posting id from extra "id", or 0 when absent. It is sent to the server and passed on to
     * GongDanAdd, MyJianLiSelect and the ad reward call.
     */
    long id_2=0;
    private Context context;
    private Activity activity;
    /**
     * Device position from MyMap.getlatlon. If both lat and lon stay 0, the distance is shown as
     * unknown.
     */
    private double lon=0;
    private double lat=0;
    /**
     * Posting position copied from the reply. It stays 0 until a reply with result "1" arrives,
     * and navigation uses it as it stands.
     */
    private double poslon=0;
    private double poslat=0;
    /**
     * Taken from extra "viewfrom" and only forwarded to the server with the id.
     */
    private int viewfrom = 0;

    /**
     * Null until a JSON reply is parsed. The dial handler checks this and ignores clicks before
     * then.
     */
    private HashMap<String, Object> jsonmap;
    /**
     * Raw reply body, set on OkHttp's thread and cleared once Gson has parsed it.
     */
    private String strjson=null;
    private TextView ggtext;//广告
    private LinearLayout picpos1;//追加图片
    private String result=null;
    private boolean allowdoclick=false;

    /**
     * Login values from the "memberdata" preferences. They are re-read before each use, so a login
     * made while this page is open is picked up.
     */
    private  SharedPreferences shared;
    private  String mobileuuid;
    private  String mobile=null;
    private  String mima=null;
    /**
     * Ad id from extra "ggid", sent with the reward request when the countdown reaches zero.
     */
    private long ggid=0;//广告ID
    /**
     * Extra "isgg". Only when true can the countdown start, and only if the shared counter is at
     * 30.
     */
    private boolean isgg=false;//是否是广告


    /**
     * Sets the shared flag false so a running countdown loop exits at its next check. The counter
     * goes back to 30 so the next ad page starts a fresh 30-second count.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出时关闭线程
        ChangLiang.guanggaosign=false;//退出停止广告
        ChangLiang.guanggaorndtime=30;//退出后恢复默认广告时间
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_show_one);
        context = this;
        activity = this;
        bg = (LinearLayout) findViewById(R.id.bg);
        scroll = (NestedScrollView) findViewById(R.id.scroll);
        tousu = (TextView) findViewById(R.id.tousu);
        jubao = (TextView) findViewById(R.id.jubao);
        mianshi = (TextView) findViewById(R.id.mianshi);
        dadianhua = (TextView) findViewById(R.id.dadianhua);
        btngoto = (ImageView) findViewById(R.id.btngoto);
        btnclose = (ImageView) findViewById(R.id.btnclose);
        uname = (TextView) findViewById(R.id.uname);
        zzname = (TextView) findViewById(R.id.zzname);
        para1 = (TextView) findViewById(R.id.para1);
        gongzi = (TextView) findViewById(R.id.gongzi);
        title = (TextView) findViewById(R.id.title);
        note = (TextView) findViewById(R.id.note);
        piclist=(ImageView)findViewById(R.id.piclist);
        picpos1=(LinearLayout)findViewById(R.id.picpos1);
        dianhua=(TextView)findViewById(R.id.dianhua);
        weixin=(TextView)findViewById(R.id.weixin);
        address=(TextView)findViewById(R.id.address);
        txtjuli=(TextView)findViewById(R.id.txtjuli);
        daohang=(LinearLayout)findViewById(R.id.daohang);
        ggtext=(TextView)findViewById(R.id.ggtext);

        // Missing extras leave id 0, viewfrom 0, ggid 0 and isgg false.
        Bundle b = this.getIntent().getExtras();//获取打开页面传送的内容
        if (b != null) {
            id_2 = b.getLong("id", 0);
            viewfrom = b.getInt("viewfrom", 0);
            ggid=b.getLong("ggid",0);//ggid广告id
            isgg=b.getBoolean("isgg",false);
        }
        // inigetpara is inside the same try. If getlatlon throws, no request is sent and the page
        // stays unfilled, with no message.
        try{
            double [] latlng=MyMap.getlatlon(context);
            lat=latlng[0];
            lon=latlng[1];
            inigetpara();
        }catch (Exception e){}

        // Closes the page only while the counter equals 30. That holds before a countdown starts
        // and again after the timer thread resets it. During the count, clicks are ignored. For
        // example, after 1 is shown, the tick at 0 sets "关闭广告" and drops the counter to -1. The
        // loop then ends and resets it to 30, and the next click closes.
        ggtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ChangLiang.guanggaorndtime==30){
                    activity.finish();
                }
            }
        });
        // Opens GongDanAdd with this posting's id, ywsign 2, typeid 6 and a prefilled note
        // carrying the company name as currently shown. Before a reply arrives, that name is
        // whatever the layout holds.
        tousu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到
                Intent subinten = new Intent(context, GongDanAdd.class);
                Bundle datasubintent = new Bundle();
                datasubintent.putLong("ywid", id_2);
                datasubintent.putInt("ywsign", 2);
                datasubintent.putInt("typeid", 6);
                datasubintent.putString("note", "侵权投诉(企业招聘：" + zzname.getText().toString() + ")，请描述您遇到的问题");
                subinten.putExtras(datasubintent);
                startActivity(subinten);
            }
        });
        // Same as the complaint button except typeid 10 and a different prefilled note.
        jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到
                Intent subinten = new Intent(context, GongDanAdd.class);
                Bundle datasubintent = new Bundle();
                datasubintent.putLong("ywid", id_2);
                datasubintent.putInt("ywsign", 2);
                datasubintent.putInt("typeid", 10);
                datasubintent.putString("note", "违规举报(企业招聘：" + zzname.getText().toString() + ")，请描述您遇到的问题");
                subinten.putExtras(datasubintent);
                startActivity(subinten);
            }
        });
        mianshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yingpinjob();
            }
        });
        // poslat/poslon are 0 until a reply is parsed, so an early tap passes zero coordinates to
        // DaoHang.go.
        daohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DaoHang.go(context, poslat,poslon,zzname.getText().toString());
            }
        });
        // Opens the dialer with the reply's "dianhua" value. It only fills in the number and does
        // not place the call.
        dadianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(jsonmap==null){
                    return;
                }
                Intent intent=new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+ MyFunction.jsontostring(jsonmap.get("dianhua"))));
                context.startActivity(intent);
            }
        });
        // Clearing the flag ends the countdown loop before the page closes. The loop itself then
        // resets the counter to 30.
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangLiang.guanggaosign=false;//退出停止广告
                finish();
            }
        });
        // Same handling as btnclose, so both buttons stop the countdown before finishing.
        btngoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangLiang.guanggaosign=false;//退出停止广告
                finish();
            }
        });

        //页面设置内容
        activity.getWindow().setStatusBarColor(getColor(R.color.jobbg));
        // The status bar and the background share the jobbg color. The scroll area, buttons and
        // labels get drawables from CSS.getrnddrawable.
        bg.setBackgroundColor(getColor(R.color.jobbg));
        scroll.setBackground(CSS.getrnddrawable(this, Color.parseColor("#F3F3F3"),0,0,0,0));
        jubao.setBackground(CSS.getrnddrawable(this, Color.parseColor("#666666"),10,10,10,10));
        tousu.setBackground(CSS.getrnddrawable(this, Color.parseColor("#666666"),10,10,10,10));
        mianshi.setBackground(CSS.getrnddrawable(this, getColor(R.color.jobtypezhaopinbg),10,10,10,10));
        dadianhua.setBackground(CSS.getrnddrawable(this, getColor(R.color.jobtypezhaopinbg),10,10,10,10));

    }

    /**
     * Builds a client with 5-second connect, read and write timeouts. It posts "id" and "viewfrom"
     * as form fields to servweb plus "servletjobjianlishowone". enqueue is already asynchronous,
     * so the outer thread only builds and queues the request. Exceptions thrown while doing that
     * are printed and nothing is shown.
     */
    private void inigetpara() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //请求网络
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    FormBody formbody = new FormBody.Builder()
                            .add("id", "" + id_2)
                            .add("viewfrom", "" + viewfrom)
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletjobjianlishowone")
                            .post(formbody)
                            .build();
                    // Both callbacks run on OkHttp's worker thread, so every view change is posted
                    // with runOnUiThread.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(strjson);
                            //如果发生错误执行
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read here on the worker thread. Reading it on the UI
                            // thread would block it.
                            strjson = response.body().string();
                            System.out.println(strjson);
                            //如果成功执行
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The reply can arrive after the user has left. This check
                                    // stops views and Glide from being used on a destroyed
                                    // activity.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    // Any body that MyFunction.isJson rejects, such as an HTML
                                    // error page, gives only a toast, and the page stays open.
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                    } else {
                                        Gson gson = new Gson();
                                        // Gson parses into an untyped HashMap, so JSON numbers
                                        // come back as Double. Values are read through
                                        // MyFunction.jsontostring and jsontodouble rather than
                                        // cast.
                                        jsonmap = gson.fromJson(strjson, HashMap.class);
                                        strjson = null;
                                        //获取服务器响应内容
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        // "1" fills the page. "-1" is ignored with no message. Any
                                        // other value is shown as a toast and the page closes.
                                        if (result.equals("1")) {
                                            //部分页面内容
                                            zzname.setText(MyFunction.jsontostring(jsonmap.get("zzname")));
                                            title.setText(Html.fromHtml("招聘岗位:" + "<b>" + MyFunction.jsontostring(jsonmap.get("title"))+"</b>", Html.FROM_HTML_MODE_COMPACT));
                                            para1.setText("学历:" + MyFunction.jsontostring(jsonmap.get("xueli")) + " | 经验:" + MyFunction.jsontostring(jsonmap.get("jyear")));
                                            gongzi.setText("薪资待遇:" + MyFunction.jsontostring(jsonmap.get("gongzi")));
                                            note.setText(MyFunction.jsontostring(jsonmap.get("note")));

                                            //图片
                                            showdianpic(MyFunction.jsontostring(jsonmap.get("pic1")));
                                            weixin=(TextView)findViewById(R.id.weixin);
                                            address=(TextView)findViewById(R.id.address);
                                            txtjuli=(TextView)findViewById(R.id.txtjuli);


                                            // Each optional field is hidden when its reply value
                                            // is empty, so no bare label such as "微信:" is left on
                                            // screen.
                                            if(MyFunction.jsontostring(jsonmap.get("uname")).length()>0){
                                                uname.setText(MyFunction.jsontostring(jsonmap.get("uname")));
                                            }else{
                                                uname.setVisibility(View.GONE);
                                            }
                                            if(MyFunction.jsontostring(jsonmap.get("dianhua")).length()>0){
                                                dianhua.setText(MyFunction.jsontostring(jsonmap.get("dianhua")));
                                            }else{
                                                dianhua.setVisibility(View.GONE);
                                            }
                                            if(MyFunction.jsontostring(jsonmap.get("weixin")).length()>0){
                                                weixin.setText("微信:"+ MyFunction.jsontostring(jsonmap.get("weixin")));
                                            }else{
                                                weixin.setVisibility(View.GONE);
                                            }
                                            if(MyFunction.jsontostring(jsonmap.get("address")).length()>0){
                                                address.setText("地址:"+ MyFunction.jsontostring(jsonmap.get("address")));
                                            }else{
                                                address.setVisibility(View.GONE);
                                            }
                                            // Shows "距离未知" only when the device position is
                                            // exactly 0,0. Otherwise MyMap.showjuli formats the
                                            // distance to the reply's lat/lon.
                                            if(lat==0&&lon==0){
                                                txtjuli.setText("距离未知");
                                            }else {
                                                txtjuli.setText("距离" + MyMap.showjuli(lat,lon, MyFunction.jsontodouble(jsonmap.get("lat")), MyFunction.jsontodouble(jsonmap.get("lon"))));
                                            }
                                            poslon= MyFunction.jsontodouble(jsonmap.get("lon"));
                                            poslat=MyFunction.jsontodouble(jsonmap.get("lat"));
                                            //显示招聘信息图片
                                            RequestOptions options=new RequestOptions().placeholder(R.drawable.image_touxiang);
                                            RequestOptions optionstupian= RequestOptions.circleCropTransform();
                                            // The first picture in "pic1" becomes a circle-cropped
                                            // image loaded from imagejob/. Without one, the avatar
                                            // depends on "sex": "男" gives the male image, and any
                                            // other value, including an empty one, gives the
                                            // female image.
                                            if(MyFunction.getfirstpic(MyFunction.jsontostring(jsonmap.get("pic1"))).length()>0){
                                                String picurl=ChangLiang.servweb + "imagejob/"+MyFunction.getfirstpic(MyFunction.jsontostring(jsonmap.get("pic1")));
                                                Glide.with(context).load(picurl).placeholder(R.drawable.image_error).error(R.drawable.image_error).apply(optionstupian).into(piclist);
                                            }else{
                                                if(MyFunction.jsontostring(jsonmap.get("sex")).equals("男")){
                                                    Glide.with(context).load(R.drawable.image_touxiang_nan).apply(optionstupian).into(piclist);
                                                }else{
                                                    Glide.with(context).load(R.drawable.image_touxiang_nv).apply(optionstupian).into(piclist);
                                                }
                                            }

                                            //如果设定了显示广告就执行
                                            if(ChangLiang.guanggaorndtime==30&&isgg){//如果显示广告已经计时显示的是30秒，说明是第一次显示广告
                                                //准备广告
                                                ggtext.setBackground(CSS.getrnddrawable(context, Color.parseColor("#80000000"),15));//广告背景
                                                // ggtext replaces btnclose for the length of the ad.
                                                // btngoto still sets the flag false and closes.
                                                ggtext.setVisibility(View.VISIBLE);
                                                btnclose.setVisibility(View.GONE);
                                                //启动定时器
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The loop runs while the counter is at least 0 and
                                                        // the flag stays true. A close, or onDestroy, stops
                                                        // it within about one second.
                                                        ChangLiang.guanggaosign=true;
                                                        while (ChangLiang.guanggaorndtime>=0&&ChangLiang.guanggaosign==true){
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // Counts 30, 29, … 1 as "广告剩N秒". At 0 it re-reads
                                                                    // the login, sends the reward request with ggid, the
                                                                    // posting id and 2, and shows "关闭广告".
                                                                    if(ChangLiang.guanggaorndtime>0) {//正在倒计时
                                                                        ggtext.setText("广告剩"+ChangLiang.guanggaorndtime+"秒");
                                                                    }else{//允许关闭广告
                                                                        //提取手机登陆
                                                                        shared =getSharedPreferences("memberdata", MODE_PRIVATE);
                                                                        mobile=shared.getString("mobile",null);
                                                                        mima=shared.getString("mima",null);
                                                                        mobileuuid=shared.getString("mobileuuid",null);
                                                                        GuangGao.guanggaojiangli(activity,mobile,mima,mobileuuid, ggid, id_2,2);

                                                                        ggtext.setText("关闭广告");
                                                                    }
                                                                    // The decrement runs inside the UI runnable, not in
                                                                    // the loop. The counter and the text change together
                                                                    // on the UI thread.
                                                                    ChangLiang.guanggaorndtime--;
                                                                }
                                                            });
                                                            try {
                                                                Thread.sleep(1000);
                                                            } catch (InterruptedException e) {
                                                                throw new RuntimeException(e);
                                                            }
                                                        }
                                                        // Runs whether the loop ended by reaching -1 or by a
                                                        // close. It lets the next ad page start, and ggtext
                                                        // clicks close the page.
                                                        ChangLiang.guanggaorndtime=30;//读完变回30
                                                    }
                                                }).start();
                                            }

                                        }else if(!result.equals("-1")){
                                            //获取失败的时候
                                            MyFunction.toast(context,result);
                                            activity.finish();
                                        }
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //显示店面照片
    public void showdianpic(String picjobstring){
        if(picjobstring!=null&&picjobstring.length()!=0){
            String[] picarray=picjobstring.split(",");
            for(int i=0;i<picarray.length;i++){
                ImageView piclist= new ImageView(context);
                // 设置布局参数
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                piclist.setLayoutParams(params);
                // 设置图片文件地址
                piclist.setScaleType(ImageView.ScaleType.CENTER);
                //添加到组件列表
                picpos1.addView(piclist);

                RequestOptions options=new RequestOptions();//图片圆角
                // This replaces the empty options on the line above. Utils.dip2px turns the 2dp
                // radius into pixels for the screen density.
                options = RequestOptions.bitmapTransform(new RoundedCorners(Utils.dip2px(context,2)));
                String tusurl=ChangLiang.servweb + "imagejob/"+picarray[i];
                Glide.with(context).load(tusurl).placeholder(R.drawable.image_error).error(R.drawable.image_error).apply(options).into(piclist);
            }
        }
    }

    /**
     * Opens MyJianLiSelect with this posting's id only when all three stored login values are
     * present. If any is null, it shows a login prompt and does not navigate.
     */
    private void yingpinjob() {//应聘按钮
        shared =getSharedPreferences("memberdata", MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        if(mobile!=null&&mima!=null&&mobileuuid!=null){
            //跳转到
            Intent subinten = new Intent(context, MyJianLiSelect.class);
            Bundle datasubintent = new Bundle();
            datasubintent.putLong("id", id_2);
            subinten.putExtras(datasubintent);
            activity.startActivity(subinten);
        }else{
            MyFunction.toast(context, "请先登陆后才能申请职位");
        }
    }
}
