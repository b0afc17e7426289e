/*
 * Publishes a new property listing or edits an existing one, collecting text fields, a publisher
 * role, a GPS position and an ordered photo list, and posting them to the "servletfangchanadd"
 * endpoint. onCreate reads the listing id and type from the launching extras and asks LoginCheck
 * to confirm the login. When loginhandler then receives message 1, inigetpara fetches limits and
 * balances and, when editing, fills the form from the server. id_2 selects the mode everywhere:
 * zero means a new listing whose photos stay as local files until doadd sends everything at once;
 * non-zero means an edit where photos are added, deleted and reordered on the server straight away
 * through doaddpic, dodelpic and doswappic, while doedit sends only the text fields. Every request
 * reads credentials from the "memberdata" preferences, runs OkHttp from a new thread, and applies
 * its answer on the UI thread through the shared strjson, jsonmap and result fields.
 */
package user.sadouyou.com.fangchan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import user.sadouyou.com.Pictureshow;
import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.BitmapUtil;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.MyMap;
import user.sadouyou.com.classfunction.ProgressMultipartRequestBody;
import user.sadouyou.com.classfunction.Type;
import user.sadouyou.com.classfunction.Utils;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.dian.GpsSet;
import user.sadouyou.com.classfunction.ChangLiang;

/**
 * One activity drives both the add and the edit form. The photo grid is rebuilt from arrpic1 by
 * showdianpic after every change, so arrpic1 and the grid's children stay in the same order.
 */
public class  FangChanAdd extends AppCompatActivity {
    /**
     * Reassigned before each request so the stored "mobile", "mima" and "mobileuuid" values are
     * read fresh every time.
     */
    private SharedPreferences shared;
    private Context context;
    private Activity activity; //只在需要传入activity的地方使用
    /**
     * Root and scroll views, recoloured at the end of onCreate.
     */
    private LinearLayout bg;
    private ScrollView scroll;
    /**
     * Tapping this row opens GpsSet, and the result comes back through intentcall.
     */
    private LinearLayout gpslayout;
    private TextView gps;
    /**
     * Submit button; its label also shows upload progress and is reset to "确认提交" after a failed
     * add, edit or photo upload.
     */
    private TextView dofunction;
    private TextView txtqqnum;
    private EditText uname;
    private EditText phone;
    private EditText weixin;
    private EditText para1;
    private EditText para2;
    private EditText para3;
    private EditText para4;
    private EditText para5;
    private EditText para6;
    /**
     * Two checkboxes that act as one exclusive choice, kept in step with para7 by setpara7.
     */
    private CheckBox faburen1;
    private CheckBox faburen2;

    /**
     * Holds one tile per photo plus an optional upload tile, all built in code by showdianpic.
     */
    private GridLayout gridpic1;
    /**
     * Row for the bean deposit; inigetpara hides it in edit mode and whenever no deposit is due.
     */
    private LinearLayout layqqnum;

    private int type1 = 0;  //类型名称编号
    private String typename; //菜单名称备份
    private double qqnum = 0.00;  //用户的流量豆数
    private int dnum = 0; //发布信息需要几颗流量豆
    private double price2 = 0.00; //流量豆单价
    /**
     * Divided by price2 to get the number of beans the deposit needs; for example 100.0 / 4.0
     * gives 25.00 beans, and doadd compares this figure with qqnum.
     */
    private double fubufangchanzhiya = 0.00; //补充房产质押金额

    /**
     * A value of zero means "not set"; doadd and doedit reject the form only when both lat and lon
     * are zero.
     */
    private double lon = 0.00;
    private double lat = 0.00;
    /**
     * Holds "业主", "中介" or the empty string; any other value leaves both checkboxes unchecked in
     * setpara7.
     */
    private String para7 = "";  //房产发布者的身份，业主和中介两种选项

    private ActivityResultLauncher<Intent> intentcall = null; //获取定位地址
    /**
     * Bound to the main looper, so finish() and the UI changes in inigetpara run on the UI thread.
     * Any what value other than 1 or 0 is ignored. The same handler is passed to LoginCheck.login
     * when the server answers "-1", so a fresh login reruns inigetpara.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                inigetpara(); //登录成功立即初始化界面
            }else if(msg.what==0){
                finish(); //登录失败直接关闭
            }
        }
    };
    /**
     * Read by showdianpic to decide whether the upload tile is shown. The first draw in onCreate
     * uses 20; the server value takes effect at the next redraw.
     */
    public int maxpic1 = 20; //默认最多上传20张图片，由服务器返回值覆盖

    /**
     * Raw response text. It is written on the OkHttp callback thread and read inside
     * runOnUiThread, and every request method shares it.
     */
    private String strjson = null;

    /**
     * Gson parses into a raw HashMap, so JSON numbers arrive as Double. This is why values are
     * read through MyFunction.jsontoint, jsontodouble and jsontostring.
     */
    private HashMap<String, Object> jsonmap; //用于解析传入的数据
    private String result=null;
    /**
     * Starts false, so doadd returns early until inigetpara has an answer; the success and failure
     * callbacks of inigetpara both set it back to true.
     */
    private boolean allowdoclick = false;
    /**
     * Reloaded from SharedPreferences before each request and sent through MyFunction.jiami.
     */
    private String mobile = null;
    private String mobileuuid = null;
    private String mima = null;
    /**
     * Zero selects add mode. Any other value is the listing id being edited, and it is sent as
     * "id" in every request.
     */
    private long id_2 = 0;
    /**
     * In add mode the entries are absolute local file paths. In edit mode they are server file
     * names split from the comma-separated "pic1" value.
     */
    private ArrayList<String>arrpic1=new ArrayList<String>(); //小区的的照片信息，第一个是封面

    /**
     * A dongjie value of 2 blocks submit and every photo operation; shenhe and renzhen are stored
     * from the inigetpara response.
     */
    private int dongjie = 0,shenhe = 0, renzhen = 0;

    /**
     * Photo picker launcher. The same instance is passed into showdianpic so the upload tile can
     * launch it.
     */
    private ActivityResultLauncher<Intent> intentupfile1 ;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        // Views are bound before any launcher or listener is registered, because the callbacks
        // below write to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fang_chan_add);
        context = this;
        activity = this;

        bg = (LinearLayout) findViewById(R.id.bg);
        scroll = (ScrollView) findViewById(R.id.scroll);
        gridpic1 = (GridLayout) findViewById(R.id.gridpic1);
        uname = (EditText) findViewById(R.id.uname);
        phone = (EditText) findViewById(R.id.phone);
        weixin = (EditText) findViewById(R.id.weixin);
        para1 = (EditText) findViewById(R.id.para1);
        para2 = (EditText) findViewById(R.id.para2);
        para3 = (EditText) findViewById(R.id.para3);
        para4 = (EditText) findViewById(R.id.para4);
        para5 = (EditText) findViewById(R.id.para5);
        para6 = (EditText) findViewById(R.id.para6);
        faburen1 = (CheckBox) findViewById(R.id.faburen1);
        faburen2 = (CheckBox) findViewById(R.id.faburen2);
        gpslayout = (LinearLayout) findViewById(R.id.gpslayout);
        gps = (TextView) findViewById(R.id.gps);
        txtqqnum = (TextView) findViewById(R.id.txtqqnum);
        dofunction = (TextView) findViewById(R.id.dofunction);
        layqqnum = (LinearLayout) findViewById(R.id.layqqnum);

        // Without extras id_2 stays 0 (add mode) and typename stays null until edit data arrives.
        Bundle bundle = getIntent().getExtras(); //接收Bundle对象
        if(bundle!=null){
            id_2 = bundle.getLong("id",0); //id不为零时表示修改
            type1 = bundle.getInt("type1",0); //获取类型参数
            // In edit mode inigetpara overwrites type1 and typename with the server's values.
            typename = Type.getfangchantypename(type1); //获取类型名称

        }

        // Login is resolved asynchronously. The form is only populated when loginhandler receives
        // message 1, so no server data is present during the rest of onCreate.
        LoginCheck.check(this,loginhandler); //检查是否是登录状态，如果不是则启动登录程序

        //上传照片1图标
        intentupfile1 = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // result.getData() is read before the result code is checked; it is only
                    // dereferenced inside the RESULT_OK branch.
                    Intent data = result.getData();
                    if(result.getResultCode() == RESULT_OK){
                        Uri myuri = data.getData();
                        String mpath = myuri.toString();
                        // Takes the last URI segment as the base name; for example ".../media/42"
                        // gives "42", which is saved as "42.jpg" in the app's external Downloads
                        // directory.
                        String filename = mpath.substring(mpath.lastIndexOf("/")+1);
                        String file = String.format("%s/%s.jpg",getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(),filename);
                        // The picked image is decoded through BitmapUtil and written to a local
                        // JPEG, so later uploads read an ordinary File instead of a content URI.
                        Bitmap bitmap = BitmapUtil.getAutoZoomImage(this,myuri);
                        BitmapUtil.saveImage(file, bitmap);
                        // In add mode the file is only queued and the grid redrawn. In edit mode
                        // it is uploaded at once, and the grid is redrawn from the server's list
                        // in doaddpic.
                        if(id_2==0){
                            arrpic1.add(file);
                            showdianpic(context,activity,gridpic1,arrpic1,intentupfile1,maxpic1);
                        }else{
                            doaddpic(1,file); //编辑状态，直接上传到服务器
                        }
                    }
                });
        // First draw with an empty list, which shows only the upload tile because 0 is below
        // maxpic1.
        showdianpic(context,activity,gridpic1,arrpic1,intentupfile1,maxpic1);

        //获取定位地址调用
        intentcall = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    Intent data = result.getData();
                    if(result.getResultCode() == RESULT_OK){
                        Bundle extras = data.getExtras();
                        if(extras!=null){
                            // Each coordinate is overwritten only when the result carries a
                            // non-zero value, so a missing key, which defaults to 0, keeps the
                            // previous coordinate.
                            if(extras.getDouble("lon",0.00)!=0){lon = extras.getDouble("lon",0.00);}
                            if(extras.getDouble("lat",0.00)!=0){lat = extras.getDouble("lat",0.00);}
                            // The label changes only when both coordinates are non-zero; one zero
                            // value leaves the old text in place.
                            if(lon!=0&&lat!=0){
                                gps.setText("纬度:"+lat+",经度:"+lon);
                            }
                        }
                    }
                });

        gpslayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current coordinates are passed in so GpsSet can start from them; both are
                // 0.0 before any location is known.
                Bundle bundle = new Bundle();
                bundle.putDouble("lat",lat);
                bundle.putDouble("lon",lon);
                Intent intent = new Intent(context, GpsSet.class).putExtras(bundle);
                intentcall.launch(intent);
            }
        });

        faburen1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a box writes para7 and setpara7 then re-checks the pair. Clicking the
                // already checked box stays checked, because para7 does not change and setpara7
                // checks it again.
                para7="业主";
                setpara7();
            }
        });
        faburen2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                para7="中介";
                setpara7();
            }
        });

        dofunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode decides the action; only doadd is gated by allowdoclick.
                if(id_2==0){
                    doadd();
                }else{
                    doedit();
                }
            }
        });

        activity.getWindow().setStatusBarColor(getColor(R.color.white)); //设置状态栏颜色
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));
        // para7 is still empty here, so both boxes start unchecked.
        setpara7();

        // typename may still be null in edit mode; inigetpara calls TopTitle.css again once the
        // server reports type1.
        TopTitle.css(this,typename,false,1);
    }

    //修改已添加的内容
    private void doedit(){
        //各种判断环节
        if(dongjie==2){
            MyFunction.toast(context,"当前帐号已被禁止使用");
            return;
        }else if(para1.getText().length()<1){
            MyFunction.toast(context,"请输入小区名称");
            return;
        }else if(para2.getText().length()<1){
            MyFunction.toast(context,"请输入户型");
            return;
        }else if(para3.getText().length()<1){
            MyFunction.toast(context,"请输入面积");
            return;
        }else if(para4.getText().length()<1){
            MyFunction.toast(context,"请输入价格");
            return;
        }else if(para5.getText().length()<1){
            MyFunction.toast(context,"请输入地址信息");
            return;
        }else if(para6.getText().length()<1){
            MyFunction.toast(context,"请输入详情介绍");
            return;
        }else if(arrpic1.size()<1){
            MyFunction.toast(context,"请上传图片展示");
            return;
        }else if(uname.getText().length()<1){
            MyFunction.toast(context,"请输入您的称呼");
            return;
        }else if(weixin.getText().length()<1&&phone.getText().length()<1){
            MyFunction.toast(context,"联系方式：电话或微信号至少要填写1项");
            return;
        }else if(lat==0&&lon==0){
            MyFunction.toast(context,"请设置GPS定位");
            return;
        }

        // Credentials are re-read here because another login through LoginCheck may have changed
        // them since the last request.
        shared = getSharedPreferences("memberdata", Activity.MODE_PRIVATE);
        mobile = shared.getString("mobile",null);
        mima = shared.getString("mima",null);
        mobileuuid = shared.getString("mobileuuid",null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ProgressMultipartRequestBody.Builder mbody = new ProgressMultipartRequestBody.Builder();

                    //显示进度事件添加
                    mbody.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long loaded, long total) {
                            // Gives a percentage with two decimals. For example, 1234 of 5000
                            // bytes gives 0.2468 × 10000 = 2468.0, floored and divided by 100 to
                            // 24.68, shown as "24.68%".
                            double temp = (loaded/(double) total)*10000;
                            double result = Math.floor(temp)/100;
                            String txtinfo = result+"%";
                        }
                    });
                    //添加其它参数
                    mbody.setType(MultipartBody.FORM);
                    // The credential fields and the dofun verb pass through MyFunction.jiami,
                    // while the form fields are sent as plain text.
                    mbody.addFormDataPart("mobile", MyFunction.jiami(mobile));
                    mbody.addFormDataPart("mima", MyFunction.jiami(mima));
                    mbody.addFormDataPart("mobileuuid", MyFunction.jiami(mobileuuid));
                    // The same endpoint serves every action, and the dofun value selects which
                    // one; here it is "edit".
                    mbody.addFormDataPart("dofun", MyFunction.jiami("edit"));
                    mbody.addFormDataPart("type1", ""+type1);  //必须
                    mbody.addFormDataPart("phone", ""+phone.getText().toString());
                    mbody.addFormDataPart("uname", ""+uname.getText().toString());
                    mbody.addFormDataPart("weixin", ""+weixin.getText().toString());
                    mbody.addFormDataPart("lon", ""+lon);
                    mbody.addFormDataPart("lat", ""+lat);
                    mbody.addFormDataPart("id", ""+id_2);
                    mbody.addFormDataPart("para1", ""+para1.getText().toString());
                    mbody.addFormDataPart("para2", ""+para2.getText().toString());
                    mbody.addFormDataPart("para3", ""+para3.getText().toString());
                    mbody.addFormDataPart("para4", ""+para4.getText().toString());
                    mbody.addFormDataPart("para5", ""+para5.getText().toString());
                    mbody.addFormDataPart("para6", ""+para6.getText().toString());
                    // No file parts are added in edit mode, since photos are already kept in step
                    // on the server by doaddpic, dodelpic and doswappic.
                    mbody.addFormDataPart("para7", ""+para7);

                    //创建OkHttpClient
                    OkHttpClient mClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)//设置写入超时时间
                            .build();
                    try {
                        ProgressMultipartRequestBody mRequestBody = mbody.build();
                        Request request = new Request.Builder()
                                .post(mRequestBody)
                                .url(ChangLiang.servweb + "servletfangchanadd")
                                .build();
                        // enqueue runs the call on OkHttp's own threads, so both callbacks switch
                        // back with runOnUiThread before touching views or showing toasts.
                        mClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick=true;
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                strjson = response.body().string(); //响应体只能读取一次，先保存到变量
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick=true;
                                        if(!MyFunction.isJson(strjson)){
                                            MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        }else{
                                            // strjson is only parsed after isJson accepts it;
                                            // anything else shows the generic error toast and
                                            // leaves the form as it is.
                                            jsonmap = new Gson().fromJson(strjson,HashMap.class);
                                            strjson=null; //清空，防止重复解析
                                            result=MyFunction.jsontostring(jsonmap.get("result"));
                                            // "1" means success and "-1" means the account was
                                            // used on another device. Any other text is shown to
                                            // the user as the error message.
                                            if(result.equals("1")){
                                                // After success the original extras are copied,
                                                // given the updated para1, shenhe and pic1, and
                                                // returned with RESULT_OK, so a caller that started
                                                // this screen for a result can refresh its entry.
                                                MyFunction.dotishi((Context) context,"提交成功","等待审核通过后上线","");
                                                Bundle bundle = getIntent().getExtras();
                                                if(bundle==null){bundle = new Bundle();}
                                                //回传修改后的信息
                                                bundle.putString("para1",MyFunction.jsontostring(jsonmap.get("para1")));
                                                bundle.putInt("shenhe",MyFunction.jsontoint(jsonmap.get("shenhe")));
                                                bundle.putString("pic1",MyFunction.jsontostring(jsonmap.get("pic1")));
                                                setResult(RESULT_OK, new Intent().putExtras(bundle));
                                                activity.finish();
                                            }else if(result.equals("-1")){
                                                MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                                // Passing loginhandler means a successful re-login
                                                // runs inigetpara again, while a failed one closes
                                                // the screen.
                                                LoginCheck.login(activity,loginhandler);
                                            }else{
                                                MyFunction.toast(context,result);
                                                // Restores the submit label in case it still shows
                                                // an upload message.
                                                dofunction.setText("确认提交");
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //添加新的内容
    private void doadd(){
        // This blocks taps before inigetpara has answered and while an add is in flight; the flag
        // returns to true in both callbacks below.
        if(!allowdoclick){
            return; //提交进行中，忽略重复点击
        }
        //各种判断环节
        if(dongjie==2){
            MyFunction.toast(context,"当前帐号已被禁止使用");
            return;
        }else if(para1.getText().length()<1){
            MyFunction.toast(context,"请输入小区名称");
            return;
        }else if(para2.getText().length()<1){
            MyFunction.toast(context,"请输入户型");
            return;
        }else if(para3.getText().length()<1){
            MyFunction.toast(context,"请输入面积");
            return;
        }else if(para4.getText().length()<1){
            MyFunction.toast(context,"请输入价格");
            return;
        }else if(para5.getText().length()<1){
            MyFunction.toast(context,"请输入地址信息");
            return;
        }else if(para6.getText().length()<1){
            MyFunction.toast(context,"请输入详情介绍");
            return;
        }else if(arrpic1.size()<1){
            MyFunction.toast(context,"请上传图片");
            return;
        }else if(uname.getText().length()<1){
            MyFunction.toast(context,"请输入您的称呼");
            return;
        }else if(weixin.getText().length()<1&&phone.getText().length()<1){
            MyFunction.toast(context,"联系方式：电话或微信号至少要填写1项");
            return;
        }else if(lat==0&&lon==0){
            MyFunction.toast(context,"请设置GPS定位");
            return;
        }else if(dnum>0&&qqnum<MyFunction.xiaoshu(fubufangchanzhiya/price2,2)){
            MyFunction.toast(context,"帐户可用流量豆余额不足");
            return;
        }

        shared = getSharedPreferences("memberdata", Activity.MODE_PRIVATE);
        mobile = shared.getString("mobile",null);
        mima = shared.getString("mima",null);
        mobileuuid = shared.getString("mobileuuid",null);
            // The lock is set before the worker thread starts, so a second tap during the upload
            // returns at the allowdoclick check.
            allowdoclick=false; //提交后锁定，只能返回失败或者完成才可以使用
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ProgressMultipartRequestBody.Builder mbody = new ProgressMultipartRequestBody.Builder();

                        //显示进度事件添加
                        mbody.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
                            @Override
                            public void onProgress(long loaded, long total) {
                                // Same two-decimal percentage as in doedit. While bytes remain the
                                // button shows the progress, and at loaded == total it switches to
                                // "上传完成".
                                double temp = (loaded/(double) total)*10000;
                                double result = Math.floor(temp)/100;
                                String txtinfo = result+"%";
                                if(loaded<total){
                                    dofunction.setText("上传进度："+txtinfo);
                                }else{
                                    dofunction.setText("上传完成");
                                }
                            }
                        });
                        //添加其它参数
                        mbody.setType(MultipartBody.FORM);
                        mbody.addFormDataPart("mobile", MyFunction.jiami(mobile));
                        mbody.addFormDataPart("mima", MyFunction.jiami(mima));
                        mbody.addFormDataPart("mobileuuid", MyFunction.jiami(mobileuuid));
                        mbody.addFormDataPart("dofun", MyFunction.jiami("add"));
                        mbody.addFormDataPart("type1", ""+type1);  //必须
                        mbody.addFormDataPart("phone", ""+phone.getText().toString());
                        mbody.addFormDataPart("uname", ""+uname.getText().toString());
                        mbody.addFormDataPart("weixin", ""+weixin.getText().toString());
                        mbody.addFormDataPart("lon", ""+lon);
                        mbody.addFormDataPart("lat", ""+lat);
                        // Sent as "0" in add mode.
                        mbody.addFormDataPart("id", ""+id_2);
                        mbody.addFormDataPart("para1", ""+para1.getText().toString());
                        mbody.addFormDataPart("para2", ""+para2.getText().toString());
                        mbody.addFormDataPart("para3", ""+para3.getText().toString());
                        mbody.addFormDataPart("para4", ""+para4.getText().toString());
                        mbody.addFormDataPart("para5", ""+para5.getText().toString());
                        mbody.addFormDataPart("para6", ""+para6.getText().toString());
                        mbody.addFormDataPart("para7", ""+para7);

                        //添加文件参数
                        for (int i = 0; i < arrpic1.size(); i++) {
                            File file = new File(arrpic1.get(i));
                            mbody.addFormDataPart("file"+(i+1), file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
                        }

                        //创建OkHttpClient
                        OkHttpClient mClient = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                                .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                                .writeTimeout(180, TimeUnit.SECONDS)//设置写入超时时间
                                .build();
                        try {
                            ProgressMultipartRequestBody mRequestBody = mbody.build();
                            Request request = new Request.Builder()
                                    .post(mRequestBody)
                                    .url(ChangLiang.servweb + "servletfangchanadd")
                                    .build();
                            mClient.newCall(request).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            allowdoclick=true;
                                            MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    strjson = response.body().string(); //响应体只能读取一次，先保存到变量
                                    System.out.println(strjson);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            allowdoclick=true;
                                            if(!MyFunction.isJson(strjson)){
                                                MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                            }else{
                                                jsonmap = new Gson().fromJson(strjson,HashMap.class);
                                                strjson=null; //清空，防止重复解析
                                                result=MyFunction.jsontostring(jsonmap.get("result"));
                                                // Success opens the user's listing screen
                                                // (MyFangChan) and closes this form.
                                                if(result.equals("1")){
                                                    startActivity(new Intent(context,MyFangChan.class));
                                                    activity.finish();
                                                }else if(result.equals("-1")){
                                                    MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                                    LoginCheck.login(activity,loginhandler);
                                                }else{
                                                    MyFunction.toast(context,result);
                                                    // Resets the label from "上传完成" or a progress value
                                                    // so the user can try again.
                                                    dofunction.setText("确认提交");
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                        } catch (Exception e) {
                            System.out.println(e);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
    }

    /**
     * 登录成功后获取发布需要的参数
     */
    private void inigetpara(){
        // Credentials are read on the UI thread before the worker starts, as in the other request
        // methods.
        shared = getSharedPreferences("memberdata", Activity.MODE_PRIVATE);
        mobile = shared.getString("mobile",null);
        mima = shared.getString("mima",null);
        mobileuuid = shared.getString("mobileuuid",null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared on the worker thread at the start; the callbacks below set
                // it back to true once the server answers or fails.
                allowdoclick=false;
                try {
                    OkHttpClient mClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)//设置写入超时时间
                            .build();
                    RequestBody mbody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("getpara"))
                            .add("id", ""+id_2)
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletfangchanadd")
                            .post(mbody)
                            .build();
                    mClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(""+e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick=true;
                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            strjson = response.body().string(); //响应体只能读取一次，先保存到变量
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The response can arrive after the user has left the screen,
                                    // so view updates are skipped once the activity is destroyed.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    allowdoclick=true;
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中"); //不是有效的json
                                    }else{
                                        jsonmap = new Gson().fromJson(strjson,HashMap.class);
                                        strjson=null; //清空，防止重复解析
                                        result=MyFunction.jsontostring(jsonmap.get("result"));
                                        if(result.equals("1")){
                                            dongjie = MyFunction.jsontoint(jsonmap.get("dongjie"));
                                            renzhen = MyFunction.jsontoint(jsonmap.get("renzhen"));
                                            // Replaces the default photo limit. In edit mode the
                                            // redraw below uses it at once; in add mode it applies
                                            // from the next showdianpic call.
                                            maxpic1 = MyFunction.jsontoint(jsonmap.get("maxpic1")); //赋值最大照片数量
                                            // Edit mode loads the stored listing into the form,
                                            // while add mode loads the device position and the
                                            // bean deposit figures.
                                            if(id_2!=0){
                                                //修改模式，需要赋值shenhe,type1,typename
                                                shenhe = MyFunction.jsontoint(jsonmap.get("shenhe")); //审核状态
                                                type1 = MyFunction.jsontoint(jsonmap.get("type1")); //类型名称编号
                                                typename = Type.getfangchantypename(type1); //获取类型名称
                                                TopTitle.css(activity,typename,false,1);

                                                // pic1 is a comma-separated list of names; for
                                                // example "a.jpg,b.jpg" adds two entries, the first
                                                // shown as the first tile. An empty string adds
                                                // nothing and skips the redraw.
                                                if(MyFunction.jsontostring(jsonmap.get("pic1")).length()>0){ //有图片
                                                    arrpic1.addAll(Arrays.asList(MyFunction.jsontostring(jsonmap.get("pic1")).split(",")));
                                                    showdianpic(context,activity,gridpic1,arrpic1,intentupfile1,maxpic1);
                                                }
                                                uname.setText(MyFunction.jsontostring(jsonmap.get("uname")));
                                                // The server sends the phone number under the key
                                                // "dianhua", not "phone".
                                                phone.setText(MyFunction.jsontostring(jsonmap.get("dianhua")));
                                                weixin.setText(MyFunction.jsontostring(jsonmap.get("weixin")));
                                                para1.setText(MyFunction.jsontostring(jsonmap.get("para1")));
                                                para2.setText(MyFunction.jsontostring(jsonmap.get("para2")));
                                                para3.setText(MyFunction.jsontostring(jsonmap.get("para3")));
                                                para4.setText(MyFunction.jsontostring(jsonmap.get("para4")));
                                                para5.setText(MyFunction.jsontostring(jsonmap.get("para5")));
                                                para6.setText(MyFunction.jsontostring(jsonmap.get("para6")));
                                                para7 = MyFunction.jsontostring(jsonmap.get("para7"));
                                                // Stored coordinates go through MyFunction.xiaoshu
                                                // with 6 before display, and they also satisfy the
                                                // GPS check in doedit.
                                                lat = MyFunction.xiaoshu(MyFunction.jsontodouble(jsonmap.get("lat")),6);
                                                lon = MyFunction.xiaoshu(MyFunction.jsontodouble(jsonmap.get("lon")),6);
                                                gps.setText("纬度:"+lat+",经度:"+lon);
                                                // In edit mode qqnum holds the beans already pledged
                                                // for this listing, and the deposit row is hidden
                                                // because doedit does not check the balance.
                                                qqnum = MyFunction.jsontodouble(jsonmap.get("zhiyaqqnum"));
                                                txtqqnum.setText("4、已质押流量豆："+qqnum+"个");
                                                layqqnum.setVisibility(View.GONE);
                                                // Syncs the checkboxes with the para7 value loaded
                                                // from the server.
                                                setpara7();
                                            }else{
                                                //新增模式，需要读取GPS定位
                                                double[] arrlatlon = MyMap.getlatlon(context);
                                                lat = arrlatlon[0];
                                                lon = arrlatlon[1];
                                                gps.setText("纬度:"+lat+",经度:"+lon);
                                                // These four values feed the balance check in doadd.
                                                dnum = MyFunction.jsontoint(jsonmap.get("dnum")); //发布需要几颗流量豆
                                                qqnum = MyFunction.jsontodouble(jsonmap.get("qqnum")); //用户的流量豆数量
                                                price2 = MyFunction.jsontodouble(jsonmap.get("price2")); //流量豆单价
                                                fubufangchanzhiya = MyFunction.jsontodouble(jsonmap.get("fubufangchanzhiya")); //补充房产押金，算出需要多少个流量豆
                                                // The bean count is shown only when both dnum and
                                                // the deposit are positive. For example, a deposit
                                                // of 50 at a price of 2.5 shows "25.0个" (or however
                                                // xiaoshu formats it); otherwise "0个" is shown and
                                                // the row is hidden.
                                                if(dnum>0&&fubufangchanzhiya>0){
                                                    txtqqnum.setText("4、需质押流量豆："+MyFunction.xiaoshu(fubufangchanzhiya/price2,2)+"个");
                                                }else{
                                                    txtqqnum.setText("4、需质押流量豆：0个");
                                                    layqqnum.setVisibility(View.GONE); //无需质押时隐藏
                                                }
                                            }
                                        }else if(result.equals("-1")){
                                            MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            LoginCheck.login(activity,loginhandler);
                                        }else{
                                            MyFunction.toast(context,result);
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

    //展示帖子的照片
    public void showdianpic (Context context, Activity activity, GridLayout father, ArrayList<String>arrpic,ActivityResultLauncher<Intent> intentupfile,int maxnum){
        // Old tiles are removed first so the grid matches the list after a delete, a swap or a
        // reload.
        father .removeAllViews();
        int screenWidth  = context.getResources().getDisplayMetrics().widthPixels;
        // Tile side length in pixels. For example, on a 1080 px screen at density 3, 80 dp is 240
        // px, so each tile is (1080 - 240) / 4 = 210 px square.
        int width = (screenWidth-Utils.dip2px(context,80))/4; //设置每个图标的宽高
        int picnum = arrpic.size();
        for (int i=0;i<picnum;i++){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,width); //宽度和高度
            params.setMargins(Utils.dip2px(context,5), Utils.dip2px(context,5), Utils.dip2px(context,5), Utils.dip2px(context,5)); //设置边距，单位是px

            RelativeLayout layout2 = new RelativeLayout(context);  //内层使用RelativeLayout，便于定位各子件
            layout2.setLayoutParams(params);
            layout2.setBackground(activity.getDrawable(R.drawable.shape_yuanjiao_gongdanpic));

            final ImageView img1 = new ImageView(context); //图片
            // The view id is the list index; the handlers below compare ids to find the tile's
            // position j.
            img1.setId(i);
            img1.setLayoutParams(new LinearLayout.LayoutParams(width,width));
            img1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            layout2.addView(img1);
            // Local files load through Uri.fromFile in add mode. In edit mode the entry is a
            // server name, loaded from servweb + "imagefangchan/" + name.
            if(id_2==0){
                Uri uri = Uri.fromFile(new File(arrpic.get(i)));
                Glide.with(context).load(uri) //加载file文件中图片
                        .placeholder(R.drawable.image_error) //加载成功之前占位图
                        .error(R.drawable.image_error) //加载错误之后的错误图
                        .into(img1);
            }else{ //服务器上的图片
                Glide.with(context).load(ChangLiang.servweb + "imagefangchan/"+arrpic.get(i)) //加载服务器文件中图片
                        .placeholder(R.drawable.image_error) //加载成功之前占位图
                        .error(R.drawable.image_error) //加载错误之后的错误图
                        .into(img1);
            }

            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scans the tiles for the one whose first child has the clicked id. Tiles are
                    // added in list order with ids 0..n-1, so j is the index into arrpic.
                    for(int j=0;j<father.getChildCount();j++){
                        RelativeLayout layout = (RelativeLayout) father.getChildAt(j);
                        View view1 = layout.getChildAt(0);
                        if(view1.getId()==v.getId()){
                            Intent intent = new Intent(context,Pictureshow.class);
                            Bundle bundle = new Bundle();
                            // Pictureshow receives the whole list plus the tapped entry. Local
                            // paths are marked with "sign" = "mobile", and server names come with
                            // "path" = "imagefangchan".
                            if(id_2==0){ //添加状态
                                bundle.putString("sign","mobile");
                                bundle.putString("url",arrpic.get(j)); //预览图片
                                bundle.putStringArrayList("arrayurl",arrpic); //多图
                            }else{
                                bundle.putString("path","imagefangchan"); //图片保存路径
                                bundle.putString("url",arrpic.get(j)); //预览图片
                                bundle.putStringArrayList("arrayurl",arrpic); //多图
                            }
                            intent.putExtras(bundle); //保存Bundle对象到intent中
                            activity.startActivity(intent);
                            break;
                        }
                    }
                }
            });

            final ImageView img2 = new ImageView(context); //删除图片按钮
            // Shares id i with the image so the delete handler can match it at child index 1.
            img2.setId(i);
            img2.setImageResource(R.drawable.image_closeshixin);
            RelativeLayout.LayoutParams layoutcancel = new RelativeLayout.LayoutParams(Utils.dip2px(context,14),Utils.dip2px(context,14));
            layoutcancel.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layoutcancel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            img2.setLayoutParams(layoutcancel);
            img2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            img2.setAlpha(0.7f);
            img2.setBackground(activity.getDrawable(R.drawable.shape_yuanjiao_gongdanclose));
            layout2.addView(img2);

            img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for(int j=0;j<father.getChildCount();j++){
                        RelativeLayout layout = (RelativeLayout) father.getChildAt(j);
                        View view1 = layout.getChildAt(1);
                        if(view1.getId()==v.getId()){
                            if(id_2==0){ //添加状态
                                // Add mode removes the view and the list entry at j and then
                                // redraws, which renumbers the ids to match the shortened list.
                                father.removeViewAt(j);
                                arrpic.remove(j);
                                showdianpic(context,activity,father,arrpic,intentupfile,maxnum);//重新调用函数，填充照片
                            }else{ //编辑状态，需要调用编号为1的服务器端删除功能
                                // The reference check ties this grid to photo slot 1, which is the
                                // only slot this screen uses.
                                if(arrpic==arrpic1){
                                    System.out.println("删除位置1图片"+arrpic.get(j));
                                    dodelpic(1,arrpic.get(j));
                                }
                            }
                            break;
                        }
                    }
                }
            });

            // Move buttons are created only when two or more photos exist, so child indexes 2 and
            // 3 are read only in that case.
            if(arrpic.size()>1){
                final ImageView img3 = new ImageView(context); //前移图片按钮，多图的情况下才出现
                img3.setId(i);
                img3.setImageResource(R.drawable.image_left);
                RelativeLayout.LayoutParams layoutleft = new RelativeLayout.LayoutParams(Utils.dip2px(context,13),Utils.dip2px(context,13));
                layoutleft.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                layoutleft.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                img3.setLayoutParams(layoutleft);
                img3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                img3.setAlpha(0.3f);
                img3.setBackground(activity.getDrawable(R.drawable.shape_yuanjiao_gongdanclose));
                layout2.addView(img3);

                img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for(int j=0;j<father.getChildCount();j++){
                            RelativeLayout layout = (RelativeLayout) father.getChildAt(j);
                            View view1 = layout.getChildAt(2);
                            if(view1.getId()==v.getId()){
                                // The first tile (j == 0) cannot move left. For example, tapping
                                // left on tile 2 of [a, b, c] gives [a, c, b].
                                if(j>0&&arrpic.size()>1){
                                    if(id_2==0){ //添加状态
                                        String mpath = arrpic.get(j);
                                        arrpic.set(j,arrpic.get(j-1)); //自己的位置由前一条的路径替代
                                        arrpic.set(j-1,mpath); //前一条置换为自己的路径
                                        showdianpic(context,activity,father,arrpic,intentupfile,maxnum);//重新调用函数，填充照片
                                    }else{ //编辑状态，需要调用服务器端交换功能
                                        String mpath = arrpic.get(j);
                                        arrpic.set(j,arrpic.get(j-1)); //自己的位置由前一条的路径替代
                                        arrpic.set(j-1,mpath); //前一条置换为自己的路径
                                        // In edit mode the list is swapped and redrawn locally at
                                        // once, and the new order is then sent to the server
                                        // through doswappic using MyFunction.picnameswap(arrpic).
                                        if(arrpic==arrpic1){
                                            doswappic(1, MyFunction.picnameswap(arrpic)); //同步服务器上的图片顺序
                                        }
                                        showdianpic(context,activity,father,arrpic,intentupfile,maxnum);//重新调用函数，填充照片
                                    }
                                }
                                break;
                            }
                        }
                    }
                });

                final ImageView img4 = new ImageView(context); //后移图片按钮，多图的情况下才出现
                img4.setId(i);
                img4.setImageResource(R.drawable.image_right);
                RelativeLayout.LayoutParams layoutright = new RelativeLayout.LayoutParams(Utils.dip2px(context,13),Utils.dip2px(context,13));
                layoutright.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                layoutright.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                img4.setLayoutParams(layoutright);
                img4.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                img4.setAlpha(0.3f);
                img4.setBackground(activity.getDrawable(R.drawable.shape_yuanjiao_gongdanclose));
                layout2.addView(img4);

                img4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for(int j=0;j<father.getChildCount();j++){
                            RelativeLayout layout = (RelativeLayout) father.getChildAt(j);
                            View view1 = layout.getChildAt(3);
                            if(view1.getId()==v.getId()){
                                // The last tile cannot move right. For example, tapping right on
                                // tile 0 of [a, b, c] gives [b, a, c].
                                if(j<arrpic.size()-1&&arrpic.size()>1){
                                    if(id_2==0){ //添加状态
                                        String mpath = arrpic.get(j);
                                        arrpic.set(j,arrpic.get(j+1)); //自己的位置由后一条的路径替代
                                        arrpic.set(j+1,mpath); //后一条置换为自己的路径
                                        showdianpic(context,activity,father,arrpic,intentupfile,maxnum);//重新调用函数，填充照片
                                    }else{ //编辑状态，需要调用服务器端交换功能
                                        String mpath = arrpic.get(j);
                                        arrpic.set(j,arrpic.get(j+1)); //自己的位置由后一条的路径替代
                                        arrpic.set(j+1,mpath); //后一条置换为自己的路径
                                        if(arrpic==arrpic1){
                                            doswappic(1, MyFunction.picnameswap(arrpic)); //同步服务器上的图片顺序
                                        }
                                        showdianpic(context,activity,father,arrpic,intentupfile,maxnum);//重新调用函数，填充照片
                                    }
                                }
                                break;
                            }
                        }
                    }
                });
            }
            father.addView(layout2);
        }

        //上传按钮
        if(arrpic==null||arrpic.size()<maxnum){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,width); //宽度和高度
            params.setMargins(Utils.dip2px(context,5), Utils.dip2px(context,5), Utils.dip2px(context,5), Utils.dip2px(context,5)); //设置边距，单位是px

            RelativeLayout layout2 = new RelativeLayout(context);  //内层使用RelativeLayout，便于定位各子件
            layout2.setLayoutParams(params);
            layout2.setBackground(activity.getDrawable(R.drawable.shape_yuanjiao_gongdanpic));

            final ImageView img1 = new ImageView(context);
            img1.setLayoutParams(new RelativeLayout.LayoutParams(width,width));
            img1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            layout2.addView(img1);
            Glide.with(context).load(activity.getDrawable(R.drawable.image_filejia)).into(img1);
            father.addView(layout2);

            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system content picker for a single image. The result returns to
                    // the launcher passed in as intentupfile, which onCreate registers as
                    // intentupfile1.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false); //不允许多选文件
                    intent.setType("image/*");  //选择图片
                    intentupfile.launch(intent);
                    return ;
                }
            });
        }
    }


    /**图片删除处理*/
    private void dodelpic(int picsign,String picname){
        // Checked on the caller's thread before any credentials are read or a thread is started.
        if(dongjie==2){
            MyFunction.toast(context,"当前帐号已被禁止使用");
            return;
        }
        shared = getSharedPreferences("memberdata", Activity.MODE_PRIVATE);
        mobile = shared.getString("mobile",null);
        mima = shared.getString("mima",null);
        mobileuuid = shared.getString("mobileuuid",null);
        allowdoclick=false; //提交后锁定，只能返回失败或者完成才可以使用
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        OkHttpClient mClient = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                                .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                                .writeTimeout(5, TimeUnit.SECONDS)//设置写入超时时间
                                .build();
                        // Slot numbers 1 to 3 map to their own dofun verbs. Any other value
                        // returns from the worker thread without sending a request or showing a
                        // message.
                        String mydofun = "";
                        if(picsign ==1){
                            mydofun = "dodelpic1";
                        }else if(picsign ==2){
                            mydofun = "dodelpic2";
                        }else if(picsign ==3){
                            mydofun = "dodelpic3";
                        }else {
                            return;
                        }
                        RequestBody mbody = new FormBody.Builder()
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima", MyFunction.jiami(mima))
                                .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                .add("dofun", MyFunction.jiami(mydofun))
                                .add("id", ""+id_2)
                                .add("picname",picname)
                                .build();
                        Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletfangchanadd")
                                .post(mbody)
                                .build();
                        mClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                System.out.println(""+e.toString());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                strjson = response.body().string(); //响应体只能读取一次，先保存到变量
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Skips the grid rebuild if the activity has already been
                                        // destroyed.
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        if(!MyFunction.isJson(strjson)){
                                            MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        }else{
                                            jsonmap = new Gson().fromJson(strjson,HashMap.class);
                                            strjson=null; //清空，防止重复解析
                                            result=MyFunction.jsontostring(jsonmap.get("result"));
                                            // Only a "1" result for slot 1 changes the screen:
                                            // arrpic1 is cleared and refilled from the server's
                                            // "pic1" list, so an empty list leaves just the upload
                                            // tile. Other results show nothing.
                                            if(result.equals("1")&&picsign ==1){
                                                //重新加载1位置图片
                                                arrpic1.clear();
                                                if(MyFunction.jsontostring(jsonmap.get("pic1")).length()>0){
                                                    arrpic1.addAll(Arrays.asList(MyFunction.jsontostring(jsonmap.get("pic1")).split(",")));
                                                }
                                                showdianpic(context,activity,gridpic1,arrpic1,intentupfile1,maxpic1);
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

    /**
     * 添加文件到服务器对应位置图片上
     * @param picsign 图片位置编号
     * @param filepath 本地文件路径
     */
    private void doaddpic(int picsign,String filepath){
        // Same account block as the other photo actions; a blocked account uploads nothing.
        if(dongjie==2){
            MyFunction.toast(context,"当前帐号已被禁止使用");
            return;
        }
        shared = getSharedPreferences("memberdata", Activity.MODE_PRIVATE);
        mobile = shared.getString("mobile",null);
        mima = shared.getString("mima",null);
        mobileuuid = shared.getString("mobileuuid",null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ProgressMultipartRequestBody.Builder mbody = new ProgressMultipartRequestBody.Builder();

                    //显示进度事件添加
                    mbody.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long loaded, long total) {
                            // Progress is shown on the submit button as in doadd, but on
                            // completion the label returns to "确认提交" because the form itself is
                            // not being submitted.
                            double temp = (loaded/(double) total)*10000;
                            double result = Math.floor(temp)/100;
                            String txtinfo = result+"%";
                            if(loaded<total){
                                dofunction.setText("上传进度："+txtinfo);
                            }else{
                                dofunction.setText("确认提交");
                            }
                        }
                    });
                    //添加其它参数
                    mbody.setType(MultipartBody.FORM);
                    // The id is required here because the file is attached to an existing listing;
                    // this method is only reached in edit mode.
                    mbody.addFormDataPart("id", ""+id_2);
                    mbody.addFormDataPart("mobile", MyFunction.jiami(mobile));
                    mbody.addFormDataPart("mima", MyFunction.jiami(mima));
                    mbody.addFormDataPart("mobileuuid", MyFunction.jiami(mobileuuid));
                    // The dofun verb is fixed at "doaddpic1", and picsign is only consulted when
                    // handling the response.
                    mbody.addFormDataPart("dofun", MyFunction.jiami("doaddpic1"));

                    //添加文件参数
                    if(filepath!=null){
                        File file = new File(filepath);
                        mbody.addFormDataPart("file1", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
                    }

                    //创建OkHttpClient
                    OkHttpClient mClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(30, TimeUnit.SECONDS)//设置写入超时时间
                            .build();
                    try {
                        ProgressMultipartRequestBody mRequestBody = mbody.build();
                        Request request = new Request.Builder()
                                .post(mRequestBody)
                                .url(ChangLiang.servweb + "servletfangchanadd")
                                .build();
                        mClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick=true;
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                    }
                                });
                            }
                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                strjson = response.body().string(); //响应体只能读取一次，先保存到变量
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        allowdoclick=true;
                                        if(!MyFunction.isJson(strjson)){
                                            MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        }else{
                                            jsonmap = new Gson().fromJson(strjson,HashMap.class);
                                            strjson=null; //清空，防止重复解析
                                            result=MyFunction.jsontostring(jsonmap.get("result"));
                                            // After a successful upload the grid is rebuilt from
                                            // the server's "pic1" list rather than by appending
                                            // locally, so the new tile shows the name the server
                                            // assigned.
                                            if(result.equals("1")){ //上传成功后，重新加载图片，让界面显示加载的图片
                                                if(picsign ==1){
                                                    arrpic1.clear();
                                                    if(MyFunction.jsontostring(jsonmap.get("pic1")).length()>0){
                                                        arrpic1.addAll(Arrays.asList(MyFunction.jsontostring(jsonmap.get("pic1")).split(",")));
                                                    }
                                                    showdianpic(context,activity,gridpic1,arrpic1,intentupfile1,maxpic1);
                                                }
                                            }else if(result.equals("-1")){
                                                MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                                LoginCheck.login(activity,loginhandler);
                                            }else{
                                                MyFunction.toast(context,result);
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        // Errors while building or queueing the request are reported with the
                        // generic toast on the UI thread.
                        runOnUiThread(() -> MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中"));
                    }
                } catch (Exception e) {
                    runOnUiThread(() -> MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中"));
                }
            }
        }).start();
    }

    /**服务器上两张图片交换位置*/
    private void doswappic(int picsign,String picname){
        // The caller has already reordered and redrawn the local list, so a blocked account
        // changes only what the screen shows.
        if(dongjie==2){
            MyFunction.toast(context,"当前帐号已被禁止使用");
            return;
        }
        shared = getSharedPreferences("memberdata", Activity.MODE_PRIVATE);
        mobile = shared.getString("mobile",null);
        mima = shared.getString("mima",null);
        mobileuuid = shared.getString("mobileuuid",null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient mClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)//设置写入超时时间
                            .build();
                    // Maps the slot number to its swap verb; any other value returns without a
                    // request, as in dodelpic.
                    String mydofun = "";
                    if(picsign ==1){
                        mydofun = "doswappic1";
                    }else if(picsign ==2){
                        mydofun = "doswappic2";
                    }else if(picsign ==3){
                        mydofun = "doswappic3";
                    }else {
                        return;
                    }
                    RequestBody mbody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami(mydofun))
                            .add("id", ""+id_2)
                            .add("picname",picname)
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletfangchanadd")
                            .post(mbody)
                            .build();
                    mClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(""+e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            strjson = response.body().string(); //响应体只能读取一次，先保存到变量
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                    }else{
                                        jsonmap = new Gson().fromJson(strjson,HashMap.class);
                                        strjson=null; //清空，防止重复解析
                                        result=MyFunction.jsontostring(jsonmap.get("result"));
                                        // Success needs no action because the local order was
                                        // already applied before this request was sent; failures
                                        // only show a toast or start a re-login.
                                        if(result.equals("1")){
                                        }else if(result.equals("-1")){
                                            MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            LoginCheck.login(activity,loginhandler);
                                        }else{
                                            MyFunction.toast(context,result);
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

    /**
     * Makes the two checkboxes show para7. "业主" checks the first, "中介" checks the second, and any
     * other value, including the empty default, unchecks both.
     */
    private void setpara7() {
        if(para7.equals("业主")){
            faburen1.setChecked(true);
            faburen2.setChecked(false);
        }else if(para7.equals("中介")){
            faburen1.setChecked(false);
            faburen2.setChecked(true);
        }else{
            faburen1.setChecked(false);
            faburen2.setChecked(false);
        }
    }

}
