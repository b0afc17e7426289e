/*
 * Lets the user pick one salary range from eight fixed options and returns it to the calling
 * activity. Tapping an option resets all eight backgrounds through css, highlights the tapped one
 * and stores its label text in jobmoney. The confirm button hands that text back as the "jobmoney"
 * extra with RESULT_OK and closes the screen. Leaving by back press sets no result, which Android
 * reports as RESULT_CANCELED. The caller can supply the header text through a "title" extra.
 */
package user.sadouyou.com.job;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;

//设定薪资待遇
public class JobMoneySet extends AppCompatActivity {
    private Context context;
    private Activity activity;
    private LinearLayout bg;
    private LinearLayout scroll;
    private TextView money1;
    private TextView money2;
    private TextView money3;
    private TextView money4;
    private TextView money5;
    private TextView money6;
    private TextView money7;
    private TextView money8;
    private TextView dofunction;
    /**
     * Holds the label text of the chosen option. It is null until the first tap, and the confirm
     * button refuses to return while it is null.
     */
    private String jobmoney = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_money_set);
        //global
        context = this;
        activity = this;
        bg = (LinearLayout) findViewById(R.id.bg);
        scroll = (LinearLayout) findViewById(R.id.scroll);
        money1 = (TextView) findViewById(R.id.money1);
        money2 = (TextView) findViewById(R.id.money2);
        money3 = (TextView) findViewById(R.id.money3);
        money4 = (TextView) findViewById(R.id.money4);
        money5 = (TextView) findViewById(R.id.money5);
        money6 = (TextView) findViewById(R.id.money6);
        money7 = (TextView) findViewById(R.id.money7);
        money8 = (TextView) findViewById(R.id.money8);
        dofunction = (TextView) findViewById(R.id.dofunction);
        money1.setOnClickListener(v -> {
            // css runs first so the previous choice loses its highlight before the new one gets
            // it; for example, tapping money3 after money1 leaves only money3 highlighted.
            css();
            money1.setBackground(CSS.getrnddrawable(this, getColor(R.color.bgjia), 5));
            // The returned value is whatever text the layout shows on the option, not an index.
            jobmoney = money1.getText().toString();
        });
        money2.setOnClickListener(v -> {
            css();
            money2.setBackground(CSS.getrnddrawable(this, getColor(R.color.bgjia), 5));
            jobmoney = money2.getText().toString();
        });
        money3.setOnClickListener(v -> {
            css();
            money3.setBackground(CSS.getrnddrawable(this, getColor(R.color.bgjia), 5));
            jobmoney = money3.getText().toString();
        });
        money4.setOnClickListener(v -> {
            css();
            money4.setBackground(CSS.getrnddrawable(this, getColor(R.color.bgjia), 5));
            jobmoney = money4.getText().toString();
        });
        money5.setOnClickListener(v -> {
            css();
            money5.setBackground(CSS.getrnddrawable(this, getColor(R.color.bgjia), 5));
            jobmoney = money5.getText().toString();
        });
        money6.setOnClickListener(v -> {
            css();
            money6.setBackground(CSS.getrnddrawable(this, getColor(R.color.bgjia), 5));
            jobmoney = money6.getText().toString();
        });
        money7.setOnClickListener(v -> {
            css();
            money7.setBackground(CSS.getrnddrawable(this, getColor(R.color.bgjia), 5));
            jobmoney = money7.getText().toString();
        });
        money8.setOnClickListener(v -> {
            css();
            money8.setBackground(CSS.getrnddrawable(this, getColor(R.color.bgjia), 5));
            jobmoney = money8.getText().toString();
        });
        dofunction.setOnClickListener(v -> {
            // Prevents confirming before any option has been picked.
            if (jobmoney == null) {
                MyFunction.toast(context, "您还没有选择哦");
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("jobmoney", jobmoney);
            intent.putExtras(bundle);
            // setResult has to come before finish for the caller to receive the value.
            setResult(RESULT_OK, intent);
            finish();
        });
        //css 设定
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));
        //top title
        Bundle bundle = getIntent().getExtras();
        // If extras are present but have no "title" key, the header reads "期望薪资待遇"; if there are
        // no extras at all, it reads "设置薪资待遇".
        if (bundle != null) {
            String title = bundle.getString("title", "期望薪资待遇");
            TopTitle.css(JobMoneySet.this, title, false, 1);
        } else {
            TopTitle.css(JobMoneySet.this, "设置薪资待遇", false, 1);
        }
    }

    //所有金额选项恢复为未选中背景
    private void css() {
        // Must cover every option, because an option left out would keep its highlight after
        // another one is picked.
        money1.setBackground(CSS.getrnddrawable(this, getColor(R.color.white), 5));
        money2.setBackground(CSS.getrnddrawable(this, getColor(R.color.white), 5));
        money3.setBackground(CSS.getrnddrawable(this, getColor(R.color.white), 5));
        money4.setBackground(CSS.getrnddrawable(this, getColor(R.color.white), 5));
        money5.setBackground(CSS.getrnddrawable(this, getColor(R.color.white), 5));
        money6.setBackground(CSS.getrnddrawable(this, getColor(R.color.white), 5));
        money7.setBackground(CSS.getrnddrawable(this, getColor(R.color.white), 5));
        money8.setBackground(CSS.getrnddrawable(this, getColor(R.color.white), 5));
    }
}
