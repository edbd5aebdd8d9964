package branorel.server.util;

import java.awt.Color;
import java.nio.charset.Charset;
import java.util.StringTokenizer;

//Text, XML and colour helpers for the chart XML

public class Util {

	/**
	 * Null encoding means the platform default.
	 */
	public static byte[] getBytes(String s, String encoding)
	{
		return encoding == null ? s.getBytes() : s.getBytes(Charset.forName(encoding));
	}

	public static String newString(byte[] b, String encoding)
	{
		return encoding == null ? new String(b) : new String(b, Charset.forName(encoding));
	}

	/**
	 * Escapes text for element content and attribute values; null gives "".
	 */
	public static String formatForXML(String s)
	{
		if(s == null)
		{
			return "";
		}
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch(c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * "UTF-8" gives encoding="UTF-8"; null gives "".
	 */
	public static String getEncodingForXMLPI(String encoding)
	{
		return encoding == null ? "" : "encoding=\"" + encoding + "\"";
	}

	/**
	 * "#rrggbb" without alpha; null gives "".
	 */
	public static String getColor(Color c)
	{
		return c == null ? "" : String.format("#%06x", c.getRGB() & 0xffffff);
	}

	/**
	 * "#rrggbb" with alpha given as opacity, 0 to 255.
	 */
	public static Color getColor(String rgb, String opacity)
	{
		Color c = Color.decode(rgb);
		return new Color(c.getRed(), c.getGreen(), c.getBlue(), Integer.parseInt(opacity));
	}

	/**
	 * "r,g,b,a" in decimal; null gives "".
	 */
	public static String colorToRGBA(Color c)
	{
		return c == null ? "" : c.getRed() + "," + c.getGreen() + "," + c.getBlue() + "," + c.getAlpha();
	}

	/**
	 * "" gives null.
	 */
	public static Color rgbaToColor(String s)
	{
		if(s.length() == 0)
		{
			return null;
		}
		StringTokenizer tok = new StringTokenizer(s, ",");
		return new Color(Integer.parseInt(tok.nextToken()), Integer.parseInt(tok.nextToken()), Integer.parseInt(tok.nextToken()), Integer.parseInt(tok.nextToken()));
	}
}
