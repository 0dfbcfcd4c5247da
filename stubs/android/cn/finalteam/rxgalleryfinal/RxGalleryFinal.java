// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), which no registry serves.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import io.reactivex.Observable;

/**
 * Image pick from an activity. The system content picker stands in for the gallery screen; a headless
 * fragment receives its result and hands the picked images (at most maxSize, each with its file and
 * the time it was taken) to the subscribed disposable.
 */
public class RxGalleryFinal {

    private final Activity activity;
    private boolean multiple;
    private int maxSize = Integer.MAX_VALUE;
    private RxBusResultDisposable<ImageMultipleResultEvent> disposable;

    private RxGalleryFinal(Context context) {
        this.activity = (Activity) context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    /**
     * Does nothing in this stub, since the picker is always asked for images; in RxGalleryFinal,
     * image() chooses images as the media type to pick.
     */
    public RxGalleryFinal image() {
        return this;
    }

    public RxGalleryFinal multiple() {
        this.multiple = true;
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    /**
     * The loader type is ignored here because no gallery grid is drawn; in RxGalleryFinal it
     * chooses the library that loads the grid's thumbnails.
     */
    public RxGalleryFinal imageLoader(ImageLoaderType imageLoaderType) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<ImageMultipleResultEvent> disposable) {
        this.disposable = disposable;
        return this;
    }

    public void openGallery() {
        PickFragment fragment = new PickFragment();
        fragment.request = this;
        activity.getFragmentManager().beginTransaction().add(fragment, "RxGalleryFinal").commit();
    }

    private void deliver(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<MediaBean> result = new ArrayList<>();
        for (Uri uri : uris) {
            MediaBean bean = toMediaBean(uri);
            if (bean != null && result.size() < maxSize) {
                result.add(bean);
            }
        }
        if (disposable != null && !result.isEmpty()) {
            Observable.just(new ImageMultipleResultEvent(result)).subscribe(disposable);
        }
    }

    private MediaBean toMediaBean(Uri uri) {
        String path = null;
        long taken = 0;
        ContentResolver resolver = activity.getContentResolver();
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.isNull(0) || !new File(cursor.getString(0)).exists() ? null : cursor.getString(0);
                    taken = cursor.isNull(1) ? 0 : cursor.getLong(1);
                }
            } catch (RuntimeException e) {
                // not a media Uri: copy its content below
            }
            if (path == null) {
                File copy = new File(activity.getCacheDir(), "gallery_" + System.nanoTime() + ".jpg");
                try (InputStream in = resolver.openInputStream(uri)) {
                    if (in == null) {
                        return null;
                    }
                    try (OutputStream out = new FileOutputStream(copy)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    path = copy.getAbsolutePath();
                } catch (IOException e) {
                    copy.delete();
                    return null;
                }
            }
        }
        return new MediaBean(path, String.valueOf((taken > 0 ? taken : new File(path).lastModified()) / 1000));
    }

    /**
     * Starts the system picker and takes its result back to the request that opened it.
     */
    public static class PickFragment extends Fragment {

        private static final int REQUEST_PICK = 0x4761;
        RxGalleryFinal request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                getFragmentManager().beginTransaction().remove(this).commit();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, request.multiple);
            startActivityForResult(intent, REQUEST_PICK);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_PICK) {
                getFragmentManager().beginTransaction().remove(this).commit();
                if (resultCode == Activity.RESULT_OK && request != null) {
                    request.deliver(data);
                }
            }
        }
    }
}
