/*
 * Inflates the pay_zhi_fu_bao layout and has no behaviour of its own beyond that.
 */
package user.sadouyou.com.pay;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import user.sadouyou.com.R;

public class PayZhiFuBao extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_zhi_fu_bao);
    }
}
