/*
 * Round-trips charts through their XML form. chart() builds a fully styled chart with three areas,
 * the save test matches exact fragments of its XML, and the load test reads that XML into a fresh
 * object and compares field by field. load(xml, expected) wraps a fragment in a server.chart root
 * to check which broken or error-bearing documents make load return false, and what getError then
 * reports.
 */
package branorel.server.api;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.net.URL;

import org.junit.Test;

import branorel.common.sgi.FillBorder;

public class ServerGeneratedImageTest {

	/**
	 * The base64 of these four bytes is AQID/w==, so the saved body can be matched exactly; 0xff
	 * checks that a byte above 127 survives the round trip.
	 */
	static final byte[] IMAGE = {1, 2, 3, (byte) 0xff};

	/**
	 * Sets all four values, so that each highlight in chart() can differ in which colour is null.
	 */
	static FillBorder fillBorder(Color fill, Color border, int thickness, int style)
	{
		FillBorder fb = new FillBorder();
		fb.setFillColor(fill);
		fb.setColor(border);
		fb.setThickness(thickness);
		fb.setStyle(style);
		return fb;
	}

	static ServerGeneratedImage chart() throws Exception
	{
		// One area of each outline kind: a rectangle, a triangle and a circle, whose curve has no
		// exact image-map form; the South link holds an & to check escaping.
		MapElement[] map = {
			new MapElement("North", new URL("http://localhost/n"), "_self", new Rectangle(10, 20, 30, 40), -1, "", ""),
			new MapElement("South", new URL("http://localhost/s?a=1&b=2"), "_blank", new Polygon(new int[] {60, 90, 75}, new int[] {60, 60, 20}, 3), 2, "region", "N,S"),
			new MapElement("Pie", new URL("http://localhost/p"), "", new Ellipse2D.Double(0, 0, 20, 20), -1, "", "")
		};
		// Only the middle area gets its own class, so the other two keep dwellHighlight.
		map[1].setHighlightClass("selected");
		// The arguments are image, encoding scheme, MIME type, chart file, map, alt text, width
		// and height; the alt text holds all five characters that XML escapes.
		ServerGeneratedImage chart = new ServerGeneratedImage(IMAGE, "base64", "image/png", "chart.xml", map, "Sales & \"costs\" <'26>", 200, 100);
		chart.setMapName("sales");
		chart.setDwellColor(new Color(255, 255, 224));
		chart.setDwellFont("Arial");
		// The font and border colours have alpha below 255, so the rgba attributes must carry it.
		chart.setDwellFontColor(new Color(0, 0, 0, 200));
		chart.setDwellAlignment("left");
		chart.setDwellFontSize(12);
		chart.setDwellBorderSize(1);
		chart.setDwellBorderColor(new Color(10, 20, 30, 40));
		chart.setDwellHighlight(fillBorder(new Color(255, 0, 0, 128), new Color(0, 0, 255), 2, 1));
		// The legend highlight has no border colour and zoom has no fill colour, so save must
		// leave those attributes out.
		chart.setLegendHighlight(fillBorder(new Color(0, 255, 0, 64), null, 0, 0));
		chart.setZoom(fillBorder(null, new Color(16, 32, 48, 200), 3, 2));
		// Type 1 is written into the error element, and per the error test it still lets load
		// succeed.
		chart.setErrorType(ServerGeneratedImage.ERROR_NO_DATA);
		chart.setError("no rows");
		return chart;
	}

	@Test
	public void saveWritesMapImageAndError() throws Exception
	{
		String xml = chart().save("UTF-8");
		// The charset name goes into the XML declaration, and the map id is the map name with
		// -imgmap appended.
		assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?><server.chart><map name=\"sales\" id=\"sales-imgmap\">"));
		// Rectangle(10,20,30,40) gives coords 10,20,40,60, since x2 = 10+30 and y2 = 20+40. Its
		// path returns to 10,20 before Z, and selectedItemParam follows the label even when empty.
		assertTrue(xml, xml.contains("<area shape=\"RECT\" coords=\"10,20,40,60\" path=\"M 10,20 L 40,20 L 40,60 L 10,60 L 10,20 Z\" target=\"_self\" label=\"North\" selectedItemParam"));
		// The polygon lists each vertex once, its path ends without repeating the start, and the &
		// in href is written as &amp;.
		assertTrue(xml, xml.contains("<area shape=\"POLY\" coords=\"60,60,90,60,75,20\" path=\"M 60,60 L 90,60 L 75,20 Z\" target=\"_blank\" label=\"South\" selectedItemIndex=\"2\" selectedItemParam=\"region\" selectedItemLabels=\"N,S\" href=\"http://localhost/s?a=1&amp;b=2\" highlightClass=\"selected\" />"));
		// Splitting on the attribute name counts exactly one selectedItemIndex, so both areas with
		// -1 leave it out.
		assertEquals(1, xml.split("selectedItemIndex=").length - 1);
		// (255,255,224) gives #ffffe0; the font colour's alpha of 200 is dropped from #000000 but
		// kept in its rgba.
		assertTrue(xml, xml.contains("<image mimetype=\"image/png\" chartFile=\"chart.xml\" width=\"200\" height=\"100\" dwellcolor=\"#ffffe0\" dwellrgba=\"255,255,224,255\" dwellfont=\"Arial\" dwellfontcolor=\"#000000\" dwellfontrgba=\"0,0,0,200\""));
		// Each fill or border colour becomes #rrggbb plus an opacity equal to its alpha, e.g.
		// (16,32,48,200) gives #102030 and 200. The legend writes no thickness or style, and the
		// body is IMAGE in base64.
		assertTrue(xml, xml.contains("encoding=\"base64\" altText=\"Sales &amp; &quot;costs&quot; &lt;&apos;26&gt;\" "
			+ "dwellhighlightfillcolor=\"#ff0000\" dwellhighlightfillcoloropacity=\"128\" dwellhighlightbordercolor=\"#0000ff\" dwellhighlightbordercoloropacity=\"255\" dwellhighlightthickness=\"2\" dwellhighlightstyle=\"1\" "
			+ "legendfillcolor=\"#00ff00\" legendfillcoloropacity=\"64\" "
			+ "zoombordercolor=\"#102030\" zoombordercoloropacity=\"200\" zoomthickness=\"3\" zoomstyle=\"2\" >AQID/w==</image>"
			+ "<error type=\"1\">no rows</error></server.chart>"));

		// The three-argument chart has no map or chart file, and save() with no charset gives a
		// declaration without encoding.
		xml = new ServerGeneratedImage(IMAGE, "base64", "image/png").save();
		assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" ?><server.chart><map /><image mimetype=\"image/png\" chartFile=\"\""));
	}

	@Test
	public void loadReadsBackWhatSaveWrote() throws Exception
	{
		ServerGeneratedImage saved = chart();
		ServerGeneratedImage chart = new ServerGeneratedImage();
		// The error text is the failure message, so a refused load shows why.
		assertTrue(chart.getError(), chart.load(saved.save("UTF-8").getBytes("UTF-8")));
		assertArrayEquals(IMAGE, chart.getImage());
		assertEquals("image/png", chart.getMimeType());
		assertEquals(200, chart.getWidth());
		assertEquals(100, chart.getHeight());
		assertEquals("Sales & \"costs\" <'26>", chart.getAltText());
		assertEquals("chart.xml", chart.getChartFile());
		// Color.equals compares alpha too, so these checks cover the rgba attributes.
		assertEquals(saved.getDwellColor(), chart.getDwellColor());
		assertEquals("Arial", chart.getDwellFont());
		assertEquals(saved.getDwellFontColor(), chart.getDwellFontColor());
		assertEquals("left", chart.getDwellAlignment());
		assertEquals(12, chart.getDwellFontSize());
		assertEquals(1, chart.getDwellBorderSize());
		assertEquals(saved.getDwellBorderColor(), chart.getDwellBorderColor());
		// Pairs each saved highlight with its reloaded one, so a null border or fill colour must
		// come back null.
		for(FillBorder[] fb : new FillBorder[][] {{saved.getDwellHighlight(), chart.getDwellHighlight()}, {saved.getLegendHighlight(), chart.getLegendHighlight()}, {saved.getZoom(), chart.getZoom()}})
		{
			assertEquals(fb[0].getFillColor(), fb[1].getFillColor());
			assertEquals(fb[0].getColor(), fb[1].getColor());
			assertEquals(fb[0].getThickness(), fb[1].getThickness());
			assertEquals(fb[0].getStyle(), fb[1].getStyle());
		}

		assertEquals("sales", chart.getMapName());
		branorel.common.sgi.MapElement[] map = chart.getMap();
		assertEquals(3, map.length);
		// A rectangle reloads as an equal Rectangle.
		assertEquals(new Rectangle(10, 20, 30, 40), map[0].getElement());
		assertEquals("North", map[0].getLabel());
		assertEquals(new URL("http://localhost/n"), map[0].getURL());
		assertEquals("_self", map[0].getTarget());
		assertEquals(-1, map[0].getSelectedItemIndex());
		assertEquals("dwellHighlight", map[0].getHighlightClass());
		Polygon p = (Polygon) map[1].getElement();
		assertArrayEquals(new int[] {60, 90, 75}, p.xpoints);
		assertArrayEquals(new int[] {60, 60, 20}, p.ypoints);
		assertEquals(new URL("http://localhost/s?a=1&b=2"), map[1].getURL());
		assertEquals(2, map[1].getSelectedItemIndex());
		assertEquals("region", map[1].getSelectedItemParam());
		assertEquals("N,S", map[1].getSelectedItemLabels());
		assertEquals("selected", map[1].getHighlightClass());
		// the circle is flattened into a polygon of points on it
		p = (Polygon) map[2].getElement();
		assertEquals(new Rectangle(0, 0, 20, 20), p.getBounds());
		for(int i = 0; i < p.npoints; i++)
		{
			// A tolerance of 1 allows for rounding to whole pixels: a point at (17.07, 2.93)
			// stored as (17, 3) lies 9.90 from the centre.
			assertEquals(10, Point2D.distance(10, 10, p.xpoints[i], p.ypoints[i]), 1);
		}

		assertEquals("no rows", chart.getError());
		// Load assigns this ID; it was never set on the saved chart.
		assertTrue(chart.getUniqueID(), chart.getUniqueID().matches("Server-\\d+-\\d+"));

		chart = new ServerGeneratedImage();
		assertTrue(chart.load(new ServerGeneratedImage(IMAGE, "base64", "image/png").save().getBytes("UTF-8")));
		// Unset dwell values and highlights stay null after a reload.
		assertNull(chart.getDwellColor());
		assertNull(chart.getDwellHighlight());
		// no scheme given means base64; an empty image gives an empty body
		assertTrue(chart.load(new ServerGeneratedImage(new byte[0], "image/png").save().getBytes("UTF-8")));
		assertEquals(0, chart.getImage().length);
		// Encoding none with an empty body also gives an empty image.
		assertEquals(0, load("<image encoding=\"none\" mimetype=\"image/svg+xml\"></image>", true).getImage().length);

		// ISO-8859-1 rather than UTF-8, which is the platform default here and would hide a lost encoding
		chart = new ServerGeneratedImage();
		assertTrue(chart.load("<server.chart><image encoding=\"NONE\" mimetype=\"image/svg+xml\">&lt;svg/&gt;\u00e9</image></server.chart>".getBytes("UTF-8"), "ISO-8859-1"));
		// The scheme name is read back in lower case.
		assertEquals("none", chart.getEncodingScheme());
		// The body is unescaped and turned into bytes with the charset passed to load, so é is one
		// byte here instead of UTF-8's two.
		assertArrayEquals("<svg/>\u00e9".getBytes("ISO-8859-1"), chart.getImage());
	}

	/**
	 * A minimal valid image element, so each failing case can break exactly one thing.
	 */
	static final String IMAGE_XML = "<image encoding=\"base64\" mimetype=\"image/png\">AQID</image>";

	/**
	 * Wraps the fragment in the root element, asserts load's result with the fragment and error in
	 * the message, and returns the chart for further checks.
	 */
	static ServerGeneratedImage load(String xml, boolean expected) throws Exception
	{
		ServerGeneratedImage chart = new ServerGeneratedImage();
		assertEquals(xml + " -> " + chart.getError(), expected, chart.load(("<server.chart>" + xml + "</server.chart>").getBytes("UTF-8")));
		return chart;
	}

	@Test
	public void serverErrorStopsLoadOnlyWhenInternal() throws Exception
	{
		// A typed error does not stop the load, and its text is kept.
		ServerGeneratedImage chart = load("<error type=\"1\">no data</error>" + IMAGE_XML, true);
		assertEquals(ServerGeneratedImage.ERROR_NO_DATA, chart.getErrorType());
		assertEquals("no data", chart.getError());
		// An empty error element gives an empty string, not null.
		assertEquals("", load("<error type=\"1\"></error>" + IMAGE_XML, true).getError());

		// An error with no type counts as internal, makes load return false and still keeps the
		// text.
		chart = load("<error>server down</error>" + IMAGE_XML, false);
		assertEquals(ServerGeneratedImage.ERROR_INTERNAL, chart.getErrorType());
		assertEquals("server down", chart.getError());
	}

	@Test
	public void loadRefusesBrokenCharts() throws Exception
	{
		// A root element that is never closed fails to parse.
		assertFalse(new ServerGeneratedImage().load("<server.chart>".getBytes("UTF-8")));
		// Each pair is a fragment and the start of the error it should cause; a prefix ending in (
		// is followed by the cause's own message.
		String[][] cases = {
			{"", "No Image found"},
			{"<image mimetype=\"image/png\">AQID</image>", "Unable to determine image encoding"},
			{"<image encoding=\"gzip\" mimetype=\"image/png\">AQID</image>", "Unknown encoding scheme"},
			{"<image encoding=\"base64\" mimetype=\"image/png\">not base64!</image>", "Unable to decode image data: ("},
			{"<image encoding=\"base64\">AQID</image>", "Unable to determine image MIME Type"},
			{"<map><area coords=\"1,2,3,4\" /></map>" + IMAGE_XML, "No MapElement Shape attribute found"},
			{"<map><area shape=\"RECT\" /></map>" + IMAGE_XML, "No MapElement Coordinates attribute found"},
			{"<map><area shape=\"POLY\" coords=\"1,2,3,4,5\" /></map>" + IMAGE_XML, "Error creating MapElement: ("},
		};
		for(String[] c : cases)
		{
			String error = load(c[0], false).getError();
			assertTrue(c[0] + " -> " + error, error.startsWith(c[1]));
		}

		// A href that is not a URL still loads: that area's URL is null, and the area is saved
		// again with its shape and coords.
		ServerGeneratedImage chart = load("<map name=\"m\"><area shape=\"RECT\" coords=\"0,0,5,5\" href=\"not a url\" /></map>" + IMAGE_XML, true);
		assertNull(chart.getMap()[0].getURL());
		assertTrue(chart.save(), chart.save().contains("<area shape=\"RECT\" coords=\"0,0,5,5\""));
	}
}
