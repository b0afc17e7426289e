/*
 * Shows a full-screen notice whose three texts come from the "note1" to "note3" extras and whose
 * image is picked by "imagesign". An optional "note4" extra replaces the default button label.
 * Colours come from one CSS.rndwhitecolor call, and the button only closes the screen.
 */
package user.sadouyou.com;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import user.sadouyou.com.cssini.CSS;

public class DoTiShi extends AppCompatActivity {
    private Context context;
    private Activity activity;
    private LinearLayout bg;
    private ImageView tishiimage;
    private TextView dobutton,note1,note2,note3;
    private SharedPreferences shared;

    private int[] rndcolor;

    private int imagesign=0;
    private String dobuttontext="完成",mobile=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.do_ti_shi);

        context=this;
        activity=this;

        bg=findViewById(R.id.bg);
        tishiimage=findViewById(R.id.tishiimage);
        dobutton=findViewById(R.id.dobutton);
        note1=findViewById(R.id.note1);
        note2=findViewById(R.id.note2);
        note3=findViewById(R.id.note3);

        //取得传递变量
        Bundle bundle = this.getIntent().getExtras();
        if (bundle!=null){
            // A missing key gives null, which TextView shows as empty text.
            note1.setText(bundle.getString("note1"));
            note2.setText(bundle.getString("note2"));
            note3.setText(bundle.getString("note3"));

            // A missing or empty "note4" keeps the default label. Without any extras, the button
            // keeps the layout's text.
            if (bundle.getString("note4")!= null){
                if (bundle.getString("note4").length()>0){
                    dobuttontext=bundle.getString("note4");
                }
            }
            dobutton.setText(dobuttontext);
            // Defaults to 0 when the extra is absent.
            imagesign = bundle.getInt("imagesign",0);
        }

        //取随机颜色
        rndcolor= CSS.rndwhitecolor(245,-150,-10);

        //修改手机状态栏颜色
        activity.getWindow().setStatusBarColor(rndcolor[0]);
        bg.setBackgroundColor(rndcolor[0]);

        //设置按钮背景和文字颜色
        dobutton.setBackground(CSS.getrnddrawable(this,rndcolor[2],8));
        dobutton.setTextColor(rndcolor[1]);
        note2.setTextColor(rndcolor[1]);
        note1.setTextColor(rndcolor[1]);

        //设置图像
        if (imagesign==0){
            tishiimage.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.image_dotishi0));
        }else if (imagesign==1){
            tishiimage.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.image_dotishi1));
        }else if (imagesign==2){
            tishiimage.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.image_dotishi2));
        }



        //完成
        dobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setResult, so a caller that started this screen for a result
                // receives RESULT_CANCELED.
                finish();
            }
        });


    }
}
