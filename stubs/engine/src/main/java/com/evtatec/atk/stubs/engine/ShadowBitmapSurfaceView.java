package com.evtatec.atk.stubs.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Host stand-in for android.view.SurfaceView's surface: Robolectric's holder locks no canvas
 * (lockCanvas gives null), so the views that draw on their surface from a thread (the core's
 * DocumentRenderingView and RenderingThread) could not start. This holder locks a canvas over a
 * bitmap the size of the view; posting keeps what was drawn.
 */
@Implements(value = SurfaceView.class, isInAndroidSdk = false)
public class ShadowBitmapSurfaceView extends ShadowSurfaceView {

    @RealObject
    private SurfaceView view;
    private final BitmapHolder holder = new BitmapHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /** A holder whose canvas draws into a bitmap the size of the view. */
    public class BitmapHolder extends FakeSurfaceHolder {
        private Bitmap bitmap;

        /** What was last drawn on the surface. */
        public synchronized Bitmap getBitmap() {
            return bitmap;
        }

        @Override
        public synchronized Canvas lockCanvas() {
            int width = Math.max(1, view.getWidth()), height = Math.max(1, view.getHeight());
            if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            return new Canvas(bitmap);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, view.getWidth(), view.getHeight());
        }
    }
}
