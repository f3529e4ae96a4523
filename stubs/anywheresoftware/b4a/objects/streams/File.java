// Stand-in for the B4A runtime's File: real files, the APK's assets under File.getDirAssets() (by their
// lower-case names), and content URIs under "ContentDir" (as a content chooser hands them on).
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class File {
    private static final String ASSETS = "AssetsDir";
    public static final String CONTENT = "ContentDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getPath();
    }

    public static String getDirDefaultExternal() {
        java.io.File dir = BA.applicationContext.getExternalFilesDir(null);
        dir.mkdirs();
        return dir.getPath();
    }

    public static String getDirRootExternal() {
        return android.os.Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Always true in this stub, whatever the state of the storage; the B4A File object reports
     * whether external storage is mounted, so code that checks this before using the external
     * folders never sees it missing here.
     */
    public static boolean getExternalReadable() {
        return true;
    }

    /**
     * Always true here too, unlike the B4A File object, which reports whether external storage is
     * mounted and writable.
     */
    public static boolean getExternalWritable() {
        return true;
    }

    private static java.io.File file(String dir, String name) {
        return name.isEmpty() ? new java.io.File(dir) : new java.io.File(dir, name);
    }

    public static String Combine(String dir, String name) {
        return file(dir, name).getPath();
    }

    public static boolean Exists(String dir, String name) {
        if (dir.equals(ASSETS)) {
            try (InputStream in = OpenInput(dir, name).getObject()) {
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return file(dir, name).exists();
    }

    public static boolean IsDirectory(String dir, String name) {
        return file(dir, name).isDirectory();
    }

    public static long Size(String dir, String name) {
        return file(dir, name).length();
    }

    public static long LastModified(String dir, String name) {
        return file(dir, name).lastModified();
    }

    public static void MakeDir(String parent, String dir) {
        file(parent, dir).mkdirs();
    }

    public static boolean Delete(String dir, String name) {
        return file(dir, name).delete();
    }

    public static List ListFiles(String dir) {
        List list = new List();
        String[] names = new java.io.File(dir).list();
        if (names != null) {
            list.Initialize();
            for (String n : names) {
                list.Add(n);
            }
        }
        return list;
    }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper in = new InputStreamWrapper();
        if (dir.equals(ASSETS)) {
            // assets are packed under lower-case names
            in.setObject(BA.applicationContext.getAssets().open(name.toLowerCase()));
        } else if (dir.equals(CONTENT)) {
            in.setObject(BA.applicationContext.getContentResolver().openInputStream(Uri.parse(name)));
        } else {
            in.setObject(new FileInputStream(file(dir, name)));
        }
        return in;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper out = new OutputStreamWrapper();
        out.setObject(new FileOutputStream(file(dir, name), append));
        return out;
    }

    public static String ReadString(String dir, String name) throws IOException {
        try (InputStream in = OpenInput(dir, name).getObject()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }

    public static String GetText(String dir, String name) throws IOException {
        return ReadString(dir, name);
    }

    public static void WriteString(String dir, String name, String text) throws IOException {
        try (OutputStream out = OpenOutput(dir, name, false).getObject()) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static List ReadList(String dir, String name) throws IOException {
        List list = new List();
        list.Initialize();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(OpenInput(dir, name).getObject(),
                StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                list.Add(line);
            }
        }
        return list;
    }

    public static void WriteList(String dir, String name, List list) throws IOException {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getSize(); i++) {
            text.append(BA.ObjectToString(list.Get(i))).append('\n');
        }
        WriteString(dir, name, text.toString());
    }

    public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
        try (InputStream in = OpenInput(dir1, name1).getObject();
             OutputStream out = OpenOutput(dir2, name2, false).getObject()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public int ReadBytes(byte[] buffer, int start, int length) throws IOException {
            int total = 0;
            while (total < length) {
                int n = getObject().read(buffer, start + total, length - total);
                if (n < 0) {
                    break;
                }
                total += n;
            }
            return total;
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class TextReaderWrapper extends AbsObjectWrapper<Reader> {
        public void Initialize2(InputStream in, String charset) throws IOException {
            setObject(new BufferedReader(new InputStreamReader(in, charset)));
        }

        public String ReadAll() throws IOException {
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[8192];
            for (int n; (n = getObject().read(buffer)) > 0; ) {
                text.append(buffer, 0, n);
            }
            return text.toString();
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class TextWriterWrapper extends AbsObjectWrapper<Writer> {
        public void Initialize2(OutputStream out, String charset) throws IOException {
            setObject(new OutputStreamWriter(out, charset));
        }

        public void Write(String text) throws IOException {
            getObject().write(text);
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
