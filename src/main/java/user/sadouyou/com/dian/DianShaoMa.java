/*
 * A screen where a logged-in user claims a purchase reward at the shop whose id arrives as the
 * "ewmid" extra. Once the login check reports success to the handler, it fetches the shop's
 * parameters from the server, copies them into fields and unlocks submission. Pressing the button
 * runs local checks: reward ratio, review and freeze state, GPS fix, amount, distance and a proof
 * image. If all pass, it uploads a multipart form and opens a result screen. The allowdoclick flag
 * gates submission and is cleared while an upload runs. The proof-required condition is computed
 * both while typing and at submit time.
 */
package user.sadouyou.com.dian;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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

import user.sadouyou.com.DoTiShi;
import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.BitmapUtil;
import user.sadouyou.com.classfunction.ChangLiang;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.MyMap;
import user.sadouyou.com.classfunction.ProgressMultipartRequestBody;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;

public class DianShaoMa extends AppCompatActivity {
    private Context context;
    private Activity activity;

    private LinearLayout bg;
    private TextView dofunction;

    private TextView shopname;
    private TextView beishu;
    private ImageView shopimage;

    private EditText money;


    /**
     * Shop id taken from the launching intent; zero means none was supplied, and the handler then
     * closes the screen.
     */
    private long ewmid=0;

    private HashMap<String,Object> jsonmap;
    private int dongjie=0;//冻结状态
    private int shenhe=0;//审核状态,1已审核
    private int auto=0;//是否可自动
    private double automax=0.0d;//自动最大上限
    private double dblbeishu=0.0d;//返现倍数
    /**
     * poslat/poslon are this device's position, read once in onCreate; lat/lon are the shop's
     * position from the server. A device pair left at 0,0 blocks submission.
     */
    private double poslat=0.0d;
    private double poslon=0.0d;
    private double lat=0.0d;
    private double lon=0.0d;
    private double julimax=0.0d;//距离不能超过这个值
    /**
     * soldqqnum, price2 and soldsxf feed the proof test amount / price2 * (1 + soldsxf) >
     * soldqqnum; e.g. amount 50, price2 2, soldsxf 0.1 gives 25 * 1.1 = 27.5, which needs proof if
     * soldqqnum is 20.
     */
    private double soldqqnum=0.0d;//可用额度
    private double price2=0.0d;//折扣价
    private double soldsxf=0.0d;//手续费费率

    private int kaiguan=0;//开关

    private LinearLayout upfile1sign;//上传凭证标识（商家不允许免凭证）
    private ImageView upfile1;
    /**
     * Null until a picture is chosen, and while null no file part is sent.
     */
    private String file1=null;//上传文件全路径

    /**
     * Receives the login check outcome on the main thread. What 1 reads the shop id and loads its
     * parameters, and what 0 closes the screen. The same handler is passed to LoginCheck.login
     * when the server answers -1.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle b = getIntent().getExtras();
                if(b!=null){
                    ewmid=b.getLong("ewmid",0);
                }
                // A missing extras bundle and a zero id both end the screen, since ewmid keeps its
                // initial 0.
                if(ewmid==0) {
                    finish();
                }else{
                    inigetpara();
                }
            } else if(msg.what==0){
                finish();
            }
        }
    };


    /**
     * strjson holds the latest raw response until it is parsed. result holds the server's result
     * code or error text, which do_function shows while submission is locked.
     */
    private String strjson=null;
    private String result=null;
    /**
     * True only after the parameters load with result 1; set false while an upload is in flight so
     * repeated taps send nothing.
     */
    private boolean allowdoclick=false;
    private String mobile=null;
    private String mima=null;

    private SharedPreferences shared;
    private String mobileuuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dian_shaoma);
        context=this;
        activity=this;

        bg=(LinearLayout)findViewById(R.id.bg);
        dofunction=(TextView)findViewById(R.id.dofunction);

        shopname=(TextView)findViewById(R.id.shopname);
        beishu=(TextView)findViewById(R.id.beishu);
        shopimage=(ImageView)findViewById(R.id.shopimage);

        money=(EditText)findViewById(R.id.money);


        upfile1sign=(LinearLayout)findViewById(R.id.upfile1sign);
        upfile1=(ImageView)findViewById(R.id.upfile1);


        LoginCheck.check(this,loginhandler);

        // Registered in onCreate because activity-result launchers must be registered before the
        // activity starts. On OK, the picked image is scaled by BitmapUtil, saved as a .jpg under
        // the app's Downloads files directory and previewed, and that path becomes file1.
        // Cancelling keeps any earlier choice.
        ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent data = result.getData();
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Uri selectedImage = data.getData();
                        String imagePath = selectedImage.toString();
                        String filenamenoex=imagePath.substring(imagePath.lastIndexOf("/")+1);
                        String filepath = String.format("%s/%s.jpg", getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(), filenamenoex);
                        Bitmap bitmap = BitmapUtil.getAutoZoomImage(this, selectedImage);
                        BitmapUtil.saveImage(filepath, bitmap);
                        file1=filepath;
                        upfile1.setImageBitmap(bitmap);
                    }
                }
        );
        upfile1.setOnClickListener(v -> {
            Intent chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
            chooseFile.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false); // false单选，true多选
            chooseFile.setType("image/*");
            someActivityResultLauncher.launch(chooseFile);
        });


        dofunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                do_function();
            }
        });


        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every edit: proof is required when the shop can't auto-credit,
                // when the amount exceeds automax, or when the converted amount exceeds soldqqnum.
                // Once triggered, auto is forced to 0, so lowering the amount later keeps the
                // proof marker visible.
                if(auto==1&&automax<MyFunction.jsontodouble(money.getText().toString(),0.0d)||
                        auto==0||
                        MyFunction.jsontodouble(money.getText().toString(),0.0d)/price2*(soldsxf+1)>soldqqnum){//超出上限要强制要求凭证
                    auto=0;
                    upfile1sign.setVisibility(View.VISIBLE);
                }else{
                    upfile1sign.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // If MyMap throws, both coordinates stay 0 and do_function refuses to submit.
        try {
            double[] latlon= MyMap.getlatlon(context);
            poslat=latlon[0];
            poslon=latlon[1];
        }catch (Exception e){
            System.out.println(e);
        }

        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));

        TopTitle.css(this,"顾客消费奖励",false,1);

        dofunction.setBackground(CSS.getrnddrawable(context,getColor(R.color.greenbutton),5));//按钮圆角

    }




    /**
     * Reloads the credentials from the memberdata preferences. On a worker thread it then posts
     * dofun=getpara with 5-second timeouts. The credentials and action go through
     * MyFunction.jiami, while the shop id is sent as plain text.
     */
    private void inigetpara(){
        shared = getSharedPreferences("memberdata", MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    FormBody.Builder formBuilder = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("getpara"))
                            .add("id",""+ewmid);
                    RequestBody body = formBuilder.build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletdianshaoma")
                            .post(body)
                            .build();
                    Callback callback = new Callback() {
                        @Override
                        public void onFailure(Call call,IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call, Response response)throws IOException {
                            // The body is read on OkHttp's callback thread; parsing and all view
                            // updates are moved to the UI thread.
                            strjson=response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A non-JSON answer leaves allowdoclick false, so later taps
                                    // only show a toast.
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    // jsongetpara fills result. A result of 1 unlocks submission,
                                    // and -1 reports a login from another phone and starts a fresh
                                    // login with the same handler. Any other value is shown as the
                                    // server's message.
                                    jsongetpara();
                                    if(result.equals("1")) {
                                        allowdoclick=true;
                                    }else if(result.equals("-1")) {
                                        MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        LoginCheck.login(activity,loginhandler);
                                    }else{
                                        MyFunction.toast(context,result);//返回错误
                                    }
                                }
                            });
                        }
                    };
                    Call call = client.newCall(request);
                    call.enqueue(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


    /**
     * Runs the checks in order, and any failure shows a toast and returns. The order is:
     * parameters loaded, positive reward ratio, shop reviewed (shenhe 1), account not frozen
     * (dongjie 2), a device GPS fix, a positive amount, distance within julimax, and a proof image
     * when one is required.
     */
    private void do_function(){
        if(!allowdoclick){
            MyFunction.toast(context,result);
            return;
        }
        if(dblbeishu<=0.0d){
            MyFunction.toast(context,"当前商家还没有开启消费返活动");
            return;
        }
        if(shenhe!=1){
            MyFunction.toast(context,"店铺非营业状态，暂时无法扫码");
            return;
        }
        if(dongjie==2){
            MyFunction.toast(context,"当前帐号已被禁止使用");
            return;
        }

        if(poslat==0&&poslon==0){
            MyFunction.toast(context,"GPS定位失败，请检查网络并授权APP定位权限");
            return;
        }
        // The amount is rounded to two decimals and written back into the field, so the text
        // uploaded later is the checked value. Writing it back fires the TextWatcher again.
        // Unparsable text becomes 0 and is rejected.
        double money2=0.0d;
        try {
            money2=Double.parseDouble(money.getText().toString());
            money2= MyFunction.xiaoshu(money2,2);//保留2位小数
            money.setText(MyFunction.numbertostring(money2,"0.00"));//返填
        }catch (Exception e){
            money2=0.0d;
        }
        if(money2<=0.0d){
            MyFunction.toast(context,"请正确输入消费金额");
            return;
        }
        //判断距离
        long juli= (long) (MyMap.distance(lat,lon,poslat,poslon)*1000);//计算两地距离，返回km
        if(julimax<juli){
            MyFunction.toast(context,"你们相距"+juli+"米,超出商家设置范围");
            return;
        }

        // Same condition as the TextWatcher, now paired with a missing file1; auto may already
        // have been forced to 0 while typing.
        if((auto==1&&automax<MyFunction.jsontodouble(money.getText().toString(),0.0d)||
                auto==0||
                MyFunction.jsontodouble(money.getText().toString(),0.0d)/price2*(soldsxf+1)>soldqqnum)&&file1==null){//超出上限要强制要求凭证
            MyFunction.toast(context,"请上传消费付款凭证");
            return;
        }

        // Credentials are reread just before sending, so values stored after inigetpara ran are
        // the ones uploaded.
        shared = getSharedPreferences("memberdata", MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        // Locked before the thread starts; the failure, response and exception paths below set it
        // back to true on the UI thread.
        allowdoclick=false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //上传的时候没有使用FormBuilder，而是利用MultipartBody。
                    ProgressMultipartRequestBody.Builder builder=new ProgressMultipartRequestBody.Builder();
                    builder.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {//在这里实现了回调接口
                        @Override
                        public void onProgress(long bytesWritten, long contentLength) {
                            // Progress in hundredths of a percent: 512 of 2048 bytes gives 2500,
                            // floored, then divided by 100 to 25.0%.
                            double fl= (double) bytesWritten/ contentLength*10000;
                            double uploadProgress= Math.floor(fl);
                            uploadProgress=uploadProgress/100.0d;
                            String str=""+uploadProgress + "%";
                        }
                    });
                    // Besides the encrypted credentials and the doscanjifen action, the shop id,
                    // device coordinates and rounded amount go as plain form fields.
                    builder.setType(MultipartBody.FORM);
                    builder.addFormDataPart("mobile",MyFunction.jiami(mobile));
                    builder.addFormDataPart("mima",MyFunction.jiami(mima));
                    builder.addFormDataPart("mobileuuid",MyFunction.jiami(mobileuuid));
                    builder.addFormDataPart("dofun",MyFunction.jiami("doscanjifen"));
                    builder.addFormDataPart("id",""+ewmid);
                    builder.addFormDataPart("poslat",""+poslat);
                    builder.addFormDataPart("poslon",""+poslon);
                    builder.addFormDataPart("money",(money.getText().toString()));
                    // The proof part is added only when an image was picked, under the saved
                    // file's name.
                    if(file1!=null){
                        File file11 = new File(file1);//filePath 图片地址
                        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/*");//首先获得MediaType，MediaType表示我们要向服务器上传的文件的媒体类型，这里因为我们是要上传图片类型，所以MEDIA_TYPE_JPG=MediaType.parse("image/*")
                        builder.addFormDataPart("file1", file11.getName(), RequestBody.create(file11, MEDIA_TYPE_JPG));
                    }
                    OkHttpClient client = new OkHttpClient();
                    try {
                        ProgressMultipartRequestBody build = builder.build();
                        client.newCall(new Request.Builder().post(build)
                                .url(ChangLiang.servweb + "servletdianshaoma")
                                .build())
                                .enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call,IOException e) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                allowdoclick=true;
                                                MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                            }
                                        });
                                    }
                                    @Override
                                    public void onResponse(Call call, Response response)throws IOException {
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
                                                // Only result and fanqq are read from the upload
                                                // response.
                                                jsonmap=new Gson().fromJson(strjson,HashMap.class);
                                                strjson=null;
                                                result=MyFunction.jsontostring(jsonmap.get("result"));

                                                if(result.equals("1")) {
                                                    Intent intent=new Intent();
                                                    Bundle b=new Bundle();
                                                    // Repeats the auto/automax test to choose the
                                                    // message. An amount within automax on an auto shop
                                                    // is reported as credited; anything else is reported
                                                    // as awaiting shop review. Both show fanqq rounded
                                                    // to 6 decimals, launch DoTiShi and close this
                                                    // screen.
                                                    if(auto==1&&automax>=Double.parseDouble(money.getText().toString())) {//可自动到帐的，弹出恭喜到帐画面
                                                        b.putString("note1", "消费奖励已到帐");
                                                        b.putString("note2", "恭喜获得"+ChangLiang.tzname);
                                                        b.putString("note3", MyFunction.xiaoshu(MyFunction.jsontodouble(jsonmap.get("fanqq")), 6) + "");//保留6位小数
                                                    }else{
                                                        b.putString("note1", "提交成功");
                                                        b.putString("note2", "请等待商家审核通过后到账\n\n预计可获得"+ChangLiang.tzname);
                                                        b.putString("note3", MyFunction.xiaoshu(MyFunction.jsontodouble(jsonmap.get("fanqq")), 6) + "");//保留6位小数
                                                    }
                                                    intent.setClass(context, DoTiShi.class);
                                                    intent.putExtras(b);
                                                    startActivity(intent);
                                                    finish();
                                                }else if(result.equals("-1")) {
                                                    MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                                    LoginCheck.login(activity,loginhandler);
                                                }else{
                                                    MyFunction.toast(context,result);//返回错误
                                                }
                                            }
                                        });
                                    }
                                });
                    } catch (Exception e) {
                        // Failures while building or enqueueing the request also unlock the
                        // button.
                        runOnUiThread(() -> { allowdoclick=true; Toast.makeText(context,"系统出错，程序小哥正在加紧修复中",Toast.LENGTH_SHORT).show(); });
                    }
                } catch (Exception e) {
                    runOnUiThread(() -> { allowdoclick=true; Toast.makeText(context,"系统出错，程序小哥正在加紧修复中",Toast.LENGTH_SHORT).show(); });
                }
            }
        }).start();

    }



    /**
     * Parses strjson into jsonmap and copies each shop parameter into a field. It also fills the
     * name, the ratio percentage and the first picture, and shows the proof marker for shops that
     * can't auto-credit. Any exception stops the remaining assignments silently, so later fields
     * keep their earlier values.
     */
    private void jsongetpara(){//解析json
        try {
            jsonmap = new Gson().fromJson(strjson, HashMap.class);
            strjson=null;
            result=MyFunction.jsontostring(jsonmap.get("result"));
            shenhe=MyFunction.jsontoint(jsonmap.get("shenhe"));
            dongjie=MyFunction.jsontoint(jsonmap.get("dongjie"));
            auto=MyFunction.jsontoint(jsonmap.get("auto"));
            automax=MyFunction.jsontodouble(jsonmap.get("automax"));
            lat=MyFunction.jsontodouble(jsonmap.get("lat"));
            lon=MyFunction.jsontodouble(jsonmap.get("lon"));
            julimax=MyFunction.jsontodouble(jsonmap.get("julimax"));
            kaiguan=MyFunction.jsontoint(jsonmap.get("kaiguan"));

            shopname.setText(MyFunction.jsontostring(jsonmap.get("dname")));
            // beishu is a fraction shown as a percentage; e.g. 0.5 appears as 50%.
            beishu.setText("消费返比例:"+MyFunction.jsontoint(MyFunction.jsontodouble(jsonmap.get("beishu"))*100)+"%");

            dblbeishu=MyFunction.jsontodouble(jsonmap.get("beishu"));
            soldqqnum=MyFunction.jsontodouble(jsonmap.get("soldqqnum"));
            soldsxf=MyFunction.jsontodouble(jsonmap.get("soldsxf"));
            price2=MyFunction.jsontodouble(jsonmap.get("price2"));//折扣价

            // Only the first picture of the pic value is loaded from the imagedian path, with
            // image_error as both placeholder and error image.
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(ChangLiang.servweb + "imagedian/" + MyFunction.getfirstpic(MyFunction.jsontostring(jsonmap.get("pic")))).placeholder(R.drawable.image_error);
            RequestBuilder<Drawable> error = drawableRequestBuilder.error(R.drawable.image_error);
            error.into(shopimage);
            if(auto==0){//不能自动出款的商家，要强制要求上传凭证
                upfile1sign.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            return;
        }
    }

}
