/*
 * Hooks Fresco into the GalleryFinal picker as its image loader, and also offers a static helper
 * that loads a Uri into a SimpleDraweeView. In displayImage, a DraweeHolder that owns the image
 * hierarchy is tied to the GFImageView through that view's listener, so attach, detach and drawing
 * are driven by the view. The picked file path becomes a local-file Uri, and a resized request is
 * set on the holder's controller. The Context passed to the constructor supplies the resources
 * that build the hierarchy.
 */
package com.velritia.rrdcommon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoImageLoader implements ImageLoader {

    /**
     * Supplies the Resources for the hierarchy built in displayImage and the context for creating
     * the DraweeHolder.
     */
    private Context context;
    /**
     * These static fields keep the arguments of the latest setImage call and are shared by every
     * instance.
     */
    private static SimpleDraweeView draweeView;
    private static Object uri;
    private static int width;
    private static int height;

    /**
     * @param uri  加载图片路径 , 如果需要加载http的图片 ，需要 转成 url
     */
    public static void setImage(Uri uri, SimpleDraweeView draweeView,
                                int width, int height) {
        FrescoImageLoader.uri = uri;
        FrescoImageLoader.draweeView = draweeView;
        FrescoImageLoader.width = width;
        FrescoImageLoader.height = height;

        // ResizeOptions lets the pipeline decode a downsampled bitmap close to width by height,
        // instead of the full-size source.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(width, height)).build();
        
        // Passing the view's current controller lets Fresco reuse it for the new request.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(draweeView.getController());
        builder.setControllerListener(new BaseControllerListener<ImageInfo>());
        DraweeController controller = builder.build();
        draweeView.setController(controller);
       
    }

    public FrescoImageLoader(Context context) {
        this.context = context;
    }

    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView, Drawable mDefaultDrawable, int width, int height) {
        Resources resources = context.getResources();
        // The default drawable serves as both placeholder and failure image, so it shows while
        // loading and after a failed load; loaded images fade in over 300 ms.
        final DraweeHolder<GenericDraweeHierarchy> draweeHolder = DraweeHolder.create(new GenericDraweeHierarchyBuilder(resources).setFadeDuration(300)
                .setPlaceholderImage(mDefaultDrawable)
                .setFailureImage(mDefaultDrawable)
                .build(), context);
        // The holder only fetches and shows images while attached, so the view's attach and detach
        // events are forwarded to it.
        imageView.setOnImageViewListener(new GFImageView.OnImageViewListener() {
            @Override
            public void onDetach() {
                draweeHolder.onDetach();
            }

            @Override
            public void onAttach() {
                draweeHolder.onAttach();
            }

            @Override
            public boolean verifyDrawable(Drawable dr) {
                // Only the hierarchy's top-level drawable is claimed, so its invalidations (such
                // as the fade) make the view redraw.
                return (dr == draweeHolder.getHierarchy().getTopLevelDrawable());
            }

            @Override
            public void onDraw(Canvas canvas) {
                Drawable drawable = draweeHolder.getHierarchy().getTopLevelDrawable();
                // Until the hierarchy has a drawable, the default one is shown.
                if (drawable == null) {
                    imageView.setImageDrawable(mDefaultDrawable);
                } else {
                    imageView.setImageDrawable(drawable);
                }
            }
        });
        // The path is treated as a file on the device, so it is wrapped in a Uri with Fresco's
        // local-file scheme.
        Uri uri = new Uri.Builder().scheme(UriUtil.LOCAL_FILE_SCHEME).path(path).build();
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(width, height)).build();
        DraweeController controller = Fresco.newDraweeControllerBuilder().setOldController(draweeHolder.getController()).setImageRequest(imageRequest).build();
        draweeHolder.setController(controller);
    }

    @Override
    public void clearMemoryCache() {

    }
}
