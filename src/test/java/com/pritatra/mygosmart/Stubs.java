package com.pritatra.mygosmart;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** The stub servers' data folder (stubs/start.sh, -Dstub.data) and waiting for the app's AsyncTasks. */
final class Stubs {
    static final File DATA = new File(System.getProperty("stub.data", "target/stub-data"));

    static void write(String name, String text) throws IOException {
        DATA.mkdirs();
        Files.write(new File(DATA, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static String read(String name) throws IOException {
        File f = new File(DATA, name);
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
