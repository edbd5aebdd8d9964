package branorel.server.util;

import java.io.IOException;

//Base64 of the chart XML's image text, handed on to java.util.Base64 (basic alphabet, no line breaks)

public class Base64 {

	public static byte[] encode(byte[] b)
	{
		return java.util.Base64.getEncoder().encode(b);
	}

	public static byte[] decode(byte[] b) throws IOException
	{
		try
		{
			return java.util.Base64.getDecoder().decode(b);
		}
		catch(IllegalArgumentException e)
		{
			throw new IOException(e.getMessage());
		}
	}
}
