/*
 * Static and instance helpers for local file handling: normalizing directory paths, writing text
 * to a file, and copying, deleting and moving files, with copy, delete and move logging their
 * outcome through Log4jLogger. Path-joining overloads concatenate a directory and a file name
 * directly, so the directory string must already end with a separator, as FilepathConvert returns
 * it. The instance methods keep no state, so any instance serves.
 */
package com.ws.io;

import com.ws.logger.Log4jLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileHelper {
	   /**
	    * Read once from the JVM at class load; FilepathConvert compares against it.
	    */
	   public static String FileSeparator = System.getProperty("file.separator");
	   /**文件路径处理
	    * 根据操作系统对目录分隔符简单处理
	    * */
	   public static String FilepathConvert(String path){
	    if (FileSeparator.equals("/")){
	      path = path.replace('\\',FileSeparator.charAt(0));
	    }else{
	      path = path.replace('/',FileSeparator.charAt(0));
	    }
	    if(!path.endsWith(FileSeparator)){
	      path += FileSeparator;
	    }
	    mkdirs(path);
	    return path;
	   }
	   /**建立目录*/
	   public static boolean mkdirs(String dirName){
	    File dir = new File(dirName);
	    if(!dir.exists())
	      return dir.mkdirs();
	    else
	      return true;
	   }
	  
	   /**建立目录*/
	   public static boolean mkdir(String dirName){
	    File dir = new File(dirName);
	    if(!dir.exists())
	      return dir.mkdir();
	    else
	      return true;
	   }
	   /**根据文件内容生成文件*/
	   public static void genFile(StringBuffer fileContent ,String fileName, String dirName) throws FileNotFoundException,IOException{
	    FileOutputStream fos = null;
	    BufferedOutputStream bos = null;
	    String destDir = FilepathConvert(dirName);
	    mkdirs(destDir);
	    File file = new File(destDir + fileName);
	    fos = new FileOutputStream(file);
	    bos = new BufferedOutputStream(fos);
	    try{
	      bos.write(fileContent.toString().getBytes());
	    }finally{
	      bos.close();
	    }
	   }
	  
	   /**文件拷贝*/
	   public boolean copy(String sourcePath,String destPath,String fileName) throws IOException{
	    return copy(sourcePath + fileName,destPath + fileName);
	   }
	  
	   /**文件拷贝*/
	   public  boolean copy(String sourceFilename,String destFilename) throws IOException{
	    FileInputStream fis = null;
	    FileOutputStream fos = null;
	    try{
	      File src = new File(sourceFilename);
	      File des = new File(destFilename);
	      if(src.exists()){
	        fos = new FileOutputStream(des);
	        fis = new FileInputStream(src);
	        int b;
	        while ( (b = fis.read()) != -1)
	        {
	            fos.write(b);
	        }
	        Log4jLogger.logDebug("文件" + sourceFilename + "复制到" + destFilename + "完成！");
	        return true;
	      }else{
	        Log4jLogger.logDebug("文件" + sourceFilename + "不存在！");
	        return false;
	      }
	    }
	    finally{
	      if(fos != null)
	        fos.close();
	      if(fis != null)
	        fis.close();
	    }
	  
	   }
	  
	   /**删除文件*/
	   public  boolean delete(String path,String fileName){
	        return delete(path + fileName);
	   }
	  
	   /**删除文件*/
	   public  boolean delete(String fileName){
	    File file = new File(fileName);
	    boolean result = false;
	    if(file.exists()){
	        result = file.delete();
	         if ( result ){
	             Log4jLogger.logDebug("文件" + fileName + "已删除！");
	         }else{
	             Log4jLogger.logDebug("文件" + fileName + "删除出错！");
	         }
	    }else{
	        Log4jLogger.logDebug("文件" + fileName + "不存在！");
	        return false;
	    }
	    return result;
	   }
	   /**文件移动*/
	   public boolean MoveTo(String sourcePath,String destPath,String fileName){
	        return MoveTo(sourcePath + fileName,destPath + fileName);
	   }
	   /**文件移动*/
	   public  boolean MoveTo(String sourceName,String foldername){
	        File file = new File(sourceName);
	        if ( file.exists() ){
	      boolean result = file.renameTo( new File(foldername));
	             Log4jLogger.logDebug("文件" + sourceName + "移动到" + foldername + (result ? "完成！" : "出错！"));
	             return result;
	        }else{
	            Log4jLogger.logDebug("文件" + sourceName + "不存在！");
	            return false;
	        }
	   }
	   /**
	    * 移动目录下文件
	    * */
	   public void MoveDir(String sourcePath,String destPath,String keyword){
	    File sourceFile = new File(sourcePath);
	    if(sourceFile.isDirectory()){
	     File allfile[] = sourceFile.listFiles();
	     for(int n = 0;n<allfile.length;n++){
	      String fname = allfile[n].getName();
	      System.out.println(fname);
	      if(allfile[n].length() == 0){
	       allfile[n].delete();
	      }else if((fname.indexOf(keyword)) != -1){
	       MoveTo(sourcePath +allfile[n].getName(),destPath+allfile[n].getName());
	      }
	     }
	    }
	   }
	}
