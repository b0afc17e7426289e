/*
 * Runs a screen where a user files a feedback ticket: they choose a type, describe the problem,
 * give a name and phone number, attach images, and the whole form is posted to the server as a
 * multipart request. On start a login check reports back through loginhandler, which either fills
 * the description and an id from the launching intent or closes the screen. Intent extras also
 * preset the type and two business ids. The type name and hint text are looked up in the type-list
 * JSON kept in ChangLiang.gongdantypejson, which is fetched from the server only while that field
 * is null. Picked images are re-saved as JPEG copies, and their paths in arrpic become numbered
 * file parts when the form is submitted.
 */
package user.sadouyou.com.gongdan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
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
import user.sadouyou.com.classfunction.ChangLiang;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.MyShow;
import user.sadouyou.com.classfunction.ProgressMultipartRequestBody;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.type.TypeGongYong;

public class GongDanAdd extends AppCompatActivity {

    private Context context;
    private Activity activity;
    private LinearLayout bg;
    private ScrollView scroll;
    private GridLayout gridpic;
    private TextView typename,notenumber,mygongdan,dofunction,tishinote;
    private EditText note,phone,name;
    /**
     * Holds the chosen type id; 0 means none was chosen, and onCreate only looks up a name and
     * hint for positive values. It is sent as the typeid form field.
     */
    private int typeid=0;
    /**
     * intentupfile is handed to MyShow.showgongdanpic so the picture grid can launch a picker
     * whose result lands in the callback below; intentcall receives the chosen type from
     * TypeGongYong.
     */
    private ActivityResultLauncher<Intent> intentupfile,intentcall=null;
    /**
     * id_2 is filled from the "id" extra once loginhandler gets what==1; ywid defaults to 0 and is
     * posted unchanged as the ywid field.
     */
    private long id_2=0,ywid=0;
    private int ywsign=0;
    /**
     * Bound to the main looper, so it may touch views: what==1 copies the "note" extra into the
     * description and reads the "id" extra, and what==0 closes the screen. The same handler is
     * also passed to LoginCheck.login when the server reports a login elsewhere.
     */
    private Handler loginhandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what==1) {
                Bundle bundle=getIntent().getExtras();
                if (bundle!=null) {
                    if (bundle.getString("note")!=null) {note.setText(bundle.getString("note"));}
                    id_2=bundle.getLong("id");
                }
            }
            if (msg.what==0) {finish();}
        }
    };
    /**
     * strjson carries the raw reply from the OkHttp thread to the UI runnable and is cleared once
     * parsed; result keeps the server's result code as text.
     */
    private String strjson=null,result=null;
    private HashMap<String, Object> jsonmap;
    /**
     * Blocks repeat submissions: it is set false after validation passes and set back to true in
     * both network callbacks.
     */
    private boolean allowdoclick=true;
    private SharedPreferences shared;
    private String mobile=null,mima=null,mobileuuid;
    /**
     * Local JPEG paths in the order they were picked; position i is uploaded as part "file"+(i+1).
     */
    private ArrayList<String> arrpic=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gong_dan_add);

        context=this;
        activity=this;
        bg=(LinearLayout) findViewById(R.id.bg);
        scroll=(ScrollView) findViewById(R.id.scroll);
        gridpic=(GridLayout) findViewById(R.id.gridpic);
        typename=(TextView) findViewById(R.id.typename);
        note=(EditText) findViewById(R.id.note);
        notenumber=(TextView) findViewById(R.id.notenumber);
        phone=(EditText) findViewById(R.id.phone);
        name=(EditText) findViewById(R.id.name);
        dofunction=(TextView) findViewById(R.id.dofunction);
        mygongdan=(TextView) findViewById(R.id.mygongdan);
        tishinote=(TextView) findViewById(R.id.tishinote);

        // The login outcome arrives later through loginhandler, so the type extras below are read
        // without waiting for it.
        LoginCheck.check(this,loginhandler);

        Bundle bundle=getIntent().getExtras();
        if (bundle!=null) {
            ywid=bundle.getLong("ywid",0);
            ywsign=bundle.getInt("ywsign",0);
            typeid=bundle.getInt("typeid",0);
            // Name and hint each fetch the type JSON on their own when the cache is empty, then
            // read from it.
            if (typeid>0) {
                showtypename(typeid);
                showtypetishi(typeid);
            }
        }

        //上传附件页面跳转准备
        intentupfile=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent intent1=result.getData();
            if (result.getResultCode()==activity.RESULT_OK) {
                Uri aimg=intent1.getData();
                String fullpath=aimg.toString();
                int p=fullpath.lastIndexOf("/");
                fullpath=fullpath.substring(p+1);
                String pp=getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString();
                fullpath=String.format("%s/%s.jpg",pp,fullpath);
                // Writing the picked image to a local file lets the upload build its part from a
                // File rather than the content Uri. Picking the same image twice writes the same
                // file and adds its path twice.
                BitmapUtil.saveImage(fullpath,BitmapUtil.getAutoZoomImage(this,aimg));
                arrpic.add(fullpath);
                // Redraws the grid from the whole list so the new picture shows up.
                MyShow.showgongdanpic(context,activity,gridpic,arrpic,intentupfile);
            }
        });
        //显示图片
        MyShow.showgongdanpic(context,activity,gridpic,arrpic,intentupfile);

        //回调获取参数
        intentcall=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent intent1=result.getData();
            if (result.getResultCode()==activity.RESULT_OK) {
                // The type is only taken when the chooser returned a "typename" extra; typeid then
                // comes from getInt, which yields 0 if the extra is absent.
                Bundle bb1=intent1.getExtras();
                if (bb1!=null) {
                    if (bb1.getString("typename")!=null) {
                        typeid = bb1.getInt("typeid");
                        showtypetishi(typeid);
                        showtypename(typeid);
                    }
                }
            }
        });
        //选择问题类型
        typename.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {
                // The chooser is told which JSON list to show and what title to use; its answer
                // comes back through intentcall.
                Bundle bb1=new Bundle();
                bb1.putString("jsonfile","gongdantype.json");
                bb1.putString("title","选择反馈类型");
                Intent intent1=new Intent(context, TypeGongYong.class).putExtras(bb1);
                intentcall.launch(intent1);
            }
        });

        //显示已输入字数
        note.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 500, e.g. 37 characters gives "37/500". The 500 is
                // only displayed; this code enforces no upper limit.
                notenumber.setText(note.getText().length()+"/500");
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
        //点击我提交的工单按钮
        mygongdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MyGongDan.class));
            }
        });
        //点击验证提交按钮
        dofunction.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // Ignores taps while a submission is in flight.
                if (!allowdoclick) {return;}
                doupfile();
            }
        });

        //框架合成
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));

        //title
        TopTitle.css(this,"问题反馈",false,1);
    }

    private void doupfile() {
        // Credentials are reread on every submit, so whatever login is saved at that moment is the
        // one sent.
        shared=getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        // The checks run in order and stop at the first failure with a toast; the type check
        // relies on the label still showing the placeholder text.
        if (typename.getText().equals("请选择")) {MyFunction.toast(context,"请选择反馈类型");return;}
        // The description needs at least 20 characters, so 19 is rejected.
        if (!(note.getText().length()>=20)) {MyFunction.toast(context,"请详细描述您遇到的问题，至少20个字符");return;}
        if (name.getText().length()<1) {MyFunction.toast(context,"请输入姓名");return;}
        // Only the length is checked: exactly 11 characters passes, while 10 or 12 is rejected.
        if (!(phone.getText().length()==11)) {MyFunction.toast(context,"请正确输入手机号码");return;}
        // Locked before the thread starts, so a second tap cannot queue another upload.
        allowdoclick=false;

        //提交信息
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    ProgressMultipartRequestBody.Builder builder=new ProgressMultipartRequestBody.Builder();
                    //上传附件进度
                    builder.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long num, long total) {
                            // Percentage is truncated to two decimals, e.g. num=1234 and
                            // total=5000 give 0.2468*10000=2468, floored and divided by 100 to
                            // 24.68, shown as "24.68%".
                            double progress=Math.floor((double) num/total*10000)/100;
                            String progressv=progress+"%";
                            // Once num reaches total the label switches to the completion text
                            // instead of a percentage.
                            if (num<total) {
                                // ProgressMultipartRequestBody calls this listener on the UI
                                // thread, so the label is changed directly here.
                                dofunction.setText("上传进度："+progressv);
                            }else {
                                dofunction.setText("上传完成");
                            }
                        }
                    });

                    builder.setType(MultipartBody.FORM);
                    // The account fields and the action name go through MyFunction.jiami, while
                    // the fields the user typed are sent as entered.
                    builder.addFormDataPart("mobile",MyFunction.jiami(mobile));
                    builder.addFormDataPart("mima",MyFunction.jiami(mima));
                    builder.addFormDataPart("mobileuuid",MyFunction.jiami(mobileuuid));
                    builder.addFormDataPart("dofun",MyFunction.jiami("gongdanadd"));
                    builder.addFormDataPart("name",name.getText().toString());
                    builder.addFormDataPart("phone",phone.getText().toString());
                    builder.addFormDataPart("note",note.getText().toString());
                    builder.addFormDataPart("typeid",""+typeid);
                    builder.addFormDataPart("ywid",""+ywid);
                    builder.addFormDataPart("ywsign",""+ywsign);
                    // Each saved image becomes its own part, named file1, file2 and so on,
                    // carrying the JPEG's file name.
                    for (int i=0;i<arrpic.size();i++) {
                        File img=new File(arrpic.get(i));
                        builder.addFormDataPart("file"+(i+1),img.getName(), RequestBody.create(img, MediaType.parse("image/*")));
                    }

                    //设置请求超时时间
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(180, TimeUnit.SECONDS)
                            .build();

                    try {
                        RequestBody body=builder.build();
                        Request request = new Request.Builder().post(body).url(ChangLiang.servweb + "servletgongdanadd").build();
                        client.newCall(request).enqueue(new Callback() {//回调
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick=true;
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                    }
                                });
                            }
                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                // The body is read on OkHttp's thread and handed to the UI
                                // runnable through strjson.
                                strjson=response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick=true;
                                        // The button is unlocked before the reply is checked, so
                                        // every outcome below allows another try; a reply that is
                                        // not JSON only produces a generic error toast.
                                        if (MyFunction.isJson(strjson)) {
                                            jsonmap=new Gson().fromJson(strjson,HashMap.class);
                                            strjson=null;
                                            // "1" means the ticket was saved: the list of the
                                            // user's tickets opens and this screen closes. "-1"
                                            // means the account was used on another phone. Any
                                            // other value is shown as the message, and the button
                                            // label is reset.
                                            result=MyFunction.jsontostring(jsonmap.get("result"));
                                            if (result.equals("1")) {
                                                startActivity(new Intent(context, MyGongDan.class));
                                                activity.finish();
                                            }else {
                                                if (result.equals("-1")) {
                                                    MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                                    //跳转登录界面
                                                    LoginCheck.login(activity,loginhandler);
                                                }else {
                                                    MyFunction.toast(context,result);
                                                    dofunction.setText("确认提交");
                                                }
                                            }
                                        }else {
                                            MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        }
                                    }
                                });
                            }
                        });
                    }catch (Exception e){
                        System.out.println(e);
                    }

                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }).start();

    }


    /**
     * With an empty cache this posts an empty form to the type-list JSON, caches the reply, and
     * then calls gettypename on the UI thread; with a filled cache it calls gettypename directly.
     */
    public void showtypename(int ii) {
        if (ChangLiang.gongdantypejson==null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try{

                        OkHttpClient client = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS)
                                .build();
                        FormBody body=new FormBody.Builder().build();
                        Request request = new Request.Builder().url(ChangLiang.servweb + "json/gongdantype.json").post(body).build();
                        client.newCall(request).enqueue(new Callback() {//回调
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                // On failure nothing changes, so the label keeps its current text.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                // The reply is cached only when the status is successful and the
                                // body is JSON.
                                String s=response.body().string();
                                if (response.isSuccessful()&&MyFunction.isJson(s)) {ChangLiang.gongdantypejson=s;}
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs even when nothing was cached, in which case
                                        // gettypename does nothing.
                                        gettypename(ii);
                                    }
                                });
                            }
                        });

                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }).start();
        }else {
            gettypename(ii);
        }

    }
    //显示问题类型
    private void gettypename(int ii) {
        // Parses the cached JSON on every call and scans its "gongdantype" array for the entry
        // whose id equals ii, e.g. ii=3 with entries whose ids are 1 and 3 takes the second
        // entry's name. If no entry matches, the label is set to empty text.
        if (ChangLiang.gongdantypejson!=null) {
            String name="";
            ArrayList arr=new ArrayList();
            Gson gson=new Gson();
            HashMap<String, Object> map=gson.fromJson(ChangLiang.gongdantypejson,HashMap.class);
            arr=(ArrayList)map.get("gongdantype");
            for (int i=0;i<arr.size();i++) {
                LinkedTreeMap ltm=(LinkedTreeMap)arr.get(i);
                if (MyFunction.jsontoint(ltm.get("id"))==ii) {
                    name=ltm.get("name").toString();
                    break;
                }
            }
            typename.setText(name);
        }
    }

    //获取留言提示
    public void showtypetishi(int ii) {
        // Same fetch-then-cache pattern as showtypename, ending in gettypetishi to show the hint
        // for the type.
        if (ChangLiang.gongdantypejson==null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try{

                        OkHttpClient client = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS)
                                .build();
                        FormBody body=new FormBody.Builder().build();
                        Request request = new Request.Builder().url(ChangLiang.servweb + "json/gongdantype.json").post(body).build();
                        client.newCall(request).enqueue(new Callback() {//回调
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                String s=response.body().string();
                                if (response.isSuccessful()&&MyFunction.isJson(s)) {ChangLiang.gongdantypejson=s;}
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        gettypetishi(ii);
                                    }
                                });
                            }
                        });

                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }).start();
        }else {
            gettypetishi(ii);
        }

    }
    //显示问题提示
    private void gettypetishi(int ii) {
        if (ChangLiang.gongdantypejson!=null) {
            String name="";
            ArrayList arr=new ArrayList();
            Gson gson=new Gson();
            HashMap<String, Object> map=gson.fromJson(ChangLiang.gongdantypejson,HashMap.class);
            arr=(ArrayList)map.get("gongdantype");
            for (int i=0;i<arr.size();i++) {
                LinkedTreeMap ltm=(LinkedTreeMap)arr.get(i);
                if (MyFunction.jsontoint(ltm.get("id"))==ii) {
                    // Reads the entry's "tishinote" field, the hint shown above the form for that
                    // type.
                    name=ltm.get("tishinote").toString();
                    break;
                }
            }
            // An empty hint hides the view, so switching to a type without a hint removes the
            // previous type's hint.
            if (name!=null&&name.length()>0) {
                tishinote.setText(name);
                tishinote.setVisibility(View.VISIBLE);
            } else {
                tishinote.setVisibility(View.GONE);
            }
        }
    }

}
