/*
 * Builds solid-colour GradientDrawables with rounded corners, and produces random colours, either
 * alone or as a base colour plus shifted variants. Each corner radius is passed through
 * Utils.dip2px with the caller's Context before it is set. All random methods draw from the one
 * shared static Random. Every variant method adds its offset to each of the three base channels
 * and clamps the sum to 0..255, so a positive offset lightens and a negative one darkens. Returned
 * arrays hold the base colour at index 0 and the variants after it.
 */
package user.sadouyou.com.cssini;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import java.util.Random;

import user.sadouyou.com.classfunction.Utils;

public class CSS {
    /**
     * Public and static, so any caller can reseed or replace it, which changes every later colour
     * this class returns.
     */
    public static Random rnd = new Random();

    /************    获得颜色  start     ************/
    //获得一个拐角 统一弧度的 颜色框     dp单位
    public static GradientDrawable getrnddrawable(Context c, int color, int round) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(Utils.dip2px(c, round));
        drawable.setColor(color);
        return drawable;
    }

    //获得一个拐角 随意弧度的 颜色框    dp单位
    public static GradientDrawable getrnddrawable(Context c, int color, int leftTop, int rightTop, int rightBottom, int leftBottom, int topCenter, int rightCenter, int bottomCenter, int centerLeft) {
        GradientDrawable drawable = new GradientDrawable();
        // setCornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so the eight arguments fill those slots in sequence: leftTop and rightTop
        // become the top-left corner's x and y radii, rightBottom and leftBottom the top-right
        // corner's, and so on.
        drawable.setCornerRadii(new float[]{Utils.dip2px(c, leftTop),Utils.dip2px(c, rightTop)
                                            , Utils.dip2px(c, rightBottom), Utils.dip2px(c, leftBottom)
                                            , Utils.dip2px(c, topCenter), Utils.dip2px(c, rightCenter)
                                            , Utils.dip2px(c, bottomCenter), Utils.dip2px(c, centerLeft) });
        drawable.setColor(color);
        return drawable;
    }

    //获得一个拐角 随意弧度的 颜色框   dp单位
    public static GradientDrawable getrnddrawable(Context c, int color, int topLeft, int topRight, int bottomLeft, int bottomRight) {
        GradientDrawable drawable = new GradientDrawable();
        // Each corner's value is written twice so its x and y radii match, giving circular
        // corners; bottomRight comes before bottomLeft because setCornerRadii expects top-left,
        // top-right, bottom-right, bottom-left, even though the parameters list bottomLeft first.
        drawable.setCornerRadii(new float[]{Utils.dip2px(c, topLeft), Utils.dip2px(c, topLeft),
                Utils.dip2px(c, topRight), Utils.dip2px(c, topRight),
                Utils.dip2px(c, bottomRight), Utils.dip2px(c, bottomRight),
                Utils.dip2px(c, bottomLeft), Utils.dip2px(c, bottomLeft)
        });
        drawable.setColor(color);
        return drawable;
    }

    //随机颜色
    public static int rndcolor() {
        // nextInt(256) yields 0..255 for each channel, so any opaque colour can result.
        return Color.rgb(rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    }

    //白色或者亮色的颜色
    //颜色值大于255-level 的是亮色或者白色
    public static int rndwhitecolor(int level) {
        // 256-level must be positive, or nextInt throws IllegalArgumentException; each channel is
        // 255 minus 0..255-level, i.e. level..255. E.g. level 200: nextInt(56) gives 0..55, so
        // channels land in 200..255.
        return Color.rgb(255 - rnd.nextInt(256-level), 255 - rnd.nextInt(256-level), 255 - rnd.nextInt(256-level));
    }

    //黑色或者灰色的颜色
    //颜色值小于level的为深色、灰色、黑色
    public static int rndblackcolor( int level) {
        // Each channel is 0..level, and level must be at least 0 or nextInt(level+1) throws; e.g.
        // level 60 gives channels 0..60.
        return Color.rgb(rnd.nextInt(level+1), rnd.nextInt(level+1), rnd.nextInt(level+1));
    }

    //随机获得一个颜色和减掉一定值的颜色
    //参数  颜色减少的值
    //返回 rgb[0] 本色    rgb[1] 本色减掉一定值后的颜色
    public static int[] rndcolor(int minusval) {
        int rnd_red = rnd.nextInt(256);
        int rnd_green = rnd.nextInt(256);
        int rnd_blue = rnd.nextInt(256);
        // The offset is added, so a negative minusval darkens; e.g. red 250 with minusval 20 sums
        // to 270 and clamps to 255, while red 10 with minusval -30 sums to -20 and clamps to 0.
        int r = rnd_red + minusval;
        int g = rnd_green + minusval;
        int b = rnd_blue + minusval;
        if (r > 255) r = 255;
        else if (r < 0) r = 0;
        if (g > 255) g = 255;
        else if (g < 0) g = 0;
        if (b > 255) b = 255;
        else if (b < 0) b = 0;
        // Index 0 is the random base, already in range without clamping; index 1 is the clamped
        // shifted colour.
        int rgb[] = new int[2];
        rgb[0] = Color.rgb(rnd_red, rnd_green, rnd_blue);
        rgb[1] = Color.rgb(r, g, b);
        return rgb;
    }

    //获得随机的白色或者亮色的颜色和 减掉一定值后的颜色
    //参数 level 随机的亮度   minusval  减掉的颜色的值
    //返回 rgb[0] 本色    rgb[1] 本色减掉一定值后的颜色
    public static int[] rndwhitecolor(int level, int minusval) {
        // Base channels fall in level..255, so lightening offsets soon reach the clamp; e.g. level
        // 230, channel 240 and minusval 30 give 270, clamped to 255.
        int rnd_red = 255 - rnd.nextInt(256-level);
        int rnd_green = 255 - rnd.nextInt(256-level);
        int rnd_blue = 255 - rnd.nextInt(256-level);
        int r = rnd_red + minusval;
        int g = rnd_green + minusval;
        int b = rnd_blue + minusval;
        if (r > 255) r = 255;
        else if (r < 0) r = 0;
        if (g > 255) g = 255;
        else if (g < 0) g = 0;
        if (b > 255) b = 255;
        else if (b < 0) b = 0;
        int rgb[] = new int[2];
        rgb[0] = Color.rgb(rnd_red, rnd_green, rnd_blue);
        rgb[1] = Color.rgb(r, g, b);
        return rgb;
    }

    //获得随机的白色或者亮色的颜色和 减掉一定值后的颜色
    //参数 level 随机的亮度   minusval1 第一个减掉的颜色的值   minusval2 第二个减掉的颜色的值
    //返回 rgb[0] 本色    rgb[1] 本色减掉一定值后的颜色    rgb[2] 第二个减掉一定值后的颜色值
    public static int[] rndwhitecolor(int level, int minusval1,int minusval2) {
        int rnd_red = 255 - rnd.nextInt(256-level);
        int rnd_green = 255 - rnd.nextInt(256-level);
        int rnd_blue = 255 - rnd.nextInt(256-level);
        int r = rnd_red + minusval1;
        int g = rnd_green + minusval1;
        int b = rnd_blue + minusval1;
        if (r > 255) r = 255;
        else if (r < 0) r = 0;
        if (g > 255) g = 255;
        else if (g < 0) g = 0;
        if (b > 255) b = 255;
        else if (b < 0) b = 0;
        // The second offset is applied to the same base channels, not to the first variant, so
        // both variants derive directly from rgb[0].
        int r2 = rnd_red + minusval2;
        int g2 = rnd_green + minusval2;
        int b2 = rnd_blue + minusval2;
        if (r2 > 255) r2 = 255;
        else if (r2 < 0) r2 = 0;
        if (g2 > 255) g2 = 255;
        else if (g2 < 0) g2 = 0;
        if (b2 > 255) b2 = 255;
        else if (b2 < 0) b2 = 0;
        int rgb[] = new int[3];
        rgb[0] = Color.rgb(rnd_red, rnd_green, rnd_blue);
        rgb[1] = Color.rgb(r, g, b);
        rgb[2] = Color.rgb(r2, g2, b2);
        return rgb;
    }

    //获得随机的白色 或者亮色的颜色和 一组逐渐增加的颜色变动幅度大于0颜色增加，小于0颜色减少
    //参数 minusval[0] 随机的亮度 ， minusval[1..]一组颜色变动的值
    public static int[] rndwhitecolor(int[] minusval) {
        // minusval[0] is the brightness level, not an offset, so the array needs at least one
        // element; e.g. {220, -10, -20} gives a base with channels 220..255, followed by that
        // colour darkened by 10 and then by 20.
        int rnd_red = 255 - rnd.nextInt(256-minusval[0]);
        int rnd_green = 255 - rnd.nextInt(256-minusval[0]);
        int rnd_blue = 255 - rnd.nextInt(256-minusval[0]);
        // Output length equals input length, because input slot 0 is used as the level and output
        // slot 0 holds the base.
        int[] rgb = new int[minusval.length];
        rgb[0] = Color.rgb(rnd_red, rnd_green, rnd_blue);
        for (int i = 1; i < minusval.length; i++) {
            int r = rnd_red + minusval[i];
            int g = rnd_green + minusval[i];
            int b = rnd_blue + minusval[i];
            if (r > 255) r = 255;
            else if (r < 0) r = 0;
            if (g > 255) g = 255;
            else if (g < 0) g = 0;
            if (b > 255) b = 255;
            else if (b < 0) b = 0;
            rgb[i] = Color.rgb(r, g, b);
        }
        return rgb;
    }

    //获得随机的黑色或者暗色的颜色和 减掉一定值后的颜色
    //参数 level 随机的亮度   minusval  减掉的颜色的值
    public static int[] rndblackcolor(int level, int minusval) {
        // Channels fall in 0..level, so a negative minusval often clamps to 0; e.g. channel 15
        // with minusval -40 gives -25, clamped to 0.
        int rnd_red = rnd.nextInt(level+1);
        int rnd_green = rnd.nextInt(level+1);
        int rnd_blue = rnd.nextInt(level+1);
        int r = rnd_red + minusval;
        int g = rnd_green + minusval;
        int b = rnd_blue + minusval;
        if (r > 255) r = 255;
        else if (r < 0) r = 0;
        if (g > 255) g = 255;
        else if (g < 0) g = 0;
        if (b > 255) b = 255;
        else if (b < 0) b = 0;
        int rgb[] = new int[2];
        rgb[0] = Color.rgb(rnd_red, rnd_green, rnd_blue);
        rgb[1] = Color.rgb(r, g, b);
        return rgb;
    }

    //获得随机的黑色或者绵昂暗色的颜色  minusval1 第一个减掉的颜色的值   minusval2 第二个减掉的颜色的值
    //参数 level 随机的亮度
    //返回 rgb[0] 本色    rgb[1] 本色减掉一定值后的颜色    rgb[2] 第二个减掉一定值后的颜色值
    public static int[] rndblackcolor(int level, int minusval1, int minusval2) {
        int rnd_red = rnd.nextInt(level+1);
        int rnd_green = rnd.nextInt(level+1);
        int rnd_blue = rnd.nextInt(level+1);
        int r = rnd_red + minusval1;
        int g = rnd_green + minusval1;
        int b = rnd_blue + minusval1;
        if (r > 255) r = 255;
        else if (r < 0) r = 0;
        if (g > 255) g = 255;
        else if (g < 0) g = 0;
        if (b > 255) b = 255;
        else if (b < 0) b = 0;
        // As in the light version, both offsets apply to the base channels independently.
        int r2 = rnd_red + minusval2;
        int g2 = rnd_green + minusval2;
        int b2 = rnd_blue + minusval2;
        if (r2 > 255) r2 = 255;
        else if (r2 < 0) r2 = 0;
        if (g2 > 255) g2 = 255;
        else if (g2 < 0) g2 = 0;
        if (b2 > 255) b2 = 255;
        else if (b2 < 0) b2 = 0;
        int rgb[] = new int[3];
        rgb[0] = Color.rgb(rnd_red, rnd_green, rnd_blue);
        rgb[1] = Color.rgb(r, g, b);
        rgb[2] = Color.rgb(r2, g2, b2);
        return rgb;
    }

    //获得随机的黑色或者绵昂暗色的颜色  一组逐渐增加的颜色变动幅度大于0颜色增加，小于0颜色减少
    //参数 minusval[0] 随机的亮度 ， minusval[1..]一组颜色变动的值
    public static int[] rndblackcolor(int[] minusval) {
        // minusval[0] bounds each base channel to 0..minusval[0] and the rest are offsets, so {50,
        // 30, 60} gives a dark base followed by two lighter shades.
        int rnd_red = rnd.nextInt(minusval[0]+1);
        int rnd_green = rnd.nextInt(minusval[0]+1);
        int rnd_blue = rnd.nextInt(minusval[0]+1);
        int[] rgb = new int[minusval.length];
        rgb[0] = Color.rgb(rnd_red, rnd_green, rnd_blue);
        for (int i = 1; i < minusval.length; i++) {
            int r = rnd_red + minusval[i];
            int g = rnd_green + minusval[i];
            int b = rnd_blue + minusval[i];
            if (r > 255) r = 255;
            else if (r < 0) r = 0;
            if (g > 255) g = 255;
            else if (g < 0) g = 0;
            if (b > 255) b = 255;
            else if (b < 0) b = 0;
            rgb[i] = Color.rgb(r, g, b);
        }
        return rgb;
    }

    //获得颜色增量颜色 返回本色和渐变色
    //参数 rnd_red rnd_green rnd_blue 颜色值    minusval 一组逐渐增加的颜色的值
    public static int [] arraycolor(int rnd_red, int rnd_green, int rnd_blue, int [] minusval){
        // Every entry of minusval is an offset here, so the result is one longer than the input,
        // and an empty array returns only the base colour.
        int []rgb=new int [minusval.length+1];
        // The given base channels are used as passed for rgb[0]; only the shifted channels below
        // are clamped.
        rgb[0] = Color.rgb(rnd_red, rnd_green, rnd_blue);
        for (int i = 0; i < minusval.length; i++) {
            int r = rnd_red + minusval[i];
            int g = rnd_green + minusval[i];
            int b = rnd_blue + minusval[i];
            if (r > 255) r = 255;
            else if (r < 0) r = 0;
            if (g > 255) g = 255;
            else if (g < 0) g = 0;
            if (b > 255) b = 255;
            else if (b < 0) b = 0;
            rgb[i+1] = Color.rgb(r, g, b);
        }
        return rgb;
    }
    /************    获得颜色  end     ************/

}
