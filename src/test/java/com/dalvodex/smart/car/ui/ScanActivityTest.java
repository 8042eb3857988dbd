/*
 * Tests the scan screen: reading a QR code from a picture picked in the album, the light toggle
 * and its icon, the low-light tip, and stopping and restarting the camera with the activity
 * lifecycle. scanWithCameraAllowed grants camera and storage and waits until the ZXingView is
 * spotting, so each test starts with a running scanner. A scanned code opens the server's parking
 * page with the code and the user's token and closes the scan screen.
 */
package com.dalvodex.smart.car.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.dalvodex.smart.car.AppTestSupport;
import com.dalvodex.smart.car.R;
import com.dalvodex.smart.car.config.UserConfig;
import com.dalvodex.smart.car.ui.scan.ScanActivity;
import com.dalvodex.smart.car.ui.web.WebViewActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanActivityTest extends AppTestSupport {

    /**
     * Returns the controller rather than the activity so a test can drive pause, stop and restart
     * itself.
     */
    private ActivityController<ScanActivity> scanWithCameraAllowed() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class).setup();
        ZXingView scanner = scan.get().findViewById(R.id.zxingview);
        waitFor(scanner::isSpotting);
        return scan;
    }

    /**
     * A QR code picture in the device's Pictures folder.
     */
    private static void qrPicture(String text) throws Exception {
        // Encodes the text as a 200 by 200 QR bit matrix, then copies it pixel by pixel: set bits
        // black, the rest white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Creates the folder first so the write succeeds when Pictures does not exist yet.
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "parking-code.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void pictureOfACodeOpensTheServersPageWithTheToken() throws Exception {
        login("13800138000");
        // The written picture is the only image the album will list.
        qrPicture("http://parking.example/api/scan?code=P1-008");
        ScanActivity activity = scanWithCameraAllowed().get();

        tap(activity, R.id.tv_album);
        Intent pick = nextStartedActivity(BGAPhotoPickerActivity.class);
        // The picker's intent is run as a real activity, so its result is exactly what the scan
        // screen gets back.
        ActivityController<BGAPhotoPickerActivity> picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, pick).setup();
        // The photo list is the first child of the picker's content view, and item 0 is the
        // picture written above.
        ListView photos = (ListView) ((ViewGroup) picker.get().findViewById(android.R.id.content)).getChildAt(0);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        assertTrue(picker.get().isFinishing());
        // Results are not routed between activities built this way, so the picker's result code
        // and intent are handed to the scan screen by hand.
        shadowOf(activity).receiveResult(pick, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());

        Intent page = awaitStarted(WebViewActivity.class);
        // The code P1-008 from the scanned URL becomes the parkNo parameter, followed by the
        // user's token.
        assertEquals("https://h5.cityapp.example/front/#/parkingNum?parkNo=P1-008&tokenfromandroid="
                + UserConfig.getInstance(app).getToken(), page.getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lightTogglesTheLampAndDarknessAddsTheTipOnce() {
        ScanActivity activity = scanWithCameraAllowed().get();
        ZXingView scanner = activity.findViewById(R.id.zxingview);
        ImageView lamp = activity.findViewById(R.id.iv_light);
        tap(activity, R.id.layout_light);
        assertTrue(scanner.isFlashlightOn());
        // Drawables are compared by constant state because each getDrawable call returns a new
        // object.
        assertEquals(app.getDrawable(R.mipmap.icon_lighting).getConstantState(), lamp.getDrawable().getConstantState());
        tap(activity, R.id.layout_light);
        assertFalse(scanner.isFlashlightOn());
        assertEquals(app.getDrawable(R.mipmap.icon_light).getConstantState(), lamp.getDrawable().getConstantState());

        String tip = scanner.getScanBoxView().getTipText();
        // The dark report is sent twice in a row to show the tip line is added only once.
        activity.onCameraAmbientBrightnessChanged(true);
        activity.onCameraAmbientBrightnessChanged(true);
        assertEquals(tip + "\n环境过暗，请打开闪光灯", scanner.getScanBoxView().getTipText());
        activity.onCameraAmbientBrightnessChanged(false);
        // A bright report removes the tip line and restores the original text.
        assertEquals(tip, scanner.getScanBoxView().getTipText());
    }

    @Test
    public void cameraStopsWithTheScreenAndStartsAgainWhenItComesBack() {
        ActivityController<ScanActivity> scan = scanWithCameraAllowed();
        ZXingView scanner = scan.get().findViewById(R.id.zxingview);
        // Pausing and stopping must end spotting; restart and resume must bring it back, which is
        // awaited because the camera starts again asynchronously.
        scan.pause().stop();
        assertFalse(scanner.isSpotting());
        scan.restart().resume();
        waitFor(scanner::isSpotting);
    }
}
