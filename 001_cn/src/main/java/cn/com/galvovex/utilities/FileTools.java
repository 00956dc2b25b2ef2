/*
 * Static helpers over java.io.File that read a file's extension, delete a file or a whole
 * directory tree, list the direct child directories or files of a directory, check for or create
 * directories, and copy one file into a target directory under a new name. The class keeps no
 * state and cannot be instantiated, so every method works only from its arguments and the file
 * system. The two subdirectory-count methods build on getSubDirectory, and removeFiles calls
 * itself to empty a directory before deleting it.
 */
package cn.com.galvovex.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;

public class FileTools 
{
    /**
     * 私有构造函数未实现，不允许实例化对象
     */
    private FileTools()
    {
        
    }
    
    /**
     * 获取文件扩展名
     * @param file 文件对象
     * @return 扩展名
     */
    public static String getExtensionName(File file)
    {
        // A directory gives null without its name being looked at, and so does a name without any
        // dot.
        if (!file.isDirectory()) 
        {
            String filename = file.getName();
            
            int index = filename.lastIndexOf('.');
            if (index == -1)
            {
                return null;
            }
            
            String extension = null;
            // A leading dot (index 0) or a trailing dot (index at the last character) gives null
            // rather than an empty string; for "report.tar.gz" lastIndexOf finds index 10 of 13
            // characters, so the result is "gz".
            if ((index > 0) && (index < filename.length() - 1))
            {
                extension = filename.substring(index + 1);
            }
            
            return extension;
        }
        
        return null;
    }

    /**
     * 文件或目录的删除
     * @param rootFile 根目录
     * @return 是否成功
     */
    public static boolean removeFiles(File rootFile)
    {
        boolean isDeleted = false;
        
        // Deletion is tried first; File.delete succeeds on a plain file or an empty directory, so
        // the recursion below only runs when a non-empty directory refuses to go.
        isDeleted = rootFile.delete();
        if ((!isDeleted) && (rootFile.isDirectory()))
        {
            File[] subFile = rootFile.listFiles();
            
            // Children are removed depth-first; isDeleted is overwritten on every pass, so an
            // earlier child's failure is not kept, and the result comes from the second delete of
            // the root, which fails if any child remained.
            for (int i = 0; i < subFile.length; i++)
            {
                isDeleted = removeFiles(subFile[i]);
            }
            
            // Second attempt on the root, now that its children have been removed.
            isDeleted = rootFile.delete();
            return isDeleted;
        }

        return isDeleted;
    }

    /**
     * 子目录检测
     * @param rootFile 根目录
     * @return 是否存在有子目录
     */
    public static boolean isSubDirecotryExist(File rootFile)
    {
        boolean bRet = false;
        File[] listFiles = rootFile.listFiles();
        // All entries are scanned without stopping early; the result is true if any direct child
        // is a directory, and only one level is checked.
        for(int i = 0; i < listFiles.length; i++)
        {
            if (listFiles[i].isDirectory())
            {
                bRet = true;
            }
        }
        return bRet;
    }

    /**
     * 得到子目录
     * @param rootFile 根目录
     * @return 返回子目录组成的文件列表
     */
    public static File[] getSubDirectory(File rootFile)
    {
        // The filter rebuilds each child's File from the parent and name so isDirectory can be
        // asked; plain files are dropped.
        return rootFile.listFiles(new FilenameFilter()
        {
            public boolean accept(File dir,String name)
            {
                File dirFile = new File(dir,name);
                if(dirFile.isDirectory())
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        });
    }
    
    /**
     * 得到子目录
     * @param rootFile 根目录
     * @return 返回子目录组成的数组
     */
    public static String[] getSubDirs(File rootFile)
    {
        // Same test as getSubDirectory, but returns bare names relative to rootFile instead of
        // File objects.
        return rootFile.list(new FilenameFilter()
        {
            public boolean accept(File dir,String name)
            {
                File dirFile = new File(dir,name);
                if(dirFile.isDirectory())
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        });        
    }
    
    /**
     * 得到子文件
     * @param rootFile 根目录
     * @return 返回子文件组成的文件列表
     */
    public static File[] getSubFile(File rootFile)
    {
        // Keeps only entries whose isFile is true, so subdirectories are left out.
        return rootFile.listFiles(new FilenameFilter()
        {
            public boolean accept(File dir,String name)
            {
                File dirFile = new File(dir,name);
                if(dirFile.isFile())
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        }); 
    }
    
    /**
     * 得到子文件
     * @param rootFile 根目录
     * @return 返回被过滤器接受的子文件组成的文件列表
     */
    public static File[] getSubFile(File rootFile,final javax.swing.filechooser.FileFilter fileFilter)
    {
        // Adapts the Swing file-chooser filter to java.io.FileFilter; whatever the Swing filter
        // accepts is returned, directories included if it accepts them.
        final javax.swing.filechooser.FileFilter filter = fileFilter;
        return rootFile.listFiles(new java.io.FileFilter()
        {
            public boolean accept(File subFile)
            {
                if(filter.accept(subFile))
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        });
    }

    /**
     * 查询目录是否存在
     * @param strDir 目录路径名称
     * @return 是否存在
     */
    public static boolean isDirectoryExist(String strDir)
    {
        boolean isExist = false;
        
        File dirFile = new File(strDir);
        // A path that exists as a regular file counts as not existing.
        if ((dirFile.exists()) && (dirFile.isDirectory()))
        {
            isExist = true;
        }
        
        return isExist;
    }
    
    /**
     * 得到目录路径下子目录的数目
     * @param strDir 目录路径名称
     * @return 子目录数目
     */
    public static int getSubDirCount(String strDir)
    {
        int nRet = 0;
        
        File dir = new File(strDir);
        // A missing path or a regular file gives 0 without calling getSubDirectory.
        if (dir.exists() && dir.isDirectory())
        {
            nRet = getSubDirectory(dir).length;
        }
        
        return nRet;
    }

    /**
     * 得到目录路径下子目录的数目
     * @param rootFile 目录路径名称
     * @return 子目录数目
     */
    public static int getSubDirCount(File rootFile)
    {
        int nRet = 0;
        
        if (rootFile.exists() && rootFile.isDirectory())
        {
            nRet = getSubDirectory(rootFile).length;
        }
        
        return nRet;
    }

    /**
     * 检测目录是否存在，不存在则创建目录
     * @param strDir 检测的目录名称
     * @return 是否成功
     */
    public static boolean isDirectoryCreated(String strDir)
    {
        boolean isExist = false;
        
        File dirFile = new File(strDir);
        // An existing directory returns true at once; otherwise mkdirs also creates missing
        // parents and returns false when creation fails or the path exists as a regular file.
        if (dirFile.exists() && dirFile.isDirectory())
        {
            isExist = true;
        }
        else
        {
            isExist = dirFile.mkdirs();
        }
        
        return isExist;
    }

    /**
     * 文件拷贝
     * @param sourceFile 源文件对象
     * @param destFile 目的目录
     * @param destName 目的文件名称
     * @return 是否成功
     */
    public static boolean copyFile(File sourceFile,File destFile,String destName)
    {
        // Only an existing regular file is copied; a directory or missing source returns false
        // before anything is created.
        if((!sourceFile.exists()) || (!sourceFile.isFile()))
        {
            return false;
        }
        
        if(!destFile.exists())
        {
            // The destination directory is created with its parents; the mkdirs result is not
            // checked, so a failure surfaces as an IOException when the output stream opens.
            destFile.mkdirs();
        }
        
        InputStream ins = null;
        FileOutputStream outs = null;
        try
        {
            // The target path is the destination directory, the platform separator, then destName;
            // an existing file there is truncated and overwritten by FileOutputStream.
            File objFile = new File(new StringBuffer(destFile.getPath()).append(File.separator).append(destName).toString());                      
            ins = new FileInputStream(sourceFile);  
            outs = new FileOutputStream(objFile);                 
            // Bytes move through a 512 KiB buffer (524288 bytes); a read may return fewer bytes,
            // so only length bytes are written each pass, until read returns -1 at end of file.
            byte[] buffer = new byte[512 * 1024];                
            int length;                
            while ((length = ins.read(buffer)) != -1)                
            {
                outs.write(buffer, 0, length);                
            }                
            // Streams are closed here on success and again in finally; by the Closeable contract a
            // second close has no effect.
            ins.close();                
            outs.flush();                
            outs.close();                
            return true;
        }
        catch(IOException e)
        {
            // An I/O failure is printed, finally closes the streams, and the method falls through
            // to return false.
            e.printStackTrace();
        }
        finally
        {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output be closed.
            try
            {
                if (ins != null)
                {
                    ins.close();
                }
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
            try
            {
                if (outs != null)
                {
                    outs.close();
                }
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
        }
        
        return false;
    }

}
