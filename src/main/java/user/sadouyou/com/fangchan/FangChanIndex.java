/*
 * Entry screen with two tappable rows: one opens FangChanAddSelect, where a type must be chosen
 * before adding, and the other opens MyFangChan. It keeps no state of its own. onCreate binds the
 * views, attaches the two navigation listeners, applies the white status bar and backgrounds, and
 * sets the header through TopTitle.
 */
package user.sadouyou.com.fangchan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import user.sadouyou.com.R;
import user.sadouyou.com.cssini.TopTitle;

public class FangChanIndex extends AppCompatActivity {
    private Context context;
    private Activity activity;

    private LinearLayout bg;
    private LinearLayout scroll;

    private LinearLayout fangchanadd;
    private LinearLayout myfangchan;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fang_chan_index);
        context=this;
        activity=this;
        bg=(LinearLayout)findViewById(R.id.bg);
        scroll=(LinearLayout)findViewById(R.id.scroll);
        fangchanadd=(LinearLayout)findViewById(R.id.fangchanadd);
        myfangchan=(LinearLayout)findViewById(R.id.myfangchan);

        // These are plain intents with no flags or extras, so each tap pushes a new screen above
        // this one and Back returns here.
        fangchanadd.setOnClickListener((View v)->{
            startActivity(new Intent(context,FangChanAddSelect.class));
        });

        myfangchan.setOnClickListener((View v)->{
            startActivity(new Intent(context,MyFangChan.class));
        });


        // The same white and bgjian coloring as the selection screen, so the two pages look alike.
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));

        TopTitle.css(this,"房屋租售",false,1);
    }
}
