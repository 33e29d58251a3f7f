// Stand-in for Matisse's picker options builder (com.zhihu.matisse.SelectionCreator).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private boolean countable;
    private int maxSelectable = 1;
    private int orientation;
    private float thumbnailScale = 0.5f;
    private ImageEngine imageEngine;
    private int themeId;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    /** Numbered check marks instead of plain ones in Matisse's own grid. */
    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** One of ActivityInfo.SCREEN_ORIENTATION_*, for Matisse's own screens. */
    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    /** Thumbnail size relative to the grid cell, for Matisse's own grid. */
    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        this.thumbnailScale = scale;
        return this;
    }

    /** Loads thumbnails and previews in Matisse's own grid. */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /** Theme of Matisse's own screens. */
    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    /**
     * Opens the system picker for the chosen types (several at once when maxSelectable is above
     * one); the result comes back to the activity under requestCode.
     */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        Matisse.maxSelectable = maxSelectable;

        List<String> types = new ArrayList<>();
        boolean allImages = true;
        boolean allVideos = true;
        for (MimeType type : mimeTypes) {
            String name = type.toString();
            types.add(name);
            allImages &= name.startsWith("image/");
            allVideos &= name.startsWith("video/");
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (types.isEmpty() || allImages) {
            intent.setType("image/*");
        } else if (allVideos) {
            intent.setType("video/*");
        } else {
            intent.setType("*/*");
        }
        if (!types.isEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        }
        if (maxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
