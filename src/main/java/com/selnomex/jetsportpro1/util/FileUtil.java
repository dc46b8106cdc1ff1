/*
 * Saves bitmaps, raw bytes and text lines to external storage, reads text files back, and manages
 * a picture folder of timestamped JPEG snapshots. The saveFile and saveFileTxt overloads pass down
 * to three workers. Each worker replaces an empty path with the hband folder under external
 * storage, creates the directory, writes, and returns the written path or an empty string on
 * failure. saveBitmap writes into the folder that initPath returns, and addImageUrl lists the same
 * folder, so the images one writes are the ones the other finds.
 */
package com.selnomex.jetsportpro1.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.activity.connected.camera.CompareString;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileUtil {
    //文件目录名
    public static final String FILE_PATH = "hband";
    /**
     * Built once at class load from the external storage root, with a trailing separator; the save
     * workers rebuild the same default path inline instead of reading this field.
     */
    public static String PATH = Environment.getExternalStorageDirectory().getPath()+File.separator+FILE_PATH+File.separator;
    public static final String TAG = "FileUtil";

    // 将文件保存到手机中
    public static String saveFile(Context c, String fileName,Bitmap bitmap) {
        // An empty path makes the worker fall back to the default hband folder.
        return saveFile(c,"" , fileName, bitmap);
    }
    public static String saveFileTxt(Context c, String fileName, ArrayList<String> str) {
        return saveFileTxt(c,"" , fileName, str);
    }
    public static String saveFileTxt(Context c, String fileName, String str) {
        return saveFileTxt(c,"" , fileName, str);
    }

    // 将文件保存到手机中
    public static String saveFile(Context c, String filePath, String fileName,
                                  Bitmap bitmap) {
        // The whole bitmap is encoded in memory first, so the file is written with a single write
        // call.
        byte[] bytes = bitmapToBytes(bitmap);
        return saveFile(c, filePath, fileName,bytes);
    }
    /**
     * Encodes at JPEG quality 100, the highest setting, into an in-memory buffer whose bytes are
     * returned.
     */
    public static byte[] bitmapToBytes(Bitmap bm) {
        // 声明字节数组输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //把bm压缩为JPEG格式，然后写到baos流中，100为压缩质量参数
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    // 将文件保存到手机中，关闭失败时返回空字符串
    public static String saveFile(Context c, String filePath, String fileName,
                                  byte[] bytes) {
        FileOutputStream fos = null;
        String fileFullName = "";
        try {
            String append = "";
            // A null, empty or whitespace-only path selects the default folder; the trim is only
            // used for the test, so an explicit path is used exactly as given.
            if (null == filePath || filePath.trim().length() == 0){
                // 如果没有指定路径就用默认的路径
                filePath =Environment.getExternalStorageDirectory()+File.separator+FILE_PATH+File.separator;
            }
            File file = new File(filePath);
            // The result of mkdirs is not checked; if the folder cannot be made, the
            // FileOutputStream constructor below throws and the method returns "".
            if (!file.exists()) {
                file.mkdirs();
            }

            // append is always empty here, so the file name is used unchanged.
            File fullFile = new File(filePath, fileName + append);
            fileFullName = fullFile.getPath();
            // Opened without the append flag, so an existing file of the same name is truncated
            // and replaced.
            fos = new FileOutputStream(new File(filePath, fileName + append));
            fos.write(bytes);
        } catch (Exception e) {
            // Any failure while opening or writing returns "" at once; the finally block still
            // closes the stream first.
            return "";
        } finally {
            if (null != fos)
                try {
                    fos.close();
                } catch (IOException e) {
                    // A failed close also turns the result into "", so callers see the save as
                    // failed.
                    fileFullName = "";
                }
        }

        return fileFullName;
    }

    // 将文件保存到手机中（追加写入）
    public static String saveFileTxt(Context c, String filePath, String fileName,
                                     String str) {
        FileOutputStream fos = null;
        String fileFullName = "";
        try {
            String append = "";
            if (null == filePath || filePath.trim().length() == 0){
                // 如果没有指定路径就用默认的路径
                filePath =  Environment.getExternalStorageDirectory() + File.separator + FILE_PATH + File.separator;
            }
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }

            File fullFile = new File(filePath, fileName + append);
            fileFullName = fullFile.getPath();
            // Append mode: each call adds the text and a newline to the end of the file, creating
            // the file if absent.
            fos = new FileOutputStream(new File(filePath, fileName + append),true);
            // getBytes uses the platform default charset.
            fos.write(str.getBytes());
            fos.write("\n".getBytes());
        } catch (Exception e) {
            return "";
        } finally {
            if (null != fos)
                try {
                    fos.close();
                } catch (IOException e) {
                    fileFullName = "";
                }
        }

        return fileFullName;
    }

    // 将文件保存到手机中（追加写入，默认按日期分目录）
    public static String saveFileTxt(Context c, String filePath, String fileName,
                                     ArrayList<String> str) {
        FileOutputStream fos = null;
        String fileFullName = "";
        // Formatted on every call but used only when no path is given, where it adds a folder
        // named by today's date in yyyyMMdd form, so each day's lines land in a separate folder.
        String currentDate = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        try {
            String append = "";
            if (null == filePath || filePath.trim().length() == 0){
                // 如果没有指定路径就用默认的路径
                filePath =  Environment.getExternalStorageDirectory() + File.separator + FILE_PATH + File.separator+currentDate+File.separator;
            }
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }

            File fullFile = new File(filePath, fileName + append);
            fileFullName = fullFile.getPath();
            fos = new FileOutputStream(new File(filePath, fileName + append),true);
            // Each element becomes one line; an empty list still creates the file but writes
            // nothing to it.
            for (int i = 0 ; i < str.size() ; i++){
                fos.write(str.get(i).getBytes());
                fos.write("\n".getBytes());
            }

        } catch (Exception e) {
            return "";
        } finally {
            if (null != fos)
                try {
                    fos.close();
                } catch (IOException e) {
                    fileFullName = "";
                }
        }

        return fileFullName;
    }


    // 读TXT文件
    public static StringBuffer readToBuffer(String filePath)
            throws IOException {
        StringBuffer buffer = new StringBuffer();
        File pFile = new File(filePath) ;
        // A missing file yields an empty buffer rather than an exception.
        if(pFile.exists()){
            InputStream is = new FileInputStream(filePath);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips "\n", "\r" or "\r\n", and a "\n" is added back after every line,
                // so "a\r\nb" comes back as "a\nb\n", with a trailing newline even if the file had
                // none.
                buffer.append(line);
                buffer.append("\n");
            }
            reader.close();
            is.close();
        }
        return buffer;
    }

    public static String readFile(String filePath) throws IOException {
        StringBuffer buffer = new StringBuffer();
        // Returns the same content as readToBuffer, so a missing file gives an empty string.
        String str = readToBuffer(filePath).toString();
        return str ;
    }

    /**
     * 初始化图片保存路径
     */
    public static  String initPath(){
        // PATH already ends with a separator, so this builds ".../hband//picture". mkdirs also
        // creates the hband folder when it does not exist yet.
        String DST_FOLDER_NAME = "picture";

        String storagePath = "";
        if (storagePath.equals("")) {
            storagePath = PATH +File.separator +  DST_FOLDER_NAME;
            File f = new File(storagePath);
            if (!f.exists()) {
                f.mkdirs();
            }
        }

        return storagePath;
    }

    public static void saveBitmap(Context context, Bitmap b) {
        String path = initPath();
        // The timestamp has one-second resolution, so two saves within the same second get the
        // same name and the later one overwrites the earlier.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date nowTimeDate = new Date();
        String nowTime = sdf.format(nowTimeDate);
        String jpegName = path + File.separator + "IMG_"+nowTime+".jpg";
        Log.i(TAG, "saveBitmap:jpegName = " + jpegName);
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(jpegName);
            BufferedOutputStream bos = new BufferedOutputStream(fout);
            // Closing bos also closes fout, so the close in the finally block runs on an already
            // closed stream.
            b.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            Logger.t(TAG).i(TAG, "saveBitmap成功");
        } catch (IOException e) {
            Logger.t(TAG).i(TAG, "saveBitmap:失败");
            e.printStackTrace();
        } finally {
            if (null != fout)
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        // Sent whether or not the write succeeded; it asks the media scanner to index the file so
        // that media apps can list it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + jpegName)));
    }

    /**
     * 获取图片目录下所有jpg图片的路径
     */
    public static List<String> addImageUrl() {

        List<String> imgUrlList = new ArrayList<>() ;;

        // The same folder that saveBitmap writes into; initPath creates it if absent.
        String storagePath = initPath();

        File imageFile = new File(storagePath);
        if(imageFile.exists() && imageFile.isDirectory()){
            File[] fileList = imageFile.listFiles();
            for (File file:fileList) {
                String fileName = file.getName();
                // Takes the text after the last dot, so "a.JPG" gives "JPG" and is kept, while
                // "b.jpeg" gives "jpeg" and is skipped; a name with no dot gives lastIndexOf -1,
                // so the whole name is compared.
                String prefix=fileName.substring(fileName.lastIndexOf(".")+1);
                Logger.t(TAG).i("prefix="+prefix);
                if(prefix.equalsIgnoreCase("jpg")){
                    Logger.t(TAG).i("file absbslate:"+file.getAbsolutePath());
                    imgUrlList.add(file.getAbsolutePath());
                }
            }
        }

        if(null != imgUrlList && !imgUrlList.isEmpty() ){
            // The list order is whatever the CompareString comparator defines.
            Collections.sort(imgUrlList,new CompareString());
        }
        return imgUrlList ;
    }

}
