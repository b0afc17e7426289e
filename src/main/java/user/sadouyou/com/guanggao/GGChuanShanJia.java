/*
 * Screen that only shows the ggchuan_shan_jia layout when created; it holds no state and sends no
 * requests.
 */
package user.sadouyou.com.guanggao;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import user.sadouyou.com.R;

public class GGChuanShanJia extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ggchuan_shan_jia);
    }

}
