/*
 * Runs one screen for creating a new shop listing or editing an existing one; the mode is set by
 * the "id" extra, where 0 means a new shop. The startup path is onCreate, then LoginCheck.check,
 * then loginhandler, then inigetpara, which loads the account state, limits and, when editing, the
 * stored shop data. The submit button calls doadd to send every field plus all local image files
 * in one multipart post, or doedit to send the fields without files. In edit mode each picture
 * add, delete or reorder goes to the server at once through doaddpic, dodelpic or doswappic.
 * showdianpic redraws the picture grid from arrpic1 after each change, and every network callback
 * shares the strjson, jsonmap and result fields.
 */
package user.sadouyou.com.dian;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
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
import user.sadouyou.com.member.Renzhen;
import user.sadouyou.com.type.TypeOneTwo;
import user.sadouyou.com.classfunction.ChangLiang;

/**
 * Extends AppCompatActivity so the two result launchers can be registered with
 * registerForActivityResult in onCreate.
 */
public class DianAdd extends AppCompatActivity {
    //全局范围
    private Context context;
    /**
     * Kept so the picture grid and the result callbacks can call finish and getDrawable without
     * qualifying the outer instance.
     */
    private Activity activity;
    /**
     * Reloaded from the "memberdata" preferences before each request, so credentials are read
     * fresh every time.
     */
    private SharedPreferences shared;
    /**
     * Holds the most recently parsed server reply; each callback overwrites it before reading its
     * keys.
     */
    private HashMap<String, Object> jsonmap;
    //通用变量
    private EditText dname, note, uname, phone, weixin, address;
    private LinearLayout bg;
    private ScrollView scroll;
    /**
     * dofunction is the submit button, and its text is also reused to show upload progress.
     */
    private TextView typename, notenumber, gps, txtqqnum, dofunction;
    /**
     * strjson and result are shared by every request callback. The raw body is written on an
     * OkHttp thread and read back inside runOnUiThread.
     */
    private String strjson = null, result = null, mobile = null, mima = null, mobileuuid;
    /**
     * Grid that showdianpic fills with one tile per picture, plus a trailing add tile.
     */
    private GridLayout gridpic1;

    /**
     * Both layouts are hidden from code when no deposit is needed or when editing.
     */
    private LinearLayout layqqnum, gpslayout;//需要充值流量豆的模块
    /**
     * In new mode this is the balance from key "qqnum" and is compared against the required
     * deposit. In edit mode it holds "zhiyaqqnum" and is only displayed.
     */
    private double qqnum = 0;//拥有的流量豆
    /**
     * The deposit check in doadd and the deposit text in inigetpara run only when this is above 0.
     */
    private int dnum = 0;//可使用免费充值的店个数
    /**
     * Divisor used to turn fubudianzhiya into a count of beans. For example, 50 / 0.5 gives
     * 100.00.
     */
    private double price2 = 0; //流量豆单价
    private double fubudianzhiya = 0;//还需补足的押金
    //定义其它变量
    private boolean allowdoclick = false;//正在提交信息时不允许其它动作
    /**
     * Read from the "id" extra. 0 selects the create flow; any other value is the shop id sent
     * with every request.
     */
    private long dianid = 0;//新增传入实体0，编辑传入实体店id
    private int type1 = 0;//分类1
    private int type2 = 0;//分类2
    /**
     * dongjie == 2 blocks every submit and picture action. shenhe == 4 blocks picture changes. All
     * four values come from the getpara reply.
     */
    private int dongjie = 0, shenhe = 0, renzhen = 0, zzrenzhen = 0;//帐号状态、店铺状态、实名认证、商家认证
    /**
     * Default cap before the getpara reply arrives; the server's "maxpic1" replaces it. Once the
     * list reaches this size, the grid stops showing an add tile.
     */
    public int maxpic1 = 20;//最多图片数
    /**
     * A pair of 0,0 counts as "not set": doadd and doedit refuse to submit while both are zero.
     */
    private double lon = 0, lat = 0;
    /**
     * In new mode the entries are absolute paths of local JPEG copies. In edit mode they are
     * server file names, loaded from servweb + "imagedian/".
     */
    private ArrayList<String> arrpic1 = new ArrayList<String>();
    /**
     * intentupfile1 receives picked images. intentcall is shared by the category and GPS screens,
     * and its callback tells them apart by which extras are non-zero.
     */
    private ActivityResultLauncher<android.content.Intent> intentupfile1, intentcall = null;

    //界面初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below return the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dian_add);
        context = this;
        activity = DianAdd.this;
        //绑定布局与控件
        bg = findViewById(R.id.bg);
        scroll = findViewById(R.id.scroll);
        gridpic1 = findViewById(R.id.gridpic1);
        typename = findViewById(R.id.typename);
        notenumber = findViewById(R.id.notenumber);
        dname = findViewById(R.id.dname);
        note = findViewById(R.id.note);
        uname = findViewById(R.id.uname);
        phone = findViewById(R.id.phone);
        weixin = findViewById(R.id.weixin);
        address = findViewById(R.id.address);
        gpslayout = findViewById(R.id.gpslayout);
        gps = findViewById(R.id.gps);
        txtqqnum = findViewById(R.id.txtqqnum);
        dofunction = findViewById(R.id.dofunction);
        layqqnum = findViewById(R.id.layqqnum);
        //取传入数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            dianid = bundle.getLong("id", 0);
        }
        //检测登陆
        LoginCheck.check(this, loginhandler);
        //回调函数，上传图片
        intentupfile1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Registered in onCreate because the Activity Result API needs launchers
                    // created before the activity starts. A non-OK result, such as a cancelled
                    // picker, changes nothing.
                    Intent data = result.getData();
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        //临时保存图片-------------------
                        Uri uri = data.getData();
                        // The saved file is named after the last path segment of the picked URI.
                        // For example, a URI ending in "/1234" is saved as "<app Download
                        // dir>/1234.jpg".
                        String ri = uri.toString();
                        String picname = ri.substring(ri.lastIndexOf("/") + 1);
                        String picsavepath = String.format("%s/%s.jpg", getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(), picname);
                        // The image is loaded through BitmapUtil and written to that path, so
                        // uploads send this copy instead of reading the picker URI.
                        BitmapUtil.saveImage(picsavepath, BitmapUtil.getAutoZoomImage(this, uri));
                        // A new shop keeps the path locally and redraws the grid. An existing shop
                        // uploads the file at once, and the grid is rebuilt from the list the
                        // server returns.
                        if (dianid == 0) {//新建店铺，直接添加图到显示
                            arrpic1.add(picsavepath);
                            showdianpic(context, activity, gridpic1, arrpic1, intentupfile1, maxpic1);
                        } else {//服务图片已存在，追加新图片名
                            doaddpic(1, picsavepath);//逻辑处理
                        }
                    }
                }
        );
        //显示图片
        showdianpic(context, activity, gridpic1, arrpic1, intentupfile1, maxpic1);
        //分类回调
        intentcall = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // One callback serves both TypeOneTwo and GpsSet, so each value is copied only
                    // when it is present and non-zero.
                    Intent data = result.getData();
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Bundle bundle1 = data.getExtras();
                        if (bundle1 != null) {
                            // Type values change only when type1 is non-zero, so a GPS result
                            // without type extras keeps the chosen category.
                            if (bundle1.getInt("type1", 0) != 0) {
                                type1 = bundle1.getInt("type1", 0);
                                type2 = bundle1.getInt("type2", 0);
                            }
                            if (bundle1.getString("typename") != null) typename.setText(bundle1.getString("typename"));
                            // Coordinates change only when non-zero, so a category result leaves
                            // an earlier location in place.
                            if (bundle1.getDouble("lon", 0) != 0) lon = bundle1.getDouble("lon", 0);
                            if (bundle1.getDouble("lat", 0) != 0) lat = bundle1.getDouble("lat", 0);
                            // The label is rewritten only after both coordinates are set. A point
                            // with exactly 0 latitude or longitude is never shown here.
                            if (lon != 0 && lat != 0) gps.setText("纬度:" + lat + ",经度:" + lon);
                        }
                    }
                });

        //选择分类
        typename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current type1/type2 are passed so the chooser receives the present
                // selection; its reply comes back through intentcall.
                Bundle bundle = new Bundle();
                bundle.putInt("type1", type1);
                bundle.putInt("type2", type2);
                Intent intent = new Intent(context, TypeOneTwo.class).putExtras(bundle);
                intentcall.launch(intent);
            }
        });
        //设置gps定位
        gpslayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current coordinates (0,0 if unset) go to GpsSet, and its reply also arrives
                // through intentcall.
                Bundle bundle = new Bundle();
                bundle.putDouble("lat", lat);
                bundle.putDouble("lon", lon);
                Intent intent = new Intent(context, GpsSet.class).putExtras(bundle);
                intentcall.launch(intent);
            }
        });
        //计算个数
        note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the live length against 500. For example, 12 characters display as
                // "12/500". This listener does not enforce the limit.
                notenumber.setText(note.getText().length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //提交
        dofunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the create path checks allowdoclick; editing calls doedit whenever the
                // button is tapped.
                if (dianid == 0) {//新发布
                    if (!allowdoclick) return;//正在提交时不重复提交
                    doadd();
                } else {
                    doedit();
                }
            }
        });
        //标题等设置
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        // The window background is white and the scroll area uses bgjian, so the form sits on a
        // separate shade.
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));
        //标题及返回按钮
        if (dianid == 0) {//新发布
            // The same TopTitle call serves both modes; only the title text depends on dianid.
            TopTitle.css(DianAdd.this, "发布新店铺", false, 1);
        } else {//编辑
            TopTitle.css(DianAdd.this, "编辑店铺", false, 1);
        }
    }

    //编辑
    private void doedit() {
        // Checks run in order (account state, category text, name, at least one picture,
        // location), and the first failure shows a toast and stops.
        if (dongjie == 2) {
            MyFunction.toast(context, "当前帐号已被禁止使用");
            return;
        }
        //检测输入
        if (typename.getText().equals("请选择分类")) {
            MyFunction.toast(context, "请选择分类");
            return;
        }
        if (dname.getText().length() < 1) {
            MyFunction.toast(context, "请输入店铺名称");
            return;
        }
        // In edit mode arrpic1 holds the server's file names, so at least one stored picture is
        // required before the fields are saved.
        if (arrpic1.size() < 1) {
            MyFunction.toast(context, "请至少上传一张图片");
            return;
        }
        if (uname.getText().length() < 1) {
        }
        if (phone.getText().length() < 1) {
        }
        if (address.getText().length() < 1) {
        }
        // Submitting is refused only when both coordinates are zero.
        if (lat== 0 && lon == 0) {
            MyFunction.toast(context, "请设置GPS定位");
            return;
        }
        //获取手机文件参数
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
        //上传参数
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ProgressMultipartRequestBody.Builder requestbuilder = new ProgressMultipartRequestBody.Builder();
                    requestbuilder.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long uploaded, long total) {//回调函数
                            //保留两位小数
                            double douup = Math.floor((double) uploaded / total * 10000) / 100;
                            String strup = douup + "%";
                        }
                    });
                    requestbuilder.setType(MultipartBody.FORM);
                    //参数
                    requestbuilder.addFormDataPart("mobile", MyFunction.jiami(mobile));
                    requestbuilder.addFormDataPart("mima", MyFunction.jiami(mima));
                    requestbuilder.addFormDataPart("mobileuuid", MyFunction.jiami(mobileuuid));
                    requestbuilder.addFormDataPart("dofun", MyFunction.jiami("edit"));
                    requestbuilder.addFormDataPart("type1", type1 + "");
                    requestbuilder.addFormDataPart("type2", type2 + "");
                    requestbuilder.addFormDataPart("dname", dname.getText().toString());
                    requestbuilder.addFormDataPart("phone", phone.getText().toString());
                    requestbuilder.addFormDataPart("note", note.getText().toString());
                    requestbuilder.addFormDataPart("uname", uname.getText().toString());
                    requestbuilder.addFormDataPart("address", address.getText().toString());
                    requestbuilder.addFormDataPart("weixin", weixin.getText().toString());
                    requestbuilder.addFormDataPart("lon", lon + "");
                    requestbuilder.addFormDataPart("lat", lat + "");
                    // No file parts are added on edit, because picture changes were already sent
                    // one by one through doaddpic, dodelpic and doswappic.
                    requestbuilder.addFormDataPart("dianid", dianid + "");
                    //网络连接设置
                    OkHttpClient httpclient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    //服务器连接并上传
                    try {
                        // The build can throw; the inner catch then only prints the exception, and
                        // no toast is shown.
                        ProgressMultipartRequestBody postBody = requestbuilder.build();
                        Request request = new Request.Builder()
                                .post(postBody)
                                .url(ChangLiang.servweb + "servletdianadd")
                                .build();
                        // On a network failure the button gate is reopened and a toast is shown.
                        // The form keeps its contents, so the user can tap again.
                        httpclient.newCall(request).enqueue(new okhttp3.Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick = true;
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                // The body is read on the OkHttp thread, where reading is allowed.
                                // Everything that touches views is then posted to the UI thread.
                                strjson = response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick = true;
                                        // A body that MyFunction.isJson rejects, such as an error
                                        // page, gets a generic toast and is not parsed.
                                        if (!MyFunction.isJson(strjson)) {
                                            MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                        } else {
                                            // Gson maps untyped JSON numbers to Double, which is
                                            // why every value is read through the
                                            // MyFunction.jsontostring, jsontoint and jsontodouble
                                            // helpers.
                                            jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                            strjson = null;
                                            //获取json有效参数
                                            result = MyFunction.jsontostring(jsonmap.get("result"));
                                            //提交成功
                                            if (result.equals("1")) {
                                                // On success the original extras, which still
                                                // contain "id", are returned to the caller with the
                                                // new name, review state and picture list, and the
                                                // screen closes.
                                                MyFunction.dotishi(context, "提交成功", "等待审核通过后上线", "");
                                                //返回上级列表
                                                Bundle bundle = getIntent().getExtras();
                                                if (bundle == null) bundle = new Bundle();
                                                bundle.putString("dname", MyFunction.jsontostring(jsonmap.get("dname")));//店铺名称
                                                bundle.putInt("shenhe", MyFunction.jsontoint(jsonmap.get("shenhe")));//状态
                                                bundle.putString("pic1", MyFunction.jsontostring(jsonmap.get("pic1")));//图片
                                                Intent intent = new Intent().putExtras(bundle);
                                                setResult(RESULT_OK, intent);
                                                activity.finish();
                                            } else if (result.equals("-1")) {
                                                MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                                //执行直接登陆
                                                LoginCheck.login(activity, loginhandler);
                                            } else {
                                                MyFunction.toast(context, result);
                                                // The button label is restored because a progress
                                                // text may have replaced it.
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

    //新发布
    private void doadd() {
        // Follows the same checks as doedit, then adds a deposit balance check before anything is
        // sent.
        if (dongjie == 2) {
            MyFunction.toast(context, "当前帐号已被禁止使用");
            return;
        }
        //检测输入
        if (typename.getText().equals("请选择分类")) {
            MyFunction.toast(context, "请选择分类");
            return;
        }
        if (dname.getText().length() < 1) {
            MyFunction.toast(context, "请输入店铺名称");
            return;
        }
        if (arrpic1.size() < 1) {
            MyFunction.toast(context, "请至少上传一张图片");
            return;
        }
        if (uname.getText().length() < 1) {
        }
        if (phone.getText().length() < 1) {
        }
        if (address.getText().length() < 1) {
        }
        if (lat== 0 && lon == 0) {
            MyFunction.toast(context, "请设置GPS定位");
            return;
        }
        //检测流量豆余额
        if (dnum > 0 && qqnum < MyFunction.xiaoshu(fubudianzhiya / price2, 2)){
            MyFunction.toast(context, "帐户可用流量豆余额不足");
            return;
        }
        //获取手机文件参数
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
        //标签
        allowdoclick = false;
        //上传文件及参数
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ProgressMultipartRequestBody.Builder requestbuilder = new ProgressMultipartRequestBody.Builder();
                    requestbuilder.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long uploaded, long total) {//回调函数
                            //保留两位小数
                            double douup = Math.floor((double) uploaded / total * 10000) / 100;
                            String strup = douup + "%";
                            // The button shows the running percentage and then "上传完成" once
                            // uploaded equals total.
                            if (uploaded < total) {
                                dofunction.setText("上传进度：" + strup);
                            } else {
                                dofunction.setText("上传完成");
                            }
                        }
                    });
                    requestbuilder.setType(MultipartBody.FORM);
                    //参数
                    requestbuilder.addFormDataPart("mobile", MyFunction.jiami(mobile));
                    requestbuilder.addFormDataPart("mima", MyFunction.jiami(mima));
                    requestbuilder.addFormDataPart("mobileuuid", MyFunction.jiami(mobileuuid));
                    // The action name "add" selects the create branch on the server, and dianid is
                    // sent as 0.
                    requestbuilder.addFormDataPart("dofun", MyFunction.jiami("add"));
                    requestbuilder.addFormDataPart("type1", type1 + "");
                    requestbuilder.addFormDataPart("type2", type2 + "");
                    requestbuilder.addFormDataPart("dname", dname.getText().toString());
                    requestbuilder.addFormDataPart("phone", phone.getText().toString());
                    requestbuilder.addFormDataPart("note", note.getText().toString());
                    requestbuilder.addFormDataPart("uname", uname.getText().toString());
                    requestbuilder.addFormDataPart("address", address.getText().toString());
                    requestbuilder.addFormDataPart("weixin", weixin.getText().toString());
                    requestbuilder.addFormDataPart("lon", lon + "");
                    requestbuilder.addFormDataPart("lat", lat + "");
                    requestbuilder.addFormDataPart("dianid", dianid + "");
                    //文件地址
                    for (int i = 0; i < arrpic1.size(); i++) {
                        File files = new File(arrpic1.get(i));
                        requestbuilder.addFormDataPart("file" + (i + 1), files.getName(),
                                RequestBody.create(files, MediaType.parse("image/*")));
                    }
                    //网络连接设置
                    OkHttpClient httpclient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(180, TimeUnit.SECONDS)
                            .build();
                    //服务器连接并上传
                    try {
                        // OkHttp reads each file while writing the body, so a file removed since
                        // it was picked fails here or during the upload.
                        ProgressMultipartRequestBody postBody = requestbuilder.build();
                        Request request = new Request.Builder()
                                .post(postBody)
                                .url(ChangLiang.servweb + "servletdianadd")
                                .build();
                        // The callbacks mirror doedit's, except that success opens MyDian instead
                        // of returning a result.
                        httpclient.newCall(request).enqueue(new okhttp3.Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick = true;
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                strjson = response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick = true;
                                        if (!MyFunction.isJson(strjson)) {
                                            MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                        } else {
                                            jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                            strjson = null;
                                            //获取json有效参数
                                            result = MyFunction.jsontostring(jsonmap.get("result"));
                                            //提交成功
                                            if (result.equals("1")) {
                                                // The new shop list is opened and this screen closes
                                                // without setResult, so the caller gets no reply
                                                // data.
                                                startActivity(new Intent(context, MyDian.class));//到我的店铺列表
                                                activity.finish();
                                            } else if (result.equals("-1")) {
                                                MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                                //执行直接登陆
                                                LoginCheck.login(activity, loginhandler);
                                            } else {
                                                MyFunction.toast(context, result);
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

    //初始化参数
    private void inigetpara() {
        //获取手机文件参数
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        // Called from loginhandler after a successful login, and again after any relogin that a
        // "-1" reply triggers.
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
        //开始初始化参数
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The gate is closed from the worker thread at the start and reopened in either
                // callback.
                allowdoclick = false;
                try {
                    //网络连接设置
                    OkHttpClient httpclient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    //传参
                    FormBody postBody = (new FormBody.Builder())
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("getpara"))
                            .add("dianid", dianid + "")
                            .build();
                    // The dianid field tells the server whether to return an existing shop's
                    // stored data (non-zero) or the deposit values for a new shop (0).
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletdianadd")
                            .post(postBody)
                            .build();
                    httpclient.newCall(request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            // A failure reopens the gate, so in new mode the user can submit even
                            // though the deposit values stayed at 0.
                            System.out.println(e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick = true;
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply that arrives after the activity is destroyed is
                                    // dropped before any view is touched.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    allowdoclick = true;
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                    } else {
                                        jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                        strjson = null;
                                        //获取json有效参数
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        //成功返回想要值
                                        if (result.equals("1")) {
                                            // These account values and the picture cap are read in
                                            // both modes. Later submits and picture actions check
                                            // dongjie.
                                            dongjie = MyFunction.jsontoint(jsonmap.get("dongjie"));
                                            renzhen = MyFunction.jsontoint(jsonmap.get("renzhen"));
                                            zzrenzhen = MyFunction.jsontoint(jsonmap.get("zzrenzhen"));
                                            maxpic1 = MyFunction.jsontoint(jsonmap.get("maxpic1"));
                                            // Edit mode: the form is filled from the stored shop,
                                            // and the category label is fetched separately.
                                            if (dianid != 0) {//编辑
                                                shenhe = MyFunction.jsontoint(jsonmap.get("shenhe"));
                                                dname.setText(MyFunction.jsontostring(jsonmap.get("dname")));//店铺名称
                                                type1 = MyFunction.jsontoint(jsonmap.get("type1"));//1级分类
                                                type2 = MyFunction.jsontoint(jsonmap.get("type2"));//2级分类
                                                // Only the numeric type ids are stored, so the label
                                                // is filled later when gettypename returns.
                                                gettypename();//显示分类名字
                                                note.setText(MyFunction.jsontostring(jsonmap.get("note")));//介绍
                                                // pic1 is a comma-separated name list, so
                                                // "a.jpg,b.jpg" gives two entries. An empty string
                                                // is skipped so that no blank entry is added to the
                                                // list.
                                                if (MyFunction.jsontostring(jsonmap.get("pic1")).length() > 0) {//图片
                                                    arrpic1.addAll(Arrays.asList(MyFunction.jsontostring(jsonmap.get("pic1")).split(",")));
                                                    showdianpic(context, activity, gridpic1, arrpic1, intentupfile1, maxpic1);
                                                }
                                                uname.setText(MyFunction.jsontostring(jsonmap.get("uname")));//联系人
                                                // The stored phone arrives under key "dianhua",
                                                // while submissions send it as "phone".
                                                phone.setText(MyFunction.jsontostring(jsonmap.get("dianhua")));//电话
                                                weixin.setText(MyFunction.jsontostring(jsonmap.get("weixin")));//微信
                                                address.setText(MyFunction.jsontostring(jsonmap.get("address")));//地址
                                                // Stored coordinates are rounded to six decimals by
                                                // MyFunction.xiaoshu before they are shown and later
                                                // sent back.
                                                lat = MyFunction.xiaoshu(MyFunction.jsontodouble(jsonmap.get("lat")), 6);//纬度
                                                lon = MyFunction.xiaoshu(MyFunction.jsontodouble(jsonmap.get("lon")), 6);//经度
                                                gps.setText("纬度:" + lat + ",经度:" + lon);
                                                // Edit mode shows the deposit already pledged and
                                                // hides the deposit row, so no new deposit is asked
                                                // for.
                                                qqnum = MyFunction.jsontodouble(jsonmap.get("zhiyaqqnum"));
                                                txtqqnum.setText("4、已质押流量豆：" + qqnum + "个");
                                                layqqnum.setVisibility(View.GONE);
                                            } else {//新建店铺，取当前gps定位
                                                // New mode starts from the device's current
                                                // position; MyMap.getlatlon returns latitude at
                                                // index 0 and longitude at index 1.
                                                double[] latlon = MyMap.getlatlon(context);
                                                lat = latlon[0];//lat纬度
                                                lon = latlon[1];//lon经度
                                                gps.setText("纬度:" + lat + ",经度:" + lon);
                                                //检测流量豆内容
                                                dnum = MyFunction.jsontoint(jsonmap.get("dnum"));//待比对的免费充值店个数
                                                qqnum = MyFunction.jsontodouble(jsonmap.get("qqnum"));//用户拥有的余额
                                                price2 = MyFunction.jsontodouble(jsonmap.get("price2"));//流量豆单价
                                                fubudianzhiya = MyFunction.jsontodouble(jsonmap.get("fubudianzhiya"));//还需补足押金
                                                // The required count is shown only when dnum and
                                                // fubudianzhiya are both positive. Example:
                                                // fubudianzhiya 30 and price2 0.5 show "60.0个".
                                                // Otherwise 0 is shown and the row is hidden.
                                                if (dnum > 0 && fubudianzhiya > 0) {//大于0的才比对，否则不处理
                                                    txtqqnum.setText("4、需质押流量豆："+ MyFunction.xiaoshu(fubudianzhiya/price2, 2) + "个");//还需缴纳的流量豆
                                                }else{
                                                    txtqqnum.setText("4、需质押流量豆：0个");//还需缴纳的流量豆
                                                    layqqnum.setVisibility(View.GONE);
                                                }
                                            }
                                        }else if (result.equals("-1")) {
                                            MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            //执行直接登陆
                                            LoginCheck.login(activity, loginhandler);
                                        } else if (result.equals("-2")) {//没有实名
                                            Intent intent = new Intent(context, Renzhen.class);
                                            startActivity(intent);
                                            MyFunction.dotishi(context, "您还没有实名认证", "根据相关法律规定，网上发布信息必须要实名登记,点击完成立即实名登记", "", 1);
                                            finish();
                                        } else {
                                            MyFunction.toast(context, result);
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

    //登陆回调处理，what的值为1是登陆成功，为0登陆失败
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {//登陆成功
                inigetpara();//初始化数据
            } else if (msg.what == 0) {//登陆不成功
                finish();
            }
        }
    };

    //图片列表绘制方法
    public void showdianpic(final Context context, final Activity activity, final GridLayout father, ArrayList<String> arrpic,
                            ActivityResultLauncher<Intent> intentupfile, int maxnum) {
        //每次添加前删除全部
        father.removeAllViews();
        //由于间距和边距宽度都是5，所以图片一共的宽为 屏幕宽 - 10 * 8
        int picWidth = (context.getResources().getDisplayMetrics().widthPixels - Utils.dip2px(context, 80)) / 4;//间隔5与外边框5，一共8
        // Tiles are added in list order, so the child index in father matches the index in arrpic.
        // The click handlers rely on this.
        for (int i = 0; i < arrpic.size(); i++) {
            //传参变量
            String fpath = arrpic.get(i);
            //图片位置容器
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(picWidth, picWidth);
            // The 5dp margin on every side of each tile matches the 80dp taken from the width
            // above.
            lp.setMargins(Utils.dip2px(context, 5), Utils.dip2px(context, 5), Utils.dip2px(context, 5), Utils.dip2px(context, 5));
            RelativeLayout relative = new RelativeLayout(context);
            relative.setLayoutParams(lp);
            relative.setBackground(activity.getDrawable(R.drawable.shape_yuanjiao_gongdanpic));//背景img控件不支持圆角
            //图片
            ImageView img = new ImageView(context);
            // Each control in a tile gets the picture index as its view id. Handlers find their
            // tile by scanning father and comparing the id at a fixed child position: 0 image, 1
            // close, 2 left, 3 right.
            img.setId(i);
            img.setLayoutParams(new LinearLayout.LayoutParams(picWidth, picWidth));
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            relative.addView(img);
            //新建店铺显示本地临时文件，编辑店铺加载服务器图片
            if (dianid== 0) {
                File imageFile = new File(fpath);
                Uri imageUri = Uri.fromFile(imageFile);
                Glide.with(context)
                        .load(imageUri)
                        .placeholder(R.drawable.image_placeholder)//加载中显示的图片
                        .error(R.drawable.image_error)
                        .into(img);
            } else {
                Glide.with(context)
                        .load(ChangLiang.servweb + "imagedian/" + arrpic.get(i))
                        .placeholder(R.drawable.image_placeholder)//加载中显示的图片
                        .error(R.drawable.image_error)
                        .into(img);
            }
            //图片点击事件，进入相册列表
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pictureshow receives the clicked entry and the whole list. In new mode
                    // "sign" is "mobile" for local paths; in edit mode "path" is "imagedian" for
                    // server names.
                    for (int i = 0; i < father.getChildCount(); i++) {
                        RelativeLayout child = (RelativeLayout) father.getChildAt(i);
                        if (child.getChildAt(0).getId() == view.getId()) {
                            //传递list与图片起始地址，然后相册预览
                            Intent intent = new Intent(context, Pictureshow.class);
                            Bundle bundles = new Bundle();
                            if (dianid== 0) {
                                bundles.putString("sign", "mobile");//手机缓存图片参数
                                bundles.putString("url", arrpic.get(i));
                                bundles.putStringArrayList("arrayurl", arrpic);
                            } else {
                                bundles.putString("path", "imagedian");//服务器图片参数
                                bundles.putString("url", arrpic.get(i));
                                bundles.putStringArrayList("arrayurl", arrpic);
                            }
                            intent.putExtras(bundles);
                            activity.startActivity(intent);
                            return;
                        }
                    }
                }
            });
            //删除
            ImageView close = new ImageView(context);
            // The close control must be the tile's second child (index 1), because the delete
            // handler looks the tile up by getChildAt(1).
            close.setId(i);
            close.setImageResource(R.drawable.image_closeshixin);
            RelativeLayout.LayoutParams lpclose = new RelativeLayout.LayoutParams(Utils.dip2px(context, 14), Utils.dip2px(context, 14));
            lpclose.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            lpclose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            close.setLayoutParams(lpclose);
            close.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            close.setAlpha(0.7f);
            close.setBackground(activity.getDrawable(R.drawable.shape_yuanjiao_gongdanclose));//背景img控件不支持圆角
            relative.addView(close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < father.getChildCount(); i++) {
                        RelativeLayout children = (RelativeLayout) father.getChildAt(i);
                        if (children.getChildAt(1).getId() == view.getId()) {
                            //不提交服务器，只是本地文件删除
                            if (dianid == 0) {
                                father.removeViewAt(i);//删除father里面的控件
                                arrpic.remove(i);//arrpic里面数据删除
                                showdianpic(context, activity, father, arrpic, intentupfile, maxnum);//重载
                            } else {//服务器图片删除，列表也要及时更新
                                // The reference check ties server deletes to arrpic1, the list
                                // that picsign 1 refers to.
                                if (arrpic == arrpic1) {
                                    System.out.println("删除位置1图片" + arrpic.get(i));
                                    dodelpic(1, arrpic.get(i));
                                }
                            }
                            return;
                        }
                    }
                }
            });
            //与前一个互换位置
            if (arrpic.size()  >1) {
                ImageView left = new ImageView(context);
                left.setId(i);
                left.setImageResource(R.drawable.image_left);
                RelativeLayout.LayoutParams lpleft = new RelativeLayout.LayoutParams(Utils.dip2px(context, 13), Utils.dip2px(context, 13));
                lpleft.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                lpleft.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                left.setLayoutParams(lpleft);
                left.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                left.setAlpha(0.3f);
                left.setBackground(activity.getDrawable(R.drawable.shape_yuanjiao_gongdanclose));//背景img控件不支持圆角
                relative.addView(left);
                left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < father.getChildCount(); i++) {
                            RelativeLayout children = (RelativeLayout) father.getChildAt(i);
                            // Index 2 is the left arrow, because it is added right after the close
                            // control.
                            if (children.getChildAt(2).getId() == view.getId()) {
                                // Example: for [a, b, c], tapping left on index 2 gives [a, c, b].
                                // Index 0 is left as it is.
                                if (i > 0 && arrpic.size()  > 1) {//当前位置大于零才转移，一个图的不转移
                                    if (dianid == 0) {//新建店铺，数组直接互换
                                        //数组互换
                                        String sv = arrpic.get(i);
                                        arrpic.set(i, arrpic.get(i-1));//当前置为前一个
                                        arrpic.set(i-1, sv);//前一个置为当前
                                        //控件替换
                                        showdianpic(context, activity, father, arrpic, intentupfile, maxnum);//重载
                                    } else {//已有图片也可互换功能
                                        //数组互换
                                        String sv = arrpic.get(i);
                                        arrpic.set(i, arrpic.get(i-1));//当前置为前一个
                                        arrpic.set(i-1, sv);//前一个置为当前
                                        //提交更改
                                        if (arrpic == arrpic1) {
                                            doswappic(1, MyFunction.picnameswap(arrpic));
                                        }
                                        //控件替换
                                        showdianpic(context, activity, father, arrpic, intentupfile, maxnum);//重载
                                    }
                                }
                                return;
                            }
                        }
                    }
                });
                //与后一个互换位置
                ImageView right = new ImageView(context);
                right.setId(i);
                right.setImageResource(R.drawable.image_right);
                RelativeLayout.LayoutParams lpright = new RelativeLayout.LayoutParams(Utils.dip2px(context, 13), Utils.dip2px(context, 13));
                lpright.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                lpright.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                right.setLayoutParams(lpright);
                right.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                right.setAlpha(0.3f);
                right.setBackground(activity.getDrawable(R.drawable.shape_yuanjiao_gongdanclose));//背景img控件不支持圆角
                relative.addView(right);
                right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < father.getChildCount(); i++) {
                            RelativeLayout children = (RelativeLayout) father.getChildAt(i);
                            // Index 3 is the right arrow, added last to each tile.
                            if (children.getChildAt(3).getId() == view.getId()) {
                                // Example: for [a, b, c], tapping right on index 0 gives [b, a,
                                // c]. The last index is left as it is.
                                if (i < arrpic.size() - 1 && arrpic.size() > 1) {//当前不是最后一个才转移
                                    if (dianid == 0) {//新建店铺，数组直接互换
                                        //数组互换
                                        String sv = arrpic.get(i);
                                        arrpic.set(i, arrpic.get(i+1));//当前置为后一个
                                        arrpic.set(i+1, sv);//后一个置为当前
                                        //控件替换
                                        showdianpic(context, activity, father, arrpic, intentupfile, maxnum);//重载
                                    } else {//已有图片也可互换功能
                                        //数组互换
                                        String sv = arrpic.get(i);
                                        arrpic.set(i, arrpic.get(i+1));//当前置为后一个
                                        arrpic.set(i+1, sv);//后一个置为当前
                                        //提交更改
                                        if (arrpic == arrpic1) {
                                            doswappic(1, MyFunction.picnameswap(arrpic));
                                        }
                                        //控件替换
                                        showdianpic(context, activity, father, arrpic, intentupfile, maxnum);//重载
                                    }
                                }
                                return;
                            }
                        }
                    }
                });
            }
            // The tile joins the grid only after all its controls are attached, which keeps the
            // child positions 0 to 3 fixed.
            father.addView(relative);
        }
        //最后保留一个位留给添加按钮
        if (arrpic == null || arrpic.size() < maxnum) {
            //容器添加控件
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(picWidth, picWidth);
            lp.setMargins(Utils.dip2px(context, 5), Utils.dip2px(context, 5), Utils.dip2px(context, 5), Utils.dip2px(context, 5));
            RelativeLayout relative = new RelativeLayout(context);
            relative.setLayoutParams(lp);
            relative.setBackground(activity.getDrawable(R.drawable.shape_yuanjiao_gongdanpic));//背景img控件不支持圆角
            //图片
            ImageView img = new ImageView(context);
            img.setLayoutParams(new RelativeLayout.LayoutParams(picWidth, picWidth));
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            relative.addView(img);
            //加载图片
            Glide.with(context).load(activity.getDrawable(R.drawable.image_filejia)).into(img);
            father.addView(relative);
            //图片点击事件
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens a single-image picker. The chosen URI returns through the launcher
                    // passed in, which for this grid is intentupfile1.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);//是否允许多选图片 false为单选
                    intent.setType("image/*");
                    intentupfile.launch(intent);
                }
            });
        }
    }

    //显示分类
    private void gettypename() {
        //开始数据处理
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //网络连接设置
                    OkHttpClient httpclient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    //传参
                    FormBody postBody = (new FormBody.Builder())
                            .build();
                    // Posts an empty form to servweb + "json/diantype.json" and reads the
                    // "diantype" list from the JSON reply.
                    Request request = new Request.Builder().url(ChangLiang.servweb + "json/diantype.json").post(postBody).build();
                    httpclient.newCall(request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            System.out.println(e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            strjson = response.body().string();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                    ArrayList arr = (ArrayList) jsonmap.get("diantype");//分类list
                                    // The second-level id takes priority. The first-level id is
                                    // used only when type2 is 0, and the label is left unchanged
                                    // when both are 0.
                                    if (type2 != 0) {
                                        typename.setText(Type.gettypename(arr, type2));
                                    } else if (type1 != 0) {
                                        typename.setText(Type.gettypename(arr, type1));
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

    //删除店铺图片
    private void dodelpic(final int picsign, final String picname) {
        // Blocked for a disabled account (dongjie 2) and for a shop whose shenhe is 4, in that
        // order.
        if (dongjie == 2) {
            MyFunction.toast(context, "当前帐号已被禁止使用");
            return;
        }
        if (shenhe == 4) {
            MyFunction.toast(context, "当前店铺已经注销");
            return;
        }
        //获取手机文件参数
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
        //标签
        allowdoclick = false;
        //开始数据处理
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //网络连接设置
                    OkHttpClient httpclient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    //传参dodelpic
                    String dofun;
                    // picsign picks the action suffix. Any value other than 1, 2 or 3 ends the
                    // thread without a request; this file calls it with 1.
                    if (picsign == 1) {
                        dofun = "dodelpic1";
                    } else if (picsign == 2) {
                        dofun = "dodelpic2";
                    } else if (picsign == 3) {
                        dofun = "dodelpic3";
                    } else {
                        return;
                    }
                    FormBody postBody = (new FormBody.Builder())
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami(dofun))
                            .add("dianid", dianid + "")
                            .add("picname", picname)
                            .build();

                    // The picture to remove is named by its server file name in "picname".
                    Request request = new Request.Builder().url(ChangLiang.servweb + "servletdianadd").post(postBody).build();
                    httpclient.newCall(request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            System.out.println(e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply for a destroyed activity is ignored.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                    } else {
                                        jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                        strjson = null;
                                        //获取json有效参数
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        //成功返回想要值
                                        if (result.equals("1")) {
                                            // On success arrpic1 is cleared and refilled from the
                                            // server's "pic1", so the grid shows the server's
                                            // stored list rather than a local edit.
                                            if (picsign == 1) {//图1
                                                arrpic1.clear();
                                                if (MyFunction.jsontostring(jsonmap.get("pic1")).length() > 0) {
                                                    arrpic1.addAll(Arrays.asList(MyFunction.jsontostring(jsonmap.get("pic1")).split(",")));
                                                }
                                                //显示控件
                                                showdianpic(context, activity, gridpic1, arrpic1, intentupfile1, maxpic1);
                                            }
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

    //为店铺添加图片
    private void doaddpic(final int picsign, final String filepath) {
        // Uses the same two guards as dodelpic. It is called from the picker callback in edit
        // mode, after the image has been saved locally.
        if (dongjie == 2) {
            MyFunction.toast(context, "当前帐号已被禁止使用");
            return;
        }
        if (shenhe == 4) {
            MyFunction.toast(context, "当前店铺已经注销");
            return;
        }
        //获取手机文件参数
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
        //开始数据处理
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ProgressMultipartRequestBody.Builder requestbuilder = new ProgressMultipartRequestBody.Builder();
                    requestbuilder.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long uploaded, long total) {//回调函数
                            //保留两位小数
                            double douup = Math.floor((double) uploaded / total * 10000) / 100;
                            String strup = douup + "%";
                            // The button shows progress during the upload and returns to "确认提交"
                            // when uploaded reaches total.
                            if (uploaded < total) {
                                dofunction.setText("上传进度：" + strup);
                            } else {
                                dofunction.setText("确认提交");
                            }
                        }
                    });
                    requestbuilder.setType(MultipartBody.FORM);
                    //参数
                    requestbuilder.addFormDataPart("dianid", dianid + "");
                    requestbuilder.addFormDataPart("mobile", MyFunction.jiami(mobile));
                    requestbuilder.addFormDataPart("mima", MyFunction.jiami(mima));
                    requestbuilder.addFormDataPart("mobileuuid", MyFunction.jiami(mobileuuid));
                    // picsign 1 to 3 choose the action name. For any other value no "dofun" part
                    // is added to the request.
                    if (picsign == 1) {
                        requestbuilder.addFormDataPart("dofun", MyFunction.jiami("doaddpic1"));
                    } else if (picsign == 2) {
                        requestbuilder.addFormDataPart("dofun", MyFunction.jiami("doaddpic2"));
                    } else if (picsign == 3) {
                        requestbuilder.addFormDataPart("dofun", MyFunction.jiami("doaddpic3"));
                    }
                    //文件地址
                    if (filepath != null) {
                        File files = new File(filepath);
                        requestbuilder.addFormDataPart("file1", files.getName(),
                                RequestBody.create(files, MediaType.parse("image/*")));
                    }
                    //网络连接设置
                    OkHttpClient httpclient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                    //服务器连接并上传
                    try {
                        // Errors while building the body or starting the call are caught below and
                        // shown as a generic toast on the UI thread.
                        ProgressMultipartRequestBody postBody = requestbuilder.build();
                        Request request = new Request.Builder()
                                .post(postBody)
                                .url(ChangLiang.servweb + "servletdianadd")
                                .build();
                        // Failure reopens the gate and shows a toast; the new picture stays in
                        // local storage but is not added to arrpic1.
                        httpclient.newCall(request).enqueue(new okhttp3.Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick = true;
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                strjson = response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A reply for a destroyed activity is ignored before the
                                        // gate or views are touched.
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        allowdoclick = true;
                                        if (!MyFunction.isJson(strjson)) {
                                            MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                        } else {
                                            jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                            strjson = null;
                                            //获取json有效参数
                                            result = MyFunction.jsontostring(jsonmap.get("result"));
                                            //提交成功
                                            if (result.equals("1")) {
                                                // The server's "pic1" replaces the list, so the new
                                                // file appears in the position the server assigned.
                                                if (picsign == 1) {//图1
                                                    arrpic1.clear();
                                                    if (MyFunction.jsontostring(jsonmap.get("pic1")).length() > 0) {
                                                        arrpic1.addAll(Arrays.asList(MyFunction.jsontostring(jsonmap.get("pic1")).split(",")));
                                                    }
                                                    //显示控件
                                                    showdianpic(context, activity, gridpic1, arrpic1, intentupfile1, maxpic1);
                                                }
                                            } else if (result.equals("-1")) {
                                                MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                                //执行直接登陆
                                                LoginCheck.login(activity, loginhandler);
                                            } else {
                                                MyFunction.toast(context, result);
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        runOnUiThread(() -> MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中"));
                    }
                } catch (Exception e) {
                    runOnUiThread(() -> MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中"));
                }
            }
        }).start();
    }

    //交换图片
    private void doswappic(final int picsign, final String picname) {
        // picname here carries the whole reordered list built by MyFunction.picnameswap, not a
        // single file name.
        if (dongjie == 2) {
            MyFunction.toast(context, "当前帐号已被禁止使用");
            return;
        }
        if (shenhe == 4) {
            MyFunction.toast(context, "当前店铺已经注销");
            return;
        }
        //获取手机文件参数
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);

        //开始数据处理
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //网络连接设置
                    OkHttpClient httpclient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    //传参doswappic
                    String dofun;
                    // Same suffix mapping as dodelpic; an unknown picsign ends the thread without
                    // sending.
                    if (picsign == 1) {
                        dofun = "doswappic1";
                    } else if (picsign == 2) {
                        dofun = "doswappic2";
                    } else if (picsign == 3) {
                        dofun = "doswappic3";
                    } else {
                        return;
                    }
                    FormBody postBody = (new FormBody.Builder())
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami(dofun))
                            .add("dianid", dianid + "")
                            .add("picname", picname)
                            .build();

                    // Unlike the other picture actions, this call does not change allowdoclick.
                    Request request = new Request.Builder().url(ChangLiang.servweb + "servletdianadd").post(postBody).build();
                    httpclient.newCall(request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            System.out.println(e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            // The body is read before switching threads; the reply only confirms
                            // or rejects the new order.
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // No isDestroyed check is made here, so a late reply can still
                                    // show a toast.
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                    } else {
                                        jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                        strjson = null;
                                        //获取json有效参数
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        //成功无需处理
                                        if (result.equals("1")) {
                                        }else if (result.equals("-1")) {
                                            // As in the other handlers, "-1" triggers
                                            // LoginCheck.login and any other text is shown as a
                                            // toast.
                                            MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            //执行直接登陆
                                            LoginCheck.login(activity, loginhandler);
                                        }else{
                                            MyFunction.toast(context, result);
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
}
