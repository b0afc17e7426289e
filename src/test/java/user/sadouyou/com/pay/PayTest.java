/*
 * Drives three payment screens: the tip page, which loads the payee's name, accounts and QR-code
 * links after it opens, the Alipay page, which only has to open without finishing, and the
 * transfer screen, which refuses to confirm until a proof picture is picked. The transfer test
 * answers the picker through the shadow content resolver as a gallery would, then checks the
 * amount, flag and proof file the screen hands back to its caller.
 */
package user.sadouyou.com.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import user.sadouyou.com.AppTestBase;
import user.sadouyou.com.Pictureshow;
import user.sadouyou.com.R;

/** The payee data, the transfer-proof picker and the Alipay page. */
public class PayTest extends AppTestBase {

    @Test
    public void tipPageShowsThePayeeAndItsQrCodes() throws Exception {
        PayDaShang tip = start(PayDaShang.class);
        // The payee data arrives after the page opens, so the test waits on the name before
        // reading the other fields.
        waitUntil(() -> text(tip, R.id.txtname).equals("收款人:示例收款人"));
        assertEquals("支付宝:pay@example.com", text(tip, R.id.txtzhifubao));
        assertEquals("示例银行:6222020200112233445", text(tip, R.id.txtyinghangka));
        // The WeChat image opens the picture viewer with a folder and file name instead of showing
        // the code in place.
        click(tip, R.id.imageweixin);
        Intent qr = shadowOf(tip).getNextStartedActivity();
        assertEquals(Pictureshow.class.getName(), qr.getComponent().getClassName());
        assertEquals("webimage", qr.getStringExtra("path"));
        assertEquals("weixinshoukuanma.jpg", qr.getStringExtra("url"));
        assertFalse(start(PayZhiFuBao.class).isFinishing());
        closedBeforeItsReply(PayDaShang.class, new Intent());
    }

    @Test
    public void transferProofReturnsThePickedPicture() throws Exception {
        PayZhuanZhang pay = start(PayZhuanZhang.class, new Intent().putExtra("money", 12.5));
        assertEquals("￥12.5", text(pay, R.id.money));
        waitUntil(() -> text(pay, R.id.txtname).equals("收款人:示例收款人"));
        // Confirming with no picture chosen only shows a toast asking for the transfer-proof
        // picture.
        click(pay, R.id.popuconfirm);
        assertEquals("请选择转账成功的凭证图片", ShadowToast.getTextOfLatestToast());

        click(pay, R.id.upfile1);
        Intent picker = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        Uri picked = Uri.parse("content://media/external/images/media/77");
        // The resolver must hold bytes for the URI before the result is delivered, because the
        // screen reads the picture through it and the returned file is expected to be non-empty.
        shadowOf(pay.getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream(Files.readAllBytes(Paths.get("stubs/appserver/www/webimage/qun1.png"))));
        shadowOf(pay).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));

        click(pay, R.id.popuconfirm);
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        Intent result = shadowOf(pay).getResultIntent();
        assertTrue(result.getBooleanExtra("paysign", false));
        // The amount given at start comes back unchanged: 12.5 in, 12.5 out.
        assertEquals(12.5, result.getDoubleExtra("money", 0), 0);
        File proof = new File(result.getStringExtra("payfile"));
        // The saved proof is named from the URI's last segment, 77, plus .jpg.
        assertEquals("77.jpg", proof.getName());
        assertTrue(proof.length() > 0);
    }
}
