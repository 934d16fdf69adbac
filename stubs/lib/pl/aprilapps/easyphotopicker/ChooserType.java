// Stand-in for pl.aprilapps.easyphotopicker (EasyImage), which no registry serves here: the kinds of image source the chooser offers.
package pl.aprilapps.easyphotopicker;

/**
 * Image sources offered by {@link EasyImage}.
 */
public enum ChooserType {
    CAMERA_AND_GALLERY
}
