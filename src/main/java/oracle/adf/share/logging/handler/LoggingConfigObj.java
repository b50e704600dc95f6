/*
 * Gathers the file-handler options from a Properties object, starting from defaults: the working
 * directory, 10000000 bytes per file, 100000000 bytes in total and a buffer size of 100. Each
 * recognised key, matched without regard to case, overrides its default. Values that are zero or
 * negative fall back to the default with a console message. After every key is read, the total
 * size is raised to at least the per-file size. InternalADFHandler reads the public fields
 * directly once getLoggingConfigParameters has run.
 */
package oracle.adf.share.logging.handler;

import java.util.Enumeration;
import java.util.Properties;

import oracle.core.ojdl.logging.HandlerFactoryException;

//internal class used by the FileHandler factories
public class LoggingConfigObj 
{
    /**
     * Keys are compared with equalsIgnoreCase, so "MaxFileSize" and "maxfilesize" both match.
     */
    private static final String MAXFILESIZE = "maxFileSize";
    private static final String MAXLOGSIZE = "maxLogSize";
    private static final String BUFFERSIZE = "bufferSize";
    private static final String PATH = "path";

    private static final long DEFAULT_MAX_FILE_SIZE = 10000000L;    // 10M
    private static final long DEFAULT_MAX_LOG_SIZE = 100000000L;    // 100M
    private static final int DEFAULT_BUFFER_SIZE = 100;

    public String mPath; 
    public long mMaxLogSize;
    public long mMaxFileSize;
    public int mBufSize;

    LoggingConfigObj() {
        mMaxLogSize = DEFAULT_MAX_LOG_SIZE;
        mPath = System.getProperty("user.dir");
        mMaxFileSize = DEFAULT_MAX_FILE_SIZE;
        mBufSize = DEFAULT_BUFFER_SIZE;
    }


    void getLoggingConfigParameters(Properties props) 
        throws HandlerFactoryException
    {
        // propertyNames also lists keys from the Properties default list, so inherited entries are
        // applied as well.
        Enumeration e = props.propertyNames();

        while (e.hasMoreElements())
        {
            String prop = (String)e.nextElement();
            String value = props.getProperty(prop);
            if (prop.equalsIgnoreCase(PATH)) 
            {
                if (value != null) 
                    mPath = value;
                else
                    mPath = System.getProperty("user.dir"); // set to default;
            }
            else if (prop.equalsIgnoreCase(MAXFILESIZE)) 
            {
                // A non-numeric value here becomes a HandlerFactoryException through
                // getLongProperty.
                if (value != null)
                    mMaxFileSize = getLongProperty(prop, value);    
                if (mMaxFileSize <= 0L) 
                {
                    System.out.println("Invalid parameter : " + mMaxFileSize 
                                       + ". Use default value instead.");
                    mMaxFileSize = DEFAULT_MAX_FILE_SIZE;
                }
            }
            else if (prop.equalsIgnoreCase(MAXLOGSIZE)) 
            {
                if (value != null)
                    mMaxLogSize = Long.parseLong(value);
                if (mMaxLogSize <= 0L) 
                {
                    System.out.println("Invalid parameter: " + mMaxLogSize 
                                       + ". Use default value instead.");
                    mMaxLogSize = DEFAULT_MAX_LOG_SIZE;
                }
            } 
            else if (prop.equalsIgnoreCase(BUFFERSIZE)) 
            {
                if (value != null)
                    mBufSize = Integer.parseInt(value);
                // Only negative sizes are rejected, so a buffer size of 0 is kept.
                if (mBufSize < 0) 
                {
                    System.out.println("Invalid buffer size: " + mBufSize 
                                       + ". Use default value instead.");
                    mBufSize = DEFAULT_BUFFER_SIZE;
                }
            } 
            else 
            {
                // Unknown keys are reported and skipped, so they never stop the handler from being
                // created.
                System.out.println("ADF Logging HandlerFactory ignores invalid logging " 
                        + "configuration property: " + prop);
            }

        }

        // This runs after the loop, so the result does not depend on key order. For example,
        // maxLogSize 5000000 with maxFileSize 10000000 becomes 10000000, which gives a file count
        // of 1.
        if (mMaxLogSize < mMaxFileSize) 
        {
            System.out.println("Invalid configuration: " + MAXLOGSIZE + " " + mMaxLogSize 
                    + " cannot be less than " + MAXFILESIZE + " " + mMaxFileSize);
            System.out.println("Setting " + MAXLOGSIZE + " to the value of " + MAXFILESIZE);
            mMaxLogSize = mMaxFileSize;
        }
    }

    /**
     * Wraps any parse failure in a HandlerFactoryException that names the property and its value.
     */
    private long getLongProperty(String name, String value)
         throws HandlerFactoryException 
    {
        long finalVal;

        try 
        {
            finalVal = Long.parseLong(value);
        } 
        catch(Exception ex) 
        {
            throw new HandlerFactoryException("Invalid value for property " + name
                                              + ": " + value);
        }

        return(finalVal);
    }
}
