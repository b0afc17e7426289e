/*
 * Shows a menu of five rows, each opening another section's activity with a plain Intent that
 * carries no extras and expects no result. onCreate binds the rows, attaches their click
 * listeners, then applies the white status bar, the background colours and the top title. The
 * screen keeps no other state.
 */
package user.sadouyou.com.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import user.sadouyou.com.R;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.dian.DianIndex;
import user.sadouyou.com.fangchan.FangChanIndex;
import user.sadouyou.com.guanggao.GGShangJia;
import user.sadouyou.com.job.JobIndex;
import user.sadouyou.com.xiangqin.XiangQinIndex;

public class ShangQuanIndex extends AppCompatActivity {

    private Context context;
    private Activity activity;
    private LinearLayout bg;
    private LinearLayout scroll;

    private LinearLayout dianindex;
    private LinearLayout jobindex;
    private LinearLayout xiangqinindex;
    private LinearLayout guanggaoindex;
    private LinearLayout fangchanindex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shang_quan_index);

        this.context=this;
        this.activity = this;
        this.bg =  findViewById(R.id.bg);
        this.scroll = findViewById(R.id.scroll);

        dianindex=findViewById(R.id.dianindex);
        jobindex=findViewById(R.id.jobindex);
        xiangqinindex=findViewById(R.id.xiangqinindex);
        guanggaoindex=findViewById(R.id.guanggaoindex);
        fangchanindex=findViewById(R.id.fangchanindex);

        dianindex.setOnClickListener(v -> {
            startActivity(new Intent(context, DianIndex.class));
        });

        jobindex.setOnClickListener(v -> {
            startActivity(new Intent(context, JobIndex.class));
        });

        xiangqinindex.setOnClickListener(v -> {
            startActivity(new Intent(context, XiangQinIndex.class));
        });

        guanggaoindex.setOnClickListener(v -> {
            // The guanggaoindex row opens GGShangJia, whose name differs from the row's; the other
            // four rows open their matching Index activities.
            startActivity(new Intent(context, GGShangJia.class));
        });

        fangchanindex.setOnClickListener(v -> {
            startActivity(new Intent(context, FangChanIndex.class));
        });

        // The status bar and outer background are white while the scroll area gets the bgjian
        // colour, as on the other member screens.
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));

        // Builds the top title bar with this screen's heading through the shared TopTitle helper.
        TopTitle.css(ShangQuanIndex.this,"商圈服务",false,1);
    }
}
