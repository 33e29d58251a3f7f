// Stand-in for Matisse's entry point (com.zhihu.matisse.Matisse): the media picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Matisse.from(activity).choose(types)...forResult(code) opens a picker; the activity gets the
 * picked items in onActivityResult and reads them with obtainResult. The picking is handed on to
 * the system's document picker (ACTION_GET_CONTENT).
 */
public final class Matisse {

    /** The limit of the picker last opened, as the library's selection spec keeps it. */
    static int maxSelectable = 1;

    private final WeakReference<Activity> activity;

    private Matisse(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return activity.get();
    }

    /**
     * The picked items: every item of the result's ClipData (a multiple pick), else its data
     * Uri; no more than the picker allowed.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    result.add(uri);
                }
            }
        } else if (data.getData() != null) {
            result.add(data.getData());
        }
        while (result.size() > Math.max(maxSelectable, 1)) {
            result.remove(result.size() - 1);
        }
        return result;
    }
}
