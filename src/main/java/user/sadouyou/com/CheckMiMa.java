/*
 * Asks the user for a password and checks it against the string stored under key "mima" in the
 * private "memberdata" preferences. When they match, it returns RESULT_OK to the caller, with the
 * caller's own extras plus "checkmima" set to true, and closes. When they don't, it shows a toast
 * and stays open. An optional "note1" extra replaces the prompt text, and an eye icon switches the
 * input between masked and plain display.
 */
package user.sadouyou.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;

public class CheckMiMa extends AppCompatActivity {
    private Context context;
    private Activity activity;
    private SharedPreferences shared;
    private LinearLayout bg;
    private TextView popuconfirm,note1;
    private EditText popumima;
    private ImageView mima_show_hide;

    /**
     * Read again from preferences on every confirm tap, so a password saved after this screen
     * opened is still used.
     */
    private String mima=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_mi_ma);

        context=this;
        activity=this;
        bg=findViewById(R.id.bg);
        popuconfirm=findViewById(R.id.popuconfirm);
        popumima=findViewById(R.id.popumima);
        mima_show_hide=findViewById(R.id.mima_show_hide);
        note1=findViewById(R.id.note1);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle!=null){
            // The layout's own prompt text stays unless the caller passes a non-null "note1".
            if (bundle.getString("note1")!=null) {
                note1.setText(bundle.getString("note1"));
            }
        }

        mima_show_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This identity check works because getInstance returns a shared instance. Any
                // other transformation counts as visible, so a tap in that state masks the text.
                if (popumima.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    mima_show_hide.setImageResource(R.drawable.mima_view);
                    popumima.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mima_show_hide.setImageResource(R.drawable.mima_off);
                    popumima.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the caret to the end of the text after the display switch. For example,
                // six typed characters put it at index 6.
                int index = popumima.getText().toString().length();
                popumima.setSelection(index);
            }
        });

        popuconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyFunction.closeshurufa(activity);
                shared=context.getSharedPreferences("memberdata", Context.MODE_PRIVATE);
                // This is null when no password was ever stored. The null check below then rejects
                // every input, even an empty one.
                mima = shared.getString("mima", null);
                String nowmima=popumima.getText().toString();

                if (mima!=null&&mima.equals(nowmima)) {
                    // Reuses the caller's extras, so the caller gets back whatever it sent along
                    // with the added flag.
                    Bundle b = getIntent().getExtras();
                    if (b==null){
                        b=new Bundle();
                    }
                    b.putBoolean("checkmima", true);
                    setResult(Activity.RESULT_OK, new Intent().putExtras(b)); //此行代表成功执行了一次activity
                    finish();
                }else{
                    // On a mismatch the typed text is left as is and no result is set.
                    MyFunction.toast(context,"输入密码错误，请检查");
                }
            }
        });

        //修改手机状态栏颜色
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));

        //设置顶部
        TopTitle.css(this, "密码验证", false, 1);

        ScrollView scroll=findViewById(R.id.scroll);
        scroll.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),0,0,0,0));

        popuconfirm.setBackground(CSS.getrnddrawable(this,getColor(R.color.checkmima_confirm),5));
        popumima.setBackground(CSS.getrnddrawable(this,getColor(R.color.checkmima_edit),5));


    }
}
