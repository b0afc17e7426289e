/*
 * An Android screen for choosing one age from a grid of tappable labels bound to ids money16
 * through money60, which returns the choice to the screen that started it. onCreate binds the
 * views and gives each label a click handler. The handler calls css() to paint every label white,
 * then highlights the tapped label and stores its text in jobmoney. The confirm view checks
 * jobmoney: if it is null a toast appears and the screen stays open; otherwise it strips the 岁
 * suffix, parses the number, returns it under the "year" key with RESULT_OK and finishes. The
 * title comes from an optional "title" extra, with a fixed default.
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

/**
 * 年龄选择
 */
public class YearSet extends AppCompatActivity {
    /**
     * Both fields point at this activity. context is passed to the toast helper, and activity is
     * used to reach the window for the status bar colour.
     */
    private Context context;
    private Activity activity;
    /**
     * bg is the root background and is painted white. scroll is painted with the bgjian colour, so
     * the labels' white backgrounds stand out against it.
     */
    private LinearLayout bg, scroll;
    /**
     * One label per id from money16 to money60, 45 in all. To add or remove a label, change its
     * field, its findViewById lookup, its click handler and its line in css() together, or the
     * highlight reset will miss it.
     */
    private TextView money16, money17, money18, money19, money20;
    private TextView money21, money22, money23, money24, money25,money26, money27, money28, money29, money30,money31, money32, money33, money34, money35,money36, money37, money38, money39, money40;
    private TextView money41, money42, money43, money44, money45,money46, money47, money48, money49, money50, money51, money52, money53,money54,money55,money56,money57,money58,money59,money60;
    /**
     * The confirm view. It has no highlight state of its own and acts only on jobmoney.
     */
    private TextView dofunction;
    /**
     * Text of the last tapped label, for example "25岁", and not the parsed number. It stays null
     * until a label is tapped, and that null is the only thing the confirm handler checks before
     * returning a result.
     */
    private String jobmoney=null;

    /**
     * Builds the screen in a fixed order: inflate the layout, look up views, attach handlers, then
     * set colours and the title. There is no input to validate until a label is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById below. Without an inflated layout every lookup returns
        // null and the first setOnClickListener call throws a NullPointerException.
        setContentView(R.layout.year_set);
        context = this;
        activity = this;
        bg = findViewById(R.id.bg);
        scroll = findViewById(R.id.scroll);
        // Each lookup relies on a matching id in the year_set layout. A missing id leaves the
        // field null, which crashes both here at the listener setup and later in css().
        money16 = findViewById(R.id.money16);
        money17 = findViewById(R.id.money17);
        money18 = findViewById(R.id.money18);
        money19 = findViewById(R.id.money19);
        money20 = findViewById(R.id.money20);
        money21 = findViewById(R.id.money21);
        money22 = findViewById(R.id.money22);
        money23 = findViewById(R.id.money23);
        money24 = findViewById(R.id.money24);
        money25 = findViewById(R.id.money25);
        money26 = findViewById(R.id.money26);
        money27 = findViewById(R.id.money27);
        money28 = findViewById(R.id.money28);
        money29 = findViewById(R.id.money29);
        money30 = findViewById(R.id.money30);
        money31 = findViewById(R.id.money31);
        money32 = findViewById(R.id.money32);
        money33 = findViewById(R.id.money33);
        money34 = findViewById(R.id.money34);
        money35 = findViewById(R.id.money35);
        money36 = findViewById(R.id.money36);
        money37 = findViewById(R.id.money37);
        money38 = findViewById(R.id.money38);
        money39 = findViewById(R.id.money39);
        money40 = findViewById(R.id.money40);
        money41 = findViewById(R.id.money41);
        money42 = findViewById(R.id.money42);
        money43 = findViewById(R.id.money43);
        money44 = findViewById(R.id.money44);
        money45 = findViewById(R.id.money45);
        money46 = findViewById(R.id.money46);
        money47 = findViewById(R.id.money47);
        money48 = findViewById(R.id.money48);
        money49 = findViewById(R.id.money49);
        money50 = findViewById(R.id.money50);
        money51 = findViewById(R.id.money51);
        money52 = findViewById(R.id.money52);
        money53 = findViewById(R.id.money53);
        money54 = findViewById(R.id.money54);
        money55 = findViewById(R.id.money55);
        money56 = findViewById(R.id.money56);
        money57 = findViewById(R.id.money57);
        money58 = findViewById(R.id.money58);
        money59 = findViewById(R.id.money59);
        money60 = findViewById(R.id.money60);
        dofunction = findViewById(R.id.dofunction);

        // Every label handler follows the same three steps, and their order matters. css() first
        // paints all labels white, which clears the previous highlight. Then the tapped label gets
        // the bgjia fill. Without the reset, earlier picks would stay highlighted even though only
        // the newest text is kept.
        money16.setOnClickListener(view -> {
            css();
            money16.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            // Overwrites any earlier choice. For example, tapping money25 and then money30 leaves
            // jobmoney holding money30's text, with only money30 highlighted.
            jobmoney=money16.getText().toString();
        });
        money17.setOnClickListener(view -> {
            css();
            money17.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money17.getText().toString();
        });
        money18.setOnClickListener(view -> {
            css();
            money18.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money18.getText().toString();
        });
        money19.setOnClickListener(view -> {
            css();
            money19.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money19.getText().toString();
        });
        money20.setOnClickListener(view -> {
            css();
            money20.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money20.getText().toString();
        });
        money21.setOnClickListener(view -> {
            css();
            money21.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money21.getText().toString();
        });
        money22.setOnClickListener(view -> {
            css();
            money22.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money22.getText().toString();
        });
        money23.setOnClickListener(view -> {
            css();
            money23.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money23.getText().toString();
        });
        money24.setOnClickListener(view -> {
            css();
            money24.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money24.getText().toString();
        });
        money25.setOnClickListener(view -> {
            css();
            money25.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money25.getText().toString();
        });
        money26.setOnClickListener(view -> {
            css();
            money26.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money26.getText().toString();
        });
        money27.setOnClickListener(view -> {
            css();
            money27.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money27.getText().toString();
        });
        money28.setOnClickListener(view -> {
            css();
            money28.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money28.getText().toString();
        });
        money29.setOnClickListener(view -> {
            css();
            money29.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money29.getText().toString();
        });
        // Same pattern as money16. Only the view differs, so the stored text is whatever this
        // label displays.
        money30.setOnClickListener(view -> {
            css();
            money30.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money30.getText().toString();
        });
        money31.setOnClickListener(view -> {
            css();
            money31.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money31.getText().toString();
        });
        money32.setOnClickListener(view -> {
            css();
            money32.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money32.getText().toString();
        });
        money33.setOnClickListener(view -> {
            css();
            money33.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money33.getText().toString();
        });
        money34.setOnClickListener(view -> {
            css();
            money34.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money34.getText().toString();
        });
        money35.setOnClickListener(view -> {
            css();
            money35.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money35.getText().toString();
        });
        money36.setOnClickListener(view -> {
            css();
            money36.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money36.getText().toString();
        });
        money37.setOnClickListener(view -> {
            css();
            money37.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money37.getText().toString();
        });
        money38.setOnClickListener(view -> {
            css();
            money38.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money38.getText().toString();
        });
        money39.setOnClickListener(view -> {
            css();
            money39.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money39.getText().toString();
        });
        money40.setOnClickListener(view -> {
            css();
            money40.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money40.getText().toString();
        });
        // Labels from here on behave exactly like those above. The grid has no upper or lower
        // limit beyond the views that exist.
        money41.setOnClickListener(view -> {
            css();
            money41.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money41.getText().toString();
        });
        money42.setOnClickListener(view -> {
            css();
            money42.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money42.getText().toString();
        });
        money43.setOnClickListener(view -> {
            css();
            money43.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money43.getText().toString();
        });
        money44.setOnClickListener(view -> {
            css();
            money44.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money44.getText().toString();
        });
        money45.setOnClickListener(view -> {
            css();
            money45.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money45.getText().toString();
        });
        money46.setOnClickListener(view -> {
            css();
            money46.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money46.getText().toString();
        });
        money47.setOnClickListener(view -> {
            css();
            money47.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money47.getText().toString();
        });
        money48.setOnClickListener(view -> {
            css();
            money48.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money48.getText().toString();
        });
        money49.setOnClickListener(view -> {
            css();
            money49.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money49.getText().toString();
        });
        money50.setOnClickListener(view -> {
            css();
            money50.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money50.getText().toString();
        });
        money51.setOnClickListener(view -> {
            css();
            money51.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money51.getText().toString();
        });
        money52.setOnClickListener(view -> {
            css();
            money52.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money52.getText().toString();
        });
        money53.setOnClickListener(view -> {
            css();
            money53.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money53.getText().toString();
        });
        money54.setOnClickListener(view -> {
            css();
            money54.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money54.getText().toString();
        });
        money55.setOnClickListener(view -> {
            css();
            money55.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money55.getText().toString();
        });
        money56.setOnClickListener(view -> {
            css();
            money56.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money56.getText().toString();
        });
        money57.setOnClickListener(view -> {
            css();
            money57.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money57.getText().toString();
        });
        money58.setOnClickListener(view -> {
            css();
            money58.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money58.getText().toString();
        });
        money59.setOnClickListener(view -> {
            css();
            money59.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money59.getText().toString();
        });
        // The last label in the grid. money60 is also the last view reset in css(), so the two
        // lists line up one to one.
        money60.setOnClickListener(view -> {
            css();
            money60.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.bgjia),5));
            jobmoney=money60.getText().toString();
        });
        // Confirm handler. It is the only path that ends this screen with a result.
        dofunction.setOnClickListener(view -> {
            // Null means no label has been tapped on this instance of the screen. The user gets a
            // toast, and no result is set or returned.
            if (jobmoney==null){
                MyFunction.toast(context,"您还没有选择哦");
            }else {
                Intent intent = new Intent();
                Bundle b = new Bundle();
                // Turns the label text into an int. For example, "25岁" becomes "25" and then 25.
                // Label text must be digits plus an optional 岁 and nothing else, since any other
                // character makes Integer.parseInt throw NumberFormatException and the result is
                // never sent.
                b.putInt("year",Integer.parseInt(jobmoney.replace("岁","")));
                // The bundle carries only the "year" int. The starting screen reads it under that
                // key.
                intent.putExtras(b);
                // The starting screen receives RESULT_OK only through this path. Leaving any other
                // way gives the default cancelled result with no data.
                setResult(RESULT_OK, intent);
                // Closes the screen so the result is delivered right after the tap.
                finish();
            }
        });

        // Status bar and root are both white, matching the top area. Context.getColor(int) needs
        // API level 23 or higher.
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));

        // Extras are null when the screen is started without any. The default title "设置年龄" is used
        // both in that case and when extras exist but have no "title" key, through the getString
        // default.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Shows the caller's title if one was passed. The remaining arguments are the same in
            // both branches.
            TopTitle.css(this, bundle.getString("title", "设置年龄"), false, 1);
        }else {
            TopTitle.css(this,"设置年龄", false, 1);
        }
    }
    /**
     * Resets every label to a white background made by the same helper and with the same third
     * argument 5 as the highlight, so the highlight differs only in fill colour. It runs once per
     * tap and makes 45 getrnddrawable calls each time. It must list every label that has a click
     * handler, or that label would keep its highlight after another is picked.
     */
    private void css() {
        money16.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money17.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money18.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money19.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money20.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money21.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money22.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money23.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money24.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money25.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money26.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money27.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money28.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money29.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money30.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money31.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money32.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money33.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money34.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money35.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money36.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money37.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money38.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money39.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money40.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money41.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money42.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money43.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money44.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));

        // The blank lines in this method only group the calls. All 45 resets run every time,
        // regardless of which label was tapped.
        money45.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money46.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money47.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money48.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money49.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money50.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money51.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money52.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money53.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));

        money54.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money55.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money56.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money57.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money58.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        money59.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
        // Last reset. After this line every label is white until the caller applies the new
        // highlight.
        money60.setBackground(CSS.getrnddrawable(YearSet.this,getColor(R.color.white),5));
    }
}
