/*
 * Shows one shop's detail screen: onCreate reads the shop id and ad flags from the intent extras,
 * then inigetpara posts them to the servletdianshow endpoint on a worker thread and, back on the
 * UI thread, fills the name, address, contact, rating and sales texts from the JSON reply. The
 * comma-separated pic1 value feeds three picture views: a round avatar, a square ImageSwitcher
 * whose bitmaps iniswitch loads in the background and automove cycles using getindex, and a
 * vertical list built by showdianpic. When the screen is opened as an ad, a one-second countdown
 * kept in static ChangLiang fields pays a reward at zero; onDestroy resets those fields and stops
 * both loops. Good and bad ratings post the stored login data to the same endpoint, the refund
 * badge opens a QR scanner once camera permission is granted, and the two report links open
 * GongDanAdd.
 */
package user.sadouyou.com.dian;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import user.sadouyou.com.Pictureshow;
import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.ChangLiang;
import user.sadouyou.com.classfunction.DaoHang;
import user.sadouyou.com.classfunction.GuangGao;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.RoundImageView;
import user.sadouyou.com.classfunction.Utils;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.gongdan.GongDanAdd;

/**
 * One screen per shop, chosen by the dianid extra; all server data arrives asynchronously, so
 * every view write is posted back with runOnUiThread.
 */
public class DianShow extends AppCompatActivity {
    private Context context;
    private android.app.Activity activity;

    private TextView number,dname,address,phone,weixin,note, daohang, ggtext, jynum,haopinlu,beishu;
    private LinearLayout picpos1,dianpara,close, layhaoping, laychaping, layjiucuo, laytousu;
    private ImageView showpic1;
    private RelativeLayout layoutpic2;
    private ImageSwitcher imageswitch;
    private LinearLayout showpic2;
    private NestedScrollView scroll;
    /**
     * Names of the switcher's pictures, as split from pic1; iniswitch removes names whose download
     * fails, and the click handler hands the list to Pictureshow.
     */
    private ArrayList<String> arrayweburl2 = new ArrayList<>();
    /**
     * Bitmaps loaded for the switcher, appended in the order iniswitch succeeds; automove and
     * getindex read them by the same position as arrayweburl2.
     */
    private ArrayList<android.graphics.Bitmap> arraybitmap2 = new ArrayList<>();
    private ArrayList<String> arrayweburl3 = new ArrayList<>();
    private ArrayList<RoundImageView> arrayimageview3 = new ArrayList<>();
    /**
     * index is the position of the picture shown in the switcher, starting at 0; automove advances
     * it and the click handler opens Pictureshow at that picture. The screen sizes are read once
     * in onCreate.
     */
    private int index = 0, screen_width, screen_height;
    private String indexurl = null;
    /**
     * Volatile because onDestroy sets it on the UI thread while the automove thread reads it
     * between sleeps.
     */
    private volatile boolean automovestop = false;
    private String path = null;
    /**
     * Coordinates from the server reply, used by the navigation link; they stay 0 until the reply
     * arrives.
     */
    private double lon = 0, lat = 0;
    private long dianid = 0;
    /**
     * viewfrom is sent to the server unchanged; haoping and chaping hold the vote counts from the
     * reply.
     */
    private int viewfrom = 0, kannum = 0, haoping = 0, chaping = 0;
    //后台返回数据
    private String strjson = null, result = null, mobile=null,mima=null,mobileuuid=null;
    private java.util.HashMap<String, Object> jsonmap;
    /**
     * Passed to LoginCheck.login; a message with what == 0 closes this screen, and what == 1
     * leaves it open.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
            } else if (msg.what == 0) {
                finish();
            }
        }
    };

    //广告相关参数
    private long ggid = 0;
    /**
     * True when the screen was opened from an ad; only then does the countdown and reward run.
     */
    private boolean isgg = false;

    //手机保存参数
    private SharedPreferences shared;

    /**
     * Teardown for the loops started by this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the automove loop at its next check after the current 5-second sleep.
        automovestop = true;
        // Clearing the sign stops the ad countdown loop at its next check; resetting the counter
        // to 30 leaves the shared state ready for the next ad screen.
        ChangLiang.guanggaosign = false;
        ChangLiang.guanggaorndtime = 30;
    }

    /**
     * Binds views, reads the extras, starts the shop request and wires the click handlers; the
     * server reply later fills the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dian_show);

        context = this;
        activity = this;

        picpos1 = (LinearLayout) findViewById(R.id.picpos1);

        imageswitch = (ImageSwitcher) findViewById(R.id.imageswitch);
        number = (TextView) findViewById(R.id.number);
        layoutpic2 = (RelativeLayout) findViewById(R.id.layoutpic2);
        close = findViewById(R.id.close);
        beishu = findViewById(R.id.beishu);
        daohang = findViewById(R.id.daohang);
        layhaoping = findViewById(R.id.layhaoping);
        laychaping = findViewById(R.id.laychaping);
        scroll = findViewById(R.id.scroll);

        dname = findViewById(R.id.dname);
        dianpara = findViewById(R.id.dianpara);
        address = findViewById(R.id.address);
        showpic1 = findViewById(R.id.showpic1);
        phone = findViewById(R.id.phone);
        weixin = findViewById(R.id.weixin);
        haopinlu = findViewById(R.id.haopinlu);
        jynum = findViewById(R.id.jynum);
        note = findViewById(R.id.note);
        layjiucuo = findViewById(R.id.layjiucuo);
        laytousu = findViewById(R.id.laytousu);
        ggtext = findViewById(R.id.ggtext);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screen_width = dm.widthPixels;
        screen_height = dm.heightPixels;

        // Each extra falls back to 0 or false when absent, so a missing dianid is treated as no
        // shop.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            dianid = bundle.getLong("dianid",0);
            viewfrom = bundle.getInt("viewfrom",0);
            ggid = bundle.getLong("ggid",0);
            isgg = bundle.getBoolean("isgg",false);
        }

        // finish() does not return from onCreate, so for an unknown shop the listeners and styling
        // below are still set up before the screen closes.
        if (dianid == 0){
            MyFunction.dotishi(context,"出错啦","当前店铺不存在","");
            finish();
        }else {
            inigetpara();
        }


        // The close button also clears the ad sign so that a running countdown loop stops.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangLiang.guanggaosign = false;
                activity.finish();
            }
        });

        ggtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad label closes the screen only while the counter reads 30, which holds
                // before a countdown starts and again after the countdown thread resets it on
                // leaving its loop.
                if (ChangLiang.guanggaorndtime == 30) {
                    ChangLiang.guanggaosign = false;
                    activity.finish();
                }
            }
        });

        daohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the coordinates and name filled in by the server reply; tapped before that,
                // it passes 0, 0 and the layout's initial text.
                DaoHang.go(context, lat, lon, dname.getText().toString());
            }
        });

        layhaoping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                do_haoping();
            }
        });

        laychaping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                do_chaping();
            }
        });

        layjiucuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a ticket form for this shop with typeid 10 and a prefilled note naming the
                // shop; ywsign 1 is the same value the complaint link sends.
                Intent intent = new Intent(context, GongDanAdd.class);
                Bundle bundle = new Bundle();
                bundle.putLong("ywid", dianid);
                bundle.putInt("ywsign", 1);
                bundle.putInt("typeid", 10);
                bundle.putString("note","违规举报(店铺："+dname.getText().toString()+")，请描述您遇到的问题");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        laytousu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same form as the report link above, but with typeid 6 and a different prefilled
                // note.
                Intent intent = new Intent(context, GongDanAdd.class);
                Bundle bundle = new Bundle();
                bundle.putLong("ywid", dianid);
                bundle.putInt("ywsign", 1);
                bundle.putInt("typeid", 6);
                bundle.putString("note","侵权投诉(店铺："+dname.getText().toString()+")，请描述您遇到的问题");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Makes the switcher square, one screen width on each side.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screen_width, screen_width);
        imageswitch.setLayoutParams(layoutParams);
        number.setBackground(CSS.getrnddrawable(context, Color.parseColor("#50000000"), 10));

        android.view.Window window = activity.getWindow();
        // Lays content out full-screen behind a translucent status bar so the picture area reaches
        // the top edge.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#22000000"));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        close.setBackground(CSS.getrnddrawable(context, Color.parseColor("#50000000"), 20,20,20,20));
        dianpara.setBackground(CSS.getrnddrawable(context, Color.parseColor("#eeeeee"), 5,5,0,0));
    }

    /**
     * Fetches the shop record on a new thread; OkHttp's enqueue then runs the callback on its own
     * thread, and each view update is posted back to the UI thread.
     */
    private void inigetpara(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each request builds its own client with 5-second connect, read and write
                    // timeouts.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
                    final okhttp3.FormBody formBody = new okhttp3.FormBody.Builder()
                            .add("dianid", "" + dianid)
                            .add("viewfrom", "" + viewfrom)
                            .build();
                    final okhttp3.Request request = new okhttp3.Request.Builder().url(ChangLiang.servweb + "servletdianshow").post(formBody).build();
                    okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, okhttp3.Response response) throws IOException {
                            // The body is read on the OkHttp callback thread, before switching to
                            // the UI thread.
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The reply can arrive after the user has left; writing to a
                                    // destroyed screen's views is skipped.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    // Gson maps an untyped JSON object to a map whose numbers come
                                    // back as Double, which is why every field goes through the
                                    // MyFunction jsonto* helpers.
                                    jsonmap = new com.google.gson.Gson().fromJson(strjson, HashMap.class);
                                    strjson = null;
                                    result = MyFunction.jsontostring(jsonmap.get("result"));
                                    // Any result other than "1" is shown as the message text and
                                    // the screen closes.
                                    if (result != null && result.equals("1")){
                                        lon = MyFunction.jsontodouble(jsonmap.get("lon"));
                                        lat = MyFunction.jsontodouble(jsonmap.get("lat"));
                                        haoping = MyFunction.jsontoint(jsonmap.get("haoping"));
                                        chaping = MyFunction.jsontoint(jsonmap.get("chaping"));

                                        // A positive beishu turns the badge into a refund offer;
                                        // for example beishu 0.05 becomes 5 after the multiply by
                                        // 100 and is shown as 消费返5%.
                                        if (MyFunction.jsontodouble(jsonmap.get("beishu")) > 0){
                                            beishu.setText("消费返"+MyFunction.jsontoint(MyFunction.jsontodouble(jsonmap.get("beishu"))*100)+"%");
                                            beishu.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    try {
                                                        // Without camera permission, the explanation dialog
                                                        // appears only once, guarded by FIRST_CAMERA in
                                                        // memberdata; after that the badge only asks by
                                                        // toast for the permission to be enabled.
                                                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                                            shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
                                                            boolean first = shared.getBoolean("FIRST_CAMERA", true);
                                                            if (first) {
                                                                SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                                                                pDialog.setCancelable(false);
                                                                pDialog.setCanceledOnTouchOutside(false);
                                                                pDialog.setTitleText("申请相机权限").setContentText("我们将使用相机，用于扫描二维码领取奖励，如果您拒绝不会影响使用APP其它功能").setConfirmText("知道了").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                    @Override
                                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                                        // The flag is written before the system request, so
                                                                        // the dialog is not shown again whatever the user
                                                                        // answers.
                                                                        shared.edit().putBoolean("FIRST_CAMERA", false).apply();
                                                                        // Request code 1 is the code
                                                                        // onRequestPermissionsResult checks before starting
                                                                        // the scan.
                                                                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
                                                                        sweetAlertDialog.cancel();
                                                                    }
                                                                }).show();
                                                            } else {
                                                                MyFunction.toast(context, "请先开启相机权限");
                                                            }
                                                        } else {
                                                            // With permission granted, the scanner opens at once
                                                            // with the Scan capture screen; its result comes
                                                            // back through onActivityResult.
                                                            IntentIntegrator intentIntegrator = new IntentIntegrator(activity);
                                                            intentIntegrator.setDesiredBarcodeFormats();
                                                            intentIntegrator.setCaptureActivity(Scan.class);
                                                            intentIntegrator.setPrompt("请扫描商家领奖二维码");
                                                            intentIntegrator.setCameraId(0);//0为后置摄像头，1为前置摄像头
                                                            intentIntegrator.setBeepEnabled(true);
                                                            intentIntegrator.setBarcodeImageEnabled(true);
                                                            intentIntegrator.initiateScan();
                                                        }
                                                    }catch (Exception e){
                                                        System.out.println(e);
                                                    }
                                                }
                                            });
                                        }else{
                                            beishu.setText("免费引流");
                                            beishu.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    MyFunction.toast(context,"当前商家还未开通消费返活动");
                                                }
                                            });
                                        }

                                        dname.setText(MyFunction.jsontostring(jsonmap.get("dname")));
                                        // jsontostring's result is used without a null check here,
                                        // so these branches rely on it returning a string for each
                                        // field read.
                                        if (MyFunction.jsontostring(jsonmap.get("address")).length() > 0) {
                                            address.setText("" + MyFunction.jsontostring(jsonmap.get("address")));
                                        } else {
                                            address.setText("暂无");
                                        }
                                        // Phone text joins number and contact name; for example
                                        // dianhua 123 and uname A give 123 (A), a name alone shows
                                        // just the name, and neither shows 暂无.
                                        if (MyFunction.jsontostring(jsonmap.get("dianhua")).length() > 0) {
                                            String uname = MyFunction.jsontostring(jsonmap.get("uname"));
                                            if (uname.length() > 0) {
                                                uname = " (" + uname + ")";
                                            }
                                            phone.setText(MyFunction.jsontostring(jsonmap.get("dianhua")) + uname);
                                        } else {
                                            String uname = MyFunction.jsontostring(jsonmap.get("uname"));
                                            if (uname.length() > 0) {
                                                phone.setText(uname);
                                            } else {
                                                phone.setText("暂无");
                                            }
                                        }
                                        if (MyFunction.jsontostring(jsonmap.get("weixin")).length() > 0) {
                                            weixin.setText("" + MyFunction.jsontostring(jsonmap.get("weixin")));
                                        } else {
                                            weixin.setText("暂无");
                                        }

                                        // With no votes the rate shows 100%; otherwise good votes
                                        // times 100 over all votes, e.g. 3 good and 1 bad give
                                        // 75.0, rounded through MyFunction.xiaoshu with 1 decimal.
                                        if (MyFunction.jsontoint(jsonmap.get("haoping")) + MyFunction.jsontoint(jsonmap.get("chaping")) == 0) {
                                            haopinlu.setText("100%");
                                        } else {
                                            haopinlu.setText(MyFunction.xiaoshu(MyFunction.jsontodouble(jsonmap.get("haoping")) * 100 / (MyFunction.jsontoint(jsonmap.get("haoping")) + MyFunction.jsontoint(jsonmap.get("chaping"))), 1) + "%");
                                        }

                                        // The sold count is prefixed only when it is above zero;
                                        // the view count is always shown.
                                        if (MyFunction.jsontoint(jsonmap.get("jynum")) > 0) {
                                            jynum.setText("已售" + MyFunction.jsontoint(jsonmap.get("jynum")) + "单 共" + MyFunction.jsontoint(jsonmap.get("kannum")) + "人看过");
                                        } else {
                                            jynum.setText("共" + MyFunction.jsontoint(jsonmap.get("kannum")) + "人看过");
                                        }


                                        if (MyFunction.jsontostring(jsonmap.get("note")).length() > 0) {
                                            note.setText(MyFunction.jsontostring(jsonmap.get("note")));
                                        } else {
                                            note.setVisibility(View.GONE);
                                        }

                                        // The avatar uses only the first name in pic1, loaded with
                                        // a circle crop and the avatar placeholder for both
                                        // loading and error.
                                        if (MyFunction.jsontostring(jsonmap.get("pic1")).length() > 0) {
                                            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.image_touxiang);
                                            com.bumptech.glide.request.RequestOptions options1 = com.bumptech.glide.request.RequestOptions.circleCropTransform();
                                            Glide.with(context).asBitmap().load(ChangLiang.servweb + "imagedian/" + MyFunction.getfirstpic(MyFunction.jsontostring(jsonmap.get("pic1")))).placeholder(R.drawable.image_touxiang).error(R.drawable.image_touxiang).apply(options1).into(showpic1);
                                        }

                                        // An empty pic1 still splits into one empty name, so the
                                        // list has size one and iniswitch runs.
                                        arrayweburl2.addAll(java.util.Arrays.asList(MyFunction.jsontostring(jsonmap.get("pic1")).split(",")));
                                        if (arrayweburl2 != null && arrayweburl2.size() > 0) {
                                            iniswitch();
                                        }

                                        // The same pic1 string also builds the vertical picture
                                        // list below the details.
                                        showdianpic(MyFunction.jsontostring(jsonmap.get("pic1")));


                                        // The countdown starts only when the screen came from an
                                        // ad and no countdown is in progress, which the shared
                                        // counter at 30 marks.
                                        if (ChangLiang.guanggaorndtime == 30 && isgg) {
                                            ggtext.setBackground(CSS.getrnddrawable(context, Color.parseColor("#80000000"), 15));
                                            ggtext.setVisibility(View.VISIBLE);
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ChangLiang.guanggaosign = true;
                                                    // Each pass posts one UI update and sleeps a second;
                                                    // the counter is read here but decremented on the UI
                                                    // thread, so it counts 30 down to 0 and then to -1,
                                                    // where the loop ends.
                                                    while (ChangLiang.guanggaorndtime >= 0 && ChangLiang.guanggaosign) {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // At zero the stored login is read and the reward
                                                                // for this ad and shop is requested once, and the
                                                                // label changes to 关闭广告.
                                                                if (ChangLiang.guanggaorndtime > 0) {
                                                                    ggtext.setText("广告剩" + ChangLiang.guanggaorndtime + "秒");
                                                                } else {
                                                                    shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
                                                                    mobile = shared.getString("mobile", null);
                                                                    mima = shared.getString("mima", null);
                                                                    mobileuuid = shared.getString("mobileuuid", null);
                                                                    GuangGao.guanggaojiangli(activity, mobile, mima, mobileuuid, ggid,dianid, 1);
                                                                    ggtext.setText("关闭广告");
                                                                }
                                                                ChangLiang.guanggaorndtime--;
                                                            }
                                                        });

                                                        try {
                                                            Thread.sleep(1000);
                                                        } catch (InterruptedException e) {
                                                            throw new RuntimeException(e);
                                                        }
                                                    }
                                                    // Putting the counter back to 30 is what lets the ad
                                                    // label close the screen.
                                                    ChangLiang.guanggaorndtime = 30;
                                                }
                                            }).start();
                                        }
                                    }else{
                                        // Here result holds the server's message text, shown
                                        // before the screen closes.
                                        MyFunction.dotishi(context,"提示",result,"出错啦",1);
                                        activity.finish();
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

    /**
     * Downloads every switcher bitmap on one background thread, blocking on each, then starts
     * cycling and wires the tap handler.
     */
    private void iniswitch(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A one-element array so the value can be assigned inside the loop and read by
                // name.
                final android.graphics.Bitmap[] bitmap = {null};
                for (int i = 0; i < arrayweburl2.size(); i++) {
                    try {
                        // Glide uses the model given to the last load call, so the image comes
                        // from servweb plus imagedian/ plus the name; Integer.MIN_VALUE for both
                        // sizes asks for the original size, and get() blocks this thread until it
                        // loads.
                        bitmap[0] = Glide.with(context).asBitmap().load(arrayweburl2.get(i)).load(ChangLiang.servweb + "imagedian/" + arrayweburl2.get(i)).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                        arraybitmap2.add(bitmap[0]);
                        // After the first bitmap arrives, the factory is installed; ImageSwitcher
                        // asks it for its two child views, both starting with bitmap 0.
                        if (i == 0){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imageswitch.setFactory(new ViewSwitcher.ViewFactory() {
                                        @Override
                                        public View makeView() {
                                            ImageView image = new ImageView(context);
                                            image.setImageDrawable(new BitmapDrawable(getResources(), arraybitmap2.get(0)));
                                            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                            image.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                            return image;
                                        }
                                    });
                                }
                            });
                        }
                    } catch (Exception e) {
                        // A failed download drops its name and steps i back so the next name, now
                        // at the same position, is tried; for example with a, b, c and b failing,
                        // the list becomes a, c and c is loaded at position 1.
                        arrayweburl2.remove(i);
                        i--;
                    }
                }

                // Cycling is only started when at least two pictures remain after the failed ones
                // are dropped.
                if (arrayweburl2.size() > 1) {
                    automove();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Tapping the switcher opens Pictureshow on the current picture with the
                        // whole list, so the viewer can page through all of them.
                        imageswitch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (arrayweburl2 != null && arrayweburl2.size() > 0) {
                                    Intent intent = new Intent(context, Pictureshow.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("path", "imagedian");
                                    bundle.putString("url", (String) arrayweburl2.get(index));
                                    bundle.putStringArrayList("arrayurl", arrayweburl2);
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                }
                            }
                        });
                        // Shows the counter as position and total, e.g. 1/3 before any cycling.
                        if (arrayweburl2.size() > 0) {
                            number.setText((index + 1) + "/" + arrayweburl2.size());
                        } else {
                            number.setText("0/" + arrayweburl2.size());
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Every 5 seconds this moves to the next loaded picture, sliding in from the right, for as
     * long as more than one URL is left. The loop ends when the sleep is interrupted or the screen
     * is destroyed.
     */
    private void automove() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!automovestop && arrayweburl2.size() > 1) {
                    try {
                        Thread.sleep(5000);
                        if (automovestop) {
                            break;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // For example with three pictures and index 2, getindex(false)
                                // wraps to 0, so the counter reads 1/3 after 3/3.
                                index = getindex(false);
                                // Animations are set before the image so the change slides the new
                                // picture in from the right and the old one out to the left.
                                imageswitch.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_right));
                                imageswitch.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_left));
                                imageswitch.setImageDrawable(new BitmapDrawable(getResources(), arraybitmap2.get(index)));
                                if (arrayweburl2.size() > 0) {
                                    number.setText((index + 1) + "/" + arrayweburl2.size());
                                } else {
                                    number.setText("0/" + arrayweburl2.size());
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        }).start();
    }

    // Next (isadd == false) or previous loaded picture, wrapping around; stays on the current one if none is found
    private int getindex(boolean isadd) {
        // With one picture there is nothing to move to.
        if (arrayweburl2.size() == 1) {
            return 0;
        }
        if (!isadd) {
            // Forward search: looks at positions after index first, e.g. index 0 of three with a
            // bitmap at 1 returns 1.
            for (int i = index; i < arrayweburl2.size() - 1; i++) {
                if (arraybitmap2.get(i + 1) != null) {
                    return i + 1;
                }
            }
            // Wraps to the start and checks positions before index, so index 2 of three returns 0
            // when bitmap 0 is present.
            for (int i = 0; i < index; i++) {
                if (arraybitmap2.get(i) != null) {
                    return i;
                }
            }
        } else {
            // Backward search mirrors the forward one: positions before index first, then from the
            // end down to index + 1.
            for (int i = index; i > 0; i--) {
                if (arraybitmap2.get(i - 1) != null) {
                    return i - 1;
                }
            }
            for (int i = arrayweburl2.size() - 1; i > index; i--) {
                if (arraybitmap2.get(i) != null) {
                    return i;
                }
            }
        }
        return index;
    }

    /**
     * Adds one ImageView per comma-separated name to picpos1 and loads each into it; an empty or
     * null string adds nothing.
     */
    public void showdianpic(String iniurl){

        if (iniurl == null || iniurl.length() == 0){
            return;
        }

        String[] arraystring = iniurl.split(",");

        for (int i = 0; i < arraystring.length; i++) {
            //动态实例化一个ImageView
            ImageView iv = new ImageView(context);
            //设置iv相关属性
            iv.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            iv.setScaleType(ImageView.ScaleType.CENTER);
            //将iv加入picpos1
            picpos1.addView(iv);

            RequestOptions options = new RequestOptions();
            // Corners are rounded by 2 dp converted to pixels for this screen.
            RequestOptions myoptions = options.bitmapTransform(new RoundedCorners(Utils.dip2px(context, 2)));

            // image_error fills the view both while loading and when the load fails.
            Glide.with(context).load(ChangLiang.servweb + "imagedian/" + arraystring[i]).placeholder(R.drawable.image_error).error(R.drawable.image_error).apply(myoptions).into(iv);
        }
    }

    /**
     * Sends a good rating for this shop with the stored login; with any of mobile, mima or
     * mobileuuid missing, the login flow runs instead and no request is sent.
     */
    private void do_haoping() {
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);

        if (mobile != null && mima != null && mobileuuid != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
                        // The login values and the action name each go through MyFunction.jiami;
                        // dofun selects the rating action on the same endpoint that serves the
                        // shop data.
                        final okhttp3.FormBody formBody = new okhttp3.FormBody.Builder()
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima", MyFunction.jiami(mima))
                                .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                .add("dofun", MyFunction.jiami("do_haoping"))
                                .add("dianid", "" + dianid)
                                .build();
                        final okhttp3.Request request = new okhttp3.Request.Builder().url(ChangLiang.servweb + "servletdianshow").post(formBody).build();
                        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                                strjson = response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!MyFunction.isJson(strjson)) {
                                            MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                            return;
                                        }
                                        jsonmap = new com.google.gson.Gson().fromJson(strjson, HashMap.class);
                                        strjson = null;
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        // Result 1 confirms the vote, -1 means the account was
                                        // used on another phone and the login flow is rerun, and
                                        // any other value is shown as a toast.
                                        if (result.equals("1")) {
                                            MyFunction.dotishi(context, "评价成功", "感谢您参与评价，你的评价将促使商家提供更优质的服务和产品","");
                                        } else if (result.equals("-1")) {
                                            MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            LoginCheck.login(activity, loginhandler);
                                        } else {
                                            MyFunction.toast(context, result);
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
        } else {
            LoginCheck.login(activity, loginhandler);
        }
    }

    /**
     * Same flow as do_haoping, differing only in the dofun value do_chaping.
     */
    private void do_chaping() {
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);

        if (mobile != null && mima != null && mobileuuid != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
                        final okhttp3.FormBody formBody = new okhttp3.FormBody.Builder()
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima", MyFunction.jiami(mima))
                                .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                .add("dofun", MyFunction.jiami("do_chaping"))
                                .add("dianid", "" + dianid)
                                .build();
                        final okhttp3.Request request = new okhttp3.Request.Builder().url(ChangLiang.servweb + "servletdianshow").post(formBody).build();
                        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                                strjson = response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!MyFunction.isJson(strjson)) {
                                            MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                            return;
                                        }
                                        jsonmap = new com.google.gson.Gson().fromJson(strjson, HashMap.class);
                                        strjson = null;
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        // Handles the same three result cases as the good rating.
                                        if (result.equals("1")) {
                                            MyFunction.dotishi(context, "评价成功", "感谢您参与评价，你的评价将促使商家提供更优质的服务和产品","");
                                        } else if (result.equals("-1")) {
                                            MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            LoginCheck.login(activity, loginhandler);
                                        } else {
                                            MyFunction.toast(context, result);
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
        } else {
            LoginCheck.login(activity, loginhandler);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scanner results are handled; the scanned text, when present, is passed on to
        // MyFunction.scando with this screen.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode,
                    resultCode, data);
            // parseActivityResult gives null for other requests, and getContents is null when the
            // scan was cancelled; both leave the screen as it is.
            if (result != null) {
                if (result.getContents() != null) {
                    final String qrcodeurl = result.getContents();
                    MyFunction.scando(activity, qrcodeurl);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 comes from the request made from the refund badge's dialog; on grant the scanner
        // opens right away with a general prompt, while a denial does nothing.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            IntentIntegrator intentIntegrator = new IntentIntegrator(activity);
            intentIntegrator.setDesiredBarcodeFormats();
            intentIntegrator.setCaptureActivity(Scan.class);
            intentIntegrator.setPrompt("请将摄像头对准二维码");
            intentIntegrator.setCameraId(0);//0为后置摄像头，1为前置摄像头
            intentIntegrator.setBeepEnabled(true);
            intentIntegrator.setBarcodeImageEnabled(true);
            intentIntegrator.initiateScan();
        }
    }
}
