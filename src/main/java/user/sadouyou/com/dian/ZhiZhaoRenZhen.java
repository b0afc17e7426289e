/*
 * Shows a form where the user enters a company name and a 15- or 18-character certificate number,
 * picks three images and submits them to the server's "servletzhizhaorenzhen" endpoint. On
 * creation LoginCheck reports through loginhandler: a message with what 1 starts inigetpara, which
 * fetches the account status, fills the fields and shows any images already on the server, while
 * what 0 closes the screen. The status values renzhen, zzrenzhen and dongjie from that response
 * decide which checks do_update applies before it uploads. The allowdoclick flag keeps submission
 * off until the status call finishes and while an upload is pending. A successful upload returns
 * RESULT_OK with "renzhensign" set to 2 and closes the screen.
 */
package user.sadouyou.com.dian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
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
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class ZhiZhaoRenZhen extends AppCompatActivity {

    private LinearLayout bg; private ScrollView scroll;
    private EditText name,sfznum; TextView dofunction;
    private Activity activity;private Context context;
    private CheckBox tongyi;
    /**
     * Each status starts at its default and is overwritten only by a successful status response.
     * With the defaults, do_update stops at the renzhen check, because 0 is not 1.
     */
    private int renzhen=0; private int zzrenzhen=0;private int dongjie=1;
    ImageView upfile1,upfile2,upfile3;
    /**
     * These hold local paths of the scaled JPEG copies picked in this session; null means that
     * slot has no new image. Images loaded from the server for display never set them.
     */
    private String file1=null,file2=null,file3=null;
    private ActivityResultLauncher<Intent> resultLauncherpaizhao;

    /**
     * Runs on the main looper, so finish() and the network calls it starts are issued from the UI
     * thread. Both LoginCheck.check and LoginCheck.login report here, so a successful re-login
     * after a "-1" result reloads the status.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                inigetpara();
            } else if (msg.what == 0) {
                finish();
            }
        }
    };

    /**
     * strjson is written on the OkHttp callback thread and then read inside runOnUiThread. Each
     * response handler sets it to null once Gson has parsed it.
     */
    private SharedPreferences shared; private HashMap<String, Object> jsonmap; private String strjson=null;
    /**
     * This stays false from creation until the status call ends, and again from a submit tap until
     * its upload ends, so taps in between do nothing.
     */
    private String result = null;private boolean allowdoclick=false;
    /**
     * These are re-read from the "memberdata" preferences before every request, so each call uses
     * whatever the last login stored.
     */
    private String mobile = null; private String mima = null; private String mobileuuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_zhao_ren_zhen);
        activity=this;context=this;
        bg=findViewById(R.id.bg);scroll=findViewById(R.id.scroll);name=findViewById(R.id.name);
        sfznum=findViewById(R.id.sfznum);dofunction=findViewById(R.id.dofunction);
        upfile1=findViewById(R.id.upfile1);upfile2=findViewById(R.id.upfile2);
        upfile3=findViewById(R.id.upfile3); tongyi=findViewById(R.id.tongyi);
        // The three launchers below are registered in onCreate because registerForActivityResult
        // has to be called before the activity is started.
        LoginCheck.check(this,loginhandler);

        // On RESULT_OK the last segment of the returned URI becomes the file name. For example,
        // ".../images/media/42" becomes "<external Downloads dir>/42.jpg". The scaled bitmap is
        // saved there, its path goes into file1, and the same bitmap is shown as the preview. A
        // cancelled pick leaves file1 unchanged.
        ActivityResultLauncher launcher1=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent intent = result.getData();
            if (result.getResultCode() == Activity.RESULT_OK) {
                Uri uri=intent.getData();
                String uripath=uri.toString();int lastslat=uripath.lastIndexOf("/");
                String tempname=uripath.substring(lastslat+1);
                String temppath= String.format("%s/%s.jpg",this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(),tempname);
                Bitmap bitmap=BitmapUtil.getAutoZoomImage(this,uri);BitmapUtil.saveImage(temppath,bitmap);
                file1=temppath;Glide.with(context).load(bitmap).into(upfile1);
            }
        });
        upfile1.setOnClickListener(view->{
            // The picker asks for one image of any image type. Each tap replaces the previous
            // choice for this slot.
            Intent choicephoto=new Intent(Intent.ACTION_GET_CONTENT);choicephoto.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,false);
            choicephoto.setType("image/*");launcher1.launch(choicephoto);
        });

        // This repeats launcher1 for the second slot. Picking the same image in two slots gives
        // both fields the same temp path, so both point at one file.
        ActivityResultLauncher launcher2=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent intent = result.getData();
            if (result.getResultCode() == Activity.RESULT_OK) {
                Uri uri=intent.getData();
                String uripath=uri.toString();int lastslat=uripath.lastIndexOf("/");
                String tempname=uripath.substring(lastslat+1);
                String temppath= String.format("%s/%s.jpg",this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(),tempname);
                Bitmap bitmap=BitmapUtil.getAutoZoomImage(this,uri);BitmapUtil.saveImage(temppath,bitmap);
                file2=temppath;Glide.with(context).load(bitmap).into(upfile2);
            }
        });
        upfile2.setOnClickListener(view->{
            Intent choicephoto=new Intent(Intent.ACTION_GET_CONTENT);choicephoto.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,false);
            choicephoto.setType("image/*");launcher2.launch(choicephoto);
        });

        // This repeats launcher1 for the third slot, filling file3 and previewing it in upfile3.
        ActivityResultLauncher launcher3=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent intent = result.getData();
            if (result.getResultCode() == Activity.RESULT_OK) {
                Uri uri=intent.getData();
                String uripath=uri.toString();int lastslat=uripath.lastIndexOf("/");
                String tempname=uripath.substring(lastslat+1);
                String temppath= String.format("%s/%s.jpg",this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(),tempname);
                Bitmap bitmap=BitmapUtil.getAutoZoomImage(this,uri);BitmapUtil.saveImage(temppath,bitmap);
                file3=temppath;Glide.with(context).load(bitmap).into(upfile3);
            }
        });
        upfile3.setOnClickListener(view->{
            Intent choicephoto=new Intent(Intent.ACTION_GET_CONTENT);choicephoto.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,false);
            choicephoto.setType("image/*");launcher3.launch(choicephoto);
        });

        dofunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                do_update();
            }
        });
        // The upload slot backgrounds are set after css(), so they override anything the shared
        // styling sets on these views.
        css();
        upfile1.setBackgroundColor(getColor(R.color.upfilebg));
        upfile2.setBackgroundColor(getColor(R.color.upfilebg));
        upfile3.setBackgroundColor(getColor(R.color.upfilebg));
    }//OnCreate

    /**
     * Sends the "getpara" request and turns the reply into field values, the button label, the
     * status fields and server image previews.
     */
    private void inigetpara() {
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid=shared.getString("mobileuuid", null);
        // Submission stays blocked while this request is pending. It is re-enabled on both failure
        // and response.
        allowdoclick=false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Connect, read and write timeouts are each 5 seconds, so an unreachable
                    // server reaches onFailure quickly.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
                    // Every form value, including the action name "getpara", goes through
                    // MyFunction.jiami before it is sent.
                    RequestBody requestBody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("getpara"))
                            .build();
                    Request request = new Request.Builder().url(ChangLiang.servweb + "servletzhizhaorenzhen").post(requestBody).build();
                    // enqueue returns at once and runs the callbacks on OkHttp's own thread. The
                    // new Thread only builds the request.
                    okHttpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Clicks are enabled again, but renzhen is still 0, so
                                    // do_update stops at the real-name check until a status load
                                    // succeeds.
                                    allowdoclick=true;
                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read here on the callback thread, because reading it
                            // inside the UI runnable would do network I/O on the main thread.
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // If the user has already left the screen, the reply is
                                    // dropped so that no views of a destroyed activity are
                                    // touched.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    allowdoclick=true;
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                    } else {
                                        // Gson maps an untyped JSON object to a map of plain
                                        // values, with numbers as Double. For that reason each
                                        // value is read through the MyFunction json helpers
                                        // instead of a cast.
                                        jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                        strjson = null;
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        // "1" is success. "-1" shows a warning and starts a
                                        // re-login, whose handler reloads the status. Any other
                                        // result string is shown to the user as is.
                                        if (result.equals("1")) {
                                            dongjie=MyFunction.jsontoint(jsonmap.get("dongjie"));
                                            renzhen=MyFunction.jsontoint(jsonmap.get("renzhen"));
                                            zzrenzhen=MyFunction.jsontoint(jsonmap.get("zzrenzhen"));
                                            name.setText(MyFunction.jsontostring(jsonmap.get("zzname")));
                                            sfznum.setText(MyFunction.jsontostring(jsonmap.get("zznumber")));
                                            // The button label follows zzrenzhen: 1 means done, 2
                                            // means under review, 3 means resubmit. 0 or any other
                                            // value keeps the label from the layout.
                                            if(zzrenzhen==1){
                                                dofunction.setText("已完成企业认证");
                                            }else if(zzrenzhen==2){
                                                dofunction.setText("审核中");
                                            }else if(zzrenzhen==3){
                                                dofunction.setText("重新提交");
                                            }
                                            // Server images are shown only for states 2 and 3,
                                            // loaded from servweb + "imagerenzhen/" + stored name.
                                            // A failed load shows the error drawable in that slot.
                                            if(zzrenzhen==3 || zzrenzhen==2){
                                                if(MyFunction.jsontostring(jsonmap.get("zzpic1")).length()>0){
                                                    String tempfile=ChangLiang.servweb + "imagerenzhen/"+MyFunction.jsontostring(jsonmap.get("zzpic1"));
                                                    Glide.with(context).load(tempfile).placeholder(R.drawable.image_placeholder).error(R.drawable.image_filejia).into(upfile1);

                                                }
                                                if(MyFunction.jsontostring(jsonmap.get("zzpic2")).length()>0){
                                                    String tempfile=ChangLiang.servweb + "imagerenzhen/"+MyFunction.jsontostring(jsonmap.get("zzpic2"));
                                                    Glide.with(context).load(tempfile).placeholder(R.drawable.image_placeholder).error(R.drawable.image_filejia).into(upfile2);

                                                }
                                                if(MyFunction.jsontostring(jsonmap.get("zzpic3")).length()>0){
                                                    String tempfile=ChangLiang.servweb + "imagerenzhen/"+MyFunction.jsontostring(jsonmap.get("zzpic3"));
                                                    Glide.with(context).load(tempfile).placeholder(R.drawable.image_placeholder).error(R.drawable.image_filejia).into(upfile3);
                                                }
                                            }

                                        } else if (result.equals("-1")) {
                                            MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            LoginCheck.login(activity, loginhandler);
                                        } else {
                                            MyFunction.toast(context, result);
                                        }
                                    }//if Json
                                }//run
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
     * The checks run in a fixed order, and the first one that fails shows its toast and returns.
     * The order is: pending request, frozen account, real-name status, company name, number
     * length, consent box, then status and image checks.
     */
    private void do_update() {
        if(!allowdoclick){
            return; //提交进行中，忽略重复点击
        }
        if(dongjie==2){
            MyFunction.toast(context,"当前帐号已被禁止使用");return;
        }
        if(renzhen!=1){
            MyFunction.toast(context,"帐号还没有实名认证");return;
        }
        if(name.getText().length()<2){
            MyFunction.toast(context,"请正确填写公司名称");return;
        }
        // Only lengths of exactly 15 or 18 pass. For example, 17 characters fail, and the content
        // itself is not checked.
        if(sfznum.getText().length()!=18 && sfznum.getText().length()!=15){
            MyFunction.toast(context,"请输入18或15位证件号码");return;
        }
        if(!tongyi.isChecked()){
            MyFunction.toast(context,"必须勾选同意，才能提交申请");return;
        }
        // State 1 (done) and state 2 (under review) block submission. State 0 requires all three
        // images. State 3 skips the image check, so a resubmission may send only the images the
        // user picked again.
        if(zzrenzhen==1){
            MyFunction.toast(context,"你已经完成企业认证");return;
        }else if(zzrenzhen==2){
            MyFunction.toast(context,"正在审核中，不能重复提交");return;
        }else if(zzrenzhen==0){
            if(file1==null){
                MyFunction.toast(context,"请上传法人身份证正面图片");return;
            }else if(file2==null){
                MyFunction.toast(context,"请上传法人身份证背面图片");return;
            }else if(file3==null){
                MyFunction.toast(context,"请上传营业执照图片");return;
            }
        }


        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid=shared.getString("mobileuuid", null);
        // The flag is cleared before the thread starts, so a second tap during the upload returns
        // at the first check.
        allowdoclick=false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ProgressMultipartRequestBody.Builder multipartBodyBuilder = new ProgressMultipartRequestBody.Builder();
                    multipartBodyBuilder.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long progress, long total) {
                            // The percentage is floored to two decimals. For example, progress
                            // 1234 of total 5000 gives floor(2468)/100, shown as "24.68%". Once
                            // progress reaches total, the label shows "完成" instead.
                            double temppro = Math.floor(1.0 * progress / total * 10000) / 100;
                            String tempfile = (temppro) + "%";
                            if(progress<total){
                                dofunction.setText("上传进度："+tempfile);
                            }else{
                                dofunction.setText("完成");
                            }

                        }
                    });
                    multipartBodyBuilder.setType(MultipartBody.FORM);
                    multipartBodyBuilder.addFormDataPart("mobile", MyFunction.jiami(mobile));
                    multipartBodyBuilder.addFormDataPart("mima", MyFunction.jiami(mima));
                    multipartBodyBuilder.addFormDataPart("mobileuuid", MyFunction.jiami(mobileuuid));
                    // The action name "dorenzhen" selects submission at the same endpoint that
                    // serves "getpara". The name and number fields are sent without jiami.
                    multipartBodyBuilder.addFormDataPart("dofun", MyFunction.jiami("dorenzhen"));
                    multipartBodyBuilder.addFormDataPart("zzname", name.getText().toString());
                    multipartBodyBuilder.addFormDataPart("zznum", sfznum.getText().toString());
                    // The current status goes along with the form, so the request carries whether
                    // this is a first submission (0) or a resubmission (3).
                    multipartBodyBuilder.addFormDataPart("zzrenzhen", zzrenzhen+"");
                    // Each image part is added only when its slot was picked in this session.
                    // Parts "file1" to "file3" are simply missing otherwise.
                    if(file1!=null){
                        File file=new File(file1);
                        multipartBodyBuilder.addFormDataPart("file1", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
                    }
                    if(file2!=null){
                        File file=new File(file2);
                        multipartBodyBuilder.addFormDataPart("file2", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
                    }
                    if(file3!=null){
                        File file=new File(file3);
                        multipartBodyBuilder.addFormDataPart("file3", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
                    }

                    // This client is built without the 5-second settings used in inigetpara, so
                    // OkHttp's default timeouts apply to the upload.
                    OkHttpClient client = new OkHttpClient();
                    try {
                        ProgressMultipartRequestBody formBody = multipartBodyBuilder.build();
                        Request request = new Request.Builder()
                                .post(formBody)
                                .url(ChangLiang.servweb + "servletzhizhaorenzhen")
                                .build();
                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick=true;
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                strjson = response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This runs before the result is checked, so every outcome
                                        // re-enables the button.
                                        allowdoclick=true;
                                        if (!MyFunction.isJson(strjson)) {
                                            MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                        } else {
                                            jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                            strjson = null;
                                            result = MyFunction.jsontostring(jsonmap.get("result"));
                                            // On success a notice is shown and the caller receives
                                            // RESULT_OK with "renzhensign" 2. That is the same
                                            // value the status call uses for "under review".
                                            if (result.equals("1")) {
                                                MyFunction.dotishi(context,"提交成功","我们已经收到你的入驻申请，客服正在抓紧审核","");
                                                Intent aintent = new Intent();
                                                Bundle abundle = new Bundle();
                                                abundle.putInt("renzhensign", 2);
                                                aintent.putExtras(abundle);
                                                setResult(RESULT_OK, aintent);
                                                finish();
                                            } else if (result.equals("-1")) {
                                                MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                                LoginCheck.login(activity, loginhandler);
                                            } else {
                                                MyFunction.toast(context, result);
                                                // The progress listener overwrote the button label
                                                // during the upload, so a rejected submission
                                                // restores "确认提交" to allow another try.
                                                dofunction.setText("确认提交");
                                            }
                                        }//if Json
                                    }//run
                                });
                            }
                        });

                    } catch (Exception ex) {
                        // This covers failures while building the request body or the request. It
                        // re-enables submission so the user is not left locked out.
                        runOnUiThread(() -> { allowdoclick=true; MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中"); });
                    }
                } catch (Exception e) {
                    // This covers failures while collecting the form parts, such as in the builder
                    // or MyFunction.jiami. It recovers the same way as the inner handler.
                    runOnUiThread(() -> { allowdoclick=true; MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中"); });
                }
            }
        }).start();
    }

    /**
     * Sets the status bar and page colours, the title bar text "企业认证" through TopTitle, and
     * rounded backgrounds for the scroll area, the button and both text fields.
     */
    private void css() {
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        TopTitle.css(activity, "企业认证", false, 1);
        scroll.setBackground(CSS.getrnddrawable(this, getColor(R.color.white), 15, 15, 0, 0));
        dofunction.setBackground(CSS.getrnddrawable(this, getColor(R.color.dobutton_background), 8));
        sfznum.setBackground(CSS.getrnddrawable(this, Color.parseColor("#f1f1f1"),5));
        name.setBackground(CSS.getrnddrawable(this, Color.parseColor("#f1f1f1"),5));
    }
}//Class
