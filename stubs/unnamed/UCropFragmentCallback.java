// Stand-in for uCrop's UCropFragmentCallback: what the crop fragment tells its activity.
package unnamed;

public interface UCropFragmentCallback {
    void loadingProgress(boolean inCrop);

    void onCropFinish(UCropFragment.UCropResult result);
}
