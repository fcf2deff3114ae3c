/*
 * Clears and measures the image cache that the Glide library keeps on disk and in memory, and
 * formats its size for display. A single lazily created instance is shared by callers.
 * clearAllCache runs the disk clear, then the memory clear, then a recursive delete of an
 * image_manager_disk_cache folder under the external cache dir. The size queries walk the
 * image_manager_disk_cache folder under the internal cache dir with calculateSize, and
 * getCacheSize passes the byte total through formatSize to get a two-decimal string with a unit.
 */
package cn.com.elrotor.mobile.common.utils;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static GlideCacheUtil getInstance() {
        if (instance == null)
            instance = new GlideCacheUtil();
        return instance;
    }

    public void clearAllCache(Context context) {
        // clearDiskCache may still be running on its worker thread when the memory clear and
        // folder delete below start, because it does not wait for that thread.
        clearDiskCache(context);
        clearMemoryCache(context);
        deleteRecursively(context.getExternalCacheDir() + "/image_manager_disk_cache", true);
    }

    /**
     * 清除Glide磁盘缓存
     */
    public void clearDiskCache(final Context context) {
        try {
            // Glide's disk clear has to run off the main thread, so a main-thread caller gets a
            // new thread and returns at once, while other callers clear synchronously.
            if (Looper.myLooper() == Looper.getMainLooper()) { //主线程中开子线程清除磁盘缓存
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除Glide内存缓存
     */
    public void clearMemoryCache(Context context) {
        try {
            // Called from any thread other than the main one, this method does nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Glide造成的缓存大小
     *
     * @return CacheSize
     */
    public String getCacheSize(Context context) {
        try {
            // Any exception gives an empty string instead of a size.
            return formatSize(calculateSize(new File(context.getCacheDir() + "/image_manager_disk_cache")));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public long getCacheSizeInBytes(Context context) {
        try {
            return calculateSize(new File(context.getCacheDir() + "/image_manager_disk_cache"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when measuring throws, so failure reads as 0 bytes.
        return 0;
    }

    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    private static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building from Double.toString rounds the decimal shown for the double rather than
            // its exact binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /**
     * Children are deleted first because File.delete removes a directory only when it is empty, so
     * a folder whose children could not all be deleted is left in place. An empty path does
     * nothing, and exceptions are printed and swallowed.
     */
    private void deleteRecursively(String filePath, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {// 处理目录
                    File files[] = file.listFiles();
                    for (File file1 : files) {
                        deleteRecursively(file1.getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {// 如果是文件，删除
                        file.delete();
                    } else {// 目录
                        if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 递归计算目录大小
     *
     * @param file
     * @return
     */
    private long calculateSize(File file) throws Exception {
        // Sums file lengths, recursing into subfolders. listFiles returns null for a path that is
        // not a readable directory, so such a path counts as 0. Errors are caught here, so this
        // body never throws the declared exception.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            if (fileList != null) {
                for (File aFileList : fileList) {
                    // 如果下面还有文件
                    if (aFileList.isDirectory()) {
                        size = size + calculateSize(aFileList);
                    } else {
                        size = size + aFileList.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
