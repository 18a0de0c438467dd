/*
 * Drives the help, guide, news, video, contact and suggestion screens with Robolectric, starting
 * every test from a freshly set-up MainActivity. Each step clicks a grid tile, a drawer row or a
 * view, and next turns the Intent just started into a fully set-up target activity, so the
 * following step works on that screen. Tests that show server data first write JSON into the stub
 * data folder with Stubs.write. They then poll with Stubs.await, which idles the main looper until
 * the background load has filled the view.
 */
package com.pritatra.mygosmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** The help, news, contact and suggestion screens, reached from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpNewsTest {
    MainActivity main;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners exist before any test clicks them.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Builds the screen that the activity started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        // Takes and removes the most recent intent the given activity started, so each click must
        // be followed by exactly one next call.
        Intent i = shadowOf(from).getNextStartedActivity();
        // Loading the class from the component name and passing the same intent lets the built
        // screen read the extras the click put in; a mismatched caller type fails with
        // ClassCastException at the caller's assignment.
        return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    /** Taps drawer header g, or its child c when c >= 0, and builds the screen it starts. */
    <T extends Activity> T drawer(int g, int c) throws Exception {
        ExpandableListView d = main.findViewById(R.id.navigationmenu);
        // A collapsed group has no child rows in the flat list, so it must be expanded before one
        // of its children can be clicked.
        if (c >= 0) d.expandGroup(g);
        // The flat row g + 1 + c holds only while every header above g is collapsed; for example,
        // g = 2 and c = 1 gives row 4: headers 0, 1 and 2, then children 0 and 1.
        d.performItemClick(null, c >= 0 ? g + 1 + c : g, 0);
        return next(main);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void activationGuideClosesOnItsImage() throws Exception {
        ((GridView) main.findViewById(R.id.gridView)).performItemClick(null, 8, 8);
        // Grid position 8 is the ninth tile, the last one in MainActivityTest's list of nine.
        CaraPakai a = next(main);
        a.findViewById(R.id.img1).performClick();
        // isFinishing is true only if clicking the image called finish().
        assertTrue(a.isFinishing());
    }

    @Test
    public void softwareGuideClosesOnItsImage() throws Exception {
        // Second child of the third drawer header.
        BukuPanduan a = drawer(2, 1);
        a.findViewById(R.id.img1).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void eachProductOpensItsQuestions() throws Exception {
        TroubleMenu menu = drawer(2, 2);
        // The concatenated group titles of each product's FAQ go into a set, so its final size of
        // 5 proves no two products share a list.
        Set<String> lists = new HashSet<>();
        String counts = "";
        for (int id : new int[]{R.id.app1, R.id.app2, R.id.app3, R.id.app4, R.id.app5}) {
            menu.findViewById(id).performClick();
            TroubleFAQ faq = next(menu);
            ExpandableListView lv = faq.findViewById(R.id.listView);
            ExpandableListAdapter a = lv.getExpandableListAdapter();
            String all = "";
            for (int g = 0; g < a.getGroupCount(); g++) all += a.getGroup(g);
            lists.add(all);
            // Group counts are appended as digits, which works only because each count is a single
            // digit: "57884" means 5, 7, 8, 8 and 4 questions for app1 to app5.
            counts += a.getGroupCount();
            // Clicking flat row 0 expands group 0, which makes flat row 1 its first child, so the
            // assertion checks that the group opened.
            lv.performItemClick(null, 0, 0);
            assertEquals(a.getChild(0, 0), lv.getItemAtPosition(1));
        }
        assertEquals(5, lists.size());
        assertEquals("57884", counts);
    }

    @Test
    public void eachProductHasItsOwnTroublePage() {
        Set<String> pages = new HashSet<>();
        for (int n = 1; n <= 5; n++) {
            // The page is chosen by the "FAQ" extra, "App1" to "App5", and the URL its WebView
            // loaded last is collected for each.
            TroublePage p = Robolectric.buildActivity(TroublePage.class, new Intent().putExtra("FAQ", "App" + n)).setup().get();
            pages.add(shadowOf((WebView) p.findViewById(R.id.content)).getLastLoadedUrl());
        }
        assertEquals(5, pages.size());
    }

    @Test
    public void newsListNewestFirstAndDetail() throws Exception {
        // Two items with ids 1 and 2; the stub server sorts by b_id descending, so "Berita Dua"
        // must come first.
        Stubs.write("berita.json", "[{\"b_id\":\"1\",\"b_judul\":\"Berita Satu\",\"b_gambar\":\"http://api.brightpath.example/1.png\",\"b_isi\":\"<p>Isi satu</p>\"},"
                + "{\"b_id\":\"2\",\"b_judul\":\"Berita Dua\",\"b_gambar\":\"http://api.brightpath.example/2.png\",\"b_isi\":\"<p>Isi dua</p>\"}]");
        main.findViewById(R.id.txtmore).performClick();
        Berita b = next(main);
        ListView lv = b.findViewById(R.id.listView);
        Stubs.await(() -> lv.getAdapter() != null);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("Berita Dua", text(lv.getAdapter().getView(0, null, lv).findViewById(R.id.judul)));
        assertEquals("Berita Satu", text(lv.getAdapter().getView(1, null, lv).findViewById(R.id.judul)));
        lv.performItemClick(null, 0, 0);
        BeritaDetail d = next(b);
        // The detail screen loads its own data in the background, so the test waits for the title
        // rather than reading it at once.
        Stubs.await(() -> text(d.findViewById(R.id.judul)).equals("Berita Dua"));
        assertEquals("2", text(d.findViewById(R.id.id)));
        // The body is shown through loadDataWithBaseURL, and the data passed must be the raw b_isi
        // HTML.
        assertEquals("<p>Isi dua</p>", shadowOf((WebView) d.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void videoRowCuesItsVideo() throws Exception {
        Stubs.write("video.json", "[{\"v_id\":\"vid42\",\"v_judul\":\"Cara Instalasi\"}]");
        VideoList v = drawer(2, 3);
        ListView lv = v.findViewById(R.id.listView);
        Stubs.await(() -> lv.getAdapter() != null);
        assertEquals("Cara Instalasi", text(lv.getAdapter().getView(0, null, lv)));
        lv.performItemClick(null, 0, 0);
        VideoOpen o = next(v);
        // The stub player posts its initialization success to the main looper, so the looper must
        // run before cueVideo has set the text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Video: vid42", text(o.findViewById(R.id.yplayer)));
    }

    @Test
    public void contactOpensAndSuggestionReachesServerUnlessEmpty() throws Exception {
        // Without a child, header 6 is clicked directly, at flat row 6, since no group is expanded
        // yet.
        assertTrue(drawer(6, -1) instanceof ContactMenu);
        SaranMasukan s = drawer(8, -1);
        // The file is read first so the check still holds when earlier runs left lines in it, and
        // nanoTime makes this run's suggestion unique.
        String before = Stubs.read("saran.txt"), saran = "Tambah video " + System.nanoTime();
        ((EditText) s.findViewById(R.id.txtnama)).setText("Budi");
        ((EditText) s.findViewById(R.id.txtemail)).setText("budi@mail.example");
        // With the suggestion field still empty, the send must show the warning toast and not
        // reach the server.
        s.findViewById(R.id.btnkirim).performClick();
        assertEquals("Inputan Masih Kosong!", ShadowToast.getTextOfLatestToast());
        ((EditText) s.findViewById(R.id.txtsaran)).setText(saran);
        s.findViewById(R.id.btnkirim).performClick();
        Stubs.await(s::isFinishing);
        // The server appends one tab-separated line of name, email and suggestion.
        assertEquals(before + "Budi\tbudi@mail.example\t" + saran + "\n", Stubs.read("saran.txt"));
        assertEquals("Terima kasih, saran anda sudah kami terima.", ShadowToast.getTextOfLatestToast());
    }
}
