/*
 * Builds the log handler for the performance records, leaving option parsing, directory setup and
 * file rotation to InternalADFHandler.create with the "adfperf" file prefix.
 */
package oracle.adf.share.logging.handler;

import java.util.Properties;
import java.util.logging.Handler;

import oracle.core.ojdl.logging.HandlerFactory;
import oracle.core.ojdl.logging.HandlerFactoryException;

public class PerfHandlerFactory implements HandlerFactory
{
    private static final String PERFLOG_FILE_PREFIX = "adfperf";
    
    public Handler create(Properties props) 
        throws HandlerFactoryException
    {
        return InternalADFHandler.create(props, PERFLOG_FILE_PREFIX);
    }
}
