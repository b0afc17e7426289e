/*
 * Holds the hex color string for a selected bottom navigation label.
 */
package user.sadouyou.com;

public class StyleChang {

    //定义底部导航字体选中后的颜色
    public static final String bottom_menu_color_sel="#E64A19";

}
