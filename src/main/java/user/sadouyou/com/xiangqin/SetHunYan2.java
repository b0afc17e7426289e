/*
 * Offers four marital-status options, including 不限, as a single choice and returns the picked
 * label to the screen that launched it for a result. The four tap handlers share one field, sex:
 * each writes its label there and repaints all four rows so only the tapped row has the bgjia
 * drawable. Confirming sends the stored label back and closes the screen, but only once some row
 * has been tapped.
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

public class SetHunYan2 extends AppCompatActivity {

    private SharedPreferences shared;
    private Context context;
    private Activity activity;
    private LinearLayout bg,scroll;
    private TextView list1,list2,list3,list4,dofunction;
    /**
     * Stays null until a row is tapped; the last tap wins, so tapping two rows keeps only the
     * second label.
     */
    private String sex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_hun_yan2);
        context = this;
        activity = this;
        bg = findViewById(R.id.bg);
        scroll = findViewById(R.id.scroll);
        list1 = findViewById(R.id.list1);
        list2 = findViewById(R.id.list2);
        list3 = findViewById(R.id.list3);
        list4 = findViewById(R.id.list4);
        dofunction = findViewById(R.id.dofunction);
        // The result key here is hunyan2, not hunyan as on the three-option screen, so a caller
        // reading this result must use this key.
        dofunction.setOnClickListener(view->{
            if (sex==null){MyFunction.toast(context,"请选择婚姻状态");return;}
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("hunyan2",sex);
            intent.putExtras(bundle);
            setResult(RESULT_OK,intent);
            activity.finish();
        });
        // Example: tapping list1 and then list3 leaves sex as 丧偶, list1 back on white and list3 on
        // bgjia, because every handler repaints all four rows.
        list1.setOnClickListener(view->{
            sex = "未婚";
            list1.setBackground(CSS.getrnddrawable(this,getColor(R.color.bgjia),5));
            list2.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list3.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list4.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
        });
        list2.setOnClickListener(view->{
            sex = "离婚";
            list1.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list2.setBackground(CSS.getrnddrawable(this,getColor(R.color.bgjia),5));
            list3.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list4.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
        });
        list3.setOnClickListener(view->{
            sex = "丧偶";
            list1.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list2.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list3.setBackground(CSS.getrnddrawable(this,getColor(R.color.bgjia),5));
            list4.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
        });
        // This fourth option exists only on this screen; its handler also has to reset the other
        // three rows.
        list4.setOnClickListener(view->{
            sex = "不限";
            list1.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list2.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list3.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list4.setBackground(CSS.getrnddrawable(this,getColor(R.color.bgjia),5));
        });
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));//整体的背景颜色
        scroll.setBackgroundColor(getColor(R.color.bgjian));//滚动层的背景颜色
        // Only the title text differs from the three-option screen's call; the arguments after it
        // are the same.
        TopTitle.css(this,"要求婚姻状态",false,1);//不带右侧滚动，不带隐藏键盘功能/ 函数 有含阴影 1  ，无阴影 0
    }

}
