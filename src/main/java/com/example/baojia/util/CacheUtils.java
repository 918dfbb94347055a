/*
 * Deletes the app's stored data by area: internal cache, external cache, databases, shared
 * preferences, files, or any given path. It also measures a folder's total size and formats byte
 * counts as text. Most clear methods resolve a directory and pass it to deleteRecursive, which
 * removes the directory itself along with its contents. clearAll runs those methods in sequence
 * and then deletes each extra path, and deleteFolderContents is a separate recursive delete that
 * can keep the top folder.
 */
package com.example.baojia.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    /** 
     * * 清除本应用内部缓存(/data/data/com.xxx.xxx/cache) 
     * * 
     *  * @param context 
     *  */  
    public static void clearAppCache(Context context) 
    {  
        // deleteRecursive's boolean result is dropped by every public caller, so a partial delete
        // goes unreported.
        deleteRecursive(context.getCacheDir()); 
    }  

    /** 
     * * 清除本应用所有数据库(/data/data/com.xxx.xxx/databases) 
     * * 
     *  * @param context 
     *  */  
    public static void clearDatabases(Context context)  
    { 
        // The databases directory itself is deleted along with every file in it, not just emptied.
        deleteRecursive(new File("/data/data/"  + context.getPackageName() + "/databases"));  
    }  

    /** 
     * * 清除本应用SharedPreference(/data/data/com.xxx.xxx/shared_prefs) 
     * * 
     *  * @param context 
     *  */  
    public static void clearSharedPrefs(Context context)  
    {  
        deleteRecursive(new File("/data/data/"  + context.getPackageName() + "/shared_prefs"));  
    } 


    /** 
     * * 按名字清除本应用数据库 
     * * 
     *  * @param context 
     *  * @param dbName 
     *  */  
    public static void deleteDatabase(Context context, String dbName)  
    {  
        context.deleteDatabase(dbName);  
    }  

    /** 
     * * 清除/data/data/com.xxx.xxx/files下的内容 
     * * 
     *  * @param context 
     *  */  
    public static void clearFilesDir(Context context) 
    {  
        deleteRecursive(context.getFilesDir());  
    }    

    /** 
     * * 清除外部cache下的内容(/mnt/sdcard/android/data/com.xxx.xxx/cache) 
     * * 
     *  * @param context 
     *  */  
    public static void clearExternalCache(Context context) 
    {  
        // When external storage is not mounted nothing is deleted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
        {  
            deleteRecursive(context.getExternalCacheDir()); 
        }  
    }

    /** 
     * * 清除自定义路径下的文件，使用需小心，请不要误删 
     * * 
     *  * @param path 
     *  */

    public static void deleteFile(String path)
    {  
        deleteRecursive(new File(path));  
    }

    /** 
     * * 清除本应用的所有的数据 
     * * 
     *  * @param context 
     *  * @param filePath 
     *  */  
    public static void clearAll(Context context,String... filePath)  
    {  
        clearAppCache(context);  
        clearExternalCache(context);  
        clearDatabases(context);  
        clearSharedPrefs(context);
        clearFilesDir(context);  
        // filePath is null only when a caller passes an explicit null; with no extra arguments it
        // is an empty array and the loop does nothing.
        if(filePath != null)
        {  
            for (String string : filePath)
            {  
                deleteFile(string);  
            }  
        }  
    }    


    /** 
     * * 循环删除文件的递归函数 
     * * 
     * * @param fileOrDirectory  文件夹的路径
	 * @return 成功or 失败
     */  
    private static boolean deleteRecursive(File fileOrDirectory)  
    {  
    	boolean flag=false;
        // Only an existing directory is descended into; a plain file skips straight to its own
        // delete.
        if (fileOrDirectory != null && fileOrDirectory.exists() && fileOrDirectory.isDirectory()) 
        {  
            for (String child : fileOrDirectory.list()) 
            {  
                // The walk stops at the first child that fails to delete and returns false,
                // leaving the remaining siblings and this directory in place.
                flag=deleteRecursive(new File(fileOrDirectory, child)); 
                if(!flag){
                    return flag;
                }
            }      
        }  
        // A missing folder (null) has nothing to delete.
        flag=fileOrDirectory != null && fileOrDirectory.delete();
        // True only when this file or directory was itself removed; a path that does not exist
        // gives false.
        return flag;  
    }   
    
    /**
     * 获取文件夹的大小
     * @param f
     * @return
     * @throws Exception
     */
    public static long getFolderSize(File f)throws Exception{
        long size=0;
        try{
        // listFiles returns null when f is not a readable directory. The resulting exception is
        // caught below, so the method returns whatever was summed so far, which is 0 in that case.
        File flist[]=f.listFiles();
        for(int i=0;i<flist.length;i++){
            if(flist[i].isDirectory()){
                // Nested sizes are added through recursion: files of 100 and 200 bytes plus a
                // subfolder holding a 50-byte file give 350.
                size=size+getFolderSize(flist[i]);
            }else{
                size=size+flist[i].length();
            }
        }
        }catch(Exception e){
            e.printStackTrace();
        }
        return size;
    }
    
    /**
     *  删除指定目录下文件及目录
     * @param path   指定目录的路径
     * @param deleteSelf  删除自身
     */
    public static void deleteFolderContents(String path, boolean deleteSelf) {
        // A null or empty path deletes nothing.
        if ( !TextUtils.isEmpty( path ) ) {
            try {
                File file = new File( path ) ;
                // 如果下面还有文件
                if (file.isDirectory()) {
                    File[] files = file.listFiles() ;
                    for (int i = 0 ; i < files.length ; i ++) {
                        // Children are always deleted with deleteSelf true; the flag only governs
                        // the top folder.
                        deleteFolderContents(files[ i ].getAbsolutePath(), true) ;
                    }
                }
                if ( deleteSelf ) {
                    if ( !file.isDirectory()) {
                        file.delete() ;
                    } else {
                        //如果文件夹为空
                        if ( file.listFiles().length == 0 ) {
                            file.delete() ;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace() ;
            }
        }
    }
    
    /**
     * 将字节数格式化为带Byte、KB、MB、GB、TB的字符串
     * @param size 字节数
     * @return 格式化后的字符串
     */
    public static String formatSize(double size)
    {          
        double kiloByte = size/1024;
            if(kiloByte < 1) {
                // Below 1024 the raw double is printed with its decimal, e.g. 512 gives 512.0Byte.
                return size + "Byte";
            }

        double megaByte = kiloByte/1024;
            if(megaByte < 1) {
                // Rounding goes through the double's decimal string, half-up to two places: 1536
                // bytes is 1.5 KB and prints as 1.50KB.
                BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
                return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            }

        double gigaByte = megaByte/1024;
            if(gigaByte < 1) {
                BigDecimal result2  = new BigDecimal(Double.toString(megaByte));
                // 5,242,880 bytes is 5120 KB, then 5.0 MB, printed as 5.00MB.
                return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
            }

        double teraBytes = gigaByte/1024;
            if(teraBytes < 1) {
                BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
                return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
            }

        // TB is the largest unit, so 2048 TB still prints as 2048.00TB.
        BigDecimal result4  = new BigDecimal(teraBytes);
            return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    } 
    
    /**
     * @param f 文件夹
     * @return 返回获取到的换算后的文件大小
     * @throws Exception
     */
    public static String getFormattedFolderSize(File f)throws Exception{
        double size=0;
        // Exceptions inside getFolderSize are already caught there, so this formats either a full
        // total or a partial one.
        size=getFolderSize(f);
        return formatSize(size);
    }
}
