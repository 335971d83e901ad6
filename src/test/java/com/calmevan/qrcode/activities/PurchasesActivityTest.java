/*
 * Robolectric tests of the purchase screen: each test starts the Host app, opens a PrefManager
 * over it and launches PurchasesActivity, and Host.stop runs after each test. The tests press plan
 * buttons or call onBillingError directly, then check the latest toast text, the isVip preference
 * and whether the screen is finishing.
 */
package com.calmevan.qrcode.activities;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;

import com.calmevan.qrcode.Host;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class PurchasesActivityTest {
    PurchasesActivity screen;
    PrefManager prefs;

    @Before
    public void setUp() throws Exception {
        Application app = Host.start();
        prefs = new PrefManager(app);
        screen = Host.launch(new Intent(app, PurchasesActivity.class));
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void planButtonReachesStoreAndEndsInError() {
        // Host.billing is left unpaid here, and the click is expected to end with a toast for
        // error code 101, isVip false and the screen closing.
        screen.sixMonthButton.performClick();
        assertEquals("Đã xảy ra lỗi trong khi mua hàng.\nerrorCode : 101", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("isVip", true));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void knownErrorsKeepTheScreen() {
        String[] toasts = {"Bạn đã hủy trong quá trình mua hàng.", "Kết nối mạng bị mất.", "Không thể mua sản phẩm được yêu cầu."};
        int[] codes = {1, 2, 4};
        for (int i = 0; i < codes.length; i++) {
            // Only the code varies and the second argument is null; the toast is checked after
            // each call, and after all three codes the screen must still be open.
            screen.onBillingError(codes[i], null);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(screen.isFinishing());
    }

    @Test
    public void oneYearBoughtSetsVip() {
        // Paid mode is set before either click, yet only the one-year button is expected to turn
        // isVip on.
        Host.billing.setPaid(true);
        screen.oneMonthButton.performClick();
        assertFalse(prefs.getBoolean("isVip", false));
        screen.oneYearButton.performClick();
        assertTrue(prefs.getBoolean("isVip", false));
    }
}
