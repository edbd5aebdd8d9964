/*
 * Checks how NSToolKitException forms its message. Text and cause join as the text, a colon and
 * the cause's toString. A cause alone gives its toString, and null for both gives null. A stream's
 * contents are read as the text, and a stream that throws while being read leaves only the cause.
 */
package branorel.server.api;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class NSToolKitExceptionTest {

	@Test
	public void messageJoinsTextAndException()
	{
		IOException e = new IOException("closed");
		assertEquals("read failed: java.io.IOException: closed", new NSToolKitException("read failed", e).getMessage());
		assertEquals("java.io.IOException: closed", new NSToolKitException(e).getMessage());
		assertNull(new NSToolKitException((String) null, null).getMessage());

		assertEquals("Server busy: java.io.IOException: closed", new NSToolKitException(new ByteArrayInputStream("Server busy".getBytes()), e).getMessage());
		InputStream broken = new InputStream()
		{
			public int read() throws IOException
			{
				throw new IOException("reset");
			}
		};
		assertEquals("java.io.IOException: closed", new NSToolKitException(broken, e).getMessage());
	}
}
