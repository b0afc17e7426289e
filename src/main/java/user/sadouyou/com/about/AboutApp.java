/*
 * Shows the about menu as four rows, each opening its own screen through an explicit Intent:
 * company info, app update, agreement and privacy. The status bar and background are white, and
 * the title is set through TopTitle.css.
 */
package user.sadouyou.com.about;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import user.sadouyou.com.R;
import user.sadouyou.com.cssini.TopTitle;

public class AboutApp extends AppCompatActivity {
    private LinearLayout bg,scroll,aboutgongsi,aboutupdate,aboutxieyi,aboutyinsi;
    private Context context;
    private Activity activity;
    private SharedPreferences shared;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_app);
        context=this;
        activity=this;
        bg=(LinearLayout)findViewById(R.id.bg);
        scroll=(LinearLayout)findViewById(R.id.scroll);
        aboutgongsi=(LinearLayout)findViewById(R.id.aboutgongsi);
        aboutupdate=(LinearLayout)findViewById(R.id.aboutupdate);
        aboutxieyi=(LinearLayout)findViewById(R.id.aboutxieyi);
        aboutyinsi=(LinearLayout)findViewById(R.id.aboutyinsi);
        // Each row starts its screen on top of this one without finishing it, so Back returns to
        // this menu.
        aboutgongsi.setOnClickListener(view -> {
            Intent intenta=new Intent(context,AboutGongsi.class);
            startActivity(intenta);
        });
        aboutupdate.setOnClickListener(view -> {
            Intent intenta=new Intent(context,AppUpdate.class);
            startActivity(intenta);
        });
        aboutxieyi.setOnClickListener(view -> {
            Intent intenta=new Intent(context,AboutXieYi.class);
            startActivity(intenta);
        });
        aboutyinsi.setOnClickListener(view -> {
            Intent intenta=new Intent(context,AboutYinsi.class);
            startActivity(intenta);
        });

        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));
        // The trailing false and 1 arguments to TopTitle.css are the same on every about screen
        // here; only the title text differs.
        TopTitle.css(this,"关于我们",false,1);
    }
}
