/*
 * Shows a single-choice list of three marital-status options and hands the chosen label back to
 * whichever screen started it for a result. Each row's tap handler stores its label in the field
 * sex and repaints all three rows, so only the tapped one carries the bgjia-coloured drawable. The
 * confirm handler reads that same field and will not close the screen while it is still null.
 */
package user.sadouyou.com.xiangqin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;

public class SetHunYan extends AppCompatActivity {

    private SharedPreferences shared;
    private Context context;
    private Activity activity;
    private LinearLayout bg,scroll;
    private TextView list1,list2,list3,dofunction;
    /**
     * Label of the most recently tapped row; it is null until a row is tapped, and the confirm
     * handler relies on that to refuse an empty answer.
     */
    private String sex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_hun_yan);
        context = this;
        activity = this;
        bg = findViewById(R.id.bg);
        scroll = findViewById(R.id.scroll);
        list1 = findViewById(R.id.list1);
        list2 = findViewById(R.id.list2);
        list3 = findViewById(R.id.list3);
        dofunction = findViewById(R.id.dofunction);
        // The label goes back under the key hunyan with RESULT_OK, so the caller must read exactly
        // that key; leaving with the back button sends no such extra.
        dofunction.setOnClickListener(view->{
            if (sex==null){MyFunction.toast(context,"请选择婚姻状态");return;}
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("hunyan",sex);
            intent.putExtras(bundle);
            setResult(RESULT_OK,intent);
            activity.finish();
        });
        // Each row handler resets all three backgrounds, not just its own, so the previously
        // highlighted row drops back to white; adding a row to the layout means adding a line to
        // every handler.
        list1.setOnClickListener(view->{
            sex = "未婚";
            list1.setBackground(CSS.getrnddrawable(this,getColor(R.color.bgjia),5));
            list2.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list3.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
        });
        list2.setOnClickListener(view->{
            sex = "离婚";
            list1.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list2.setBackground(CSS.getrnddrawable(this,getColor(R.color.bgjia),5));
            list3.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
        });
        list3.setOnClickListener(view->{
            sex = "丧偶";
            list1.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list2.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list3.setBackground(CSS.getrnddrawable(this,getColor(R.color.bgjia),5));
        });
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));//整体的背景颜色
        scroll.setBackgroundColor(getColor(R.color.bgjian));//滚动层的背景颜色
        TopTitle.css(this,"我的婚姻状态",false,1);//不带右侧滚动，不带隐藏键盘功能/ 函数 有含阴影 1  ，无阴影 0
    }

}
