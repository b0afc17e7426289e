/*
 * Loads one property listing from the server by id and shows its text, photos, avatar and
 * distance, with buttons to file a complaint or report ticket, start navigation, open the dialer
 * or close the screen. onCreate reads the intent extras and the device location, then calls
 * inigetpara. That method posts the id on a background thread, parses the JSON reply into jsonmap
 * on the UI thread and fills the views, with showdianpic adding the photo list. When the caller
 * flags an ad, a second thread runs a one-second countdown. It shares the static
 * ChangLiang.guanggaorndtime and guanggaosign with the click handlers and onDestroy, which stop it
 * or reset it.
 */
package user.sadouyou.com.fangchan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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
import user.sadouyou.com.classfunction.Type;
import user.sadouyou.com.classfunction.Utils;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.gongdan.GongDanAdd;

/**
 * Every network and timer callback touches the views, so it posts back through runOnUiThread and
 * first checks isDestroyed where the page may already be gone.
 */
public class FangChanShowOne extends AppCompatActivity {
    /**
     * Parsed server reply, null until a successful response arrives; the dial button returns early
     * while it is still null.
     */
    private HashMap<String, Object> jsonmap;
    private Context context;
    private Activity activity;
    /**
     * Listing id taken from the "id" extra (0 when absent); it is sent to the server, put on
     * complaint and report tickets, and passed to the ad reward call.
     */
    long id_2 = 0;
    /**
     * lat/lon hold the device location used for the distance text; poslat/poslon hold the
     * listing's own coordinates from the reply and stay 0 until it arrives, so navigation tapped
     * earlier gets 0,0.
     */
    private double lon = 0, lat = 0,poslon=0,poslat=0;
    private int type1 = 0;
    private String typename = "房产租售";
    private TextView uname, para1, para2, para3, para5, para6, dianhua, weixin, txtjuli, titlename,ggtext;
    private LinearLayout picpos1, bg, daohang;
    private ImageView piclist;
    /**
     * Taken from the "viewfrom" extra and forwarded unchanged as a form field.
     */
    private int viewfrom = 0;
    private String strjson = null;
    private String result = null;
    private TextView tousu, jubao, mianshi, dadianhua;
    private ImageView btngoto, btnclose;
    private SharedPreferences shared;
    NestedScrollView scroll;
    private boolean allowdoclick = false;
    /**
     * Member credentials read from the "memberdata" preferences only when the ad countdown reaches
     * zero, then handed to the reward call.
     */
    private String mobile = null, mima = null;
    private String mobileuuid;
    /**
     * isgg decides whether the ad countdown may start; ggid identifies the ad in the reward call.
     */
    private long ggid = 0;
    private boolean isgg = false;

    @Override
    protected void onDestroy() {
        // Clearing the flag makes a running countdown loop stop at its next check, and 30 restores
        // the idle value so the next screen can start a fresh countdown.
        super.onDestroy();
        ChangLiang.guanggaosign=false;
        ChangLiang.guanggaorndtime=30;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fang_chan_show_one);
        context = this;
        activity = this;
        bg = findViewById(R.id.bg);
        scroll = findViewById(R.id.scroll);
        tousu = findViewById(R.id.tousu);
        jubao = findViewById(R.id.jubao);
        mianshi = findViewById(R.id.mianshi);
        dadianhua = findViewById(R.id.dadianhua);
        btngoto = findViewById(R.id.btngoto);
        btnclose = findViewById(R.id.btnclose);
        uname = findViewById(R.id.uname);
        para1 = findViewById(R.id.para1);
        para2 = findViewById(R.id.para2);
        para3 = findViewById(R.id.para3);
        para5 = findViewById(R.id.para5);
        para6 = findViewById(R.id.para6);
        titlename = findViewById(R.id.titlename);
        piclist = findViewById(R.id.piclist);
        picpos1 = findViewById(R.id.picpos1);
        dianhua = findViewById(R.id.dianhua);
        weixin = findViewById(R.id.weixin);
        txtjuli = findViewById(R.id.txtjuli);
        daohang = findViewById(R.id.daohang);
        ggtext = findViewById(R.id.ggtext);
        // Extras are optional; each missing key falls back to its default (0 or false).
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            id_2 = bundle.getLong("id", 0);
            viewfrom = bundle.getInt("viewfrom", 0);
            ggid = bundle.getLong("ggid", 0);
            isgg = bundle.getBoolean("isgg", false);
        }
        // The location is read before the request starts because the response handler needs
        // lat/lon for the distance. If getlatlon throws, inigetpara is skipped and the exception
        // is swallowed, so the page stays unfilled.
        try {
            double latlon[] = MyMap.getlatlon(context);
            lat = latlon[0];
            lon = latlon[1];
            //启动查询程序
            inigetpara();
        } catch (Exception e) {
        }
        // Finishes the screen only while the counter sits at its idle value of 30. During the
        // countdown it is below 30, and after the loop ends it is reset to 30, so the "关闭广告" label
        // then acts as a close button.
        ggtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChangLiang.guanggaorndtime==30){
                    activity.finish();
                }
            }
        });
        // Opens GongDanAdd with ywsign 4 and typeid 6 and a note built from the listing title. The
        // title is empty if the button is tapped before the reply has loaded.
        tousu.setOnClickListener(new View.OnClickListener() { //投诉
            @Override
            public void onClick(View v) {
                android.content.Intent it = new android.content.Intent(context, GongDanAdd.class);
                Bundle bundle = new Bundle();
                bundle.putLong("ywid", id_2);
                bundle.putInt("ywsign", 4);
                bundle.putInt("typeid", 6);
                bundle.putString("note", "侵权投诉(" + "房产租售：" + para1.getText().toString() + ")，请描述您遇到的问题");
                it.putExtras(bundle);
                startActivity(it);
            }// end onClick()
        });
        // Same ticket screen as the complaint button, but with typeid 10 and a report note.
        jubao.setOnClickListener(new View.OnClickListener() { //举报
            @Override
            public void onClick(View v) {
                android.content.Intent it = new android.content.Intent(context, GongDanAdd.class);
                Bundle bundle = new Bundle();
                bundle.putLong("ywid", id_2);
                bundle.putInt("ywsign", 4);
                bundle.putInt("typeid", 10);
                bundle.putString("note", "违规举报(" + "房产租售：" + para1.getText().toString() + ")，请描述您遇到的问题");
                it.putExtras(bundle);
                startActivity(it);
            }// end onClick()
        });
        // This button and the navigation row do the same thing: they pass the listing coordinates
        // and title to DaoHang.go.
        mianshi.setOnClickListener(new View.OnClickListener() { //面试
            @Override
            public void onClick(View v) {
                DaoHang.go(context, poslat, poslon, para1.getText().toString());
            }// end onClick()
        });
        daohang.setOnClickListener(new View.OnClickListener() { //导航
            @Override
            public void onClick(View v) {
                DaoHang.go(context, poslat, poslon, para1.getText().toString());
            }// end onClick()
        });
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        dadianhua.setOnClickListener(new View.OnClickListener() { //点击拨打电话
            @Override
            public void onClick(View v) {
                if (jsonmap == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.DIAL");
                //参数是String类型的，所以要加上""
                intent.setData(Uri.parse("tel:" + MyFunction.jsontostring(jsonmap.get("dianhua"))));
                context.startActivity(intent);
            }// end onClick()
        });
        // Clearing guanggaosign ends any running countdown loop before it reaches zero, so no
        // reward is requested; btngoto below does the same.
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangLiang.guanggaosign=false;
                finish();
            }// end onClick()
        });
        btngoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangLiang.guanggaosign=false;
                finish();
            }// end onClick()
        });
//-- 进行状态栏着色
        activity.getWindow().setStatusBarColor(getColor(R.color.jobbg));
        bg.setBackgroundColor(getColor(R.color.jobbg));
        // Backgrounds are built in code through CSS.getrnddrawable rather than set in the layout.
        scroll.setBackground(CSS.getrnddrawable(FangChanShowOne.this, Color.parseColor("#F3F3F3"), 0, 0, 0, 0));
        jubao.setBackground(CSS.getrnddrawable(FangChanShowOne.this, Color.parseColor("#666666"), 10, 10, 10, 10));
        tousu.setBackground(CSS.getrnddrawable(FangChanShowOne.this, Color.parseColor("#666666"), 10, 10, 10, 10));
        mianshi.setBackground(CSS.getrnddrawable(FangChanShowOne.this, getColor(R.color.jobtypezhaopinbg), 10, 10, 10, 10));
        dadianhua.setBackground(CSS.getrnddrawable(FangChanShowOne.this, getColor(R.color.jobtypezhaopinbg), 10, 10, 10, 10));
    }// end onCreate()

    /**
     * The outer thread only builds the client and enqueues the call; enqueue is itself
     * asynchronous, so the callbacks run on an OkHttp thread and hand all view work to the UI
     * thread. Connect, read and write timeouts are 5 seconds each.
     */
    private void inigetpara() {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        OkHttpClient client = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS)
                                .build();
                        // Both values are sent as strings in a form-encoded POST body.
                        FormBody formBody = new FormBody.Builder()
                                .add("id", "" + id_2)
                                .add("viewfrom", "" + viewfrom)
                                .build();
                        final Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletfangchanshowone")
                                .post(formBody)
                                .build();
                        //EnqueCall就是异步请求
                        client.newCall(request).enqueue(new Callback() {
                            // A failed request shows nothing to the user and the posted runnable
                            // is empty, so the page simply stays blank.
                            @Override
                            public void onFailure(Call call, IOException e) {
                                //-- 请求失败
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                    }// end run()
                                });// end runOnUiThread()

                            }

                            @Override
                            //response是从服务器回来的数据，在这里只需要把它转换成字符串就行了
                            public void onResponse(Call call, Response response) throws IOException {
                                // The whole body is read on the callback thread before switching
                                // to the UI thread, which keeps network I/O off the main thread.
                                strjson = response.body().string();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The reply can arrive after the user has left, and
                                        // updating a destroyed activity's views is skipped.
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        // Anything that is not JSON, such as an HTML error page,
                                        // only produces a toast.
                                        if (MyFunction.isJson(strjson) == false) {
                                            MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                        } else {
                                            // Gson parses into an untyped HashMap, where JSON
                                            // numbers become Double; that is why the values are
                                            // read through the MyFunction
                                            // jsontostring/jsontoint/jsontodouble helpers. The raw
                                            // string is dropped once it is parsed.
                                            jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                            strjson = null;
                                            result = MyFunction.jsontostring(jsonmap.get("result"));
                                            // Only result "1" fills the page; "-1" and any other
                                            // value leave it untouched.
                                            if (result.equals("1")) {
                                                // pic1 holds a comma-separated list of image file
                                                // names, and every one of them becomes a photo under
                                                // picpos1.
                                                showdianpic(MyFunction.jsontostring(jsonmap.get("pic1")));
                                                para1.setText(MyFunction.jsontostring(jsonmap.get("para1")));
                                                // Two fields share one line; for example para2 "3室"
                                                // and para3 "90㎡" display as "户型:3室 | 面积:90㎡".
                                                para2.setText("户型:" + MyFunction.jsontostring(jsonmap.get("para2")) + " | 面积:" + MyFunction.jsontostring(jsonmap.get("para3")));
                                                para3.setText("价格:" + MyFunction.jsontostring(jsonmap.get("para4")));
                                                para6.setText(MyFunction.jsontostring(jsonmap.get("para6")));
                                                // The numeric type from the reply replaces the
                                                // default title "房产租售" with the name
                                                // Type.getfangchantypename gives for it.
                                                type1 = MyFunction.jsontoint(jsonmap.get("type1"));
                                                typename = Type.getfangchantypename(type1);
                                                titlename.setText(typename);
                                                // Each optional contact field is hidden with GONE
                                                // when empty, so no bare label is left behind.
                                                if (MyFunction.jsontostring(jsonmap.get("uname")).length() > 0) {
                                                    uname.setText("联系人:" + MyFunction.jsontostring(jsonmap.get("uname")));
                                                }else {
                                                    uname.setVisibility(View.GONE);
                                                }
                                                if (MyFunction.jsontostring(jsonmap.get("dianhua")).length() > 0) {
                                                    dianhua.setText(MyFunction.jsontostring(jsonmap.get("dianhua")));
                                                }else {
                                                    dianhua.setVisibility(View.GONE);
                                                }
                                                if (MyFunction.jsontostring(jsonmap.get("weixin")).length() > 0) {
                                                    weixin.setText("微信:" + MyFunction.jsontostring(jsonmap.get("weixin")));
                                                }else {
                                                    weixin.setVisibility(View.GONE);
                                                }
                                                if (MyFunction.jsontostring(jsonmap.get("para5")).length() > 0) {
                                                    para5.setText("地址:" + MyFunction.jsontostring(jsonmap.get("para5")));
                                                }else {
                                                    para5.setVisibility(View.GONE);
                                                }

                                                // A device location of exactly 0,0 is treated as
                                                // unknown and leaves the distance blank instead of
                                                // measuring from that point.
                                                if (!(lat==0 && lon==0)){
                                                    txtjuli.setText("距离:" + MyMap.showjuli(lat, lon,
                                                            MyFunction.jsontodouble(jsonmap.get("lat")), MyFunction.jsontodouble(jsonmap.get("lon"))));
                                                }else {
                                                    txtjuli.setText("");
                                                }
                                                // Kept for the navigation and viewing buttons, which
                                                // read these fields when tapped.
                                                poslon=MyFunction.jsontodouble(jsonmap.get("lon"));
                                                poslat=MyFunction.jsontodouble(jsonmap.get("lat"));

                                                RequestOptions options = new RequestOptions()
                                                        .placeholder(R.drawable.image_touxiang);
                                                RequestOptions options2 = RequestOptions.circleCropTransform();
                                                // The round avatar uses the first name in pic1 with
                                                // a circle crop. With no picture it falls back to a
                                                // male drawable when sex is "男", and to the female
                                                // drawable for any other value, empty included.
                                                if (MyFunction.getfirstpic(MyFunction.jsontostring(jsonmap.get("pic1"))).length() > 0) {
                                                    String imgurl = ChangLiang.servweb + "imagefangchan/" + MyFunction.getfirstpic(MyFunction.jsontostring(jsonmap.get("pic1")));
                                                    Glide.with(context).load(imgurl)
                                                            .placeholder(R.drawable.image_error)
                                                            .error(R.drawable.image_error)
                                                            .apply(options2)
                                                            .into(piclist);
                                                } else {
                                                    if (MyFunction.jsontostring(jsonmap.get("sex")).equals("男")){
                                                        Glide.with(context).load(R.drawable.image_touxiang_nan)
                                                                .apply(options2)
                                                                .into(piclist);
                                                    }else {
                                                        Glide.with(context).load(R.drawable.image_touxiang_nv)
                                                                .apply(options2)
                                                                .into(piclist);
                                                    }
                                                }
                                                //开始广告
                                                if (ChangLiang.guanggaorndtime==30 && isgg){
                                                    // The countdown starts only for an ad page while the
                                                    // shared counter is idle at 30. The close button is
                                                    // hidden, and ggtext shows the remaining time
                                                    // instead.
                                                    ggtext.setBackground(CSS.getrnddrawable(context, Color.parseColor("#80000000"), 15));
                                                    ggtext.setVisibility(View.VISIBLE);
                                                    btnclose.setVisibility(View.GONE);

                                                    // The loop sets guanggaosign, then each second posts
                                                    // one UI tick and sleeps. The decrement happens
                                                    // inside the posted tick, so the loop condition sees
                                                    // it after the sleep. Trace: ticks show 30 down to
                                                    // 1. The tick at 0 reads the credentials, calls the
                                                    // reward once and shows "关闭广告". The counter then
                                                    // becomes -1, the loop exits and the counter resets
                                                    // to 30.
                                                    Thread thread = new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ChangLiang.guanggaosign=true;
                                                            while (ChangLiang.guanggaorndtime>=0 && ChangLiang.guanggaosign){
                                                                runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if (ChangLiang.guanggaorndtime >0) {
                                                                            ggtext.setText("广告剩" + ChangLiang.guanggaorndtime+"秒");
                                                                        }else {
                                                                            shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
                                                                            mobile = shared.getString("mobile", null);
                                                                            mima = shared.getString("mima", null);
                                                                            mobileuuid = shared.getString("mobileuuid", null);
                                                                            // The trailing 4 matches the ywsign used for this
                                                                            // listing type on the complaint and report tickets.
                                                                            GuangGao.guanggaojiangli(activity, mobile, mima, mobileuuid, ggid, id_2,4);
                                                                            ggtext.setText("关闭广告");
                                                                        }
                                                                        ChangLiang.guanggaorndtime--;
                                                                    }
                                                                });// end runOnUiThread()
                                                                try {
                                                                    Thread.sleep(1000); // sleep  1000毫秒 也就是1秒
                                                                } catch (InterruptedException e) {
                                                                    // An interrupt during the sleep ends the timer
                                                                    // thread with an unchecked exception.
                                                                    throw new RuntimeException(e);
                                                                }
                                                            }
                                                            // Restoring 30 re-enables the ggtext close tap and
                                                            // lets a later ad start; this runs whether the loop
                                                            // ended by reaching -1 or by guanggaosign being
                                                            // cleared.
                                                            ChangLiang.guanggaorndtime=30;
                                                        }// end run()
                                                    });
                                                    thread.start(); //启动线程
                                                }
                                            } else if (result.equals("-1")) {
                                            } else {
                                            }
                                        }// end if
                                    }// end run()
                                });// end runOnUiThread()

                            }// end onResponse()

                        }); // end newCall.EnQueue()
                    } catch (Exception e) {
                        // Errors while building or enqueuing the request are only printed, and the
                        // page stays empty.
                        e.printStackTrace();
                    }

                }// end run()
            });
            thread.start();
        }// end inigetpara()

    /**
     * Splits the comma-separated names and appends one ImageView per name to picpos1 in list
     * order. Each view loads servweb + "imagefangchan/" + name with 2dp rounded corners and shows
     * image_error while loading or on failure. For example, "a.jpg,b.jpg" adds two views. A null
     * or empty string adds nothing, and each call appends more views without removing earlier
     * ones.
     */
    public void showdianpic(String strtemp) {
        if (strtemp == null || strtemp.length() == 0) {
            return;
        }
        String strPic[] = strtemp.split(",");
        for (int k = 0; k < strPic.length; k++) {
            ImageView mImageView = new ImageView(context);
            // Each view fills the parent both ways, and scale type CENTER shows the image centered
            // at its own size without scaling.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mImageView.setLayoutParams(lp);
            mImageView.setScaleType(ImageView.ScaleType.CENTER);
            picpos1.addView(mImageView);
            RequestOptions options = new RequestOptions();
            // Utils.dip2px turns 2dp into pixels for the current screen density before the corner
            // transform is built.
            options = RequestOptions.bitmapTransform(new RoundedCorners(Utils.dip2px(context,2)));
            String file_path = ChangLiang.servweb + "imagefangchan/" + strPic[k];
            Glide.with(context).load(file_path)
                    .placeholder(R.drawable.image_error)
                    .error(R.drawable.image_error).apply(options).into(mImageView);
        }
    }// end showdian


}// end class
