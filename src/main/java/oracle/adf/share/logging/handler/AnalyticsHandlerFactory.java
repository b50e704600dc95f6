/*
 * Builds the log handler for the analytics records, leaving all option parsing, directory setup
 * and file rotation to InternalADFHandler.create with the "adfanalytics" file prefix.
 */
package oracle.adf.share.logging.handler;

import java.util.Properties;
import java.util.logging.Handler;

import oracle.core.ojdl.logging.HandlerFactory;
import oracle.core.ojdl.logging.HandlerFactoryException;

public class AnalyticsHandlerFactory implements HandlerFactory
{

    private static final String BALOG_FILE_PREFIX = "adfanalytics";

    public Handler create(Properties props) throws HandlerFactoryException {
        return InternalADFHandler.create(props, BALOG_FILE_PREFIX);
    }
}
