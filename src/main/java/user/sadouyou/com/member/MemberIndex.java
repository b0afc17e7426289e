/*
 * Runs the member home screen: it shows the stored user's profile and balances, opens the feature
 * screens behind each menu tile, and handles a tap-to-earn ad slot. onCreate reads the login
 * fields from the "memberdata" preferences, starts a login check whose handler calls inigetpara on
 * success, and calls iniguanggao to load the ad-platform list into ggalist. A tap on adimage picks
 * a ggalist entry by weighted random number; it then either loads a reward video through
 * youlianghuiguanggao or asks the server for an ad in getguanggao, which opens a detail screen
 * chosen by ywsign. A granted reward calls getguanggaozhi. Each network call runs on OkHttp's
 * callback thread and hands its result to the UI thread through the shared strjson, jsonmap and
 * result fields.
 */
package user.sadouyou.com.member;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.about.AboutGongsi;
import user.sadouyou.com.about.AboutJiaoYi;
import user.sadouyou.com.about.AboutQun;
import user.sadouyou.com.about.AboutYeWu;
import user.sadouyou.com.about.AppUpdate;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.MyMap;
import user.sadouyou.com.classfunction.RoundImageView;
import user.sadouyou.com.classfunction.Utils;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.FootMenu;
import user.sadouyou.com.daoju.QiquanDuihuan;
import user.sadouyou.com.dian.DianAdd;
import user.sadouyou.com.dian.DianShow;
import user.sadouyou.com.dian.JifenShenhe;
import user.sadouyou.com.dian.MyDian;
import user.sadouyou.com.dian.Scan;
import user.sadouyou.com.fangchan.FangChanAdd;
import user.sadouyou.com.fangchan.FangChanShowOne;
import user.sadouyou.com.fangchan.MyFangChan;
import user.sadouyou.com.gongdan.GongDanAdd;
import user.sadouyou.com.guanggao.GGShangJia;
import user.sadouyou.com.jiaoyi.JiaoYi;
import user.sadouyou.com.jiaoyi.JiaoYiHistoryData;
import user.sadouyou.com.jiaoyi.MyOrder;
import user.sadouyou.com.jiaoyi.OrderAdd;
import user.sadouyou.com.job.JianLiAdd;
import user.sadouyou.com.job.JianLiShowOne;
import user.sadouyou.com.job.JobAdd;
import user.sadouyou.com.job.JobShowOne;
import user.sadouyou.com.job.MianShiJianLi;
import user.sadouyou.com.job.MyJianLi;
import user.sadouyou.com.job.MyJob;
import user.sadouyou.com.job.YingPinJob;
import user.sadouyou.com.news.NewList;
import user.sadouyou.com.xiangqin.MyXiangQin;
import user.sadouyou.com.xiangqin.XiangQinAdd;
import user.sadouyou.com.xiangqin.XiangQinShouChang;
import user.sadouyou.com.xiangqin.XiangQinShowOne;
import user.sadouyou.com.classfunction.ChangLiang;

/**
 * Implements the reward-video listener so that youlianghuiguanggao can pass this activity as the
 * ad's callback target. The spinner-selection listener methods at the end of the class have empty
 * bodies.
 */
public class MemberIndex extends AppCompatActivity
        implements RewardVideoADListener, AdapterView.OnItemSelectedListener {
    /**
     * 激励视频广告
     */
    private RewardVideoAD mRewardVideoAD;
    /**
     * Both activity and context point to this instance from onCreate onward. Inside the anonymous
     * listeners and Runnables, `this` would mean the inner object, so those bodies use these
     * fields to launch screens, show toasts and request permissions.
     */
    private Activity activity;
    private Context context;
    /**
     * Opened from the "memberdata" file in onCreate and opened again inside the permission click
     * paths before the first-run flags are read or written.
     */
    private SharedPreferences shared;
    /**
     * Filled from MyMap.getlatlon just before getguanggao runs and sent as plain strings. If the
     * lookup throws, the values from the last good lookup stay in place, which is 0 and 0 on the
     * first tap.
     */
    private double lon = 0, lat = 0;
    /**
     * Set from the getguanggao response. ywsign picks the detail screen to open, ywid becomes that
     * screen's record id, and ggid is passed along with it.
     */
    private long ggid = 0, ywid = 0, ywsign = 0;
    private ScrollView scroll;
    private TextView qqnum, scqqnum, fenhong, suochang, duihuandaoju, jiesuo;
    /**
     * Holds the available balance last shown in qqnum. inigetpara and the result launcher set it,
     * and a returned fenhongnum is added to it, so the label can be updated without asking the
     * server again.
     */
    private double dbl_qqnum=0;
    private LinearLayout bg;

    private TextView uname;
    private ImageView touxiang, imageset;
    private TextView dengji, myqyz, dongjie;

    private LinearLayout line_dianpic_add, line_dianpic_guanli, line_dianpic_shaoma, line_dianpic_guanggao, line_dianpic_shenhe;
    private LinearLayout line_jobpic_add, line_jobpic_guanli, line_jobpic_yinpin, line_jobpic_mianshi;
    private LinearLayout line_jianlipic_add, line_jianlipic_guanli, line_jianlipic_yitou, line_jianlipic_mianshi;
    private LinearLayout line_xiangqinpic_add, line_xiangqinpic_guanli, line_xiangqinpic_myfa, line_xiangqinpic_famy;
    private LinearLayout line_fangchanpic_add1, line_fangchanpic_add2, line_fangchanpic_add3, line_fangchanpic_add4, line_fangchanpic_guanli;
    private LinearLayout line_footpic_jiaoyi, line_jiaoyi_add, line_jiaoyi_myview, line_jiaoyi_tongji, line_aboutpic_jiaoyi;
    private LinearLayout line_gongxianpic_xiaofei, line_gongxianpic_guanggaozhi, line_gongxianpic_tuiguangzhi, line_gongxianpic_zhitui, line_gongxianpic_tuiguangma;
    private LinearLayout line_helppic_xinshou, line_helppic_shangjia, line_helppic_tongzhi, line_helppic_wenti;
    private LinearLayout line_aboutpic_gongshi, line_aboutpic_yewu, line_aboutpic_app, line_aboutpic_qun;

    private String mobileuuid;
    private ActivityResultLauncher<Intent> setmember_intentcall = null;
    private RoundImageView adimage;
    private LinearLayout qqmingxi, layout_memberjianli, layout_memberjob;
    /**
     * Receives the outcome of LoginCheck.check and LoginCheck.login. Because the handler is bound
     * to the main looper, handleMessage runs on the UI thread. what 1 loads the profile, what 0
     * closes the screen, and any other value is ignored.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                inigetpara();
            } else if (msg.what == 0) {
                finish();
            }
        }
    };
    /**
     * Ad-platform entries parsed from the "pintai" array of guanggao.json. Each entry carries
     * minnum, maxnum, ggsign and ggid. The list stays empty until iniguanggao's response arrives,
     * and until then an ad tap returns early.
     */
    ArrayList<LinkedTreeMap<String, Object>> ggalist = new ArrayList<>();
    /**
     * These three fields are shared scratch space for inigetpara, getguanggao and getguanggaozhi.
     * The callback thread writes the raw body into strjson, and the UI-thread Runnable parses it
     * into jsonmap and result, then clears strjson.
     */
    private String strjson = null;
    private HashMap<String, Object> jsonmap;
    private String result = null;
    private boolean allowdoclick = false;

    /**
     * Read once in onCreate and never refreshed while the screen is open. mobile is null when
     * nothing has been stored, and in that case the login check is skipped.
     */
    private String mobile = null, mima = null;
    /**
     * Index into ggalist chosen by the last ad tap. It keeps its old value when no range matches,
     * which is 0 on the first tap, and getguanggao overwrites it with 5 in its fallback path.
     */
    private int rndggindex = 0;
    /**
     * Throttle for adimage taps. It is cleared when a tap passes the permission step and set again
     * by a background thread 5000 ms later, so at most one ad request starts every five seconds.
     */
    private boolean adclicksign = true;
    /**
     * Read from guanggao.json, and defaults to 0 when the key is missing. getguanggao loads a
     * reward video instead of a server ad only when this is 0 and the server reports hasselfad
     * "0".
     */
    private int freeggsign = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memberindex);

        // These must be assigned before any listener below is created, because every click body
        // uses context or activity.
        context = this;
        activity = this;
        bg = findViewById(R.id.bg);
        scroll = findViewById(R.id.scroll);
        qqmingxi = findViewById(R.id.qqmingxi);
        fenhong = findViewById(R.id.fenhong);
        uname = findViewById(R.id.uname);
        touxiang = findViewById(R.id.touxiang);
        imageset = findViewById(R.id.imageset);
        dengji = findViewById(R.id.dengji);
        myqyz = findViewById(R.id.myqyz);
        dongjie = findViewById(R.id.dongjie);
        qqnum = findViewById(R.id.qqnum);
        scqqnum = findViewById(R.id.scqqnum);
        suochang = findViewById(R.id.suochang);
        adimage = findViewById(R.id.adimage);
        duihuandaoju = findViewById(R.id.duihuandaoju);
        jiesuo = findViewById(R.id.jiesuo);
        layout_memberjianli = findViewById(R.id.layout_memberjianli);
        layout_memberjob = findViewById(R.id.layout_memberjob);

        // The ad SDK is set up here so that youlianghuiguanggao can create RewardVideoAD instances
        // later without further setup.
        GlobalSetting.setEnableCollectAppInstallStatus(true);
        GDTAdSdk.initWithoutStart(this, "YOUR_GDT_APP_ID");

        // These keys are the only source of credentials for every server call in this class. A
        // missing key gives null, and null is what MyFunction.jiami then receives.
        shared = getSharedPreferences("memberdata", MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);

        line_dianpic_add = (LinearLayout) findViewById(R.id.dianpic_add);
        line_dianpic_guanli = (LinearLayout) findViewById(R.id.dianpic_guanli);
        line_dianpic_shaoma = (LinearLayout) findViewById(R.id.dianpic_shaoma);
        line_dianpic_guanggao = (LinearLayout) findViewById(R.id.dianpic_guanggao);
        line_dianpic_shenhe = (LinearLayout) findViewById(R.id.dianpic_shenhe);

        line_jobpic_add = (LinearLayout) findViewById(R.id.jobpic_add);
        line_jobpic_guanli = (LinearLayout) findViewById(R.id.jobpic_guanli);
        line_jobpic_yinpin = (LinearLayout) findViewById(R.id.jobpic_yinpin);
        line_jobpic_mianshi = (LinearLayout) findViewById(R.id.jobpic_mianshi);

        line_jianlipic_add = (LinearLayout) findViewById(R.id.jianlipic_add);
        line_jianlipic_guanli = (LinearLayout) findViewById(R.id.jianlipic_guanli);
        line_jianlipic_yitou = (LinearLayout) findViewById(R.id.jianlipic_yitou);
        line_jianlipic_mianshi = (LinearLayout) findViewById(R.id.jianlipic_mianshi);

        line_xiangqinpic_add = (LinearLayout) findViewById(R.id.xiangqinpic_add);
        line_xiangqinpic_guanli = (LinearLayout) findViewById(R.id.xiangqinpic_guanli);
        line_xiangqinpic_myfa = (LinearLayout) findViewById(R.id.xiangqinpic_myfa);
        line_xiangqinpic_famy = (LinearLayout) findViewById(R.id.xiangqinpic_famy);

        line_fangchanpic_add1 = (LinearLayout) findViewById(R.id.fangchanpic_add1);
        line_fangchanpic_add2 = (LinearLayout) findViewById(R.id.fangchanpic_add2);
        line_fangchanpic_add3 = (LinearLayout) findViewById(R.id.fangchanpic_add3);
        line_fangchanpic_add4 = (LinearLayout) findViewById(R.id.fangchanpic_add4);
        line_fangchanpic_guanli = (LinearLayout) findViewById(R.id.fangchanpic_guanli);

        line_footpic_jiaoyi = (LinearLayout) findViewById(R.id.footpic_jiaoyi);
        line_jiaoyi_add = (LinearLayout) findViewById(R.id.jiaoyi_add);
        line_jiaoyi_myview = (LinearLayout) findViewById(R.id.jiaoyi_myview);
        line_jiaoyi_tongji = (LinearLayout) findViewById(R.id.jiaoyi_tongji);
        line_aboutpic_jiaoyi = (LinearLayout) findViewById(R.id.aboutpic_jiaoyi);

        line_gongxianpic_xiaofei = (LinearLayout) findViewById(R.id.gongxianpic_xiaofei);
        line_gongxianpic_guanggaozhi = (LinearLayout) findViewById(R.id.gongxianpic_guanggaozhi);
        line_gongxianpic_tuiguangzhi = (LinearLayout) findViewById(R.id.gongxianpic_tuiguangzhi);
        line_gongxianpic_zhitui = (LinearLayout) findViewById(R.id.gongxianpic_zhitui);
        line_gongxianpic_tuiguangma = (LinearLayout) findViewById(R.id.gongxianpic_tuiguangma);

        line_helppic_xinshou = (LinearLayout) findViewById(R.id.helppic_xinshou);
        line_helppic_shangjia = (LinearLayout) findViewById(R.id.helppic_shangjia);
        line_helppic_tongzhi = (LinearLayout) findViewById(R.id.helppic_tongzhi);
        line_helppic_wenti = (LinearLayout) findViewById(R.id.helppic_wenti);

        line_aboutpic_gongshi = (LinearLayout) findViewById(R.id.aboutpic_gongshi);
        line_aboutpic_yewu = (LinearLayout) findViewById(R.id.aboutpic_yewu);
        line_aboutpic_app = (LinearLayout) findViewById(R.id.aboutpic_app);
        line_aboutpic_qun = (LinearLayout) findViewById(R.id.aboutpic_qun);

        // Both sections start hidden, and nothing in this class makes them visible again.
        layout_memberjianli.setVisibility(View.GONE);
        layout_memberjob.setVisibility(View.GONE);

        // Only a stored mobile triggers the check. Without one, inigetpara never runs and the
        // profile views keep their layout defaults, but the menu tiles still work.
        if (mobile != null) {
            LoginCheck.check(this, loginhandler);
        }

        // The ad list is fetched whether or not the user is logged in, so ggalist can fill before
        // any login finishes.
        iniguanggao();

        // The radius is written straight to the RoundImageView field, as 5 dp converted to pixels
        // for this screen's density.
        adimage.radius = Utils.dip2px(context, 5);

        // Order of the checks on a tap: the one-time phone-state prompt, then the throttle, then
        // an empty-list guard, then the weighted pick and dispatch by the entry's ggsign.
        adimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    shared = getSharedPreferences("memberdata", MODE_PRIVATE);
                    // The flag is written false before the dialog is shown, so the explanation
                    // appears at most once per install. That tap is then consumed by the return,
                    // and the user has to tap again. Later taps go on even if the permission was
                    // denied.
                    if (shared.getBoolean("FIRST_READ_PHONE_STATE", true)) {
                        shared.edit().putBoolean("FIRST_READ_PHONE_STATE", false).apply();
                        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                        pDialog.setCancelable(false);
                        pDialog.setCanceledOnTouchOutside(false);
                        pDialog.setTitleText("申请手机识别码权限")
                                .setContentText("我们将使用手机识别码给你提供更优的广告服务，如果您拒绝也不会影响使用APP其它功能")
                                .setConfirmText("我知道了")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // The result for request code 2 is not acted on in
                                        // onRequestPermissionsResult, so granting or denying only
                                        // changes what later taps see.
                                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
                                        sweetAlertDialog.cancel();
                                    }
                                })
                                .show();
                        return;
                    }
                }

                // A tap inside the five-second window only shows a toast and starts no new timer.
                if (!adclicksign) {
                    MyFunction.toast(context, "请求太频繁，请稍后再试");
                    return;
                }
                adclicksign = false;
                // The timer starts before the empty-list check below, so a tap made while ggalist
                // is still empty still blocks further taps for five seconds.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                        adclicksign = true;
                    }
                }).start();
                // This check protects the ggalist.get calls below until iniguanggao has filled the
                // list.
                if (ggalist.size() < 1) {
                    return;
                }

                // nextInt(10000) gives a value from 0 to 9999, and the first entry whose inclusive
                // range [minnum, maxnum] holds it wins. Example: with ranges 0–6999 and 7000–9999,
                // a draw of 7321 selects index 1. A draw that falls in no range leaves rndggindex
                // at its previous value.
                Random rnd = new Random();
                int intnum = rnd.nextInt(10000);
                for (int i = 0; i < ggalist.size(); i++) {
                    if (intnum >= MyFunction.jsontoint(ggalist.get(i).get("minnum")) && intnum <= MyFunction.jsontoint(ggalist.get(i).get("maxnum"))) {
                        rndggindex = i;
                        break;
                    }
                }

                // A missing ggsign reads as 0, and 0 ends the tap with nothing shown.
                int ggsign = MyFunction.jsontoint(ggalist.get(rndggindex).get("ggsign"), 0);
                if (ggsign == 0) {
                    return;
                }
                // Value 5 plays a reward video from the selected entry's ggid list. Any other
                // positive value asks the server for an ad, sending the current location.
                if (ggsign == 5) {
                    youlianghuiguanggao();
                } else if (ggsign > 0) {
                    try {
                        // getlatlon returns latitude at index 0 and longitude at index 1. Any
                        // exception is swallowed, so the request still goes out with the previous
                        // coordinates.
                        double[] latlon = MyMap.getlatlon(context);
                        lat = latlon[0];
                        lon = latlon[1];
                    } catch (Exception ex) {

                    }
                    getguanggao(ggsign);//取得广告
                    if (mobile != null && mima != null) {
                        String aaaaaaaa = mobileuuid;
                    }
                }
            }
        });

        // One launcher serves SetMember, SuoChang, FenHong and QiquanDuihuan. On RESULT_OK, each
        // extra that is present updates its own view, and absent extras leave views unchanged.
        // registerForActivityResult must be called while the activity is being created, which is
        // why this happens in onCreate.
        setmember_intentcall = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();

            if (result.getResultCode() == Activity.RESULT_OK) {
                Bundle xxbundle = data.getExtras();
                if (xxbundle != null) {
                    if (xxbundle.getString("uname") != null) {
                        uname.setText(xxbundle.getString("uname"));//用户名
                    }
                    // The avatar URL is servweb + "imagetouxiang/" + the returned file name. It is
                    // circle-cropped, and the default drawable shows while loading and on error.
                    if (xxbundle.getString("touxiang") != null) {//头像
                        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.image_touxiang);
                        RequestOptions requestOptions2 = RequestOptions.circleCropTransform();
                        Glide.with(context)
                                .asBitmap()
                                .load(ChangLiang.servweb + "imagetouxiang/" + xxbundle.getString("touxiang"))
                                .placeholder(R.drawable.image_touxiang)
                                .error(R.drawable.image_touxiang)
                                .apply(requestOptions2)
                                .into(touxiang);
                    }
                    if (xxbundle.getString("qqnum") != null) {
                        // Storing the parsed value keeps dbl_qqnum in step with the label, so a
                        // fenhongnum in the same result is added to this new balance.
                        dbl_qqnum=MyFunction.jsontodouble(xxbundle.getString("qqnum"));
                        qqnum.setText("可用:"+MyFunction.numbertostring(dbl_qqnum,"0.000000"));//气泉
                    }
                    if (xxbundle.getString("scqqnum") != null) {
                        // The locked balance here is formatted with the "0.000000" pattern, while
                        // the one in inigetpara uses "0.00".
                        scqqnum.setText("锁仓:"+MyFunction.numbertostring(MyFunction.jsontodouble(xxbundle.getString("scqqnum")),"0.000000"));//锁仓
                    }
                    // fenhongnum is added on top of the current balance rather than replacing it.
                    // Example: qqnum extra "2" and fenhongnum 0.5 give dbl_qqnum 2.5, shown as
                    // "可用:2.500000". A zero or absent fenhongnum changes nothing.
                    if(xxbundle.getDouble("fenhongnum",0)>0){
                        dbl_qqnum+=xxbundle.getDouble("fenhongnum",0);
                        qqnum.setText("可用:"+MyFunction.numbertostring(dbl_qqnum,"0.000000"));//气泉
                    }
                }
            }
        });

        // The name, the avatar and the settings icon all open SetMember through the launcher, so a
        // name or avatar returned on RESULT_OK updates this screen at once.
        uname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SetMember.class);
                setmember_intentcall.launch(intent);
            }
        });

        touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SetMember.class);
                setmember_intentcall.launch(intent);
            }
        });

        imageset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SetMember.class);
                setmember_intentcall.launch(intent);
            }
        });

        // SuoChang serves two actions. jysign 1 here and jysign 2 in the jiesuo listener choose
        // which one, and both results come back through the same launcher.
        suochang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SuoChang.class);
                Bundle bundle = new Bundle();
                bundle.putInt("jysign", 1);//锁仓
                intent.putExtras(bundle);
                setmember_intentcall.launch(intent);
            }
        });
        // The balance callback above reads the fenhongnum extra that this screen may return.
        fenhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FenHong.class);
                setmember_intentcall.launch(intent);
            }
        });

        duihuandaoju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QiquanDuihuan.class);
                setmember_intentcall.launch(intent);
            }
        });

        jiesuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SuoChang.class);
                Bundle bundle = new Bundle();
                bundle.putInt("jysign", 2);//解锁
                intent.putExtras(bundle);
                setmember_intentcall.launch(intent);
            }
        });

        // This uses startActivity, so nothing this screen returns updates the balances here.
        qqmingxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QiQuanMingXi.class);
                startActivity(intent);
            }
        });

        line_dianpic_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DianAdd.class);
                startActivity(intent);
            }
        });
        line_dianpic_guanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyDian.class);
                startActivity(intent);
            }
        });
        line_dianpic_guanggao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GGShangJia.class);
                startActivity(intent);
            }
        });

        line_dianpic_shenhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JifenShenhe.class);
                startActivity(intent);
            }
        });

        // Without camera permission, the first tap explains the need. Its confirm button clears
        // FIRST_CAMERA and requests code 1, and onRequestPermissionsResult starts the scan once it
        // is granted. Unlike the phone-state flag, this flag is cleared only on confirm. After
        // that, each tap without permission just shows a toast.
        line_dianpic_shaoma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        shared = getSharedPreferences("memberdata", MODE_PRIVATE);
                        if (shared.getBoolean("FIRST_CAMERA", true)) {
                            SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                            pDialog.setCancelable(false);
                            pDialog.setCanceledOnTouchOutside(false);
                            pDialog.setTitleText("申请相机权限")
                                    .setContentText("我们将使用相机，用于扫描二维码领取奖励，如果您拒绝不会影响使用APP其它功能")
                                    .setConfirmText("知道了")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            shared.edit().putBoolean("FIRST_CAMERA", false).apply();
                                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
                                            sweetAlertDialog.cancel();
                                        }
                                    })
                                    .show();
                        } else {
                            MyFunction.toast(context, "请先开启相机权限");
                        }
                    } else {
                        // The scan opens the Scan activity as its capture screen, and the decoded
                        // text comes back through onActivityResult.
                        IntentIntegrator integrator = new IntentIntegrator(activity);
                        integrator.setDesiredBarcodeFormats(); // 设置想要扫描的条码类型，这里是任意
                        integrator.setCaptureActivity(Scan.class);
                        integrator.setPrompt("请扫描商家领奖二维码");
                        integrator.setCameraId(0);
                        integrator.setBeepEnabled(true);
                        integrator.setBarcodeImageEnabled(true);
                        integrator.initiateScan();
                    }
                } catch (Exception e) {
                    // Any exception from the permission or scan setup is printed, and the tap then
                    // does nothing.
                    System.out.println(e);
                }
            }
        });

        line_jobpic_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JobAdd.class);
                startActivity(intent);
            }
        });
        line_jobpic_guanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyJob.class);
                startActivity(intent);
            }
        });
        line_jobpic_yinpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MianShiJianLi is one screen with two modes: sign 1 here and sign 2 in the next
                // listener. CLEAR_TOP brings back an existing instance instead of stacking a new
                // one.
                Intent intent = new Intent(context, MianShiJianLi.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putInt("sign", 1);//应聘
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        line_jobpic_mianshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MianShiJianLi.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putInt("sign", 2);//面试
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        line_jianlipic_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JianLiAdd.class);
                startActivity(intent);
            }
        });
        line_jianlipic_guanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyJianLi.class);
                startActivity(intent);
            }
        });
        // YingPinJob uses the same sign 1 and sign 2 scheme as MianShiJianLi above, also with
        // CLEAR_TOP.
        line_jianlipic_yitou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YingPinJob.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putInt("sign", 1);//应聘
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        line_jianlipic_mianshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YingPinJob.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putInt("sign", 2);//面试
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        line_xiangqinpic_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, XiangQinAdd.class);
                startActivity(intent);
            }
        });
        line_xiangqinpic_guanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyXiangQin.class);
                startActivity(intent);
            }
        });
        // XiangQinShouChang opens with sign 2 from this tile and sign 1 from the next one.
        line_xiangqinpic_famy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, XiangQinShouChang.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putInt("sign", 2);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        line_xiangqinpic_myfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, XiangQinShouChang.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putInt("sign", 1);//我发的
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        // The four add tiles open FangChanAdd and differ only in the type1 extra, which is 1 to 4.
        line_fangchanpic_add1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type1", 1);
                Intent intent = new Intent(context, FangChanAdd.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        line_fangchanpic_add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type1", 2);
                Intent intent = new Intent(context, FangChanAdd.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        line_fangchanpic_add3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type1", 3);
                Intent intent = new Intent(context, FangChanAdd.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        line_fangchanpic_add4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type1", 4);
                Intent intent = new Intent(context, FangChanAdd.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        line_fangchanpic_guanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyFangChan.class);
                startActivity(intent);
            }
        });

        // These trade tiles open their screens plainly, with no extras and no result handling.
        line_footpic_jiaoyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JiaoYi.class);
                startActivity(intent);
            }
        });
        line_jiaoyi_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderAdd.class);
                startActivity(intent);
            }
        });
        line_jiaoyi_myview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyOrder.class);
                startActivity(intent);
            }
        });
        line_jiaoyi_tongji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JiaoYiHistoryData.class);
                startActivity(intent);
            }
        });

        line_aboutpic_jiaoyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AboutJiaoYi.class);
                startActivity(intent);
            }
        });

        // The contribution tiles open their own screens with no extras.
        line_gongxianpic_xiaofei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyGouwuzhi.class);
                startActivity(intent);
            }
        });
        line_gongxianpic_guanggaozhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyYdz.class);
                startActivity(intent);
            }
        });
        line_gongxianpic_tuiguangzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyTgz.class);
                startActivity(intent);
            }
        });
        line_gongxianpic_zhitui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyTuiGuang.class);
                startActivity(intent);
            }
        });
        line_gongxianpic_tuiguangma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TuiGuangMa.class);
                startActivity(intent);
            }
        });

        // NewList serves three tiles. The type extra is 1, 2 or 3, set by this listener and the
        // next two.
        line_helppic_tongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewList.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);//通知信息
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        line_helppic_xinshou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewList.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);//新手指南
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        line_helppic_shangjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewList.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);//商家学院
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        // The problem-report tile opens GongDanAdd directly, unlike the other help tiles, which go
        // to NewList.
        line_helppic_wenti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GongDanAdd.class);
                startActivity(intent);
            }
        });

        // The about tiles each open a fixed screen with no extras.
        line_aboutpic_gongshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AboutGongsi.class);
                startActivity(intent);
            }
        });
        line_aboutpic_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AppUpdate.class);
                startActivity(intent);
            }
        });
        line_aboutpic_qun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AboutQun.class);
                startActivity(intent);
            }
        });
        line_aboutpic_yewu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AboutYeWu.class);
                startActivity(intent);
            }
        });
        // Styling runs last, after all views are bound. The outer background and status bar are
        // white, while the scroll area gets a drawable built by CSS.getrnddrawable in the "bg"
        // colour.
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackground(CSS.getrnddrawable(this, getColor(R.color.bg), 5, 5, 0, 0));
        // Passes 4 to FootMenu.css for this screen's footer menu.
        FootMenu.css(this, 4);
    }

    /**
     * Fetches the profile after a successful login check or re-login. It posts to
     * servletmemberindex with dofun "getpara", and on result "1" fills the name, avatar, level,
     * contribution, frozen notice and both balances. Result "-1" or "-3" starts LoginCheck.login
     * with the same handler, so a successful re-login calls this method again.
     */
    private void inigetpara() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new client is built on each call, with a five-second connect, read and
                    // write timeout.
                    OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    // Every form value, including dofun, goes through MyFunction.jiami before it
                    // is sent.
                    RequestBody formBody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("getpara"))
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletmemberindex")
                            .post(formBody)
                            .build();
                    okhttp3.Call call = mOkHttpClient.newCall(request);
                    // enqueue returns at once and OkHttp runs the callbacks on its own thread. The
                    // outer Thread only builds and submits the request.
                    call.enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(okhttp3.Call call, IOException e) {
                            // Toasts must be shown from the UI thread, so even the failure message
                            // is posted through runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(okhttp3.Call call, Response response) throws IOException {
                            // The body can be read only once, and it is read here on the callback
                            // thread. It is handed to the UI thread through the shared strjson
                            // field.
                            strjson = response.body().string();
                            System.out.println(strjson);
                            //此处是在子线程，不更新界面
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The response can arrive after the screen is closed.
                                    // Returning here keeps the code below from touching views of a
                                    // destroyed activity.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    if (!MyFunction.isJson(strjson)) {
                                        Toast.makeText(context, "服务器连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // Gson decodes an untyped map with every JSON number as a
                                    // Double, which is why each value below goes through the
                                    // MyFunction.jsonto* helpers.
                                    jsonmap = (new Gson()).fromJson(strjson, HashMap.class);
                                    strjson = null;
                                    result = MyFunction.jsontostring(jsonmap.get("result"));
                                    if (result.equals("1")) {
                                        // An empty uname shows the prompt "设置呢称" in its place.
                                        if (MyFunction.jsontostring(jsonmap.get("uname")).length() > 0) {
                                            uname.setText(MyFunction.jsontostring(jsonmap.get("uname")));//用户名
                                        } else {
                                            uname.setText("设置呢称");//用户名
                                        }

                                        if (MyFunction.jsontostring(jsonmap.get("touxiang")).length() > 0) {//头像
                                            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.image_touxiang);
                                            RequestOptions requestOptions2 = RequestOptions.circleCropTransform();
                                            Glide.with(context)
                                                    .asBitmap()
                                                    .load(ChangLiang.servweb + "imagetouxiang/" + MyFunction.jsontostring(jsonmap.get("touxiang")))
                                                    .placeholder(R.drawable.image_touxiang)
                                                    .error(R.drawable.image_touxiang)
                                                    .apply(requestOptions2)
                                                    .into(touxiang);
                                        }

                                        // A positive xingji adds a prefix before the level.
                                        // Example: xingji 3 and dengji 7 give "3星达人 Lv7", and
                                        // xingji 0 gives "Lv7".
                                        if (MyFunction.jsontoint(jsonmap.get("xingji")) > 0) {
                                            dengji.setText(MyFunction.jsontoint(jsonmap.get("xingji")) + "星达人 Lv" + MyFunction.jsontoint(jsonmap.get("dengji")));//等级
                                        } else {
                                            dengji.setText("Lv" + MyFunction.jsontoint(jsonmap.get("dengji")));//等级
                                        }

                                        // myqyz is shown as an integer and myqyzjc as a double.
                                        // Example: 120 and 0.5 give "贡献值:120+0.5".
                                        myqyz.setText("贡献值:" + MyFunction.jsontoint(jsonmap.get("myqyz")) + "+" + MyFunction.jsontodouble(jsonmap.get("myqyzjc")));//气芽值，吉昌值

                                        if (MyFunction.jsontoint(jsonmap.get("dongjie")) == 0) {//冻结状态：0=没有冻结；1=临时冻结；2=永久冻结
                                            dongjie.setVisibility(View.GONE);
                                        } else if (MyFunction.jsontoint(jsonmap.get("dongjie")) == 1) {
                                            dongjie.setVisibility(View.VISIBLE);
                                            // A djdate above 0 is shown through
                                            // MyFunction.geshidate with format 2. Otherwise the
                                            // text tells the user to ask customer service. A
                                            // dongjie value outside 0–2 leaves the notice as it
                                            // was.
                                            if (MyFunction.jsontolong(jsonmap.get("djdate"), 0) > 0) {
                                                dongjie.setText("临时冻结:" + MyFunction.jsontostring(jsonmap.get("dongjienote")) + "\n解冻时间:" + MyFunction.geshidate(MyFunction.jsontodate(jsonmap.get("djdate")), 2));//冻结说明
                                            } else {
                                                dongjie.setText("临时冻结:" + MyFunction.jsontostring(jsonmap.get("dongjienote")) + "\n解冻时间:申请客服解冻");//冻结说明
                                            }
                                        } else if (MyFunction.jsontoint(jsonmap.get("dongjie")) == 2) {
                                            dongjie.setVisibility(View.VISIBLE);
                                            dongjie.setText("永久冻结:" + MyFunction.jsontostring(jsonmap.get("dongjienote")));//冻结说明
                                        }

                                        // The available balance is stored in dbl_qqnum as well, so
                                        // later results from the launcher add to this server
                                        // value.
                                        qqnum.setText("可用:" + MyFunction.numbertostring(MyFunction.jsontodouble(jsonmap.get("qqnum")),"0.000000"));//气芽数
                                        dbl_qqnum=MyFunction.jsontodouble(jsonmap.get("qqnum"));
                                        scqqnum.setText("锁仓:" + MyFunction.numbertostring(MyFunction.jsontodouble(jsonmap.get("scqqnum")),"0.00"));//锁仓数
                                    } else if (result.equals("-1")) {
                                        // Shows the toast before starting a fresh login. The
                                        // handler then reloads the profile on success or closes
                                        // the screen on failure.
                                        MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        LoginCheck.login(activity, loginhandler);
                                    } else if (result.equals("-3")) {
                                        LoginCheck.login(activity, loginhandler);
                                    } else {
                                        // Any other result value is shown to the user directly as
                                        // the toast text.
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
    }

    /**
     * Results from the scan tile and from the granted-permission path both arrive here. 49374 is
     * the request code the scan integrator uses. A null result or null contents, as when the scan
     * is cancelled, is ignored. Decoded text goes to MyFunction.scando.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {//扫码领奖
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 49374) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null && result.getContents() != null) {
                // 获取扫描结果
                String scanResult = result.getContents();
                MyFunction.scando(activity, scanResult);
            }
        }
    }

    /**
     * Only request code 1, the camera request, is handled. When it is granted, the scan starts
     * immediately, so the user does not have to tap the tile again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {//相机授权
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意使用权限
                IntentIntegrator integrator = new IntentIntegrator(activity);
                // This repeats the scan setup from the tile's click handler with a different
                // prompt. A change to the scanner options has to be made in both places.
                integrator.setDesiredBarcodeFormats(); // 设置想要扫描的条码类型，这里是任意
                integrator.setCaptureActivity(Scan.class);
                integrator.setPrompt("请将摄像头对准二维码");
                integrator.setCameraId(0);
                integrator.setBeepEnabled(true);
                integrator.setBarcodeImageEnabled(true);
                integrator.initiateScan();
            }
        }
    }

    /**
     * Reports a granted reward to servletguanggao with dofun "getydz". The ad SDK's transaction id
     * goes in "adcode" and ydznum goes in "pintai". onReward always passes "1". A result of "1"
     * shows a "+1" reward dialog. Any other result is shown as a toast.
     */
    private void getguanggaozhi(String transid, String ydznum) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    RequestBody formBody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", "getydz")
                            .add("adcode", transid)
                            .add("pintai", ydznum)
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletguanggao")
                            .post(formBody)
                            .build();

                    okhttp3.Call call = mOkHttpClient.newCall(request);
                    call.enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(okhttp3.Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(okhttp3.Call call, Response response) throws IOException {
                            strjson = response.body().string();
                            System.out.println(strjson);
                            //此处是在子线程，不更新界面
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    jsonmap = (new Gson()).fromJson(strjson, HashMap.class);
                                    strjson = null;
                                    result = MyFunction.jsontostring(jsonmap.get("result"));

                                    // Only result "1" counts as success. Any other value is
                                    // assumed to be a message and is shown as it is.
                                    if (result.equals("1")) {
                                        MyFunction.dotishi(context, "获得奖励", "恭喜您已获得广告值", "+1");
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
    }

    /**
     * Asks servletguanggao, with dofun "getgg", for an ad of the given ggsign near the current lat
     * and lon. The reply either sends the tap to a reward video or names a listing (ywsign, ywid,
     * id) to open as an ad view.
     */
    private void getguanggao(int ggsign) {//取得广告
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    RequestBody formBody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("lon", "" + lon)
                            .add("lat", "" + lat)
                            .add("ggsign", "" + ggsign)
                            .add("dofun", MyFunction.jiami("getgg"))
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletguanggao")
                            .post(formBody)
                            .build();
                    okhttp3.Call call = mOkHttpClient.newCall(request);
                    call.enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(okhttp3.Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(okhttp3.Call call, Response response) throws IOException {
                            strjson = response.body().string();
                            System.out.println(strjson);
                            //此处是在子线程，不更新界面
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!MyFunction.isJson(strjson)) {
                                        Toast.makeText(context, "服务器连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    jsonmap = (new Gson()).fromJson(strjson, HashMap.class);
                                    strjson = null;
                                    result = MyFunction.jsontostring(jsonmap.get("result"));

                                    if (result.equals("1")) {
                                        // When the server has no ad of its own (hasselfad "0") and
                                        // freeggsign is 0, this sets rndggindex to 5 and plays a
                                        // reward video, so youlianghuiguanggao reads the placement
                                        // ids of ggalist's sixth entry.
                                        if (MyFunction.jsontostring(jsonmap.get("hasselfad")).equals("0") && freeggsign == 0) {//1有赠送广告，不出广点通，
                                            rndggindex = 5;
                                            youlianghuiguanggao();
                                        } else {
                                            // Missing ids read as 0. These values are kept in
                                            // fields and are also passed to the detail screen
                                            // below.
                                            ggid = MyFunction.jsontolong(jsonmap.get("id"), 0);
                                            ywid = MyFunction.jsontolong(jsonmap.get("ywid"), 0);
                                            ywsign = MyFunction.jsontoint(jsonmap.get("ywsign"), 0);

                                            // ywsign 1 opens DianShow, 2 opens the job or resume
                                            // view, 3 opens XiangQinShowOne and 4 opens
                                            // FangChanShowOne. Each gets the record id, ggid, isgg
                                            // true and viewfrom 0. DianShow takes its id under
                                            // "dianid", while the others use "id". Other ywsign
                                            // values open nothing.
                                            if (ywsign == 1) {
                                                Intent intent = new Intent(context, DianShow.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putLong("dianid", ywid);
                                                bundle.putLong("ggid", ggid);
                                                bundle.putBoolean("isgg", true);
                                                bundle.putInt("viewfrom", 0);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if (ywsign == 2) {
                                                // For ywsign 2, jobsign decides the screen: 1 opens
                                                // JobShowOne and 2 opens JianLiShowOne. Any other
                                                // value opens nothing.
                                                if (MyFunction.jsontoint(jsonmap.get("jobsign"), 0) == 1) {
                                                    Intent intent = new Intent(context, JobShowOne.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putLong("id", ywid);
                                                    bundle.putLong("ggid", ggid);
                                                    bundle.putBoolean("isgg", true);
                                                    bundle.putInt("viewfrom", 0);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else if (MyFunction.jsontoint(jsonmap.get("jobsign"), 0) == 2) {
                                                    Intent intent = new Intent(context, JianLiShowOne.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putLong("id", ywid);
                                                    bundle.putLong("ggid", ggid);
                                                    bundle.putBoolean("isgg", true);
                                                    bundle.putInt("viewfrom", 0);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                }
                                            } else if (ywsign == 3) {
                                                Intent intent = new Intent(context, XiangQinShowOne.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putLong("id", ywid);
                                                bundle.putLong("ggid", ggid);
                                                bundle.putBoolean("isgg", true);
                                                bundle.putInt("viewfrom", 0);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if (ywsign == 4) {
                                                Intent intent = new Intent(context, FangChanShowOne.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putLong("id", ywid);
                                                bundle.putLong("ggid", ggid);
                                                bundle.putBoolean("isgg", true);
                                                bundle.putInt("viewfrom", 0);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }
                                        }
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
    }

    /**
     * Loads the ad-platform config from servweb + "json/guanggao.json" with an empty form POST. It
     * replaces ggalist with the "pintai" array and sets freeggsign. It needs no login, and
     * onCreate calls it once.
     */
    private void iniguanggao() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    RequestBody formBody = new FormBody.Builder()
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "json/guanggao.json")
                            .post(formBody)
                            .build();
                    okhttp3.Call call = mOkHttpClient.newCall(request);
                    call.enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(okhttp3.Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }

                        @Override
                        public void onResponse(okhttp3.Call call, Response response) throws IOException {
                            // A local variable is used here instead of the shared strjson, so this
                            // response cannot mix with a profile or ad response that arrives at
                            // the same time.
                            String ggstrjson = response.body().string();
                            System.out.println(ggstrjson);
                            //此处是在子线程，不更新界面
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!MyFunction.isJson(ggstrjson)) {
                                        return;
                                    }
                                    // Gson decodes a JSON array of objects in an untyped map as an
                                    // ArrayList of LinkedTreeMap, which this cast relies on. The
                                    // whole document is parsed again on the next line to read
                                    // freeggsign. Assigning on the UI thread keeps the list on the
                                    // same thread as the click handler that reads it.
                                    ArrayList<LinkedTreeMap<String, Object>> alist = (ArrayList<LinkedTreeMap<String, Object>>) new Gson().fromJson(ggstrjson, HashMap.class).get("pintai");
                                    ggalist = alist;

                                    freeggsign = MyFunction.jsontoint(new Gson().fromJson(ggstrjson, HashMap.class).get("freeggsign"), 0);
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
     * The selected entry's ggid holds one or more placement ids separated by commas, and one is
     * chosen uniformly. Example: "a,b,c" splits into 3 parts, nextInt(3) returns 0–2, and that id
     * is loaded. An empty ggid loads nothing. Loading is asynchronous and continues in onADLoad.
     */
    private void youlianghuiguanggao() {
        if (MyFunction.jsontostring(ggalist.get(rndggindex).get("ggid")).length() < 1) {
            return;
        }
        Random rnd = new Random();
        int intnum = rnd.nextInt(MyFunction.jsontostring(ggalist.get(rndggindex).get("ggid")).split(",").length);
        mRewardVideoAD = new RewardVideoAD(this, MyFunction.jsontostring(ggalist.get(rndggindex).get("ggid")).split(",")[intnum], this);
        mRewardVideoAD.loadAD();
    }

    @Override
    public void onADLoad() {
        // The ad is shown only while the SDK still reports it as valid. Otherwise the load is
        // dropped without notice.
        if (mRewardVideoAD.isValid()) {//判断广告是否有效
            mRewardVideoAD.showAD();
        }
    }

    /**
     * The SDK calls this when the viewer earns the reward. The transaction id from the map is sent
     * to getguanggaozhi only if MyFunction.checkmobile accepts the stored mobile. Otherwise a
     * dialog says the user is not logged in.
     */
    @Override
    public void onReward(Map<String, Object> map) {//回调传递的参数
        if (MyFunction.checkmobile(mobile)) {
            getguanggaozhi("" + map.get("transId"), "1");
        } else {
            MyFunction.dotishi(context, "提示奖励失败", "你还没有登陆", "", 1);
        }
    }

    /**
     * The remaining ad callbacks have empty bodies. This includes onError, so a failed load or
     * playback gives the user no feedback.
     */
    @Override
    public void onADShow() {
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onADClick() {
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onADClose() {
    }

    @Override
    public void onError(AdError adError) {
    }

    /**
     * The spinner-selection callbacks have empty bodies.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
