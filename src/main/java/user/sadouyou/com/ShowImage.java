/*
 * Shows one image whose URL comes from the "weburl" extra, loaded by Glide with placeholder and
 * error drawables; a tap on the screen layout closes the activity.
 */
package user.sadouyou.com;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class ShowImage extends AppCompatActivity {

    ImageView imageView;
    RelativeLayout screen;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        String path=getIntent().getStringExtra("weburl");
        imageView=findViewById(R.id.imageView);
        Glide.with(this)
                .load(path)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_error)
                .into(imageView);
        screen=findViewById(R.id.screen);
        screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
