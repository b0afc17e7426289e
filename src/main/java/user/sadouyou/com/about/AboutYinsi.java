/*
 * Displays the privacy policy. onCreate loads aboutyinsi.html under ChangLiang.servweb into a
 * WebView, then colours the status bar and the frame with bg and the scroll panel with white.
 */
package user.sadouyou.com.about;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import user.sadouyou.com.R;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class AboutYinsi extends AppCompatActivity {
    private Context context;
    private Activity activity;
    private WebView note;
    private LinearLayout bg;
    private ScrollView scroll;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_yinsi);
        context = this;
        activity = this;
        bg=(LinearLayout)findViewById(R.id.bg);
        scroll=(ScrollView)findViewById(R.id.scroll);
        note=(WebView)findViewById(R.id.note);
        // The page is fetched from the server each time this screen is created, so changes to the
        // policy show up without an app update.
        note.loadUrl(ChangLiang.servweb + "abouthtml/aboutyinsi.html");
        Window window = activity.getWindow();
        window.setStatusBarColor(this.getColor(R.color.bg));
        bg.setBackgroundColor(this.getColor(R.color.bg));
        // White panel over the bg frame, matching the agreement and cooperation screens.
        scroll.setBackgroundColor(this.getColor(R.color.white));
        TopTitle.css(this, "隐私政策", false,1);
    }
}
