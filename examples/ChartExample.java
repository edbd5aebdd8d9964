/*
 * Builds a chart with two map areas, saves it as XML and loads that XML into a fresh object, as a
 * client would. It then prints the XML, whether the load worked, the MIME type and size, each
 * area's label and link, and the error text.
 */
import java.awt.Polygon;
import java.awt.Rectangle;
import java.net.URL;

import branorel.common.sgi.MapElement;
import branorel.server.api.ServerGeneratedImage;

//Builds a chart with a two-area map, saves it as XML, and loads the XML back as a client would

public class ChartExample {

	public static void main(String[] args) throws Exception
	{
		// The rectangle's index of -1 leaves selectedItemIndex out of its saved area, as the
		// test's count of that attribute shows; the triangle keeps its index of 1.
		branorel.server.api.MapElement[] map = {
			new branorel.server.api.MapElement("North: 120", new URL("http://localhost/sales?region=north"), "_self", new Rectangle(10, 20, 30, 40), -1, "", ""),
			new branorel.server.api.MapElement("South: 80", new URL("http://localhost/sales?region=south"), "_blank", new Polygon(new int[] {60, 90, 75}, new int[] {60, 60, 20}, 3), 1, "region", "North,South")
		};
		ServerGeneratedImage chart = new ServerGeneratedImage(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, "base64", "image/png", null, map, "Sales by region", 200, 100);
		chart.setMapName("sales");

		// Save and load get the same charset name, so getBytes hands load exactly the bytes that
		// save's text stands for.
		String xml = chart.save("UTF-8");
		System.out.println(xml);

		ServerGeneratedImage loaded = new ServerGeneratedImage();
		boolean ok = loaded.load(xml.getBytes("UTF-8"), "UTF-8");
		System.out.println();
		System.out.println("loaded: " + ok);
		System.out.println("mime type: " + loaded.getMimeType() + ", size: " + loaded.getWidth() + "x" + loaded.getHeight());
		// Loaded areas come back typed as the common MapElement, not the server subclass built
		// above.
		for(MapElement area : loaded.getMap())
		{
			System.out.println("area: " + area.getLabel() + " -> " + area.getURL());
		}
		// The quotes make an empty message visible.
		System.out.println("error: \"" + loaded.getError() + "\"");
	}
}
