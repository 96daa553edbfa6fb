package com.bridetra.platform.single.gameplus.net.transfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static byte[] bytes(int length, char c) {
        byte[] data = new byte[length];
        Arrays.fill(data, (byte) c);
        return data;
    }

    @Test
    public void downloadWritesNewFileAndAppendsWithReDown() throws Exception {
        String path = new File(folder.getRoot(), "game.apk").getPath();
        List<String> progress = new ArrayList<>();
        // Each entry is total/bytes written so far, with "!" on the final call.
        ProgressListener listener = (count, done, finished) -> progress.add(count + "/" + done + (finished ? "!" : ""));

        File file = (File) new FileDownloader().downloadToFile(new ByteArrayEntity(bytes(1500, 'a')), listener, path, false);
        assertEquals(1500, file.length());
        // Data arrives in 1024-byte steps: 1024, then the last 476 make 1500, then the finished
        // call.
        assertEquals(List.of("1500/1024", "1500/1500", "1500/1500!"), progress);

        progress.clear();
        // With reDown true the bytes are appended, 1500 + 700 = 2200, and the total counts the
        // existing file.
        new FileDownloader().downloadToFile(new ByteArrayEntity(bytes(700, 'b')), listener, path, true);
        assertEquals(List.of("2200/2200", "2200/2200!"), progress);
        byte[] content = Files.readAllBytes(file.toPath());
        assertArrayEquals(bytes(700, 'b'), Arrays.copyOfRange(content, 1500, 2200));
    }

    @Test
    public void downloadStoppedShortThrows() throws Exception {
        final FileDownloader downloader = new FileDownloader();
        String path = new File(folder.getRoot(), "part.apk").getPath();
        try {
            downloader.downloadToFile(new ByteArrayEntity(bytes(4096, 'c')),
                    (count, done, finished) -> downloader.setStopped(true), path, false);
            fail("a stop before the last byte must throw");
        } catch (Exception e) {
            assertTrue(e instanceof IOException);
        }
        assertEquals(1024, new File(path).length());
    }

    @Test
    public void downloadClosesTheBodyAndTheFile() throws Exception {
        final boolean[] closed = {false};
        InputStreamEntity body = new InputStreamEntity(new ByteArrayInputStream(bytes(300, 'd')) {
            @Override
            public void close() {
                closed[0] = true;
            }
        }, 300);
        File file = new File(folder.getRoot(), "closed.apk");
        new FileDownloader().downloadToFile(body, (count, done, finished) -> { }, file.getPath(), false);
        assertTrue("body stream closed", closed[0]);
        // Linux only: lists this process's open files to check that none still points at the
        // download.
        try (java.util.stream.Stream<Path> handles = Files.list(Paths.get("/proc/self/fd"))) {
            for (Path handle : (Iterable<Path>) handles::iterator) {
                assertNotEquals(file.toPath(), Files.readSymbolicLink(handle));
            }
        }
    }

    @Test
    public void readStringUsesTheCharsetGiven() throws Exception {
        // GBK bytes read as GBK must come back as the same two characters.
        assertEquals("星星", new ResponseReader().readString(new StringEntity("星星", "GBK"), null, "GBK"));
    }
}
