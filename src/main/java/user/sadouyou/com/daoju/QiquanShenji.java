/*
 * Shows how many of each of six item tiers the logged-in member holds and lets them merge 10 of a
 * tier into one of the next tier. The flow is: onCreate wires the views and runs LoginCheck, and
 * its handler then calls inigetpara to fetch the counts. onClick checks the local count, inputMima
 * asks for confirmation, and do_duihuan posts the merge. Both requests post to the same endpoint
 * and reply through one path: the body goes into strjson, getjsondata parses it into result and
 * the qqbnum fields, and showjsondata redraws. The allowdoclick flag stops a merge from being sent
 * while a request is still in flight.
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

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
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.FootMenu;
import user.sadouyou.com.cssini.TopTitle;

public class QiquanShenji extends AppCompatActivity  implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private SharedPreferences shared;

    private LinearLayout bg;

    private ScrollView scroll;

    /**
     * Per-tier counts taken from the server's qqbsign1..qqbsign6 keys; they stay 0 until the first
     * reply is parsed, so every merge click is refused before then.
     */
    private int qqbnum1=0;
    private int qqbnum2=0;
    private int qqbnum3=0;
    private int qqbnum4=0;
    private int qqbnum5=0;
    private int qqbnum6=0;
    /**
     * Tier (1 to 5) of the last merge button tapped; inputMima uses it for the dialog title,
     * do_duihuan sends it as the qqsign form field, and the success toast names tier qqsign+1.
     */
    private int qqsign=0;

    /**
     * Tab headers across the top; each one starts its own activity and finishes this one.
     */
    TextView titleduihuan;
    TextView titleshenji;
    TextView titleview;

    /**
     * Rows showing each tier's name and count; the first five also show the 10-item target.
     */
    private TextView qqbname1;
    private TextView qqbname2;
    private TextView qqbname3;
    private TextView qqbname4;
    private TextView qqbname5;
    private TextView qqbname6;

    /**
     * Static labels naming the tier each of the first five rows merges into; set once in css().
     */
    private TextView hqqbname1;
    private TextView hqqbname2;
    private TextView hqqbname3;
    private TextView hqqbname4;
    private TextView hqqbname5;

    /**
     * Bound to the main looper, so inigetpara and finish run on the UI thread. LoginCheck reports
     * 1 to load the data and 0 to close the screen; any other value is ignored.
     */
    private Handler loginhandler= new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if(msg.what==1){
                inigetpara();
            }else if(msg.what==0){
                finish();
            }
        }
    };

    /**
     * Layout lookups must come before LoginCheck.check, ini() and css(), because those read the
     * fields filled in here.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiquan_shenji);
        context=this;
        activity=this;

        qqbname1 = (TextView)findViewById(R.id.qqbname1);
        qqbname2 = (TextView)findViewById(R.id.qqbname2);
        qqbname3 = (TextView)findViewById(R.id.qqbname3);
        qqbname4 = (TextView)findViewById(R.id.qqbname4);
        qqbname5 = (TextView)findViewById(R.id.qqbname5);
        qqbname6 = (TextView)findViewById(R.id.qqbname6);

        hqqbname1 = (TextView)findViewById(R.id.hqqbname1);
        hqqbname2 = (TextView)findViewById(R.id.hqqbname2);
        hqqbname3 = (TextView)findViewById(R.id.hqqbname3);
        hqqbname4 = (TextView)findViewById(R.id.hqqbname4);
        hqqbname5 = (TextView)findViewById(R.id.hqqbname5);

        titleduihuan = (TextView)findViewById(R.id.titleduihuan);
        titleshenji = (TextView)findViewById(R.id.titleshenji);
        titleview = (TextView)findViewById(R.id.titleview);

        bg=(LinearLayout)findViewById(R.id.bg);
        scroll=(ScrollView)findViewById(R.id.scroll);

        LoginCheck.check(QiquanShenji.this,loginhandler);

        titleduihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,QiquanDuihuan.class));
                finish();
            }
        });

        // Tapping the current tab starts a fresh copy of this activity and finishes this one, so
        // the screen reloads from the server.
        titleshenji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,QiquanShenji.class));
                finish();
            }
        });

        titleview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,QiquanView.class));
                finish();
            }
        });

        // ini() only attaches listeners; the buttons stay in their layout styling until
        // showjsondata runs after the first successful reply.
        ini();

        css();

        activity.getWindow().setStatusBarColor(getColor(R.color.bg));

        bg.setBackgroundColor(getColor(R.color.bg));
        TopTitle.css(activity,"贡献包管理",false,1);
        // Only the top two corners are rounded (5, 5, 0, 0), judging by the argument order.
        scroll.setBackground(CSS.getrnddrawable(QiquanShenji.this,getColor(R.color.bgjia),5,5,0,0));

        FootMenu.css(this,8);
    }

    /**
     * Shared listener for the five merge buttons; a tap on any other view falls through every
     * branch and does nothing.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.duihuan1){
            // qqsign is set before the count check, so a refused tap still overwrites the tier
            // picked earlier; only a tap that passes the check goes on to the dialog.
            qqsign=1;
            // Requires at least 10 of the tapped tier. For example, qqbnum1 = 9 shows the shortage
            // toast, while qqbnum1 = 12 opens the confirmation dialog.
            if(qqbnum1 <10){
                MyFunction.toast(context,String.format("数量不足,需要:%s个",10));
                return;
            }
            inputMima();
        }else if(v.getId() == R.id.duihuan2) {
            qqsign=2;
            if(qqbnum2 <10){
                MyFunction.toast(context,String.format("数量不足,需要:%s个",10));
                return;
            }
            inputMima();
        }else if(v.getId() == R.id.duihuan3) {
            qqsign=3;
            if(qqbnum3 <10){
                MyFunction.toast(context,String.format("数量不足,需要:%s个",10));
                return;
            }
            inputMima();
        }else if(v.getId() == R.id.duihuan4) {
            qqsign=4;
            if(qqbnum4 <10){
                MyFunction.toast(context,String.format("数量不足,需要:%s个",10));
                return;
            }
            inputMima();
        }else if(v.getId() == R.id.duihuan5) {
            qqsign=5;
            if(qqbnum5 <10){
                MyFunction.toast(context,String.format("数量不足,需要:%s个",10));
                return;
            }
            inputMima();
        }
    }

    /**
     * Registers this activity as the click listener for the five merge buttons; the sixth tier has
     * no button.
     */
    private void ini(){
        TextView duihuan1 = (TextView)findViewById(R.id.duihuan1);
        TextView duihuan2 = (TextView)findViewById(R.id.duihuan2);
        TextView duihuan3 = (TextView)findViewById(R.id.duihuan3);
        TextView duihuan4 = (TextView)findViewById(R.id.duihuan4);
        TextView duihuan5 = (TextView)findViewById(R.id.duihuan5);

        duihuan1.setOnClickListener(this);
        duihuan2.setOnClickListener(this);
        duihuan3.setOnClickListener(this);
        duihuan4.setOnClickListener(this);
        duihuan5.setOnClickListener(this);
    }

    /**
     * Cleared when a request starts and set again in both the failure and response callbacks on
     * the UI thread. If building the request throws, it stays false and merges are blocked until
     * another load succeeds.
     */
    private boolean allowdoclick=false;
    private String mobile=null;
    private String mima=null;
    private String mobileuuid=null;
    /**
     * Reads the saved mobile, mima and mobileuuid from the memberdata preferences and posts them
     * with dofun=getpara. A reply with result "1" fills in the counts and button styles.
     */
    private void inigetpara(){
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile",null);
        mima = shared.getString("mima",null);
        mobileuuid = shared.getString("mobileuuid",null);

        allowdoclick=false;
        // The request is built on a worker thread and queued with enqueue, so the OkHttp callbacks
        // run on OkHttp's own threads and must hop back with runOnUiThread before touching views
        // or the flag.
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();

                    // Each credential and the dofun value are passed through MyFunction.jiami
                    // before being added to the form.
                    FormBody formBody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("getpara"))
                            .build();

                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servlethebin")
                            .post(formBody)
                            .build();
                    Call call = okHttpClient.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    allowdoclick=true;
                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response)throws IOException {
                            // The body is read on the callback thread and handed to the UI thread
                            // through the shared strjson field, which getjsondata later reads and
                            // clears.
                            strjson = response.body().string();
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    allowdoclick=true;
                                    // A body that is not JSON only shows a toast; the counts and
                                    // views keep their previous values.
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    getjsondata();
                                    if (result.equals("1")) {
                                        showjsondata();
                                    } else if (result.equals("-1")) {
                                        MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        LoginCheck.login(activity,loginhandler);
                                    } else {
                                        MyFunction.toast(context,result);
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        t.start();
    }

    /**
     * Confirmation dialog titled with the tier in qqsign; only the confirm button leads to
     * do_duihuan, and cancel just dismisses the dialog.
     */
    private void inputMima(){
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("合并10个"+ChangLiang.qiquanbaoname(qqsign))
                .setContentText("你确定要合并吗?")
                .setConfirmText("确定")
                .setConfirmClickListener( new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                        do_duihuan();
                    }
                })
                .setCancelText("取消")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Same request and reply handling as inigetpara, but with dofun=hebinqqb and the chosen tier
     * added. On success the server's new counts replace the local ones.
     */
    private void do_duihuan(){
        // Ignores the confirm while the first load or an earlier merge is still pending, and when
        // the first load failed before its request was queued.
        if(!allowdoclick){return;}
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile",null);
        mima = shared.getString("mima",null);
        mobileuuid = shared.getString("mobileuuid",null);

        allowdoclick=false;
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();

                    FormBody formBody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("hebinqqb"))
                            .add("qqsign",""+qqsign)
                            .build();

                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servlethebin")
                            .post(formBody)
                            .build();
                    Call call = okHttpClient.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    allowdoclick=true;
                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response)throws IOException {
                            strjson = response.body().string();
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    allowdoclick=true;
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    getjsondata();
                                    if (result.equals("1")) {
                                        // The redraw uses counts from the server reply, not local
                                        // arithmetic. For example, after merging tier 1 with 12
                                        // items the server might return qqbsign1 = 2 and one more
                                        // in qqbsign2.
                                        showjsondata();
                                        Toast.makeText(QiquanShenji.this, "恭喜您获得"+ ChangLiang.qiquanbaoname(qqsign+1) +"一个",
                                                Toast.LENGTH_SHORT).show();
                                    } else if (result.equals("-1")) {
                                        MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        LoginCheck.login(activity,loginhandler);
                                    } else {
                                        MyFunction.toast(context,result);
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        t.start();
    }

    /**
     * Fields that carry one reply from the network callback into getjsondata and out to the branch
     * tests.
     */
    private String strjson=null;
    private String result=null;
    private HashMap<String,Object> jsonmap;
    /**
     * Must run on the UI thread after strjson is set; it overwrites all six counts on every call,
     * including replies whose result is not "1".
     */
    private void getjsondata(){
        Gson gson = new Gson();
        // Gson turns a JSON object into a map of nested values, so numbers arrive as Double;
        // MyFunction.jsontoint gets the raw value with 0 as its fallback argument.
        jsonmap = gson.fromJson(strjson,HashMap.class);
        // Clears the buffer so the next reply starts empty.
        strjson=null;
        // The result value is compared as a string in the callers, so the branches depend on the
        // exact text produced by toString().
        result=jsonmap.get("result").toString();
        qqbnum1=MyFunction.jsontoint(jsonmap.get("qqbsign1"),0);
        qqbnum2=MyFunction.jsontoint(jsonmap.get("qqbsign2"),0);
        qqbnum3=MyFunction.jsontoint(jsonmap.get("qqbsign3"),0);
        qqbnum4=MyFunction.jsontoint(jsonmap.get("qqbsign4"),0);
        qqbnum5=MyFunction.jsontoint(jsonmap.get("qqbsign5"),0);
        qqbnum6=MyFunction.jsontoint(jsonmap.get("qqbsign6"),0);
    }
    /**
     * Rewrites every row label and restyles the five merge buttons from the current counts; it is
     * called only when result is "1".
     */
    private void showjsondata(){
        qqbname1.setText(ChangLiang.qiquanbaoname(1) +" ("+qqbnum1+"/10)");
        qqbname2.setText(ChangLiang.qiquanbaoname(2) +" ("+qqbnum2+"/10)");
        qqbname3.setText(ChangLiang.qiquanbaoname(3) +" ("+qqbnum3+"/10)");
        qqbname4.setText(ChangLiang.qiquanbaoname(4) +" ("+qqbnum4+"/10)");
        qqbname5.setText(ChangLiang.qiquanbaoname(5) +" ("+qqbnum5+"/10)");
        // The top tier shows its count without the "/10" target because it has no merge button.
        qqbname6.setText(ChangLiang.qiquanbaoname(6) +" ("+qqbnum6+")");

        TextView duihuan1 = (TextView)findViewById(R.id.duihuan1);
        TextView duihuan2 = (TextView)findViewById(R.id.duihuan2);
        TextView duihuan3 = (TextView)findViewById(R.id.duihuan3);
        TextView duihuan4 = (TextView)findViewById(R.id.duihuan4);
        TextView duihuan5 = (TextView)findViewById(R.id.duihuan5);
        // A button is highlighted only when its tier has 10 or more and the next tier has fewer
        // than 10. For example, 10 of tier 1 and 12 of tier 2 leaves button 1 plain. onClick
        // checks only the first condition, so a plain button can still open the dialog.
        if(qqbnum1 >=10 && qqbnum2 <10){
            duihuan1.setTextColor(ContextCompat.getColor(this,R.color.duihuanbuttontext_click));
            duihuan1.setBackgroundResource(R.drawable.shape_duihuan_yes);
        }else{
            duihuan1.setTextColor(ContextCompat.getColor(this,R.color.duihuanbuttontext));
            duihuan1.setBackgroundResource(R.drawable.shape_duihuan_no);
        }
        if(qqbnum2 >=10 && qqbnum3 <10){
            duihuan2.setTextColor(ContextCompat.getColor(this,R.color.duihuanbuttontext_click));
            duihuan2.setBackgroundResource(R.drawable.shape_duihuan_yes);
        }else{
            duihuan2.setTextColor(ContextCompat.getColor(this,R.color.duihuanbuttontext));
            duihuan2.setBackgroundResource(R.drawable.shape_duihuan_no);
        }
        if(qqbnum3 >=10 && qqbnum4 <10){
            duihuan3.setTextColor(ContextCompat.getColor(this,R.color.duihuanbuttontext_click));
            duihuan3.setBackgroundResource(R.drawable.shape_duihuan_yes);
        }else{
            duihuan3.setTextColor(ContextCompat.getColor(this,R.color.duihuanbuttontext));
            duihuan3.setBackgroundResource(R.drawable.shape_duihuan_no);
        }
        if(qqbnum4 >=10 && qqbnum5 <10){
            duihuan4.setTextColor(ContextCompat.getColor(this,R.color.duihuanbuttontext_click));
            duihuan4.setBackgroundResource(R.drawable.shape_duihuan_yes);
        }else{
            duihuan4.setTextColor(ContextCompat.getColor(this,R.color.duihuanbuttontext));
            duihuan4.setBackgroundResource(R.drawable.shape_duihuan_no);
        }
        // Tier 5 has no next-tier condition here, so button 5 lights up whenever it holds 10 or
        // more.
        if(qqbnum5 >=10){
            duihuan5.setTextColor(ContextCompat.getColor(this,R.color.duihuanbuttontext_click));
            duihuan5.setBackgroundResource(R.drawable.shape_duihuan_yes);
        }else{
            duihuan5.setTextColor(ContextCompat.getColor(this,R.color.duihuanbuttontext));
            duihuan5.setBackgroundResource(R.drawable.shape_duihuan_no);
        }
    }

    /**
     * Static styling that does not depend on the server reply. Each label shows the name of tier
     * i+1, which is the tier that row merges into.
     */
    public void css(){
        hqqbname1.setText("合并成：" +ChangLiang.qiquanbaoname(1+1));
        hqqbname2.setText("合并成：" +ChangLiang.qiquanbaoname(2+1));
        hqqbname3.setText("合并成：" +ChangLiang.qiquanbaoname(3+1));
        hqqbname4.setText("合并成：" +ChangLiang.qiquanbaoname(4+1));
        hqqbname5.setText("合并成：" +ChangLiang.qiquanbaoname(5+1));

        titleshenji.setTextColor(getColor(R.color.duihuantitle_select_color));
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first; the line is placed under the current tab text.
        Drawable drawable = getDrawable(R.drawable.image_line4);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawable.setTint(getColor(R.color.duihuantitle_select_color));
        titleshenji.setCompoundDrawables(null, null, null, drawable);
    }
}
