/*
 * Two independent helpers. loadPhotoList walks the device's image media store on a background task
 * and hands each file path to a listener. downloadAndSave fetches an image URL with Picasso and
 * writes it as a JPEG to external storage. Paths move from the query in doInBackground to
 * publishProgress, then to onProgressUpdate on the main thread, where deliverProgress passes them
 * on one at a time.
 */
package com.jalvirex.sola_date.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;

public class PhotoUtils {
    private static int savedCount = 0;
    private static int loadedCount = 0;

    public static void loadPhotoList(Activity activity, final PhotoListListener listener) {
        // Returns at once; paths arrive later on the main thread, one listener call each.
        new LoadPhotosTask(activity, listener).execute();
    }

    /**
     * The toast shows at once; the file is written later, when the bitmap reaches the target's
     * bitmap callback. A write failure is printed and told in a toast.
     */
    public static void downloadAndSave(final Context context, String url) {

        Toast.makeText(context, "Downloading....!!!", Toast.LENGTH_SHORT).show();

        // Only onBitmapLoaded acts. A failed load or the prepare step does nothing, so a failure
        // shows only the first toast.
        Target target = new Target() {

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {

                try {
                    // Saves the image as a JPEG named by the current time on external storage
                    File file = new File(Environment.getExternalStorageDirectory() + File.separator + System.nanoTime() + ".jpg");
                    file.createNewFile();
                    FileOutputStream out = new FileOutputStream(file);
                    // JPEG quality 80 on the 0 to 100 scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    out.close();
                    Toast.makeText(context, "Save success!!", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Save failed!!", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Starts the load; the target's callbacks run once the bitmap arrives.
        Picasso.with(context).load(url).into(target);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }


    public interface PhotoListListener {
        void onProgressUpdateListPhoto(String photoPath);
    }

    private static class LoadPhotosTask extends AsyncTask<String, String, Object> {

        private Activity activity;
        private PhotoListListener listener;

        LoadPhotosTask(Activity activity, PhotoListListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        protected Object doInBackground(String[] params) {
            // Runs off the main thread and returns null, since results go out as progress updates.
            return queryPhotoPaths(params);
        }

        @Override
        protected void onProgressUpdate(String[] values) {
            deliverProgress(values);
        }

        protected Object queryPhotoPaths(String[] params) {
            String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
            // Ordering by _ID lists images in the order the media store assigned their ids.
            String order = MediaStore.Images.Media._ID;

            Cursor cur = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, order);

            assert cur != null;
            // Each image path is published as a progress update
            for (int i = 0; i < cur.getCount(); i++) {
                cur.moveToPosition(i);
                // The DATA column holds the file path of each image.
                int dataColumn = cur.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = cur.getString(dataColumn);
                publishProgress(path);
            }
            cur.close();
            return null;
        }

        protected void deliverProgress(String[] args) {
            super.onProgressUpdate(args);
            // Each progress call carries one path, so only args[0] is passed on.
            listener.onProgressUpdateListPhoto(args[0]);
        }
    }
}
