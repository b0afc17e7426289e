/*
 * Shows a two-level category picker: a list of top-level job types and a second list of subtypes
 * under the chosen top type. onCreate reads any preset type1 and type2 ids, then inigetpara
 * fetches the category tree from the server. Back on the UI thread it fills the first list, and it
 * also fills the second list if a top type was preset. Taps in the lists arrive at the two
 * Handlers, which update type1id, type2id and typename. The confirm button returns those three
 * values to the caller as an OK result and closes the screen.
 */
package user.sadouyou.com.job;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.Type;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.type.TypeOneBaseAdapter;
import user.sadouyou.com.type.TypeTwoBaseAdapter;
import user.sadouyou.com.classfunction.ChangLiang;

public class JobType extends AppCompatActivity {

    private Context context;
    private Activity activity;
    private LinearLayout bg;
    private LinearLayout scroll;
    private TextView dofunction;
    private ListView listView;
    private ListView listView2;
    private TypeOneBaseAdapter adapter;
    private TypeTwoBaseAdapter adapter2;
    /**
     * Starts empty and is replaced by the server's jobtype array on a successful response; both
     * adapters and the name lookups in the handlers read this same list.
     */
    private ArrayList<LinkedTreeMap<String,Object>> alist=new ArrayList<>();
    private HashMap<String,Object> jsonmap;
    private String strjson=null;
    private String result=null;
    private int type1id=0;
    private int type2id=0;
    /**
     * Stays null until a list tap sets it, so confirming without any tap returns a null typename
     * even when ids were preset.
     */
    private String typename=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_type);
        context=this;
        activity=this;

        bg = (LinearLayout) findViewById(R.id.bg);
        scroll = (LinearLayout) findViewById(R.id.scroll);
        listView = (ListView) findViewById(R.id.listview);
        listView2 = (ListView) findViewById(R.id.listview2);
        dofunction = (TextView) findViewById(R.id.dofunction);

        // If the extras are missing, both ids stay 0, which means nothing is preselected and no
        // subtype list is built on load.
        Bundle strbundle = this.getIntent().getExtras();
        if (strbundle != null) {
            type1id=strbundle.getInt("type1",0);
            type2id=strbundle.getInt("type2",0);
        }

        // The fetch starts before the confirm listener is set, so its result reaches the lists
        // later, on the UI thread.
        inigetpara();

        dofunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putString("typename",typename);
                b.putInt("type1",type1id);
                b.putInt("type2",type2id);
                intent.putExtras(b);
                // Returns whatever ids are current, even if the category data never loaded and no
                // list was shown.
                setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));
        TopTitle.css(this, "选择行业分类", false, 1);
    }

    private void inigetpara() {
        // This thread only builds the call and enqueues it, and OkHttp's enqueue runs the request
        // on its own worker thread, so this thread ends almost at once.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Five-second connect, read and write limits mean an unreachable server soon
                    // produces the toast in onFailure.
                    OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
                    // An empty form body sends the request for the JSON file as a POST with no
                    // parameters.
                    RequestBody formBody = new FormBody.Builder().build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "json/jobtype.json")
                            .post(formBody)
                            .build();
                    Call call = client.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, final IOException e) {
                            System.out.println(e.toString());
                            // OkHttp callbacks run off the main thread, so the toast is posted
                            // through runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read on the callback thread because string() blocks;
                            // OkHttp allows a response body to be consumed only once.
                            strjson=response.body().string();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Gson gson = new Gson();
                                    try {
                                        // Gson parsing into a raw HashMap gives nested objects as
                                        // LinkedTreeMap and arrays as ArrayList, which is why
                                        // jobtype is checked with instanceof ArrayList before the
                                        // cast.
                                        jsonmap = gson.fromJson(strjson,HashMap.class);
                                    } catch (JsonSyntaxException e) {
                                        jsonmap = null;
                                    }
                                    // A non-success status, an unparsable body, or a jobtype that
                                    // is missing or not a list all end in the same toast and leave
                                    // both lists empty.
                                    if (!response.isSuccessful() || jsonmap == null || !(jsonmap.get("jobtype") instanceof ArrayList)) {
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    alist=(ArrayList<LinkedTreeMap<String,Object>>) jsonmap.get("jobtype");
                                    adapter=new TypeOneBaseAdapter(context,activity,alist,0,type1handler);
                                    // sid marks the preselected row in each adapter, so a preset
                                    // type1 or type2 shows as already chosen.
                                    adapter.sid=type1id;
                                    listView.setAdapter(adapter);

                                    // With no preset top type the second list stays empty until
                                    // the first tap in the top list creates its adapter.
                                    if (type1id!=0){
                                        adapter2=new TypeTwoBaseAdapter(context,activity,alist,type1id,type2handler);
                                        adapter2.sid=type2id;
                                        listView2.setAdapter(adapter2);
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

    //处理点击顶级菜单后的返回结果
    private Handler type1handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg){
            // Only messages with what 1 are handled, and each is expected to carry a Bundle in obj
            // with a typeid entry; any other what value is ignored.
            if (msg.what==1) {
                Bundle b = (Bundle) msg.obj;
                type1id = b.getInt("typeid");
                // Resetting type2id drops a subtype chosen under the previous top type, and the
                // new subtype adapter gets no sid, so nothing is preselected in it.
                type2id=0;
                adapter2=new TypeTwoBaseAdapter(context,activity,alist,type1id,type2handler);
                listView2.setAdapter(adapter2);
                // typename follows the top type until a subtype tap replaces it.
                typename=Type.gettypename(alist,type1id);
            }
        }
    };

    //处理点击次级菜单后的返回结果
    private Handler type2handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg){
            if (msg.what==1) {
                Bundle b = (Bundle) msg.obj;
                type2id = b.getInt("typeid");
                // The subtype's name overwrites the top type's name, so the returned typename is
                // the name of the most recently tapped entry.
                typename=Type.gettypename(alist,type2id);
            }
        }
    };
}
