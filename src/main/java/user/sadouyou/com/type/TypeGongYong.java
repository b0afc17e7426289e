/*
 * Shows a single list of types loaded from a server JSON file and hands the tapped entry back to
 * the calling screen. onCreate reads the "jsonfile" and "title" extras and, only when a file name
 * is present, starts a background request for that file. The response is parsed on the UI thread,
 * and its "gongdantype" array becomes the data of a TypeGongYongAdapter, whose row tap sets the
 * result and finishes this activity. A failed connection, an error status or a body without that
 * array all end in the same toast, and the list stays empty.
 */
package user.sadouyou.com.type;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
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
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class TypeGongYong extends AppCompatActivity {
    private LinearLayout bg,scroll;
    private Context context;
    private Activity activity;
    private ListView listView;
    private TypeGongYongAdapter adapter=null;

    /**
     * title starts as an empty string so the header gets text when the intent has no extras; if
     * extras exist without "title", getString returns null and the header receives that.
     */
    private String title="",jsonfile;
    private ArrayList<LinkedTreeMap<String, Object>> alist=new ArrayList<LinkedTreeMap<String, Object>>();
    private HashMap<String,Object> jsonmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_gong_yong);
        context=this;
        activity=this;
        bg=findViewById(R.id.bg);
        scroll=findViewById(R.id.scroll);
        listView=findViewById(R.id.listview);

        Bundle bunde = this.getIntent().getExtras();
        if(bunde!=null) {
            jsonfile = bunde.getString("jsonfile");
            title= bunde.getString("title");
            // Without a file name no request is made and the list never gets an adapter.
            if(jsonfile!=null){
                iniguanliquanxian();
            }
        }
        // The fetch posts its result back with runOnUiThread, so the list is filled only after
        // this method has returned and the header is set up.
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));
        TopTitle.css(this,title,false,1);
    }

    private void iniguanliquanxian(){
        // The outer thread only builds the request and enqueues it; OkHttp runs the call and its
        // callbacks on its own threads, which is why both callbacks switch to the UI thread before
        // touching views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5,TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();
                    FormBody formBody=new FormBody.Builder()
                            .build();
                    final Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "json/"+jsonfile)
                            .post(formBody)
                            .build();
                    Call call=client.newCall(request);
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
                            // The body is read here on the callback thread, where blocking I/O is
                            // allowed, and the status is kept in a final so the UI runnable can
                            // decide whether to parse.
                            final String strjson=response.body().string();
                            final boolean ok=response.isSuccessful();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Gson parses into LinkedTreeMap and ArrayList values, which
                                    // is why the cast below uses those types; a body that is not a
                                    // JSON object, one without a "gongdantype" list, or
                                    // an error status, only shows the failure message.
                                    Object list=null;
                                    try {
                                        jsonmap = ok ? new Gson().fromJson(strjson,HashMap.class) : null;
                                        if(jsonmap!=null) list=jsonmap.get("gongdantype");
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }
                                    if(!(list instanceof ArrayList)){
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    // Gson builds each object inside a JSON array as a
                                    // LinkedTreeMap, so the unchecked cast holds for such data;
                                    // the adapter reads each element's "name" and "id".
                                    alist=(ArrayList<LinkedTreeMap<String, Object>>) list;
                                    adapter=new TypeGongYongAdapter(context,activity,alist);
                                    listView.setAdapter(adapter);
                                }
                            });
                        }
                    });
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        }).start();
    }
}
