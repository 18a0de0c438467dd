/*
 * Shows a troubleshooting FAQ for one of five products as an expandable list, where each question
 * is a group and its answer is its single child. onCreate reads a product code from the launching
 * intent and calls the matching builder method. That builder fills the two shared fields
 * listDataHeader and listDataChild, and only then are those fields handed to the list adapter. The
 * builders must therefore run before the adapter is created, and at most one of them runs per
 * screen. Questions and answers are fixed Indonesian strings held in code.
 */
package com.pritatra.mygosmart;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ExpandableListView;

import com.pritatra.mygosmart.codelib.ExpandableManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity launched with a string extra under "FAQ"; all its fields live only as long as the
 * screen and are rebuilt on every onCreate.
 */
public class TroubleFAQ extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Product code from the intent; any questions appear only for one of "App1" to "App5". It is
     * read once and used only for the dispatch in onCreate.
     */
    String kdApp;
    ExpandableListView listview;
    ExpandableManager listAdapter;
    /**
     * Question texts in the order each builder adds them; builders look up answers by index into
     * this list, so the add order and the put order must match.
     */
    List<String> listDataHeader;
    /**
     * Maps each question text to its answer list, so lookups go by the exact string; two identical
     * questions in one set would share one entry, with the later put winning.
     */
    HashMap<String, List<String>> listDataChild;

    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The up arrow needs the action bar, which exists here only because the toolbar was
        // installed on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The launching intent must carry this extra: if it is missing the value is null and the
        // first equals call below throws.
        kdApp = getIntent().getStringExtra("FAQ");

        listview = (ExpandableListView) findViewById(R.id.listView);

        // Exact, case-sensitive match picks one builder: App1 FunInteractive, App2 SchoolAdmin,
        // App3 SchoolManagement, App4 SchoolLibrary, App5 ProSchool. Any other code runs no
        // builder, leaving both list fields null.
        if(kdApp.equals("App1")) {
            FunInteractive();
        }else if (kdApp.equals("App2")) {
            SchoolAdmin();
        }else if (kdApp.equals("App3")) {
            SchoolManagement();
        }else if (kdApp.equals("App4")) {
            SchoolLibrary();
        }else if (kdApp.equals("App5")) {
            ProSchool();
        }

        // Built after the dispatch so it receives the lists the chosen builder just created;
        // moving it above the if-chain would pass null fields.
        listAdapter = new ExpandableManager(this, listDataHeader, listDataChild);

        listview.setAdapter(listAdapter);
    }

    /**
     * Builds the five-question set for App1, replacing both fields with new collections so nothing
     * from an earlier build remains.
     */
    private void FunInteractive() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Header order matters: index 0 here pairs with answer0 at the put step, and index 4 with
        // answer4.
        listDataHeader.add("Tidak memunculkan file video dan muncul dialog cari file ?");
        listDataHeader.add("Ketika membuka scene tertentu yang terdapat konten video / 3D, program langsung crash / stop working ?");
        listDataHeader.add("Tampilan animasi tidak bisa Fullscreen ?");
        listDataHeader.add("Animasi terasa lambat atau tidak sinkron antara animasi gambar dan suara ?");
        listDataHeader.add("Macromedia Projector has stopped working ?");

        List<String> answer0 = new ArrayList<String>();
        answer0.add("Lakukan instalasi ulang Software Go Smart and Fun atau jika tersedia silahkan update Produk Go Smart and Fun.");

        List<String> answer1 = new ArrayList<String>();
        answer1.add("Update codec pemutar video dan driver VGA anda dengan versi terbaru.");

        List<String> answer2 = new ArrayList<String>();
        answer2.add("Bisa terjadi karena VGA tidak support atau kurang memadai. Silahkan coba update driver VGA anda dengan versi terbaru.");

        // Same text as answer2 but a separate list, so the two questions stay distinct map
        // entries, each with its own child list.
        List<String> answer3 = new ArrayList<String>();
        answer3.add("Bisa terjadi karena VGA tidak support atau kurang memadai. Silahkan coba update driver VGA anda dengan versi terbaru.");

        List<String> answer4 = new ArrayList<String>();
        answer4.add("Terjadi crash program bagian animasi 3D antara Software Go Smart and Fun dan Software yang terinstall di pc anda.");

        // Each put keys by the header fetched by index; for example get(2) is the fullscreen
        // question and gets answer2. Every answer list holds one string, so each group has one
        // child.
        listDataChild.put(listDataHeader.get(0), answer0);
        listDataChild.put(listDataHeader.get(1), answer1);
        listDataChild.put(listDataHeader.get(2), answer2);
        listDataChild.put(listDataHeader.get(3), answer3);
        listDataChild.put(listDataHeader.get(4), answer4);
    }

    /**
     * Builds the seven-question set for App2, with headers 0 to 6 paired to answer0 to answer6 in
     * the same pattern as the other builders.
     */
    private void SchoolAdmin() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        listDataHeader.add("Komponen tidak terregister dengan pesan “Component blabla.ocx or one of its dependencies not correctly registered. A file is missing or invalid” ?");
        listDataHeader.add("SQLite Driver not found ?");
        listDataHeader.add("Ketika melakukan import masal terdapat pesan “Data tidak sesuai” atau “Format tidak sesuai” ?");
        listDataHeader.add("Ketika melakukan import masal terdapat pesan “Ms Excel Belum Terinstall” padahal ada ?");
        listDataHeader.add("Runtime Error no such Column(table).name exist ?");
        listDataHeader.add("Aplikasi belum di registrasi ?");
        listDataHeader.add("Tampilan program sebagian terpotong dan tidak terlihat karena resolusi terlalu kecil ?");

        List<String> answer0 = new ArrayList<String>();
        answer0.add("Silahkan install Runtime PritaTra. Jika masih belum terselesaikan silahkan copy and replace Component yang dibutuhkan ke folder system32 (32bit) atau sysWOW64 (64bit).");

        List<String> answer1 = new ArrayList<String>();
        answer1.add("Jika ada pesan Database tidak ditemukan silahkan install SQLite ODBC Driver.");

        List<String> answer2 = new ArrayList<String>();
        answer2.add("Lakukan import dari excel menggunakan template yang telah kami sediakan, selain itu sesuaikan format data yang harus di inputkan, terutama bagian tanggal format harus benar.");

        List<String> answer3 = new ArrayList<String>();
        answer3.add("Bisa terjadi jika ada file komponen excel yang hilang termakan virus atau merupakan hasil install yang tidak sempurna. Silahkan install ulang Ms Office anda.");

        List<String> answer4 = new ArrayList<String>();
        answer4.add("Database telah corrupt. Silahkan restore jika memiliki backup database, atau copy kan database kosong yang telah disediakan.");

        List<String> answer5 = new ArrayList<String>();
        answer5.add("Lakukan Update ke versi yang paling terbaru!. Atau jika darurat silahkan copy replace file PritaTra_Administrasi.exe, PritaTra_Administrasi13.exe, dan PritaTra_library.exe ke folder system di folder instalasi.");

        List<String> answer6 = new ArrayList<String>();
        answer6.add("Resolusi minimal yang kami sarankan adalah 1280x720 atau Laptop / Notebook minimal 11 inch. Untuk saat ini kami belum mendukung resolusi dibawah yang kami sarankan.");

        // A put with an index past the last header throws IndexOutOfBoundsException, and a header
        // left without a put has no entry in the map, so new questions need a header, an answer
        // list and a put together.
        listDataChild.put(listDataHeader.get(0), answer0);
        listDataChild.put(listDataHeader.get(1), answer1);
        listDataChild.put(listDataHeader.get(2), answer2);
        listDataChild.put(listDataHeader.get(3), answer3);
        listDataChild.put(listDataHeader.get(4), answer4);
        listDataChild.put(listDataHeader.get(5), answer5);
        listDataChild.put(listDataHeader.get(6), answer6);
    }

    /**
     * Builds the eight-question set for App3, indices 0 to 7.
     */
    private void SchoolManagement() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        listDataHeader.add("Komponen tidak terregister dengan pesan “Component blabla.ocx or one of its dependencies not correctly registered. A file is missing or invalid” ?");
        listDataHeader.add("Tidak bisa input dokumen rpp dan silabus, banksoal, atau prota dan promes selain format docx ?");
        listDataHeader.add("Preview tampilan BSE tidak muncul atau memunculkan error page not found ?");
        listDataHeader.add("Apakah bisa menggunakan PDF Reader lainnya ?");
        listDataHeader.add("Saya menggunakan Adobe Reader terbaru namun masih memunculkan error atau preview BSE tidak penuh ?");
        listDataHeader.add("Ketika menambahkan data baru berupa dokumen rpp dan silabus, bse, bank soal, atau prota dan promes, file tidak tercopy atau file yang sudah di input tidak bisa dibuka ?");
        listDataHeader.add("File not found, tidak bisa membuka dokumen apapun ?");
        listDataHeader.add("Tampilan program sebagian terpotong dan tidak terlihat karena resolusi terlalu kecil ?");

        List<String> answer0 = new ArrayList<String>();
        answer0.add("Silahkan install Runtime PritaTra. Jika masih belum terselesaikan silahkan copy and replace Component yang dibutuhkan ke folder system32 (32bit) atau sysWOW64 (64bit).");

        List<String> answer1 = new ArrayList<String>();
        answer1.add("Saat ini format yang didukung memang baru docx, namun tidak menutup kemungkinan bahwa nantinya akan ada update untuk format dokumen yang lain.");

        List<String> answer2 = new ArrayList<String>();
        answer2.add("Silahkan install Adobe Reader 11.");

        List<String> answer3 = new ArrayList<String>();
        answer3.add("Bisa, namun dari segi teknis kami menyarankan untuk menggunakan Adobe Reader 11. Kami tidak bisa menjamin bahwa PDF Reader lainnya akan bebas dari bug / error.");

        List<String> answer4 = new ArrayList<String>();
        answer4.add("Adobe Reader terbaru saat ini adalah Adobe Reader 11, namun jika yang anda maksud adalah Adobe Acrobat Reader, maka itu sudah berbeda lagi. Kami menyarankan untuk menggunakan Adobe Reader 11 saja yang telah lulus kami uji.");

        List<String> answer5 = new ArrayList<String>();
        answer5.add("Selalu jalankan Software Go Smart and Fun dengan hak akses Administrator, dengan cara klik kanan program pilih Run As Administrator.");

        List<String> answer6 = new ArrayList<String>();
        answer6.add("Bisa terjadi karena dokumen hilang atau termakan virus. Silahkan update ke versi yang terbaru!");

        List<String> answer7 = new ArrayList<String>();
        answer7.add("Resolusi minimal yang kami sarankan adalah 1280x720 atau Laptop / Notebook minimal 11 inch. Untuk saat ini kami belum mendukung resolusi dibawah yang kami sarankan.");

        // For example get(7) is the resolution question and maps to answer7, the last of the
        // eight.
        listDataChild.put(listDataHeader.get(0), answer0);
        listDataChild.put(listDataHeader.get(1), answer1);
        listDataChild.put(listDataHeader.get(2), answer2);
        listDataChild.put(listDataHeader.get(3), answer3);
        listDataChild.put(listDataHeader.get(4), answer4);
        listDataChild.put(listDataHeader.get(5), answer5);
        listDataChild.put(listDataHeader.get(6), answer6);
        listDataChild.put(listDataHeader.get(7), answer7);
    }

    /**
     * Builds the four-question set for App5; it is reached by the last branch in onCreate even
     * though it sits before SchoolLibrary here.
     */
    private void ProSchool() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        listDataHeader.add("Ketika dibuka muncul pesan “Required .NET Framework 3.5” ?");
        listDataHeader.add("Ketika aplikasi server dibuka muncul popup cmd/windows blank hitam muncul berkali kali ?");
        listDataHeader.add("Ketika login aplikasi server muncul pesan error “the type initializer for ujikompetensi_admin.exe. globalmodule” threw an exception ?");
        listDataHeader.add("Gambar / Icon tidak muncul pada program client ?");

        List<String> answer0 = new ArrayList<String>();
        answer0.add("Pesan berikut biasanya muncul pada Sistem Operasi Windows 8/Windows 8.1/Windows 10 yang masih fresh. Untuk mengatasi nya silahkan install dotNetFx3.5 sesuai dengan versi windows nya.");

        List<String> answer1 = new ArrayList<String>();
        answer1.add("MySQL crash. Untuk menutupnya silahkan abaikan popup cmd/windows blank hitam dan tutup program server, bisa melalui klik kanan close pada taskbar icon server, atau melalui task manager kemudian end task file ujikompetensi_admin. Kemudian untuk mengatasi MySQL nya dengan cara buka Command Prompt (cmd) dengan hak akses Administrator (Run As Administrator), kemudian ketikkan perintah “sc delete mysql” (tanpa tanda kutip), setelah sukses kemudian install RuntimeMySQL, atau bisa install ulang Software Go Smart and Fun lagi dari awal.");

        List<String> answer2 = new ArrayList<String>();
        answer2.add("Silahkan uninstall terlebih dahulu MySQL Connector .NET 6.9.7 melalui control panel – program and feature. Kemudian install ulang kembali MySQL Connector .NET 6.9.7 dengan Tipe ‘Complete Install’.");

        List<String> answer3 = new ArrayList<String>();
        answer3.add("Silahkan lakukan update ke versi yang paling terbaru! Atau jika darurat silahkan copy replace PritaTra.exe ke folder instalasi sesuai kelasnya.");

        // Four puts match the four headers; a fifth using get(4) would throw
        // IndexOutOfBoundsException.
        listDataChild.put(listDataHeader.get(0), answer0);
        listDataChild.put(listDataHeader.get(1), answer1);
        listDataChild.put(listDataHeader.get(2), answer2);
        listDataChild.put(listDataHeader.get(3), answer3);
    }

    /**
     * Builds the eight-question set for App4. Several texts repeat those in SchoolAdmin, but the
     * sets are separate collections, so editing one leaves the other unchanged.
     */
    private void SchoolLibrary() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        listDataHeader.add("Komponen tidak terregister dengan pesan “Component blabla.ocx or one of its dependencies not correctly registered. A file is missing or invalid” ?");
        listDataHeader.add("SQLite Driver not found ?");
        listDataHeader.add("Ketika melakukan import masal terdapat pesan “Data tidak sesuai” atau “Format tidak sesuai” ?");
        listDataHeader.add("Ketika melakukan import masal terdapat pesan “Ms Excel Belum Terinstall” padahal ada ?");
        // This inserted question shifts the shared ones below it: the corrupt-database question is
        // index 5 here but index 4 in SchoolAdmin.
        listDataHeader.add("Tidak bisa menambah, mengedit, menghapus siswa ?");
        listDataHeader.add("Runtime Error no such Column(table).name exist ?");
        listDataHeader.add("Aplikasi belum di registrasi ?");
        listDataHeader.add("Tampilan program sebagian terpotong dan tidak terlihat karena resolusi terlalu kecil ?");

        List<String> answer0 = new ArrayList<String>();
        answer0.add("Silahkan install Runtime PritaTra.");

        List<String> answer1 = new ArrayList<String>();
        answer1.add("Jika ada pesan Database tidak ditemukan silahkan install SQLite ODBC Driver.");

        List<String> answer2 = new ArrayList<String>();
        answer2.add("Lakukan import dari excel menggunakan template yang telah kami sediakan, selain itu sesuaikan format data yang harus di inputkan, terutama bagian tanggal format harus benar.");

        List<String> answer3 = new ArrayList<String>();
        answer3.add("Bisa terjadi jika ada file komponen excel yang hilang termakan virus atau merupakan hasil install yang tidak sempurna. Silahkan install ulang Ms Office anda.");

        List<String> answer4 = new ArrayList<String>();
        answer4.add("Ya, karena database School Library tersinkron dengan School Administration. Jadi semua pengaturan yang berhubungan dengan siswa, hanya bisa diatur melalui School Administration.");

        List<String> answer5 = new ArrayList<String>();
        answer5.add("Database telah corrupt. Silahkan restore jika memiliki backup database, atau copy kan database kosong yang telah disediakan.");

        List<String> answer6 = new ArrayList<String>();
        answer6.add("Lakukan Update ke versi yang paling terbaru!. Atau jika darurat silahkan copy replace file PritaTra_Administrasi.exe, PritaTra_Administrasi13.exe, dan PritaTra_library.exe ke folder system di folder instalasi.");

        List<String> answer7 = new ArrayList<String>();
        answer7.add("Resolusi minimal yang kami sarankan adalah 1280x720 atau Laptop / Notebook minimal 11 inch. Untuk saat ini kami belum mendukung resolusi dibawah yang kami sarankan.");

        // Indices 0 to 7 pair with answer0 to answer7, so the student-editing question at index 4
        // gets answer4.
        listDataChild.put(listDataHeader.get(0), answer0);
        listDataChild.put(listDataHeader.get(1), answer1);
        listDataChild.put(listDataHeader.get(2), answer2);
        listDataChild.put(listDataHeader.get(3), answer3);
        listDataChild.put(listDataHeader.get(4), answer4);
        listDataChild.put(listDataHeader.get(5), answer5);
        listDataChild.put(listDataHeader.get(6), answer6);
        listDataChild.put(listDataHeader.get(7), answer7);
    }
}
