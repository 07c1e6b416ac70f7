package com.rallalio.mylibrary.channel;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel that Walle writes into the installed APK's signing block: the pair with id
 * 0x71777777 holds a JSON object whose "channel" is the channel name.
 */
public class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final String SIG_BLOCK_MAGIC = "APK Sig Block 42";

    /**
     * The channel name, or "" when the APK has no channel block or cannot be read.
     */
    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            String json = readChannelBlock(apk);
            return json == null ? "" : new JSONObject(json).optString("channel", "");
        } catch (Exception e) {
            return "";
        }
    }

    private static String readChannelBlock(RandomAccessFile apk) throws IOException {
        long centralDirOffset = findCentralDirOffset(apk);
        // The block ends with its size (8 bytes) and the 16-byte magic, just before the central directory.
        ByteBuffer footer = read(apk, centralDirOffset - 24, 24);
        byte[] magic = new byte[16];
        footer.position(8);
        footer.get(magic);
        if (!SIG_BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))) {
            return null;
        }
        long blockSize = footer.getLong(0);
        // The pairs lie between the leading size field and the footer.
        ByteBuffer pairs = read(apk, centralDirOffset - blockSize, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            int id = pairs.getInt();
            byte[] value = new byte[(int) (length - 4)];
            pairs.get(value);
            if (id == CHANNEL_BLOCK_ID) {
                return new String(value, StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /**
     * Finds the End of Central Directory record from the end (it may be followed by a comment of up
     * to 65535 bytes) and returns the central directory's offset written in it.
     */
    private static long findCentralDirOffset(RandomAccessFile apk) throws IOException {
        int tail = (int) Math.min(apk.length(), 22 + 0xffff);
        ByteBuffer buffer = read(apk, apk.length() - tail, tail);
        for (int i = tail - 22; i >= 0; i--) {
            if (buffer.getInt(i) == EOCD_SIGNATURE) {
                return buffer.getInt(i + 16) & 0xffffffffL;
            }
        }
        throw new IOException("no End of Central Directory");
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
