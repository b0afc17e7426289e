/*
 * Converts dp to whole pixels using the display density, rounding to the nearest pixel.
 */
package user.sadouyou.com.classfunction;

import android.content.Context;

public class Utils {

    /**
     * dp 转 px，按屏幕密度四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
