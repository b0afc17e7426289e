/*
 * Two static entry points call the server through OkHttp from a new background thread, then hand
 * the parsed results back to the UI thread through runOnUiThread. ggplay fetches a JSON list of
 * ranged entries, draws a random number and may start the activity named by the matching entry.
 * guanggaojiangli reads the location when permission is granted, posts encrypted credentials with
 * reward identifiers, and shows a dialog that matches the reward in the reply. Both use 5-second
 * timeouts. Failures end quietly in ggplay, while the reward flow shows a toast on a network
 * failure or a non-JSON reply.
 */
package user.sadouyou.com.classfunction;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用来做广告
 */

public class GuangGao {
    public static void ggplay(final Activity activity) {
        // The outer thread only builds and enqueues the call. enqueue delivers the callbacks on
        // OkHttp's own threads, so every UI step has to be posted back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {//请求服务器
                    OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
                    // The body is empty, so the JSON file is requested by POST with no parameters.
                    FormBody formBody = new FormBody.Builder().build();
                    Request request = new Request.Builder().url(ChangLiang.servweb + "json/guanggao.json").post(formBody).build();
                    Call call = client.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, final IOException e) {
                            // The posted runnable does nothing, so a failed fetch simply means no
                            // activity opens.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read here on the callback thread because string() does
                            // blocking IO; only the finished string is passed to the UI runnable.
                            final String strjson = response.body().string();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ArrayList<LinkedTreeMap<String, Object>> listpin = new ArrayList<>();
                                    HashMap<String, Object> myMap = new HashMap<String, Object>();
                                    Gson gsons = new Gson();
                                    try {
                                        // Gson parses into a raw HashMap, so the array under
                                        // "pintai" arrives as an ArrayList of LinkedTreeMap with
                                        // numbers as Double. Malformed JSON or a failed cast is
                                        // caught and ends the method.
                                        myMap = gsons.fromJson(strjson, HashMap.class);
                                        listpin = (ArrayList<LinkedTreeMap<String, Object>>) myMap.get("pintai");
                                    } catch (Exception e) {
                                        return;
                                    }
                                    // A missing key or an empty list ends the method here.
                                    if (listpin == null || listpin.size() < 1) {
                                        return;
                                    }
                                    int maxnum = 10000;
                                    Random random = new Random();
                                    // x is uniform in 0..9999, and each entry claims the inclusive
                                    // slice from minnum to maxnum. An entry spanning 0..2499 is
                                    // chosen about a quarter of the time.
                                    int x = random.nextInt(maxnum);
                                    int ispin = -1;
                                    // The first entry whose range contains x wins, so when ranges
                                    // overlap the earlier entry takes priority.
                                    for (int i = 0; i < listpin.size(); i++) {
                                        if (x >= MyFunction.jsontoint(listpin.get(i).get("minnum")) && x <= MyFunction.jsontoint(listpin.get(i).get("maxnum"))) {
                                            ispin = i;
                                            break;
                                        }
                                    }
                                    // A number no range covers, such as x=9500 when every range
                                    // stops at 8999, opens nothing.
                                    if (ispin == -1) {
                                        return;
                                    }
                                    String pagename = MyFunction.jsontostring(listpin.get(ispin).get("pagename"));
                                    try {
                                        // An empty pagename opens nothing. Otherwise it is
                                        // resolved against apppackage, so "a.B" loads
                                        // user.sadouyou.com.a.B, and a missing class or a failed
                                        // start is ignored.
                                        if (pagename.length() > 0) {//直接开启模块
                                            Intent intent = new Intent(activity, Class.forName(ChangLiang.apppackage + "." + pagename));
                                            activity.startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                }
            }
        }).start();
    }
    /*广告奖励*/
    public static void guanggaojiangli(final Activity activity, final String mobile, final String mima, final String mobileuuid, final long ggid, final long ywid, final int ywsign) {
        // Both coordinates stay 0 and are sent as 0 when location permission is missing. Index 0
        // of the returned array is read as latitude and index 1 as longitude.
        double longitude = 0;
        double latitude = 0;
        try {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {//已经授权了
                double[] lonlat = MyMap.getlatlon(activity);
                latitude = lonlat[0];
                longitude = lonlat[1];
            }
        } catch (Exception e) {
            longitude = 0;
        }
        // These are copied into final locals because the anonymous Runnable can only capture
        // effectively final variables.
        final double finalLongitude = longitude;
        final double finalLatitude = latitude;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
                    // Mobile, password and device id each pass through MyFunction.jiami before
                    // sending. dofun is fixed to ggjiangli, and the numeric ids and coordinates
                    // are sent as decimal strings.
                    FormBody formBody = new FormBody.Builder().add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", "ggjiangli")
                            .add("ggid", ggid + "").add("lon", finalLongitude + "").add("lat", finalLatitude + "")
                            .add("ywid", ywid + "")
                            .add("ywsign", ywsign + "").build();
                    Request request = new Request.Builder().url(ChangLiang.servweb + "servletguanggao").post(formBody).build();
                    Call call = client.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Any transport failure, including a timeout, shows the
                                    // generic connection-failed message.
                                    MyFunction.toast(activity, ChangLiang.error404);
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            final String strjson = response.body().string();
                            System.out.println(strjson);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A body that is not JSON gets the same message as a
                                    // connection failure.
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(activity, ChangLiang.error404);
                                        return;
                                    }
                                    HashMap<String, Object> myMap = new HashMap<String, Object>();
                                    Gson gsons = new Gson();
                                    myMap = gsons.fromJson(strjson, HashMap.class);
                                    String result = MyFunction.jsontostring(myMap.get("result"));
                                    double jiangqqnum = MyFunction.jsontodouble(myMap.get("jiangqqnum"));
                                    long jiangmid = MyFunction.jsontolong(myMap.get("mid"), 0);
                                    // When result is "1": an amount of 5 with mid 12 shows +5 of
                                    // tzname, mid 0 shows the login prompt whatever the amount,
                                    // and amount 0 with mid 12 shows the +1 ad-value dialog. A
                                    // negative amount with a positive mid shows nothing. Any other
                                    // result shows the generic error dialog.
                                    if (result.equals("1")) {
                                        if (jiangqqnum > 0 && jiangmid > 0) {
                                            MyFunction.dotishi(activity, "获得" + ChangLiang.tzname + "奖励", "恭喜您获得" + ChangLiang.tzname, "+" + jiangqqnum);
                                        } else if (jiangmid == 0) {
                                            MyFunction.dotishi(activity, "奖励发放失败", "请登陆后领取奖励", "", 1);
                                        } else if (jiangqqnum == 0 && jiangmid > 0) {
                                            MyFunction.dotishi(activity, "获得广告值奖励", "恭喜您获得广告值", "+1");
                                        }
                                    } else {
                                        MyFunction.dotishi(activity, "系统提示", "出错啦，请稍后再试", "", 1);
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // Exceptions thrown while building or enqueuing the request are only printed,
                    // and the user sees no message.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
