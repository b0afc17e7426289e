/*
 * Shows a form that either publishes a new profile record or edits an existing one, and picks the
 * mode from the "id" extra: zero means add, any other value means edit. onCreate hands
 * loginhandler to LoginCheck.check; a what=1 message then runs inigetpara, which fetches limits
 * and, in edit mode, the saved record. Every request posts to the same servletxiangqinadd
 * endpoint, and a "dofun" form field selects the operation. In add mode photos stay as local file
 * paths in arrpic1 and are uploaded with the whole form by doadd. In edit mode each photo add,
 * delete or reorder is sent at once by doaddpic, dodelpic or doswappic, and showdianpic redraws
 * the grid from the list the server returns. Every OkHttp callback posts its work to the UI thread
 * before it touches views or the shared fields strjson, jsonmap and result.
 */
package user.sadouyou.com.xiangqin;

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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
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
import user.sadouyou.com.classfunction.Utils;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.job.JobXueliSet;
import user.sadouyou.com.member.Renzhen;
import user.sadouyou.com.member.SetSex;
import user.sadouyou.com.classfunction.ChangLiang;

/**
 * One activity serves both add and edit. Most fields are view references bound in onCreate. The
 * remaining fields are shared between the network callbacks and the click handlers, and each
 * callback reads or overwrites them on the UI thread.
 */
public class XiangQinAdd extends AppCompatActivity{
    private Context context;
    private Activity activity;
    private SharedPreferences shared;
    private LinearLayout bg;
    private ScrollView scroll;
    /**
     * Grid that showdianpic rebuilds from arrpic1 each time the photo list changes.
     */
    private GridLayout gridpic1;

    private EditText uname; //姓名
    private TextView sex; //性别
    private TextView hunyan; //婚姻
    private TextView xueli; //学历
    private EditText lianlin; //出生年份
    private EditText gongzi; //月薪
    private EditText shengao; //身高
    private EditText tizhong; //体重
    private EditText huji; //户籍
    private EditText juzhu; //常住地
    private EditText fangzi; //房子
    private EditText chezi; //车子
    private EditText zhiye; //职业
    private EditText note; //自我介绍
    private TextView lianxiren; //联系人
    private EditText phone; //电话
    private EditText weixin; //微信
    /**
     * Second free-text field. It has its own counter, notenumber2, and is sent as the "note2"
     * part.
     */
    private EditText note2;

    private LinearLayout laylianxiren;
    private LinearLayout layqqnum;

    private TextView dofunction; //发布或修改
    /**
     * The text watcher on note keeps this in the form "n/500". The 500 is only a label; no code
     * here caps the length.
     */
    private TextView notenumber; //自我介绍字数
    private TextView notenumber2;

    private LinearLayout layhunyan; //设置婚姻
    private LinearLayout laysex; //设置性别
    private LinearLayout layxueli; //设置学历
    /**
     * In add mode it shows how much must be pledged; in edit mode it shows the amount already
     * held. layqqnum is hidden in edit mode, and also in add mode when nothing is required.
     */
    private TextView txtqqnum;

    /**
     * In add mode this comes from the server key "qqnum" and doadd compares it against the
     * required amount. In edit mode it comes from "zhiyaqqnum" and is only displayed.
     */
    private double qqnum=0; //流量豆数量
    private int dnum=0;   //大于0时发布需质押流量豆
    /**
     * Divisor in fubuxiangqinzhiya/price2. It stays 0 unless inigetpara's add branch sets it.
     */
    private double price2=0; // 流量豆单价
    /**
     * Filled from the server key "fubujiaoyouzhiya" in add mode. Dividing it by price2 gives the
     * pledge amount shown to the user and checked in doadd.
     */
    private double fubuxiangqinzhiya=0;
    private int type1=0;
    private int type2=0;

    /**
     * Both start at 0 and stay 0 if MyMap.getlatlon throws. In edit mode inigetpara overwrites
     * them with the saved coordinates.
     */
    private double lon=0;
    private double lat=0;


    /**
     * Launcher for the system image picker. Its callback saves the chosen image locally, then adds
     * the file to the list or uploads it depending on the mode.
     */
    private ActivityResultLauncher<Intent> intentupfile1;
    /**
     * One launcher shared by the four pickers (sex, education, contact, marriage). The callback
     * tells the results apart by which key is present in the returned extras.
     */
    private ActivityResultLauncher<Intent> intentcall=null;
    /**
     * Holds the most recently parsed response. Every callback replaces it, so its contents are
     * only valid inside the Runnable that just parsed it.
     */
    private HashMap<String,Object> jsonmap;

    /**
     * Bound to the main looper, so inigetpara and finish run on the UI thread whichever thread
     * posts the message. The same handler is passed to both LoginCheck.check and LoginCheck.login,
     * so logging in again also reloads the form data.
     */
    private Handler loginhandler=new Handler(Looper.getMainLooper()){
        public void handleMessage(Message msg){
            if(msg.what==1){
                inigetpara();
            }else if(msg.what==0){
                finish();
            }
        }
    };

    /**
     * Photo limit. It starts at 8 and inigetpara replaces it with the server's "maxpic1".
     * showdianpic hides the add tile once the list reaches this count.
     */
    public int maxpic1=8;

    /**
     * Shared buffer for the raw response body. It is written on the OkHttp thread, read inside the
     * Runnable posted to the UI thread, then set to null after parsing.
     */
    private String strjson=null;
    private String result=null;
    /**
     * Starts false, so doadd does nothing until inigetpara's callback sets it true. doadd clears
     * it again before sending, which makes repeated taps return early until that request's
     * callback completes.
     */
    private boolean allowdoclick=false;
    /**
     * Credentials are reloaded from the "memberdata" preferences before every request rather than
     * cached once.
     */
    private String mobile=null;
    private String mima=null;
    private String mobileuuid;
    /**
     * 0 selects add mode. Any other value is the id of the record to edit, and every request sends
     * it as "id".
     */
    private long xiangqinId=0;

    /**
     * Add mode stores absolute local paths and loads them through Uri.fromFile. Edit mode stores
     * file names that showdianpic appends to servweb + "imagexiangqin/".
     */
    private ArrayList<String> arrpic1 = new ArrayList<String>();

    /**
     * Server field from inigetpara. The value 2 makes doadd, doedit, dodelpic, doaddpic and
     * doswappic show a toast and stop before any request.
     */
    private int dongjie=0;
    /**
     * Set only in edit mode, from the server's "shenhe".
     */
    private int shenhe=0;

    private int renzhen=0;  // 实名认证
    private int zzrenzhen=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiang_qin_add);
        context=this;
        activity=this;

        bg=(LinearLayout)findViewById(R.id.bg);
        scroll=(ScrollView)findViewById(R.id.scroll);

        gridpic1 = (GridLayout) findViewById(R.id.gridpic1);
        notenumber=(TextView)findViewById(R.id.notenumber);
        notenumber2=(TextView)findViewById(R.id.notenumber2);
        note=(EditText)findViewById(R.id.note);
        note2=(EditText)findViewById(R.id.note2);
        uname=(EditText)findViewById(R.id.uname);
        phone=(EditText)findViewById(R.id.phone);
        weixin=(EditText)findViewById(R.id.weixin);

        laylianxiren=(LinearLayout)findViewById(R.id.laylianxiren);
        lianxiren=(TextView)findViewById(R.id.lianxiren);

        txtqqnum=(TextView)findViewById(R.id.txtqqnum);

        lianlin=(EditText)findViewById(R.id.lianlin); //出生年份
        gongzi=(EditText)findViewById(R.id.gongzi);
        shengao=(EditText)findViewById(R.id.shengao);
        tizhong=(EditText)findViewById(R.id.tizhong);

        huji=(EditText)findViewById(R.id.huji);
        juzhu=(EditText)findViewById(R.id.juzhu);
        fangzi=(EditText)findViewById(R.id.fangzi);
        chezi=(EditText)findViewById(R.id.chezi);
        zhiye=(EditText)findViewById(R.id.zhiye);


        dofunction=(TextView)findViewById(R.id.dofunction);
        layhunyan=(LinearLayout)findViewById(R.id.layhunyan);
        hunyan=(TextView)findViewById(R.id.hunyan);

        laysex=(LinearLayout)findViewById(R.id.laysex);
        sex=(TextView)findViewById(R.id.sex);

        layxueli=(LinearLayout)findViewById(R.id.layxueli);
        xueli=(TextView)findViewById(R.id.xueli);

        layqqnum=(LinearLayout)findViewById(R.id.layqqnum);

        // A missing extras bundle or a missing "id" key both leave xiangqinId at 0, which means
        // add mode.
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            xiangqinId=extras.getLong("id",0);
        }

        // Starts the login check. Data loading waits for loginhandler to receive what=1, so fields
        // such as maxpic1 and allowdoclick keep their defaults until then.
        LoginCheck.check(this,loginhandler);

        // Any failure, including an exception from getlatlon, is swallowed, and lat/lon stay 0.
        // They are then sent as "0.0".
        try {
            double[] latlon = MyMap.getlatlon(context);
            lat = latlon[0];
            lon = latlon[1];
        }catch (Exception e){ }

        // registerForActivityResult has to be called during creation, before the activity is
        // started, so both launchers are created here rather than inside the click handlers.
        intentupfile1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            if (result.getResultCode() == Activity.RESULT_OK) {
                Uri uri = data.getData();
                String camerauri;
                String filenum;
                String filepath;
                // The file name is the text after the URI's last slash. For example, a URI ending
                // in "/media/1234" becomes "1234.jpg" in the app's external Downloads folder, so
                // picking the same item again reuses the same path.
                camerauri=uri.toString();
                filenum=camerauri.substring(camerauri.lastIndexOf("/")+1);
                filepath = String.format("%s/%s.jpg", this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(), filenum);
                // BitmapUtil scales the picked image and writes it to filepath. Only this saved
                // copy is uploaded, never the original URI.
                Bitmap bitmap = BitmapUtil.getAutoZoomImage(this, uri);
                BitmapUtil.saveImage(filepath, bitmap);
                //执行功能区
                if(xiangqinId==0){ //添加时
                    // In add mode the path is appended and the grid redrawn, and the file is only
                    // sent later with doadd. In edit mode the file goes straight to doaddpic, and
                    // the grid waits for the server's updated list.
                    arrpic1.add(filepath);
                    showdianpic(context,activity,gridpic1, arrpic1,intentupfile1,maxpic1);
                }else{ //修改时
                    doaddpic(1,filepath);
                }
            }
        });
        // Initial draw with an empty list, which shows only the add tile. In edit mode inigetpara
        // redraws the grid once the saved photos arrive.
        showdianpic(context,activity,gridpic1, arrpic1,intentupfile1,maxpic1);



        intentcall=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            if (result.getResultCode() == Activity.RESULT_OK) {
                // A picker may return only one of the four keys. Each key that is present
                // overwrites only its own TextView.
                Bundle bundle = data.getExtras();

                if(bundle!=null){
                    if(bundle.getString("sex")!=null){
                        sex.setText(bundle.getString("sex"));
                    }
                    if(bundle.getString("lianxiren")!=null){
                        lianxiren.setText(bundle.getString("lianxiren"));
                    }
                    if(bundle.getString("hunyan")!=null){
                        hunyan.setText(bundle.getString("hunyan"));
                    }
                    if(bundle.getString("jobxueli")!=null){
                        xueli.setText(bundle.getString("jobxueli"));
                    }
                }
            }

        });
        // The four picker rows all launch through intentcall. The chosen value comes back as text
        // in the matching TextView, and doadd/doedit later submit that text as the field value.
        laysex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(XiangQinAdd.this.context, SetSex.class);
                intentcall.launch(intent);
            }
        });

        layxueli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(XiangQinAdd.this.context, JobXueliSet.class);

                Bundle bundle = new Bundle();
                // The education picker is reused from another screen and receives its title
                // through this extra.
                bundle.putString("title","设置学历");

                intent.putExtras(bundle);
                intentcall.launch(intent);
            }
        });

        laylianxiren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(XiangQinAdd.this.context, SetLianXiRen.class);
                intentcall.launch(intent);
            }
        });

        layhunyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(XiangQinAdd.this.context, SetHunYan.class);
                intentcall.launch(intent);
            }
        });

        note.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the whole current text on each change. A 37-character note shows
                // "37/500".
                notenumber.setText(note.getText().length()+"/500");
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        note2.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                notenumber2.setText(note2.getText().length()+"/500");
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });




        // A single button routes to doadd when xiangqinId is 0 and to doedit otherwise.
        dofunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(xiangqinId==0){ // 添加
                    doadd();
                }else{  //修改
                    doedit();
                }
            }
        });
        //------执行区
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));


        // Only add mode sets a hint on note. In edit mode inigetpara fills note with the saved
        // text.
        if(xiangqinId==0){
            TopTitle.css(this,"发布相亲资料",false,1);
            note.setHint("自我介绍");
        }else{
            TopTitle.css(this,"编辑相亲资料",false,1);
        }
    }
    //======================================================

    //添加
    private void doadd(){
        // Each guard returns after at most one toast, so the user sees only the first failing
        // rule.
        if(!allowdoclick){
            return; //提交进行中，忽略重复点击
        }
        // The dongjie value comes from inigetpara. Until that call returns it is 0 and this guard
        // passes.
        if(dongjie==2){
            MyFunction.toast(context,"当前帐号已被禁止使用");
            return;
        }
        int uname_length=uname.getText().length();
        // The picker rows show their prompt text until a choice comes back through intentcall, so
        // matching that prompt means the user has not chosen yet.
        if(sex.getText().equals("设置性别")){
            MyFunction.toast(context,"请设置性别");
            return;
        }
        if(hunyan.getText().equals("设置婚姻")){
            MyFunction.toast(context,"请设置婚姻");
            return;
        }
        if(xueli.getText().equals("设置学历")){
            MyFunction.toast(context,"请设置学历");
            return;
        }
        // Requires exactly four characters. "199" and "19900" are both rejected; the content
        // itself is not checked.
        if(lianlin.getText().length()!=4){
            MyFunction.toast(context,"请输入出生年份");
            return;
        }
        int gongzi_length=gongzi.getText().length();

        if(shengao.getText().length()<1){
            MyFunction.toast(context,"请输入身高");
            return;
        }
        if(huji.getText().length()<1){
            MyFunction.toast(context,"请输入户籍");
            return;
        }
        if(juzhu.getText().length()<1){
            MyFunction.toast(context,"请输入居住地");
            return;
        }
        if(fangzi.getText().length()<1){
            MyFunction.toast(context,"请输入住房情况");
            return;
        }
        if(chezi.getText().length()<1){
            MyFunction.toast(context,"请输入车子情况");
            return;
        }
        if(zhiye.getText().length()<1){
            MyFunction.toast(context,"请输入工作情况");
            return;
        }
        if(lianxiren.getText().equals("设置是否本人或父母")){
            MyFunction.toast(context,"请设置联系人是本人还是父母");
            return;
        }
        // Passes when at least one of phone or WeChat is non-empty.
        if(weixin.getText().length()<1&&phone.getText().length()<1){
            MyFunction.toast(context,"联系方式：电话或微信号至少要填写1项");
            return;
        }
        // Applies only when dnum is positive. The required amount is fubuxiangqinzhiya/price2
        // passed through MyFunction.xiaoshu with 2. For example, 50 and 10 give a ratio of 5, so a
        // balance of 3 is refused.
        if(dnum>0 && qqnum< MyFunction.xiaoshu(fubuxiangqinzhiya/price2,2)) {
            MyFunction.toast(context, "帐户可用流量豆余额不足");
            return;
        }
        shared=getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);
        // Cleared on the UI thread before the worker starts, so a second tap hits the first guard.
        // Either callback sets it back to true.
        allowdoclick=false;
        // The multipart body is built on a plain thread. Reading the EditTexts here happens off
        // the UI thread, after validation has already passed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    ProgressMultipartRequestBody.Builder builder =new ProgressMultipartRequestBody.Builder();
                    builder.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long done, long total) {
                            // Progress uses two decimals: done=1234 and total=5000 give 2468 after
                            // the floor, which is shown as "24.68%". When done equals total the
                            // label changes to the completion text instead.
                            double value = (double)done/total*10000;
                            Double f = Math.floor(value);
                            String str = (f/100)+"%";
                            if(done<total){
                                dofunction.setText("上传进度："+str);
                            }else{
                                dofunction.setText("上传完成");
                            }
                        }
                    });

                    builder.setType(MultipartBody.FORM);
                    // Only the credentials and the dofun value go through MyFunction.jiami. The
                    // profile fields are sent exactly as typed.
                    builder.addFormDataPart("mobile", MyFunction.jiami(mobile));
                    builder.addFormDataPart("mima",MyFunction.jiami(mima));
                    builder.addFormDataPart("mobileuuid",MyFunction.jiami(mobileuuid));
                    builder.addFormDataPart("dofun",MyFunction.jiami("add"));
                    builder.addFormDataPart("uname",uname.getText().toString());
                    builder.addFormDataPart("sex",sex.getText().toString());
                    builder.addFormDataPart("hunyan",hunyan.getText().toString());
                    builder.addFormDataPart("xueli",xueli.getText().toString());
                    builder.addFormDataPart("lianlin",lianlin.getText().toString());
                    builder.addFormDataPart("gongzi",gongzi.getText().toString());
                    builder.addFormDataPart("shengao",shengao.getText().toString());
                    builder.addFormDataPart("tizhong",tizhong.getText().toString());
                    builder.addFormDataPart("huji",huji.getText().toString());
                    builder.addFormDataPart("juzhu",juzhu.getText().toString());
                    builder.addFormDataPart("fangzi",fangzi.getText().toString());
                    builder.addFormDataPart("chezi",chezi.getText().toString());
                    builder.addFormDataPart("zhiye",zhiye.getText().toString());
                    builder.addFormDataPart("note",note.getText().toString());
                    builder.addFormDataPart("lianxiren",lianxiren.getText().toString());
                    builder.addFormDataPart("phone",phone.getText().toString());
                    builder.addFormDataPart("weixin",weixin.getText().toString());
                    builder.addFormDataPart("note2",note2.getText().toString());
                    builder.addFormDataPart("lon",""+lon);
                    builder.addFormDataPart("lat",""+lat);
                    // In add mode this is always "0". The server relies on dofun "add", not on the
                    // id, to create a record.
                    builder.addFormDataPart("id",xiangqinId+"");


                    // Parts are numbered from 1 in list order. Three photos are sent as file1,
                    // file2 and file3, so reordering in showdianpic changes which file goes first.
                    for(int i=0;i< arrpic1.size();i++){
                        File file =new File(arrpic1.get(i));
                        builder.addFormDataPart("file"+(i+1), file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
                    }
                    // The write timeout is 180 seconds because this body carries every photo.
                    // Connect and read stay at 5 seconds.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5,TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(180,TimeUnit.SECONDS)
                            .build();
                    try {
                        ProgressMultipartRequestBody requestBody = builder.build();
                        // Same endpoint as every other request here; the encrypted "dofun" part
                        // selects the add operation.
                        Request request = new Request.Builder().post(requestBody).url(ChangLiang.servweb + "servletxiangqinadd").build();
                        Call call = okHttpClient.newCall(request);
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                XiangQinAdd.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Re-enables submission so the user can try again after a
                                        // connection failure.
                                        allowdoclick=true;
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The body can only be read once, and it is read here on the
                                // OkHttp thread before handing off to the UI thread through the
                                // shared strjson field.
                                strjson=response.body().string();
                                System.out.println(strjson);
                                XiangQinAdd.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick=true;
                                        if(!MyFunction.isJson(strjson)){
                                            MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                            return;
                                        }
                                        // Gson into a raw HashMap turns JSON numbers into Double.
                                        // That is why values are read through the
                                        // MyFunction.jsonto* helpers rather than cast directly.
                                        jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                        strjson=null;
                                        result=MyFunction.jsontostring(jsonmap.get("result"));
                                        // "1" means created: the screen moves to MyXiangQin and
                                        // closes. "-1" means the session was used on another
                                        // device and a new login is needed. Any other string is
                                        // shown to the user as the error message.
                                        if(result.equals("1")) {
                                            Intent intent = new Intent(XiangQinAdd.this.context, MyXiangQin.class);
                                            startActivity(intent);
                                            XiangQinAdd.this.activity.finish();
                                        }
                                        else if(result.equals("-1")){
                                            MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            // After a successful login the same loginhandler
                                            // receives what=1 and reloads parameters through
                                            // inigetpara.
                                            LoginCheck.login(XiangQinAdd.this.activity,loginhandler);
                                        }else{
                                            MyFunction.toast(context,result);
                                            // Puts back the submit label that the progress
                                            // listener may have replaced with upload text.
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
    //======================================================

    //修改
    private void doedit() {
        // Applies the same field rules as doadd, without the allowdoclick check or the balance
        // check, and sends no image parts. In edit mode photos are changed one by one through
        // doaddpic, dodelpic and doswappic.
        if(dongjie==2){
            MyFunction.toast(context,"当前帐号已被禁止使用");
            return;
        }
        int uname_length=uname.getText().length();
        if(sex.getText().equals("设置性别")){
            MyFunction.toast(context,"请设置性别");
            return;
        }
        if(hunyan.getText().equals("设置婚姻")){
            MyFunction.toast(context,"请设置婚姻");
            return;
        }
        if(xueli.getText().equals("设置学历")){
            MyFunction.toast(context,"请设置学历");
            return;
        }
        // Same four-character year rule as in add mode. inigetpara fills this from the server's
        // "year" integer, so a saved record normally passes.
        if(lianlin.getText().length()!=4){
            MyFunction.toast(context,"请输入出生年份");
            return;
        }
        int gongzi_length=gongzi.getText().length();

        if(shengao.getText().length()<1){
            MyFunction.toast(context,"请输入身高");
            return;
        }
        if(huji.getText().length()<1){
            MyFunction.toast(context,"请输入户籍");
            return;
        }
        if(juzhu.getText().length()<1){
            MyFunction.toast(context,"请输入居住地");
            return;
        }
        if(fangzi.getText().length()<1){
            MyFunction.toast(context,"请输入住房情况");
            return;
        }
        if(chezi.getText().length()<1){
            MyFunction.toast(context,"请输入车子情况");
            return;
        }
        if(zhiye.getText().length()<1){
            MyFunction.toast(context,"请输入工作情况");
            return;
        }
        if(lianxiren.getText().equals("设置是否本人或父母")){
            MyFunction.toast(context,"请设置联系人是本人还是父母");
            return;
        }
        if(weixin.getText().length()<1&&phone.getText().length()<1){
            MyFunction.toast(context,"联系方式：电话或微信号至少要填写1项");
            return;
        }
        shared=getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    ProgressMultipartRequestBody.Builder builder =new ProgressMultipartRequestBody.Builder();
                    // The percentage string is computed but not shown, so in edit mode the button
                    // keeps its label while the request is in flight.
                    builder.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long done, long total) {
                            double value = (double)done/total*10000;
                            Double f = Math.floor(value);
                            String str = (f/100)+"%";
                        }
                    });

                    builder.setType(MultipartBody.FORM);
                    builder.addFormDataPart("mobile", MyFunction.jiami(mobile));
                    builder.addFormDataPart("mima",MyFunction.jiami(mima));
                    builder.addFormDataPart("mobileuuid",MyFunction.jiami(mobileuuid));
                    // The payload matches doadd field for field, apart from this dofun value and
                    // the missing file parts.
                    builder.addFormDataPart("dofun",MyFunction.jiami("edit"));
                    builder.addFormDataPart("uname",uname.getText().toString());
                    builder.addFormDataPart("sex",sex.getText().toString());
                    builder.addFormDataPart("hunyan",hunyan.getText().toString());
                    builder.addFormDataPart("xueli",xueli.getText().toString());
                    builder.addFormDataPart("lianlin",lianlin.getText().toString());
                    builder.addFormDataPart("gongzi",gongzi.getText().toString());
                    builder.addFormDataPart("shengao",shengao.getText().toString());
                    builder.addFormDataPart("tizhong",tizhong.getText().toString());
                    builder.addFormDataPart("huji",huji.getText().toString());
                    builder.addFormDataPart("juzhu",juzhu.getText().toString());
                    builder.addFormDataPart("fangzi",fangzi.getText().toString());
                    builder.addFormDataPart("chezi",chezi.getText().toString());
                    builder.addFormDataPart("zhiye",zhiye.getText().toString());
                    builder.addFormDataPart("note",note.getText().toString());
                    builder.addFormDataPart("lianxiren",lianxiren.getText().toString());
                    builder.addFormDataPart("phone",phone.getText().toString());
                    builder.addFormDataPart("weixin",weixin.getText().toString());
                    builder.addFormDataPart("note2",note2.getText().toString());
                    builder.addFormDataPart("lon",""+lon);
                    builder.addFormDataPart("lat",""+lat);
                    builder.addFormDataPart("id",xiangqinId+"");

                    // All three timeouts are 5 seconds, since this body holds only text fields.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5,TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();
                    try {
                        ProgressMultipartRequestBody requestBody = builder.build();
                        Request request = new Request.Builder().post(requestBody).url(ChangLiang.servweb + "servletxiangqinadd").build();
                        Call call = okHttpClient.newCall(request);
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                XiangQinAdd.this.runOnUiThread(new Runnable() {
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
                                XiangQinAdd.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick=true;
                                        if(!MyFunction.isJson(strjson)){
                                            MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                            return;
                                        }
                                        jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                        strjson=null;
                                        result=MyFunction.jsontostring(jsonmap.get("result"));
                                        if(result.equals("1")) {
                                            // On success a notice is shown and the activity
                                            // returns RESULT_OK with the fresh name, review state
                                            // and photo list, so the caller can update its row
                                            // without reloading.
                                            MyFunction.dotishi(context,"提交成功","等待审核通过后上线","");
                                            // Starting from the incoming extras sends the caller's
                                            // own keys, such as "id", back alongside the three new
                                            // values.
                                            Bundle extras = getIntent().getExtras();
                                            if(extras==null){
                                                extras=new Bundle();
                                            }
                                            extras.putString("uname",MyFunction.jsontostring(jsonmap.get("uname")));
                                            extras.putInt("shenhe",MyFunction.jsontoint(jsonmap.get("shenhe")));
                                            extras.putString("pic1",MyFunction.jsontostring(jsonmap.get("pic1")));

                                            // setResult must come before finish, or the caller
                                            // receives the default cancelled result.
                                            setResult(Activity.RESULT_OK,new Intent().putExtras(extras));
                                            XiangQinAdd.this.activity.finish();
                                        }
                                        else if(result.equals("-1")){
                                            MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            LoginCheck.login(XiangQinAdd.this.activity,loginhandler);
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



    //======================================================

    //======================================================
    //获取发布参数，编辑时同时读取已有资料
    private void inigetpara() {
        // Loads what the form needs before submission is possible: the account flags and the photo
        // limit in both modes, the saved record in edit mode, and the pledge figures in add mode.
        shared=getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Set inside the worker. allowdoclick already starts false, so this only matters
                // when a login retry calls this method again.
                allowdoclick=false;
                try{
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5,TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();

                    RequestBody requestBody= new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("getpara"))
                            .add("id",xiangqinId+"")
                            .build();
                    Request request=new Request.Builder()
                            .url(ChangLiang.servweb + "servletxiangqinadd")
                            .post(requestBody)
                            .build();
                    Call call = okHttpClient.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(e.toString());
                            XiangQinAdd.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick=true;
                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            strjson =response.body().string();
                            System.out.println(strjson);

                            XiangQinAdd.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Skips all view updates if the activity has been destroyed
                                    // while the request was in flight.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    // Set before the JSON check, so even an unparsable reply
                                    // unlocks doadd.
                                    allowdoclick=true;
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                    strjson =null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));
                                    if(result.equals("1")) {
                                        dongjie=MyFunction.jsontoint(jsonmap.get("dongjie"));
                                        renzhen=MyFunction.jsontoint(jsonmap.get("renzhen"));

                                        // Replaces the default of 8. If the key is missing,
                                        // whatever jsontoint returns for null becomes the limit.
                                        maxpic1=MyFunction.jsontoint(jsonmap.get("maxpic1"));

                                        if(xiangqinId !=0){ // 编辑时读取已有资料
                                            shenhe=MyFunction.jsontoint(jsonmap.get("shenhe"));
                                            note.setText(MyFunction.jsontostring(jsonmap.get("note")));
                                            // The server sends photos as one comma-separated
                                            // string. "a.jpg,b.jpg" becomes two entries. An empty
                                            // string leaves the list untouched and skips the
                                            // redraw.
                                            if(MyFunction.jsontostring(jsonmap.get("pic1")).length()>0){
                                                arrpic1.addAll(Arrays.asList(MyFunction.jsontostring(jsonmap.get("pic1")).split(",")));
                                                showdianpic(context,activity,gridpic1, arrpic1,intentupfile1,maxpic1);
                                            }

                                            uname.setText(MyFunction.jsontostring(jsonmap.get("uname")));
                                            sex.setText(MyFunction.jsontostring(jsonmap.get("sex")));
                                            hunyan.setText(MyFunction.jsontostring(jsonmap.get("hunyan")));
                                            xueli.setText(MyFunction.jsontostring(jsonmap.get("xueli")));
                                            // The year arrives as an integer and is turned into
                                            // text, so a saved 1990 fills lianlin with "1990" and
                                            // passes the four-character check.
                                            lianlin.setText(MyFunction.jsontoint(jsonmap.get("year"))+"");
                                            gongzi.setText(MyFunction.jsontostring(jsonmap.get("gongzi")));
                                            shengao.setText(MyFunction.jsontoint(jsonmap.get("shengao"))+"");

                                            // Weight is written only when positive, so a zero
                                            // leaves the field empty and its hint visible.
                                            if(MyFunction.jsontoint(jsonmap.get("tizhong"))>0){
                                                tizhong.setText(MyFunction.jsontoint(jsonmap.get("tizhong"))+"");
                                            }
                                            huji.setText(MyFunction.jsontostring(jsonmap.get("huji")));
                                            juzhu.setText(MyFunction.jsontostring(jsonmap.get("juzhu")));
                                            fangzi.setText(MyFunction.jsontostring(jsonmap.get("fangzi")));
                                            chezi.setText(MyFunction.jsontostring(jsonmap.get("chezi")));
                                            zhiye.setText(MyFunction.jsontostring(jsonmap.get("zhiye")));

                                            lianxiren.setText(MyFunction.jsontostring(jsonmap.get("lianxiren")));
                                            phone.setText(MyFunction.jsontostring(jsonmap.get("dianhua")));
                                            weixin.setText(MyFunction.jsontostring(jsonmap.get("weixin")));
                                            note2.setText(MyFunction.jsontostring(jsonmap.get("note2")));

                                            // The saved coordinates replace the ones read in
                                            // onCreate, and are rounded through xiaoshu with 6. An
                                            // edit resubmits the stored location, not the device's
                                            // current one.
                                            lat=MyFunction.xiaoshu(MyFunction.jsontodouble(jsonmap.get("lat")),6);
                                            lon=MyFunction.xiaoshu(MyFunction.jsontodouble(jsonmap.get("lon")),6);

                                            // In edit mode this is the amount already pledged, not
                                            // the balance. The line is only filled when it is
                                            // positive, and then the whole row is hidden anyway.
                                            qqnum= MyFunction.jsontodouble(jsonmap.get("zhiyaqqnum"));
                                            if(qqnum>0) {
                                                txtqqnum.setText("5、已质押流量豆："+ qqnum +"个");
                                            }
                                            layqqnum.setVisibility(View.GONE);

                                        }else{
                                            // Add mode loads the pledge inputs that doadd's
                                            // balance check uses.
                                            dnum = MyFunction.jsontoint(jsonmap.get("dnum"));
                                            qqnum = MyFunction.jsontodouble(jsonmap.get("qqnum"));
                                            price2 = MyFunction.jsontodouble(jsonmap.get("price2"));
                                            fubuxiangqinzhiya = MyFunction.jsontodouble(jsonmap.get("fubujiaoyouzhiya"));

                                            // The required amount is shown only when both numbers
                                            // are positive. For example, fubuxiangqinzhiya 50 and
                                            // price2 10 show about 5. Otherwise the row reads zero
                                            // and is hidden.
                                            if (dnum > 0 && fubuxiangqinzhiya > 0) {
                                                txtqqnum.setText("5、需质押流量豆：" + MyFunction.xiaoshu(fubuxiangqinzhiya / price2, 2) + "个");
                                            }else{
                                                txtqqnum.setText("5、需质押流量豆：0个");
                                                layqqnum.setVisibility(View.GONE);
                                            }
                                        }

                                    }
                                    else if(result.equals("-1")){
                                        MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        LoginCheck.login(XiangQinAdd.this.activity,loginhandler);
                                    }else if(result.equals("-2")){   // 没实名认证
                                        // A "-2" reply opens the verification screen, shows a
                                        // notice and closes this form, so the user returns here
                                        // only after verifying.
                                        Intent intent = new Intent(XiangQinAdd.this.context, Renzhen.class);
                                        startActivity(intent);
                                        MyFunction.dotishi(context,"您还没有实名认证","根据相关法律规定，网上发布信息必须要实名登记,点击完成立即实名登记","",1);
                                        finish();
                                    }
                                    else{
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
     * Rebuilds the whole grid from picurl each time it is called. There is one tile per photo,
     * each holding the image, a delete badge and, when there are at least two photos, left and
     * right arrows. A trailing add tile appears while the count is under maxnum.
     */
    public void showdianpic(Context context, Activity activity, GridLayout fuview, ArrayList<String> picurl, ActivityResultLauncher<Intent> intentupfile, int maxnum){

        // Clearing first keeps tile position equal to list index, which every click handler below
        // depends on.
        fuview.removeAllViews();
        DisplayMetrics dm=context.getResources().getDisplayMetrics();
        int fullwidth=dm.widthPixels;
        // Fits four tiles per row. With widthPixels 1080 and dip2px(context,80) returning 240,
        // each tile is (1080-240)/4 = 210 pixels square.
        int picsize=(fullwidth-Utils.dip2px(context,80))/4;
        ImageView imageView;
        RelativeLayout imagelay;

        //----显示图片
        for(int i=0;i<picurl.size();i++){
            RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(picsize,picsize);
            pa.setMargins(Utils.dip2px(context,5),Utils.dip2px(context,5),Utils.dip2px(context,5),Utils.dip2px(context,5));

            imagelay=new RelativeLayout(context);
            imagelay.setLayoutParams(pa);
            imagelay.setBackground(activity.getDrawable(R.drawable.shape_yuanjiao_gongdanpic));

            imageView=new ImageView(context);
            // Each control in tile i gets the id i. The click handlers find their tile by scanning
            // for a matching id at a fixed child index: 0 for the image, 1 for delete, 2 for left,
            // 3 for right.
            imageView.setId(i);
            LinearLayout.LayoutParams pi = new LinearLayout.LayoutParams(picsize,picsize);
            imageView.setLayoutParams(pi);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imagelay.addView(imageView);

            // 文件路径(绝对路径)
            if(xiangqinId==0){
                // Add-mode entries are absolute file paths and are loaded as file URIs. Edit-mode
                // entries are names that are appended to the server image path.
                Uri uri=Uri.fromFile(new File(picurl.get(i)));
                Glide.with(context).load(uri).placeholder(R.drawable.image_error).error(R.drawable.image_error).into(imageView);
            }else{
                Glide.with(context).load(ChangLiang.servweb + "imagexiangqin/"+picurl.get(i)).placeholder(R.drawable.image_error).error(R.drawable.image_error).into(imageView);
            }

            imageView.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View v) {
                    // The loop variable shadows the outer i, so the index is looked up at click
                    // time instead of being captured when the tile was built.
                    for(int i=0;i<fuview.getChildCount();i++){
                        if(((RelativeLayout)fuview.getChildAt(i)).getChildAt(0).getId()==v.getId()){

                            Intent intent=new Intent(context, Pictureshow.class);
                            Bundle bundle=new Bundle();
                            // The viewer gets the whole list plus the tapped entry. It receives
                            // "sign"="mobile" for local files, or the server folder under "path"
                            // for saved photos.
                            if(xiangqinId==0){
                                bundle.putString("sign","mobile");
                                bundle.putString("url",picurl.get(i));
                                bundle.putStringArrayList("arrayurl",picurl);
                            }else {
                                bundle.putString("path","imagexiangqin");
                                bundle.putString("url",picurl.get(i));
                                bundle.putStringArrayList("arrayurl",picurl);
                            }
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                            return;
                        }
                    }
                }
            });


            //删除图片部分
            ImageView addimage=new ImageView(context);
            // Child index 1 of the tile. The delete handler below finds it at that position.
            addimage.setId(i);
            addimage.setImageResource(R.drawable.image_closeshixin);
            RelativeLayout.LayoutParams paa = new RelativeLayout.LayoutParams(Utils.dip2px(context,14),Utils.dip2px(context,14));
            paa.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
            paa.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
            addimage.setLayoutParams(paa);
            addimage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            addimage.setAlpha((float) 0.7);
            addimage.setBackground(activity.getDrawable(R.drawable.shape_yuanjiao_gongdanclose));
            imagelay.addView(addimage);

            addimage.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View v) {

                    for(int i=0;i<fuview.getChildCount();i++){
                        if(((RelativeLayout)fuview.getChildAt(i)).getChildAt(1).getId()==v.getId()){

                            if(xiangqinId==0){ // 未发布
                                // Removes the view and the list entry, then redraws so the ids
                                // match the new positions again.
                                fuview.removeViewAt(i);
                                picurl.remove(i);
                                showdianpic(context,activity,fuview, picurl,intentupfile,maxnum);
                            }else{ //发布过后
                                // Identity check against the field itself. Edit-mode deletes go to
                                // the server as position 1, and the grid changes only when
                                // dodelpic's reply rebuilds arrpic1.
                                if(picurl==arrpic1){
                                    System.out.println("删除位置1图片"+picurl.get(i));
                                    dodelpic(1,picurl.get(i));
                                }
                            }
                            return;
                        }
                    }
                }
            });

            //向左移动图片
            if(picurl.size()>1){
                // The arrows exist only when there are two or more photos, so children 2 and 3 are
                // present only in that case.
                ImageView imageleft=new ImageView(context);
                imageleft.setId(i);
                imageleft.setImageResource(R.drawable.image_left);
                RelativeLayout.LayoutParams pal = new RelativeLayout.LayoutParams(Utils.dip2px(context,13),Utils.dip2px(context,13));
                pal.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
                pal.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
                imageleft.setLayoutParams(pal);
                imageleft.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageleft.setAlpha((float) 0.3);
                imageleft.setBackground(activity.getDrawable(R.drawable.shape_yuanjiao_gongdanclose));
                imagelay.addView(imageleft);

                imageleft.setOnClickListener(new Button.OnClickListener() {
                    public void onClick(View v) {

                        for(int i=0;i<fuview.getChildCount();i++){
                            if(((RelativeLayout)fuview.getChildAt(i)).getChildAt(2).getId()==v.getId()){

                                // A tap on the first tile's left arrow does nothing. Otherwise
                                // entries i and i-1 trade places; for [a,b,c] tapping b's left
                                // arrow gives [b,a,c].
                                if(i>0){
                                    if(picurl.size()>1){
                                        if(xiangqinId==0){
                                            String pica,picb;
                                            pica=picurl.get(i);
                                            picb=picurl.get(i-1);
                                            picurl.set(i,picb);
                                            picurl.set(i-1,pica);
                                            showdianpic(context,activity,fuview,picurl,intentupfile,maxnum);
                                        }else{
                                            String pica,picb;
                                            pica=picurl.get(i);
                                            picb=picurl.get(i-1);
                                            picurl.set(i,picb);
                                            picurl.set(i-1,pica);
                                            // In edit mode the order changes locally first. The
                                            // whole new order goes to doswappic as the single
                                            // string from MyFunction.picnameswap, and the grid
                                            // redraws without waiting for the server.
                                            if(picurl==arrpic1){
                                                doswappic(1, MyFunction.picnameswap(picurl));
                                            }
                                            showdianpic(context,activity,fuview, picurl,intentupfile,maxnum);
                                        }
                                    }
                                }
                                return;
                            }
                        }
                    }
                });
                //向右移动图片
                ImageView imageright=new ImageView(context);
                // Child index 3, read by the right-arrow handler below.
                imageright.setId(i);
                imageright.setImageResource(R.drawable.image_right);
                RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(Utils.dip2px(context,13),Utils.dip2px(context,13));
                par.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
                par.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
                imageright.setLayoutParams(par);
                imageright.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageright.setAlpha((float) 0.3);
                imageright.setBackground(activity.getDrawable(R.drawable.shape_yuanjiao_gongdanclose));
                imagelay.addView(imageright);

                imageright.setOnClickListener(new Button.OnClickListener() {
                    public void onClick(View v) {

                        for(int i=0;i<fuview.getChildCount();i++){
                            if(((RelativeLayout)fuview.getChildAt(i)).getChildAt(3).getId()==v.getId()){

                                // The last tile's right arrow does nothing. Otherwise entries i
                                // and i+1 trade places; for [a,b,c] tapping a's right arrow gives
                                // [b,a,c].
                                if(i<picurl.size()-1){
                                    if(picurl.size()>1){
                                        if(xiangqinId==0){
                                            String pica,picb;
                                            pica=picurl.get(i);
                                            picb=picurl.get(i+1);
                                            picurl.set(i,picb);
                                            picurl.set(i+1,pica);
                                            showdianpic(context,activity,fuview,picurl,intentupfile,maxnum);
                                        }else{
                                            String pica,picb;
                                            pica=picurl.get(i);
                                            picb=picurl.get(i+1);
                                            picurl.set(i,picb);
                                            picurl.set(i+1,pica);
                                            if(picurl==arrpic1){
                                                // Same as the left move: the reordered list is sent
                                                // whole, and the server reply does not redraw the
                                                // grid.
                                                doswappic(1,MyFunction.picnameswap(picurl));
                                            }
                                            showdianpic(context,activity,fuview, picurl,intentupfile,maxnum);
                                        }
                                    }
                                }
                                return;
                            }
                        }
                    }
                });
            }

            // Tiles are added in list order, so child i of fuview always matches picurl.get(i).
            fuview.addView(imagelay);
        }
        //----显示添加按钮
        if (picurl==null|| picurl.size()< maxnum) {
            // The add tile is placed after every photo, so it never shifts the photo indices.
            RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(picsize,picsize);
            pa.setMargins(Utils.dip2px(context,5),Utils.dip2px(context,5),Utils.dip2px(context,5),Utils.dip2px(context,5));

            imagelay=new RelativeLayout(context);
            imagelay.setLayoutParams(pa);
            imagelay.setBackground(activity.getDrawable(R.drawable.shape_yuanjiao_gongdanpic));

            imageView=new ImageView(context);
            RelativeLayout.LayoutParams pi = new RelativeLayout.LayoutParams(picsize,picsize);
            imageView.setLayoutParams(pi);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imagelay.addView(imageView);
            Glide.with(context).load(activity.getDrawable(R.drawable.image_filejia)).into(imageView);
            fuview.addView(imagelay);

            imageView.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View v) {

                    // A single-image content picker. Its result returns through intentupfile,
                    // which for this screen is intentupfile1's callback in onCreate.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                    intent.setType("image/*");
                    intentupfile.launch(intent);
                }
            });
        }
    }


    //=======================================================

    // 删除已发布资料的图片，picsign 为图片位置
    private void dodelpic(int  picsign,String picname) {
        // Deletes one saved photo on the server. The local list is only replaced once the server
        // replies with success.
        if(dongjie==2){
            MyFunction.toast(context,"当前帐号已被禁止使用");
            return;
        }
        shared=getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);
        // Only this method clears the flag here; none of its callbacks set it.
        allowdoclick=false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5,TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();
                    RequestBody requestBody;
                    // picsign picks the dofun variant. 1, 2 and 3 map to dodelpic1..3; any other
                    // value ends the thread before a request is made.
                    if(picsign ==1){
                        requestBody= new FormBody.Builder()
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima",MyFunction.jiami(mima))
                                .add("mobileuuid",MyFunction.jiami(mobileuuid))
                                .add("dofun",MyFunction.jiami("dodelpic1"))
                                .add("id",xiangqinId+"")
                                .add("picname",picname)
                                .build();
                    }else if(picsign==2){
                        requestBody= new FormBody.Builder()
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima",MyFunction.jiami(mima))
                                .add("mobileuuid",MyFunction.jiami(mobileuuid))
                                .add("dofun",MyFunction.jiami("dodelpic2"))
                                .add("id",xiangqinId+"")
                                .add("picname",picname)
                                .build();
                    }else if(picsign==3){
                        requestBody= new FormBody.Builder()
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima",MyFunction.jiami(mima))
                                .add("mobileuuid",MyFunction.jiami(mobileuuid))
                                .add("dofun",MyFunction.jiami("dodelpic3"))
                                .add("id",xiangqinId+"")
                                .add("picname",picname)
                                .build();
                    }
                    else{
                        // Returns from the worker without a toast, so an unsupported picsign fails
                        // silently.
                        return;
                    }
                    Request request=new Request.Builder()
                            .url(ChangLiang.servweb + "servletxiangqinadd")
                            .post(requestBody)
                            .build();
                    Call call = okHttpClient.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(e.toString());
                            XiangQinAdd.this.runOnUiThread(new Runnable() {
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

                            XiangQinAdd.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    // On success arrpic1 is replaced by the server's "pic1" list
                                    // rather than edited locally, so the grid shows exactly what
                                    // the server holds.
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));
                                    if(result.equals("1")){
                                        if(picsign ==1){
                                            // Clearing first keeps entries from doubling. An empty
                                            // "pic1" leaves the list empty, and the redraw then
                                            // shows only the add tile.
                                            arrpic1.clear();
                                            if(MyFunction.jsontostring(jsonmap.get("pic1")).length()>0){
                                                arrpic1.addAll(Arrays.asList(MyFunction.jsontostring(jsonmap.get("pic1")).split(",")));
                                            }
                                            showdianpic(context,activity,gridpic1, arrpic1,intentupfile1,maxpic1);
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
     * Uploads one photo to a saved record. The UI does not add the file to arrpic1 here; the
     * reply's "pic1" list replaces the grid.
     */
    private void doaddpic(int picsign,String filepath){
        if(dongjie==2){
            MyFunction.toast(context,"当前帐号已被禁止使用");
            return;
        }

        shared=getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        new Thread(new Runnable() {
            @Override
            public void run() {

                try{
                    ProgressMultipartRequestBody.Builder builder =new ProgressMultipartRequestBody.Builder();
                    builder.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long done, long total) {

                            double value = (double)done/total*10000;
                            Double f = Math.floor(value);
                            String str = (f/100)+"%";
                            // Shows progress as in doadd: done=500 and total=2000 give "25.0%".
                            // When the upload completes, the label goes back to the submit text.
                            if(done<total){
                                dofunction.setText("上传进度："+str);
                            }else{
                                dofunction.setText("确认提交");
                            }
                        }
                    });
                    builder.setType(MultipartBody.FORM);
                    // In this method the id is the first part, ahead of the credentials. Part
                    // order does not matter for a multipart form field lookup.
                    builder.addFormDataPart("id",xiangqinId+"");
                    builder.addFormDataPart("mobile", MyFunction.jiami(mobile));
                    builder.addFormDataPart("mima",MyFunction.jiami(mima));
                    builder.addFormDataPart("mobileuuid",MyFunction.jiami(mobileuuid));
                    // An unsupported picsign adds no dofun part, but the request is still sent.
                    if(picsign ==1){
                        builder.addFormDataPart("dofun",MyFunction.jiami("doaddpic1"));
                    }else if(picsign==2){
                        builder.addFormDataPart("dofun",MyFunction.jiami("doaddpic2"));
                    }else if(picsign==3){
                        builder.addFormDataPart("dofun",MyFunction.jiami("doaddpic3"));
                    }
                    // With a null path only the control fields are posted. Otherwise the image
                    // goes in a single "file1" part.
                    if(filepath!=null){
                        File file =new File(filepath);
                        builder.addFormDataPart("file1", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
                    }
                    // The write timeout is 30 seconds for one image, compared with 180 seconds in
                    // doadd for the full set.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5,TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(30,TimeUnit.SECONDS)
                            .build();

                    try {
                        ProgressMultipartRequestBody requestBody = builder.build();
                        Request request = new Request.Builder().post(requestBody).url(ChangLiang.servweb + "servletxiangqinadd").build();
                        Call call = okHttpClient.newCall(request);
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                XiangQinAdd.this.runOnUiThread(new Runnable() {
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

                                XiangQinAdd.this.runOnUiThread(new Runnable() {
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
                                        jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                        strjson=null;
                                        result=MyFunction.jsontostring(jsonmap.get("result"));
                                        if(result.equals("1")) {

                                            // Only position 1 updates the grid. The list is
                                            // rebuilt from the server's reply, so the new photo
                                            // appears where the server placed it.
                                            if(picsign ==1){
                                                arrpic1.clear();
                                                if(MyFunction.jsontostring(jsonmap.get("pic1")).length()>0){
                                                    arrpic1.addAll(Arrays.asList(MyFunction.jsontostring(jsonmap.get("pic1")).split(",")));
                                                }
                                                showdianpic(context,activity,gridpic1, arrpic1,intentupfile1,maxpic1);
                                            }

                                        }
                                        else if(result.equals("-1")){
                                            MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            LoginCheck.login(XiangQinAdd.this.activity,loginhandler);
                                        }
                                        else {
                                            MyFunction.toast(context,result);
                                        }
                                    }
                                });
                            }
                        });
                    }catch (Exception e){
                        // Failures while building or enqueuing are reported on the UI thread,
                        // because this catch runs on the worker thread.
                        runOnUiThread(() -> MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中"));
                    }
                }catch (Exception e){
                    runOnUiThread(() -> MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中"));
                }
            }
        }).start();
    }




    /**
     * Sends the new photo order for a saved record. The grid has already been rearranged by
     * showdianpic before this call, so success needs no redraw.
     */
    private void doswappic(int picsign,String filename){
        if(dongjie==2){
            MyFunction.toast(context,"当前帐号已被禁止使用");
            return;
        }
        shared=getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5,TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();
                    RequestBody requestBody;
                    // As in dodelpic, picsign 1 to 3 chooses doswappic1..3 and any other value
                    // returns before any request.
                    if(picsign ==1){
                        requestBody= new FormBody.Builder()
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima",MyFunction.jiami(mima))
                                .add("mobileuuid",MyFunction.jiami(mobileuuid))
                                .add("dofun",MyFunction.jiami("doswappic1"))
                                .add("id",xiangqinId+"")
                                .add("picname",filename)
                                .build();
                    }else if(picsign ==2){
                        requestBody= new FormBody.Builder()
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima",MyFunction.jiami(mima))
                                .add("mobileuuid",MyFunction.jiami(mobileuuid))
                                .add("dofun",MyFunction.jiami("doswappic2"))
                                .add("id",xiangqinId+"")
                                .add("picname",filename)
                                .build();
                    }else if(picsign ==3){
                        requestBody= new FormBody.Builder()
                                .add("mobile", MyFunction.jiami(mobile))
                                .add("mima",MyFunction.jiami(mima))
                                .add("mobileuuid",MyFunction.jiami(mobileuuid))
                                .add("dofun",MyFunction.jiami("doswappic3"))
                                .add("id",xiangqinId+"")
                                .add("picname",filename)
                                .build();
                    }
                    else{
                        return;
                    }
                    Request request=new Request.Builder()
                            .url(ChangLiang.servweb + "servletxiangqinadd")
                            .post(requestBody)
                            .build();
                    Call call = okHttpClient.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(e.toString());
                            XiangQinAdd.this.runOnUiThread(new Runnable() {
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

                            XiangQinAdd.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Unlike the other callbacks here, this one does not check
                                    // isDestroyed, and it shows only a toast on errors.
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                    strjson=null;
                                    // The local order stays as the user set it even if the server
                                    // replies with an error string. Only the toast reports the
                                    // mismatch.
                                    result=MyFunction.jsontostring(jsonmap.get("result"));
                                    if(result.equals("1")){
                                        // 本地顺序已调整，无需刷新
                                    }else if(result.equals("-1")){
                                        MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        LoginCheck.login(XiangQinAdd.this.activity,loginhandler);
                                    }
                                    else{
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
}
