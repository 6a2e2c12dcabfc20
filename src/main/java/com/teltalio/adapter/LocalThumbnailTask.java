package com.teltalio.adapter;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

/**
 * Makes the thumbnail of a video file on the device and shows it, unless the view has since been
 * reused for another row (its tag changed).
 */
final class LocalThumbnailTask extends AsyncTask<String, Void, Bitmap> {
    private final ImageView imageView;
    private final Object tag;

    LocalThumbnailTask(ImageView imageView) {
        this.imageView = imageView;
        // The tag is captured now, so the caller must set it before constructing the task.
        this.tag = imageView.getTag();
    }

    @Override
    protected final void onPreExecute() {
        // Clears the old picture, so a reused row shows nothing of its previous video while
        // loading.
        imageView.setImageDrawable(null);
    }

    @Override
    protected final Bitmap doInBackground(String... paths) {
        return ThumbnailUtils.createVideoThumbnail(paths[0], MediaStore.Images.Thumbnails.MINI_KIND);
    }

    @Override
    protected final void onPostExecute(Bitmap bitmap) {
        // Compared by reference: a row rebound to another video carries a different tag object. A
        // failed thumbnail leaves the view empty.
        if (imageView.getTag() == tag) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
