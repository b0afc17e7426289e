/*
 * Lets the user pick a shop category in two columns: first-level types on the left and the
 * children of the chosen one on the right. onCreate takes optional "type1" and "type2" ids as the
 * current choice, then loads diantype.json from the server in the background. When the response
 * holds a "diantype" array, the left adapter is built for parent 0 with type1 preselected, and the
 * right adapter is built for type1 when it is non-zero. Taps in either column reach the activity
 * through a main-looper Handler that updates type1id, type2id and typename. The confirm button
 * returns those three values as the RESULT_OK result.
 */
package user.sadouyou.com.type;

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
import com.google.gson.JsonParseException;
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
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.Type;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class TypeOneTwo extends AppCompatActivity {
    private LinearLayout bg,scroll;
    private Context context;
    private Activity activity;
    private TextView dofunction;
    private ListView listView,listView2;
    private TypeOneBaseAdapter adapter = null;
    private TypeTwoBaseAdapter adapter2 = null;
    /**
     * Flat list of all types from "diantype"; both columns are built from this same list and
     * differ only in the parent id they filter on.
     */
    private ArrayList<LinkedTreeMap<String, Object>> alist=new ArrayList<LinkedTreeMap<String, Object>>();
    private HashMap<String,Object> jsonmap;
    private String strjson=null,result=null;
    /**
     * 0 means no choice in that column; both stay 0 when the intent has no extras.
     */
    private int type1id=0,type2id=0;
    /**
     * Only the tap handlers set typename, so confirming without a tap returns a null name even if
     * type1 and type2 came in preset.
     */
    private String typename=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.type_one_two);
        context=this;
        activity=this;
        bg=findViewById(R.id.bg);
        scroll=findViewById(R.id.scroll);
        listView=findViewById(R.id.listview);
        listView2=findViewById(R.id.listview2);
        dofunction=findViewById(R.id.dofunction);

        Bundle bunde = this.getIntent().getExtras();
        if(bunde!=null){
            type1id=bunde.getInt("type1",0);
            type2id=bunde.getInt("type2",0);
        }
        // Starts the fetch; its result is posted to the UI thread and so arrives after onCreate
        // has returned.
        inigetpara();
        dofunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns whatever the handlers last recorded; with no taps these are the incoming
                // ids, or 0.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("typename", typename);
                bundle.putInt("type1", type1id);
                bundle.putInt("type2", type2id);
                intent.putExtras(bundle);
                TypeOneTwo.this.setResult(RESULT_OK, intent);
                activity.finish();
            }
        });
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));
        TopTitle.css(this,"选择店铺分类",false,1);
    }

    /**
     * Created on the main looper so handleMessage runs on the UI thread and can replace the right
     * column's adapter directly.
     */
    private Handler type1handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://列表
                    Bundle bun = (Bundle) msg.obj;
                    type1id=bun.getInt("typeid");
                    // A new first-level choice leaves the old child out of date, so type2id is
                    // cleared.
                    type2id=0;
                    // The right column is rebuilt for the new parent with sid left at 0, so no
                    // child is highlighted unless one has id 0.
                    adapter2=new TypeTwoBaseAdapter(context,activity,alist,type1id,type2handler);
                    listView2.setAdapter(adapter2);
                    // Example: tapping first-level id 3 sets typename to the name of type 3;
                    // tapping child 12 afterwards replaces it with the name of 12 through
                    // type2handler.
                    typename=Type.gettypename(alist,type1id);
                    break;
            }
        }
    };
    private Handler type2handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://列表
                    Bundle bun = (Bundle) msg.obj;
                    type2id=bun.getInt("typeid");
                    // Children are looked up in the same flat list, so the second-level name
                    // replaces the first-level one while type1id is kept.
                    typename=Type.gettypename(alist,type2id);
                    break;
            }
        }
    };

    /**
     * Fetches the fixed diantype.json with an empty POST form and 5-second connect, read and write
     * timeouts, then builds the columns on the UI thread.
     */
    private void inigetpara(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5,TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();
                    FormBody formBody = new FormBody.Builder()
                            .build();
                    final Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "json/diantype.json")
                            .post(formBody)
                            .build();
                    Call call = client.newCall(request);
                    call.enqueue(new Callback() {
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
                            // A non-success status closes the response to release its connection
                            // and shows the failure toast without parsing.
                            if (!response.isSuccessful()) {
                                response.close();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                    }
                                });
                                return;
                            }
                            // The body is read on the callback thread into the strjson field,
                            // which the posted runnable then parses.
                            strjson = response.body().string();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HashMap<String,Object> map;
                                    try {
                                        // Parsing as HashMap gives Gson's generic tree of maps,
                                        // lists, strings, Doubles and booleans.
                                        map = new Gson().fromJson(strjson, HashMap.class);
                                    } catch (JsonParseException e) {
                                        // Malformed JSON becomes the same null case that the check
                                        // below handles.
                                        map = null;
                                    }
                                    // The data is accepted only when "diantype" is a JSON array;
                                    // anything else leaves both columns unchanged.
                                    if (map == null || !(map.get("diantype") instanceof ArrayList)) {
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    jsonmap = map;
                                    alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("diantype");

                                    // Parent id 0 selects the first-level types for the left
                                    // column.
                                    adapter=new TypeOneBaseAdapter(context,activity,alist,0,type1handler);
                                    // sid is set before setAdapter so the first bind already
                                    // highlights the incoming type1.
                                    adapter.sid=type1id;
                                    listView.setAdapter(adapter);
                                    // The right column is filled up front only when a first-level
                                    // type came in, with type2 preselected in it.
                                    if(type1id!=0) {
                                        adapter2=new TypeTwoBaseAdapter(context,activity,alist,type1id,type2handler);
                                        adapter2.sid = type2id;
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
}
