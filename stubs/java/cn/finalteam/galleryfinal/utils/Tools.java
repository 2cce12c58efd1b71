// Stand-in for GalleryFinal (cn.finalteam.galleryfinal, not served by any registry here): the picker's
// helpers for thumbnails, the screen size and its one confirm dialog.
package cn.finalteam.galleryfinal.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class Tools {
    private static AlertDialog dialog;

    public static void showThumb(Uri uri, SimpleDraweeView view, int width, int height) {
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(width, height)).build())
                .build());
    }

    /** Width and height of the screen in pixels. */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** A dialog with one button that closes it. */
    public static void createDialog(Activity activity, String title, String message, String[] buttons) {
        dismissDialog();
        dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(buttons[0], null).show();
    }

    /** A dialog with two buttons, buttons[0] calls left and buttons[1] calls right. */
    public static void createDialog(Activity activity, String title, String message, String[] buttons,
                                    final View.OnClickListener left, final View.OnClickListener right) {
        dismissDialog();
        dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setNegativeButton(buttons[0], (d, which) -> left.onClick(null))
                .setPositiveButton(buttons[1], (d, which) -> right.onClick(null))
                .show();
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
