/*
 * Holds fixed command byte arrays and transforms outgoing packets whose first byte is 0xAB with a
 * repeating XOR key, logging the bytes before and after.
 */
package app.scale.dispatch;

import app.util.FormatUtils;

public class ScaleBytesEncryptor {
    public static final byte[] CMD_WAKE = {(byte) 0xAB, 0x01, (byte) 0xB0};
    public static final byte[] CMD_TIME_SYNC = {(byte) 0xAB, 0x02, (byte) 0x9B, 0x01};
    public static final byte[] CMD_USER_INFO = {(byte) 0xAB, 0x02, (byte) 0xA3, 0x00};
    public static final byte[] XOR_KEY = {0, 0, 0, 0, 0, 0};

    // 0xAB 开头的包从第4个字节起循环异或密钥
    public static byte[] encript(byte[] data) {
        FormatUtils.writeBytesToLog(data, FormatUtils.newBuilderWithString("----encript--- before --data = "), "ScaleBytesMakeFatory");
        // Masking with 0xFF lets the signed first byte compare equal to 0xAB. An empty array
        // throws here.
        if ((data[0] & 0x000000FF) == 0xAB) {
            for (int i = 3, l = data.length; i < l; i += 1) {
                data[i] = (byte) (data[i] ^ XOR_KEY[(i - 3) % XOR_KEY.length]);
            }
        }
        FormatUtils.writeBytesToLog(data, FormatUtils.newBuilderWithString("----encript-----data = "), "ScaleBytesMakeFatory");
        // The input array is modified in place and the same reference is returned, so any other
        // holder of that array sees the changed bytes.
        return data;
    }
}
