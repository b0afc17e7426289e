/*
 * Lets the user set a latitude and longitude and returns them to the calling activity as "lat" and
 * "lon" doubles with RESULT_OK. Starting values come from the intent extras. The device position
 * from MyMap.getlatlon is shown as a tappable shortcut and also pre-fills the fields when no
 * coordinates were passed in. Both the submit button and the shortcut go through do_update, which
 * checks ranges before returning the result.
 */
package user.sadouyou.com.dian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.MyMap;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;

public class GpsSet extends AppCompatActivity {
   private Activity activity;
   private Context  context;
   private LinearLayout bg;
   private ScrollView scroll;
   private TextView dofunction;
   private TextView setlatlon;
   private TextView txtlat;
   private TextView txtlon;
   /**
    * Device position from MyMap.getlatlon; it stays 0 if that lookup throws.
    */
   private double poslon=0;
   private double poslat=0;

   /**
    * Coordinates passed in by the caller, later overwritten by the validated input. Both being 0
    * means no coordinates were supplied.
    */
   private double lon;
   private double lat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gps_set);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        activity=this;
        context=this;
        bg=findViewById(R.id.bg);
        scroll=findViewById(R.id.scroll);
        txtlat=findViewById(R.id.lat);
        txtlon=findViewById(R.id.lon);
        setlatlon=findViewById(R.id.setlatlon);
        dofunction=findViewById(R.id.dofunction);
        Bundle bb = getIntent().getExtras();
        // Only non-zero extras are copied, so an exact 0 coordinate is treated as absent.
        if(bb.getDouble("lon",0)!=0) {
            lon = bb.getDouble("lon", 0);
            txtlon.setText(lon + "");
        }
        if(bb.getDouble("lat",0)!=0) {
            lat = bb.getDouble("lat", 0);
            txtlat.setText(lat + "");
        }
        dofunction.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               do_update();
            }
        });
        // Copies the device position into both fields and submits it immediately.
        setlatlon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                txtlat.setText(""+poslat);
                txtlon.setText(""+poslon);
                do_update();
            }
        });
        // Any exception from the position lookup is ignored. The screen still opens with the
        // shortcut label unchanged and the fields as set from the extras.
        try {
            iniposition();
        }catch (Exception e){

        }
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        TopTitle.css(activity, "地图GPS定位设置", false, 1);
        scroll.setBackground(CSS.getrnddrawable(this, getColor(R.color.white), 0, 0, 0, 0));
    }


    /**
     * MyMap.getlatlon returns latitude at index 0 and longitude at index 1.
     */
    private void iniposition(){
        double[] latlon=MyMap.getlatlon(context);
        poslat=latlon[0];
        poslon=latlon[1];
        setlatlon.setText("纬度:"+poslat+"    经度:"+poslon+"     点击使用");
        // The device position fills the fields only when the caller supplied neither coordinate.
        if(lon==0&&lat==0) {
            txtlat.setText("" + poslat);
            txtlon.setText("" + poslon);
        }
    }


    /**
     * Longitude is checked before latitude, and only one error shows per tap. Empty text fails the
     * check; other text is converted with 0 as the fallback argument. Limits are inclusive: 180
     * passes and 180.5 is rejected.
     */
    private void do_update(){
        if(txtlon.getText().length()==0|| MyFunction.jsontodouble(txtlon.getText().toString(),0)<-180
                ||MyFunction.jsontodouble(txtlon.getText().toString(),0)>180){
            MyFunction.toast(context,"经度lon设置不在有效范围[-180,180]");
            return;
        }
        lon= MyFunction.jsontodouble(txtlon.getText().toString(),0);
        if(txtlat.getText().length()==0|| MyFunction.jsontodouble(txtlat.getText().toString(),0)<-90
                ||MyFunction.jsontodouble(txtlat.getText().toString(),0)>90){
            MyFunction.toast(context,"纬度lat设置不在有效范围[-90,90]");
            return;
        }
        lat= MyFunction.jsontodouble(txtlat.getText().toString(),0);
        Intent wubao = new Intent();
        Bundle bb = new Bundle();
        bb.putDouble("lon", lon);
        bb.putDouble("lat", lat);
        wubao.putExtras(bb);
        setResult(RESULT_OK, wubao);
        finish();
    }
}
