/*
 * Shows the recruitment hub screen with three tiles, each starting a separate activity: JobJianLi
 * to choose what to publish, MyJob, and MyJianLi. Setup here is limited to click handlers, a white
 * status bar, background colours and the top title.
 */
package user.sadouyou.com.job;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import user.sadouyou.com.R;
import user.sadouyou.com.cssini.TopTitle;

public class JobIndex extends AppCompatActivity {
    private Context context;
    private Activity activity;
    private LinearLayout bg;
    private LinearLayout scroll;
    private LinearLayout jobjianli;
    private LinearLayout jianliguanli;
    private LinearLayout jobguanli;
    private SharedPreferences shared;
    private HashMap<String, Object> jsonmap;
    private String mobileuuid;
    private ActivityResultLauncher<Intent> intentcall = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_index);
        context = this;
        activity = this;
        bg = (LinearLayout) findViewById(R.id.bg);
        scroll = (LinearLayout) findViewById(R.id.scroll);
        jobjianli = (LinearLayout) findViewById(R.id.jobjianli);
        jianliguanli = (LinearLayout) findViewById(R.id.jianliguanli);
        jobguanli = (LinearLayout) findViewById(R.id.jobguanli);
        // Each tile starts its activity with no extras and leaves this screen on the back stack.
        jobjianli.setOnClickListener(v -> {
            startActivity(new Intent(context, JobJianLi.class));
        });
        jobguanli.setOnClickListener(v -> {
            startActivity(new Intent(context, MyJob.class));
        });
        jianliguanli.setOnClickListener(v -> {
            startActivity(new Intent(context, MyJianLi.class));
        });
        //顶部状态条颜色
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));
        TopTitle.css(JobIndex.this, "招聘求职", false, 1);
    }

    //检查登陆后跳转事件处理
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
            } else if (msg.what == 0) {
                finish();
            }
        }
    };
    private String strjson = null;
    private String result = null;
    private boolean allowdoclick = false;
    private String mobile = null;
    private String mima = null;
}
