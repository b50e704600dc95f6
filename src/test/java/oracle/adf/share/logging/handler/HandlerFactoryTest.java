/*
 * Tests the perf and analytics handler factories by building Properties from name, value pairs,
 * calling create, logging numbered "record i" messages through the returned handler, and reading
 * the log files it leaves. Each test works in a fresh TemporaryFolder, so files from one test
 * never reach another. The log helper closes the handler after logging, and the file checks rely
 * on that close running first. Some tests cast the result to InternalADFHandler to check the sizes
 * it settled on.
 */
package oracle.adf.share.logging.handler;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Logger;

import oracle.core.ojdl.logging.HandlerFactory;
import oracle.core.ojdl.logging.HandlerFactoryException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class HandlerFactoryTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Arguments must come in name, value pairs; an odd count makes nameValues[i + 1] throw
     * ArrayIndexOutOfBoundsException.
     */
    private static Handler create(HandlerFactory factory, String... nameValues)
        throws HandlerFactoryException
    {
        Properties props = new Properties();
        for (int i = 0; i < nameValues.length; i += 2)
            props.setProperty(nameValues[i], nameValues[i + 1]);
        return factory.create(props);
    }

    private static void log(Handler handler, int records)
    {
        Logger logger = Logger.getAnonymousLogger();
        // Keeps the records off the parent handlers, so only the handler under test receives them.
        logger.setUseParentHandlers(false);
        logger.addHandler(handler);
        for (int i = 0; i < records; i++)
            logger.info("record " + i);
        // Closing here flushes and releases the files before the caller reads them.
        handler.close();
    }

    private static String read(File dir, String name) throws Exception
    {
        return new String(Files.readAllBytes(new File(dir, name).toPath()));
    }

    @Test
    public void perfLogsRotateOverThreeFilesAndOldOnesAreDeleted() throws Exception
    {
        File dir = new File(tmp.getRoot(), "logs/perf");
        // A 3000-byte log over 1000-byte files gives 3 files, so 100 records are expected to fill
        // adfperf0 to adfperf2 and never create adfperf3.
        String[] props = { "path", dir.getPath(), "maxFileSize", "1000",
                           "maxLogSize", "3000" };

        log(create(new PerfHandlerFactory(), props), 100);
        assertTrue(read(dir, "adfperf0.log").contains("record 99"));
        assertTrue(new File(dir, "adfperf1.log").exists());
        assertTrue(new File(dir, "adfperf2.log").exists());
        assertFalse(new File(dir, "adfperf3.log").exists());

        // A second handler on the same directory is expected to start over: adfperf0 holds only
        // the new record and the older files are gone.
        log(create(new PerfHandlerFactory(), props), 1);
        assertTrue(read(dir, "adfperf0.log").contains("record 0"));
        assertFalse(read(dir, "adfperf0.log").contains("record 99"));
        assertFalse(new File(dir, "adfperf1.log").exists());
        assertFalse(new File(dir, "adfperf2.log").exists());
    }

    @Test
    public void analyticsLogsToItsOwnFile() throws Exception
    {
        log(create(new AnalyticsHandlerFactory(), "path", tmp.getRoot().getPath()), 1);
        assertTrue(read(tmp.getRoot(), "adfanalytics0.log").contains("record 0"));
    }

    @Test
    public void withoutPathLogsToTheWorkingDirectory() throws Exception
    {
        String userDir = System.getProperty("user.dir");
        // create is expected to fall back to the user.dir property when no path is given; the
        // finally restores it even if create throws.
        System.setProperty("user.dir", tmp.getRoot().getPath());
        try
        {
            log(create(new PerfHandlerFactory()), 1);
        }
        finally
        {
            System.setProperty("user.dir", userDir);
        }
        assertTrue(read(tmp.getRoot(), "adfperf0.log").contains("record 0"));
    }

    @Test
    public void pathThatIsAFileFails() throws Exception
    {
        File file = tmp.newFile();
        try
        {
            create(new PerfHandlerFactory(), "path", file.getPath());
            fail();
        }
        catch (HandlerFactoryException e)
        {
            // The expected message sits on the cause, not on the HandlerFactoryException itself.
            assertTrue(e.getCause().getMessage().contains("is not a directory"));
        }
    }

    @Test(expected = HandlerFactoryException.class)
    public void maxFileSizeThatIsNotANumberFails() throws Exception
    {
        create(new PerfHandlerFactory(), "path", tmp.getRoot().getPath(),
               "maxFileSize", "ten");
    }

    @Test
    public void maxLogSizeBelowMaxFileSizeGivesOneFile() throws Exception
    {
        InternalADFHandler h = (InternalADFHandler)create(new PerfHandlerFactory(),
            "path", tmp.getRoot().getPath(), "maxFileSize", "5000", "maxLogSize", "100");
        h.close();
        // Expects the 5000 file size kept and a count of 1, since a maxLogSize of 100 is below one
        // file.
        assertEquals(5000, h.mLimit);
        assertEquals(1, h.mCount);
    }

    @Test
    public void invalidSizesFallBackToDefaults() throws Exception
    {
        InternalADFHandler h = (InternalADFHandler)create(new PerfHandlerFactory(),
            "path", tmp.getRoot().getPath(), "maxFileSize", "0", "maxLogSize", "-1",
            "bufferSize", "-1");
        h.close();
        // Zero and negative sizes are expected to be replaced by 10000000, 10 and 100.
        assertEquals(10000000, h.mLimit);
        assertEquals(10, h.mCount);
        assertEquals(100, h.mBufSize);
    }
}
