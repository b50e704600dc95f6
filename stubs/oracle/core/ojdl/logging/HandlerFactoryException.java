// Stand-in for Oracle Diagnostic Logging's oracle.core.ojdl.logging.HandlerFactoryException,
// written from how this project's code throws it.
package oracle.core.ojdl.logging;

public class HandlerFactoryException extends Exception
{
    public HandlerFactoryException(String msg)
    {
        super(msg);
    }

    public HandlerFactoryException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
