/*
 * Checks the consent gate on launch. With nothing recorded, MainActivity finishes at once and
 * starts FirstShouQuan. Tapping tongyi starts MainActivity again and is remembered, so a later
 * launch stays open. Tapping jujue only closes the screen.
 */
package user.sadouyou.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;

/** The first start asks for consent; agreeing is remembered, refusing is not. */
public class FirstStartTest extends AppTestBase {

    /**
     * The package's launcher intent, so each test starts the same screen the system would.
     */
    private Intent launcher() {
        return context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
    }

    @Test
    public void agreeingOpensHomeAndIsRemembered() {
        assertEquals(MainActivity.class.getName(), launcher().getComponent().getClassName());
        MainActivity main = start(MainActivity.class, launcher());
        assertTrue(main.isFinishing());
        FirstShouQuan consent = (FirstShouQuan) next(main);
        click(consent, R.id.tongyi);
        assertEquals(MainActivity.class.getName(), shadowOf(consent).getNextStartedActivity().getComponent().getClassName());
        assertTrue(consent.isFinishing());

        // A fresh launch that reads the same preferences; because it does not finish, the
        // agreement was stored.
        MainActivity again = start(MainActivity.class, launcher());
        assertFalse(again.isFinishing());
    }

    @Test
    public void refusingClosesWithoutRemembering() {
        FirstShouQuan consent = (FirstShouQuan) next(start(MainActivity.class, launcher()));
        click(consent, R.id.jujue);
        assertTrue(consent.isFinishing());
        // getBoolean returns its default true only when the key is absent or true, so refusing
        // stored no false.
        assertTrue(context().getSharedPreferences("memberdata", Context.MODE_PRIVATE).getBoolean("FIRST_START", true));
        assertTrue(start(MainActivity.class, launcher()).isFinishing());
    }
}
