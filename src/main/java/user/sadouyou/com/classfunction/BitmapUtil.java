/*
 * Loads an image from a content Uri and shrinks it, keeping its aspect ratio, until its longer
 * side fits a limit. It can also write a bitmap to a file as a JPEG at quality 85.
 */
package user.sadouyou.com.classfunction;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    /**
     * 读取图库选中的图片，最长边缩到 1280 px 以内
     */
    public static Bitmap getAutoZoomImage(Context context, Uri uri) {
        return getAutoZoomImage(context, uri, 1280);
    }

    /**
     * 读取图库选中的图片，最长边缩到 maxsize px 以内；读不到时返回 null
     */
    public static Bitmap getAutoZoomImage(Context context, Uri uri, int maxsize) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bmp = BitmapFactory.decodeStream(in);
            if (bmp == null) return null;
            int max = Math.max(bmp.getWidth(), bmp.getHeight());
            if (max <= maxsize) return bmp;
            // Example: a 4000x3000 image with maxsize 1280 gives max 4000 and scale 0.32, so the
            // result is 1280x960.
            float scale = (float) maxsize / max;
            // Math.max(1, …) stops a very thin image from rounding one side down to 0 px.
            return Bitmap.createScaledBitmap(bmp, Math.max(1, Math.round(bmp.getWidth() * scale)),
                    Math.max(1, Math.round(bmp.getHeight() * scale)), true);
        } catch (IOException e) {
            // Failures to open or read give null, just as an image that cannot be decoded does.
            return null;
        }
    }

    /**
     * 把图片存成 JPEG 文件，供上传
     */
    public static void saveImage(String path, Bitmap bmp) {
        // A null bitmap writes nothing and creates no file.
        if (bmp == null) return;
        try (FileOutputStream out = new FileOutputStream(path)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
