/*
 * Full-screen image viewer that reads a URL list and a starting URL from intent extras and pages
 * through them with swipes. The sign extra selects how entries are read: relative names under
 * ChangLiang.servweb plus path, a single URL, names under "imagedian/", or local file paths. A
 * worker thread loads every image in list order into arraybitmap, storing null for failures, so
 * position i always matches URL i. Once the bitmap at the starting index arrives, the
 * ImageSwitcher and its touch handling are set up on the UI thread while later images keep
 * loading. getindex then moves only to positions already holding a bitmap, wrapping around at
 * either end.
 */
package user.sadouyou.com;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import user.sadouyou.com.classfunction.ChangLiang;

public class Pictureshow extends AppCompatActivity {

    private Context context;
    private Activity activity;

    private ImageSwitcher imageSwitcher;//轮播
    private LinearLayout rndbg;
    private TextView number;

    /**
     * Position in arrayweburl of the image on screen; the worker thread also compares it with its
     * loop counter to know when to build the viewer.
     */
    private int index=0;
    private float touchDownX,touchUpX,touchDownY, touchUpY;
    /**
     * Filled only by addbitmap, in URL order and with null for failures, so an entry's position
     * matches its URL.
     */
    private ArrayList<Bitmap> arraybitmap;//轮播图
    private ArrayList<String> arrayweburl;
    private String indexurl=null;
    /**
     * Chooses how the extras are read: null, "one", "shop" or "mobile".
     */
    private String sign=null;
    private String path=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pictureshow);

        context=this;
        activity=this;
        imageSwitcher=findViewById(R.id.imageswitch);
        rndbg=findViewById(R.id.rndbg);
        number=findViewById(R.id.number);
        // Without extras there is no list to show, so the screen closes.
        if (getIntent().getExtras()==null){
            finish();
        }else{
            sign = getIntent().getExtras().getString("sign");
            path = getIntent().getExtras().getString("path");

            if (sign==null) {
                if (path!=null) {
                    // Example: servweb + "img" + "/" + "a.jpg" gives servweb + "img/a.jpg", the
                    // same form each list entry is rewritten to below.
                    indexurl = (ChangLiang.servweb + path + "/")+getIntent().getExtras().getString("url");
                    arrayweburl = getIntent().getExtras().getStringArrayList("arrayurl");
                    if (arrayweburl!=null&&arrayweburl.size() > 0) {
                        for (int i = 0; i < arrayweburl.size(); i++) {
                            // Entries are rewritten in place with the same prefix so indexOf below
                            // compares full URLs against the full indexurl.
                            arrayweburl.set(i, (ChangLiang.servweb + path + "/") + arrayweburl.get(i));
                        }
                    }
                    }else {
                    indexurl = getIntent().getExtras().getString("url");
                    arrayweburl = getIntent().getExtras().getStringArrayList("arrayurl");
                }
                if (arrayweburl!=null&&arrayweburl.size()>0) {
                    // indexOf returns -1 when the start URL is not in the list; index then stays 0
                    // and viewing starts at the first image.
                    int indexone = arrayweburl.indexOf(indexurl);
                    if (indexone!=-1) {
                        index = indexone;
                    }
                    inigetpara();
                }else{
                    finish();
                }
            }else  if (sign.equals("one")) {
                    indexurl = getIntent().getExtras().getString("url");
                    // A one-entry list holds the URL itself, so indexOf always finds it at 0.
                    arrayweburl = new ArrayList<>();
                    arrayweburl.add(indexurl);

                    int indexone = arrayweburl.indexOf(indexurl);
                    if (indexone!=-1) {
                        index = indexone;
                    }
                    inigetpara();
                } else  if (sign.equals("shop")) {
                arrayweburl = getIntent().getExtras().getStringArrayList("arrayurl");
                // Shop images use the fixed "imagedian/" folder under servweb for both the start
                // URL and every entry.
                indexurl = ChangLiang.servweb + "imagedian/" + getIntent().getExtras().getString("url");
                if (arrayweburl!=null&&arrayweburl.size()>0) {
                    for (int i = 0; i < arrayweburl.size(); i++) {
                        arrayweburl.set(i, ChangLiang.servweb + "imagedian/" + arrayweburl.get(i));
                    }
                    int indexone = arrayweburl.indexOf(indexurl);
                    if (indexone!=-1) {
                        index = indexone;
                    }
                    inigetpara();
                }else{
                    finish();
                }
            }else  if (sign.equals("mobile")) {//本地图片轮播
                // Entries here are local file paths and are used unchanged.
                arrayweburl = getIntent().getExtras().getStringArrayList("arrayurl");
                indexurl=getIntent().getExtras().getString("url");
                if (arrayweburl!=null&&arrayweburl.size()>0) {
                    int indexone = arrayweburl.indexOf(indexurl);
                    if (indexone!=-1) {
                        index = indexone;
                    }
                    inigetpara();
                }else{
                    finish();
                }
            }
        }

    }

    private void inigetpara() {
        // The counter is one-based: index 2 in a list of 5 shows "3/5".
        number.setText((index+1)+"/"+arrayweburl.size());
        // The constructor argument only sets capacity; the list starts empty and grows through
        // addbitmap.
        arraybitmap=new ArrayList<>(arrayweburl.size());
        // Glide's blocking get() and the stream decoding run on this worker thread; all view
        // changes are posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i=0;i<arrayweburl.size();i++) {
                    try {
                        if (sign!=null&&sign.equals("mobile")) {
                            Uri uri = Uri.fromFile(new File(arrayweburl.get(i)));
                            try {
                                InputStream in = context.getContentResolver().openInputStream(uri);
                                Bitmap image = BitmapFactory.decodeStream(in);
                                in.close();
                                addbitmap(image);
                            } catch (Exception e) {
                                // A decode failure still appends null so later positions stay
                                // aligned.
                                addbitmap(null);
                                activity.finish();
                            }
                        }else{
                            Bitmap image = null;
                            try {
                                // submit(...).get() blocks until the image is loaded at full size;
                                // any failure is swallowed and null is stored.
                                image = Glide.with(Pictureshow.this)
                                        .asBitmap()
                                        .load(arrayweburl.get(i))
                                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                        .get();
                            } catch (Exception e) {
                            }
                            addbitmap(image);
                        }
                        // This runs once, right after the start image is stored, so makeView can
                        // read arraybitmap.get(index) without going past the list's end.
                        if (i==index){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Full screen is turned on only once the first visible image
                                    // is ready.
                                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);

                                    // ImageSwitcher calls the factory for each of its two child
                                    // views, so both begin showing the start bitmap.
                                    imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                                        @Override
                                        public View makeView() {
                                            ImageView in = new ImageView(Pictureshow.this);
                                            in.setImageDrawable(new BitmapDrawable(getResources(),arraybitmap.get(index)));
                                            in.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                            in.setLayoutParams(new FrameLayout.LayoutParams(
                                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                                    FrameLayout.LayoutParams.MATCH_PARENT));
                                            return in;
                                        }
                                    });

                                    imageSwitcher.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            // Returning true for DOWN claims the gesture so the
                                            // matching UP event is delivered here.
                                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                                touchDownX = event.getX();
                                                touchDownY = event.getY();
                                                return true;
                                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                                touchUpX = event.getX();
                                                touchUpY = event.getY();

                                                //从左往右滑动
                                                if (Math.abs(touchUpX - touchDownX) > Math.abs(touchUpY - touchDownY)) {
                                                    // A rightward drag of more than 100 px goes to a
                                                    // lower index; drags of 100 px or less change
                                                    // nothing.
                                                    if (touchUpX - touchDownX > 100) {
                                                        index=getindex(true);
                                                        imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(Pictureshow.this,
                                                                R.anim.slide_in_left));//动画效果
                                                        imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(Pictureshow.this,
                                                                R.anim.slide_out_right));//动画效果
                                                        imageSwitcher.setImageDrawable(new BitmapDrawable(getResources(),arraybitmap.get(index)));
                                                    } else if (touchDownX - touchUpX > 100) {
                                                        index=getindex(false);
                                                        imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(Pictureshow.this,
                                                                R.anim.slide_in_right));
                                                        imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(Pictureshow.this,
                                                                R.anim.slide_out_left));
                                                        imageSwitcher.setImageDrawable(new BitmapDrawable(getResources(),arraybitmap.get(index)));
                                                    }
                                                    //从上往下滑动
                                                } else {
                                                    // Vertical swipes follow the same rule: downward
                                                    // goes to a lower index and upward goes to a higher
                                                    // one.
                                                    if (touchUpY - touchDownY > 100) {
                                                        index=getindex(true);
                                                        imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(Pictureshow.this,
                                                                R.anim.slide_in_up));//动画效果
                                                        imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(Pictureshow.this,
                                                                R.anim.slide_out_down));//动画效果
                                                        imageSwitcher.setImageDrawable(new BitmapDrawable(getResources(),arraybitmap.get(index)));
                                                    } else if (touchDownY - touchUpY > 100) {
                                                        index=getindex(false);
                                                        imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(Pictureshow.this,
                                                                R.anim.slide_in_down));
                                                        imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(Pictureshow.this,
                                                                R.anim.slide_out_up));
                                                        imageSwitcher.setImageDrawable(new BitmapDrawable(getResources(),arraybitmap.get(index)));
                                                    }
                                                }
                                                // Refreshed on every UP, even when no swipe passed
                                                // the threshold, so it always matches index.
                                                number.setText((index+1)+"/"+arrayweburl.size());
                                                // Only an UP at exactly the DOWN coordinates counts
                                                // as a tap and closes the viewer.
                                                if (touchUpX == touchDownX && touchDownY == touchUpY) {//点击没有移动
                                                    finish();
                                                    return false;
                                                }
                                                return true;
                                            }
                                            return false;
                                        }
                                    });



                                }
                            });
                        }
                    } catch (Exception e) {
                        // A failure anywhere in this pass appends null, keeping arraybitmap in
                        // step with the loop counter.
                        addbitmap(null);
                    }
                }
            }
        }).start();
    }

    /**
     * Downloads the whole body with HttpURLConnection and decodes it; it returns null when the URL
     * is malformed, the read fails or the bytes are not an image.
     */
    private Bitmap getUrlBitmap(String url){
        Bitmap bitmap=null;
        try {
            URL url1=new URL(url);
            HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
            connection.connect();
            InputStream in = connection.getInputStream();
            byte[] data = getBytes(in);
            bitmap = BitmapFactory.decodeByteArray(data,0, data.length);
            in.close();
            connection.disconnect();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Copies the stream into memory in 1024-byte chunks until read returns -1, then returns all
     * the bytes gathered.
     */
    private byte[] getBytes(InputStream is) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len ;
        while ((len = is.read(buffer))!=-1) {
            bytestream.write(buffer, 0, len);
            bytestream.flush();
        }
        byte[] data = bytestream.toByteArray();
        bytestream.close();
        return data;
    }

    /**
     * Synchronized together with loadedbitmap, so worker-thread appends and UI-thread reads lock
     * the same instance.
     */
    private synchronized void addbitmap(Bitmap bitmap) {
        arraybitmap.add(bitmap);
    }

    private synchronized Bitmap loadedbitmap(int i) {
        // Positions the worker has not reached yet read as null, the same as failed loads.
        return i < arraybitmap.size() ? arraybitmap.get(i) : null;
    }

    /**
     * Returns the next position with a loaded bitmap. With lefthop true it searches lower indices,
     * otherwise higher ones, and wraps to the other end. If nothing is found it returns index
     * unchanged. Example: 4 entries, index 3, moving right: the forward loop never runs, so
     * positions 0..2 are scanned and the first loaded one is chosen.
     */
    private int getindex(boolean lefthop){
        int indextemp=index;
        // With one image every swipe stays on position 0.
        if (arrayweburl.size()==1){
            indextemp=0;
        }else if (lefthop==false) {//向右
            boolean zhao=false;
            while (indextemp<(arrayweburl.size()-1)){
                indextemp++;
                // arraybitmap may still be filling on the worker thread, so positions past its
                // current size are treated as not loaded yet.
                Bitmap bitmap = loadedbitmap(indextemp);
                if (bitmap!=null){
                    zhao=true;
                    break;
                }
            }
            // Wrap-around: scan from the start up to, but not including, the current position.
            if (zhao==false){
                indextemp=index;
                for (int i=0;i<index;i++){
                    Bitmap bitmap = loadedbitmap(i);
                    if (bitmap!=null){
                        zhao=true;
                        indextemp=i;
                        break;
                    }
                }
            }
        }else{//向左
            boolean zhao=false;
            while (indextemp>0){
                indextemp--;
                Bitmap bitmap = loadedbitmap(indextemp);
                if (bitmap!=null){
                    zhao=true;
                    break;
                }
            }
            if (zhao==false){
                indextemp=index;
                // Wrap-around: scan from the last position down to just above the current one.
                for (int i=(arrayweburl.size()-1);i>index;i--){
                    Bitmap bitmap = loadedbitmap(i);
                    if (bitmap!=null){
                        zhao=true;
                        indextemp=i;
                        break;
                    }
                }
            }
        }
        return indextemp;
    }

}
