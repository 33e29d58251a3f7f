/*
 * Crops a picture to the requested size and draws it through a shader into a rounded rectangle for
 * Glide to show and cache. The radius goes from dp to pixels once, in the constructor; transform
 * takes its work bitmaps from Glide's pool and hands back those it no longer needs.
 */
package com.galdalia.waitor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide transformation: crops the picture to fill the target (like centerCrop, which this
 * replaces when both are set) and rounds its corners by a radius given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final int radiusDp;
    private final float radius;

    public GlideRoundTransform(Context context, int radiusDp) {
        super(context);
        this.radiusDp = radiusDp;
        // Density times dp gives pixels: at density 2.0, 8 dp becomes a 16-pixel radius.
        this.radius = context.getResources().getDisplayMetrics().density * radiusDp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap reuse = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Bitmap cropped = TransformationUtils.centerCrop(reuse, toTransform, outWidth, outHeight);
        // centerCrop may draw into the pooled bitmap or make its own; if it made its own, the
        // pooled one goes back to the pool, or is recycled when the pool refuses it.
        if (reuse != null && reuse != cropped && !pool.put(reuse)) {
            reuse.recycle();
        }

        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, cropped.getWidth(), cropped.getHeight()), radius, radius, paint);

        // The input belongs to Glide and is left alone; only an intermediate crop is released.
        if (cropped != toTransform && !pool.put(cropped)) {
            cropped.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        // The id keys Glide's cache, so each radius in dp gets its own cached results.
        return "com.galdalia.waitor.util.GlideRoundTransform." + radiusDp;
    }
}
