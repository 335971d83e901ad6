/*
 * Robolectric tests of the create flow: MainActivity's create button opens a grid of buttons, each
 * of which starts one content screen, and each screen turns its input fields into a text result.
 * createScreen and nextScreen drive the grid and read which activity was started, create fills one
 * screen's fields and reads the "result" extra it sends on, and install registers fake packages so
 * the app list has entries to show. Every test starts the Host app in setUp, and Host.stop runs
 * after it.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calmevan.qrcode.*;
import com.calmevan.qrcode.R;
import com.calmevan.qrcode.activities.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class CreateFragmentTest {
    /**
     * BUTTONS and SCREENS are parallel arrays: the button at index i must start the activity at
     * the same index, so both must change together.
     */
    static final int[] BUTTONS = {R.id.btnCreateGmail, R.id.btnCreateWifi, R.id.btnCreateCalendar, R.id.btnCreatePhoneBook,
            R.id.btnCreateDocument, R.id.btnCreateWeb, R.id.btnCreateApplication, R.id.btnCreatePhone, R.id.btnCreateMassage};
    static final Class<?>[] SCREENS = {EmailActivity.class, WifiActivity.class, EventActivity.class, ContactActivity.class,
            TextActivity.class, WebActivity.class, AppActivity.class, PhoneActivity.class, MessageActivity.class};

    Application app;

    @Before
    public void setUp() throws Exception {
        app = Host.start();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * Executing the pending fragment transactions and idling 10 ms lets the create fragment attach
     * before its views are searched. The root view of the Gmail button is returned so later
     * lookups cover the whole window and not just one container.
     */
    View createScreen() {
        FragmentActivity main = Host.launch(new Intent(app, MainActivity.class));
        main.findViewById(R.id.btnCreate).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        Host.idle(Duration.ofMillis(10));
        return main.findViewById(R.id.btnCreateGmail).getRootView();
    }

    /**
     * Each call takes the next started activity off Robolectric's record, so two calls never
     * report the same start; it returns null when nothing new has started.
     */
    String nextScreen() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void eachButtonOpensItsScreen() {
        View screen = createScreen();
        for (int i = 0; i < BUTTONS.length; i++) {
            screen.findViewById(BUTTONS[i]).performClick();
            assertEquals(SCREENS[i].getName(), nextScreen());
        }
    }

    @Test
    public void loadedInterstitialShowsBeforeItsScreen() {
        // Keys take the form fullscreen_<kind>_admob; for example "wifi" stores "wifi-unit" under
        // fullscreen_wifi_admob.
        Host.idle(Duration.ofMillis(10));
        PrefManager prefs = new PrefManager(app);
        for (String kind : new String[] {"event", "contact", "wifi", "phone"}) {
            prefs.putString("fullscreen_" + kind + "_admob", kind + "-unit");
        }
        View screen = createScreen();
        int[] buttons = {R.id.btnCreateCalendar, R.id.btnCreatePhoneBook, R.id.btnCreateWifi, R.id.btnCreatePhone};
        Class<?>[] screens = {EventActivity.class, ContactActivity.class, WifiActivity.class, PhoneActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // AdStandIn loads any non-empty unit id and, when an ad is shown, posts shown and then
            // dismissed to the main looper. The test expects no screen right after the click and
            // the target screen only after idling.
            screen.findViewById(buttons[i]).performClick();
            assertNull(nextScreen());
            Host.idle(Duration.ofMillis(10));
            assertEquals(screens[i].getName(), nextScreen());
        }
    }

    /**
     * fields holds pairs of view id and value: an Integer value selects that spinner position and
     * anything else is typed into an EditText. An odd count throws at fields[i + 1]. The return
     * value is the "result" extra of the next started activity, or null when the screen starts
     * none.
     */
    String create(Class<? extends Activity> type, Object... fields) {
        Activity screen = Host.launch(new Intent(app, type));
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] instanceof Integer) {
                ((Spinner) screen.findViewById((Integer) fields[i])).setSelection((Integer) fields[i + 1]);
            } else {
                ((EditText) screen.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
            }
        }
        screen.findViewById(R.id.btnCreate).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getStringExtra("result");
    }

    @Test
    public void eachScreenTurnsItsFieldsIntoContent() {
        // A ';' inside the subject comes out as "\;" so it cannot end the SUB field early.
        assertEquals("MATMSG:TO:a@b.c;SUB:Lunch\\; Friday;BODY:Text;;", create(EmailActivity.class, R.id.edtEmail, "a@b.c", R.id.edtSubject, "Lunch; Friday", R.id.edtBody, "Text"));
        // The ';' in the SSID and the ':' in the password are both escaped with a backslash; no
        // spinner is set, and the expected security is WPA.
        assertEquals("WIFI:T:WPA;S:My\\;Net;P:pa\\:ss;;", create(WifiActivity.class, R.id.edtSsid, "My;Net", R.id.edtPassword, "pa:ss"));
        // Spinner position 2 is expected to give T:nopass, and the typed password "x" is then left
        // out, leaving "P:" empty.
        assertEquals("WIFI:T:nopass;S:Open;P:;;", create(WifiActivity.class, R.id.edtSsid, "Open", R.id.spnSecurity, 2, R.id.edtPassword, "x"));
        assertEquals("BEGIN:VEVENT\nSUMMARY:Party\nDTSTART:20261216T180000\nDTEND:20261216T230000\nLOCATION:Home\nEND:VEVENT",
                create(EventActivity.class, R.id.edtTitle, "Party", R.id.edtStart, "20261216T180000", R.id.edtEnd, "20261216T230000", R.id.edtLocation, "Home"));
        // The ',' in the address is escaped as "\,"; the fields come out in the order name, phone,
        // email, address.
        assertEquals("MECARD:N:Ann;TEL:123;EMAIL:a@b.c;ADR:Street 1\\, Hue;;",
                create(ContactActivity.class, R.id.edtName, "Ann", R.id.edtPhone, "123", R.id.edtEmail, "a@b.c", R.id.edtAddress, "Street 1, Hue"));
        // Leading and trailing spaces are expected to be trimmed from plain text.
        assertEquals("plain words", create(TextActivity.class, R.id.edtText, " plain words "));
        assertEquals("http://example.org", create(WebActivity.class, R.id.edtUrl, "example.org"));
        assertEquals("https://example.org", create(WebActivity.class, R.id.edtUrl, "https://example.org"));
        assertEquals("tel:+84123", create(PhoneActivity.class, R.id.edtPhone, "+84123"));
        assertEquals("SMSTO:555:On my way", create(MessageActivity.class, R.id.edtPhone, "555", R.id.edtMessage, "On my way"));
    }

    @Test
    public void emptyRequiredFieldIsRefused() {
        // With the email field empty, no screen starts (null), and the toast names the missing
        // field.
        assertNull(create(EmailActivity.class, R.id.edtSubject, "Hi"));
        assertEquals("Email is required", ShadowToast.getTextOfLatestToast());
        assertNull(create(EventActivity.class, R.id.edtTitle, "Party"));
        assertEquals("Start (yyyyMMddTHHmmss) is required", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The package is registered with its label and flags, together with a launcher ResolveInfo for
     * a MAIN/LAUNCHER intent limited to that package, so the app counts as launchable. Its
     * activity name is the package name plus ".Main".
     */
    static void install(Application app, String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
    }

    @Test
    public void appListShowsLaunchableUserAppsAndOpensStoreLink() {
        install(app, "com.example.notes", "Notes", 0);
        // FLAG_SYSTEM marks this package as a system app, which the list is expected to leave out.
        install(app, "com.example.system", "System", ApplicationInfo.FLAG_SYSTEM);
        Activity screen = Host.launch(new Intent(app, AppActivity.class));
        RecyclerView list = screen.findViewById(R.id.rcvApp);
        // RecyclerView creates no child rows until it has been measured and laid out, so a fixed
        // 480x800 size is given before the children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        View notes = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            String name = ((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString();
            names.add(name);
            // The loop keeps the row whose name is "Notes"; if none matches, notes stays null and
            // the click below throws.
            notes = name.equals("Notes") ? list.getChildAt(i) : notes;
        }
        assertTrue(names.toString(), names.contains("Notes"));
        assertFalse(names.contains("System"));
        notes.performClick();
        // Clicking a row is expected to pass its Play Store details link, built from the package
        // name, as the "result" extra.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.notes", shadowOf(app).getNextStartedActivity().getStringExtra("result"));
        screen.findViewById(R.id.btnBack).performClick();
        assertTrue(screen.isFinishing());
    }
}
