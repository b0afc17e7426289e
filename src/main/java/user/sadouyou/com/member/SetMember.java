/*
 * Loads, shows and edits the signed-in member's profile: name, weixin, sex, avatar, verification
 * status and the tuijianma text. Once LoginCheck reports back through loginhandler, inigetpara
 * posts the stored credentials to the servletsetmember endpoint and fills the views and inirenzhen
 * from the JSON reply. Picking an image compresses and saves a local copy, then doupfile uploads
 * it as multipart to the same endpoint, with dofun choosing the operation. Edits from the
 * SetUname, SetWeixin and SetSex screens and the new avatar name are merged into one shared
 * resultbundle and handed back to the caller with setResult. inirenzhen decides whether Renzhen or
 * MyPayCount may be opened.
 */
package user.sadouyou.com.member;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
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

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.BitmapUtil;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.ProgressMultipartRequestBody;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.jiaoyi.MyPayCount;
import user.sadouyou.com.classfunction.ChangLiang;

public class SetMember extends AppCompatActivity {
    private Activity activity;
    private Context context;
    private ImageView touxiang;
    private TextView uname,weixin,tuijianma,sex,renzhen,loginout;
    private LinearLayout bg,scroll,gaimima,zhuxiao,shoukuan;
    private SharedPreferences shared;
    /**
     * Holds the last parsed reply and is replaced by each response; Gson fills a raw HashMap, so
     * values are read through MyFunction.jsontostring or jsontoint rather than cast directly.
     */
    private HashMap<String, Object> jsonmap;
    /**
     * Verification status as the labels below show it: 0 not verified, 1 verified, 2 under review,
     * 3 failed and may retry; any other value leaves the label unchanged.
     */
    private int inirenzhen = 0;
    /**
     * Path of the compressed avatar copy waiting to be uploaded; null means nothing is pending,
     * and it is cleared once added to a request.
     */
    private String file1 = null;
    /**
     * One bundle reused by every setResult call, so the result always carries all changes so far:
     * after editing the name and then the avatar, the returned extras hold both "uname" and
     * "touxiang".
     */
    private final Bundle resultbundle = new Bundle();
    private ActivityResultLauncher<Intent> setmember_intentcall = null;
    private ActivityResultLauncher<Intent> renzhen_intentcall = null;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread; message 1 starts the
     * profile fetch, 0 closes the screen, and any other value is ignored.
     */
    private Handler loginhandler=new Handler(Looper.getMainLooper()){
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            if(msg.what==1){
                inigetpara();
            }else if(msg.what==0){
                finish();
            }
        }
    };
    /**
     * Written on the OkHttp callback thread and read inside runOnUiThread; strjson is set to null
     * once parsed.
     */
    private String strjson = null,result = null;
    /**
     * Set false when an upload starts and back to true when its reply or failure is handled.
     */
    private Boolean allowdoclick = false;
    private String mobileuuid,mobile = null,mima = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_member);
        context=this;
        activity=this;
        bg=findViewById(R.id.bg);
        scroll=findViewById(R.id.scroll);
        uname=findViewById(R.id.uname);
        weixin=findViewById(R.id.weixin);
        touxiang=findViewById(R.id.touxiang);
        tuijianma=findViewById(R.id.tuijianma);
        sex=findViewById(R.id.sex);
        renzhen=findViewById(R.id.renzhen);
        loginout=findViewById(R.id.loginout);
        shoukuan=findViewById(R.id.shoukuan);
        gaimima=findViewById(R.id.gaimima);
        zhuxiao=findViewById(R.id.zhuxiao);

        // The profile fetch starts only when the handler receives message 1, so the views keep
        // their layout defaults until then.
        LoginCheck.check(SetMember.this,loginhandler);

        //读取图片回调
        //注册监听函数,启动图库程序
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent intent = result.getData();
            int activityis = result.getResultCode();
            //判断是否选择了图片
            if (activityis == RESULT_OK) {
                //获取图片的Uri地址
                Uri uri = intent.getData();
                String urilj=uri.toString();
                String filename=urilj.substring(urilj.lastIndexOf("/") + 1);
                String pathName= String.format("%s/%s.jpg",getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(),filename);
                //压缩图片
                Bitmap bmp= BitmapUtil.getAutoZoomImage(SetMember.this,uri,300);
                //保存图片
                BitmapUtil.saveImage(pathName,bmp);
                // Must be set before doupfile, which refuses to run while file1 is null; the local
                // preview stays until a successful reply makes Glide load the server copy.
                file1=pathName;
                //指定ImageView显示该图片
                touxiang.setImageBitmap(bmp);
                doupfile();
            }
        });
        //为图片设置监听函数
        touxiang.setOnClickListener(v -> {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);//默认是false，true支持选择多张
            intent.setType("image/*");
            launcher.launch(intent);
        });

        // Shared by the three editor screens; each may return any subset of uname, weixin and sex,
        // and only keys that are present update the view and the result bundle.
        setmember_intentcall=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent intent = result.getData();
            if(result.getResultCode() == RESULT_OK){
                Bundle bundle = intent.getExtras();
                if(bundle!=null){
                    Intent intent2 = new Intent();
                    Bundle bundle2 = resultbundle;
                    if(bundle.getString("uname")!=null){
                        uname.setText(bundle.getString("uname"));
                        bundle2.putString("uname",bundle.getString("uname"));
                    }
                    if(bundle.getString("weixin")!=null){
                        weixin.setText(bundle.getString("weixin"));
                        bundle2.putString("weixin",bundle.getString("weixin"));
                    }
                    if(bundle.getString("sex")!=null){
                        sex.setText(bundle.getString("sex"));
                        bundle2.putString("sex",bundle.getString("sex"));
                    }
                    intent2.putExtras(bundle2);
                    // Called on every return so that the caller gets the merged changes even if
                    // the user leaves later with the back key.
                    setResult(RESULT_OK,intent2);
                    // getInt yields 0 when the key is missing, so this path only takes nonzero
                    // statuses and never resets inirenzhen to 0.
                    if(bundle.getInt("renzhen")!=0){
                        inirenzhen = bundle.getInt("renzhen");
                    }
                }
            }
        });

        // Updates only the status label and inirenzhen after the verification screen returns; only
        // status 1 changes the text colour.
        renzhen_intentcall=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent intent = result.getData();
            if(result.getResultCode() == RESULT_OK){
                Bundle bundle = intent.getExtras();
                if(bundle!=null){
                    inirenzhen = bundle.getInt("renzhen");
                    if(inirenzhen==1){
                        renzhen.setText("已认证");
                        renzhen.setTextColor(getColor(R.color.green));
                    }else if(inirenzhen==0){
                        renzhen.setText("未认证");
                    }else if(inirenzhen==2){
                        renzhen.setText("审核中");
                    }else if(inirenzhen==3){
                        renzhen.setText("认证失败，重新认证");
                    }
                }
            }
        });
        uname.setOnClickListener(view -> {
            Intent intent =new Intent(context, SetUname.class);
            setmember_intentcall.launch(intent);
        });
        weixin.setOnClickListener(view -> {
            Intent intent =new Intent(context, SetWeixin.class);
            setmember_intentcall.launch(intent);
        });
        sex.setOnClickListener(view -> {
            Intent intent =new Intent(context, SetSex.class);
            setmember_intentcall.launch(intent);
        });
        renzhen.setOnClickListener(view -> {
            // The verification screen opens only for status 0 or 3; taps while verified or under
            // review do nothing.
            if(inirenzhen==0||inirenzhen==3){
                Intent intent =new Intent(context, Renzhen.class);
                renzhen_intentcall.launch(intent);
            }
        });
        shoukuan.setOnClickListener(view -> {
            // Binding a payment account requires status 1; otherwise a toast asks the user to
            // finish identity verification first.
            if(inirenzhen==1) {
                startActivity(new Intent(context, MyPayCount.class));
            }else{
                MyFunction.toast(context,"请先通过实名认证后才能绑定收款账号");
            }
        });
        gaimima.setOnClickListener(view -> startActivity(new Intent(context, XiugaiMima.class)));
        zhuxiao.setOnClickListener(view -> startActivity(new Intent(context, ZhuXiao.class)));
        // Clears every value in "memberdata", including the stored mobile, mima and mobileuuid,
        // then returns to MemberIndex; FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing
        // MemberIndex in the task, and finish removes this screen.
        loginout.setOnClickListener(view -> {
            shared=getSharedPreferences("memberdata",MODE_PRIVATE);
            SharedPreferences.Editor editor=shared.edit();
            editor.clear(); //清空所有数据
            editor.apply();
            Intent intent =new Intent(context, MemberIndex.class);
            intent.setFlags ( Intent.FLAG_ACTIVITY_CLEAR_TOP );
            startActivity(intent);
            finish();
        });
        //设置页面
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));
        TopTitle.css(SetMember.this,"身份信息设置",false,1);
    }
//获取会员参数
    private void inigetpara(){
        // Credentials are reread on every call, so values saved by a re-login through
        // LoginCheck.login are used on the retry.
        shared=getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);
        // Builds the request on a background thread; enqueue is itself asynchronous, so this
        // thread ends soon after handing the call to OkHttp.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // A new client per call with 5-second connect, read and write timeouts; a slow
                    // server ends in onFailure.
                    OkHttpClient  client = new OkHttpClient.Builder()
                            .connectTimeout(5L, TimeUnit.SECONDS)
                            .readTimeout(5L, TimeUnit.SECONDS)
                            .writeTimeout(5L, TimeUnit.SECONDS)
                            .build();
                    // Every field goes through MyFunction.jiami; dofun "getpara" asks the endpoint
                    // for the profile, while doupfile sends "touxiang" to the same URL.
                    RequestBody formBody = new FormBody.Builder().add("mobile", MyFunction.jiami(mobile)).add("mima",MyFunction.jiami(mima)).add("mobileuuid",MyFunction.jiami(mobileuuid)).add("dofun",MyFunction.jiami("getpara")).build();
                    Request request=new Request.Builder().url(ChangLiang.servweb + "servletsetmember").post(formBody).build();
                    Call call = client.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // OkHttp callbacks run off the main thread, so the toast is posted to
                            // the UI thread.
                            SetMember.this.runOnUiThread(new Runnable() {
                                @SuppressLint("ShowToast")
                                public void run() {
                                    Toast.makeText(context,"服务器连接失败，请稍后再试",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read on the callback thread before posting, since
                            // string() consumes the stream and does network I/O.
                            strjson=response.body().string();
                            System.out.println(strjson);
                            SetMember.this.runOnUiThread(new Runnable() {
                                @SuppressLint({"ShowToast", "UseCompatLoadingForDrawables"})
                                public void run() {
                                    // The reply can arrive after the screen is closed; returning
                                    // here keeps views and Glide.with from being used with a
                                    // destroyed activity.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    // A reply that is not JSON is reported as a connection
                                    // failure.
                                    if(MyFunction.isJson(strjson)){
                                        jsonmap=new Gson().fromJson(strjson, HashMap.class);
                                        strjson=null;
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        // "1" means success, "-1" means the account was used on
                                        // another phone and forces a new login, and any other text
                                        // is shown to the user as is.
                                        if (result.equals("1")) {
                                            // Only nonempty server values overwrite the views, so
                                            // an empty field keeps whatever the layout or an
                                            // earlier edit shows.
                                            if(MyFunction.jsontostring(jsonmap.get("uname")).length()>0){
                                                uname.setText(MyFunction.jsontostring(jsonmap.get("uname")));
                                            }
                                            if(MyFunction.jsontostring(jsonmap.get("weixin")).length()>0){
                                                weixin.setText(MyFunction.jsontostring(jsonmap.get("weixin")));
                                            }
                                            if(MyFunction.jsontostring(jsonmap.get("sex")).length()>0){
                                                sex.setText(MyFunction.jsontostring(jsonmap.get("sex")));
                                            }
                                            if(MyFunction.jsontostring(jsonmap.get("touxiang")).length()>0){
                                                RequestOptions options_touxiang = new RequestOptions()
                                                        .placeholder(R.drawable.image_touxiang);    //加载成功之前占位图
                                                RequestOptions options = RequestOptions.circleCropTransform();
                                                // Loads the avatar from servweb plus
                                                // "imagetouxiang/" plus the returned name, cropped
                                                // to a circle, with the default avatar drawable
                                                // shown while loading and on error.
                                                Glide.with(context)
                                                        .asBitmap()
                                                        .load(ChangLiang.servweb + "imagetouxiang/"+MyFunction.jsontostring(jsonmap.get("touxiang")))
                                                        .placeholder(R.drawable.image_touxiang)
                                                        .error(R.drawable.image_touxiang)
                                                        .apply(options)
                                                        .into(touxiang);
                                            }
                                            // Shows the locally stored mobile, not a value from
                                            // the reply.
                                            tuijianma.setText(mobile);
                                            // Any status outside 0 to 3 sets inirenzhen but leaves
                                            // the label text as it was.
                                            inirenzhen = MyFunction.jsontoint(jsonmap.get("renzhen"));
                                            if(inirenzhen==1){
                                                renzhen.setText("已认证");
                                                renzhen.setTextColor(getColor(R.color.green));
                                            }else if(inirenzhen==0){
                                                renzhen.setText("未认证");
                                            }else if(inirenzhen==2){
                                                renzhen.setText("审核中");
                                            }else if(inirenzhen==3){
                                                renzhen.setText("认证失败，重新认证");
                                            }
                                        }else if (result.equals("-1")) {
                                            MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            // Uses the same loginhandler, so a successful login
                                            // (message 1) runs this fetch again and message 0
                                            // closes the screen.
                                            LoginCheck.login(activity,loginhandler);
                                        }else{
                                            Toast.makeText(context,result,Toast.LENGTH_SHORT).show();
                                        }
                                    }else{
                                        Toast.makeText(context,"服务器连接失败，请稍后再试",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });
                }catch (Exception e){
                    // Only errors raised while building or enqueueing land here; network errors
                    // arrive in onFailure.
                    e.printStackTrace();
                }
            }
        }).start();
    }
//更改头像
    private void doupfile(){
        // Credentials are reread from "memberdata" so the upload uses the same values as the
        // profile fetch.
        shared=getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);
        // Stops with a toast when no image is pending, e.g. a second call after file1 was cleared
        // by the previous upload.
        if(file1==null){
            MyFunction.toast(context,"请选择一个图片");
            return;
        }
        allowdoclick = false;
        new Thread(new Runnable() {
            public void run() {
                try {
                    ProgressMultipartRequestBody.Builder builder = new ProgressMultipartRequestBody.Builder();
                    // Turns bytes sent into a percentage with two decimals: 1234 of 5000 bytes
                    // gives 0.2468 * 10000 = 2468, floor / 100 = 24.68, so "24.68%".
                    ProgressMultipartRequestBody.ProgressListener listener = new ProgressMultipartRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long bytesWritten, long totalBytes) {
                            double temprate = (double) bytesWritten / totalBytes * 10000;
                            double upprogress = Math.floor(temprate) / 100;
                            String upprogress1 = upprogress + "%";
                        }
                    };
                    builder.addProgressListener(listener);
                    // FORM sets the multipart/form-data content type the text and file parts are
                    // sent with.
                    builder.setType(MultipartBody.FORM);
                    builder.addFormDataPart("mobile", MyFunction.jiami(mobile));
                    builder.addFormDataPart("mima", MyFunction.jiami(mima));
                    builder.addFormDataPart("mobileuuid", MyFunction.jiami(mobileuuid));
                    builder.addFormDataPart("dofun", MyFunction.jiami("touxiang"));
                    //上传头像
                    if (file1 != null) {
                        File faceFile = new File(file1);
                        RequestBody body = RequestBody.create(faceFile, MediaType.parse("image/*"));
                        builder.addFormDataPart("file1", faceFile.getName(), body);
                        file1=null;
                    }
                    // Write timeout is 10 seconds here against 5 in the profile fetch, since this
                    // body carries the image.
                    OkHttpClient  client = new OkHttpClient.Builder()
                            .connectTimeout(5L, TimeUnit.SECONDS)
                            .readTimeout(5L, TimeUnit.SECONDS)
                            .writeTimeout(10L, TimeUnit.SECONDS)
                            .build();
                    try {
                        // Errors from building the multipart body or enqueueing are printed by the
                        // inner catch and do not reach the user.
                        ProgressMultipartRequestBody multibody = builder.build();
                        Request formrequest = new Request.Builder().post(multibody).url(ChangLiang.servweb + "servletsetmember").build();
                        client.newCall(formrequest).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                SetMember.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        // Restored on failure too, so a failed upload does not
                                        // leave the flag false.
                                        allowdoclick=true;
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                strjson = response.body().string();//获取返回的数据
                                System.out.println(strjson);
                                SetMember.this.runOnUiThread(new Runnable() {
                                    @SuppressLint("ShowToast")
                                    public void run() {
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        // Restored before parsing, so any reply, including an
                                        // error reply, ends the upload state.
                                        allowdoclick=true;
                                        if(MyFunction.isJson(strjson)){
                                            jsonmap=new Gson().fromJson(strjson, HashMap.class);
                                            strjson=null;
                                            result = MyFunction.jsontostring(jsonmap.get("result"));
                                            if (result.equals("1")) {
                                                if(MyFunction.jsontostring(jsonmap.get("touxiang")).length()>0){
                                                    RequestOptions options_touxiang = new RequestOptions()
                                                            .placeholder(R.drawable.image_touxiang);    //加载成功之前占位图
                                                    RequestOptions options = RequestOptions.circleCropTransform();
                                                    Glide.with(context)
                                                            .asBitmap()
                                                            .load(ChangLiang.servweb + "imagetouxiang/" + MyFunction.jsontostring(jsonmap.get("touxiang")))
                                                            .placeholder(R.drawable.image_touxiang)
                                                            .error(R.drawable.image_touxiang)
                                                            .apply(options)
                                                            .into(touxiang);
                                                }
                                                // Adds the new avatar name to the shared
                                                // resultbundle next to any earlier uname, weixin or
                                                // sex edits, then updates the activity result.
                                                Intent intent2 = new Intent();
                                                Bundle bundle2 = resultbundle;
                                                bundle2.putString("touxiang",MyFunction.jsontostring(jsonmap.get("touxiang")));
                                                intent2.putExtras(bundle2);
                                                setResult(RESULT_OK,intent2);
                                            }else if (result.equals("-1")) {
                                                MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                                // As in the profile fetch, the shared loginhandler
                                                // reloads the profile on message 1 or closes the
                                                // screen on message 0.
                                                LoginCheck.login(activity,loginhandler);
                                            }else{
                                                MyFunction.toast(context,result);
                                            }
                                        }else{
                                            // A reply that is not JSON gets a generic system error
                                            // message here, unlike the connection message in the
                                            // profile fetch.
                                            MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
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
}
