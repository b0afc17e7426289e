/*
 * Displays the company introduction page in a WebView, loaded from abouthtml/aboutgongsi.html
 * under the server base ChangLiang.servweb. The status bar and outer layout use the bg colour, the
 * scroll area is white, and TopTitle.css sets the title.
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

public class AboutGongsi extends AppCompatActivity {
    private LinearLayout bg;
    private ScrollView scroll;
    private WebView note;
    private Context context;
    private Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_gongsi);
        context=this;
        activity=this;
        bg=(LinearLayout)findViewById(R.id.bg);
        scroll=(ScrollView)findViewById(R.id.scroll);
        note=(WebView)findViewById(R.id.note);
        // The page is fetched each time this screen is created, so its content depends wholly on
        // the server's HTML.
        note.loadUrl(ChangLiang.servweb + "abouthtml/aboutgongsi.html");
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        scroll.setBackgroundColor(getColor(R.color.white));
        TopTitle.css(this,"关于我们",false,1);
    }

}
