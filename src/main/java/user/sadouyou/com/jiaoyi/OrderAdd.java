/*
 * Lets a logged-in member post a buy or a sell order for a quantity at a unit price. onCreate
 * wires the views and asks LoginCheck to verify the login; only a success message through
 * loginhandler starts inigetpara, which fetches the member's balance, fee rates, daily price band,
 * order limits, account flags and bound receiving account. css() redraws the form from those
 * fields and the two inputs after every edit or side switch. The submit button dispatches to
 * do_addbuy or do_addsold, which validate locally, POST to the same servlet, and on a "1" result
 * open MyOrder and close this screen. All three requests share the credential, jsonmap, strjson
 * and result fields.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.io.IOException;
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
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

/**
 * Screen state lives in fields because the OkHttp callbacks, TextWatchers and click listeners all
 * read and write it; jysign starts at 1, so the form opens on the buy side.
 */
public class OrderAdd extends AppCompatActivity {
    private Context context;
    private Activity activity;
    private LinearLayout bg;
    private ScrollView scroll;
    private TextView sellsign,buysign;
    private TextView dobutton;
    private EditText number,price;
    private TextView sxf,pricetotal;
    private TextView shoukuan;//收款账户
    /**
     * Submission is refused unless dongjie is exactly 0 and renzhen is exactly 1; both stay 0
     * until the parameter response arrives.
     */
    private int jysign=1,dongjie,renzhen;//1买单，2卖单 账号是否被冻结
    /**
     * price1 and price3 are the inclusive lower and upper bounds a submitted unit price must fall
     * within; price2 is only displayed in dayprice.
     */
    private double myqq,mysxf,pricesxf,price1,price2,price3;//生意分，手续费，收费手续费
    private int minordernumber,maxordernumber;//最小下单数量，最大下单数量
    private TextView dayprice;//当日指导价格区间
    /**
     * Zero means no receiving account; it is set by the parameter response or by the account
     * picker, must be nonzero for a sell order, and is sent with it.
     */
    private long shoukuanid=0;
    private int maxsold=0;//求出最大可卖数量
    private boolean allowdoclick=false;//参数加载完成后才允许提交
    ActivityResultLauncher<Intent> intentcall;//*****************用于选择账号回转信息判断*************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_add);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        activity=OrderAdd.this;
        context=OrderAdd.this;
        bg=(LinearLayout) this.findViewById(R.id.bg);
        scroll=(ScrollView) this.findViewById(R.id.scroll);
        sellsign=(TextView) this.findViewById(R.id.sellsign);
        buysign=(TextView) this.findViewById(R.id.buysign);
        dobutton=(TextView) this.findViewById(R.id.dobutton);
        sxf=(TextView) this.findViewById(R.id.sxf);
        number=(EditText) this.findViewById(R.id.number);
        price=(EditText) this.findViewById(R.id.price);
        dayprice=(TextView) this.findViewById(R.id.dayprice);
        pricetotal=(TextView) this.findViewById(R.id.pricetotal);
        shoukuan=(TextView) this.findViewById(R.id.shoukuan);
        // LoginCheck answers through loginhandler, so nothing is loaded here; parameters are
        // fetched only after it posts what==1.
        LoginCheck.check(this,loginhandler);//用以验证是否登录**************************************************
//*******返回信息****开始************************************************************************
        intentcall=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                (result)->{
                    // Runs when MyPayCount returns; a result other than RESULT_OK, or one with no
                    // extras, leaves the current account untouched.
                    Intent intent=result.getData();
                    if(result.getResultCode()==Activity.RESULT_OK){
                        Bundle bundle=intent.getExtras();
                        if(bundle!=null){
                            // The picked account replaces whatever account id the parameter
                            // response supplied, and this id is what do_addsold later sends.
                            shoukuanid=bundle.getLong("id");
                            shoukuan.setText("收款账号："+bundle.getString("kahao")+"("+bundle.getString("yinhang")+")");
                        }
                    }
                });
//*******返回信息****结束************************************************************************
        shoukuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fromorder extra is set to "yes" and the launch goes through intentcall so
                // the selection comes back to the callback above.
                Intent intent=new Intent(context,MyPayCount.class);
                Bundle bundle=new Bundle();
                bundle.putString("fromorder","yes");
                intentcall.launch(intent.putExtras(bundle));
            }
        });
        sellsign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching side only changes jysign and redraws; on the sell side css() may
                // immediately cut the typed quantity down to maxsold.
                jysign=2;
                css();
            }
        });
        buysign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jysign=1;
                css();
            }
        });
        dobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // allowdoclick stays false until the parameter request gets a response, and is
                // false again while a submit is in flight, so taps in those windows do nothing.
                if(allowdoclick==false) return;
                if(jysign==1){
                    do_addbuy();
                }
                else if(jysign==2){
                    do_addsold();
                }
            }
        });
// 财务数据有变化，马上更新数据
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke redraws the total and fee line, including before parameters
                // arrive, when limits and rates are still 0.
                css();
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                css();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
// 状态栏颜色和页面自定义背景设置
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
// 顶部标题设置
        TopTitle.css(activity,"快捷发布",false,1);
        scroll.setBackground(CSS.getrnddrawable(this,getColor(R.color.scroll),15,15,0,0));
    }
    /**
     * Redraws the form from current fields: parses both inputs, clamps a sell quantity, shows the
     * total, then styles the button and labels for the active side.
     */
    public void css(){
        // Input is parsed through MyFunction.jsontoint and jsontodouble with 0 as the second
        // argument, so an empty box enters the totals as 0.
        int num=MyFunction.jsontoint(number.getText().toString(),0);
        double pric=MyFunction.jsontodouble(price.getText().toString(),0.0);
        if(jysign==2){
            // Setting the text fires the number TextWatcher, which calls css() again; that second
            // pass sees num equal to maxsold and does not set text again. Before parameters load
            // maxsold is 0, so any sell quantity is reset to 0.
            if(num>maxsold){
                num=maxsold;
                number.setText(""+maxsold);
            }
        }
        // The total is price times quantity, e.g. price 2.5 and quantity 4 pass 10.0 to
        // MyFunction.xiaoshu with 2 as its second argument.
        pricetotal.setText("总额：￥"+MyFunction.xiaoshu(pric*num,2));
        if(jysign==1){
            shoukuan.setVisibility(View.GONE);
            dobutton.setBackgroundResource(R.drawable.css_orderadd_submit_buy);
            dobutton.setText("发布买单");
            buysign.setTextColor(getColor(R.color.jiaoyibuycolor));
            sellsign.setTextColor(getColor(R.color.gray999999));
            // On the buy side the sxf label shows the allowed quantity range instead of a fee,
            // since the fee is only charged on sales here.
            sxf.setText(minordernumber+"—"+maxordernumber);
        }
        else {
            shoukuan.setVisibility(View.VISIBLE);
            dobutton.setBackgroundResource(R.drawable.css_orderadd_submit_sell);
            dobutton.setText("发布卖单");
            buysign.setTextColor(getColor(R.color.gray999999));
            sellsign.setTextColor(getColor(R.color.jiaoyisellcolor));
            // Percentages are truncated to whole numbers and the fee is quantity times both rates,
            // e.g. mysxf 0.25, pricesxf 0.25 and quantity 10 show "25%+25%" and a fee of 5.0
            // passed through xiaoshu.
            if(maxsold>=1) sxf.setText("1—"+maxsold+", 手续费("+ (int)(mysxf*100)+"%+"+(int)(pricesxf*100)+"%)："+MyFunction.xiaoshu(num*(mysxf+pricesxf),2));
            else sxf.setText("0, 手续费：0");
        }
    }
    private SharedPreferences shared;
    private String mobile,mima,mobileuuid;
    /**
     * Runs on the main looper so its callbacks can touch the UI; what==1 loads the order
     * parameters, what==0 closes the screen, and any other value is ignored.
     */
    private Handler loginhandler =new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what==1){
                inigetpara();
            }
            else if(msg.what==0){
                finish();
            }
        }
    };
    /**
     * Reused by all three requests; each response overwrites them, and strjson is cleared after
     * parsing.
     */
    private HashMap<String,Object> jsonmap;
    private String strjson=null,result=null;
    /**
     * Reads the stored credentials and fetches this screen's parameters with dofun "getpara";
     * every credential and the dofun value pass through MyFunction.jiami before sending.
     */
    private void inigetpara(){
        shared=this.getSharedPreferences("memberdata", Activity.MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);
        // The thread only builds and enqueues the call; enqueue returns at once and OkHttp runs
        // the callbacks on its own threads, which is why each one posts back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient=new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();
                    RequestBody requestBody=new FormBody.Builder()
                            .add("mobile",MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("getpara"))
                            .build();
                    Request request=new Request
                            .Builder()
                            .url(ChangLiang.servweb + "servletorderadd")
                            .post(requestBody)
                            .build();
                    Call call=okHttpClient.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(OrderAdd.this, "系统出错，程序小哥正在加紧修复中", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            // The body is read on the OkHttp thread and handed to the UI thread
                            // through the strjson field.
                            strjson=response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The button is enabled as soon as any response arrives,
                                    // before the body is checked, so a malformed or rejected
                                    // response still enables it.
                                    allowdoclick =true;
                                    if(MyFunction.isJson(strjson)==false){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    Gson gson=new Gson();
                                    // Gson into a raw HashMap gives untyped values, so each one
                                    // below goes through a MyFunction conversion helper rather
                                    // than a cast.
                                    jsonmap=gson.fromJson(strjson,HashMap.class);
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));
                                    myqq=MyFunction.jsontodouble(jsonmap.get("myqq"));
                                    price2=MyFunction.jsontodouble(jsonmap.get("price2"));
                                    price1=MyFunction.jsontodouble(jsonmap.get("price1"));
                                    price3=MyFunction.jsontodouble(jsonmap.get("price3"));
                                    pricesxf=MyFunction.jsontodouble(jsonmap.get("pricesxf"));
                                    mysxf=MyFunction.jsontodouble(jsonmap.get("mysxf"));
                                    renzhen=MyFunction.jsontoint(jsonmap.get("renzhen"));
                                    dongjie=MyFunction.jsontoint(jsonmap.get("dongjie"));
                                    // Overwrites any account picked earlier with the server's
                                    // value; 0 is passed as the second argument.
                                    shoukuanid=MyFunction.jsontolong(jsonmap.get("shoukuanid"),0);
                                    minordernumber=MyFunction.jsontoint(jsonmap.get("minordernumber"));
                                    maxordernumber=MyFunction.jsontoint(jsonmap.get("maxordernumber"));
                                    dayprice.setText("￥"+price2+"  价格区间：￥"+price1+"—￥"+price3);
                                    // The divisor counts one unit plus both fee rates per unit
                                    // sold, e.g. myqq 150 with mysxf 0.25 and pricesxf 0.25 gives
                                    // 150/1.5 = 100, then capped at maxordernumber, so 50 if that
                                    // is the limit.
                                    maxsold=(int)(myqq/(mysxf + 1+ pricesxf));
                                    if(maxsold>maxordernumber) maxsold=maxordernumber;
                                    // The fields above are assigned whatever the result; only "1"
                                    // redraws the form and fills the account label, and any other
                                    // result text is shown as the toast message.
                                    if(result.equals("1")){
                                        css();
                                        if(shoukuanid!=0) shoukuan.setText("收款账号："+MyFunction.jsontostring(jsonmap.get("kahao"))+"("+MyFunction.jsontostring(jsonmap.get("yinhang"))+")");
                                        else shoukuan.setText("收款账号：还没有绑定收款账号，点击添加");
                                    }
                                    else Toast.makeText(OrderAdd.this,result,Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // Exceptions thrown while building or enqueuing the request are only printed;
                    // no message reaches the user.
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Posts a buy order after local checks in a fixed order: quantity format, quantity range,
     * price format, price band, frozen flag, verification flag; the first failure shows a toast
     * and returns.
     */
    private void do_addbuy(){///添加买单
        shared=this.getSharedPreferences("memberdata", Activity.MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);
        if(MyFunction.isNumber(number.getText().toString())==false){
            MyFunction.toast(this,"数量输入格式不对");
            return;
        }
        // The range is inclusive at both ends, e.g. with limits 10 and 500, quantities 10 and 500
        // pass and 9 is rejected.
        int nm=MyFunction.jsontoint(number.getText().toString());
        if(nm<minordernumber||nm>maxordernumber){
            MyFunction.toast(this,"数量必须是"+minordernumber+"—"+maxordernumber+"间整数");
            return;
        }
        if(MyFunction.isNumber(price.getText().toString())==false){
            MyFunction.toast(this,"价格输入格式不对");
            return;
        }
        double pr=MyFunction.jsontodouble(price.getText().toString());
        // Inclusive band, e.g. price1 2.0 and price3 3.0 accept 3.0 and reject 3.5.
        if(pr<price1||pr>price3) {
            MyFunction.toast(this,"单价超出今日指导价格区间");
            return;
        }
        if(dongjie!=0){
            MyFunction.toast(this,"发布失败，账号冻结状态");
            return;
        }
        if(renzhen!=1){
            MyFunction.toast(this,"发布失败，账号还没有通过实名认证");
            return;
        }
        // Cleared before the request so repeated taps cannot submit twice; every failure path in
        // the callbacks sets it back to true, success closes the screen.
        allowdoclick=false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient=new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();
                    // Quantity and price are sent as the raw typed text, unlike the credentials
                    // and dofun, which go through MyFunction.jiami.
                    RequestBody requestBody=new FormBody.Builder()
                            .add("mobile",MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("addbuy"))
                            .add("number",number.getText().toString())
                            .add("price",price.getText().toString())
                            .build();
                    Request request=new Request
                            .Builder()
                            .url(ChangLiang.servweb + "servletorderadd")
                            .post(requestBody)
                            .build();
                    Call call=okHttpClient.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick=true;
                                    Toast.makeText(OrderAdd.this, "系统出错，程序小哥正在加紧修复中", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            // Same handoff as the parameter request; strjson carries the body to
                            // the UI thread.
                            strjson=response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(MyFunction.isJson(strjson)==false){
                                        allowdoclick=true;
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    Gson gson=new Gson();
                                    jsonmap=gson.fromJson(strjson,HashMap.class);
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));
                                    // Success opens MyOrder with showsign 1 and finishes this
                                    // screen, so back navigation does not return to the filled
                                    // form.
                                    if(result.equals("1")){
                                        Intent intent=new Intent(OrderAdd.this,MyOrder.class);
                                        Bundle bundle=new Bundle();
                                        bundle.putInt("showsign",1);
                                        intent.putExtras(bundle);
                                        OrderAdd.this.startActivity(intent);
                                        finish();
                                    }
                                    else {
                                        // Any result other than "1" is shown verbatim as the toast
                                        // message and the form stays editable for another attempt.
                                        allowdoclick=true;
                                        Toast.makeText(OrderAdd.this,result,Toast.LENGTH_SHORT).show();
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
     * Same flow as do_addbuy with two extra checks, quantity not above maxsold and a bound
     * receiving account, and with the account id added to the request.
     */
    private void do_addsold(){///添加卖单
        shared=this.getSharedPreferences("memberdata", Activity.MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);
        if(MyFunction.isNumber(number.getText().toString())==false){
            MyFunction.toast(this,"数量输入格式不对");
            return;
        }
        int nm=MyFunction.jsontoint(number.getText().toString());
        if(nm<minordernumber||nm>maxordernumber){
            MyFunction.toast(this,"数量必须是"+minordernumber+"—"+maxordernumber+"间整数");
            return;
        }
        // Checked after the range test, e.g. limits 10 to 50 with maxsold 30 let 40 pass the range
        // check but stop it here.
        if(nm>maxsold){
            MyFunction.toast(this,"你账户最大可卖数量为"+maxsold);
            return;
        }
        if(MyFunction.isNumber(price.getText().toString())==false){
            MyFunction.toast(this,"价格输入格式不对");
            return;
        }
        double pr=MyFunction.jsontodouble(price.getText().toString());
        if(pr<price1||pr>price3) {
            MyFunction.toast(this,"单价超出价格区间");
            return;
        }
        if(dongjie!=0){
            MyFunction.toast(this,"发布失败，账号冻结状态");
            return;
        }
        if(renzhen!=1){
            MyFunction.toast(this,"发布失败，账号还没有通过实名认证");
            return;
        }
        // A sell order cannot be posted until the parameter response or the account picker has
        // supplied a nonzero account id.
        if(shoukuanid==0){
            MyFunction.toast(this,"发布卖单，必须至少绑定一个收款账号");
            return;
        }
        allowdoclick=false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient=new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();
                    // The account id is sent as plain decimal text alongside the raw quantity and
                    // price.
                    RequestBody requestBody=new FormBody.Builder()
                            .add("mobile",MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("addsold"))
                            .add("number",number.getText().toString())
                            .add("price",price.getText().toString())
                            .add("shoukuanid",shoukuanid+"")
                            .build();
                    Request request=new Request
                            .Builder()
                            .url(ChangLiang.servweb + "servletorderadd")
                            .post(requestBody)
                            .build();
                    Call call=okHttpClient.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick=true;
                                    Toast.makeText(OrderAdd.this, "系统出错，程序小哥正在加紧修复中", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            strjson=response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(MyFunction.isJson(strjson)==false){
                                        allowdoclick=true;
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    Gson gson=new Gson();
                                    jsonmap=gson.fromJson(strjson,HashMap.class);
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));
                                    // Success handling matches do_addbuy: open MyOrder with
                                    // showsign 1 and finish.
                                    if(result.equals("1")){
                                        Intent intent=new Intent(OrderAdd.this,MyOrder.class);
                                        Bundle bundle=new Bundle();
                                        bundle.putInt("showsign",1);
                                        intent.putExtras(bundle);
                                        OrderAdd.this.startActivity(intent);
                                        finish();
                                    }
                                    else {
                                        // Unlike the buy path, the server's result text is shown
                                        // through MyFunction.toast rather than Toast directly.
                                        allowdoclick=true;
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
        }).start();
    }
}
