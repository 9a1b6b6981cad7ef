import java.io.*;
import java.util.zip.*;

/**
 * The SDK's android.jar, which the app is written against, marks what Intent, Bundle and SharedPreferences may
 * return as nullable (so `intent.getStringExtra(k).toString()` gives "null"); android-all marks every platform method,
 * so the build ignores its annotations. This copies those classes with their Nullable as androidx's, which Kotlin
 * reads. Args: android-all jar, output dir, class files (their nested classes go too).
 */
public class SdkNullability {
    public static void main(String[] args) throws IOException {
        byte[] from = ("\0\035Landroid/annotation/Nullable;").getBytes("ISO-8859-1");
        byte[] to = ("\0\036Landroidx/annotation/Nullable;").getBytes("ISO-8859-1");
        try (ZipFile jar = new ZipFile(args[0])) {
            for (ZipEntry entry : java.util.Collections.list(jar.entries())) {
                String name = entry.getName();
                if (!java.util.Arrays.asList(args).contains(name.replaceAll("\\$.*", ".class"))) continue;
                byte[] in = jar.getInputStream(entry).readAllBytes();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (int p = 0; p < in.length; p++) {
                    if (p + from.length <= in.length && java.util.Arrays.equals(in, p, p + from.length, from, 0, from.length)) {
                        out.write(to);
                        p += from.length - 1;
                    } else out.write(in[p]);
                }
                File file = new File(args[1], name);
                file.getParentFile().mkdirs();
                try (OutputStream o = new FileOutputStream(file)) { out.writeTo(o); }
            }
        }
    }
}
