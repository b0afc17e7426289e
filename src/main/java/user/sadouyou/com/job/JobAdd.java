/*
 * Runs the screen for creating or editing a job posting: a picture grid, category, salary,
 * education and experience pickers, contact fields and a GPS position, all sent to the
 * "servletjobadd" endpoint. LoginCheck reports through loginhandler, and on success inigetpara
 * loads the account parameters and, when an id extra is present, the saved posting to fill the
 * form. With id_2 of 0, pictures stay local until doadd sends everything in one multipart request.
 * With a nonzero id_2, each picture add, delete or reorder goes to the server at once through
 * doaddpic, dodelpic or doswappic, and doedit sends only the text fields. Each request is built on
 * a new thread and enqueued, and its JSON reply is applied on the UI thread through the shared
 * fields strjson, jsonmap and result.
 */
package user.sadouyou.com.job;

import static android.widget.ImageView.ScaleType.CENTER_INSIDE;
import static user.sadouyou.com.classfunction.MyFunction.dotishi;
import static user.sadouyou.com.classfunction.MyFunction.isJson;
import static user.sadouyou.com.classfunction.MyFunction.jiami;
import static user.sadouyou.com.classfunction.MyFunction.jsontodouble;
import static user.sadouyou.com.classfunction.MyFunction.jsontoint;
import static user.sadouyou.com.classfunction.MyFunction.jsontostring;
import static user.sadouyou.com.classfunction.MyFunction.picnameswap;
import static user.sadouyou.com.classfunction.MyFunction.toast;
import static user.sadouyou.com.classfunction.MyFunction.xiaoshu;
import static user.sadouyou.com.classfunction.MyMap.getlatlon;
import static user.sadouyou.com.classfunction.Utils.dip2px;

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
import user.sadouyou.com.classfunction.ProgressMultipartRequestBody;
import user.sadouyou.com.classfunction.Type;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.dian.GpsSet;
import user.sadouyou.com.classfunction.ChangLiang;

/**
 * The mode is fixed by id_2 in onCreate. Zero means a new posting; any other value is the server
 * id of an existing posting, and most methods branch on it.
 */
public class JobAdd extends AppCompatActivity {
    private Context context;
    private Activity activity;
    private LinearLayout bg;
    private ScrollView scroll;

    /**
     * showdianpic fills this grid from arrpic1 with one tile per picture, plus a trailing add tile
     * while the list is shorter than maxpic1.
     */
    private GridLayout gridpic1;//招聘图片
    private TextView typename;//分类
    private TextView notenumber;
    private EditText note,uname,phone,weixin,address,dname;
    private TextView title;
    private  LinearLayout gpslayout;
    private TextView gps,txtqqnum;
    private TextView dofunction;
    /**
     * Launcher for the system image picker. Its result handler copies the chosen image to a local
     * JPEG and then either appends the path or uploads it, depending on the mode.
     */
    private ActivityResultLauncher<Intent> intentupfile1;

    private LinearLayout layqqnum;


    //工资待遇，学历要求，工作年限
    private LinearLayout layjobmoney;
    private TextView jobmoney;
    private LinearLayout layjobxueli;
    private TextView jobxueli;
    private LinearLayout layjobyear;
    private TextView jobyear;
    //工资待遇，学历要求，工作年限

    private double qqnum=0,price2=0,fubujobzhiya=0;
    /**
     * Set from the "dnum" reply field in add mode. The pledge check in doadd and the pledge line
     * in the form apply only while this is above zero.
     */
    private int dnum=0;
    /**
     * Category ids from the picker or the saved posting. gettypename prefers type2 over type1 when
     * resolving the label, and both are sent as form fields.
     */
    private int type1=0,type2=0;
    /**
     * Zero means no position chosen. doadd and doedit reject a submission only when both are zero.
     */
    private double lon=0,lat=0;
    private SharedPreferences shared;
    /**
     * One launcher shared by the category, salary, education, experience and GPS pickers. Its
     * handler copies only the extras present in each result, so one picker's result leaves the
     * other fields as they were.
     */
    private ActivityResultLauncher<Intent> intentcall=null;



    /**
     * Built on the main looper, so handleMessage runs on the UI thread. What 1 (login confirmed)
     * starts inigetpara and what 0 closes the screen. LoginCheck.login reuses this handler after a
     * "-1" reply, so a successful re-login reloads the parameters.
     */
    private Handler loginhandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // Only what values 1 and 0 act here; any other message is ignored.
            if(msg.what==1){
                inigetpara();
            }
            if(msg.what==0){
                finish();
            }
        }
    };

    /**
     * strjson, jsonmap and result are shared by every request callback. Each reply overwrites
     * them: strjson is written on the OkHttp thread and parsed on the UI thread.
     */
    private HashMap<String, Object> jsonmap;
    /**
     * Default cap of 20 pictures. inigetpara replaces it with the server's "maxpic1" value, and
     * showdianpic stops offering the add tile once the list reaches it.
     */
    public int maxpic1=20;

    private String strjson=null,result=null;
    /**
     * Stays false until inigetpara gets a reply or fails. doadd clears it before sending, and
     * every add callback sets it again, so extra taps in add mode are ignored while a request is
     * pending.
     */
    private boolean allowdoclick=false;
    private String mobile=null,mima=null,mobileuuid;
    /**
     * Read from the "id" extra and sent as the "id" form field in every request, including the add
     * request, where it is 0.
     */
    private long id_2=0;//如果id_2>0,表示打开招聘编辑

    /**
     * In add mode these are paths of local JPEG copies. In edit mode they are the server picture
     * names split from the comma list in "pic1". showdianpic chooses a file Uri or a server URL by
     * checking id_2.
     */
    private ArrayList<String> arrpic1=new ArrayList<>();//缓存本地图片路径，准备上传

    /**
     * Set from the "dongjie" reply field. A value of 2 makes doadd, doedit, dodelpic, doaddpic and
     * doswappic stop with a toast before sending anything.
     */
    private int dongjie=0;//冻结情况，默认不冻结,2表示已冻结
    /**
     * Filled from the reply only when editing; it is kept for the posting being edited.
     */
    private int shenhe=0;


    /**
     * Set from the "renzhen" reply field in inigetpara.
     */
    private int renzhen=0;
    private int zzrenzhen=0;//组织用户认证


    /**
     * Binds the views, reads the posting id, starts the login check, registers both result
     * launchers, then wires the click and text listeners and sets the title for the current mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_add);
        context=this;activity=this;
        bg=findViewById(R.id.bg);
        scroll=findViewById(R.id.scroll);
        gridpic1=findViewById(R.id.gridpic1);
        typename=findViewById(R.id.typename);
        notenumber=findViewById(R.id.notenumber);
        dname=findViewById(R.id.dname);
        note=findViewById(R.id.note);
        uname=findViewById(R.id.uname);
        phone=findViewById(R.id.phone);
        weixin=findViewById(R.id.weixin);
        address=findViewById(R.id.address);
        gpslayout=findViewById(R.id.gpslayout);
        gps=findViewById(R.id.gps);
        txtqqnum=findViewById(R.id.txtqqnum);
        dofunction=findViewById(R.id.dofunction);


        layjobmoney=findViewById(R.id.layjobmoney);
        jobmoney=findViewById(R.id.jobmoney);
        layjobxueli=findViewById(R.id.layjobxueli);
        jobxueli=findViewById(R.id.jobxueli);
        layjobyear=findViewById(R.id.layjobyear);
        jobyear=findViewById(R.id.jobyear);


        title=findViewById(R.id.title);
        layqqnum=findViewById(R.id.layqqnum);

        Intent intent=getIntent();
        Bundle bundle5=intent.getExtras();
        if(bundle5!=null){
            // A missing bundle or missing "id" leaves id_2 at 0, so the screen opens in add mode.
            id_2=bundle5.getLong("id",0);

        }
        // The check replies asynchronously through loginhandler, so inigetpara and all
        // server-supplied state arrive after onCreate returns.
        LoginCheck.check(JobAdd.this,loginhandler);

       // AndroidX requires launchers to be registered before the activity reaches STARTED, which
       // is why both registrations sit in onCreate rather than in the click handlers.
       intentupfile1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),result -> {
            Intent data = result.getData();//需添加.getData(),才能直接获取数据
            // A cancelled picker returns a result code other than RESULT_OK and changes nothing.
            if (result.getResultCode() == Activity.RESULT_OK) {
                Uri uri=data.getData();//需添加.getData()，获取图片Uri
                String tmppath = uri.toString();
                // The last path segment of the Uri string becomes the file name. For example
                // ".../media/1234" is saved as "<app downloads dir>/1234.jpg". Picking the same
                // image again produces the same path and overwrites the earlier copy.
                String filename = tmppath.substring(tmppath.lastIndexOf("/") + 1);
                String savepath = String.format("%s/%s.jpg", getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(), filename);
                Bitmap bitmap=BitmapUtil.getAutoZoomImage(JobAdd.this, uri);//获取到uri，一个函数获取图片
                // The bitmap is written to a plain file so both upload paths can send it with new
                // File(path) rather than through a content Uri.
                BitmapUtil.saveImage(savepath,bitmap);//保存图片

                // Add mode keeps the path until doadd sends everything. Edit mode uploads the
                // single picture now, and the grid is rebuilt from the server's reply instead of
                // from this path.
                if(id_2==0){
                    arrpic1.add(savepath);
                    showdianpic(context,activity, gridpic1,arrpic1, intentupfile1,maxpic1);
                }else{
                    doaddpic(1,savepath);
                }
            }
        });
        //资源展示
        showdianpic(context,activity, gridpic1,arrpic1, intentupfile1,maxpic1);
        //资源展示


        intentcall = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),result -> {
            Intent data = result.getData();//需添加.getData(),才能直接获取数据
            // A cancelled picker has a result code other than RESULT_OK, so fields chosen earlier
            // are kept.
            if (result.getResultCode() == Activity.RESULT_OK) {
                Bundle bundlecall = data.getExtras();
                if(bundlecall!=null){
                    // A type1 of 0 is treated as "no category returned". When a category comes
                    // back, type2 is copied with it so a subcategory from an earlier choice does
                    // not remain.
                    if(bundlecall.getInt("type1",0)!=0){
                        type1=bundlecall.getInt("type1",0);
                        type2=bundlecall.getInt("type2",0);
                    }
                    if(bundlecall.getString("typename")!=null){typename.setText(bundlecall.getString("typename"));}

                    // Each coordinate is copied only when nonzero, so a returned 0 keeps the
                    // previous value.
                    if(bundlecall.getDouble("lon",0)!=0){
                        lon=bundlecall.getDouble("lon",0);
                    }
                    if(bundlecall.getDouble("lat",0)!=0){
                        lat=bundlecall.getDouble("lat",0);
                    }
                    // The position label shows latitude then longitude, and is refreshed only when
                    // both values are nonzero.
                    if(lon!=0 && lat!=0){   gps.setText("纬度:"+lat+",经度:"+lon); }


                    // These labels also act as state: doadd and doedit compare their text with the
                    // placeholder wording to decide whether a value has been chosen.
                    if(bundlecall.getString("jobmoney")!=null){
                        jobmoney.setText(bundlecall.getString("jobmoney"));
                    }
                    if(bundlecall.getString("jobxueli")!=null){
                        jobxueli.setText(bundlecall.getString("jobxueli"));
                    }
                    if(bundlecall.getString("jobyear")!=null){
                        jobyear.setText(bundlecall.getString("jobyear"));
                    }
                }

            }
        });
        // Passes the current ids to the category picker. The result comes back through intentcall
        // and sets type1, type2 and the label.
        typename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundlecall = new Bundle();
                bundlecall.putInt("type1",type1);
                bundlecall.putInt("type2",type2);
                Intent intent12=new Intent(context, JobType.class).putExtras(bundlecall);
                intentcall.launch(intent12);
            }
        });

        // The salary, education and experience pickers get no extras; each returns its choice as a
        // string extra that intentcall's handler copies into the matching label.
        layjobmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent12=new Intent(context, JobMoneySet.class);
                intentcall.launch(intent12);
            }
        });
        layjobxueli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent12=new Intent(context, JobXueliSet.class);
                intentcall.launch(intent12);
            }
        });
        layjobyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent12=new Intent(context, JobYearSet.class);
                intentcall.launch(intent12);
            }
        });
        // The GPS picker receives the current position; 0/0 if none has been set yet.
        gpslayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundlegps=new Bundle();
                bundlegps.putDouble("lat",lat);
                bundlegps.putDouble("lon",lon);
                Intent intentgps=new Intent(context, GpsSet.class).putExtras(bundlegps);
                intentcall.launch(intentgps);
            }
        });
        note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recounts the whole text on every change, so typing 25 characters shows
                // "25/1000". The counter only displays the length and does not limit input.
                notenumber.setText(note.getText().length()+"/1000");
            }
            @Override
            public void afterTextChanged(Editable editable) {}
        });

        dofunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In add mode a tap is dropped while allowdoclick is false, that is before
                // inigetpara replies or while an add request is pending. The edit branch does not
                // check the flag.
                if(id_2==0){
                    if(!allowdoclick){return;}
                    doadd();
                }else{
                    doedit();
                }
            }
        });

        // Status bar and page background colours are set in code, so they override whatever the
        // layout declares.
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));
        // The add-mode template has three headings (work content, job requirements, highlights).
        // It is 19 characters including line breaks, so it already passes the 10-character note
        // check without edits.
        if(id_2==0){
            TopTitle.css(JobAdd.this,"发布招聘信息",false,1);
            note.setText("工作内容：\n\n岗位要求：\n\n职位亮点：");
        }else{
            TopTitle.css(JobAdd.this,"编辑招聘信息",false,1);
        }

    }

    /**
     * Edit-mode submission. It runs the same checks as doadd except the pledge check, then posts
     * the text fields with dofun "edit" and no picture files, because pictures were already synced
     * one at a time. On success it hands the new title, shenhe and pic1 back to the caller and
     * closes.
     */
    private void doedit(){
        if(dongjie==2){
            toast(context,"当前帐号已被禁止使用");
            return;
        }
        // The placeholder strings must match the layout's initial label text exactly. If either
        // side changes, the check no longer detects an unset field.
        if(typename.getText().equals("请选择分类")){
            toast(context,"请选择分类");
            return;
        }
        if(jobmoney.getText().equals("设置薪资待遇")){
            toast(context,"请先设置薪资待遇");
            return;
        }
        if(jobxueli.getText().equals("设置学历要求")){
            toast(context,"请先设置学历要求");
            return;
        }
        if(jobyear.getText().equals("设置工作年限")){
            toast(context,"请先设置工作年限");
            return;
        }


        if(title.getText().length()<1){
            toast(context,"请输入招聘标题");
            return;
        }

        // The note needs at least 10 characters, so a 9-character note is rejected.
        if(note.getText().length()<10){
            toast(context,"请输入招聘内容，至少要大于10个字");
            return;
        }

        // In edit mode this counts server picture names, so a posting must keep at least one
        // picture before it can be saved.
        if(arrpic1.size()<1){
            toast(context,"请上传公司门头图片");
            return;
        }

        if(dname.getText().length()<1){
            toast(context,"请输入公司名称");
            return;
        }

        if(uname.getText().length()<1){
            toast(context,"请输入您的称呼");
            return;
        }
        // Only one contact method is required: a phone number or a weixin id is enough.
        if(weixin.getText().length()<1 && phone.getText().length()<1){
            toast(context,"联系方式：电话或微信号至少要填写1项");
            return;
        }
        if(address.getText().length()<1){
            toast(context,"请输入详细的地址信息");
            return;
        }
        // Only 0/0 is rejected; a position with exactly one zero coordinate passes.
        if(lat==0 && lon==0){
            toast(context,"请设置GPS定位");
            return;
        }

        // Credentials are read again from the "memberdata" preferences on every request, so a
        // re-login between requests is picked up.
        shared = getSharedPreferences("memberdata", MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);


        new Thread(new Runnable() {
            @Override
            public void run() {

                try{
                    //上传进度
                    ProgressMultipartRequestBody.Builder builder = new ProgressMultipartRequestBody.Builder();
                    builder.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long bytesWritten, long contentLength) {
                            // Percentage rounded down to two decimals: 1234 of 5000 bytes gives
                            // floor(0.2468*10000)/100 = 24.68, shown as "24.68%". Here the value
                            // is computed but not displayed.
                            double format= Math.floor((((double)bytesWritten)/((double)contentLength))*10000)/100;
                            String format2=format+"%";
                        }
                    });

                    builder.setType(MultipartBody.FORM);
                    // Only the credential fields and dofun pass through jiami; every posting field
                    // is sent as plain text.
                    builder.addFormDataPart("mobile", jiami(mobile));
                    builder.addFormDataPart("mima", jiami(mima));
                    builder.addFormDataPart("mobileuuid",jiami(mobileuuid));
                    builder.addFormDataPart("dofun",jiami("edit"));
                    builder.addFormDataPart("type1",""+type1);
                    builder.addFormDataPart("type2",""+type2);
                    builder.addFormDataPart("dname",dname.getText().toString());
                    builder.addFormDataPart("phone",phone.getText().toString());
                    builder.addFormDataPart("title",title.getText().toString());
                    builder.addFormDataPart("note",note.getText().toString());
                    builder.addFormDataPart("uname",uname.getText().toString());
                    builder.addFormDataPart("address",address.getText().toString());
                    builder.addFormDataPart("weixin",weixin.getText().toString());
                    builder.addFormDataPart("lon",""+lon);
                    builder.addFormDataPart("lat",""+lat);
                    // The id tells the server which posting to update.
                    builder.addFormDataPart("id",""+id_2);

                    builder.addFormDataPart("jobmoney",jobmoney.getText().toString());
                    builder.addFormDataPart("jobxueli",jobxueli.getText().toString());
                    builder.addFormDataPart("jobyear",jobyear.getText().toString());

                    // Connect, read and write all time out after 5 seconds, which is enough
                    // because this request carries no files.
                    int timeout=5;
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(timeout, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(timeout,TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(timeout, TimeUnit.SECONDS)
                            .build();

                    try {
                        //创建一个请求对象
                        ProgressMultipartRequestBody requestBody = builder.build();
                        // All actions share this endpoint; the server tells them apart by the
                        // dofun field.
                        Request request = new Request.Builder().post(requestBody).url(ChangLiang.servweb + "servletjobadd").build();

                        //发送请求获取响应
                        Call call =okHttpClient.newCall(request);
                        //判断请求是否成功
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                JobAdd.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick=true;
                                        // On failure the button is re-enabled and a toast shown;
                                        // the form keeps its content.
                                        toast(context,"服务器连接失败，请稍后再试");
                                    }
                                });
                            }
                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The body is read on the OkHttp callback thread, and only the
                                // string is passed to the UI thread for parsing and view updates.
                                strjson=response.body().string();
                                System.out.println(strjson);
                                JobAdd.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick=true;
                                        // A reply that isJson rejects gets a generic error toast
                                        // and changes no state.
                                        if(!isJson(strjson)){
                                            toast(context,"系统出错，程序小哥正在加紧修复中");
                                            return;
                                        }
                                        // Gson maps JSON into an untyped HashMap in which numbers
                                        // become Double, so values are read back through
                                        // jsontostring and jsontoint.
                                        jsonmap = new Gson().fromJson(strjson,HashMap.class);;strjson=null;
                                        result=jsontostring(jsonmap.get("result"));
                                        // "1" means success. "-1" means the account was used on
                                        // another phone and triggers LoginCheck.login. Any other
                                        // string is shown as the message.
                                        if(result.equals("1")){
                                            dotishi(context,"提交成功","等待审核通过后上线","");

                                            // Reuses the incoming extras so the caller gets its
                                            // own id back along with the updated title, shenhe and
                                            // pic1.
                                            Bundle bundleintent=getIntent().getExtras();
                                            if(bundleintent==null){bundleintent=new Bundle();}
                                            bundleintent.putString("title",jsontostring(jsonmap.get("title")));
                                            bundleintent.putInt("shenhe",jsontoint(jsonmap.get("shenhe")));
                                            bundleintent.putString("pic1",jsontostring(jsonmap.get("pic1")));


                                            // setResult must come before finish so the caller's
                                            // launcher receives RESULT_OK with these extras.
                                            setResult(RESULT_OK,new Intent().putExtras(bundleintent));
                                            activity.finish();



                                        }else if(result.equals("-1")){
                                            toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            LoginCheck.login(activity,loginhandler);
                                        }else{
                                            toast(context,result);
                                            // Restores the button label after a rejected
                                            // submission.
                                            dofunction.setText("确认提交");
                                        }
                                    }
                                });
                            }
                        });
                    }catch (Exception e1) {
                        System.out.println(e1);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Add-mode submission. It validates the form, checks the pledge balance, and posts every field
     * plus all local pictures in one multipart request with dofun "add". On success it opens MyJob
     * and closes this screen.
     */
    private void doadd(){
        if(dongjie==2){
            toast(context,"当前帐号已被禁止使用");
            return;
        }
        if(typename.getText().equals("请选择分类")){
            toast(context,"请选择分类");
            return;
        }
        if(jobmoney.getText().equals("设置薪资待遇")){
            toast(context,"请先设置薪资待遇");
            return;
        }
        if(jobxueli.getText().equals("设置学历要求")){
            toast(context,"请先设置学历要求");
            return;
        }
        if(jobyear.getText().equals("设置工作年限")){
            toast(context,"请先设置工作年限");
            return;
        }

        if(title.getText().length()<1){
            toast(context,"请输入招聘标题");
            return;
        }

        if(note.getText().length()<10){
            toast(context,"请输入招聘内容，至少要大于10个字");
            return;
        }

        if(arrpic1.size()<1){
            toast(context,"请上传公司门头图片");
            return;
        }

        if(dname.getText().length()<1){
            toast(context,"请输入公司名称");
            return;
        }

        if(uname.getText().length()<1){
            toast(context,"请输入您的称呼");
            return;
        }
        if(weixin.getText().length()<1 && phone.getText().length()<1){
            toast(context,"联系方式：电话或微信号至少要填写1项");
            return;
        }
        if(address.getText().length()<1){
            toast(context,"请输入详细的地址信息");
            return;
        }
        if(lat==0 && lon==0){
            toast(context,"请设置GPS定位");
            return;
        }

        //抵押流量豆
        if(dnum>0){
            // Required pledge is fubujobzhiya/price2 passed through xiaoshu with 2. For example
            // fubujobzhiya 50 and price2 10 give 5 before xiaoshu, and a qqnum below the result
            // blocks submission. When dnum is 0 there is no check.
            if(qqnum<xiaoshu(fubujobzhiya/price2,2)){
                toast(context,"帐户可用流量豆余额不足");
                return;
            }

        }
        //抵押流量豆

        shared = getSharedPreferences("memberdata", MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        // Cleared before the thread starts, so a second tap is ignored until the request's
        // callback sets the flag again.
        allowdoclick=false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    //上传进度
                    ProgressMultipartRequestBody.Builder builder = new ProgressMultipartRequestBody.Builder();
                    builder.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long bytesWritten, long contentLength) {
                            double format= Math.floor((((double)bytesWritten)/((double)contentLength))*10000)/100;
                            String format2=format+"%";
                            // The button label shows upload progress until every byte is written,
                            // then switches to the upload-complete text.
                            if(bytesWritten<contentLength){
                                dofunction.setText("上传进度："+format2);
                            }else{
                                dofunction.setText("上传完成");
                            }
                        }
                    });

                    builder.setType(MultipartBody.FORM);
                    builder.addFormDataPart("mobile", jiami(mobile));
                    builder.addFormDataPart("mima", jiami(mima));
                    builder.addFormDataPart("mobileuuid",jiami(mobileuuid));
                    builder.addFormDataPart("dofun",jiami("add"));
                    builder.addFormDataPart("type1",""+type1);
                    builder.addFormDataPart("type2",""+type2);
                    builder.addFormDataPart("dname",dname.getText().toString());
                    builder.addFormDataPart("phone",phone.getText().toString());

                    builder.addFormDataPart("title",title.getText().toString());

                    builder.addFormDataPart("note",note.getText().toString());
                    builder.addFormDataPart("uname",uname.getText().toString());
                    builder.addFormDataPart("address",address.getText().toString());
                    builder.addFormDataPart("weixin",weixin.getText().toString());


                    builder.addFormDataPart("jobmoney",jobmoney.getText().toString());
                    builder.addFormDataPart("jobxueli",jobxueli.getText().toString());
                    builder.addFormDataPart("jobyear",jobyear.getText().toString());


                    builder.addFormDataPart("lon",""+lon);
                    builder.addFormDataPart("lat",""+lat);
                    builder.addFormDataPart("id",""+id_2);


                    //上传图片
                    for (int i=0;i<arrpic1.size();i++){
                        // Pictures go as parts "file1", "file2", … in arrpic1 order, so three
                        // pictures become file1 to file3, and reordering the grid before
                        // submitting changes the numbering.
                        File file1=new File(arrpic1.get(i));
                        builder.addFormDataPart("file"+(i+1), file1.getName(), RequestBody.create(file1, MediaType.parse("image/*")));
                    }
                    //上传图片

                    int timeout=5;
                    // The write timeout is 180 seconds, against 5 for connect and read, to allow
                    // time for the picture parts to upload.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(timeout, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(timeout,TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(180, TimeUnit.SECONDS)
                            .build();

                    try {
                        //创建一个请求对象
                        ProgressMultipartRequestBody requestBody = builder.build();
                        Request request = new Request.Builder().post(requestBody).url(ChangLiang.servweb + "servletjobadd").build();

                        //发送请求获取响应
                        Call call =okHttpClient.newCall(request);
                        //判断请求是否成功
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                JobAdd.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick=true;
                                        toast(context,"服务器连接失败，请稍后再试");
                                    }
                                });
                            }
                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                strjson=response.body().string();
                                System.out.println(strjson);
                                JobAdd.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick=true;
                                        if(!isJson(strjson)){
                                            toast(context,"系统出错，程序小哥正在加紧修复中");
                                            return;
                                        }
                                        jsonmap = new Gson().fromJson(strjson,HashMap.class);;strjson=null;
                                        result=jsontostring(jsonmap.get("result"));
                                        if(result.equals("1")){
                                            // After a successful add, the user's job list opens
                                            // and this screen closes, so returning from the list
                                            // does not reopen the filled form.
                                            startActivity(new Intent(context,MyJob.class));
                                            activity.finish();
                                        }else if(result.equals("-1")){
                                            toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            LoginCheck.login(activity,loginhandler);
                                        }else{
                                            toast(context,result);
                                            dofunction.setText("确认提交");
                                        }
                                    }
                                });
                            }
                        });
                    }catch (Exception e1) {
                        System.out.println(e1);
                    }

                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Loads the account and posting parameters with dofun "getpara" and the current id. Every mode
     * gets dongjie, renzhen and maxpic1. Edit mode also fills every form field from the saved
     * posting; add mode sets the device position and the pledge figures.
     */
    private void inigetpara(){
        shared = getSharedPreferences("memberdata", MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);
        new Thread(new Runnable() {
            @Override public void run() {
                // Clears the flag on the worker thread, so add-mode taps are ignored until one of
                // the callbacks sets it again.
                allowdoclick=false;
                try {
                    int timeout=5;
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(timeout, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(timeout,TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(timeout, TimeUnit.SECONDS)
                            .build();
                    FormBody formBody = new FormBody.Builder()
                            .add("mobile", jiami(mobile))
                            .add("mima", jiami(mima))
                            .add("mobileuuid",jiami(mobileuuid))
                            .add("dofun",jiami("getpara"))
                            .add("id",""+id_2)
                            .build();

                    Request request = new Request.Builder().url(ChangLiang.servweb + "servletjobadd").post(formBody).build();

                    Call call = okHttpClient.newCall(request);

                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(e.toString());
                            JobAdd.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick=true;
                                    toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            strjson=response.body().string();
                            System.out.println(strjson);
                            JobAdd.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The reply can arrive after the user has left the screen;
                                    // skipping it then avoids touching views of a destroyed
                                    // activity.
                                    if (isDestroyed()) {
                                        return;
                                    }

                                    allowdoclick=true;
                                    if(!isJson(strjson)){
                                        toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }

                                    jsonmap = new Gson().fromJson(strjson,HashMap.class);;strjson=null;
                                    result=jsontostring(jsonmap.get("result"));

                                    if(result.equals("1")){
                                        //工作岗位
                                        dongjie=jsontoint(jsonmap.get("dongjie"));
                                        renzhen=jsontoint(jsonmap.get("renzhen"));
                                        // The server's picture cap replaces the default 20 before
                                        // the grid is drawn again.
                                        maxpic1=jsontoint(jsonmap.get("maxpic1"));
                                        if(id_2!=0) {
                                            //编辑岗位
                                            shenhe=jsontoint(jsonmap.get("shenhe"));
                                            dname.setText(jsontostring(jsonmap.get("dname")));
                                            type1=jsontoint(jsonmap.get("type1"));
                                            type2=jsontoint(jsonmap.get("type2"));
                                            // The category label is resolved by a separate
                                            // request, so it can appear after the other fields.
                                            gettypename();
                                            title.setText(jsontostring(jsonmap.get("title")));
                                            note.setText(jsontostring(jsonmap.get("note")));
                                            //招聘图片
                                            if(jsontostring(jsonmap.get("pic1")).length()>0){
                                                arrpic1.addAll(Arrays.asList(jsontostring(jsonmap.get("pic1")).split(",")));
                                                showdianpic(context,activity, gridpic1,arrpic1, intentupfile1,maxpic1);
                                            }
                                            uname.setText(jsontostring(jsonmap.get("uname")));
                                            // The saved phone number comes from the server field
                                            // "dianhua".
                                            phone.setText(jsontostring(jsonmap.get("dianhua")));
                                            weixin.setText(jsontostring(jsonmap.get("weixin")));
                                            address.setText(jsontostring(jsonmap.get("address")));


                                            jobmoney.setText(jsontostring(jsonmap.get("gongzi")));
                                            jobxueli.setText(jsontostring(jsonmap.get("xueli")));
                                            jobyear.setText(jsontostring(jsonmap.get("jyear")));

                                            // Both coordinates pass through xiaoshu with 6 before
                                            // display, and these values are what doedit sends
                                            // back.
                                            lat=xiaoshu(jsontodouble(jsonmap.get("lat")),6);
                                            lon=xiaoshu(jsontodouble(jsonmap.get("lon")),6);
                                            gps.setText("纬度:"+lat+",经度:"+lon);


                                            // In edit mode the row shows the amount already
                                            // pledged, but the whole row is hidden anyway.
                                            qqnum=jsontodouble(jsonmap.get("zhiyaqqnum"));
                                            txtqqnum.setText("5、已质押流量豆："+qqnum+"个");


                                            layqqnum.setVisibility(View.GONE);
                                        }else{
                                            //上传岗位

                                            //自动定位
                                            double lat_ini=0,lng_ini=0;
                                            // getlatlon's result is read as latitude at index 0
                                            // and longitude at index 1, and becomes the starting
                                            // position for a new posting.
                                            double[] latlonfloat=getlatlon(context);
                                            lat_ini=latlonfloat[0];lng_ini=latlonfloat[1];
                                            lat=lat_ini;lon=lng_ini;
                                            gps.setText("纬度:"+lat+",经度:"+lon);
                                            //自动定位

                                            dnum=jsontoint(jsonmap.get("dnum"));
                                            qqnum=jsontodouble(jsonmap.get("qqnum"));
                                            price2=jsontodouble(jsonmap.get("price2"));
                                            fubujobzhiya=jsontodouble(jsonmap.get("fubujobzhiya"));

                                            // The required pledge appears only when both dnum and
                                            // fubujobzhiya are above zero. For example 50/10 shows
                                            // 5 after xiaoshu; otherwise the row shows 0 and is
                                            // hidden.
                                            if(dnum>0 && fubujobzhiya>0){
                                                txtqqnum.setText("5、需质押流量豆："+xiaoshu(fubujobzhiya/price2,2)+"个");
                                            }else{
                                                txtqqnum.setText("5、需质押流量豆：0个");
                                                layqqnum.setVisibility(View.GONE);
                                            }
                                        }
                                        //工作岗位
                                    }else if(result.equals("-1")){//服务器检测到账号在其它手机登陆过，重新登录
                                        toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        LoginCheck.login(activity,loginhandler);
                                    }else{
                                        toast(context,result);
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



    //展示图片
    public void showdianpic(final Context context, final Activity act, final GridLayout father, final ArrayList<String> arrpic, ActivityResultLauncher<Intent> intentupfile1, int maxnum){
        // The grid is rebuilt from scratch on every call, so tile i always matches arrpic index i.
        // Each tile holds its views in a fixed order: picture at child 0, delete at 1, left arrow
        // at 2, right arrow at 3.
        father.removeAllViews();
        //展示图片
        int screenWidth=context.getResources().getDisplayMetrics().widthPixels;
        // Four columns: 80dp of margin space is converted with dip2px, subtracted from the screen
        // width and divided by 4. If dip2px gave 240 on a 1080-pixel screen, each tile would be
        // (1080-240)/4 = 210 pixels.
        int width_layout=((screenWidth-dip2px(context,10*4*2))/4);

        for(int i=0;i<arrpic.size();i++){
            //图片背景
            RelativeLayout.LayoutParams relativeParams=new RelativeLayout.LayoutParams(width_layout,width_layout);
            relativeParams.setMargins(dip2px(context,5),dip2px(context,5),dip2px(context,5),dip2px(context,5));
            RelativeLayout relative=new RelativeLayout(context);
            relative.setLayoutParams(relativeParams);
            relative.setBackground(act.getDrawable(R.drawable.shape_yuanjiao_gongdanpic));
            //图片

            ImageView image=new ImageView(context);
            // Each picture view gets its list index as id. Click handlers find the tile whose
            // child with the same id matches, and that tile's position is the index into arrpic.
            image.setId(i);//用于点击图片事件
            LinearLayout.LayoutParams imageParams=new LinearLayout.LayoutParams(width_layout,width_layout);
            image.setLayoutParams(imageParams);
            image.setScaleType(CENTER_INSIDE);
            relative.addView(image);


            // Add mode loads local files; edit mode loads names from the server's "imagejob/"
            // path. Both fall back to image_error while loading or on failure.
            if(id_2==0){
                Uri uri = Uri.fromFile(new File(arrpic.get(i)));
                Glide.with(context).load(uri).placeholder(R.drawable.image_error).error(R.drawable.image_error).into(image);
            }else{
                Glide.with(context).load(ChangLiang.servweb + "imagejob/"+arrpic.get(i)).placeholder(R.drawable.image_error).error(R.drawable.image_error).into(image);
            }

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler searches the tiles at click time rather than using the captured
                    // index, and its loop index i then serves as the position in arrpic.
                    for(int i=0;i<father.getChildCount();i++){
                        RelativeLayout fatherrela=(RelativeLayout) father.getChildAt(i);
                        if(fatherrela.getChildAt(0).getId()==v.getId()){
                            Intent intent=new Intent(context, Pictureshow.class);
                            Bundle bundle=new Bundle();
                            // The viewer gets the clicked item and the whole list. "sign" marks
                            // local paths in add mode; "path" gives the server folder in edit
                            // mode.
                            if(id_2==0){//用于新增发布
                                bundle.putString("sign","mobile");
                                bundle.putString("url",arrpic.get(i));
                                bundle.putStringArrayList("arrayurl",arrpic);
                            }else{
                                bundle.putString("path","imagejob");
                                bundle.putString("url",arrpic.get(i));
                                bundle.putStringArrayList("arrayurl",arrpic);
                            }
                            intent.putExtras(bundle);
                            act.startActivity(intent);
                            break;
                        }
                    }

                }
            });
            //图片




            //删除图片
            ImageView close=new ImageView(context);
            close.setId(i);
            close.setImageResource(R.drawable.image_closeshixin);
            RelativeLayout.LayoutParams relativeParams2=new RelativeLayout.LayoutParams(dip2px(context,14),dip2px(context,14));
            relativeParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);
            relativeParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
            close.setLayoutParams(relativeParams2);
            close.setScaleType(CENTER_INSIDE);//保持图片尺寸不变
            close.setAlpha(0.7f);
            close.setBackground(act.getDrawable(R.drawable.shape_yuanjiao_gongdanclose));
            relative.addView(close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for(int i=0;i<father.getChildCount();i++){
                        RelativeLayout fatherrela=(RelativeLayout) father.getChildAt(i);
                        if(fatherrela.getChildAt(1).getId()==v.getId()){
                            // Add mode removes the entry and redraws immediately. Edit mode sends
                            // the name to dodelpic and waits for the server's list before
                            // redrawing.
                            if(id_2==0){
                                father.removeViewAt(i);
                                arrpic.remove(i);
                                showdianpic(context,act, father,arrpic, intentupfile1,maxnum);
                            }else{
                                // A reference comparison: only the arrpic1 list maps to server
                                // picture set 1.
                                if(arrpic==arrpic1){//招聘图片
                                    System.out.println("删除位置1图片"+arrpic.get(i));
                                    dodelpic(1,arrpic.get(i));
                                }
                            }
                            break;
                        }
                    }

                }
            });
            //删除图片



            if(arrpic.size()>1){
                //向左移动图片
                ImageView left=new ImageView(context);
                // Arrows are added only when there are at least two pictures. A single tile
                // therefore has only children 0 and 1, and the arrow handlers never read child 2
                // or 3 of it.
                left.setId(i);//对应图片在arrpic中的位置
                left.setImageResource(R.drawable.image_left);
                RelativeLayout.LayoutParams relativeParams3=new RelativeLayout.LayoutParams(dip2px(context,13),dip2px(context,13));
                relativeParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,-1);
                relativeParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
                left.setLayoutParams(relativeParams3);
                left.setScaleType(CENTER_INSIDE);//保持图片尺寸不变
                left.setAlpha(0.3f);
                left.setBackground(act.getDrawable(R.drawable.shape_yuanjiao_gongdanclose));
                relative.addView(left);
                left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for(int i=0;i<father.getChildCount();i++){
                            RelativeLayout fatherrela=(RelativeLayout) father.getChildAt(i);
                            if(fatherrela.getChildAt(2).getId()==v.getId()){
                                // The first tile has no left neighbour, so a tap on its left arrow
                                // does nothing. Otherwise, swapping index 1 in [a,b,c] gives
                                // [b,a,c].
                                if(i>0 && arrpic.size()>1){

                                    if(id_2==0){

                                        String picname=arrpic.get(i);
                                        arrpic.set(i,arrpic.get(i-1));
                                        arrpic.set(i-1,picname);
                                        showdianpic(context,act, father,arrpic, intentupfile1,maxnum);
                                    }else{
                                        String picname=arrpic.get(i);
                                        arrpic.set(i,arrpic.get(i-1));
                                        arrpic.set(i-1,picname);
                                        if(arrpic==arrpic1){//招聘图片
                                            // In edit mode the local swap and redraw happen
                                            // immediately; the new order from picnameswap is sent
                                            // to the server without waiting, and only a failure is
                                            // reported.
                                            doswappic(1,picnameswap(arrpic));
                                        }
                                        showdianpic(context,act, father,arrpic, intentupfile1,maxnum);
                                    }

                                }
                                break;
                            }
                        }

                    }
                });
                //向左移动图片



                //向右移动图片
                ImageView right=new ImageView(context);
                right.setId(i);//对应图片在arrpic中的位置
                right.setImageResource(R.drawable.image_right);
                RelativeLayout.LayoutParams relativeParams4=new RelativeLayout.LayoutParams(dip2px(context,13),dip2px(context,13));
                relativeParams4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,-1);
                relativeParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
                right.setLayoutParams(relativeParams4);
                right.setScaleType(CENTER_INSIDE);//保持图片尺寸不变
                right.setAlpha(0.3f);
                right.setBackground(act.getDrawable(R.drawable.shape_yuanjiao_gongdanclose));
                relative.addView(right);
                right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for(int i=0;i<father.getChildCount();i++){
                            RelativeLayout fatherrela=(RelativeLayout) father.getChildAt(i);
                            if(fatherrela.getChildAt(3).getId()==v.getId()){
                                // The last tile has no right neighbour, so a tap on its right
                                // arrow does nothing. Swapping index 0 in [a,b,c] gives [b,a,c].
                                if(i<arrpic.size()-1 && arrpic.size()>1){

                                    if(id_2==0){
                                        String picname=arrpic.get(i);
                                        arrpic.set(i,arrpic.get(i+1));
                                        arrpic.set(i+1,picname);
                                        showdianpic(context,act, father,arrpic, intentupfile1,maxnum);
                                    }else{
                                        String picname=arrpic.get(i);
                                        arrpic.set(i,arrpic.get(i+1));
                                        arrpic.set(i+1,picname);
                                        if(arrpic==arrpic1){//招聘图片
                                            doswappic(1,picnameswap(arrpic));
                                        }
                                        showdianpic(context,act, father,arrpic, intentupfile1,maxnum);
                                    }

                                }
                                break;
                            }
                        }

                    }
                });
                //向右移动图片
            }

            // Tiles are added in list order, which keeps child positions in the grid equal to list
            // indices.
            father.addView(relative);


        }
        //展示图片




        //上传图片
        if(arrpic==null || arrpic.size()<maxnum){
            // The add tile appears only while the list is below maxnum; with maxnum 20 and 20
            // pictures it is left out.
            RelativeLayout.LayoutParams relativeParams=new RelativeLayout.LayoutParams(width_layout,width_layout);
            relativeParams.setMargins(dip2px(context,5),dip2px(context,5),dip2px(context,5),dip2px(context,5));
            RelativeLayout relative=new RelativeLayout(context);
            relative.setLayoutParams(relativeParams);
            relative.setBackground(act.getDrawable(R.drawable.shape_yuanjiao_gongdanpic));
            //图片
            ImageView image=new ImageView(context);
            image.setLayoutParams(new RelativeLayout.LayoutParams(width_layout,width_layout));
            image.setScaleType(CENTER_INSIDE);//保持图片尺寸不变
            relative.addView(image);
            Glide.with(context).load(act.getDrawable(R.drawable.image_filejia)).into(image);
            father.addView(relative);



            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system content picker for a single image, and the result comes
                    // back through the launcher passed in.
                    Intent intentupfile = new Intent(Intent.ACTION_GET_CONTENT); // 获取内容
                    intentupfile.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false); // 不允许多选
                    intentupfile.setType("image/*"); // 图片类型
                    intentupfile1.launch(intentupfile);
                }
            });
        }
        //上传图片
    }


    //根据typeid获取typename
    private void gettypename(){
        // Fetches the category tree from "json/jobtype.json" with an empty POST form and sets the
        // category label for the loaded ids.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    int timeout=5;
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(timeout, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(timeout,TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(timeout, TimeUnit.SECONDS)
                            .build();
                    FormBody formBody = new FormBody.Builder()
                            .build();

                    Request request = new Request.Builder().url(ChangLiang.servweb + "json/jobtype.json").post(formBody).build();

                    Call call = okHttpClient.newCall(request);

                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(e.toString());
                            JobAdd.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            strjson=response.body().string();
                            JobAdd.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Unlike the other replies, this one is parsed without an
                                    // isJson check, and it expects a "jobtype" array at the top
                                    // level.
                                    jsonmap = new Gson().fromJson(strjson,HashMap.class);
                                    ArrayList jobtypearray=(ArrayList)jsonmap.get("jobtype");
                                    // The subcategory label is used when type2 is set; otherwise
                                    // the top category. With both at 0 the label is not changed.
                                    if(type2!=0){
                                        typename.setText(Type.gettypename(jobtypearray,type2));
                                    }else if(type1!=0){
                                        typename.setText(Type.gettypename(jobtypearray,type1));
                                    }


                                }
                            });
                        }
                    });


                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }



    //删除指定位置图片（招聘）
    private void dodelpic(int picsign,String picname){
        // Asks the server to delete one picture by name from the posting being edited. picsign 1,
        // 2 or 3 selects dodelpic1 to dodelpic3. After success, only picsign 1 refreshes arrpic1
        // and the grid from the returned "pic1".
        if(dongjie==2){
            toast(context,"当前帐号已被禁止使用");
            return;
        }
        shared = getSharedPreferences("memberdata", MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);


        // The flag is cleared here, but neither callback of this request sets it back.
        allowdoclick=false;
        new Thread(new Runnable() {
            @Override public void run() {


                try {
                    int timeout=5;
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(timeout, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(timeout,TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(timeout, TimeUnit.SECONDS)
                            .build();

                    String doname=null;
                    if(picsign==1){
                        doname="dodelpic1";
                    }else if(picsign==2){
                        doname="dodelpic2";
                    }else if(picsign==3){
                        doname="dodelpic3";
                    }else{
                        // Any other picsign ends the worker thread without sending a request.
                        return;
                    }
                    FormBody formBody = new FormBody.Builder()
                            .add("mobile", jiami(mobile))
                            .add("mima", jiami(mima))
                            .add("mobileuuid",jiami(mobileuuid))
                            .add("dofun",jiami(doname))
                            .add("id",""+id_2)
                            .add("picname",picname)
                            .build();

                    Request request = new Request.Builder().url(ChangLiang.servweb + "servletjobadd").post(formBody).build();

                    Call call = okHttpClient.newCall(request);

                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(e.toString());
                            JobAdd.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                            strjson=response.body().string();
                            System.out.println(strjson);
                            JobAdd.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isDestroyed()) {
                                        return;
                                    }

                                    if(!isJson(strjson)){
                                        toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }

                                    jsonmap = new Gson().fromJson(strjson,HashMap.class);;strjson=null;
                                    result=jsontostring(jsonmap.get("result"));

                                    // Only "1" updates the grid; any other result, including "-1",
                                    // is ignored here without a message.
                                    if(result.equals("1")){
                                        if(picsign==1){
                                            // The local list is replaced with the server's list,
                                            // not edited in place, so the grid shows whatever the
                                            // server now holds.
                                            arrpic1.clear();
                                            if(jsontostring(jsonmap.get("pic1")).length()>0){
                                                arrpic1.addAll(Arrays.asList(jsontostring(jsonmap.get("pic1")).split(",")));
                                            }
                                            showdianpic(context,activity, gridpic1,arrpic1, intentupfile1,maxpic1);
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



    //追加招聘图片
    private void doaddpic(int picsign,String filename){
        // Uploads one local picture as part "file1" to the posting being edited. picsign 1 to 3
        // selects doaddpic1 to doaddpic3. After success, arrpic1 and the grid are rebuilt from the
        // returned "pic1".
        if(dongjie==2){
            toast(context,"当前帐号已被禁止使用");
            return;
        }

        shared = getSharedPreferences("memberdata", MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        new Thread(new Runnable() {
            @Override
            public void run() {

                try{
                    //上传进度
                    ProgressMultipartRequestBody.Builder builder = new ProgressMultipartRequestBody.Builder();
                    builder.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long bytesWritten, long contentLength) {
                            double format= Math.floor((((double)bytesWritten)/((double)contentLength))*10000)/100;
                            String format2=format+"%";
                            if(bytesWritten<contentLength){
                                dofunction.setText("上传进度："+format2);
                            }else{
                                // Once the file is fully written, the button label returns to the
                                // submit text, since in edit mode the button is also used for
                                // saving.
                                dofunction.setText("确认提交");
                            }
                        }
                    });

                    builder.setType(MultipartBody.FORM);
                    builder.addFormDataPart("id",""+id_2);
                    builder.addFormDataPart("mobile", jiami(mobile));
                    builder.addFormDataPart("mima", jiami(mima));
                    builder.addFormDataPart("mobileuuid",jiami(mobileuuid));
                    // For a picsign outside 1 to 3, no dofun part is added and the request is sent
                    // without one.
                    if(picsign==1){
                        builder.addFormDataPart("dofun",jiami("doaddpic1"));
                    }else if(picsign==2){
                        builder.addFormDataPart("dofun",jiami("doaddpic2"));
                    }else if(picsign==3){
                        builder.addFormDataPart("dofun",jiami("doaddpic3"));
                    }

                    // With a null filename the request carries no file part.
                    if(filename!=null){
                        File file1=new File(filename);
                        builder.addFormDataPart("file1", file1.getName(), RequestBody.create(file1, MediaType.parse("image/*")));
                    }

                    int timeout=5;
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(timeout, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(timeout,TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();

                    try {
                        //创建一个请求对象
                        ProgressMultipartRequestBody requestBody = builder.build();
                        Request request = new Request.Builder().post(requestBody).url(ChangLiang.servweb + "servletjobadd").build();

                        //发送请求获取响应
                        Call call =okHttpClient.newCall(request);
                        //判断请求是否成功
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                JobAdd.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick=true;
                                        toast(context,"服务器连接失败，请稍后再试");
                                    }
                                });
                            }
                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                strjson=response.body().string();
                                System.out.println(strjson);
                                JobAdd.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A reply arriving after the screen is destroyed is
                                        // dropped before any view or list changes.
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        allowdoclick=true;
                                        if(!isJson(strjson)){
                                            toast(context,"系统出错，程序小哥正在加紧修复中");
                                            return;
                                        }
                                        jsonmap = new Gson().fromJson(strjson,HashMap.class);;strjson=null;
                                        result=jsontostring(jsonmap.get("result"));
                                        if(result.equals("1")){
                                            if(picsign==1){
                                                arrpic1.clear();
                                                if(jsontostring(jsonmap.get("pic1")).length()>0){
                                                    arrpic1.addAll(Arrays.asList(jsontostring(jsonmap.get("pic1")).split(",")));
                                                }
                                                showdianpic(context,activity, gridpic1,arrpic1, intentupfile1,maxpic1);
                                            }
                                        }else if(result.equals("-1")){
                                            toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            LoginCheck.login(activity,loginhandler);
                                        }else{
                                            toast(context,result);
                                        }
                                    }
                                });
                            }
                        });
                    }catch (Exception e1) {
                        // Errors while building or enqueuing the request are reported through
                        // runOnUiThread, because this code runs on the worker thread.
                        runOnUiThread(() -> toast(context,"系统出错，程序小哥正在加紧修复中"));
                    }
                }catch(Exception e){
                    runOnUiThread(() -> toast(context,"系统出错，程序小哥正在加紧修复中"));
                }
            }
        }).start();
    }
    //追加招聘图片


    //替换招聘排序图片
    private void doswappic(int picsign,String picname){
        // Sends the new picture order, as produced by picnameswap, for the posting being edited.
        // picsign 1 to 3 selects doswappic1 to doswappic3. The grid has already been redrawn, so
        // only failures are reported.
        if(dongjie==2){
            toast(context,"当前帐号已被禁止使用");
            return;
        }


        shared = getSharedPreferences("memberdata", MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);
        new Thread(new Runnable() {
            @Override public void run() {


                try {
                    int timeout=5;
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(timeout, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(timeout,TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(timeout, TimeUnit.SECONDS)
                            .build();

                    // Any picsign outside 1 to 3 ends the worker thread without sending a request.
                    String doname=null;
                    if(picsign==1){
                        doname="doswappic1";
                    }else if(picsign==2){
                        doname="doswappic2";
                    }else if(picsign==3){
                        doname="doswappic3";
                    }else{
                        return;
                    }
                    FormBody formBody = new FormBody.Builder()
                            .add("mobile", jiami(mobile))
                            .add("mima", jiami(mima))
                            .add("mobileuuid",jiami(mobileuuid))
                            .add("dofun",jiami(doname))
                            .add("id",""+id_2)
                            .add("picname",picname)
                            .build();

                    Request request = new Request.Builder().url(ChangLiang.servweb + "servletjobadd").post(formBody).build();

                    Call call = okHttpClient.newCall(request);

                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(e.toString());
                            JobAdd.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                            strjson=response.body().string();
                            System.out.println(strjson);
                            JobAdd.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if(!isJson(strjson)){
                                        toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    jsonmap = new Gson().fromJson(strjson,HashMap.class);;strjson=null;
                                    result=jsontostring(jsonmap.get("result"));


                                    // A success reply changes nothing because the local order is
                                    // already applied. "-1" starts a re-login, and any other
                                    // result is shown as a toast without restoring the previous
                                    // order.
                                    if(!result.equals("1")){
                                        if(result.equals("-1")){
                                            toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            LoginCheck.login(activity,loginhandler);
                                        }else{
                                            toast(context,result);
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
    //替换招聘排序图片


}
