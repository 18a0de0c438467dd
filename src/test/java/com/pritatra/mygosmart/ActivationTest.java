/*
 * Drives the app's screens under Robolectric, starting from the home grid, and checks what the
 * user sees: toasts, labels, extras and session records. open taps a grid item on one
 * MainActivity, built on first use and then reused, and starts whichever activity that tap asked
 * for. start builds any activity from its intent. toast records the toast count, runs an action
 * and waits for a newer toast, then returns its text. This lets the same check cover local
 * validation and replies that arrive from background requests. Each test first creates the
 * SessionManager records it needs, then opens screens.
 */
package com.pritatra.mygosmart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pritatra.mygosmart.codelib.SessionManager;

import info.quararel.android.zxing.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Activating a package (the licence stand-in refuses every serial). */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager session = new SessionManager(app);
    /**
     * Built lazily by open and shared by later open calls in the same test, so a grid tap made
     * after a reset sees the changed session.
     */
    private MainActivity main;

    /** Taps a home grid item and starts the screen it asks for. */
    private Activity open(int item) throws Exception {
        if (main == null) main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((GridView) main.findViewById(R.id.gridView)).performItemClick(null, item, item);
        return start(shadowOf(app).getNextStartedActivity());
    }

    private static Activity start(Intent i) throws Exception {
        // Resolves the target class from the intent's component name and passes the intent along,
        // so extras reach the new activity; setup runs it through create, start and resume.
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the action and waits for the toast it brings (from the servers too). */
    private static String toast(Runnable action) throws Exception {
        // The count is taken before the action so that a toast from an earlier step is not
        // mistaken for this one.
        int n = ShadowToast.shownToastCount();
        action.run();
        Stubs.await(() -> ShadowToast.shownToastCount() > n);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String click(Activity a, int id) throws Exception {
        return toast(() -> a.findViewById(id).performClick());
    }

    @Test
    public void serialRules() throws Exception {
        Activity sn = open(0);
        TextView serial = sn.findViewById(R.id.txtserial);
        assertEquals("PAKET GURU", text(sn, R.id.txtkode));
        // Checks run in this order: empty input, then a short serial (PG12345), then a PS prefix
        // on the PAKET GURU screen. Only a well-formed PG serial gets as far as the registration
        // check, which refuses it here.
        assertEquals("Inputan Masih Kosong!", click(sn, R.id.btnok));
        serial.setText("PG12345");
        assertEquals("Wrong Format Serial Number", click(sn, R.id.btnok));
        serial.setText("PS1234567890");
        assertEquals("SERIAL NUMBER NOT MATCH!", click(sn, R.id.btnok));
        serial.setText("PG1234567890");
        assertEquals("Serial Number tidak terdaftar.", click(sn, R.id.btnok));
        // The refused serial must not create a PG record.
        assertFalse(session.isPG());
    }

    @Test
    public void scanFillsSerial() throws Exception {
        Activity sn = open(1);
        sn.findViewById(R.id.btnScan).performClick();
        // The first tap only asks for the camera permission; the scan starts on the second tap,
        // after the permission is granted.
        assertEquals(Manifest.permission.CAMERA, shadowOf(sn).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        sn.findViewById(R.id.btnScan).performClick();
        Intent scan = shadowOf(sn).getNextStartedActivityForResult().intent;
        Activity capture = start(scan);
        assertTrue(capture instanceof CaptureActivity);
        // Reads the capture screen's private camera field by reflection so the test can feed it a
        // frame.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode("PS1234567890", BarcodeFormat.QR_CODE, size.width, size.height);
        // Sized as a YUV 4:2:0 frame: width times height luminance bytes plus half as many chroma
        // bytes, so a 4x2 preview needs 12 bytes. Only the luminance plane is written, with 0 for
        // QR modules and 255 elsewhere.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++) frame[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
        shadowOf(camera).invokePreviewCallback(frame);
        ShadowActivity result = shadowOf(capture);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // Hands the capture result back to the serial screen as a result delivery, so the decoded
        // text lands in txtserial.
        shadowOf(sn).receiveResult(scan, result.getResultCode(), result.getResultIntent());
        assertEquals("PS1234567890", text(sn, R.id.txtserial));
    }

    @Test
    public void eachPackageOpensItsMenu() throws Exception {
        String[] codes = {"PG", "PS1", "PS2", "PS3", "PS4", "PS5", "PS6", "PA"};
        for (int i = 0; i < 8; i++) {
            String label = i == 0 ? "PAKET GURU" : i == 7 ? "PAKET Administrasi" : "PAKET KELAS " + i;
            // Each code is padded with digits and cut to 12 characters: PG gives PG1234567890, and
            // PS1 gives PS1123456789.
            String serial = (codes[i] + "1234567890").substring(0, 12);
            // Calls createPG, createPS1 and so on up to createPA by name, so each package is
            // stored before its grid item is tapped.
            SessionManager.class.getMethod("create" + codes[i], String.class, String.class).invoke(session, serial, label);
            Activity menu = open(i);
            // Grid position i must open the menu class named after code i; for example position 6
            // opens MenuUserPS6.
            assertEquals("MenuUser" + codes[i], menu.getClass().getSimpleName());
            assertEquals(label, text(menu, R.id.txtkode));
            assertEquals(serial, text(menu, R.id.txtsn));
        }
    }

    @Test
    public void registrationAndViewDataShowRefusals() throws Exception {
        session.createPS3("PS3123456789", "PAKET KELAS 3");
        Activity menu = open(3);
        // The server's refusal appears as a toast and the entry form does not open.
        assertEquals("Serial Number belum terdaftar.", click(menu, R.id.btn1));
        menu.findViewById(R.id.btn2).performClick();
        Intent view = shadowOf(menu).getNextStartedActivity();
        assertEquals("PAKET KELAS 3", view.getStringExtra("emp_paket"));
        // Starting ViewData with the same intent posts the request, and its non-JSON reply appears
        // as the toast.
        assertEquals("Data tidak ditemukan.", toast(() -> Robolectric.buildActivity(ViewData.class, view).setup()));
    }

    @Test
    public void tambahData() throws Exception {
        session.createPA("PA1234567890", "PAKET Administrasi");
        Activity add = start(new Intent(app, TambahData.class).putExtra("emp_paket", "PAKET Administrasi"));
        // An empty yid is rejected locally, before any request is made.
        assertEquals("Inputan Masih Kosong!", click(add, R.id.btnsimpan));
        ((TextView) add.findViewById(R.id.txtyid)).setText("YID-42");
        // A non-JSON reply shows as a toast instead of opening GenerateAct.
        assertEquals("Data gagal disimpan.", click(add, R.id.btnsimpan));
    }

    @Test
    public void generateActShowsCode() throws Exception {
        Activity act = start(new Intent(app, GenerateAct.class).putExtra("emp_yid", "YID-42").putExtra("emp_act", "ACT-9"));
        assertTrue(text(act, R.id.txtdetail).contains("YID-42"));
        assertEquals("ACT-9", text(act, R.id.txtact));
    }

    @Test
    public void resetRemovesOnlyThatPackage() throws Exception {
        session.createPG("PG1234567890", "PAKET GURU");
        session.createPS1("PS1123456789", "PAKET KELAS 1");
        Activity menu = open(0);
        menu.findViewById(R.id.btn3).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work left pending by the click, so the dialog's handler has
        // finished before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
        assertFalse(session.isPG());
        assertTrue(session.isPS1());
        // With the PG record gone, the same grid item now leads to the serial entry screen.
        assertTrue(open(0) instanceof InputSN);
    }
}
