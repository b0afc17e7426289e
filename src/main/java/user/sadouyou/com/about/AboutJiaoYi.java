/*
 * Displays the market transfer agreement and trading rules in a WebView, loaded from
 * abouthtml/aboutjiaoyi.html under ChangLiang.servweb. The status bar and outer layout use the bg
 * colour, the scroll area is white, and the title is set by TopTitle.css.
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
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class AboutJiaoYi extends AppCompatActivity {
    private LinearLayout bg;
    private ScrollView scroll;
    private WebView note;
    private Context context;
    private Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_jiao_yi);
        context=this;
        activity=this;
        bg=(LinearLayout)findViewById(R.id.bg);
        scroll=(ScrollView)findViewById(R.id.scroll);
        note=(WebView)findViewById(R.id.note);
        // The text is fetched from the server each time this screen is created, so changing the
        // rules needs no app change.
        note.loadUrl(ChangLiang.servweb + "abouthtml/aboutjiaoyi.html");
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        scroll.setBackgroundColor(getColor(R.color.white));
        TopTitle.css(this,"市场转让协议与交易规则",false,1);
    }

}
