/*
 * Offers a single-choice picker made of eight option TextViews. A tap resets every option through
 * css(), highlights the tapped one and stores its visible text. The confirm button returns that
 * text under the jobxueli key as an OK result, or shows a toast and stays open if nothing was
 * picked. Extras change the header title and relabel the first option.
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

public class JobXueliSet extends AppCompatActivity {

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
     * Holds the text of the last tapped option; null means nothing is chosen yet, and confirm
     * refuses to close while it is null.
     */
    private String jobmoney=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_xueli_set);
        context=this;
        activity=this;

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


        // Every listener clears all options before highlighting its own, so at most one option is
        // highlighted at any time.
        money1.setOnClickListener(v->{
            css();
            money1.setBackground(CSS.getrnddrawable(activity,getColor(R.color.bgjia),5));
            // The returned value is the label text read at tap time, so relabelling an option
            // changes what the caller receives.
            jobmoney=money1.getText().toString();
        });

        money2.setOnClickListener(v ->{
            css();
            money2.setBackground(CSS.getrnddrawable(activity,getColor(R.color.bgjia),5));
            jobmoney=money2.getText().toString();
        });

        money3.setOnClickListener(v ->{
            css();
            money3.setBackground(CSS.getrnddrawable(activity,getColor(R.color.bgjia),5));
            jobmoney=money3.getText().toString();
        });

        money4.setOnClickListener(v ->{
            css();
            money4.setBackground(CSS.getrnddrawable(activity,getColor(R.color.bgjia),5));
            jobmoney=money4.getText().toString();
        });

        money5.setOnClickListener(v ->{
            css();
            money5.setBackground(CSS.getrnddrawable(activity,getColor(R.color.bgjia),5));
            jobmoney=money5.getText().toString();
        });

        money6.setOnClickListener(v ->{
            css();
            money6.setBackground(CSS.getrnddrawable(activity,getColor(R.color.bgjia),5));
            jobmoney=money6.getText().toString();
        });

        money7.setOnClickListener(v ->{
            css();
            money7.setBackground(CSS.getrnddrawable(activity,getColor(R.color.bgjia),5));
            jobmoney=money7.getText().toString();
        });

        money8.setOnClickListener(v ->{
            css();
            money8.setBackground(CSS.getrnddrawable(activity,getColor(R.color.bgjia),5));
            jobmoney=money8.getText().toString();
        });

        dofunction.setOnClickListener(v->{
            // Without a tap the screen stays open and no result is set, so the caller gets no data
            // from this path.
            if (jobmoney==null) {
                MyFunction.toast(context, "您还没有选择哦");
            } else {
                Intent intent = new Intent();
                Bundle b = new Bundle();
                // The caller reads the chosen text back from the jobxueli key of the result
                // extras.
                b.putString("jobxueli", jobmoney);
                intent.putExtras(b);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));

        // Any extras at all select the first branch: the title comes from the title extra, falling
        // back to a default, and money1 gets a new label.
        Bundle strbundle = this.getIntent().getExtras();
        if (strbundle!=null){
            String title=strbundle.getString("title","设置我的学历");
            TopTitle.css(this,title,false,1);
            // This runs after the listeners are attached, but they read the text only when tapped,
            // so a tap on money1 returns this new label.
            money1.setText("初中学历");
        }else{
            TopTitle.css(this,"设置学历要求",false,1);
        }

    }

    /**
     * Resets all eight options to a white background with corner radius 5; each option listener
     * calls it before applying its own highlight.
     */
    private void css(){
        money1.setBackground(CSS.getrnddrawable(activity,getColor(R.color.white),5));
        money2.setBackground(CSS.getrnddrawable(activity,getColor(R.color.white),5));
        money3.setBackground(CSS.getrnddrawable(activity,getColor(R.color.white),5));
        money4.setBackground(CSS.getrnddrawable(activity,getColor(R.color.white),5));
        money5.setBackground(CSS.getrnddrawable(activity,getColor(R.color.white),5));
        money6.setBackground(CSS.getrnddrawable(activity,getColor(R.color.white),5));
        money7.setBackground(CSS.getrnddrawable(activity,getColor(R.color.white),5));
        money8.setBackground(CSS.getrnddrawable(activity,getColor(R.color.white),5));
    }
}
