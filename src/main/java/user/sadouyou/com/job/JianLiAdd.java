/*
 * Runs a form for creating a new job-seeking profile (when no nonzero "id" extra arrives) or
 * editing an existing one. Everything is sent to the server endpoint servletjobadd, with the
 * action named in a "dofun" field. After LoginCheck reports success, inigetpara loads account
 * flags and limits, and in edit mode it also loads the saved record. The picker screens report
 * back through the shared intentcall launcher, and showdianpic rebuilds the picture grid every
 * time arrpic1 changes. In add mode, pictures stay as local files until doadd uploads them all
 * together; in edit mode, each add, delete or reorder goes to the server at once through doaddpic,
 * dodelpic or doswappic. Every callback reuses the scratch fields strjson, jsonmap and result, and
 * submit taps are ignored until allowdoclick is opened by a server callback.
 */
package user.sadouyou.com.job;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import user.sadouyou.com.member.SetSex;
import user.sadouyou.com.classfunction.ChangLiang;

public class JianLiAdd extends AppCompatActivity {

    private Context context;
    private Activity activity;

    private LinearLayout bg;
    private ScrollView scroll;

    private GridLayout gridpic1;

    private TextView typename;
    private TextView gps;
    private TextView notenumber;
    private EditText note;

    private EditText uname;
    private EditText phone;
    private EditText weixin;
    private EditText address;

    private LinearLayout gpslayout;
    /**
     * Balance compared against the pledge requirement before submitting; in add mode it comes from
     * the server's "qqnum" key, in edit mode from "zhiyaqqnum", where it is only displayed.
     */
    private double qqnum=0;
    private TextView txtqqnum;
    /**
     * Set only in add mode from the server's "dnum"; while it stays 0 the balance check in doadd
     * and doedit is skipped, and in edit mode it is never assigned, so it stays 0 there.
     */
    private int dnum=0;
    /**
     * price2 and fubujobzhiya together give the required count: MyFunction.xiaoshu(fubujobzhiya /
     * price2, 2); for example, 10 and 4 give 2.5.
     */
    private double price2=0;
    private double fubujobzhiya=0;

    /**
     * Category pair from JobType or from the server; type2 is only replaced together with a
     * nonzero type1, and gettypename prefers type2 when building the label.
     */
    private int type1=0;
    private int type2=0;
    /**
     * Coordinates where 0 means not set; validation refuses to submit only when both are 0, and
     * the label is written only when both are nonzero.
     */
    private double lon=0;
    private double lat=0;

    /**
     * One launcher shared by the category, sex, age, pay, education, experience and GPS pickers;
     * its callback applies only the keys present in the returned bundle, so each picker updates
     * just its own fields.
     */
    private ActivityResultLauncher<Intent> intentcall=null;
    /**
     * Receives an image chosen from the add tile in showdianpic; it is registered in onCreate
     * before the first showdianpic call, which captures it in the tile's click listener.
     */
    private ActivityResultLauncher<Intent> intentupfile1;

    private TextView dofunction;

    private TextView title;
    private LinearLayout laysex;
    private TextView sex;
    private LinearLayout layyear;
    private TextView year;
    private TextView jobmoney;
    private TextView jobxueli;
    private TextView jobyear;
    private LinearLayout layqqnum;

    private LinearLayout layjobmoney;
    private LinearLayout layjobxueli;
    private LinearLayout layjobyear;

    /**
     * Receives LoginCheck's outcome on the main thread: what==1 starts the parameter load, what==0
     * closes the screen; LoginCheck.login is given the same handler, so a relogin after a "-1"
     * result ends in inigetpara again.
     */
    private Handler loginhandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg){
            if(msg.what==1){
                inigetpara();
            }else if(msg.what==0){
                finish();
            }
        }
    };

    /**
     * Upper bound on grid pictures; defaults to 20 and is replaced by the server's "maxpic1" once
     * inigetpara succeeds.
     */
    public int maxpic1=20;

    /**
     * Scratch state shared by every network callback: the raw body is stored on the OkHttp thread
     * and parsed after hopping to the UI thread, then strjson is cleared.
     */
    private String strjson=null;
    private HashMap<String,Object> jsonmap;
    private String result=null;

    /**
     * Submit gate: false until an inigetpara callback sets it, cleared before each submit and
     * reopened by that submit's callback, so repeated taps during a request do nothing.
     */
    private boolean allowdoclick=false;

    private String mobile=null;
    private String mima=null;
    private String mobileuuid=null;
    private SharedPreferences shared;

    /**
     * Zero selects add mode and nonzero selects edit mode; it is read once from the launching
     * extras and decides titles, request types and how grid pictures are loaded.
     */
    private long id=0;
    /**
     * Picture list in display and upload order; in add mode each entry is a local file path, in
     * edit mode each is a server file name loaded from servweb plus "imagejob/".
     */
    private ArrayList<String> arrpic1=new ArrayList<String>();

    /**
     * Account flags from inigetpara; dongjie equal to 2 makes every submit and picture action stop
     * with a toast before any request.
     */
    private int dongjie=0;
    private int shenhe=0;
    private int renzhen=0;
    private int zzrenzhen=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jian_li_add);
        context=this;
        activity=this;

        bg=(LinearLayout)findViewById(R.id.bg);
        scroll=(ScrollView) findViewById(R.id.scroll);

        gridpic1=(GridLayout)findViewById(R.id.gridpic1);

        typename=(TextView)findViewById(R.id.typename);
        notenumber=(TextView)findViewById(R.id.notenumber);
        note=(EditText)findViewById(R.id.note);
        uname=(EditText)findViewById(R.id.uname);
        phone=(EditText)findViewById(R.id.phone);
        weixin=(EditText)findViewById(R.id.weixin);
        address=(EditText)findViewById(R.id.address);
        gpslayout=(LinearLayout)findViewById(R.id.gpslayout);
        gps=(TextView)findViewById(R.id.gps);
        txtqqnum=(TextView)findViewById(R.id.txtqqnum);
        dofunction=(TextView)findViewById(R.id.dofunction);

        layjobmoney=(LinearLayout)findViewById(R.id.layjobmoney);
        jobmoney=(TextView)findViewById(R.id.jobmoney);
        layjobxueli=(LinearLayout) findViewById(R.id.layjobxueli);
        jobxueli=(TextView) findViewById(R.id.jobxueli);
        layjobyear=(LinearLayout) findViewById(R.id.layjobyear);
        jobyear=(TextView) findViewById(R.id.jobyear);
        title=(TextView)findViewById(R.id.title);
        laysex=(LinearLayout) findViewById(R.id.laysex);
        sex=(TextView) findViewById(R.id.sex);
        layyear=(LinearLayout)findViewById(R.id.layyear);
        year=(TextView)findViewById(R.id.year);
        layqqnum=(LinearLayout) findViewById(R.id.layqqnum);

        // A missing extras bundle or missing key leaves id at 0, so the screen opens in add mode.
        Bundle extras=getIntent().getExtras();
        if(extras!=null){
            id=extras.getLong("id",0);
        }

        // Starts the login check; the form is only filled and unlocked after loginhandler gets
        // what==1 and runs inigetpara.
        LoginCheck.check(JianLiAdd.this,loginhandler);

        // Handles one picked image: it is scaled by BitmapUtil.getAutoZoomImage and saved as a
        // JPEG in the app's download directory, then kept locally in add mode or uploaded at once
        // in edit mode.
        intentupfile1=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent intent=result.getData();
                if(result.getResultCode()== Activity.RESULT_OK){
                    Uri fileUri=intent.getData();
                    String str=fileUri.toString();
                    // Uses the text after the last "/" of the content URI as the file name; a URI
                    // ending in "/media/1234" gives "1234.jpg" under the downloads directory, so
                    // picking the same item again writes to the same path.
                    str=str.substring(str.lastIndexOf("/")+1);
                    String filepath=String.format("%s/%s.jpg",getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(),str);
                    Bitmap bitmap=BitmapUtil.getAutoZoomImage(JianLiAdd.this,fileUri);
                    BitmapUtil.saveImage(filepath,bitmap);
                    // In edit mode the grid is not updated here; doaddpic refills arrpic1 from the
                    // server's "pic1" list when its reply arrives.
                    if(id==0){
                        arrpic1.add(filepath);
                        showdianpic(context,activity,gridpic1,arrpic1,intentupfile1,maxpic1);
                    }else{
                        doaddpic(1,filepath);
                    }
                }
        });
        // First render has no pictures yet, so only the add tile appears; in edit mode inigetpara
        // renders the saved pictures later.
        showdianpic(context,activity,gridpic1,arrpic1,intentupfile1,maxpic1);

        intentcall=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent intent=result.getData();
            if(result.getResultCode()== Activity.RESULT_OK){
                Bundle bundle=intent.getExtras();
                if(bundle!=null){
                    // type2 is read only when type1 is nonzero, so a bundle from another picker,
                    // which lacks type1, keeps the current category.
                    if(bundle.getInt("type1",0)!=0){
                        type1=bundle.getInt("type1",0);
                        type2=bundle.getInt("type2",0);
                    }
                    if(bundle.getString("typename")!=null){
                        typename.setText(bundle.getString("typename"));
                    }
                    // A returned 0 counts as absent, so a picker that leaves out lon or lat cannot
                    // reset an existing coordinate.
                    if(bundle.getDouble("lon",0)!=0){
                        lon=bundle.getDouble("lon",0);
                    }
                    if(bundle.getDouble("lat",0)!=0){
                        lat=bundle.getDouble("lat",0);
                    }
                    // The label is rewritten only once both coordinates are nonzero; a point with
                    // only one coordinate set keeps the previous label.
                    if(lon!=0 && lat!=0){
                        gps.setText("纬度:"+lat+",经度:"+lon);
                    }
                    if(bundle.getString("jobmoney")!=null){
                        jobmoney.setText(bundle.getString("jobmoney"));
                    }
                    if(bundle.getString("jobxueli")!=null){
                        jobxueli.setText(bundle.getString("jobxueli"));
                    }
                    if(bundle.getString("jobyear")!=null){
                        jobyear.setText(bundle.getString("jobyear"));
                    }
                    if(bundle.getString("sex")!=null){
                        sex.setText(bundle.getString("sex"));
                    }
                    // Age comes back as an int and is shown as its decimal text; 0 is treated as
                    // not returned.
                    if(bundle.getInt("year",0)!=0){
                        year.setText(""+bundle.getInt("year"));
                    }
                }
            }
        });

        // Passes the current category so JobType can open with it; the choice returns through
        // intentcall.
        typename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("type1",type1);
                bundle.putInt("type2",type2);
                Intent intent=new Intent(context,JobType.class).putExtras(bundle);
                intentcall.launch(intent);
            }
        });

        // Sex, age, pay, education and experience each open their own picker; the last three also
        // pass a screen title in "title", and every result goes to the shared intentcall handler.
        laysex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,SetSex.class);
                intentcall.launch(intent);
            }
        });
        layyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,YearSet.class);
                intentcall.launch(intent);
            }
        });
        layjobmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,JobMoneySet.class);
                Bundle bundle=new Bundle();
                bundle.putString("title","期望薪资待遇");
                intent.putExtras(bundle);
                intentcall.launch(intent);
            }
        });
        layjobxueli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,JobXueliSet.class);
                Bundle bundle=new Bundle();
                bundle.putString("title","设置我的学历");
                intent.putExtras(bundle);
                intentcall.launch(intent);
            }
        });
        layjobyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,JobYearSet.class);
                Bundle bundle=new Bundle();
                bundle.putString("title","我的工作经验");
                intent.putExtras(bundle);
                intentcall.launch(intent);
            }
        });
        // Passes the current coordinates, which may be 0, to GpsSet; the chosen point returns as
        // "lat" and "lon" through intentcall.
        gpslayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putDouble("lat",lat);
                bundle.putDouble("lon",lon);
                Intent intent=new Intent(context,GpsSet.class).putExtras(bundle);
                intentcall.launch(intent);
            }
        });
        note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter shows the current length against 1000, for example "37/1000"; the
                // validators only require more than nine characters.
                notenumber.setText(note.getText().length()+"/1000");
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dofunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until a server callback has opened the gate, which also stops a
                // second submit while one is in flight.
                if(!allowdoclick){
                    return;
                }
                if(id==0){
                    doadd();
                }else{
                    doedit();
                }
            }
        });

        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));

        // New profiles start with a two-heading template in the note; because the template already
        // has more than ten characters, it alone passes the length check in doadd.
        if(id==0){
            TopTitle.css(JianLiAdd.this,"发布求职简历",false,1);
            note.setText("个人介绍：\n\n工作经历：");
        }else{
            TopTitle.css(JianLiAdd.this,"编辑求职简历",false,1);
        }
    }

    /**
     * Validates the form and posts the text fields with dofun "jianliedit"; pictures are not sent
     * here, since edit mode uploads, deletes and reorders them one action at a time.
     */
    private void doedit(){
        // The checks run in a fixed order and stop at the first failure, so the user sees one
        // toast naming the first missing item.
        if(dongjie==2){
            MyFunction.toast(context,"当前帐号已被禁止使用");
            return;
        }
        // Each picker field is rejected while its label still shows the prompt text it had before
        // a choice was made.
        if(typename.getText().equals("请选择分类")){
            MyFunction.toast(context,"请选择分类");
            return;
        }
        if(sex.getText().equals("设置性别")){
            MyFunction.toast(context,"请设置性别");
            return;
        }
        if(year.getText().equals("设置年龄")){
            MyFunction.toast(context,"请设置年龄");
            return;
        }
        if(jobmoney.getText().equals("期望待遇")){
            MyFunction.toast(context,"请设置期望待遇");
            return;
        }
        if(jobxueli.getText().equals("设置学历")){
            MyFunction.toast(context,"请设置学历");
            return;
        }
        if(jobyear.getText().equals("工作年限")){
            MyFunction.toast(context,"请设置工作年限");
            return;
        }
        if(title.getText().length()<1){
            MyFunction.toast(context,"请输入求职意向");
            return;
        }
        // Counts characters in the note; a 9-character note is rejected and a 10-character note
        // passes.
        if(note.getText().length()<10){
            MyFunction.toast(context,"请输入个人介绍，至少要大于10个字");
            return;
        }
        if(uname.getText().length()<1){
            MyFunction.toast(context,"请输入您的称呼");
            return;
        }
        // Contact is valid if at least one of WeChat or phone is filled; both empty is rejected.
        if(weixin.getText().length()<1 && phone.getText().length()<1){
            MyFunction.toast(context,"联系方式：电话或微信号至少要填写1项");
            return;
        }
        // Only the case where both coordinates are 0 is rejected; a point with one zero coordinate
        // passes.
        if(lat==0 && lon==0){
            MyFunction.toast(context,"请设置GPS定位");
            return;
        }

        if(dnum>0){
            // Runs only when dnum is positive; for example, with fubujobzhiya 10 and price2 4 the
            // requirement is 2.5, so a balance of 2 stops submission.
            if(qqnum<MyFunction.xiaoshu((fubujobzhiya / price2),2)){
                MyFunction.toast(context,"帐户可用流量豆余额不足");
                return;
            }
        }

        // Identity values are reread from the "memberdata" preferences at each submit rather than
        // reused from an earlier request.
        shared=getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);
        // Closed before the worker starts; each callback reopens it.
        allowdoclick=false;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    ProgressMultipartRequestBody.Builder builder=new ProgressMultipartRequestBody.Builder();
                    builder.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long progress, long max) {
                            double floor=Math.floor((double) progress/max*10000.0)/100;
                            String str=String.valueOf(floor)+"%";
                        }
                    });
                    builder.setType(MultipartBody.FORM);

                    // The identity fields and the action name go through MyFunction.jiami; the
                    // other fields are sent as typed.
                    builder.addFormDataPart("mobile", MyFunction.jiami(mobile));
                    builder.addFormDataPart("mima",MyFunction.jiami(mima));
                    builder.addFormDataPart("mobileuuid",MyFunction.jiami(mobileuuid));
                    builder.addFormDataPart("dofun",MyFunction.jiami("jianliedit"));
                    builder.addFormDataPart("type1",""+type1);
                    builder.addFormDataPart("type2",""+type2);
                    builder.addFormDataPart("phone",phone.getText().toString());
                    builder.addFormDataPart("title",title.getText().toString());
                    builder.addFormDataPart("note",note.getText().toString());
                    builder.addFormDataPart("uname",uname.getText().toString());
                    builder.addFormDataPart("address",address.getText().toString());
                    builder.addFormDataPart("weixin",weixin.getText().toString());
                    builder.addFormDataPart("lon",""+lon);
                    builder.addFormDataPart("lat",""+lat);
                    // The record id tells the server which saved profile this edit replaces.
                    builder.addFormDataPart("id",""+id);

                    builder.addFormDataPart("jobmoney",jobmoney.getText().toString());
                    builder.addFormDataPart("jobxueli",jobxueli.getText().toString());
                    builder.addFormDataPart("jobyear",jobyear.getText().toString());
                    builder.addFormDataPart("year",year.getText().toString());
                    builder.addFormDataPart("sex",sex.getText().toString());

                    // Short timeouts are enough here because this request carries only text
                    // fields.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    try{
                        ProgressMultipartRequestBody multipartBody=builder.build();
                        Request request=new Request.Builder()
                                .post(multipartBody)
                                .url(ChangLiang.servweb + "servletjobadd")
                                .build();
                        // The callbacks run on an OkHttp thread, so every widget change and toast
                        // is posted with runOnUiThread.
                        client.newCall(request).enqueue(new okhttp3.Callback() {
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
                                // The body is read on the network thread; the UI runnable then
                                // reads it from strjson.
                                strjson=response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick=true;
                                        if(!MyFunction.isJson(strjson)){
                                            MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                            return;
                                        }
                                        // Gson fills a raw HashMap, so numbers arrive as Double;
                                        // values are therefore read through the MyFunction jsonto
                                        // helpers instead of being cast.
                                        jsonmap=new Gson().fromJson(strjson,HashMap.class);
                                        strjson=null;
                                        result=MyFunction.jsontostring(jsonmap.get("result"));
                                        // "1" means accepted, "-1" means the session must be
                                        // renewed, and any other value is a message shown to the
                                        // user.
                                        if(result.equals("1")){
                                            MyFunction.dotishi(context,"提交成功","等待审核通过后上线","");
                                            // Reuses the caller's own extras, so the result
                                            // carries back whatever keys the caller sent plus the
                                            // new title, shenhe and pic1.
                                            Bundle bundle=getIntent().getExtras();
                                            if(bundle==null){
                                                bundle=new Bundle();
                                            }
                                            bundle.putString("title",MyFunction.jsontostring(jsonmap.get("title")));
                                            bundle.putInt("shenhe",MyFunction.jsontoint(jsonmap.get("shenhe")));
                                            bundle.putString("pic1",MyFunction.jsontostring(jsonmap.get("pic1")));
                                            setResult(Activity.RESULT_OK,new Intent().putExtras(bundle));
                                            activity.finish();
                                        }else if(result.equals("-1")){
                                            MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            // Renewing the session goes through loginhandler,
                                            // which reloads parameters with inigetpara on success.
                                            LoginCheck.login(activity,loginhandler);
                                        }else{
                                            MyFunction.toast(context,result);
                                            // Restores the button label after a rejected submit.
                                            dofunction.setText("确认提交");
                                        }
                                    }
                                });
                            }
                        });
                    }catch (Exception e){
                        System.out.println(e);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Validates the same way as doedit, then uploads every field and every local picture in one
     * multipart request with dofun "jianliadd"; on success it opens MyJianLi.
     */
    private void doadd(){
        if(dongjie==2){
            MyFunction.toast(context,"当前帐号已被禁止使用");
            return;
        }
        if(typename.getText().equals("请选择分类")){
            MyFunction.toast(context,"请选择分类");
            return;
        }
        if(sex.getText().equals("设置性别")){
            MyFunction.toast(context,"请设置性别");
            return;
        }
        if(year.getText().equals("设置年龄")){
            MyFunction.toast(context,"请设置年龄");
            return;
        }
        if(jobmoney.getText().equals("期望待遇")){
            MyFunction.toast(context,"请设置期望待遇");
            return;
        }
        if(jobxueli.getText().equals("设置学历")){
            MyFunction.toast(context,"请设置学历");
            return;
        }
        if(jobyear.getText().equals("工作年限")){
            MyFunction.toast(context,"请设置工作年限");
            return;
        }
        if(title.getText().length()<1){
            MyFunction.toast(context,"请输入求职意向");
            return;
        }
        if(note.getText().length()<10){
            MyFunction.toast(context,"请输入个人介绍，至少要大于10个字");
            return;
        }
        if(uname.getText().length()<1){
            MyFunction.toast(context,"请输入您的称呼");
            return;
        }
        if(weixin.getText().length()<1 && phone.getText().length()<1){
            MyFunction.toast(context,"联系方式：电话或微信号至少要填写1项");
            return;
        }
        if(lat==0 && lon==0){
            MyFunction.toast(context,"请设置GPS定位");
            return;
        }

        if(dnum>0){
            if(qqnum<MyFunction.xiaoshu((fubujobzhiya / price2),2)){
                MyFunction.toast(context,"帐户可用流量豆余额不足");
                return;
            }
        }

        shared=getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);
        allowdoclick=false;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    ProgressMultipartRequestBody.Builder builder=new ProgressMultipartRequestBody.Builder();
                    builder.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long progress, long max) {
                            // Percentage truncated to two decimals: progress 1234 of max 5000
                            // gives floor(2468)/100, which is 24.68, shown as "24.68%".
                            double floor=Math.floor((double) progress/max*10000.0)/100;
                            String str=String.valueOf(floor)+"%";
                            // The label shows progress until the bytes written reach the total,
                            // then switches to a completion message while the reply is pending.
                            if(progress<max){
                                dofunction.setText("上传进度："+str);
                            }else{
                                dofunction.setText("上传完成");
                            }
                        }
                    });
                    builder.setType(MultipartBody.FORM);

                    builder.addFormDataPart("mobile", MyFunction.jiami(mobile));
                    builder.addFormDataPart("mima",MyFunction.jiami(mima));
                    builder.addFormDataPart("mobileuuid",MyFunction.jiami(mobileuuid));
                    builder.addFormDataPart("dofun",MyFunction.jiami("jianliadd"));
                    builder.addFormDataPart("type1",""+type1);
                    builder.addFormDataPart("type2",""+type2);
                    builder.addFormDataPart("phone",phone.getText().toString());
                    builder.addFormDataPart("title",title.getText().toString());
                    builder.addFormDataPart("note",note.getText().toString());
                    builder.addFormDataPart("uname",uname.getText().toString());
                    builder.addFormDataPart("address",address.getText().toString());
                    builder.addFormDataPart("weixin",weixin.getText().toString());
                    builder.addFormDataPart("jobmoney",jobmoney.getText().toString());
                    builder.addFormDataPart("jobxueli",jobxueli.getText().toString());
                    builder.addFormDataPart("jobyear",jobyear.getText().toString());
                    builder.addFormDataPart("year",year.getText().toString());
                    builder.addFormDataPart("sex",sex.getText().toString());
                    builder.addFormDataPart("lon",""+lon);
                    builder.addFormDataPart("lat",""+lat);
                    // In add mode id is 0; the server receives it as "0".
                    builder.addFormDataPart("id",""+id);

                    String picurl=null;

                    // Attaches pictures as file1, file2 and so on in current grid order, so arrows
                    // used before submitting decide the numbering; an empty list sends no file
                    // parts.
                    for(int i=0;i<arrpic1.size();i++){
                        picurl=arrpic1.get(i);
                        File file=new File(picurl);
                        builder.addFormDataPart("file"+(i+1),file.getName(), RequestBody.create(file,MediaType.parse("image/*")));
                    }

                    // Write timeout is raised to 180 seconds because this request can carry up to
                    // maxpic1 images.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(180, TimeUnit.SECONDS)
                            .build();
                    try{
                        ProgressMultipartRequestBody multipartBody=builder.build();
                        Request request=new Request.Builder()
                                .post(multipartBody)
                                .url(ChangLiang.servweb + "servletjobadd")
                                .build();
                        client.newCall(request).enqueue(new okhttp3.Callback() {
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
                                strjson=response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick=true;
                                        if(!MyFunction.isJson(strjson)){
                                            MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                            return;
                                        }
                                        jsonmap=new Gson().fromJson(strjson,HashMap.class);
                                        strjson=null;
                                        result=MyFunction.jsontostring(jsonmap.get("result"));
                                        // On success the user goes to the MyJianLi screen and this
                                        // form closes; no result is set for the caller.
                                        if(result.equals("1")){
                                            startActivity(new Intent(context,MyJianLi.class));
                                            activity.finish();
                                        }else if(result.equals("-1")){
                                            MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            LoginCheck.login(activity,loginhandler);
                                        }else{
                                            MyFunction.toast(context,result);
                                            dofunction.setText("确认提交");
                                        }
                                    }
                                });
                            }
                        });
                    }catch (Exception e){
                        System.out.println(e);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Loads account flags and limits with dofun "getpara"; in edit mode it also fills every field
     * from the saved record, and in add mode it fills the device position and the pledge figures.
     */
    private void inigetpara(){
        shared=getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Cleared on the worker thread; both callbacks reopen it, so after a failed load
                // the form can still be submitted with its defaults (dnum 0, dongjie 0).
                allowdoclick=false;
                try{
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    RequestBody formBody=new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("getpara"))
                            .add("id",""+id)
                            .build();
                    Request request=new Request.Builder()
                            .url(ChangLiang.servweb + "servletjobadd")
                            .post(formBody)
                            .build();
                    client.newCall(request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(e.toString());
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
                            strjson=response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply can arrive after the screen is closed; returning
                                    // early avoids touching views of a destroyed activity.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    allowdoclick=true;
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    jsonmap=new Gson().fromJson(strjson,HashMap.class);
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));
                                    if(result.equals("1")){
                                        dongjie=MyFunction.jsontoint(jsonmap.get("dongjie"));
                                        renzhen=MyFunction.jsontoint(jsonmap.get("renzhen"));
                                        // Replaces the default limit of 20; grids drawn after this
                                        // use the server's value.
                                        maxpic1=MyFunction.jsontoint(jsonmap.get("maxpic1"));
                                        // The edit branch fills fields from the server record,
                                        // whose key names differ from the form's: dianhua, gongzi,
                                        // xueli and jyear feed phone, pay, education and
                                        // experience.
                                        if(id!=0){
                                            shenhe=MyFunction.jsontoint(jsonmap.get("shenhe"));
                                            type1=MyFunction.jsontoint(jsonmap.get("type1"));
                                            type2=MyFunction.jsontoint(jsonmap.get("type2"));
                                            // The category label is filled by a separate request,
                                            // so it may appear after the other fields.
                                            gettypename();

                                            title.setText(MyFunction.jsontostring(jsonmap.get("title")));
                                            note.setText(MyFunction.jsontostring(jsonmap.get("note")));
                                            // The server sends pictures as one comma-separated
                                            // string; "a.jpg,b.jpg" becomes two grid entries, and
                                            // an empty string adds none.
                                            if(MyFunction.jsontostring(jsonmap.get("pic1")).length()>0){
                                                arrpic1.addAll(Arrays.asList(MyFunction.jsontostring(jsonmap.get("pic1")).split(",")));
                                                showdianpic(context,activity,gridpic1,arrpic1,intentupfile1,maxpic1);
                                            }
                                            uname.setText(MyFunction.jsontostring(jsonmap.get("uname")));
                                            phone.setText(MyFunction.jsontostring(jsonmap.get("dianhua")));
                                            weixin.setText(MyFunction.jsontostring(jsonmap.get("weixin")));
                                            address.setText(MyFunction.jsontostring(jsonmap.get("address")));
                                            jobmoney.setText(MyFunction.jsontostring(jsonmap.get("gongzi")));
                                            jobxueli.setText(MyFunction.jsontostring(jsonmap.get("xueli")));
                                            jobyear.setText(MyFunction.jsontostring(jsonmap.get("jyear")));
                                            // Age comes back as a number and is shown as its
                                            // integer text; a missing value is converted by
                                            // jsontoint.
                                            year.setText(""+MyFunction.jsontoint(jsonmap.get("year")));
                                            sex.setText(MyFunction.jsontostring(jsonmap.get("sex")));
                                            // Coordinates are passed through MyFunction.xiaoshu
                                            // with 6 before display and storage.
                                            lat=MyFunction.xiaoshu(MyFunction.jsontodouble(jsonmap.get("lat")),6);
                                            lon=MyFunction.xiaoshu(MyFunction.jsontodouble(jsonmap.get("lon")),6);
                                            gps.setText("纬度:"+lat+",经度:"+lon);

                                            qqnum=MyFunction.jsontodouble(jsonmap.get("zhiyaqqnum"));
                                            txtqqnum.setText("5、已质押流量豆："+qqnum+"个");
                                            // In edit mode the pledge is only shown in txtqqnum
                                            // and its row is hidden.
                                            layqqnum.setVisibility(View.GONE);

                                        }else{
                                            // In add mode the form starts at the device location;
                                            // MyMap.getlatlon returns latitude at index 0 and
                                            // longitude at index 1.
                                            double[] carray=MyMap.getlatlon(context);
                                            lat=carray[0];
                                            lon=carray[1];
                                            gps.setText("纬度:"+lat+",经度:"+lon);

                                            dnum=MyFunction.jsontoint(jsonmap.get("dnum"));
                                            qqnum=MyFunction.jsontodouble(jsonmap.get("qqnum"));

                                            price2=MyFunction.jsontodouble(jsonmap.get("price2"));
                                            fubujobzhiya=MyFunction.jsontodouble(jsonmap.get("fubujobzhiya"));
                                            // The pledge row stays visible only when both dnum and
                                            // fubujobzhiya are positive; for example, 10 divided
                                            // by a price2 of 4 is shown as 2.5.
                                            if(dnum>0 && fubujobzhiya>0){
                                                txtqqnum.setText("5、需质押流量豆："+MyFunction.xiaoshu((fubujobzhiya / price2),2)+"个");
                                            }else{
                                                txtqqnum.setText("5、需质押流量豆：0个");
                                                layqqnum.setVisibility(View.GONE);
                                            }
                                        }
                                    }else if(result.equals("-1")){
                                        MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        LoginCheck.login(activity,loginhandler);
                                    }else{
                                        MyFunction.toast(context,result);
                                    }
                                }
                            });
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Rebuilds the whole grid from arrpic: one cell per picture, with view, delete and move
     * controls, plus an add tile while below maxnum. Every change to the list is followed by
     * another call.
     */
    public void showdianpic(Context context,Activity activity,GridLayout father,ArrayList<String> arrpic,ActivityResultLauncher<Intent> intentupfile,int maxnum){
        // Clearing first lets each change simply re-render the whole list instead of patching
        // single cells.
        father.removeAllViews();
        int screenWidth=context.getResources().getDisplayMetrics().widthPixels;
        int gapsize=Utils.dip2px(context,80);
        // Four cells per row: on a 1080-pixel screen where 80 dp is 240 pixels, each cell is (1080
        // - 240) / 4 = 210 pixels square.
        int size=(screenWidth-gapsize)/4;
        RelativeLayout.LayoutParams imgParams;
        for(int i=0;i<arrpic.size();i++){
            imgParams=new RelativeLayout.LayoutParams(size,size);
            imgParams.setMargins(Utils.dip2px(context,5),Utils.dip2px(context,5),Utils.dip2px(context,5),Utils.dip2px(context,5));
            RelativeLayout bg=new RelativeLayout(context);
            bg.setLayoutParams(imgParams);
            Drawable shapebg=activity.getDrawable(R.drawable.shape_yuanjiao_gongdanpic);
            bg.setBackground(shapebg);

            ImageView imageView=new ImageView(context);
            // Every control in cell i gets id i, and each cell's child order is fixed: 0 image, 1
            // delete, 2 left arrow, 3 right arrow. The click handlers depend on both.
            imageView.setId(i);
            LinearLayout.LayoutParams imgParams1=new LinearLayout.LayoutParams(size,size);
            imageView.setLayoutParams(imgParams1);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            bg.addView(imageView);

            // In add mode entries are local paths loaded from disk; in edit mode they are server
            // names loaded from servweb plus "imagejob/".
            if(id==0) {
                String url=arrpic.get(i);
                File imgfile=new File(url);
                Uri uri=Uri.fromFile(imgfile);
                Glide.with(context).load(uri).placeholder(R.drawable.image_error).error(R.drawable.image_error).into(imageView);
            }else{
                Glide.with(context).load(ChangLiang.servweb + "imagejob/" + arrpic.get(i)).placeholder(R.drawable.image_error).error(R.drawable.image_error).into(imageView);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the tapped cell by matching the image's id against child 0 of each
                    // cell; cells are added in list order, so the match position j equals the list
                    // index.
                    for(int j=0;j<father.getChildCount();j++){
                        RelativeLayout son=(RelativeLayout)father.getChildAt(j);
                        if(son.getChildAt(0).getId()==v.getId()){
                            Intent intent=new Intent(context,Pictureshow.class);
                            Bundle bundle=new Bundle();
                            if(id==0) {
                                // Pictureshow receives the whole list and the tapped entry; "sign"
                                // marks local paths in add mode, and "path" names the server
                                // folder in edit mode.
                                bundle.putString("sign","mobile");
                                bundle.putString("url",arrpic.get(j));
                                bundle.putStringArrayList("arrayurl",arrpic);
                            }else{
                                bundle.putString("path","imagejob");
                                bundle.putString("url",arrpic.get(j));
                                bundle.putStringArrayList("arrayurl",arrpic);
                            }
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                            break;
                        }
                    }
                }
            });

            // The delete badge is the cell's child 1 and is pinned to the top-right corner.
            ImageView closeImageView=new ImageView(context);
            closeImageView.setId(i);
            closeImageView.setImageResource(R.drawable.image_closeshixin);
            RelativeLayout.LayoutParams closeparams=new RelativeLayout.LayoutParams(Utils.dip2px(context,14),Utils.dip2px(context,14));
            closeparams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
            closeparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
            closeImageView.setLayoutParams(closeparams);
            closeImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            closeImageView.setAlpha(0.7f);
            shapebg=activity.getDrawable(R.drawable.shape_yuanjiao_gongdanclose);
            closeImageView.setBackground(shapebg);
            bg.addView(closeImageView);
            closeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for(int j=0;j<father.getChildCount();j++){
                        RelativeLayout son=(RelativeLayout)father.getChildAt(j);
                        // Child 1 of each cell is the delete badge; the add tile is last and has
                        // one child, but any real badge matches before it is reached.
                        if(son.getChildAt(1).getId()==v.getId()){
                            // Add mode removes the entry locally and redraws; edit mode only asks
                            // the server, and the grid changes when dodelpic's reply refills
                            // arrpic1.
                            if(id==0) {
                                father.removeViewAt(j);
                                arrpic.remove(j);
                                showdianpic(context,activity,father,arrpic,intentupfile,maxnum);
                            }else{
                                // Reference comparison: only the arrpic1 list maps to server slot
                                // 1.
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

            if(arrpic.size()>1){   //多于1张图时才显示左右移动的箭头

                ImageView imageViewleft=new ImageView(context);
                imageViewleft.setId(i);
                imageViewleft.setImageResource(R.drawable.image_left);
                RelativeLayout.LayoutParams lefImageViewparams=new RelativeLayout.LayoutParams(Utils.dip2px(context,13),Utils.dip2px(context,13));
                lefImageViewparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
                lefImageViewparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
                imageViewleft.setLayoutParams(lefImageViewparams);
                imageViewleft.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageViewleft.setAlpha(0.3f);
                shapebg=activity.getDrawable(R.drawable.shape_yuanjiao_gongdanclose);
                imageViewleft.setBackground(shapebg);
                bg.addView(imageViewleft);
                imageViewleft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for(int j=0;j<father.getChildCount();j++){
                            RelativeLayout son=(RelativeLayout)father.getChildAt(j);
                            // Child 2 is the left arrow, which exists in every cell whenever there
                            // are two or more pictures.
                            if(son.getChildAt(2).getId()==v.getId()){
                                // The first picture cannot move left; otherwise it swaps with its
                                // neighbour, so [a, b, c] with a tap on c becomes [a, c, b].
                                if(j>0 && arrpic.size()>1){
                                    if(id==0){
                                        String filename=arrpic.get(j);
                                        arrpic.set(j,arrpic.get(j-1));
                                        arrpic.set(j-1,filename);
                                        showdianpic(context,activity,father,arrpic,intentupfile,maxnum);
                                    }else {
                                        String filename=arrpic.get(j);
                                        arrpic.set(j,arrpic.get(j-1));
                                        arrpic.set(j-1,filename);
                                        // In edit mode the new order is sent through doswappic as
                                        // built by MyFunction.picnameswap, and the grid is redrawn
                                        // at once without waiting for the reply.
                                        if(arrpic==arrpic1) {
                                            doswappic(1, MyFunction.picnameswap(arrpic));
                                        }
                                        showdianpic(context,activity,father,arrpic,intentupfile,maxnum);
                                    }
                                }
                                break;
                            }
                        }
                    }
                });

                ImageView imageViewright=new ImageView(context);
                imageViewright.setId(i);
                imageViewright.setImageResource(R.drawable.image_right);
                RelativeLayout.LayoutParams rightImageViewparams=new RelativeLayout.LayoutParams(Utils.dip2px(context,13),Utils.dip2px(context,13));
                rightImageViewparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
                rightImageViewparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
                imageViewright.setLayoutParams(rightImageViewparams);
                imageViewright.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageViewright.setAlpha(0.3f);
                shapebg=activity.getDrawable(R.drawable.shape_yuanjiao_gongdanclose);
                imageViewright.setBackground(shapebg);
                bg.addView(imageViewright);
                imageViewright.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for(int j=0;j<father.getChildCount();j++){
                            RelativeLayout son=(RelativeLayout)father.getChildAt(j);
                            // Child 3 is the right arrow; the matching rules are the same as for
                            // the left arrow.
                            if(son.getChildAt(3).getId()==v.getId()){
                                // The last picture cannot move right; otherwise it swaps with the
                                // next one, so [a, b, c] with a tap on a becomes [b, a, c].
                                if(j<arrpic.size()-1 && arrpic.size()>1){
                                    if(id==0){
                                        String filename=arrpic.get(j);
                                        arrpic.set(j,arrpic.get(j+1));
                                        arrpic.set(j+1,filename);
                                        showdianpic(context,activity,father,arrpic,intentupfile,maxnum);
                                    }else {
                                        String filename=arrpic.get(j);
                                        arrpic.set(j,arrpic.get(j+1));
                                        arrpic.set(j+1,filename);
                                        if(arrpic==arrpic1) {
                                            doswappic(1, MyFunction.picnameswap(arrpic));
                                        }
                                        showdianpic(context,activity,father,arrpic,intentupfile,maxnum);
                                    }
                                }
                                break;
                            }
                        }
                    }
                });

            }

            father.addView(bg);

        }

        // The add tile appears only while the count is below maxnum; with the default 20, a
        // twentieth picture removes it.
        if (arrpic==null || arrpic.size() < maxnum) {
            imgParams=new RelativeLayout.LayoutParams(size,size);
            imgParams.setMargins(Utils.dip2px(context,5),Utils.dip2px(context,5),Utils.dip2px(context,5),Utils.dip2px(context,5));
            RelativeLayout bg=new RelativeLayout(context);
            bg.setLayoutParams(imgParams);
            Drawable shapebg=activity.getDrawable(R.drawable.shape_yuanjiao_gongdanpic);
            bg.setBackground(shapebg);

            ImageView imageView = new ImageView(context);
            RelativeLayout.LayoutParams imgParams1=new RelativeLayout.LayoutParams(size,size);
            imageView.setLayoutParams(imgParams1);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            bg.addView(imageView);
            Glide.with(context).load(activity.getDrawable(R.drawable.image_filejia)).into(imageView);
            father.addView(bg);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for one image of any image type; the result goes to the launcher passed
                    // in, which is intentupfile1 for this grid.
                    Intent intent=new Intent(Intent.ACTION_GET_CONTENT);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,false);
                    intent.setType("image/*");
                    intentupfile.launch(intent);
                }
            });
        }
    }

    /**
     * Fetches the category list and sets the category label from type2, or from type1 when type2
     * is 0; neither being set leaves the label unchanged.
     */
    private void gettypename(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    RequestBody formBody=new FormBody.Builder()
                            .build();
                    // The list is fetched from a fixed JSON path on the server with an empty POST
                    // body.
                    Request request=new Request.Builder()
                            .url(ChangLiang.servweb + "json/jobtype.json")
                            .post(formBody)
                            .build();
                    client.newCall(request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            strjson=response.body().string();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    jsonmap=new Gson().fromJson(strjson,HashMap.class);
                                    ArrayList lists=(ArrayList) jsonmap.get("jobtype");
                                    // The finer category wins: with type1 3 and type2 12, the
                                    // label comes from 12.
                                    if(type2!=0){
                                        typename.setText(Type.gettypename(lists,type2));
                                    }else if(type1!=0){
                                        typename.setText(Type.gettypename(lists,type1));
                                    }
                                }
                            });
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Asks the server to delete one saved picture by name, then redraws the grid from the
     * remaining list the server returns.
     */
    private void dodelpic(int picsign,String picname){
        if(dongjie==2){
            MyFunction.toast(context,"当前帐号已被禁止使用");
            return;
        }
        shared=getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);
        allowdoclick=false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    String dofunction="";
                    // picsign picks the server action; only 1, 2 and 3 are recognised, and any
                    // other value returns before a request is built.
                    if(picsign==1){
                        dofunction="dodelpic1";
                    }else if(picsign==2){
                        dofunction="dodelpic2";
                    }else if(picsign==3){
                        dofunction="dodelpic3";
                    }else{
                        return;
                    }
                    RequestBody formBody=new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami(dofunction))
                            .add("id",""+id)
                            .add("picname",picname)
                            .build();
                    Request request=new Request.Builder()
                            .url(ChangLiang.servweb + "servletjobadd")
                            .post(formBody)
                            .build();
                    client.newCall(request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(e.toString());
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
                            strjson=response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Replies that arrive after the screen is closed are dropped
                                    // before any view is touched.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    allowdoclick=true;
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    jsonmap=new Gson().fromJson(strjson,HashMap.class);
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));
                                    // Only success is handled; for slot 1 the grid is rebuilt from
                                    // the server's "pic1" list, so the server's list is what the
                                    // grid shows. Other results change nothing.
                                    if(result.equals("1")){
                                        if(picsign==1){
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
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Uploads one saved picture to an existing record and redraws the grid from the server's
     * updated "pic1" list; edit mode calls it right after a pick.
     */
    private void doaddpic(int picsign,String filepath){
        if(dongjie==2){
            MyFunction.toast(context,"当前帐号已被禁止使用");
            return;
        }
        shared=getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    ProgressMultipartRequestBody.Builder builder=new ProgressMultipartRequestBody.Builder();
                    builder.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long progress, long max) {
                            // Same truncated percentage as doadd; when the upload completes, the
                            // label goes back to the submit text.
                            double floor=Math.floor((double) progress/max*10000.0)/100;
                            String str=String.valueOf(floor)+"%";
                            if(progress<max){
                                dofunction.setText("上传进度："+str);
                            }else{
                                dofunction.setText("确认提交");
                            }
                        }
                    });
                    builder.setType(MultipartBody.FORM);

                    builder.addFormDataPart("id",""+id);
                    builder.addFormDataPart("mobile", MyFunction.jiami(mobile));
                    builder.addFormDataPart("mima",MyFunction.jiami(mima));
                    builder.addFormDataPart("mobileuuid",MyFunction.jiami(mobileuuid));
                    // picsign 1 to 3 chooses the action; any other value sends no dofun part.
                    if(picsign==1){
                        builder.addFormDataPart("dofun",MyFunction.jiami("doaddpic1"));
                    }else if(picsign==2){
                        builder.addFormDataPart("dofun",MyFunction.jiami("doaddpic2"));
                    }else if(picsign==3){
                        builder.addFormDataPart("dofun",MyFunction.jiami("doaddpic3"));
                    }
                    // A null path sends the request without a file part.
                    if(filepath!=null) {
                        File file=new File(filepath);
                        builder.addFormDataPart("file1",file.getName(), RequestBody.create(file,MediaType.parse("image/*")));
                    }

                    // A 30-second write timeout allows for a single image.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                    try{
                        ProgressMultipartRequestBody multipartBody=builder.build();
                        Request request=new Request.Builder()
                                .post(multipartBody)
                                .url(ChangLiang.servweb + "servletjobadd")
                                .build();
                        client.newCall(request).enqueue(new okhttp3.Callback() {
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
                                strjson=response.body().string();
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
                                            return;
                                        }
                                        jsonmap=new Gson().fromJson(strjson,HashMap.class);
                                        strjson=null;
                                        result=MyFunction.jsontostring(jsonmap.get("result"));
                                        // On success slot 1 is replaced with the server's list, so
                                        // the new picture appears where the server placed it.
                                        if(result.equals("1")){
                                            if(picsign==1){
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
                                });
                            }
                        });
                    }catch (Exception e){
                        // Build or enqueue errors show a generic toast on the UI thread rather
                        // than failing silently.
                        runOnUiThread(() -> MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中"));
                    }
                }catch (Exception e){
                    runOnUiThread(() -> MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中"));
                }
            }
        }).start();
    }

    /**
     * Sends the reordered picture list to the server; the grid is already redrawn locally, so
     * success shows nothing.
     */
    private void doswappic(int picsign,String picname){
        if(dongjie==2){
            MyFunction.toast(context,"当前帐号已被禁止使用");
            return;
        }
        shared=getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    String dofunction="";
                    if(picsign==1){
                        dofunction="doswappic1";
                    }else if(picsign==2){
                        dofunction="doswappic2";
                    }else if(picsign==3){
                        dofunction="doswappic3";
                    }else{
                        return;
                    }
                    // picname carries the whole new order built by MyFunction.picnameswap, not a
                    // single file name.
                    RequestBody formBody=new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami(dofunction))
                            .add("id",""+id)
                            .add("picname",picname)
                            .build();
                    Request request=new Request.Builder()
                            .url(ChangLiang.servweb + "servletjobadd")
                            .post(formBody)
                            .build();
                    client.newCall(request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            strjson=response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    jsonmap=new Gson().fromJson(strjson,HashMap.class);
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));
                                    // Success is silent; "-1" starts a relogin and any other
                                    // result is shown as a toast, while the local order stays as
                                    // rearranged.
                                    if(!result.equals("1")){
                                        if(result.equals("-1")){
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
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
