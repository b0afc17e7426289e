/*
 * Lets the user pick who the contact person is from five fixed labels and returns that label to
 * the screen that started this one for a result. Five tap handlers each write their label into the
 * shared field sex and repaint all five rows so only the tapped row shows the bgjia drawable. The
 * confirm handler checks that field: while it is null it only shows a toast, otherwise it sets the
 * result and finishes.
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

public class SetLianXiRen extends AppCompatActivity {

    private SharedPreferences shared;
    private Context context;
    private Activity activity;
    private LinearLayout bg,scroll;
    private TextView list1,list2,list3,list4,list5,dofunction;
    /**
     * Despite its name this holds the contact label (本人, 母亲, 父亲, 朋友 or 亲戚); null means nothing has
     * been picked yet.
     */
    private String sex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_lian_xi_ren);
        context = this;
        activity = this;
        bg = findViewById(R.id.bg);
        scroll = findViewById(R.id.scroll);
        list1 = findViewById(R.id.list1);
        list2 = findViewById(R.id.list2);
        list3 = findViewById(R.id.list3);
        list4 = findViewById(R.id.list4);
        list5 = findViewById(R.id.list5);
        dofunction = findViewById(R.id.dofunction);
        // Returns the label under the key lianxiren with RESULT_OK; the toast text asks whether it
        // is the person themself or a parent, even though five choices exist.
        dofunction.setOnClickListener(view->{
            if (sex==null){MyFunction.toast(context,"请选择是本人还是父母");return;}
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("lianxiren",sex);
            intent.putExtras(bundle);
            setResult(RESULT_OK,intent);
            activity.finish();
        });
        // The label returned comes from these handlers, not from the row's text, so reordering or
        // relabelling rows in the layout must be matched by changing the strings here.
        list1.setOnClickListener(view->{
            sex = "本人";
            list1.setBackground(CSS.getrnddrawable(this,getColor(R.color.bgjia),5));
            list2.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list3.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list4.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list5.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
        });
        // Row order is list1 本人, list2 母亲, list3 father 父亲, list4 朋友, list5 亲戚; each handler sets
        // five backgrounds, one bgjia and four white.
        list2.setOnClickListener(view->{
            sex = "母亲";
            list1.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list2.setBackground(CSS.getrnddrawable(this,getColor(R.color.bgjia),5));
            list3.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list4.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list5.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
        });
        list3.setOnClickListener(view->{
            sex = "父亲";
            list1.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list2.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list3.setBackground(CSS.getrnddrawable(this,getColor(R.color.bgjia),5));
            list4.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list5.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
        });
        list4.setOnClickListener(view->{
            sex = "朋友";
            list1.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list2.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list3.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list4.setBackground(CSS.getrnddrawable(this,getColor(R.color.bgjia),5));
            list5.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
        });
        // Adding a sixth row would require a new field, a new handler and an extra white-reset
        // line in each of the five existing handlers.
        list5.setOnClickListener(view->{
            sex = "亲戚";
            list1.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list2.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list3.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list4.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5));
            list5.setBackground(CSS.getrnddrawable(this,getColor(R.color.bgjia),5));
        });
        // This styling runs after the listeners are set, which is harmless because none of them
        // can fire until onCreate has returned.
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));//整体的背景颜色
        scroll.setBackgroundColor(getColor(R.color.bgjian));//滚动层的背景颜色
        TopTitle.css(this,"是否本人",false,1);//不带右侧滚动，不带隐藏键盘功能/ 函数 有含阴影 1  ，无阴影 0
    }

}
