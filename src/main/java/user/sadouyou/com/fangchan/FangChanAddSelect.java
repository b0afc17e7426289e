/*
 * Lets the user pick one of four tiles and, on confirmation, opens FangChanAdd with the chosen
 * number (1–4) as the int extra "type1". The four tap handlers share the sign field: each writes
 * its own number into it and repaints all four tiles, so after any tap exactly one tile carries
 * the bgjia color. The confirm handler reads sign and refuses to navigate while it is still 0,
 * showing a toast instead. onCreate looks up every view before attaching listeners or colors,
 * because those later steps dereference the fields.
 */
package user.sadouyou.com.fangchan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;

public class FangChanAddSelect extends AppCompatActivity {

    private Context context;
    private Activity activity;

    private LinearLayout bg;
    private LinearLayout scroll;

    private TextView sel1;
    private TextView sel2;
    private TextView sel3;
    private TextView sel4;

    private TextView dofunction;

    // Selected publish type (1-4); 0 means nothing selected yet
    private int sign=0;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fang_chan_add_select);
        context=this;
        activity=this;

        bg=(LinearLayout)findViewById(R.id.bg);
        scroll=(LinearLayout)findViewById(R.id.scroll);

        sel1=(TextView)findViewById(R.id.sel1);
        sel2=(TextView)findViewById(R.id.sel2);
        sel3=(TextView)findViewById(R.id.sel3);
        sel4=(TextView)findViewById(R.id.sel4);

        dofunction=(TextView)findViewById(R.id.dofunction);

        // Each selection handler repaints all four tiles rather than only the old and new one, so
        // no earlier highlight can linger; tapping sel1 then sel3 leaves sel1 white again and sel3
        // in bgjia, with the same corner radius of 5 on every tile.
        sel1.setOnClickListener((View v)->{
            sign=1;
            sel1.setBackground(CSS.getrnddrawable(this,getColor(R.color.bgjia),5));
            sel2.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            sel3.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            sel4.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
        });

        sel2.setOnClickListener((View v)->{
            sign=2;
            sel1.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            sel2.setBackground(CSS.getrnddrawable(this,getColor(R.color.bgjia),5));
            sel3.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            sel4.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
        });

        sel3.setOnClickListener((View v)->{
            sign=3;
            sel1.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            sel2.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            sel3.setBackground(CSS.getrnddrawable(this,getColor(R.color.bgjia),5));
            sel4.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
        });

        sel4.setOnClickListener((View v)->{
            sign=4;
            sel1.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            sel2.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            sel3.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            sel4.setBackground(CSS.getrnddrawable(this,getColor(R.color.bgjia),5));
        });

        // While sign is still 0 nothing is started. Otherwise, after tapping sel2, the Bundle
        // carries type1=2 for FangChanAdd to read.
        dofunction.setOnClickListener((View v)->{
            if(sign==0){
                MyFunction.toast(context,"请选择发布类型");
            }else {
                Bundle b = new Bundle();
                b.putInt("type1", sign);
                Intent it = new Intent(context, FangChanAdd.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if a FangChanAdd instance already exists in this
                // task, the activities above it are finished and that instance is brought forward
                // instead of a second copy being stacked.
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                it.putExtras(b);
                startActivity(it);
            }
        });

        // The status bar and outer background are white, while the scrolling content area uses
        // bgjian, so the tiles stand out against it.
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));

        TopTitle.css(this,"选择发布类型",false,1);

    }
}
