/*
 * Checks MainActivity's home screen and drawer with Robolectric. start writes four news items into
 * the stub data folder, builds the activity and waits until the news list has an adapter. Each
 * test then clicks the grid, the news list or the drawer and reads the started Intent without
 * building the next screen. session is made on the test application, so packages it creates before
 * a click change where a grid tile leads.
 */
package com.pritatra.mygosmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pritatra.mygosmart.codelib.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());

    private MainActivity start() throws Exception {
        String items = "";
        for (int i = 1; i <= 4; i++)
            items += (i > 1 ? "," : "") + "{\"b_id\":\"" + i + "\",\"b_judul\":\"Berita " + i
                    + "\",\"b_gambar\":\"http://api.brightpath.example/" + i + ".png\",\"b_isi\":\"Isi\"}";
        // Writes news ids 1 to 4, titled "Berita 1" to "Berita 4".
        Stubs.write("berita.json", "[" + items + "]");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView news = a.findViewById(R.id.listView);
        Stubs.await(() -> news.getAdapter() != null);
        return a;
    }

    private static Intent next() {
        // Reads from the application's shadow, so it sees the most recent intent started by any
        // activity in the test.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // a drawer header (child < 0) or one of its children
    private static void drawer(MainActivity a, int group, int child) {
        ExpandableListView e = a.findViewById(R.id.navigationmenu);
        e.expandGroup(group);
        // The packed position is turned into a flat row, so the row stays right even when other
        // groups are already expanded; for example, after group 5 is opened, header 8 still
        // resolves to its row.
        long pos = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
                : ExpandableListView.getPackedPositionForChild(group, child);
        e.performItemClick(null, e.getFlatListPosition(pos), 0);
    }

    private static List<String> texts(android.widget.Adapter ad, android.view.ViewGroup parent, int id) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < ad.getCount(); i++)
            l.add(((TextView) ad.getView(i, null, parent).findViewById(id)).getText().toString());
        return l;
    }

    @Test
    public void homeShowsMenuAndNewestNews_newsRowOpensDetail() throws Exception {
        MainActivity a = start();
        GridView grid = a.findViewById(R.id.gridView);
        assertEquals(Arrays.asList("Paket Guru", "Paket Kelas 1", "Paket Kelas 2", "Paket Kelas 3", "Paket Kelas 4",
                "Paket Kelas 5", "Paket Kelas 6", "Paket Administrasi", "Cara Aktivasi"),
                texts(grid.getAdapter(), grid, R.id.textView1));
        ListView news = a.findViewById(R.id.listView);
        // Only three of the four items appear, newest first, so id 1 is left out.
        assertEquals(Arrays.asList("Berita 4", "Berita 3", "Berita 2"), texts(news.getAdapter(), news, R.id.judul));

        news.performItemClick(null, 0, 0);
        Intent i = next();
        assertEquals(BeritaDetail.class.getName(), i.getComponent().getClassName());
        // The first row opens the detail screen with the id of the newest item.
        assertEquals("4", i.getStringExtra("emp_bid"));
    }

    @Test
    public void gridOpensInputSNOrActivePackageMenu() throws Exception {
        MainActivity a = start();
        GridView grid = a.findViewById(R.id.gridView);
        // Tile 7 is "Paket Administrasi"; with no package stored it opens InputSN and names the
        // package in emp_paket.
        grid.performItemClick(null, 7, 7);
        Intent i = next();
        assertEquals(InputSN.class.getName(), i.getComponent().getClassName());
        assertEquals("PAKET Administrasi", i.getStringExtra("emp_paket"));

        // Once the package is stored, the same tile opens the package's menu instead.
        session.createPA("PA0123456789", "PAKET Administrasi");
        grid.performItemClick(null, 7, 7);
        assertEquals(MenuUserPA.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void newsTopicSubscribedOnceAcrossStarts() throws Exception {
        start();
        start();
        // The stub logs every subscribeToTopic call under this tag, so one log line across two
        // starts means the second start did not subscribe again.
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseMessaging").size());
    }

    @Test
    public void resetDataClearsEveryPackage() throws Exception {
        MainActivity a = start();
        session.createPG("PG0123456789", "PAKET GURU");
        session.createPA("PA0123456789", "PAKET Administrasi");
        // The first child of drawer group 4 shows a confirmation dialog whose positive button
        // performs the reset.
        drawer(a, 4, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work the dialog's click posted, so that the session is cleared before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(session.isPG() || session.isPA() || session.isLoggedIn());
    }

    @Test
    public void drawerOtherAppsSuggestionsAndExit() throws Exception {
        MainActivity a = start();
        drawer(a, 5, -1);
        Intent i = next();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // Group 5 opens the developer page on the Play Store with a plain VIEW intent.
        assertEquals("https://play.google.com/store/apps/developer?id=Bright+Path+Studio", i.getDataString());

        drawer(a, 8, -1);
        assertEquals(SaranMasukan.class.getName(), next().getComponent().getClassName());
        assertFalse(a.isFinishing());

        // The stub interstitial never loads an ad, so the test calls the listener's failure
        // callback itself and checks that this alone does not close the home screen.
        a.interstitial.getAdListener().onAdFailedToLoad(3);
        assertFalse(a.isFinishing());
        // Drawer header 7 finishes the activity.
        drawer(a, 7, -1);
        assertTrue(a.isFinishing());
    }

    @Test
    public void backTwiceExits() throws Exception {
        MainActivity a = start();
        a.onBackPressed();
        // The first Back press only warns with a toast; the second one finishes.
        assertEquals("Tekan tombol Back 2x untuk keluar.", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
