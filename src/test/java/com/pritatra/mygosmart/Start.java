/*
 * Resolves the app's MAIN/LAUNCHER intent to find the launcher activity, builds it and waits for
 * its news list to load. It prints the activity name, the grid items, the drawer groups' icon
 * names, the slider's slide count and the news titles to standard output. It asserts nothing and
 * fails only when a lookup or cast breaks or the news never arrives.
 */
package com.pritatra.mygosmart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.*;

import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.pritatra.mygosmart.codelib.ExpandedMenuModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** README start command: prints the launcher activity's home screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(c.getPackageName());
        String name = c.getPackageManager().resolveActivity(i, 0).activityInfo.name;
        // asSubclass builds whichever activity the manifest marks as the launcher, so the code
        // names no activity class.
        Activity a = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        ListView news = a.findViewById(R.id.listView);
        Stubs.await(() -> news.getAdapter() != null);
        String out = name + "\nGrid:";
        Adapter g = ((GridView) a.findViewById(R.id.gridView)).getAdapter();
        for (int n = 0; n < g.getCount(); n++) out += "\n  " + g.getItem(n);
        out += "\nDrawer:";
        ExpandableListAdapter d = ((ExpandableListView) a.findViewById(R.id.navigationmenu)).getExpandableListAdapter();
        for (int n = 0; n < d.getGroupCount(); n++) out += "\n  " + ((ExpandedMenuModel) d.getGroup(n)).getIconName();
        ViewPagerEx p = a.findViewById(R.id.daimajia_slider_viewpager);
        // The slider's adapter wraps the real one to loop endlessly, so getRealCount gives the
        // actual number of slides instead of the looping count.
        out += "\nSlider: " + ((InfinitePagerAdapter) p.getAdapter()).getRealCount() + " slides\nNews:";
        // Each news item is a map keyed by the JSON field names, so b_judul is the title.
        for (int n = 0; n < news.getCount(); n++) out += "\n  " + ((Map<?, ?>) news.getItemAtPosition(n)).get("b_judul");
        System.out.println(out);
    }
}
