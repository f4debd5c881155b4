// Stand-in for uCrop's UCropFragmentCallback: what the crop fragment tells its activity.
package unnamed;

public interface CropFragmentListener {
    void onCropStateChanged(boolean inCrop);

    void onCropResult(CropFragment.CropResult result);
}
