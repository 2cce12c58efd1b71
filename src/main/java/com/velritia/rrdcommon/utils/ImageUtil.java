/*
 * Static image helpers that each stand alone: fetch a remote bitmap through BitmapDownloader,
 * decode a file, shrink JPEG size, write a JPEG, draw a view to a bitmap, register a file with the
 * media scanner, and turn a picked Uri into a readable file path. Failures that are caught are
 * logged through ExceptionUtil and end in a null result or no effect instead of a thrown
 * exception.
 */
package com.velritia.rrdcommon.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 图片工具：下载、文件读写、压缩、截图、媒体库
 */
public class ImageUtil {

    /**
     * 下载网络图片，在主线程回调
     */
    public static void getBitmap(Context context, final String url, final ImageListener listener) {
        // The download result decides the callback: a non-null bitmap goes to onSuccess, while
        // null becomes an IOException naming the URL. With no listener the result is dropped.
        new BitmapDownloader().download(url, bitmap -> {
            if (listener == null) {
                return;
            }
            if (bitmap != null) {
                listener.onSuccess(bitmap);
            } else {
                listener.onFail(new IOException("can't load image " + url));
            }
        });
    }

    /**
     * 读取本地图片文件，不能读取时返回null
     */
    public static Bitmap getBitmap(String path) {
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 降低JPEG质量直到不超过maxSize(MB)
     */
    public static Bitmap compressImage(Bitmap image, double maxSize) {
        if (image == null) {
            return null;
        }
        // maxSize is in megabytes, so 0.5 gives 524288 bytes; any fraction of a byte is cut off by
        // the long cast.
        long maxBytes = (long) (maxSize * 1024 * 1024);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // When full quality already fits, the original bitmap is returned as is, not a re-decoded
        // copy.
        if (baos.size() <= maxBytes) {
            return image;
        }
        // Quality drops in steps of 10 and stops at 10, so the tries are 100, 90, ... 10 at most;
        // a very large image can still be over maxBytes when the loop ends.
        while (baos.size() > maxBytes && quality > 10) {
            quality -= 10;
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] bytes = baos.toByteArray();
        // The result is a new bitmap decoded from the last JPEG bytes, so it carries that
        // quality's compression loss.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 以JPEG写入文件
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing parent directories are created so FileOutputStream can open the file.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Always JPEG at quality 90, whatever the file's extension.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ExceptionUtil.showException(e);
        }
    }

    /**
     * 把view画成一张图片(view还没布局时先测量布局)，大小为0时返回null
     */
    public static Bitmap captureView(View view) {
        if (view == null) {
            return null;
        }
        // A view that has not been laid out yet has zero size. Measuring with UNSPECIFIED lets it
        // take its own wanted size before it is laid out at the origin.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Still zero after measuring means there is nothing to draw, and createBitmap rejects a
        // zero size.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 通知媒体库收录该文件，使其在相册中可见
     */
    public static void addMediaStore(Context context, File file, String path) {
        if (context == null || file == null || !file.exists()) {
            return;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName()).toLowerCase(Locale.US);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // The explicit path wins over the file's absolute path when given. The application context
        // is passed so the scan does not hold the caller's context.
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{path == null ? file.getAbsolutePath() : path},
                new String[]{mimeType == null ? "image/*" : mimeType}, null);
    }

    /**
     * 选择图片返回的Uri转成本地文件路径；内容提供者没有给出路径时复制到缓存目录
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = resolver.query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    // A path from the DATA column is used only when it can be read directly;
                    // otherwise the content is copied below.
                    if (path != null && new File(path).canRead()) {
                        return path;
                    }
                }
            }
        } catch (RuntimeException e) {
            ExceptionUtil.showException(e);
        }
        // The copy always gets a .jpg name built from the current time in milliseconds, whatever
        // the real content type.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            // openInputStream can return null, and then there is no path to give.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            ExceptionUtil.showException(e);
            return null;
        }
    }
}
