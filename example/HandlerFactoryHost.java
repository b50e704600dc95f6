// Does Oracle Diagnostic Logging's part, which is not here: creates the handler
// factory named by the first argument, calls create() with the name=value
// arguments as its properties, and logs each line of standard input through
// the handler it returns.
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Logger;

import oracle.core.ojdl.logging.HandlerFactory;

public class HandlerFactoryHost
{
    public static void main(String[] args) throws Exception
    {
        Properties props = new Properties();
        // Starts at 1 because the first argument names the factory class; the rest become
        // properties.
        for (int i = 1; i < args.length; i++)
        {
            // Splits at the first '=', so a value may itself contain '='; an argument with no '='
            // makes substring throw.
            int eq = args[i].indexOf('=');
            props.setProperty(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        HandlerFactory factory = (HandlerFactory)Class.forName(args[0])
            .getDeclaredConstructor().newInstance();
        Handler handler = factory.create(props);

        Logger logger = Logger.getLogger(args[0]);
        // Keeps lines out of the root logger's handlers, so they reach only the factory's handler.
        logger.setUseParentHandlers(false);
        logger.addHandler(handler);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; )
            logger.info(line);
        handler.close();
    }
}
