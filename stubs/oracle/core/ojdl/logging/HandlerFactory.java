// Stand-in for Oracle Diagnostic Logging's oracle.core.ojdl.logging.HandlerFactory,
// written from how this project's factories implement it.
package oracle.core.ojdl.logging;

import java.util.Properties;
import java.util.logging.Handler;

public interface HandlerFactory
{
    Handler create(Properties props) throws HandlerFactoryException;
}
