/*
 * Stores activation state for eight packages (PG, PA and PS1 to PS6) in one private
 * SharedPreferences file, and sends the user either to serial entry or to that package's menu.
 * Each package owns three keys: an OK_ flag, a DATA_ string and a KODE_ string. The create methods
 * write all three, the is methods read the flag, the get methods read both strings, and the hapus
 * methods remove all three. The cek methods choose the next screen from the flag alone, and
 * getSerial maps InputSN's label to the stored DATA_ value. checkLogin keeps a separate one-time
 * flag that guards a topic subscription.
 */
package com.pritatra.mygosmart.codelib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;
import com.pritatra.mygosmart.InputSN;
import com.pritatra.mygosmart.MenuUserPA;
import com.pritatra.mygosmart.MenuUserPG;
import com.pritatra.mygosmart.MenuUserPS1;
import com.pritatra.mygosmart.MenuUserPS2;
import com.pritatra.mygosmart.MenuUserPS3;
import com.pritatra.mygosmart.MenuUserPS4;
import com.pritatra.mygosmart.MenuUserPS5;
import com.pritatra.mygosmart.MenuUserPS6;

import java.util.HashMap;

/**
 * All methods share the one pref/editor pair opened in the constructor, and every write goes
 * through editor followed by a synchronous commit.
 */
public class SessionManager {
    SharedPreferences pref;
    /**
     * One editor is reused for the whole life of the instance, so edits stay pending until a
     * commit. If a put is left uncommitted in one method, the next method's commit writes it too.
     */
    SharedPreferences.Editor editor; // Editor for Shared preferences
    /**
     * Used both to open the preferences and to start activities. The cek methods add
     * FLAG_ACTIVITY_NEW_TASK, which lets startActivity work even when this context is not an
     * Activity.
     */
    Context _context;
    /**
     * The file is private to this app.
     */
    int PRIVATE_MODE = Context.MODE_PRIVATE; // Shared pref mode
    private static final String PREF_NAME = "MyPritaTra"; // Shared preferences file name

    // Shared Preferences user
    private static final String IS_LOGIN = "IsLoggedIn";
    /**
     * The KODE_ and DATA_ keys are public so that callers can look up values in the maps the get
     * methods return. Each package uses its own pair, so writing one package never overwrites
     * another.
     */
    public static final String KODE_PG = "kd_pg"; // Sharedpreferences Key
    public static final String DATA_PG = "data_guru";
    public static final String KODE_PA = "kd_pa"; // Sharedpreferences Key
    public static final String DATA_PA = "data_admin";
    public static final String KODE_PS1 = "kd_ps1"; // Sharedpreferences Key
    public static final String DATA_PS1 = "data_satu";
    public static final String KODE_PS2 = "kd_ps2"; // Sharedpreferences Key
    public static final String DATA_PS2 = "data_dua";
    public static final String KODE_PS3 = "kd_ps3"; // Sharedpreferences Key
    public static final String DATA_PS3 = "data_tiga";
    public static final String KODE_PS4 = "kd_ps4"; // Sharedpreferences Key
    public static final String DATA_PS4 = "data_empat";
    public static final String KODE_PS5 = "kd_ps5"; // Sharedpreferences Key
    public static final String DATA_PS5 = "data_lima";
    public static final String KODE_PS6 = "kd_ps6"; // Sharedpreferences Key
    public static final String DATA_PS6 = "data_enam";

    /**
     * The OK_ flags are private and are reached only through the is, create and hapus methods. A
     * missing flag reads as false.
     */
    private static final String OK_PG = "ok_guru";
    private static final String OK_PA = "ok_admin";
    private static final String OK_PS1 = "ok_satu";
    private static final String OK_PS2 = "ok_dua";
    private static final String OK_PS3 = "ok_tiga";
    private static final String OK_PS4 = "ok_empat";
    private static final String OK_PS5 = "ok_lima";
    private static final String OK_PS6 = "ok_enam";

    /**
     * These fields are assigned only in the not-activated branch of the matching cek method, and
     * each takes the label sent to InputSN as "emp_paket". They stay null until that branch runs,
     * and no method in this class reads them back.
     */
    public String kode_pg;
    public String kode_pa;
    public String kode_ps1;
    public String kode_ps2;
    public String kode_ps3;
    public String kode_ps4;
    public String kode_ps5;
    public String kode_ps6;


    /**
     * Every instance opens the same "MyPritaTra" file, so values committed through one instance can
     * be read through any other.
     */
    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Sets the flag to true, stores id under DATA_PG and nip under KODE_PG, then commits
     * synchronously. A second call overwrites both strings. Once this has run, cekPG opens
     * MenuUserPG instead of InputSN.
     */
    public void createPG(String id, String nip) {
        editor.putBoolean(OK_PG, true);
        editor.putString(DATA_PG, id);
        editor.putString(KODE_PG, nip);
        editor.commit();
    }

    /**
     * Same pattern as createPG, writing only the PA keys.
     */
    public void createPA(String id, String nip) {
        editor.putBoolean(OK_PA, true);
        editor.putString(DATA_PA, id);
        editor.putString(KODE_PA, nip);
        editor.commit();
    }

    /**
     * Same pattern as createPG for class package 1. createPS2 through createPS6 differ only in the
     * keys they write.
     */
    public void createPS1(String id, String nip) {
        editor.putBoolean(OK_PS1, true);
        editor.putString(DATA_PS1, id);
        editor.putString(KODE_PS1, nip);
        editor.commit();
    }

    public void createPS2(String id, String nip) {
        editor.putBoolean(OK_PS2, true);
        editor.putString(DATA_PS2, id);
        editor.putString(KODE_PS2, nip);
        editor.commit();
    }

    public void createPS3(String id, String nip) {
        editor.putBoolean(OK_PS3, true);
        editor.putString(DATA_PS3, id);
        editor.putString(KODE_PS3, nip);
        editor.commit();
    }

    public void createPS4(String id, String nip) {
        editor.putBoolean(OK_PS4, true);
        editor.putString(DATA_PS4, id);
        editor.putString(KODE_PS4, nip);
        editor.commit();
    }

    public void createPS5(String id, String nip) {
        editor.putBoolean(OK_PS5, true);
        editor.putString(DATA_PS5, id);
        editor.putString(KODE_PS5, nip);
        editor.commit();
    }

    public void createPS6(String id, String nip) {
        editor.putBoolean(OK_PS6, true);
        editor.putString(DATA_PS6, id);
        editor.putString(KODE_PS6, nip);
        editor.commit();
    }

    /**
     * Builds a new map on each call, and the map always holds both keys. A value is null when
     * nothing is stored, for example before createPG has run or after hapusPG or resetData.
     */
    public HashMap<String, String> getPG() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(DATA_PG, pref.getString(DATA_PG, null));
        user.put(KODE_PG, pref.getString(KODE_PG, null));
        return user;
    }

    /**
     * Same shape as getPG, over the PA keys; getPS1 through getPS6 below follow it with their own
     * keys.
     */
    public HashMap<String, String> getPA() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(DATA_PA, pref.getString(DATA_PA, null));
        user.put(KODE_PA, pref.getString(KODE_PA, null));
        return user;
    }

    public HashMap<String, String> getPS1() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(DATA_PS1, pref.getString(DATA_PS1, null));
        user.put(KODE_PS1, pref.getString(KODE_PS1, null));
        return user;
    }

    public HashMap<String, String> getPS2() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(DATA_PS2, pref.getString(DATA_PS2, null));
        user.put(KODE_PS2, pref.getString(KODE_PS2, null));
        return user;
    }

    public HashMap<String, String> getPS3() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(DATA_PS3, pref.getString(DATA_PS3, null));
        user.put(KODE_PS3, pref.getString(KODE_PS3, null));
        return user;
    }

    public HashMap<String, String> getPS4() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(DATA_PS4, pref.getString(DATA_PS4, null));
        user.put(KODE_PS4, pref.getString(KODE_PS4, null));
        return user;
    }

    public HashMap<String, String> getPS5() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(DATA_PS5, pref.getString(DATA_PS5, null));
        user.put(KODE_PS5, pref.getString(KODE_PS5, null));
        return user;
    }

    public HashMap<String, String> getPS6() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(DATA_PS6, pref.getString(DATA_PS6, null));
        user.put(KODE_PS6, pref.getString(KODE_PS6, null));
        return user;
    }


    /**
     * Only the OK_PG flag decides the branch; the stored strings are not checked. When the flag is
     * false, InputSN opens with "emp_paket" set to "PAKET GURU". Otherwise MenuUserPG opens. Both
     * branches add CLEAR_TOP, so if an instance of the target is already in the task, the
     * activities above it are closed.
     */
    public void cekPG() {
        if (!isPG()) {
            Intent i = new Intent(_context, InputSN.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            kode_pg = "PAKET GURU";
            i.putExtra("emp_paket", kode_pg);
            _context.startActivity(i);
        } else {
            Intent i = new Intent(_context, MenuUserPG.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(i);
        }
    }

    /**
     * The label here is "PAKET Administrasi", in mixed case. getSerial compares it with equals,
     * which is case-sensitive, so the two strings must stay identical for the PA serial to be
     * found.
     */
    public void cekPA() {
        if (!isPA()) {
            Intent i = new Intent(_context, InputSN.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            kode_pa = "PAKET Administrasi";
            i.putExtra("emp_paket", kode_pa);
            _context.startActivity(i);
        } else {
            Intent i = new Intent(_context, MenuUserPA.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(i);
        }
    }

    /**
     * The class packages use the labels "PAKET KELAS 1" to "PAKET KELAS 6". Each must match the
     * corresponding branch in getSerial exactly.
     */
    public void cekPS1() {
        if (!isPS1()) {
            Intent i = new Intent(_context, InputSN.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            kode_ps1 = "PAKET KELAS 1";
            i.putExtra("emp_paket", kode_ps1);
            _context.startActivity(i);
        } else {
            Intent i = new Intent(_context, MenuUserPS1.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(i);
        }
    }

    public void cekPS2() {
        if (!isPS2()) {
            Intent i = new Intent(_context, InputSN.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            kode_ps2 = "PAKET KELAS 2";
            i.putExtra("emp_paket", kode_ps2);
            _context.startActivity(i);
        } else {
            Intent i = new Intent(_context, MenuUserPS2.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(i);
        }
    }

    public void cekPS3() {
        if (!isPS3()) {
            Intent i = new Intent(_context, InputSN.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            kode_ps3 = "PAKET KELAS 3";
            i.putExtra("emp_paket", kode_ps3);
            _context.startActivity(i);
        } else {
            Intent i = new Intent(_context, MenuUserPS3.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(i);
        }
    }

    public void cekPS4() {
        if (!isPS4()) {
            Intent i = new Intent(_context, InputSN.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            kode_ps4 = "PAKET KELAS 4";
            i.putExtra("emp_paket", kode_ps4);
            _context.startActivity(i);
        } else {
            Intent i = new Intent(_context, MenuUserPS4.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(i);
        }
    }

    public void cekPS5() {
        if (!isPS5()) {
            Intent i = new Intent(_context, InputSN.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            kode_ps5 = "PAKET KELAS 5";
            i.putExtra("emp_paket", kode_ps5);
            _context.startActivity(i);
        } else {
            Intent i = new Intent(_context, MenuUserPS5.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(i);
        }
    }

    public void cekPS6() {
        if (!isPS6()) {
            Intent i = new Intent(_context, InputSN.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            kode_ps6 = "PAKET KELAS 6";
            i.putExtra("emp_paket", kode_ps6);
            _context.startActivity(i);
        } else {
            Intent i = new Intent(_context, MenuUserPS6.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(i);
        }
    }

    /**
     * Defaults to false when the key is absent, so a fresh install, hapusPG or resetData all make
     * cekPG route to InputSN.
     */
    public boolean isPG() {
        return pref.getBoolean(OK_PG, false);
    }

    public boolean isPA() {
        return pref.getBoolean(OK_PA, false);
    }

    public boolean isPS1() {
        return pref.getBoolean(OK_PS1, false);
    }

    public boolean isPS2() {
        return pref.getBoolean(OK_PS2, false);
    }

    public boolean isPS3() {
        return pref.getBoolean(OK_PS3, false);
    }

    public boolean isPS4() {
        return pref.getBoolean(OK_PS4, false);
    }

    public boolean isPS5() {
        return pref.getBoolean(OK_PS5, false);
    }

    public boolean isPS6() {
        return pref.getBoolean(OK_PS6, false);
    }


    /**
     * clear empties the entire "MyPritaTra" file: every package and IS_LOGIN. The next checkLogin
     * will therefore subscribe again and set the flag again.
     */
    public void resetData() {
        editor.clear();
        editor.commit();
    }


    /**
     * Removes only the three PG keys in one commit and leaves the other packages and the login
     * flag untouched. Afterwards isPG returns false and both getPG values are null.
     */
    public void hapusPG() {
        editor.remove(OK_PG);
        editor.remove(DATA_PG);
        editor.remove(KODE_PG);
        editor.commit();
    }

    public void hapusPA() {
        editor.remove(OK_PA);
        editor.remove(DATA_PA);
        editor.remove(KODE_PA);
        editor.commit();
    }

    /**
     * Same as hapusPG, for class package 1; the hapus methods for packages 2 to 6 follow the same
     * pattern.
     */
    public void hapusPS1() {
        editor.remove(OK_PS1);
        editor.remove(DATA_PS1);
        editor.remove(KODE_PS1);
        editor.commit();
    }

    public void hapusPS2() {
        editor.remove(OK_PS2);
        editor.remove(DATA_PS2);
        editor.remove(KODE_PS2);
        editor.commit();
    }

    public void hapusPS3() {
        editor.remove(OK_PS3);
        editor.remove(DATA_PS3);
        editor.remove(KODE_PS3);
        editor.commit();
    }

    public void hapusPS4() {
        editor.remove(OK_PS4);
        editor.remove(DATA_PS4);
        editor.remove(KODE_PS4);
        editor.commit();
    }

    public void hapusPS5() {
        editor.remove(OK_PS5);
        editor.remove(DATA_PS5);
        editor.remove(KODE_PS5);
        editor.commit();
    }

    public void hapusPS6() {
        editor.remove(OK_PS6);
        editor.remove(DATA_PS6);
        editor.remove(KODE_PS6);
        editor.commit();
    }


    /**
     * On the first call, with the flag absent, this subscribes to the "news" topic and commits
     * IS_LOGIN as true. Every later call does nothing until resetData clears the file. The flag is
     * committed right away; it does not wait for the Task that subscribeToTopic returns.
     */
    public void checkLogin() {
        if (!isLoggedIn()) {

            FirebaseMessaging.getInstance().subscribeToTopic("news");

            editor.putBoolean(IS_LOGIN, true);

            editor.commit();
        }
    }

    /**
     * Mendapatkan status LOGIN True/False
     **/
    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }


    /**
     * The serial of the package with InputSN's label ("PAKET GURU", "PAKET KELAS 1", ...).
     */
    public String getSerial(String paket) {
        // paket must not be null, because equals is called on it and would throw a
        // NullPointerException. An unrecognised label returns null, and so does a known label
        // whose package holds no data. For example, "PAKET KELAS 3" returns whatever createPS3
        // stored from its id argument, or null if hapusPS3 has run since.
        if (paket.equals("PAKET GURU")) return getPG().get(DATA_PG);
        if (paket.equals("PAKET Administrasi")) return getPA().get(DATA_PA);
        if (paket.equals("PAKET KELAS 1")) return getPS1().get(DATA_PS1);
        if (paket.equals("PAKET KELAS 2")) return getPS2().get(DATA_PS2);
        if (paket.equals("PAKET KELAS 3")) return getPS3().get(DATA_PS3);
        if (paket.equals("PAKET KELAS 4")) return getPS4().get(DATA_PS4);
        if (paket.equals("PAKET KELAS 5")) return getPS5().get(DATA_PS5);
        if (paket.equals("PAKET KELAS 6")) return getPS6().get(DATA_PS6);
        // Reached only when paket matches none of the eight labels above.
        return null;
    }

}
