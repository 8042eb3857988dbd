// Stand-in for BGAQRCode's BarcodeType (that library is not served).
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL
}
