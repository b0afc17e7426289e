/*
 * Runs a manual real-name verification screen. After a login check, it asks the server for the
 * member's verification and freeze status, then lets the user submit a name, an 18-character ID
 * number, front and back ID photos picked from storage and a camera selfie as one multipart
 * upload. LoginCheck answers through loginhandler, whose success message starts inigetpara; the
 * click gate allowdoclick starts false and is first opened only when that request returns result
 * "1", and it guards doupfile. Each picked or captured image is scaled, saved as a JPEG under the
 * app's external Downloads directory, and its path kept in file1, file2 or file3 for the upload.
 * Both server replies pass through the shared strjson field, which OkHttp callbacks fill and
 * jsongetpara parses on the UI thread into result, renzhen and dongjie.
 */
package user.sadouyou.com.member;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import user.sadouyou.com.Pictureshow;
import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.BitmapUtil;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.ProgressMultipartRequestBody;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class RenzhenRengong extends AppCompatActivity {
    private LinearLayout bg,scroll;
    private Context context;
    private Activity activity;
    /**
     * Both are overwritten by jsongetpara from each server reply; dongjie starts at 1, and a
     * nonzero value after a successful getpara reply closes the screen as frozen.
     */
    private int renzhen=0,  dongjie =1;
    private EditText name,sfznum;
    //手机存储的参数
    private SharedPreferences shared;
    //请求的参数
    private String mobileuuid;
    /**
     * Absolute paths of the saved scaled JPEGs; each stays null until its picker or the camera
     * returns RESULT_OK, and doupfile refuses to send while any is null.
     */
    private  String file1=null,file2=null,file3=null;
    private HashMap<String,Object> jsonmap;

    private ImageView paizhaocase;
    /**
     * Content URI of the camera target file, rebuilt on every selfie tap before permission is
     * checked, so both the immediate launch and onRequestPermissionsResult pass the same output
     * location.
     */
    private Uri paizhaouri;
    TextView dofunction;
    ImageView upfile1,upfile2,upfile3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renzhen_rengong);
        context = this;activity=this;
        bg=findViewById(R.id.bg);
        name = findViewById(R.id.name);
        sfznum = findViewById(R.id.sfznum);

        dofunction = findViewById(R.id.dofunction);
        upfile1 = findViewById(R.id.upfile1);
        upfile2 = findViewById(R.id.upfile2);
        upfile3 = findViewById(R.id.upfile3);
        scroll=findViewById(R.id.scroll);

        paizhaocase=findViewById(R.id.paizhaocase);
        // The rest of the flow waits for loginhandler: message 1 loads the verification status,
        // message 0 closes the screen.
        LoginCheck.check(this,loginhandler);//检测登陆


        //注册活动返回监听，监听选择的图片

        ActivityResultLauncher<Intent>resultLauncher1=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),result ->{
            Intent data=result.getData();
            // The data Intent is read only after RESULT_OK, where it carries the picked image's
            // content URI.
            if (result.getResultCode()==RESULT_OK){
                Uri uri = data.getData();
                String uristring=uri.toString();
                //取得编码后的uri部分字符
                String aa=uristring.substring(uristring.lastIndexOf("/")+1);
                // Builds the local copy path from the URI's last segment, e.g. a URI ending in
                // /abc becomes <external Downloads dir>/abc.jpg; picking the same image again
                // reuses and overwrites that file.
                String fullstring=String.format("%s/%s.jpg",getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(),aa);
                // The same scaled bitmap is written to disk for upload and shown as the preview,
                // so the preview matches what is sent.
                Bitmap bitmap=BitmapUtil.getAutoZoomImage(this,uri);
                BitmapUtil.saveImage(fullstring,bitmap);

                file1=fullstring;
                upfile1.setImageBitmap(bitmap);

            }
        });
        upfile1.setOnClickListener(v->{
            // Asks for a single image; whichever image comes back replaces file1 and the preview.
            Intent intent=new Intent(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,false);
            intent.setType("image/*");
            resultLauncher1.launch(intent);
        });

        // Same flow as the first picker, filling file2 and upfile2 for the back of the ID card.
        ActivityResultLauncher<Intent>resultLauncher2=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),result ->{
            Intent data=result.getData();
            if (result.getResultCode()==RESULT_OK){
                Uri uri = data.getData();
                String uristring=uri.toString();
                //取得编码后的uri部分字符
                String aa=uristring.substring(uristring.lastIndexOf("/")+1);
                String fullstring=String.format("%s/%s.jpg",getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(),aa);
                Bitmap bitmap=BitmapUtil.getAutoZoomImage(this,uri);
                BitmapUtil.saveImage(fullstring,bitmap);

                file2=fullstring;
                upfile2.setImageBitmap(bitmap);

            }
        });
        upfile2.setOnClickListener(v->{
            Intent intent=new Intent(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,false);
            intent.setType("image/*");
            resultLauncher2.launch(intent);
        });

        upfile3.setOnClickListener(v->{
            // A new cache file per tap is the capture target; getUriForFile throws if no provider
            // with this authority is configured, and the catch below only prints that.
            File ouimage=new File(getExternalCacheDir(),MyFunction.getfilename()+".jpg");
            paizhaouri=FileProvider.getUriForFile(context,"user.sadouyou.com.provider",ouimage);
            try{
                // Without camera permission the request uses code 1, which
                // onRequestPermissionsResult matches to start the camera once granted; with
                // permission the camera starts at once.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
                    //若未授予权限则请求权限
                    ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.CAMERA},1);
                }else{
                    //已有权限则直接跳转
                    Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,paizhaouri);
                    resultLauncherpaizhao.launch(intent);
                }

            }catch (Exception e){
                System.out.println(e);
            }
        });
        // Registered here, still inside onCreate, because launchers must be registered before the
        // activity starts; the selfie listener only reads this field when tapped, so it is set by
        // then.
        resultLauncherpaizhao=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),result ->{
            Intent data=result.getData();
            if (result.getResultCode()==RESULT_OK){
                try {
                    // With EXTRA_OUTPUT the result Intent need not carry the photo, so the image
                    // is read back from paizhaouri and its scaled copy is named from the URI's
                    // last segment as with the pickers.
                    String uristring=paizhaouri.toString();
                    //取得编码后的uri部分字符
                    String aa=uristring.substring(uristring.lastIndexOf("/")+1);
                    String fullstring=String.format("%s/%s.jpg",getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(),aa);
                    Bitmap bitmap = BitmapUtil.getAutoZoomImage(this,paizhaouri);
                    BitmapUtil.saveImage(fullstring,bitmap);
                    file3=fullstring;
                    upfile3.setImageBitmap(bitmap);

                } catch (Exception e) {
                    // Any failure reading or saving the capture leaves file3 unchanged and shows a
                    // no-photo toast.
                    MyFunction.toast(context,"没有相片");

                }
            }
        });


        // Sample photo fetched from the server; the error drawable also serves as the placeholder
        // while it loads.
        Glide.with(context).load(ChangLiang.servweb + "webimage/renzhencase.jpg").placeholder(R.drawable.image_error).error(R.drawable.image_error).into(paizhaocase);
        paizhaocase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //使用网络图片，预先要把图片fileurl保存下来
                List<String> strlist = new ArrayList<>();
                // Splitting the single name on commas yields a one-element list, so Pictureshow
                // receives a gallery of just the sample image, its name and the server folder.
                List fenge =Arrays.asList("renzhencase.jpg".split(","));
                strlist.addAll(fenge);
                Intent intent = new Intent(context, Pictureshow.class);
                Bundle bundle = new Bundle();
                bundle.putString("url","renzhencase.jpg");
                bundle.putStringArrayList("arrayurl",(ArrayList<String>)strlist);
                bundle.putString("path","webimage");
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }

        });
        dofunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allowdoclick is false until the status request succeeds and again while an
                // upload is in flight, so taps in those periods do nothing.
                if (allowdoclick) {
                    doupfile();
                }

            }
        });

        TopTitle.css(this,"实名认证—人工审核",false,1);
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        scroll.setBackground(CSS.getrnddrawable(this,getColor(R.color.scroll),15,15,0,0));




    }
    //拍照
    ActivityResultLauncher<Intent> resultLauncherpaizhao;
    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            // Code 1 comes only from the selfie tap, which already set paizhaouri, so a granted
            // request launches the camera with that same target.
            case 1:
                //grant resutls数组存在且第一个元素为0[允许]
                if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    //已获权限则直接跳转
                    Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,paizhaouri);
                    resultLauncherpaizhao.launch(intent);
                }else{
                    MyFunction.toast(context,"请先开启相机权限");
                }
                break;
            default:
                break;
        }
    }

    private String mobile = null;
    private String mima = null;
    //2、取得登陆数据
    private void inigetpara(){
        //取得手机端存储的登陆参数
        shared = this.getSharedPreferences("memberdata", MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);
        // The request is enqueued from a worker thread and OkHttp calls back on its own threads,
        // so every UI change is posted with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Five-second connect, read and write limits make an unreachable server fail
                    // quickly into onFailure.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    // The stored mobile, mima and mobileuuid values and the action name getpara
                    // each pass through MyFunction.jiami before posting.
                    RequestBody body = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("getpara"))
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletrenzhen")
                            .post(body)
                            .build();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(@NotNull Call call, @NotNull IOException e) {
                            System.out.println(e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(RenzhenRengong.this,"服务器连接失败，请稍后再试",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onResponse(@NotNull Call call, @NotNull okhttp3.Response response) throws IOException {
                            //这里获取服务端的返回对象
                            strjson=response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!MyFunction.isJson(strjson)){
                                        Toast.makeText(RenzhenRengong.this,result,Toast.LENGTH_SHORT).show();
                                    }else{
                                        jsongetpara();
                                        // Only result "1" opens the submit button; a nonzero
                                        // dongjie in that reply shows the frozen toast and
                                        // finishes the activity.
                                        if ("1".equals(result)) {
                                            if (dongjie != 0) {

                                                Toast.makeText(RenzhenRengong.this,"账号冻结状态，暂无法实名认证",Toast.LENGTH_SHORT).show();
                                                finish();
                                            }
                                            allowdoclick=true;
                                        }else{
                                            Toast.makeText(RenzhenRengong.this,"系统出错，程序小哥正在加紧修复中",Toast.LENGTH_SHORT).show();
                                        }}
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
     * Re-reads stored credentials, then checks the form in order (name of at least 2 characters,
     * ID number of exactly 18, then the three images) and stops at the first failure with a toast;
     * once all pass it closes the click gate and uploads on a background thread.
     */
    private void doupfile(){
        //取得手机端存储的登陆参数
        shared = this.getSharedPreferences("memberdata", MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);
        if (name.getText().length()<2){
            Toast.makeText(this, "请检查姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (sfznum.getText().length()!=18){
            Toast.makeText(this, "请检查身份证号，位数不够", Toast.LENGTH_SHORT).show();
            return;
        }
        if (file1==null){
            Toast.makeText(this, "请上传身份证正面图片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (file2==null){
            Toast.makeText(this, "请上传身份证背面图片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (file3==null){
            Toast.makeText(this, "请本人拍照", Toast.LENGTH_SHORT).show();
            return;
        }
        // Closed before the thread starts so repeated taps cannot send a second upload; every
        // failure path and any server reply reopens it.
        allowdoclick=false;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ProgressMultipartRequestBody.Builder builder=new ProgressMultipartRequestBody.Builder();
                    builder.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long bytesWritten, long contentLength) {

                            //1. 乘100是为了保留小数点后2位【因为bytesWritten/contentLength会把小数点后的全部过滤掉】
                            // 2. double强转是因为Math.floor源码里是double,且可防止丢失精度
                            // 3. floor是向下取整
                            String str = Math.floor((double) bytesWritten / contentLength * 10000) / 100 + "%";
                            // Once every byte is written the label switches to the done text while
                            // the server reply is awaited.
                            if (bytesWritten < contentLength) {
                                dofunction.setText("上传进度：" + str);

                            } else {
                                dofunction.setText("完成");
                            }
                        }
                    });
                    builder.setType(MultipartBody.FORM);
                    // Credentials and the action name dorenzhen pass through MyFunction.jiami,
                    // while the real name and ID number are sent as typed.
                    builder.addFormDataPart("mobile",MyFunction.jiami(mobile));
                    builder.addFormDataPart("mima", MyFunction.jiami(mima));
                    builder.addFormDataPart("mobileuuid",MyFunction.jiami(mobileuuid));
                    builder.addFormDataPart("dofun", MyFunction.jiami("dorenzhen"));
                    builder.addFormDataPart("tname",name.getText().toString());
                    builder.addFormDataPart("shenfenzheng",sfznum.getText().toString());

                    // The local File variables shadow the String path fields, hence the
                    // RenzhenRengong.this qualifier to reach the stored path; each part keeps the
                    // saved file's name as its filename.
                    if(file1!=null){
                        File file1 = new File(RenzhenRengong.this.file1);
                        RequestBody body1 = RequestBody.create(file1, MediaType.parse("image/*"));
                        //服务器保存的名字
                        builder.addFormDataPart("file1", file1.getName(), body1);
                    }
                    if(file2!=null){
                        File file2 = new File(RenzhenRengong.this.file2);
                        RequestBody body2 = RequestBody.create(file2, MediaType.parse("image/*"));
                        //服务器保存的名字
                        builder.addFormDataPart("file2", file2.getName(), body2);
                    }
                    if(file3!=null){
                        // The selfie block reuses the local names file2 and body2, scoped to this
                        // if block, and sends the part under the file3 field.
                        File file2 = new File(RenzhenRengong.this.file3);
                        RequestBody body2 = RequestBody.create(file2, MediaType.parse("image/*"));
                        //服务器保存的名字
                        builder.addFormDataPart("file3", file2.getName(), body2);
                    }

                    // A default client without the custom timeouts of inigetpara is used for the
                    // upload.
                    OkHttpClient client = new OkHttpClient();

                    try {


                        ProgressMultipartRequestBody part = builder.build();
                        final Request request = new Request.Builder().post(part)
                                .url(ChangLiang.servweb + "servletrenzhen")
                                .build();
                        //client.newBuilder..enqueue会让调用立即返回
                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick=true;
                                        Toast.makeText(RenzhenRengong.this, "服务器连接失败，请稍后再试", Toast.LENGTH_SHORT).show();

                                    }
                                });
                            }

                            @Override
                            public void onResponse(@NotNull Call call, @NotNull okhttp3.Response response) throws IOException {
                                //这里获取服务端的返回对象

                                strjson = response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick=true;
                                        if (!MyFunction.isJson(strjson)) {
                                            MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        } else {
                                            jsongetpara();

                                            // Result "1" means the server accepted the submission:
                                            // a dialog reports review in progress, and the caller
                                            // receives renzhen = 2 with RESULT_OK before the
                                            // activity closes; any other result text is shown as a
                                            // toast.
                                            if (result.equals("1")) {

                                                MyFunction.dotishi(context, "实名认证结果", "正在审核中", "", 2);
                                                Intent intent=new Intent();
                                                Bundle bundle=new Bundle();
                                                bundle.putInt("renzhen",2);
                                                intent.putExtras(bundle);
                                                //设置返回数据
                                                setResult(RESULT_OK,intent);
                                                //关闭活动
                                                finish();
                                            } else {
                                                MyFunction.toast(context,result);
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        // Failures while building or sending the request reopen the button and
                        // show the generic error toast.
                        runOnUiThread(() -> { allowdoclick=true; Toast.makeText(RenzhenRengong.this, "系统出错，程序小哥正在加紧修复中", Toast.LENGTH_SHORT).show(); });
                    }
                }catch(Exception e){
                    runOnUiThread(() -> { allowdoclick=true; Toast.makeText(RenzhenRengong.this, "系统出错，程序小哥正在加紧修复中", Toast.LENGTH_SHORT).show(); });
                }
            }
        }

        ).start();

    }



    private String strjson=null;//返回的json字符串
    private String result=null;
    private boolean allowdoclick=false;
    //返回json方法
    private void jsongetpara(){
        try {
            // Parses the reply into a raw HashMap and clears strjson, then reads result as text
            // and renzhen and dongjie as ints; any parse error is swallowed, leaving those three
            // fields as they were.
            Gson gson = new Gson();
            jsonmap = gson.fromJson(strjson, HashMap.class);
            strjson=null;
            result=MyFunction.jsontostring(jsonmap.get("result"));
           renzhen=MyFunction.jsontoint(jsonmap.get("renzhen"));
           dongjie =MyFunction.jsontoint(jsonmap.get("dongjie"));
        }catch(Exception e){

        }
    }
    //登陆检测回调
    private Handler loginhandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // The Handler runs on the main looper, so inigetpara and finish start on the UI
            // thread; message codes other than 1 and 0 are ignored.
            if (msg.what == 1) {
                inigetpara();
            } else if (msg.what == 0) {
                finish();

            }
        }
    };
}
