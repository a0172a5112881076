/*
 * Stand-in (stubs/) for the Luban image compressor, which no registry serves: decodes the image
 * scaled down so its long side fits the gear's limit, writes it as a JPEG into the cache dir off
 * the main thread, and calls the listener on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses an image from builder settings: launch calls onStart on the caller's thread, then
 * decodes and writes a JPEG on a new thread, with the result posted to the main thread. The sample
 * size doubles until the long side fits, e.g. 4000x3000 at THIRD_GEAR gives 4 (1000 ≤ 1280), saved
 * at quality 60.
 */
public class Luban {

    public static final int FIRST_GEAR = 1;
    public static final int THIRD_GEAR = 3;

    private final Context context;
    private File file;
    private int gear = THIRD_GEAR;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban get(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 图片的宽和高
     */
    public int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            try {
                File out = compress();
                main.post(() -> listener.onSuccess(out));
            } catch (IOException e) {
                main.post(() -> listener.onError(e));
            }
        }).start();
    }

    private File compress() throws IOException {
        int[] size = getImageSize(file.getPath());
        int maxSide = gear == THIRD_GEAR ? 1280 : 1920;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(size[0], size[1]) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
        File out = new File(context.getCacheDir(), "luban_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, gear == THIRD_GEAR ? 60 : 80, stream);
        }
        return out;
    }
}
