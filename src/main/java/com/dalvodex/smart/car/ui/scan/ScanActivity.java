/*
 * QR scanning screen that reads codes from the rear camera or from one photo picked in the
 * gallery. Scanning starts only after the camera permission is granted. Each decoded string goes
 * to ScanPresenter. When the server answers with a success code, the presenter calls showResponse,
 * which opens WebViewActivity with the returned URL plus the user's token and closes this screen.
 * onStop stops the camera and onRestart requests permissions again, which restarts scanning.
 * onDestroy releases the scanner view and the presenter's pending requests.
 */
package com.dalvodex.smart.car.ui.scan;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvodex.smart.car.R;
import com.dalvodex.smart.car.base.BaseActivity;
import com.dalvodex.smart.car.config.UserConfig;
import com.dalvodex.smart.car.ui.web.WebViewActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class ScanActivity extends BaseActivity<IScanPresenter> implements ScanView, QRCodeView.Delegate {
    /**
     * Request code that lets onActivityResult tell the gallery picker's result apart from other
     * results.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    @BindView(R.id.zxingview)
    ZXingView zXingView;
    @BindView(R.id.iv_light)
    ImageView iv_light;
    /**
     * Created in initData rather than through obtainPresenter. The scan callback uses it and
     * onDestroy releases it.
     */
    private IScanPresenter presenter;
    /**
     * Flashlight state; starts off and only light() flips it, so it stays in step with the icon.
     */
    private boolean isLight=false;
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_scan;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        zXingView.setDelegate(this);
        requestPermission();
        presenter=new ScanPresenter(this);
    }
    /**
     * requestEach emits one Permission per requested permission. Only a granted camera permission
     * starts scanning; the storage result is ignored, and if the camera is denied no preview
     * starts.
     */
    private void requestPermission(){
        new RxPermissions(this).requestEach(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted && Manifest.permission.CAMERA.equals(permission.name)) {
                            scan();
                        }
                    }
                });
    }

    /**
     * Order matters: the preview must be running before startSpotAndShowRect begins recognition.
     * BarcodeType.ALL with null hints accepts every supported format.
     */
    public void scan() {
        zXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        zXingView.changeToScanQRCodeStyle();
        zXingView.setType(BarcodeType.ALL, null);
        zXingView.startSpotAndShowRect(); // 显示扫描框并开始识别
    }

    /**
     * Delegate callback with the decoded text. The text goes unchanged to the presenter, which
     * uses it as the request URL.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.dTag("1718","onScanQRCodeSuccess---"+result);
        presenter.getScanResult(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    /**
     * Appends the dark-environment hint once and removes it when brightness recovers. The contains
     * checks stop repeated dark callbacks from stacking the hint.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态
        String tipText = zXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                zXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Keeps only the text before the hint; for example, tip "Align code" plus the hint
                // becomes "Align code" again.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        requestPermission(); // onStop关闭了摄像头，回到前台时重新打开
    }

    @Override
    protected void onStop() {
        zXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zXingView.onDestroy(); // 销毁二维码扫描控件
        presenter.onDestroy();
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recognition restarts after any return from the picker, whether or not a photo was
        // chosen.
        zXingView.startSpotAndShowRect();
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {
                ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                // maxChooseCount(1) in openAlbum limits the picker to one photo, so the first path
                // is the chosen one.
                String photopath = photos.get(0);
                // Decodes the image file; a found code comes back through the same delegate
                // callback as a camera scan.
                zXingView.decodeQRCode(photopath);
            }
        }
    }

    @OnClick(R.id.tv_back)
    public void back()
    {
        ActivityUtils.finishActivity(this);
    }
    @OnClick(R.id.tv_album)
    public void openAlbum(){
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(null) // 拍照后照片的存放目录
                .maxChooseCount(1) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
    }

    @OnClick(R.id.layout_light)
    public void light(){
        // Each tap switches both the hardware flashlight and the icon, then records the new state.
        if (isLight)
        {
            zXingView.closeFlashlight(); // 关闭闪光灯
            iv_light.setImageResource(R.mipmap.icon_light);
            isLight=false;
        } else {
            zXingView.openFlashlight(); // 打开闪光灯
            iv_light.setImageResource(R.mipmap.icon_lighting);
            isLight=true;
        }
    }

    @Nullable
    @Override
    public IScanPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Receives the URL from a successful lookup. The token is joined with "&", so it follows the
     * URL's existing query parameters. The scanner then finishes, so going back from the web page
     * skips it.
     */
    @Override
    public void showResponse(String response) {
        LogUtils.dTag("1718","scan---"+response);
        Intent intent=new Intent(this, WebViewActivity.class);
        intent.putExtra("url",response+"&tokenfromandroid="+ UserConfig.getInstance(this).getToken());
        ActivityUtils.startActivity(intent);
        ActivityUtils.finishActivity(this);
    }
}
