/*
 * Creates a rotating FileHandler whose files sit in a configured directory and are named from a
 * prefix plus a generation number. The static create method reads the options through
 * LoggingConfigObj and makes sure the directory exists and is writable. It then deletes the
 * leftover numbered files and builds the "%g" pattern. The file count is derived from the total
 * size and the per-file size. Any failure after option parsing is wrapped in a
 * HandlerFactoryException.
 */
package oracle.adf.share.logging.handler;

import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.SimpleFormatter;

import oracle.core.ojdl.logging.HandlerFactoryException;

public class InternalADFHandler extends FileHandler
{
    private static final String LOG_FILE_SUFFIX = ".log";
    private static final String FILE_SEPARATOR = 
        System.getProperty("file.separator");

    /**
     * These are copies of the settings the handler was built with, kept on the instance.
     */
    public String mPath;
    public String mPattern;
    public int mLimit;
    public int mCount;
    public boolean mAppend;
    public int mBufSize;
        
    private InternalADFHandler(String path, String pattern, int limit, int count, 
                       boolean append, int bufSize)
        throws IOException, SecurityException
    {
        // The superclass opens the first generation file at once, so an IOException here reaches
        // create and is wrapped there.
        super(pattern, limit, count, append);

        mPath = path;
        mPattern = pattern;
        mLimit = limit;
        mCount = count;
        mAppend = append;
        mBufSize = bufSize;
    }
    
    /**
     * Option errors from getLoggingConfigParameters are thrown before the try block and so
     * propagate unwrapped.
     */
    static Handler create(Properties props, String logfilePrefix)
        throws HandlerFactoryException 
    {
        int ix;

        LoggingConfigObj c = new LoggingConfigObj();

        // Process Parameters.

        c.getLoggingConfigParameters(props);

        FileHandler ret = null;

        String logPatt = null;
        try 
        {
            // Setup log directory
            createLogDir(c.mPath);

            // Delete existing log files numbered from 0 up to the
            // first missing one, then form a rotating pattern from
            // the handler parameters.

            ix = 0;

            // Deletion stops at the first missing index: with prefix0 and prefix1 present but
            // prefix2 absent, the loop deletes two files and leaves prefix3 and later ones in
            // place.
            while (true) 
            {
                StringBuffer logFile = 
                    new StringBuffer(); 
                logFile.append(c.mPath).append(FILE_SEPARATOR).append(logfilePrefix).append(ix).append(LOG_FILE_SUFFIX);
                File f = new File(logFile.toString());
                if (f.exists() == false) 
                    break;
                
                f.delete(); // delete old file if exists
                ix++;
            }

            // FileHandler replaces "%g" with the generation number, for example path/adfperf0.log,
            // path/adfperf1.log and so on.
            logPatt = new StringBuffer()
                .append(c.mPath).append(FILE_SEPARATOR).append(logfilePrefix)
                .append("%g").append(LOG_FILE_SUFFIX).toString();

            // The count is the whole number of files the total budget allows. The defaults give
            // 100000000 / 10000000 = 10 files, and 25000000 / 10000000 gives 2. LoggingConfigObj
            // makes sure the total is at least the file size, so the count is never below 1.
            ix = (int)(c.mMaxLogSize / c.mMaxFileSize);
            // Append is false, so each generation file starts empty when it is opened.
            ret = new InternalADFHandler(c.mPath, logPatt, 
                                  (int)c.mMaxFileSize, ix, false, c.mBufSize);
            ret.setFormatter(new SimpleFormatter());
        } 
        catch (Exception e) 
        {
            throw new HandlerFactoryException("Failed to create ADF Handler", e);
        }

        return ret;
    }

    /**
     * Creates the directory, including its parents, when it is missing. It fails when the path is
     * an existing non-directory, cannot be created or cannot be written to. A SecurityException
     * from these checks is rethrown as a plain Exception that names the directory.
     */
    private static void createLogDir(String name) throws Exception
    {
        File d;

        d = new File(name);

        try 
        {
            if (d.exists()) 
            {
                if (!d.isDirectory())
                    throw new Exception(name + " is not a directory");
            } 
            else 
            {
                if (!d.mkdirs())
                    throw new Exception("cannot create directory " + name);
            }

            if (!d.canWrite())
                throw new Exception("cannot write to directory " + name);
            
        } 
        catch (SecurityException e) 
        {
            throw new Exception("access to log directory " + name + " is denied");
        }
    }

    

}
