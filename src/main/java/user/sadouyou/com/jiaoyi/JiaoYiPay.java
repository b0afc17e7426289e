/*
 * Shows one trade order, identified by the "jyid" long in the launching Intent, and lets the
 * signed-in user act on it. onCreate checks that extras exist and the id is non-zero, then starts
 * LoginCheck.check; when loginhandler receives what 1, inigetpara posts a "getpara" request and
 * the reply runs through getjsondata, then showjsondata, then showradiodata. Those three methods
 * share state through fields: getjsondata fills jsonmap, result, jysign, tssign, buysellsign and
 * timeout, and the two display methods read them to fill the views, start or stop the countdown
 * and choose which options and button label appear. The dofunction button picks an operation
 * string from jysign, buysellsign and the checked radio, and dofun posts it. dofun reports the
 * outcome to the caller through setResult. allowdoclick keeps the button inert until a load
 * succeeds and while an operation is in flight.
 */
package user.sadouyou.com.jiaoyi;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import user.sadouyou.com.Pictureshow;
import user.sadouyou.com.R;
import user.sadouyou.com.about.AboutJiaoYi;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.TimeJiShiText;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

/**
 * One screen per order. Every field below is written and read only on the main thread, except
 * strjson, which the OkHttp callback thread writes before handing off to the UI thread.
 */
public class JiaoYiPay extends AppCompatActivity {

    private Context context;
    private Activity activity;
    private SharedPreferences shared;

    private LinearLayout bg;
    private ScrollView scroll;
    /**
     * Package-private view references, bound in onCreate. dofunction is the single action button,
     * and the three texttishi lines are hidden whenever showradiodata leaves them empty.
     */
    TextView jyhelp,timetishi,price,number,totalmoney,refresh,buyname,buyphone,sellname,sellphone,dofunction,dotishi,
            yinghangname,yinghangka,texttishi,texttishi2,texttishi3,note,note2,note3;
    RadioButton radio01,radio02,radio03;
    LinearLayout radiobg01,radiobg02,radiobg03,tsupload,lineselect,linetishi,sellinfo,buyinfo;
    ImageView upfile,upfile2;
    TextView upfiletishi,titlename;
    private TimeJiShiText timeJiShiText;
    /**
     * Template for the countdown line. timehandler substitutes each tick's value for "[?]". A
     * template without "[?]", such as the queue or date texts, is shown verbatim. showradiodata
     * and showjsondata replace it as jysign changes.
     */
    private String timetishinote="[?]";
    private String pic = null;//买家上传的证据图片
    private String pic2 = null;//卖家上传的证据图片
    /**
     * Order id from the Intent extras. A value of 0 means no id was passed, and onCreate finishes
     * the activity.
     */
    private long jyid = 0;
    /**
     * The meaning depends on jysign after getjsondata. For 3, 5, 6 and 8 it is remaining
     * milliseconds for the countdown; for 1, 2, 4, 7 and 9 it is a timestamp passed to new Date;
     * for 10 it is the number of entries ahead in the queue. It is never negative once getjsondata
     * has clamped it.
     */
    private long timeout = 0;
    /**
     * Order state code from the server. It starts at 10 only until the first reply overwrites it
     * in getjsondata.
     */
    private int jysign = 10;
    private int tssign = 0;//1=买家投诉卖家，2=卖家投诉买家
    /**
     * Default of 2 holds until getjsondata compares the "sid" and "mid" values from the reply.
     */
    private int buysellsign=2;//1=我是买家 ,2=我是卖家


    /**
     * Bound to the main looper, so its messages may touch timetishi directly. The TimeJiShiText
     * built in onCreate is given this handler. Only what 1 is handled: the message's obj is turned
     * into a string and put in place of "[?]". For example, the template "订单将在 [?] 后自动完成交易" with
     * an obj whose text is "T" becomes "订单将在 T 后自动完成交易".
     */
    Handler timehandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                if(timetishinote.indexOf("[?]")==-1){
                    timetishi.setText(timetishinote);
                }else {
                    timetishi.setText(timetishinote.replace("[?]",msg.obj.toString()));
                }
            }
        }
    };

    /**
     * Login outcome channel. what 1 loads the order and what 0 closes the screen. The same handler
     * is passed to LoginCheck.login when the server returns "-1", so a successful re-login reloads
     * the order through inigetpara.
     */
    private Handler loginhandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                inigetpara();
            }else if(msg.what==0){
                finish();
            }
        }
    };
    /**
     * Raw reply body. The network callback sets it, and getjsondata consumes it and sets it back
     * to null.
     */
    private String strjson=null;
    private String result=null;
    /**
     * Parsed reply, kept after display because the click handler, the result launchers and
     * showradiodata read "note" and "note2" from it later. The launchers also write fresh notes
     * into it.
     */
    private HashMap<String, Object> jsonmap;
    /**
     * Click gate for dofunction. It becomes true only after a load returns result "1". dofun sets
     * it to false while a request is out, and both callbacks set it true again.
     */
    private boolean allowdoclick=false;
    private String mobile=null;
    private String mima=null;
    private String mobileuuid=null;

    /**
     * Binds the views and validates the extras. It then starts the login check and wires the
     * listeners, and the final lines set the colors and the top title. Order data appears only
     * later, once the network reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiao_yi_pay);

        activity=this;
        context=this;
        bg=(LinearLayout)findViewById(R.id.bg);
        scroll=(ScrollView)findViewById(R.id.scroll);
        timetishi=(TextView)findViewById(R.id.timetishi);
        totalmoney=(TextView)findViewById(R.id.totalmoney);
        price=(TextView)findViewById(R.id.price);
        number=(TextView)findViewById(R.id.number);
        buyname=(TextView)findViewById(R.id.buyname);
        buyphone=(TextView)findViewById(R.id.buyphone);
        sellname=(TextView)findViewById(R.id.sellname);
        sellphone=(TextView)findViewById(R.id.sellphone);


        // The timer reports through timehandler. Its count is set and it is started only in
        // showjsondata, once timeout is known.
        timeJiShiText=new TimeJiShiText(this,timehandler,0);
        yinghangname=(TextView)findViewById(R.id.yinghangname);
        yinghangka=(TextView)findViewById(R.id.yinghangka);

        radio01=(RadioButton)findViewById(R.id.radio01);
        radio02=(RadioButton)findViewById(R.id.radio02);
        radio03=(RadioButton)findViewById(R.id.radio03);
        radiobg01=(LinearLayout)findViewById(R.id.radiobg01);
        radiobg02=(LinearLayout)findViewById(R.id.radiobg02);
        radiobg03=(LinearLayout)findViewById(R.id.radiobg03);

        tsupload=(LinearLayout)findViewById(R.id.tsupload);
        upfile=(ImageView)findViewById(R.id.upfile);
        upfile2=(ImageView)findViewById(R.id.upfile2);
        upfiletishi=(TextView)findViewById(R.id.upfiletishi);

        refresh=(TextView)findViewById(R.id.refresh);
        jyhelp=(TextView)findViewById(R.id.jyhelp);
        dofunction=(TextView)findViewById(R.id.dofunction);
        dotishi=(TextView)findViewById(R.id.dotishi);
        titlename=(TextView)findViewById(R.id.titlename);
        lineselect=(LinearLayout)findViewById(R.id.lineselect);
        linetishi=(LinearLayout)findViewById(R.id.linetishi);
        texttishi=(TextView)findViewById(R.id.texttishi);
        texttishi2=(TextView)findViewById(R.id.texttishi2);
        texttishi3=(TextView)findViewById(R.id.texttishi3);
        sellinfo=(LinearLayout)findViewById(R.id.sellinfo);
        buyinfo=(LinearLayout)findViewById(R.id.buyinfo);
        note=(TextView)findViewById(R.id.note);
        note2=(TextView)findViewById(R.id.note2);
        note3=(TextView)findViewById(R.id.note3);

        // Without extras, or with a zero id, there is nothing to load. The early return also skips
        // the login check and every listener.
        Bundle bundle = this.getIntent().getExtras();
        if(bundle==null){
            finish();
            return;
        }
        jyid = bundle.getLong("jyid", 0);
        if(jyid==0){
            finish();
            return;
        }

        // Starts the sign-in check. Everything that fills the screen hangs off loginhandler
        // receiving what 1.
        LoginCheck.check(this,loginhandler);

        // Each radio click goes through onCheckedChanged, which first unchecks and un-highlights
        // all three and then checks only the clicked one. This keeps exactly one option selected
        // and updates the button label for the current state and role.
        radio01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckedChanged(R.id.radio01);
            }
        });
        radio02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckedChanged(R.id.radio02);
            }
        });
        radio03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckedChanged(R.id.radio03);
            }
        });

        // Tapping the buyer phone copies its current text as plain text. After masking, that text
        // is the asterisk string set by showjsondata.
        buyphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText(null, buyphone.getText().toString());
                cmb.setPrimaryClip(mClipData);
                MyFunction.toast(context, "电话号码已复制");
            }
        });
        // Same clipboard copy for the seller phone.
        sellphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText(null, sellphone.getText().toString());
                cmb.setPrimaryClip(mClipData);
                MyFunction.toast(context, "电话号码已复制");
            }
        });
        // Copies the account number shown in yinghangka.
        yinghangka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText(null, yinghangka.getText().toString());
                cmb.setPrimaryClip(mClipData);
                MyFunction.toast(context, "账号已复制");
            }
        });
        // Copies the seller name.
        sellname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText(null, sellname.getText().toString());
                cmb.setPrimaryClip(mClipData);
                MyFunction.toast(context, "姓名已复制");
            }
        });
        // recreate runs onCreate again, so the login check and the full reload repeat from
        // scratch.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.recreate();
            }
        });
        // Opens the help screen. It has no effect on order state.
        jyhelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,AboutJiaoYi.class);
                startActivity(intent);
            }
        });

        // Receives the buyer's evidence submission from JiaoYiTouSu. It must be registered here in
        // onCreate, before the activity starts, for launch to be allowed later. On RESULT_OK the
        // returned "pic" and "note" update the first evidence image and the buyer note. The note
        // is also stored in jsonmap under "note", so the jysign 8 checks see it without reloading.
        ActivityResultLauncher<Intent> startActivityIntent = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (result) -> {
                    Intent reintent = result.getData();
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Bundle data = null;
                        data = reintent.getExtras();
                        // "pic" is a comma-separated list, and only its first entry is displayed.
                        // For example, "a.jpg,b.jpg" loads servweb + "imagejiaoyi/a.jpg".
                        if(data.getString("pic")!=null && data.getString("pic").length()>0){
                            Glide.with(context).load(ChangLiang.servweb + "imagejiaoyi/" + data.getString("pic").split(",")[0]).placeholder(R.drawable.image_upfile).error(R.drawable.image_error).into(upfile);
                        }else {
                            Glide.with(context).load(R.drawable.image_upfile).into(upfile);
                        }
                        if(data.getString("note")!=null && data.getString("note").length()>0){
                            note.setText("买家诉求："+data.getString("note"));
                            note.setVisibility(View.VISIBLE);
                            // Mirrors the server field locally so the dofunction click checks
                            // agree with what is now on screen.
                            jsonmap.put("note",data.getString("note"));
                            // With the buyer note now present, the button is enabled only if the
                            // seller note also exists. Otherwise it shows the text for waiting on
                            // the seller's evidence.
                            if(MyFunction.jsontostring(jsonmap.get("note2")).length()<1){
                                dofunction.setText("等待卖方上传证据");
                            }else {
                                dofunction.setText("申请客服处理");
                                dofunction.setBackgroundResource(R.drawable.shape_yuanjiao_jiaoyipay_dofun);
                                dofunction.setTextColor(getColor(R.color.white));
                            }
                        }else {
                            note.setVisibility(View.GONE);
                        }
                    }
                }
        );
        // Seller counterpart of the launcher above. It writes "note2", shows the seller note and
        // image in upfile2, and enables the button only if the buyer "note" is already present.
        ActivityResultLauncher<Intent> startActivityIntent2 = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (result) -> {
                    Intent reintent = result.getData();
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Bundle data = null;
                        data = reintent.getExtras();
                        // Same comma-separated handling as for the buyer image. Only the first
                        // file name is loaded, into upfile2.
                        if(data.getString("pic")!=null && data.getString("pic").length()>0){
                            Glide.with(context).load(ChangLiang.servweb + "imagejiaoyi/" + data.getString("pic").split(",")[0]).placeholder(R.drawable.image_upfile2).error(R.drawable.image_error).into(upfile2);
                        }else {
                            Glide.with(context).load(R.drawable.image_upfile2).into(upfile2);
                        }
                        if(data.getString("note")!=null && data.getString("note").length()>0){
                            note2.setText("卖家诉求："+data.getString("note"));
                            note2.setVisibility(View.VISIBLE);
                            jsonmap.put("note2",data.getString("note"));
                            if(MyFunction.jsontostring(jsonmap.get("note")).length()<1){
                                dofunction.setText("等待买方上传证据");
                            }else {
                                dofunction.setText("申请客服处理");
                                dofunction.setBackgroundResource(R.drawable.shape_yuanjiao_jiaoyipay_dofun);
                                dofunction.setTextColor(getColor(R.color.white));
                            }
                        }else {
                            note2.setVisibility(View.GONE);
                        }
                    }
                }
        );

        // The buyer (buysellsign 1) opens JiaoYiTouSu for this order to submit evidence. The
        // seller (2) instead views the buyer's uploaded images. Pictureshow receives the folder
        // "imagejiaoyi", the first file as the starting image and the full split list.
        upfile.setOnClickListener(v->{
            if(buysellsign==1){
                Intent intent = new Intent(context, JiaoYiTouSu.class);
                Bundle bundle1 = new Bundle();
                bundle1.putLong("jyid", jyid);
                intent.putExtras(bundle1);
                startActivityIntent.launch(intent);
            }else if(buysellsign==2){
                // An empty pic means nothing has been uploaded, so the tap does nothing.
                if(pic.length()>0){
                    Intent intent = new Intent(context, Pictureshow.class);
                    Bundle bundle1 = new Bundle();
                    ArrayList<String> picurl = new ArrayList<>();
                    picurl.addAll(Arrays.asList(pic.split(",")));
                    bundle1.putString("path", "imagejiaoyi");
                    bundle1.putString("url", picurl.get(0));
                    bundle1.putStringArrayList("arrayurl", picurl);
                    intent.putExtras(bundle1);
                    activity.startActivity(intent);
                }
            }
        });
        // Mirror of upfile with the roles swapped. The seller submits through the second launcher,
        // and the buyer views the seller's images from pic2.
        upfile2.setOnClickListener(v->{
            if(buysellsign==2){
                Intent intent = new Intent(context, JiaoYiTouSu.class);
                Bundle bundle1 = new Bundle();
                bundle1.putLong("jyid", jyid);
                intent.putExtras(bundle1);
                startActivityIntent2.launch(intent);
            }else if(buysellsign==1){
                if(pic2.length()>0){
                    Intent intent = new Intent(context, Pictureshow.class);
                    Bundle bundle1 = new Bundle();
                    ArrayList<String> picurl = new ArrayList<>();
                    picurl.addAll(Arrays.asList(pic2.split(",")));
                    bundle1.putString("path", "imagejiaoyi");
                    bundle1.putString("url", picurl.get(0));
                    bundle1.putStringArrayList("arrayurl", picurl);
                    intent.putExtras(bundle1);
                    activity.startActivity(intent);
                }
            }
        });

        // Chooses an operation from jysign, buysellsign and which radio is checked, confirms it in
        // a dialog and passes the operation string to dofun. If no branch matches, such as state 3
        // with no option checked, the click does nothing.
        dofunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks clicks before the first successful load and while a dofun request is
                // pending, which keeps a second operation from being sent.
                if(allowdoclick==false){
                    return;
                }
                // States 1 and 2 are open listings. Either role can delete them, and no radio
                // choice is needed.
                if(jysign==1 || jysign==2){
                    new SweetAlertDialog( JiaoYiPay.this, SweetAlertDialog.WARNING_TYPE).setTitleText("操作确认")
                            .setContentText("是否确定删除市场挂单")
                            .setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();
                            dofun("delete_order");
                        }
                    })
                            .setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }).show();
                }else if(jysign==3 && buysellsign==1 && radio01.isChecked()==true){
                    // Buyer in state 3 with the first option checked sends "fukuan_buy".
                    new SweetAlertDialog( JiaoYiPay.this, SweetAlertDialog.WARNING_TYPE).setTitleText("操作确认")
                            .setContentText("是否确认已付款")
                            .setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();
                            dofun("fukuan_buy");
                        }
                    })
                            .setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }).show();
                }else if(jysign==3 && buysellsign==1 && radio02.isChecked()==true){
                    // Buyer in state 3 with the second option checked sends "cancle_buy".
                    new SweetAlertDialog( JiaoYiPay.this, SweetAlertDialog.WARNING_TYPE).setTitleText("操作确认")
                            .setContentText("是否确认取消订单")
                            .setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();
                            dofun("cancle_buy");
                        }
                    })
                            .setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }).show();
                }else if(jysign==3 && buysellsign==1 && radio03.isChecked()==true){
                    // Buyer in state 3 with the third option checked sends "tousu_buy". The third
                    // option only has text in that state and role.
                    new SweetAlertDialog( JiaoYiPay.this, SweetAlertDialog.WARNING_TYPE).setTitleText("操作确认")
                            .setContentText("是否确认投诉卖家")
                            .setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();
                            dofun("tousu_buy");
                        }
                    })
                            .setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }).show();

                }else if( (jysign==5||jysign==6) && buysellsign==2 && radio01.isChecked()==true){
                    // Seller in state 5 or 6 with the first option checked sends "shoukuan_sold".
                    new SweetAlertDialog( JiaoYiPay.this, SweetAlertDialog.WARNING_TYPE).setTitleText("操作确认")
                            .setContentText("是否确认已收款")
                            .setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();
                            dofun("shoukuan_sold");
                        }
                    })
                            .setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }).show();
                }else if( (jysign==5||jysign==6) && buysellsign==2 && radio02.isChecked()==true){
                    // Seller in state 5 or 6 with the second option checked sends "tousu_sold".
                    new SweetAlertDialog( JiaoYiPay.this, SweetAlertDialog.WARNING_TYPE).setTitleText("操作确认")
                            .setContentText("是否确认要投诉")
                            .setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();
                            dofun("tousu_sold");
                        }
                    })
                            .setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }).show();
                }else if(jysign==8){
                    // In state 8, while timeout is still positive, both notes are required. For
                    // example, note "x" with an empty note2 gives the waiting-for-seller toast.
                    // Once timeout is 0 this block is skipped, and one note from either side is
                    // enough.
                    if(timeout>0){
                        if(MyFunction.jsontostring(jsonmap.get("note")).length()<1 && MyFunction.jsontostring(jsonmap.get("note2")).length()<1){
                            MyFunction.toast(context,"等待买卖双方上传证据");
                            return;
                        }else if(MyFunction.jsontostring(jsonmap.get("note")).length()<1){
                            MyFunction.toast(context,"等待买方上传证据");
                            return;
                        }else if(MyFunction.jsontostring(jsonmap.get("note2")).length()<1){
                            MyFunction.toast(context,"等待卖方上传证据");
                            return;
                        }
                    }
                    // Applies even after the timeout: a request with no note from either side is
                    // never sent.
                    if(MyFunction.jsontostring(jsonmap.get("note")).length()<1 && MyFunction.jsontostring(jsonmap.get("note2")).length()<1){
                        MyFunction.toast(context,"买卖双方均没有填写诉讼请求，无法申请客服处理");
                        return;
                    }
                    // Passing every check leads to a confirmation that sends "upkefu".
                    new SweetAlertDialog( JiaoYiPay.this, SweetAlertDialog.WARNING_TYPE).setTitleText("操作确认")
                            .setContentText("确认提交客服处理")
                            .setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();
                            dofun("upkefu");
                        }
                    })
                            .setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }).show();
                }
            }
        });

        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        scroll.setBackground(CSS.getrnddrawable(this,getColor(R.color.bgjia),15,15,0,0));
        TopTitle.css(activity,"订单状态",false,1);
    }


    /**
     * Called only from the radio click listeners. It resets all three options to gray, unchecked
     * and without background, then highlights the chosen one. For state and role pairs with an
     * action, it relabels and enables the button. For any other pair the label set by
     * showradiodata stays.
     */
    public void onCheckedChanged(int checkedId) {
        //设置被check的RadioButton 颜色和背景
        radio01.setTextColor(getColor(R.color.jiaoyipaygraycolor));
        radio02.setTextColor(getColor(R.color.jiaoyipaygraycolor));
        radio03.setTextColor(getColor(R.color.jiaoyipaygraycolor));
        // Clears the compound drawables on all three buttons before one is highlighted.
        radio01.setCompoundDrawables(null,null,null,null);
        radio02.setCompoundDrawables(null,null,null,null);
        radio03.setCompoundDrawables(null,null,null,null);
        radio01.setChecked(false);
        radio02.setChecked(false);
        radio03.setChecked(false);
        radiobg01.setBackground(null);
        radiobg02.setBackground(null);
        radiobg03.setBackground(null);
        if (checkedId == R.id.radio01) {
            radio01.setChecked(true);
            radio01.setTextColor(getColor(R.color.jiaoyipaycolor));
            radiobg01.setBackgroundResource(R.color.jiaoyipaybackgroundcolor);
            if(jysign==3 && buysellsign==1){
                dofunction.setText("确认已付款");
                dofunction.setBackgroundResource(R.drawable.shape_yuanjiao_jiaoyipay_dofun);
                dofunction.setTextColor(getColor(R.color.white));
            }else if(jysign==5 && buysellsign==2){
                dofunction.setText("确认已收款");
                dofunction.setBackgroundResource(R.drawable.shape_yuanjiao_jiaoyipay_dofun);
                dofunction.setTextColor(getColor(R.color.white));
            }else if(jysign==6 && buysellsign==2){
                dofunction.setText("确认已收款");
                dofunction.setBackgroundResource(R.drawable.shape_yuanjiao_jiaoyipay_dofun);
                dofunction.setTextColor(getColor(R.color.white));
            }

        } else if (checkedId == R.id.radio02) {
            radio02.setChecked(true);
            radio02.setTextColor(getColor(R.color.jiaoyipaycolor));
            radiobg02.setBackgroundResource(R.color.jiaoyipaybackgroundcolor);
            if(jysign==3 && buysellsign==1){
                dofunction.setText("取消订单");
                dofunction.setBackgroundResource(R.drawable.shape_yuanjiao_jiaoyipay_dofun);
                dofunction.setTextColor(getColor(R.color.white));
            }else if(jysign==5 && buysellsign==2){
                dofunction.setText("投诉没收到款");
                dofunction.setBackgroundResource(R.drawable.shape_yuanjiao_jiaoyipay_dofun);
                dofunction.setTextColor(getColor(R.color.white));
            }else if(jysign==6 && buysellsign==2){
                dofunction.setText("投诉没收到款");
                dofunction.setBackgroundResource(R.drawable.shape_yuanjiao_jiaoyipay_dofun);
                dofunction.setTextColor(getColor(R.color.white));
            }
        } else if (checkedId == R.id.radio03) {
            radio03.setChecked(true);
            radio03.setTextColor(getColor(R.color.jiaoyipaycolor));
            radiobg03.setBackgroundResource(R.color.jiaoyipaybackgroundcolor);
            // The third option has an action only for the buyer in state 3. In other states
            // clicking it just highlights it.
            if(jysign==3 && buysellsign==1){
                dofunction.setText("投诉卖家收款异常");
                dofunction.setBackgroundResource(R.drawable.shape_yuanjiao_jiaoyipay_dofun);
                dofunction.setTextColor(getColor(R.color.white));
            }
        }
    }

    /**
     * Rebuilds the option area from jysign, buysellsign, tssign, timeout and jsonmap. It first
     * clears every option and tip text, hides the three sections and gives the button its disabled
     * style. Each branch then fills in only what applies. The checks at the end hide any tip line
     * or option row left with empty text. For example, the seller in state 5 sets only radio01 and
     * radio02, so radiobg03 ends up hidden.
     */
    public void showradiodata(){
        lineselect.setVisibility(View.GONE);
        linetishi.setVisibility(View.GONE);
        tsupload.setVisibility(View.GONE);
        radio01.setTextColor(getColor(R.color.black));
        radio02.setTextColor(getColor(R.color.black));
        radio03.setTextColor(getColor(R.color.black));
        radio01.setChecked(false);
        radio02.setChecked(false);
        radio03.setChecked(false);
        radiobg01.setBackground(null);
        radiobg02.setBackground(null);
        radiobg03.setBackground(null);
        radio01.setText("");
        radio02.setText("");
        radio03.setText("");
        texttishi.setText("");
        texttishi2.setText("");
        texttishi3.setText("");
        // Disabled look by default. Only branches with an immediate action, or the option clicks,
        // switch to the enabled style.
        dofunction.setBackgroundResource(R.drawable.shape_yuanjiao_jiaoyipay_dofun_no);
        dofunction.setTextColor(getColor(R.color.jiaoyipaygraynobuttontext));
        // The buyer in state 3 gets three options. The button keeps its disabled look until an
        // option is picked in onCheckedChanged.
        if(jysign==3 && buysellsign==1){
            lineselect.setVisibility(View.VISIBLE);
            dotishi.setText("请选择对应的操作？");
            // timehandler reads this field each time it handles a message, so ticks handled after
            // this point show the new template.
            timetishinote="付款剩余时间:[?] 超时自动取消";
            titlename.setText("等待买家付款");
            radio01.setText("我确认已经打款给卖家，并且验证收款人与平台实名一致，我确认已付款");
            radio02.setText("我还没有打款，我要取消订单。");
            radio03.setText("我要举报卖家账号和实名不一致或卖家账号无法正常收款(注意:恶意乱投诉永久封号)");
            dofunction.setText("等待买家付款");
        }else if(jysign==3 && buysellsign==2){
            timetishinote="付款剩余时间:[?] 超时自动取消";
            titlename.setText("等待买家付款");
            dotishi.setText("交易提示");
            dofunction.setText("等待买家付款");
            dofunction.setBackgroundResource(R.drawable.shape_yuanjiao_jiaoyipay_dofun_no);
            dofunction.setTextColor(getColor(R.color.jiaoyipaygraynobuttontext));
            texttishi.setText("匹配成功后，双方可以先打个电话沟通一下");
            texttishi2.setText("卖家确认收款前一定要登陆收款账号查看款项是否到账，切勿盲目相信短信提示");
            texttishi3.setText("如果买家不付款，电话也联系不上怎么办，等超时系统会自动取消订单");
            linetishi.setVisibility(View.VISIBLE);
        }else if(jysign==5 && buysellsign==1){
            timetishinote="收款剩余时间 [?] 超时自动确认";
            titlename.setText("等待卖家收款");
            dotishi.setText("交易提示");
            dofunction.setText("等待卖家收款");
            texttishi.setText("您可以主动打个电话联系卖家，让其尽快确认收款");
            texttishi2.setText("如果联系不上卖家，请您耐心等待超时后系统自动确认收款");
            texttishi3.setText("请您保持手机畅通，如卖家对收款有异议可以与您沟通");
            linetishi.setVisibility(View.VISIBLE);
        }else if(jysign==5 && buysellsign==2){
            timetishinote="收款剩余时间 [?] 超时自动确认";
            titlename.setText("等待卖家收款");
            radio01.setText("我已确认收款无误，付款人与买家在平台上的实名一致，我要确认收款放行");
            radio02.setText("我已登录收款账户查看，没有收到款项");
            dofunction.setText("等待卖家收款");
            lineselect.setVisibility(View.VISIBLE);
        }else if(jysign==6 && buysellsign==1){
            timetishinote="订单将在 [?] 后自动完成交易";
            titlename.setText("订单冻结期");
            dotishi.setText("交易提示");
            texttishi.setText("订单由系统自动确认收款，需冻结24小时后到账，您也可以主动联系卖家，让其立即放行");
            texttishi2.setText("冻结期内，卖家对收款有异议，可以发起投诉");
            texttishi3.setText("在交易完成前，买家请随时留意订单动向，并保持电话畅通，方便卖家在线时与您沟通");
            dofunction.setText("订单冻结期");
            linetishi.setVisibility(View.VISIBLE);
        }else if(jysign==6 && buysellsign==2){
            timetishinote="订单将在 [?] 后自动完成交易";
            titlename.setText("订单冻结期");
            radio01.setText("我已确认收款无误，付款人与买家在平台上的实名一致，我要确认收款放行");
            radio02.setText("我已登录收款账户查看，没有收到款项");
            dofunction.setText("订单冻结期");
            lineselect.setVisibility(View.VISIBLE);
        }else if(jysign==8){
            timetishinote="举证时间倒计时 [?] ，请买卖双方及时上传证据并填写诉讼请求，如超时未提交一方按弃权处理";
            tsupload.setVisibility(View.VISIBLE);
            linetishi.setVisibility(View.VISIBLE);
            lineselect.setVisibility(View.VISIBLE);
            if(timeout>0){
                if(MyFunction.jsontostring(jsonmap.get("note")).length()<1 && MyFunction.jsontostring(jsonmap.get("note2")).length()<1){
                    dofunction.setText("等待双方上传证据");
                }else if(MyFunction.jsontostring(jsonmap.get("note")).length()<1) {
                    dofunction.setText("等待买方上传证据");
                }else if(MyFunction.jsontostring(jsonmap.get("note2")).length()<1){
                    dofunction.setText("等待卖方上传证据");
                }else {
                    dofunction.setText("申请客服处理");
                    dofunction.setBackgroundResource(R.drawable.shape_yuanjiao_jiaoyipay_dofun);
                    dofunction.setTextColor(getColor(R.color.white));
                }
            }else {
                dofunction.setText("申请客服处理");
                dofunction.setBackgroundResource(R.drawable.shape_yuanjiao_jiaoyipay_dofun);
                dofunction.setTextColor(getColor(R.color.white));
            }
            dotishi.setVisibility(View.GONE);
            // tssign selects the complaint title, using the meaning given by its field comment.
            // Any other value leaves the title untouched.
            if(tssign==1){
                titlename.setText("买家投诉卖家：收款账号异常");
            }else if(tssign==2){
                titlename.setText("卖家投诉买家：没有正常打款");
            }
        }else if(jysign==10){
            tsupload.setVisibility(View.VISIBLE);
            linetishi.setVisibility(View.VISIBLE);
            lineselect.setVisibility(View.VISIBLE);
            timetishinote="排队处理中：前面还有 "+timeout+" 位";
            if(tssign==1){
                titlename.setText("买家投诉：卖家收款账号异常");
            }else if(tssign==2){
                titlename.setText("卖家投诉：买家没有正常打款");
            }
            dofunction.setText("等待客服处理");
            dotishi.setVisibility(View.GONE);
        }else if(jysign==4 && buysellsign==1){
            dotishi.setText("违规提示");
            titlename.setText("订单已经取消");
            dofunction.setText("订单已经取消");
            texttishi.setText("由于您取消了订单交易，账号将被冻结N天（N=累计违规次数）。");
            texttishi2.setText("违规次数会终身累加，请勿随意匹配订单");
            texttishi3.setText("恶意捣乱交易市场，账号可能会被永结冻结");
            linetishi.setVisibility(View.VISIBLE);
        }else if(jysign==4 && buysellsign==2){
            dotishi.setText("交易提示");
            titlename.setText("订单已经取消");
            dofunction.setText("订单已经取消");
            texttishi.setText("非常抱歉，您的卖单匹配后被买家取消了");
            texttishi2.setText("平台已经对买家按交易规则作出惩罚");
            texttishi3.setText("你可以重新挂单，祝您下次交易卖得更高");
            linetishi.setVisibility(View.VISIBLE);
        }else if(jysign==7 || jysign==9){
            dotishi.setText("温馨提示");
            titlename.setText("交易已经完成");
            dofunction.setText("交易已经完成");
            texttishi.setText("为了保护用户隐私，订单在交易完成7日后将不再显示对方个人信息。");
            texttishi2.setText("如果您对交易有争议，请自己截屏保存好订单的信息，以便后面维权使用");
            linetishi.setVisibility(View.VISIBLE);
        }else if(jysign==1){
            dotishi.setText("温馨提示");
            titlename.setText("买单—等待匹配");
            dofunction.setText("删除挂单");
            texttishi.setText("注意：当日发布的未匹配订单，在休市后系统会自动删除，次日需重新挂单交易");
            texttishi2.setText("每日发布或删除未匹配买单，没有次数限制");
            dofunction.setBackgroundResource(R.drawable.shape_yuanjiao_jiaoyipay_dofun);
            dofunction.setTextColor(getColor(R.color.white));
            linetishi.setVisibility(View.VISIBLE);
        }else if(jysign==2){
            dotishi.setText("温馨提示");
            titlename.setText("卖单—等待匹配");
            dofunction.setText("删除挂单");
            texttishi.setText("注意：当日发布的未匹配订单，在休市后系统会自动删除，次日需重新挂单交易");
            texttishi2.setText("每日发布卖单交易成功后将限制挂卖单，详情见交易规则");
            texttishi3.setText("如需继续出售，可以去主动匹配买单，无限制");
            dofunction.setBackgroundResource(R.drawable.shape_yuanjiao_jiaoyipay_dofun);
            dofunction.setTextColor(getColor(R.color.white));
            linetishi.setVisibility(View.VISIBLE);
        }

        // Hides empty tip lines so no blank rows remain.
        if(texttishi.getText().length()<1){
            texttishi.setVisibility(View.GONE);
        }else {
            texttishi.setVisibility(View.VISIBLE);
        }
        if(texttishi2.getText().length()<1){
            texttishi2.setVisibility(View.GONE);
        }else {
            texttishi2.setVisibility(View.VISIBLE);
        }
        if(texttishi3.getText().length()<1){
            texttishi3.setVisibility(View.GONE);
        }else {
            texttishi3.setVisibility(View.VISIBLE);
        }
        // An option row is shown only if its branch gave it text. This is how each state limits
        // the visible choices.
        if(radio01.getText().length()<1){
            radiobg01.setVisibility(View.GONE);
        }else {
            radiobg01.setVisibility(View.VISIBLE);
        }
        if(radio02.getText().length()<1){
            radiobg02.setVisibility(View.GONE);
        }else {
            radiobg02.setVisibility(View.VISIBLE);
        }
        if(radio03.getText().length()<1){
            radiobg03.setVisibility(View.GONE);
        }else {
            radiobg03.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Loads the order for display. Credentials come from the "memberdata" preferences, and each
     * form value except jyid goes through MyFunction.jiami. The thread only builds and enqueues
     * the call; OkHttp runs the request on its own thread. Connect, read and write timeouts are 5
     * seconds each.
     */
    private void inigetpara(){
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
        Thread uploadThread  = new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    //创建OkHttpClient对象
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    FormBody formBody = new FormBody.Builder()
                            .add("mobile",MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("getpara"))
                            .add("jyid",""+jyid)
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletjiaoyipay")
                            .post(formBody)
                            .build();
                    // enqueue callbacks do not run on the main thread. Every view change is
                    // therefore posted with runOnUiThread.
                    okHttpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, final IOException e) {
                            JiaoYiPay.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A failed connection only shows a toast. allowdoclick stays
                                    // as it was, so before any successful load the button remains
                                    // inert until refresh.
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Written here on the callback thread and read by the posted runnable.
                            // The next line prints the raw body to standard output.
                            strjson =response.body().string();
                            System.out.println(strjson);
                            JiaoYiPay.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The activity may have been finished or recreated while the
                                    // request was out. Touching its views then is skipped.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    getjsondata();
                                    // "1" shows the order and opens the click gate, "0" means the
                                    // order was not found and closes the screen, and "-1" triggers
                                    // LoginCheck.login. Any other value is shown as a toast.
                                    if(result.equals("1")){
                                        allowdoclick=true;
                                        showjsondata();
                                    }else if(result.equals("0")){
                                        MyFunction.toast(context,"订单不存在");
                                        finish();
                                    }else if(result.equals("-1")){
                                        MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        LoginCheck.login(activity,loginhandler);
                                    }else {
                                        MyFunction.toast(context,result);
                                    }
                                }
                            });
                        }
                    });
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        uploadThread.start();
    }

    /**
     * Sends one order operation, such as "delete_order" or "upkefu", using the same endpoint and
     * fields as inigetpara but with para as the encoded "dofun" value. The reply is the refreshed
     * order, which is shown and reported to the caller.
     */
    private void dofun(final String para){
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);

        // Closes the click gate at once, before the thread starts, so a second tap cannot send a
        // duplicate operation.
        allowdoclick=false;

        Thread uploadThread  = new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    //创建OkHttpClient对象
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    FormBody formBody = new FormBody.Builder()
                            .add("mobile",MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami(para))
                            .add("jyid",""+jyid)
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletjiaoyipay")
                            .post(formBody)
                            .build();
                    okHttpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, final IOException e) {
                            JiaoYiPay.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Reopens the gate on failure so the user can retry.
                                    allowdoclick=true;
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            strjson =response.body().string();
                            System.out.println(strjson);
                            JiaoYiPay.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    // Reopened before the JSON check, so a malformed reply does
                                    // not leave the button locked.
                                    allowdoclick=true;
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    getjsondata();
                                    // "1": the operation succeeded. The refreshed order is shown
                                    // and setResult stores "up" with the new jysign and its
                                    // showsign bucket. The activity stays open, and the stored
                                    // result is returned whenever it finishes.
                                    if(result.equals("1")){
                                        showjsondata();
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("showsign",showsign());
                                        bundle.putLong("jyid", jyid);
                                        bundle.putInt("jysign",jysign);
                                        bundle.putString("dosign","up");//up=更新，del=想要删除
                                        intent.putExtras(bundle);
                                        setResult(Activity.RESULT_OK, intent);
                                    }else if(result.equals("2")){
                                        MyFunction.toast(context,"订单已经被匹配，无法删除");
                                        showjsondata();
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("showsign",showsign());
                                        bundle.putLong("jyid", jyid);
                                        bundle.putInt("jysign",jysign);
                                        bundle.putString("dosign","up");//up=更新，del=想要删除
                                        intent.putExtras(bundle);
                                        setResult(Activity.RESULT_OK, intent);
                                    }else if(result.equals("0")){
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("showsign",showsign());
                                        bundle.putLong("jyid", jyid);
                                        bundle.putInt("jysign",jysign);
                                        bundle.putString("dosign","del");//up=更新，del=想要删除
                                        intent.putExtras(bundle);
                                        setResult(Activity.RESULT_OK, intent);
                                        MyFunction.toast(context,"订单已删除");
                                        finish();
                                    }else if(result.equals("-1")){
                                        MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        LoginCheck.login(activity,loginhandler);
                                    } else {
                                        MyFunction.toast(context, result);
                                    }
                                }
                            });
                        }
                    });
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        uploadThread.start();
    }

    /**
     * Parses strjson into jsonmap and derives the shared state fields. It must run before
     * showjsondata, which reads only these fields. With HashMap as the target, Gson turns JSON
     * numbers into Double, so typed values are read through the MyFunction converters.
     */
    private void getjsondata(){
        Gson gson = new Gson();
        jsonmap= (HashMap<String, Object>) gson.fromJson(strjson, HashMap.class);
        // Clearing strjson ensures that a later reply cannot be mixed with this one's text.
        strjson=null;
        result =MyFunction.jsontostring(jsonmap.get("result"));
        jysign= MyFunction.jsontoint(jsonmap.get("jysign"));
        tssign= MyFunction.jsontoint(jsonmap.get("tssign"));
        // Equal "sid" and "mid" values mark the viewer as the seller (2); any difference marks the
        // buyer (1).
        if(MyFunction.jsontolong(jsonmap.get("sid"))==MyFunction.jsontolong(jsonmap.get("mid"))){
            buysellsign=2;
        }else {
            buysellsign=1;
        }
        timeout= MyFunction.jsontolong(jsonmap.get("timeout"));
        // A negative timeout becomes 0, so the countdown starts from zero and the state 8 checks
        // treat the evidence period as over.
        if(timeout<0){
            timeout=0;
        }

    }

    /**
     * Fills the order views from jsonmap, runs the countdown or date line for the current jysign,
     * refreshes the evidence thumbnails and masks counterparty details on old orders. It ends with
     * showradiodata. The total is price times num passed to MyFunction.xiaoshu with 2; for
     * example, "price" 2.5 and "num" 4 give 10.0 before formatting.
     */
    private void showjsondata(){
        price.setText("￥"+MyFunction.jsontostring(jsonmap.get("price")));
        number.setText(MyFunction.jsontostring(jsonmap.get("num")));
        totalmoney.setText("￥"+MyFunction.xiaoshu(MyFunction.jsontodouble(jsonmap.get("price"))*MyFunction.jsontodouble(jsonmap.get("num")),2));
        buyname.setText(MyFunction.jsontostring(jsonmap.get("bname")));
        buyphone.setText(MyFunction.jsontostring(jsonmap.get("bphone")));
        sellname.setText(MyFunction.jsontostring(jsonmap.get("sname")));
        sellphone.setText(MyFunction.jsontostring(jsonmap.get("sphone")));
        yinghangname.setText(MyFunction.jsontostring(jsonmap.get("syhname")));
        yinghangka.setText(MyFunction.jsontostring(jsonmap.get("syinhangka")));
        if(MyFunction.jsontostring(jsonmap.get("note")).length()>0){
            note.setText("买家诉求："+MyFunction.jsontostring(jsonmap.get("note")));
            note.setVisibility(View.VISIBLE);
        }else {
            note.setVisibility(View.GONE);
        }
        if(MyFunction.jsontostring(jsonmap.get("note2")).length()>0){
            note2.setText("卖家诉求："+MyFunction.jsontostring(jsonmap.get("note2")));
            note2.setVisibility(View.VISIBLE);
        }else {
            note2.setVisibility(View.GONE);
        }
        if(MyFunction.jsontostring(jsonmap.get("note3")).length()>0){
            note3.setText("客服处理："+MyFunction.jsontostring(jsonmap.get("note3")));
            note3.setVisibility(View.VISIBLE);
        }else {
            note3.setVisibility(View.GONE);
        }
        // Countdown states. The cast applies to timeout before the division, so a timeout of 90000
        // ms gives a count of 90.
        if(jysign==3||jysign==5||jysign==6||jysign==8){
            timeJiShiText.setCount((int) timeout/1000);
            timeJiShiText.start();
        }else if(jysign==1 ||jysign==2){
            timetishi.setText("发布时间："+MyFunction.geshidate(new Date(timeout)));
        }else if(jysign==7 || jysign==9){
            // The timer is stopped before the template becomes a fixed completion date, so no
            // later tick can overwrite it.
            timeJiShiText.stop();
            timetishinote="完成日期："+MyFunction.geshidate(new Date(timeout));
            timetishi.setText(timetishinote);
        }else if(jysign==4){
            timeJiShiText.stop();
            timetishinote="取消日期："+MyFunction.geshidate(new Date(timeout));
            timetishi.setText(timetishinote);
        }else if(jysign==10){
            timetishi.setText("排队处理中：前面还有 "+timeout+" 位");
        }

        // Refreshed on every load so the upfile click handlers view the current lists. An empty
        // value leaves the image currently shown.
        pic =MyFunction.jsontostring(jsonmap.get("pic"));
        if(pic.length()>0){
            Glide.with(context).load(ChangLiang.servweb + "imagejiaoyi/" + pic.split(",")[0]).placeholder(R.drawable.image_upfile).error(R.drawable.image_error).into(upfile);
        }
        pic2 =MyFunction.jsontostring(jsonmap.get("pic2"));
        if(pic2.length()>0){
            Glide.with(context).load(ChangLiang.servweb + "imagejiaoyi/" + pic2.split(",")[0]).placeholder(R.drawable.image_upfile2).error(R.drawable.image_error).into(upfile2);
        }
        // 完成或取消7天后隐藏对方个人信息
        if(jysign==7 || jysign==4){
            // 60*60*24*7*1000 is 604,800,000 ms, seven days, which fits in int. The buyer loses
            // the seller's name, phone and account details, while the seller loses the buyer's
            // name and phone.
            if(System.currentTimeMillis()-timeout>=60*60*24*7*1000){
                if(buysellsign==1){
                    sellname.setText("*******");
                    sellphone.setText("*******");
                    yinghangname.setText("*******");
                    yinghangka.setText("*******");
                }else {
                    buyname.setText("*******");
                    buyphone.setText("*******");
                }
            }
        }
        // Called last, so the option layout sees the jysign, timeout and jsonmap set by this load.
        showradiodata();
    }

    /**
     * Groups jysign into the "showsign" value returned to the caller: 1 and 2 give 1; 3, 5, 8 and
     * 10 give 2; 6, 7 and 9 give 3. Every other value, including 4, gives 4.
     */
    private int showsign(){
        if(jysign==1||jysign==2){
            return 1;
        }
        if(jysign==3||jysign==5||jysign==8||jysign==10){
            return 2;
        }
        if(jysign==6||jysign==7||jysign==9){
            return 3;
        }
        return 4;
    }

}
