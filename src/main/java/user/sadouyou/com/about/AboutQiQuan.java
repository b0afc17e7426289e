/*
 * Displays the page abouthtml/aboutqiquan.html from ChangLiang.servweb in a WebView, with the
 * bg-coloured status bar and outer layout and a white scroll area. The title comes from the shared
 * value ChangLiang.tzname instead of fixed text.
 */
package user.sadouyou.com.about;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.ChangLiang;
import user.sadouyou.com.cssini.TopTitle;

public class AboutQiQuan extends AppCompatActivity {
    private LinearLayout bg;
    private ScrollView scroll;
    private WebView note;
    private Context context;
    private Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_qi_quan);
        context=this;
        activity=this;
        bg=(LinearLayout)findViewById(R.id.bg);
        scroll=(ScrollView)findViewById(R.id.scroll);
        note=(WebView)findViewById(R.id.note);
        note.loadUrl(ChangLiang.servweb + "abouthtml/aboutqiquan.html");
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        scroll.setBackgroundColor(getColor(R.color.white));
        // The heading follows ChangLiang.tzname, so changing that shared value renames this screen
        // too.
        TopTitle.css(this, ChangLiang.tzname,false,1);
    }

}
