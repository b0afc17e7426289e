/*
 * Shows a first-run consent screen: the prompt text carries two tappable links that open
 * AboutXieYi and AboutYinsi, and the two buttons either accept or leave. Accepting writes
 * FIRST_START=false into the private "memberdata" preferences, opens MainActivity and closes this
 * screen, while rejecting only closes it. isFirstStart builds the same linked text inside a
 * non-cancelable AlertDialog and shows it only while FIRST_START is missing or true. Both paths
 * share the shared field, which is assigned only when a handler or isFirstStart runs.
 */
package user.sadouyou.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.HashMap;

import user.sadouyou.com.about.AboutXieYi;
import user.sadouyou.com.about.AboutYinsi;
import user.sadouyou.com.cssini.CSS;

public class FirstShouQuan extends AppCompatActivity {
    private Context context;
    private Activity activity;

    /**
     * Preferences handle for "memberdata"; it stays null until the agree handler or isFirstStart
     * assigns it.
     */
    private SharedPreferences shared;

    private LinearLayout bg;
    private LinearLayout bgbottom;
    private TextView tishi;
    private TextView tongyi;
    private TextView jujue;

    private HashMap<String,Object> jsonmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_shou_quan);
        context=this;
        activity=this;

        bg=findViewById(R.id.bg);
        bgbottom=findViewById(R.id.bgbottom);
        tongyi=findViewById(R.id.tongyi);
        jujue=findViewById(R.id.jujue);
        tishi=findViewById(R.id.tishi);


        // The prompt is built by appending plain text and two styled spans in reading order, so
        // the append order below is the order the user sees.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("欢迎您使用我们的APP，根据个人信息安全规范的要求，尊重并保护用户的个人隐私安全，请您在使用前仔细阅读");
        SpannableString spannableString = new SpannableString("《用户协议》");
        //设置下划线文字
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        // Uses the stored Activity context, so the new screen
                                        // opens on this task without extra intent flags.
                                        Intent intent=new Intent(context,AboutXieYi.class);
                                        startActivity(intent);
                                    }
                                }
                ,0,spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的前景色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#008b8b")),0,spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        // Plain separator between the two links, so it gets no spans.
        spannableStringBuilder.append("与");
        SpannableString spannableString2 = new SpannableString("《隐私政策》");
        //设置下划线文字
        spannableString2.setSpan(new ClickableSpan() {
                                     @Override
                                     public void onClick(@NonNull View widget) {
                                         Intent intent=new Intent(context, AboutYinsi.class);
                                         startActivity(intent);
                                     }
                                 }                                    ,0,spannableString2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的前景色
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#008b8b")),0,spannableString2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString2);
        spannableStringBuilder.append("条款，同意后开启我们的服务。");
        // Without LinkMovementMethod the ClickableSpans would still be drawn but taps would never
        // reach their onClick.
        tishi.setMovementMethod(LinkMovementMethod.getInstance());
        tishi.setText(spannableStringBuilder);
        // Adds 8 px of extra space between lines with a multiplier of 1, so line height is
        // unchanged apart from that gap.
        tishi.setLineSpacing(8.0f, 1.0f);
        tishi.setTextColor(Color.parseColor("#5C5C5C"));

        tongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same file name and key are read by isFirstStart, so after this write the
                // first-run dialog is no longer shown.
                shared = getSharedPreferences("memberdata", MODE_PRIVATE);
                // apply() saves in the background; the new value is visible to later reads in this
                // process right away.
                shared.edit().putBoolean("FIRST_START", false).apply();
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                // Removing the consent screen keeps Back in MainActivity from returning to it.
                finish();
            }
        });
        jujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejecting leaves FIRST_START untouched, so the consent flow still counts as
                // pending next time.
                finish();
            }
        });

        // The status bar and the header take the same greenma color so the top reads as one block.
        activity.getWindow().setStatusBarColor(getColor(R.color.greenma));
        bg.setBackgroundColor(getColor(R.color.greenma));//头部
        // The white bottom panel and the two button backgrounds come from CSS.getrnddrawable with
        // the colors passed here.
        bgbottom.setBackground(CSS.getrnddrawable(this,Color.parseColor("#ffffff"),300,50,300,50,0,0,0,0));
        tongyi.setBackground(CSS.getrnddrawable(this,getColor(R.color.greenma),5,5,5,5));
        jujue.setBackground(CSS.getrnddrawable(this,Color.parseColor("#AAAAAA"),5,5,5,5));
    }

    //检测app第一次启动会弹窗告知用户隐私政策
    public void isFirstStart() {
        // getBoolean defaults to true, so a missing key counts as a first run and the dialog is
        // shown.
        shared = getSharedPreferences("memberdata", MODE_PRIVATE);
        boolean isFirstRun = shared.getBoolean("FIRST_START", true);
        if (isFirstRun) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            //定义标题内容布局
            TextView dialogTitle = new TextView(this);
            // The title color comes from the HTML font tag; FROM_HTML_MODE_COMPACT keeps block
            // elements apart with single line breaks.
            dialogTitle.setText(Html.fromHtml("<font color='#008b8b'>用户协议和隐私政策</font>", Html.FROM_HTML_MODE_COMPACT));
            dialogTitle.setPadding(0, 30, 0, 15);
            dialogTitle.setGravity(Gravity.CENTER);
            dialogTitle.setTextSize(18);
            dialogTitle.setTextColor(Color.BLACK);

            //实现点击跳转
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("欢迎您使用我们的APP，根据个人信息安全规范的要求，尊重并保护用户的个人隐私安全，请您在使用前仔细阅读");
            SpannableString spannableString = new SpannableString("《用户协议》");
            //设置下划线文字
            spannableString.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            Intent intent=new Intent(context,AboutXieYi.class);
                                            startActivity(intent);
                                        }
                                    }
                    ,0,spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置文字的前景色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#008b8b")),0,spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
            spannableStringBuilder.append("与");
            SpannableString spannableString2 = new SpannableString("《隐私政策》");
            //设置下划线文字
            spannableString2.setSpan(new ClickableSpan() {
                                         @Override
                                         public void onClick(@NonNull View widget) {
                                             Intent intent=new Intent(context, AboutYinsi.class);
                                             startActivity(intent);
                                         }
                                     }                                    ,0,spannableString2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置文字的前景色
            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#008b8b")),0,spannableString2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString2);
            spannableStringBuilder.append("条款，同意后开启我们的服务。");

            // The dialog body repeats the activity prompt, so both need changing together if the
            // wording changes.
            TextView dialogContent = new TextView(this);
            dialogContent.setMovementMethod(LinkMovementMethod.getInstance());
            dialogContent.setText(spannableStringBuilder);
            // A white highlight hides the default tint that appears behind a link while it is
            // pressed.
            dialogContent.setHighlightColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            dialogContent.setPadding(40, 0, 40, 0);
            dialogContent.setTextSize(16);
            dialogContent.setLineSpacing(8.0f,1.0f);
            dialogContent.setTextColor(Color.parseColor("#5C5C5C"));

            // Rounded white drawable, 30 px corner radius, later set as the dialog window
            // background in place of the default frame.
            GradientDrawable backgroundDrawable = new GradientDrawable();
            backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
            backgroundDrawable.setCornerRadius(30);
            backgroundDrawable.setColor(Color.WHITE); // 背景颜色

            builder.setCustomTitle(dialogTitle)
                    .setView(dialogContent)
                    .setCancelable(false)
                    .setPositiveButton("同意", (dialogInterface, i) -> {
                        //同意后进入程序，并禁止再次进入此页面
                        shared.edit().putBoolean("FIRST_START", false).apply();
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                        finish();
                    })
                    .setNeutralButton("拒绝", (dialogInterface, i) -> {
                        // Same outcome as the on-screen reject button: the activity closes and the
                        // flag is not written.
                        finish();
                    });
            Dialog dialog = builder.create();
            // The window exists only after create(), so the background is swapped here, before
            // show().
            dialog.getWindow().setBackgroundDrawable(backgroundDrawable);
            dialog.show();
        }
    }
}
