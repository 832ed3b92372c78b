/*
 * Static helpers that decode images at reduced size, turn them upright by their EXIF orientation,
 * recompress them and place them under an album folder on external storage. The sampled decoders
 * share a two-pass scheme: a bounds-only decode fills outWidth and outHeight,
 * calculateInSampleSize turns them and the requested size into a sample factor, and a second
 * decode reads the pixels. compressImage chains decodeSampledFile, getExifRotation and
 * rotateBitmap and writes the result into getAlbumDir. The class keeps no state between calls.
 */
package com.brasato.ebookcar.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 图片助手
 */
public class BitmapHelper {

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270; any other tag value, mirrored ones
     * included, and an unreadable file give 0.
     */
    public static final int getExifRotation(String imagePath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Returns a new bitmap rotated clockwise by degree through a matrix with filtering on; null
     * comes back as null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap != null) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        return bitmap;
    }

    /**
     * 计算Sample大小
     */
    public static final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // options must come from a bounds-only decode, or outHeight and outWidth are not filled.
        final int photoHeight = options.outHeight;
        final int photoWidth = options.outWidth;

        int inSampleSize = 1;

        // A zero requested side means no downsampling.
        if (reqWidth == 0 || reqHeight == 0) {
            return inSampleSize;
        }

        // The smaller rounded ratio wins; for a 3264 x 2448 photo and a 1000 x 1000 request the
        // ratios are round(3.264) = 3 and round(2.448) = 2, giving 2. The decoder rounds a factor
        // that is not a power of two down to one.
        if (photoHeight > reqHeight || photoWidth > reqWidth) {

            //四舍五入取整
            final int heightRatio = Math.round((float) photoHeight / (float) reqHeight);
            final int widthRatio = Math.round((float) photoWidth / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

        }

        return inSampleSize;

    }

    /**
     * Returns null when the file cannot be decoded.
     */
    public static final Bitmap decodeSampledFile(String pathName, int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // decode the pixels with the chosen sample size
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);

    }

    /**
     * Writes the result into the album dir under the source file name and returns that path, or
     * null if decoding, rotating or writing failed.
     */
    public static final String compressImage(String currentPath, int reqWidth, int reqHeight, boolean deleteOld) {
        Bitmap bitmap = decodeSampledFile(currentPath, reqWidth, reqHeight);

        File file = new File(currentPath);
        // The copy keeps the source file name but lives in the album folder.
        String newImagePath = getAlbumPath() + File.separator + file.getName();
        // The rotation is read from the source file, since the decoded bitmap carries no EXIF
        // data.
        int degree = getExifRotation(currentPath);
        try {
            // 保证图片不受旋转影响
            if (degree != 0) {
                bitmap = rotateBitmap(bitmap, degree);
            }
            file = new File(newImagePath);
            FileOutputStream out = new FileOutputStream(file);
            try {
                // The file holds PNG data whatever its name's extension, and PNG ignores the
                // quality value.
                bitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
            } finally {
                // The stream is closed even when compress throws.
                out.close();
            }
            // The source is deleted only after the new file has been written; any earlier
            // exception skips this.
            if (deleteOld) {
                new File(currentPath).delete();
            }
        } catch (Exception e) {
            Log.e("BitmapHelper-->compressBitmap", "" + e.getMessage());
            newImagePath = null;
        }

        return newImagePath;
    }

    /**
     * Decodes the whole image at full size before scaling, so memory peaks at the full bitmap; the
     * sampled decoders avoid that.
     */
    @Deprecated
    public static final Bitmap decodeStreamScaled(InputStream inputStream, int reqWidth, int reqHeight, boolean keepRatio) {

        return scaleBitmap(BitmapFactory.decodeStream(inputStream), reqWidth, reqHeight, keepRatio);

    }

    /**
     * Copies the whole stream into a byte array because the two-pass decode reads the data twice
     * and a stream can be read only once; returns null on any exception.
     */
    public static final Bitmap decodeSampledStream(InputStream inputStream, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;

        ByteArrayOutputStream byteArrayOutputStream;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();

            ReadableByteChannel input = Channels.newChannel(inputStream);

            ByteBuffer inputBuffer = ByteBuffer.allocate(1024);

            // Reads up to 1024 bytes per pass; flip readies the buffer for draining and clear
            // readies it for the next read.
            while (input.read(inputBuffer) != -1) {
                inputBuffer.flip();
                while (inputBuffer.hasRemaining()) {
                    byteArrayOutputStream.write(inputBuffer.get());
                }
                inputBuffer.clear();
            }

            byte[] bytes = byteArrayOutputStream.toByteArray();

            bitmap = decodeSampledBytes(bytes, reqWidth, reqHeight);

            inputStream.close();
            input.close();
            byteArrayOutputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * bytes must not be null; an undecodable array gives null.
     */
    public static final Bitmap decodeSampledBytes(byte[] bytes, int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // decode the pixels with the chosen sample size
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * Shrinks only, with ratios cut down to four decimals; a 2000 x 1000 bitmap to 500 x 500 gives
     * scales 0.25 and 0.5, which keepRatio makes both 0.25 for a 500 x 250 result, while without
     * it the bitmap is squeezed to 500 x 500.
     */
    @Deprecated
    public static final Bitmap scaleBitmap(Bitmap bitmap, int reqWidth, int reqHeight, boolean keepRatio) {

        // validation
        if (bitmap == null || reqWidth == 0 || reqHeight == 0) {
            return bitmap;
        }

        // A bitmap within the bounds on both sides is returned as the same object.
        if (bitmap.getWidth() > reqWidth || bitmap.getHeight() > reqHeight) {

            float widthScale = new BigDecimal(reqWidth).divide(new BigDecimal(bitmap.getWidth()), 4, RoundingMode.DOWN)
                    .floatValue();

            float heightScale = new BigDecimal(reqHeight).divide(new BigDecimal(bitmap.getHeight()), 4,
                    RoundingMode.DOWN).floatValue();

            if (keepRatio) {

                if (widthScale < heightScale) {
                    heightScale = widthScale;
                } else {
                    widthScale = heightScale;
                }
            }

            Matrix scale = new Matrix();

            scale.postScale(widthScale, heightScale);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scale, true);

        }

        return bitmap;

    }

    /**
     * Round-trips through lossless PNG so the sampled byte decoder can shrink a bitmap already in
     * memory; on IOException the input comes back unchanged.
     */
    public static final Bitmap resampleBitmap(Bitmap bitmap, int reqWidth, int reqHeight) {

        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

            bitmap = decodeSampledBytes(byteArrayOutputStream.toByteArray(), reqWidth, reqHeight);

            byteArrayOutputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Deprecated
    public static final Bitmap decodeResourceScaled(Resources resources, int resId, int reqWidth, int reqHeight,
                                                    boolean keepRatio) {

        return scaleBitmap(BitmapFactory.decodeResource(resources, resId), reqWidth, reqHeight, keepRatio);

    }

    /**
     * Same two-pass decode as decodeSampledFile, reading from an app resource.
     */
    public static final Bitmap decodeSampledResource(Resources resources, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // decode the pixels with the chosen sample size
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(resources, resId, options);
    }

    /**
     * Quality steps from 90 down by 10 while the output exceeds maxBytes; the loop stops after
     * quality 0 even if still too large. The steps use JPEG, since PNG is lossless and ignores
     * quality.
     */
    public static final Bitmap compressToSize(Bitmap bitmap, long maxBytes) {

        ByteArrayOutputStream byteArrayOutputStream;

        try {

            // 压缩图片到PNG格式的输出流中
            byteArrayOutputStream = new ByteArrayOutputStream();
            // A first PNG encode at full quality is kept when it already fits; only an oversize
            // result moves on to the JPEG steps.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

            int qualityFactor = 90;

            // 判断是否超过制定大小 & 能否继续压缩
            while (byteArrayOutputStream.toByteArray().length > maxBytes && qualityFactor >= 0) {

                byteArrayOutputStream.reset();

                bitmap.compress(Bitmap.CompressFormat.JPEG, qualityFactor, byteArrayOutputStream);

                qualityFactor -= 10;

            }

            byte[] data = byteArrayOutputStream.toByteArray();

            // The returned bitmap is decoded from the final bytes, so it is a new object and
            // maxBytes bounds the encoded size, not the memory the bitmap takes.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * Fills only the size and type fields of the options; no pixel memory is allocated.
     */
    public static final BitmapFactory.Options readBounds(String pathName) {

        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(pathName, options);

        return options;
    }


    /**
     * 通知媒体库扫描指定文件
     */
    public static void scanMediaFile(Context context, String path) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(scanIntent);
    }

    /**
     * 获取外部存储中的相册目录，不存在时创建
     */
    public static File getAlbumDir() {
        // The folder is named by getFolderName and sits at the root of external storage.
        File dir = new File(Environment.getExternalStorageDirectory(), getFolderName());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getFolderName() {
        return "sampleapp";
    }

    /**
     * 删除文件
     */
    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 获取相册路径
     */
    private static String getAlbumPath() {
        return getAlbumDir().getAbsolutePath();
    }

    /**
     * 构建保存图片的路径
     */
    private static String buildImagePath() {
        // The name has one-second resolution, so two calls within the same second give the same
        // path.
        String name = "sampleapp_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        File photoFile = new File(getAlbumDir(), name);
        return photoFile.getAbsolutePath();
    }
}
