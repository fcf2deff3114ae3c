package cn.com.elrotor.mobile.base.filelog;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import cn.com.elrotor.composebase.ComposeBaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 日志写文件工具。
 * Until init runs nothing is written. After it, the lines Logcat prints are appended to one file
 * per day under the app's external files directory, in "filelog".
 */
public class FileLogUtil {

    private static final String TAG = "FileLogUtil";
    private static final String LOG_DIR = "filelog";

    /**
     * Null until init has found a directory to write to.
     */
    private static volatile File sLogDir;
    /**
     * False keeps only warnings and errors in the file, true keeps every level.
     */
    private static volatile boolean sWriteAllLevels;
    /**
     * One writer thread, so lines keep their order and callers never wait on the disk.
     */
    private static ExecutorService sWriter;

    /**
     * 判断指定包名的应用是否已获得写外部存储权限
     */
    public static boolean haveWritePermission(String packageName) {
        Context context = ComposeBaseApplication.Companion.getApplication();
        if (context == null || packageName == null) {
            return false;
        }
        return context.getPackageManager().checkPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, packageName) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 开始把日志写入文件
     *
     * @param writeAllLevels true写入所有级别，false只写入警告与错误
     */
    public static synchronized void init(boolean writeAllLevels) {
        Context context = ComposeBaseApplication.Companion.getApplication();
        if (context == null) {
            return;
        }
        // Falls back to internal storage when external storage is not mounted.
        File dir = context.getExternalFilesDir(LOG_DIR);
        if (dir == null) {
            dir = new File(context.getFilesDir(), LOG_DIR);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
            return;
        }
        if (sWriter == null) {
            sWriter = Executors.newSingleThreadExecutor();
        }
        sWriteAllLevels = writeAllLevels;
        sLogDir = dir;
    }

    /**
     * Called by Logcat for every line. Does nothing before init, or for levels init left out.
     */
    public static void write(int priority, String tag, String msg) {
        final File dir = sLogDir;
        if (dir == null || (!sWriteAllLevels && priority < Log.WARN)) {
            return;
        }
        final Date now = new Date();
        final String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)
                + " " + levelOf(priority) + "/" + tag + ": " + msg + "\n";
        final String fileName = "log_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".txt";
        sWriter.execute(() -> append(new File(dir, fileName), line));
    }

    private static void append(File file, String line) {
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(line);
        } catch (IOException e) {
            // Logged with android.util.Log directly, so a failing file does not feed itself.
            Log.w(TAG, "write failed: " + e.getMessage());
        }
    }

    private static String levelOf(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            default:
                return "E";
        }
    }
}
