// Stand-in for BGAQRCode's QRCodeView (that library is not served). The camera is a device and is
// not rebuilt: starting, spotting and the flashlight only keep their state; pictures are decoded
// for real by ZXingView.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    protected Map<DecodeHintType, Object> mHints;
    private final ScanBoxView mScanBoxView;
    private boolean mCameraOn;
    private boolean mSpotting;
    private boolean mFlashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void setType(BarcodeType barcodeType, Map<DecodeHintType, Object> hintMap) {
        mHints = hintMap;
    }

    public void changeToScanQRCodeStyle() {
        mScanBoxView.setVisibility(VISIBLE);
    }

    /**
     * Only records a flag here; no preview opens and no frame is scanned, whereas the library
     * starts the device camera.
     */
    public void startCamera() {
        mCameraOn = true;
    }

    public void stopCamera() {
        mSpotting = false;
        mFlashlightOn = false;
        mCameraOn = false;
        mScanBoxView.setVisibility(GONE);
    }

    public void startSpotAndShowRect() {
        mSpotting = mCameraOn;
        mScanBoxView.setVisibility(VISIBLE);
    }

    /**
     * Only flips a flag here; the library turns on the camera's torch.
     */
    public void openFlashlight() {
        mFlashlightOn = mCameraOn;
    }

    public void closeFlashlight() {
        mFlashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public boolean isSpotting() {
        return mSpotting;
    }

    public boolean isFlashlightOn() {
        return mFlashlightOn;
    }
}
