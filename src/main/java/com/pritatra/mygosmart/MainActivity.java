/*
 * Builds the home screen: a navigation drawer of expandable menu groups, a nine-cell grid menu, a
 * list filled from a JSON response fetched in the background, and an auto-cycling image slider.
 * Drawer children in group 1 and grid cells 0–7 route to the same SessionManager checks, while
 * other items start activities. getJSON fetches the body off the main thread, stores it in
 * JSON_STRING, then showData parses it into listBerita and binds it to listView, whose click
 * handler reads b_id back from listBerita by position. The interstitial ad loaded in onCreate is
 * shown from the drawer's Keluar group, and closing it finishes the activity. Back must be pressed
 * twice within two seconds to leave.
 */
package com.pritatra.mygosmart;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pritatra.mygosmart.codelib.ExpandableListAdapter;
import com.pritatra.mygosmart.codelib.ExpandedMenuModel;
import com.pritatra.mygosmart.codelib.LazyAdapter;
import com.pritatra.mygosmart.codelib.RequestHandler;
import com.pritatra.mygosmart.codelib.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private SliderLayout sliderLayout;
    HashMap<String, String> url_maps = new HashMap<>();

    private GridView gridView;
    private ListView listView;
    private TextView txtmore;

    /**
     * Rows backing listView; the row click handler indexes this list by list position, so its
     * order must match the order the adapter was given. onCreate replaces this initial list before
     * getJSON fills it.
     */
    ArrayList<HashMap<String, String>> listBerita = new ArrayList<>();
    /**
     * Raw response body, assigned in onPostExecute on the main thread immediately before showData
     * parses it.
     */
    private String JSON_STRING;
    private LazyAdapter adapterBerita;

    /**
     * Grid labels; index i pairs with gbrmenu[i] and with branch i of the grid click listener, so
     * both arrays keep the same nine-entry order.
     */
    private static final String[] txtmenu = {"Paket Guru", "Paket Kelas 1", "Paket Kelas 2", "Paket Kelas 3", "Paket Kelas 4",
            "Paket Kelas 5", "Paket Kelas 6", "Paket Administrasi", "Cara Aktivasi"};
    /**
     * Icon per grid cell, indexed like txtmenu; Adapter.getView reads gbrmenu[position] for every
     * position up to txtmenu.length - 1, so this array needs at least as many entries.
     */
    private int[] gbrmenu = {R.drawable.pritatra, R.drawable.pritatra1, R.drawable.pritatra2,
            R.drawable.pritatra3, R.drawable.pritatra4, R.drawable.pritatra5,
            R.drawable.pritatra6, R.drawable.administrasi, R.drawable.pritatra0};

    ExpandableListAdapter mMenuAdapter;
    ExpandableListView expandableList;
    /**
     * Drawer groups in display order; each index is the groupPosition value the click listeners
     * test.
     */
    List<ExpandedMenuModel> listDataHeader;
    /**
     * Children per group; prepareListData adds entries only for groups 1, 2 and 4, so the other
     * groups have no children to expand.
     */
    HashMap<ExpandedMenuModel, List<String>> listDataChild;
    SessionManager session;

    /**
     * Loaded once in onCreate and shown, if ready, by showInterstitialAd.
     */
    InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_drawer);

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        session = new SessionManager(getApplicationContext());
        // Runs SessionManager's login check before any of the screen is built.
        session.checkLogin();

        // Ads Interstitial
        interstitial = new InterstitialAd(MainActivity.this);
        // The ad unit id comes from the ad_video string resource; loading starts at once so the ad
        // has time to become ready before the exit item is tapped.
        interstitial.setAdUnitId(getString(R.string.ad_video));
        AdRequest adRequestInterstitial = new AdRequest.Builder().build();
        interstitial.loadAd(adRequestInterstitial);
        // Closing the ad ends this activity, so the exit path finishes the screen whether or not
        // an ad appears (see showInterstitialAd).
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });


        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);

        // Links the drawer to the toolbar's navigation icon; both overridden callbacks only call
        // the superclass.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                toolbar, R.string.openDrawer, R.string.closeDrawer){
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        // Puts the toolbar icon in the state matching whether the drawer is open.
        actionBarDrawerToggle.syncState();


        expandableList = (ExpandableListView) findViewById(R.id.navigationmenu);
        // Must run before the adapter is constructed, because it creates listDataHeader and
        // listDataChild, which are otherwise still null.
        prepareListData();
        mMenuAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild, expandableList);
        expandableList.setAdapter(mMenuAdapter);

        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // Group indexes follow the add order in prepareListData: 1 is Aktivasi, 2 is
                // Bantuan, 4 is Pengguna. Children 0–7 of group 1 call the same session checks as
                // grid cells 0–7; for example, tapping the fourth child (childPosition 3) calls
                // session.cekPS3(), as grid cell 3 does.
                if (groupPosition == 1) {
                    if (childPosition == 0) {
                        drawerLayout.closeDrawers();
                        session.cekPG();
                    } else if (childPosition == 1) {
                        drawerLayout.closeDrawers();
                        session.cekPS1();
                    } else if (childPosition == 2) {
                        drawerLayout.closeDrawers();
                        session.cekPS2();
                    } else if (childPosition == 3) {
                        drawerLayout.closeDrawers();
                        session.cekPS3();
                    } else if (childPosition == 4) {
                        drawerLayout.closeDrawers();
                        session.cekPS4();
                    } else if (childPosition == 5) {
                        drawerLayout.closeDrawers();
                        session.cekPS5();
                    } else if (childPosition == 6) {
                        drawerLayout.closeDrawers();
                        session.cekPS6();
                    } else if (childPosition == 7) {
                        drawerLayout.closeDrawers();
                        session.cekPA();
                    }
                } else if (groupPosition == 2) {
                    // Bantuan children in the order of smenu: activation guide, software guide,
                    // troubleshooting, video list.
                    if (childPosition == 0) {
                        drawerLayout.closeDrawers();
                        Intent panduanAktivasi = new Intent(getApplicationContext(), CaraPakai.class);
                        startActivity(panduanAktivasi);
                    } else if (childPosition == 1) {
                        drawerLayout.closeDrawers();
                        Intent bukuPanduan = new Intent(getApplicationContext(), BukuPanduan.class);
                        startActivity(bukuPanduan);
                    } else if (childPosition == 2) {
                        drawerLayout.closeDrawers();
                        Intent trouble = new Intent(getApplicationContext(), TroubleMenu.class);
                        startActivity(trouble);
                    } else if (childPosition == 3) {
                        drawerLayout.closeDrawers();
                        Intent svideo = new Intent(getApplicationContext(), VideoList.class);
                        startActivity(svideo);
                    }
                } else if (groupPosition == 4) {
                    // Only the YES button calls session.resetData(); NO just cancels the dialog,
                    // leaving data untouched.
                    if (childPosition == 0) {
                        drawerLayout.closeDrawers();
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle("Confirm");
                        builder.setMessage("Akan Reset Semua Data ?");

                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                session.resetData();
                            }
                        });

                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        });

                        builder.show();
                    }

                }
                // Returning true marks every child click as handled, including positions no branch
                // matches.
                return true;
            }
        });
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View v, int groupPosition, long id) {
                // Groups 1, 2 and 4 match no branch here, so they reach the false return and the
                // list expands or collapses them. Group 0 only closes the drawer.
                if (groupPosition == 0) {
                    drawerLayout.closeDrawers();
                }
                else if (groupPosition == 3) {
                    drawerLayout.closeDrawers();
                    Intent brt = new Intent(getApplicationContext(), Berita.class);
                    startActivity(brt);
                }
                else if (groupPosition == 5) {
                    drawerLayout.closeDrawers();
                    // Opens a Play Store developer page through ACTION_VIEW, so any app that
                    // handles the URL may receive it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Bright+Path+Studio"));
                    startActivity(intent);
                }
                else if (groupPosition == 6) {
                    drawerLayout.closeDrawers();
                    Intent kontak = new Intent(getApplicationContext(), ContactMenu.class);
                    startActivity(kontak);
                }
                else if (groupPosition == 7) {
                    drawerLayout.closeDrawers();
                    // Closes the drawer first, then either shows the ad or finishes immediately.
                    showInterstitialAd();
                }
                else if (groupPosition == 8) {
                    drawerLayout.closeDrawers();
                    Intent saran = new Intent(getApplicationContext(), SaranMasukan.class);
                    startActivity(saran);
                }

                // Returning false lets ExpandableListView run its default expand/collapse for
                // groups that have children.
                return false;
            }
        });


        //grid menu
        gridView = (GridView) findViewById(R.id.gridView);
        // The inner Adapter below supplies nine cells from txtmenu and gbrmenu.
        Adapter adapter = new Adapter();
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index i is the cell's position in txtmenu. Cells 0–7 run the same session
                // checks as drawer group 1 children 0–7, and cell 8 opens CaraPakai, like drawer
                // group 2 child 0.
                if (i == 0) {
                    drawerLayout.closeDrawers();
                    session.cekPG();
                } else if (i == 1) {
                    drawerLayout.closeDrawers();
                    session.cekPS1();
                } else if (i == 2) {
                    drawerLayout.closeDrawers();
                    session.cekPS2();
                } else if (i == 3) {
                    drawerLayout.closeDrawers();
                    session.cekPS3();
                } else if (i == 4) {
                    drawerLayout.closeDrawers();
                    session.cekPS4();
                }else if (i == 5) {
                    drawerLayout.closeDrawers();
                    session.cekPS5();
                }else if (i == 6) {
                    drawerLayout.closeDrawers();
                    session.cekPS6();
                }else if (i == 7) {
                    drawerLayout.closeDrawers();
                    session.cekPA();
                }else if (i == 8) {
                    drawerLayout.closeDrawers();
                    Intent panduanAktivasi = new Intent(getApplicationContext(), CaraPakai.class);
                    startActivity(panduanAktivasi);
                }
            }
        });


        //berita dari json server
        listBerita = new ArrayList<HashMap<String, String>>();
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Looks up the tapped row's b_id by position and passes it to BeritaDetail under
                // the extra key emp_bid.
                String bid = listBerita.get(position).get("b_id");

                Intent intent = new Intent(getApplicationContext(), BeritaDetail.class);
                intent.putExtra("emp_bid", bid);
                startActivity(intent);
            }
        });

        // Starts the background fetch; the list stays empty until onPostExecute calls showData on
        // the main thread.
        getJSON();

        //berita list more
        txtmore = (TextView) findViewById(R.id.txtmore);
        txtmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();

                Intent news = new Intent(getApplicationContext(), Berita.class);
                startActivity(news);
            }
        });


        //Slider Promosi
        sliderLayout = (SliderLayout) findViewById(R.id.slider);
        // Keys are slide captions and values are image URLs. HashMap iteration order is not
        // insertion order, so slides can appear in a different order from these puts.
        HashMap<String, String> file_maps = new HashMap<String, String>();
        file_maps.put("Media Pembelajaran Terlengkap", "http://brightpath.example//wp-content/uploads/2017/06/SLider-Go-Smart-produk-1-768x400.jpg");
        file_maps.put("Konten Selalu Update", "http://brightpath.example//wp-content/uploads/2017/06/SLider-Go-Smart-update-trus-768x400.jpg");
        file_maps.put("6000 Guru dan 2000 Sekolah Dasar", "http://brightpath.example//wp-content/uploads/2017/06/SLider-Go-Smart-user-768x400.jpg");

        for (String name : file_maps.keySet()) {
            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView
                    .description(name)
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit);

            //add your extra information
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra", name);

            sliderLayout.addSlider(textSliderView);
        }
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        // Slides auto-advance every 4000 ms.
        sliderLayout.setDuration(4000);
    }


    /**
     * When the ad has loaded it is shown, and onAdClosed later calls finish(); otherwise the
     * activity finishes straight away. Both branches end this activity.
     */
    public void showInterstitialAd() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            finish();
        }
    }

    /**
     * Adds nine headers whose order fixes the groupPosition values used by both listeners: 0
     * Beranda, 1 Aktivasi, 2 Bantuan, 3 Berita, 4 Pengguna, 5 Aplikasi Lainnya, 6 Kontak Kami, 7
     * Keluar, 8 Saran dan Masukan. Inserting or reordering a header shifts every later index.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<ExpandedMenuModel>();
        listDataChild = new HashMap<ExpandedMenuModel, List<String>>();

        // Adding Header
        ExpandedMenuModel item_Home = new ExpandedMenuModel();
        item_Home.setIconName("Beranda");
        item_Home.setIconImg(R.drawable.ic_home_black_24dp);
        listDataHeader.add(item_Home);

        ExpandedMenuModel item_Aktivasi = new ExpandedMenuModel();
        item_Aktivasi.setIconName("Aktivasi");
        item_Aktivasi.setIconImg(R.drawable.ic_folder_shared_black_24dp);
        listDataHeader.add(item_Aktivasi);

        ExpandedMenuModel item_Bantuan = new ExpandedMenuModel();
        item_Bantuan.setIconName("Bantuan");
        item_Bantuan.setIconImg(R.drawable.ic_help_black_24dp);
        listDataHeader.add(item_Bantuan);

        ExpandedMenuModel item_Berita = new ExpandedMenuModel();
        item_Berita.setIconName("Berita");
        item_Berita.setIconImg(R.drawable.ic_event_note_black_24dp);
        listDataHeader.add(item_Berita);

        ExpandedMenuModel item_Akun = new ExpandedMenuModel();
        item_Akun.setIconName("Pengguna");
        item_Akun.setIconImg(R.drawable.ic_face_black_24dp);
        listDataHeader.add(item_Akun);

        ExpandedMenuModel item_Aplikasi = new ExpandedMenuModel();
        item_Aplikasi.setIconName("Aplikasi Lainnya");
        item_Aplikasi.setIconImg(R.drawable.ic_shop_black_24dp);
        listDataHeader.add(item_Aplikasi);

        ExpandedMenuModel item_Kontak = new ExpandedMenuModel();
        item_Kontak.setIconName("Kontak Kami");
        item_Kontak.setIconImg(R.drawable.ic_contact_phone_black_24dp);
        listDataHeader.add(item_Kontak);

        ExpandedMenuModel item_keluar = new ExpandedMenuModel();
        item_keluar.setIconName("Keluar");
        item_keluar.setIconImg(R.drawable.ic_exit_to_app_black_24dp);
        listDataHeader.add(item_keluar);

        ExpandedMenuModel item_Saran = new ExpandedMenuModel();
        item_Saran.setIconName("Saran dan Masukan");
        item_Saran.setIconImg(R.drawable.ic_sms_black_24dp);
        listDataHeader.add(item_Saran);

        // Adding Child
        //Data Aktivasi
        List<String> submenu = new ArrayList<String>();
        submenu.add("\u00BB Paket Guru");
        submenu.add("\u00BB Paket Kelas 1");
        submenu.add("\u00BB Paket Kelas 2");
        submenu.add("\u00BB Paket Kelas 3");
        submenu.add("\u00BB Paket Kelas 4");
        submenu.add("\u00BB Paket Kelas 5");
        submenu.add("\u00BB Paket Kelas 6");
        submenu.add("\u00BB Paket Administrasi");

        //Data Bantuan
        List<String> smenu = new ArrayList<String>();
        smenu.add("\u00BB Panduan Aktivasi");
        smenu.add("\u00BB Panduan Software");
        smenu.add("\u00BB Troubleshooting");
        smenu.add("\u00BB Video Tutorial");

        //Data Reset
        List<String> rsmenu = new ArrayList<String>();
        rsmenu.add("\u00BB Reset Data Saya");

        // Children are keyed by the header objects at indexes 1, 2 and 4; the adapter receives
        // this map together with listDataHeader.
        listDataChild.put(listDataHeader.get(1), submenu);
        listDataChild.put(listDataHeader.get(2), smenu);
        listDataChild.put(listDataHeader.get(4), rsmenu);
    }


    /**
     * Grid adapter over txtmenu; ArrayAdapter derives the cell count from txtmenu, so the grid
     * shows txtmenu.length cells.
     */
    public class Adapter extends ArrayAdapter<String> {
        public Adapter() {
            super(MainActivity.this, R.layout.view_grid, txtmenu);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a cell only when no recycled view is offered; recycled views are reused and
            // their text and image are overwritten below.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.view_grid, parent, false);
            }

            ImageView imageIcon = (ImageView) convertView.findViewById(R.id.imageView1);
            TextView textTitle = (TextView) convertView.findViewById(R.id.textView1);
            imageIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            textTitle.setText(txtmenu[position]);
            imageIcon.setImageResource(gbrmenu[position]);
            // Logs the label count each time a cell is bound.
            Log.d("BRIGHTPATH", String.valueOf(txtmenu.length));
            return convertView;
        }
    }

    /**
     * Expects an object holding a result array whose elements each have string fields b_id,
     * b_judul and b_gambar, and appends one map per element to listBerita. If a JSONException
     * occurs, the loop stops there, but rows added before it stay and the adapter is still bound.
     * For example, a result array of three complete items yields three rows.
     */
    private void showData() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JSON_STRING);
            JSONArray result = jsonObject.getJSONArray("result");

            for (int i = 0; i < result.length(); i++) {
                JSONObject jo = result.getJSONObject(i);
                String bid = jo.getString("b_id");
                String bjudul = jo.getString("b_judul");
                String bgambar = jo.getString("b_gambar");

                HashMap<String, String> mapBerita = new HashMap<String, String>();
                mapBerita.put("b_id", bid);
                mapBerita.put("b_judul", bjudul);
                mapBerita.put("b_gambar", bgambar);

                listBerita.add(mapBerita);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Builds a new LazyAdapter over listBerita on each call and attaches it to listView.
        adapterBerita = new LazyAdapter(this, listBerita);
        listView.setAdapter(adapterBerita);
    }

    private void getJSON() {
        // Local AsyncTask: doInBackground runs the GET request off the main thread, and
        // onPostExecute runs on the main thread, where it can touch views.
        class GetJSON extends AsyncTask<Void, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                JSON_STRING = result;
                showData();
            }

            @Override
            protected String doInBackground(Void... voids) {
                RequestHandler requestHandler = new RequestHandler();
                String url = "http://api.brightpath.example/highberita.php";
                return requestHandler.sendGetRequest(url);
            }
        }

        new GetJSON().execute();
    }

    /**
     * Set by the first Back press and cleared by a delayed runnable 2000 ms later.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * The first press sets the flag and shows a toast; a second press while the flag is set calls
     * super, which leaves the activity. For example, presses at 0 ms and 1500 ms exit, but a
     * second press at 2500 ms finds the flag cleared and only shows the toast again.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Tekan tombol Back 2x untuk keluar.", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

}
