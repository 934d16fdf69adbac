// Stand-in for pl.aprilapps.easyphotopicker (EasyImage), which no registry serves here: an image picker; this one opens a system chooser for image content.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Image picker that starts an ACTION_GET_CONTENT chooser for images.
 */
public class EasyImage {

    private static final int REQUEST_PICK_IMAGE = 34961;

    private final boolean allowMultiple;

    private EasyImage(boolean allowMultiple) {
        this.allowMultiple = allowMultiple;
    }

    public void openChooser(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK_IMAGE);
    }

    /** Builder; chooser type, gallery copy and folder name are accepted and not used. */
    public static class Builder {

        private boolean allowMultiple;

        public Builder(Context context) {
        }

        public Builder setChooserType(ChooserType chooserType) {
            return this;
        }

        public Builder setCopyImagesToPublicGalleryFolder(boolean copy) {
            return this;
        }

        public Builder setFolderName(String folderName) {
            return this;
        }

        public Builder allowMultiple(boolean allowMultiple) {
            this.allowMultiple = allowMultiple;
            return this;
        }

        public EasyImage build() {
            return new EasyImage(allowMultiple);
        }
    }
}
