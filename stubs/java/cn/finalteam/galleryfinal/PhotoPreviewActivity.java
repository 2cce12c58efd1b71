// Stand-in for GalleryFinal (cn.finalteam.galleryfinal, not served by any registry here): the preview
// screen PhotoPreviewAdapter serves; setStatus enables its done button when photos are chosen.
package cn.finalteam.galleryfinal;

import androidx.appcompat.app.AppCompatActivity;

public class PhotoPreviewActivity extends AppCompatActivity {
    private boolean status;

    public void setStatus(boolean status) {
        this.status = status;
    }
}
