/*
 * Acts as an entry menu of five tappable rows, each opening another screen with a plain
 * startActivity and no result expected back. Two rows open the same list screen and differ only in
 * the int passed under the key sign, 1 or 2. The tip row opens the payment screen with a title
 * string in its bundle. A main-thread Handler closes this screen when it receives a message whose
 * what is 0.
 */
package user.sadouyou.com.xiangqin;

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
import user.sadouyou.com.pay.PayDaShang;

public class XiangQinIndex extends AppCompatActivity {

    private SharedPreferences shared;
    private Context context;
    private Activity activity;
    private LinearLayout bg,scroll,xiangqinadd,xiangqinguanli,xiangqinshouchang,shouchangmy,dashang;
    private ActivityResultLauncher<Intent> intentcall = null;
    /**
     * Bound to the main looper, so the finish() in it runs on the UI thread whichever thread posts
     * the message; what 1 and any other value do nothing.
     */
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
    private HashMap<String, Object> jsonmap;
    private String mobileuuid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiang_qin_index);
        context = this;
        activity = this;
        bg = findViewById(R.id.bg);
        scroll = findViewById(R.id.scroll);
        xiangqinadd = findViewById(R.id.xiangqinadd);
        xiangqinguanli = findViewById(R.id.xiangqinguanli);
        xiangqinshouchang = findViewById(R.id.xiangqinshouchang);
        shouchangmy = findViewById(R.id.shouchangmy);
        dashang = findViewById(R.id.dashang);//打赏
        // Started without flags, so every tap pushes another instance of the target screen on top
        // of this one.
        xiangqinadd.setOnClickListener(view->{//发布相亲
            startActivity(new Intent(context, XiangQinAdd.class));
        });
        xiangqinguanli.setOnClickListener(view->{//我的发布的相亲
            startActivity(new Intent(context, MyXiangQin.class));
        });
        // FLAG_ACTIVITY_CLEAR_TOP on its own means that if the target is already in the task, it
        // and everything above it are closed and it is started fresh, so it always reads the new
        // sign.
        xiangqinshouchang.setOnClickListener(view->{//查找相亲
            Intent intent = new Intent(context, XiangQinShouChang.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putInt("sign",1);//1是全部 2是我的
            intent.putExtras(bundle);
            activity.startActivity(intent);
        });
        // Same target and flags as the row above; only sign changes, 2 instead of 1, so the target
        // screen has to branch on that value.
        shouchangmy.setOnClickListener(view->{//查找相亲
            Intent intent = new Intent(context, XiangQinShouChang.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putInt("sign",2);//1是全部 2是我的
            intent.putExtras(bundle);
            activity.startActivity(intent);
        });
        // The target reads its heading from the title extra, so the string sent here decides what
        // it displays.
        dashang.setOnClickListener(view->{//打赏
            Intent intent = new Intent(context, PayDaShang.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putString("title","谢媒打赏");
            intent.putExtras(bundle);
            activity.startActivity(intent);
        });
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));//整体的背景颜色
        scroll.setBackgroundColor(getColor(R.color.bgjian));//滚动层的背景颜色
        // Last argument 1 asks for the shadowed title bar, as the trailing comment explains for 1
        // versus 0.
        TopTitle.css(this,"同城相亲",false,1);//不带右侧滚动，不带隐藏键盘功能/ 函数 有含阴影 1  ，无阴影 0
    }
}
