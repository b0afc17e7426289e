/*
 * ImageView that clips its drawing to a rounded rectangle covering the whole view. With
 * arrayradius null, every corner uses radius: 20 px by default, or the value given to the int
 * constructor. Otherwise arrayradius goes to Path.addRoundRect, which expects eight values: an x
 * and a y radius per corner, starting top-left and going clockwise.
 */
package user.sadouyou.com.classfunction;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    public float radius=20f;
    public float[] arrayradius=null;
    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, int radius) {
        super(context);
        this.radius=radius;
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        if (arrayradius==null) {
            RectF rectF=new RectF(0,0,w,h);
            path.addRoundRect(rectF,radius,radius, Path.Direction.CW);
        }
        else {
            RectF rectF=new RectF(0,0,w,h);
            path.addRoundRect(rectF,arrayradius,Path.Direction.CW);
        }
        // The clip is set before super.onDraw, so it shapes the image content; the background,
        // which View draws before onDraw, is not clipped.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
