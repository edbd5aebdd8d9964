/*
 * Wraps failures in a checked exception whose message joins an optional text, or text read from a
 * stream, with the class name and message of a cause.
 */
package branorel.server.api;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class NSToolKitException extends Exception {
	
	public NSToolKitException(Exception e)
	{
		this((String) null, e);
	}

    public NSToolKitException(InputStream is, Exception e)
    {
        this(readString(is), e);
    }

    public NSToolKitException(String msg, Exception e)
    {
        // The message is null only when both arguments are null; e.g. msg "Bad" with an
        // IOException saying "x" gives "Bad: java.io.IOException: x", and a null msg gives just
        // "java.io.IOException: x".
        super(
                (msg == null && e == null) ? null :
                    (msg == null ? "" : msg) +
                    (e == null ? "" :
                            ((msg == null ? "" : ": ") + getExceptionString(e))));
    }

    public NSToolKitException(String msg)
    {
        super(msg);
    }

    protected static String getExceptionString(Exception e)
    {
        return e.getClass().getName() + ": " + e.getMessage();
    }

    protected static String readString(InputStream is)
    {
        try
        {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int i;
            while((i = is.read()) >= 0)
            {
                os.write(i);
            }
            return os.toString();
        }
        catch(Exception e)
        {
            return null;
        }
    }
}
