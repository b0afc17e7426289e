/*
 * Static validation helper: editdian returns true only for codes 1 through 4, and false otherwise,
 * including zero and negatives.
 */
package user.sadouyou.com.classfunction;

/*用来做验证*/
public class Check {
    public Check() {

    }

    public static boolean editdian(int bbhaosign) {
        boolean sign = false;
        if (bbhaosign == 1 || bbhaosign == 2 || bbhaosign == 3 || bbhaosign == 4) {
            sign = true;
        }
        return sign;
    }

}
