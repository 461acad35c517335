package com.obbero.contractmanagement.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.obbero.contractmanagement.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class ImageLoaderUtil {

    private static DisplayImageOptions options;//配置图片加载及显示选项
    private static DisplayImageOptions headerOptions;//用户头像
    /**
     * Double-checked lazy init: the outer null check skips locking once the options exist, and the
     * inner check stops two racing threads from both building them. The lock is DOWNLOAD
     * DisplayImageOptions.class, which getHeaderOptions also uses, so both initializations share
     * one lock.
     */
    public static DisplayImageOptions getOptions(){
        if(options==null){
            synchronized (DisplayImageOptions.class) {
                if(options==null) {
                    // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving bitmap
                    // memory but dropping transparency. IN_SAMPLE_INT shrinks the decoded image by
                    // a whole-number factor, so a 1600-pixel-wide image shown in a 400-pixel view
                    // is decoded at a quarter of its size.
                    options=new DisplayImageOptions.Builder()
                            .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                            .showImageOnLoading(R.mipmap.ic_launcher)//载入图片前显示的图片
                            .showImageForEmptyUri(R.mipmap.ic_launcher)//图片加载地址为空时的图片

                            .showImageOnFail( R.mipmap.ic_launcher)//图片加载失败后的图片

                            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)//内存中显示的尺寸

                            .cacheInMemory( true )//内存缓存

                            .cacheOnDisk( true )//SD卡缓存

                            .considerExifParams( true )//是否考虑JPEG图像EXIF参数（旋转，翻转）

                            .build();
                }
            }
        }
        return options;
    }
    public static DisplayImageOptions getHeaderOptions(){
        if(headerOptions==null){
            synchronized (DisplayImageOptions.class) {
                if(headerOptions==null) {
                    headerOptions=new DisplayImageOptions.Builder()
                            .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                            .showImageOnLoading(R.mipmap.ic_launcher)//载入图片前显示的图片
                            .showImageForEmptyUri(R.mipmap.ic_launcher)//图片加载地址为空时的图片

                            .showImageOnFail( R.mipmap.ic_launcher)//图片加载失败后的图片

                            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)//内存中显示的尺寸

                            .cacheInMemory( true )//内存缓存

                            .cacheOnDisk( true )//SD卡缓存

                            .considerExifParams( true )//是否考虑JPEG图像EXIF参数（旋转，翻转）

                            .build();
                }
            }
        }
        return headerOptions;
    }


    /**
     * ImageLoader 初始化配置
     * @param ctx
     */
    public static void initConfig(Context ctx){
        // Decoded bitmaps are capped at 480x800. The memory cache holds 2 MiB (2*1024*1024 bytes)
        // and the disk cache 50 MiB. LIFO order loads the newest request first, so the rows that
        // scrolled into view most recently are served before older ones. The downloader allows
        // 5000 ms to connect and 30000 ms to read.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(ctx)  
        .memoryCacheExtraOptions(480, 800) // max width, max height，即保存的每个缓存文件的最大长宽  
        .threadPoolSize(3)//线程池内加载的数量  
        .threadPriority(Thread.NORM_PRIORITY - 2)  
        .denyCacheImageMultipleSizesInMemory()  
        .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)) // You can pass your own memory cache implementation/你可以通过自己的内存缓存实现  
        .memoryCacheSize(2 * 1024 * 1024)//内存缓存的最大值
        .diskCacheSize(50 * 1024 * 1024)//50M  sd卡(本地)缓存的最大值 
        .diskCacheExtraOptions(480, 320, null)
        .diskCacheFileNameGenerator(new Md5FileNameGenerator())//用URL的MD5作为缓存文件名，保持唯一性  
        .tasksProcessingOrder(QueueProcessingType.LIFO)  
        .defaultDisplayImageOptions(DisplayImageOptions.createSimple())//默认的image options  
        .imageDownloader(new BaseImageDownloader(ctx,5*1000,3*10*1000))//连接时间 ，读取数据超时  
        .writeDebugLogs()//打印log信息  
        .build();
        // The loader refuses display calls until this init runs, so call initConfig at startup
        // before displayImage or displayHeaderImage.
        ImageLoader.getInstance().init(config);
    }

    /**
     * 根据url显示图片
     * @param url
     * @param iv
     */
    public static void displayImage(String url,ImageView iv){

        // Any exception, including one thrown because initConfig has not run, is printed and
        // swallowed, so the caller never sees an error.
        try {
            ImageLoader.getInstance().displayImage(url, iv,getOptions());
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    /**
     * 显示头像
     * @param url
     * @param iv
     */
    public static void displayHeaderImage(String url,ImageView iv){
        
        try {
            // Same as displayImage but with the header option set.
            ImageLoader.getInstance().displayImage(url, iv,getHeaderOptions());
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * 传入图片名称，获取资源文件中的图片url
     * @param name
     * @return
     */
    public static String getUrlFromAss(String name){
        String picurl = "assets://" + name;
        return picurl;
    }
    /**
     * 传入图片资源id，获取drawables图片url
     * @param name
     * @return
     */
    public static String getUrlDrawables(int name){
        String picurl = "drawable://" + name;
        return picurl;
    }
    /**
     * 传入sd卡图片路径，获取url
     * @param name
     * @return
     */
    public static String getUrlSD(String name){
        String picurl = "file://" + name;
        return picurl;
    }
}
