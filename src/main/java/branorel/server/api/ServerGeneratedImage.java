/*
 * Turns a chart image and its clickable image map into a small XML document rooted at
 * server.chart, and back again. load parses the bytes with external entities and DTDs turned off.
 * It reads the first error element, then the first map element and its area children, then the
 * first image element, whose encoding attribute picks Base64 or plain text. It fills the inherited
 * image, map and dwell settings through their setters. save goes the other way through
 * serializeMap, serializeImage and serializeError, each writing the attribute names its reader
 * expects, and the error field carries failure messages between the two directions.
 */
package branorel.server.api;

import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import branorel.common.sgi.FillBorder;
import branorel.common.sgi.ImageMapGenerator;
import branorel.server.util.Base64;
import branorel.server.util.Util;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

//Server-side chart image with its image map, loaded from and saved to XML

public class ServerGeneratedImage extends branorel.common.sgi.ServerGeneratedImage {
	
	/**
	 * Error type codes kept in errorType and in the type attribute of the error element; load
	 * stops only on ERROR_INTERNAL.
	 */
	public static final int ERROR_SUCCESS = 0;
	
	public static final int ERROR_NO_DATA = 1;
	
	public static final int ERROR_INTERNAL = 2;
	
	/**
	 * Starts at ERROR_SUCCESS (0); serializeError writes a type attribute only for other values.
	 */
	protected int errorType;
	
	/**
	 * Empty when there is no error; load clears it first and each failed step stores its message
	 * here.
	 */
	protected String error = null;
	
	/**
	 * Either "base64" or "none", case ignored; load sets it from the image element and
	 * serializeImage uses it to choose how the image body is written.
	 */
	protected String encodingScheme = null;
    
    protected String encoding = null; //character encoding used to turn the image text into bytes
	
	protected String chartFile = null;
    
    protected boolean useAjax= false;

    private static final long serialVersionUID = 30L;

	/**
	 * Leaves image and MIME type null with Base64 as the scheme and width and height 0, through
	 * the chain of constructors below.
	 */
	public ServerGeneratedImage(){ this (null,null); }
	
	public ServerGeneratedImage(byte[] image, String _mimetype)
	{
		this(image,"base64",_mimetype);
	}
	public ServerGeneratedImage(byte[] image, String _encodingScheme, String _mimetype)
	{
		this(image,_encodingScheme,_mimetype,null,null);
	}
	
	public ServerGeneratedImage(byte[] image, String _encodingScheme, String _mimetype, String _chartFile, MapElement[] map)
	{
		this(image,_encodingScheme,_mimetype,_chartFile,map,null);
	}
	
	public ServerGeneratedImage(byte[] image, String _encodingScheme, String _mimetype, String _chartFile, MapElement[] map, String _altText)
	{
		this(image, _encodingScheme, _mimetype, _chartFile, map, _altText, 0, 0);
	}
	
	/**
	 * Every other constructor ends here; error starts as an empty string, so serializeError writes
	 * nothing for a fresh object.
	 */
	public ServerGeneratedImage(byte[] image, String _encodingScheme, String _mimetype, String _chartFile, MapElement[] map, String _altText, int _width, int _height)
	{
		super(image,_mimetype, _width, _height, map, null, _altText);
		encodingScheme = _encodingScheme;
		chartFile = _chartFile;
		error = "";
	}

	//encoding is used when turning the image text into bytes
	public boolean load(byte[] xml, String _encoding)
	{
		encoding = _encoding;
		return load(xml);
	}
	
	
	public boolean load(byte[] xml)
	{
		// Cleared so the field reports only this call's outcome.
		error = "";
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = null;
		try
		{
			//no external entities or DTDs
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			db = dbf.newDocumentBuilder();
		}
		catch(ParserConfigurationException e)
		{
			error = e.getMessage();
			
			return false;
		}
		
		Document dom = null;
		try
		{
			// Parse or read failures keep the parser's message and return false before any other
			// field of this object changes.
			dom = db.parse(new ByteArrayInputStream(xml));
		}
		catch(SAXException e)
		{
			error = e.getMessage();
			
			return false;
		}
		catch(IOException e)
		{
			error = e.getMessage();
			
			return false;
		}

		NodeList nl = null;
		
		nl = dom.getElementsByTagName("error");
		// A type other than ERROR_INTERNAL, e.g. type="1" (ERROR_NO_DATA), lets loading go on to
		// the map and image, while a missing type counts as ERROR_INTERNAL and stops here.
		if(nl.getLength() > 0)	//one error allowed
		{
			Node n = nl.item(0);
			error = n.getTextContent();
			NamedNodeMap nnm = n.getAttributes();
		 	Attr a = nnm != null?(Attr) nnm.getNamedItem("type"):null;
			if(a != null)
			{
				errorType = Integer.parseInt(a.getNodeValue());
			}
			else
			{
				errorType = ERROR_INTERNAL;
			}
			
			if(errorType == ERROR_INTERNAL)
			{
				return false;
			}
		}
		
		nl = dom.getElementsByTagName("map");
		if(nl.getLength() > 0)	//one map allowed
		{
			Node n = nl.item(0);
			if(n == null)
			{ 
				error = "No Map found";
				return false;
			}
			NamedNodeMap nnm = n.getAttributes();
			Attr a;
			if(nnm != null)
			{
			 	// A name attribute replaces the map name; without it the current name stays.
			 	a = (Attr) nnm.getNamedItem("name");
				if(a != null)
				{
					setMapName(a.getNodeValue());
				}
			}
			
			// A map element with no children leaves the current map untouched, which is how the
			// "<map />" written by serializeMap is read back.
			if(n.hasChildNodes())
			{
				Element me = (Element) n;
				// Areas are searched only under this map element, not across the whole document.
				nl = me.getElementsByTagName("area");
				int alen = nl.getLength();
				String label;
				String href;
				String target;
                
                String selectedItemParam;
                String selectedItemLabels;
                int selectedItemIndex;
                
                String highlightClass;
                
				branorel.common.sgi.MapElement area;
				Vector areas = new Vector();
				for(int i = 0; i < alen; i++)
				{
					// Optional values go back to their defaults for each area, so one area's
					// attributes never carry over to the next; -1 means no selected item.
					label = "";
					href = "";
					target = "";
                    
                    selectedItemParam = "";
                    selectedItemLabels = "";
                    selectedItemIndex = -1;
                    
                    highlightClass = "dwellHighlight";
                    
					n = nl.item(i);
					nnm = n.getAttributes();
				 	// Shape and coords are required; a missing one fails the whole load.
				 	if(nnm == null)
					{
				 		error = "No MapElement Area attributes found";
						return false;
					}
					Attr shape = (Attr) nnm.getNamedItem("shape");
				 	if(shape == null)
					{
				 		error = "No MapElement Shape attribute found";
						return false;
					}
					Attr coords = (Attr) nnm.getNamedItem("coords");
					if(coords == null)
					{
						error = "No MapElement Coordinates attribute found";
						return false;
					}
					Attr labelAttr = (Attr) nnm.getNamedItem("label");
					if(labelAttr != null)
					{
						label = labelAttr.getNodeValue();
					}
					a = (Attr) nnm.getNamedItem("href");
					if(a != null)
					{
						href = a.getNodeValue();
					}
					a = (Attr) nnm.getNamedItem("target");
					if(a != null)
					{
						target = a.getNodeValue();
					}
					a = (Attr) nnm.getNamedItem("selectedItemIndex");
					if(a != null)
					{
						selectedItemIndex = Integer.parseInt(a.getNodeValue());
					}
					a = (Attr) nnm.getNamedItem("selectedItemParam");
					if(a != null)
					{
                        selectedItemParam = a.getNodeValue();
					}
					a = (Attr) nnm.getNamedItem("selectedItemLabels");
					if(a != null)
					{
                        selectedItemLabels= a.getNodeValue();
					}
					a = (Attr) nnm.getNamedItem("highlightClass");
					if(a != null)
					{
                        highlightClass= a.getNodeValue();
					}
					URL url = null;
					try
					{
						area = null;
						// An href that is not a valid absolute URL, including the empty default,
						// gives a null URL rather than an error, and serializeArea writes a null
						// URL back as an empty href.
						try { url = new URL(href); } catch (MalformedURLException e) { url = null; }
						// Any exception from getArea, such as a non-numeric coordinate, is caught
						// below and fails the load.
						area = new MapElement(label, url, target, getArea(shape.getNodeValue(), coords.getNodeValue()), selectedItemIndex, selectedItemParam, selectedItemLabels);
                        area.setHighlightClass(highlightClass);
					}
					catch(Exception e)
					{
						error = "Error creating MapElement: (" + e.getMessage() + ")";
						return false;
					}
					areas.add(area);
				}
				// The map is replaced only after every area parsed, so a failed load keeps the
				// previous map.
				MapElement mea[] = new MapElement[areas.size()];
				areas.copyInto(mea);
				setMap(mea);
			}
		}

		nl = dom.getElementsByTagName("image");	//one image allowed
		if(nl.getLength() == 0)	
		{ 
			error = "No Image found";
			return false;
		}
		Node n = nl.item(0);
		if(n == null)
		{ 
			error = "No Image found";
			return false;
		}
		NamedNodeMap nnm = n.getAttributes();
		
		// The encoding attribute is required and only base64 or none, in any case, is accepted;
		// the matched scheme is stored for saving.
		Attr a = (Attr) nnm.getNamedItem("encoding");
		if(a == null)
		{ 	
			error = "Unable to determine image encoding";
			return false;
		}
		if(a.getNodeValue().equalsIgnoreCase("base64"))
		{
			setEncodingScheme("base64");
			
			try
			{
				// The image text is turned into bytes using the encoding field, then
				// Base64-decoded.
				setImage(Base64.decode(Util.getBytes(n.getTextContent(), encoding)));
			}
			catch(IOException e)
			{
				error = "Unable to decode image data: (" + e.getMessage() + ")";
				return false;
			}
		}
		else if(a.getNodeValue().equalsIgnoreCase("none"))
		{
			setEncodingScheme("none");
			setImage(Util.getBytes(n.getTextContent(), encoding));
		}
		else
		{
			error = "Unknown encoding scheme";
			return false;
		}
		
		// mimetype is required, but by this point the image has already been replaced.
		a = (Attr) nnm.getNamedItem("mimetype");
		if(a == null)
		{	
			error = "Unable to determine image MIME Type";
			return false;
		}
		setMimeType(a.getNodeValue());
		
		a = (Attr) nnm.getNamedItem("altText");
		if(a != null)
		{
			setAltText(a.getNodeValue());
		}

        a = (Attr) nnm.getNamedItem("chartFile");
        if(a != null)
        {
        	setChartFile(a.getNodeValue());
        }
        
        // Empty width or height values are skipped, keeping the current size.
        a = (Attr) nnm.getNamedItem("width");
        if(a != null && a.getNodeValue().length() > 0)
        {
        	setWidth(Integer.parseInt(a.getNodeValue()));
        }
        
        a = (Attr) nnm.getNamedItem("height");
        if(a != null && a.getNodeValue().length() > 0)
        {
        	setHeight(Integer.parseInt(a.getNodeValue()));
        }
        
        // Only the rgba forms are read back; the dwellcolor and dwellfontcolor attributes that
        // serializeImage also writes are ignored here.
        a = (Attr) nnm.getNamedItem("dwellrgba");
        if(a != null)
        {
        	setDwellColor(Util.rgbaToColor(a.getNodeValue()));
        }
        
        a = (Attr) nnm.getNamedItem("dwellfont");
        if(a != null)
        {
        	setDwellFont(a.getNodeValue());
        }
        
        a = (Attr) nnm.getNamedItem("dwellfontrgba");
        if(a != null)
        {
        	setDwellFontColor(Util.rgbaToColor(a.getNodeValue()));
        }
        
        a = (Attr) nnm.getNamedItem("dwellalignment");
        if(a != null)
        {
        	setDwellAlignment(a.getNodeValue());
        }
        
        a = (Attr) nnm.getNamedItem("dwellfontsize");
        if(a != null && a.getNodeValue().length() > 0)
        {
        	setDwellFontSize(Integer.parseInt(a.getNodeValue()));
        }
        
        a = (Attr) nnm.getNamedItem("dwellbordersize");
        if(a != null && a.getNodeValue().length() > 0)
        {
        	setDwellBorderSize(Integer.parseInt(a.getNodeValue()));
        }
        
        a = (Attr) nnm.getNamedItem("dwellborderrgba");
        if(a != null)
        {
        	setDwellBorderColor(Util.rgbaToColor(a.getNodeValue()));
        }
        
        // Each highlight group is set only when its fill or border color attribute exists, so
        // absent groups keep their current value.
        branorel.common.sgi.FillBorder fb = loadFillBorder(nnm, "dwellhighlight");
        if(fb != null)
        {
        	setDwellHighlight(fb);
        }
        
        fb = loadFillBorder(nnm, "legend");
        if(fb != null)
        {
        	setLegendHighlight(fb);
        }

        fb = loadFillBorder(nnm, "zoom");
        if(fb != null)
        {
        	setZoom(fb);
        }

        // A new unique ID is made only after a fully successful load.
        createUniqueID();
		
		return true;
	}
	
	/**
	 * Reads a fill and border group whose attributes share a prefix, e.g. "zoom" gives
	 * zoomfillcolor, zoomfillcoloropacity, zoombordercolor, zoombordercoloropacity, zoomthickness
	 * and zoomstyle, the same names serializeFillBorder writes; returns null when neither color is
	 * present.
	 */
	public branorel.common.sgi.FillBorder loadFillBorder(NamedNodeMap nnm, String prefix)
	{
		Attr fc = (Attr) nnm.getNamedItem(prefix + "fillcolor");
		Attr bc = (Attr) nnm.getNamedItem(prefix + "bordercolor");
		
		if(fc == null && bc == null)
		{
			return null;
		}
		
		branorel.common.sgi.FillBorder fb = new branorel.common.sgi.FillBorder();
		
		// The opacity attribute is expected whenever its color is present, and a border also needs
		// thickness and style as integers.
		if(fc != null)
		{
			Attr fco = (Attr) nnm.getNamedItem(prefix + "fillcoloropacity");
			fb.setFillColor(Util.getColor(fc.getNodeValue(), fco.getNodeValue()));
		}
		if(bc != null)
		{
			Attr bco = (Attr) nnm.getNamedItem(prefix + "bordercoloropacity");
			fb.setColor(Util.getColor(bc.getNodeValue(), bco.getNodeValue()));
			fb.setThickness(Integer.parseInt(nnm.getNamedItem(prefix + "thickness").getNodeValue()));
			fb.setStyle(Integer.parseInt(nnm.getNamedItem(prefix + "style").getNodeValue()));
		}
		
		return fb;
	}
	
	public String save()
	{
		return save(null);
	}
	/**
	 * Writes the map, image and error in that order under one server.chart root; load finds each
	 * by tag name, so it does not depend on this order.
	 */
	public String save(String encoding)
	{
		try
		{
			return new StringBuffer("<?xml version=\"1.0\" ").append(Util.getEncodingForXMLPI(encoding)).append("?>")
				.append("<server.chart>")
				.append(serializeMap())
				.append(serializeImage(encoding))
				.append(serializeError())
				.append("</server.chart>").toString();
		}
		catch(Exception e)
		{
			// Any exception while building becomes a document holding only an error element with
			// its message.
			return new StringBuffer("<?xml version=\"1.0\" ").append(Util.getEncodingForXMLPI(encoding)).append("?>")
				.append("<server.chart><error>").append(Util.formatForXML(e.getMessage())).append("</error></server.chart>").toString();
		}

	}
	
	protected String serializeError()
	{
		// With text or a nonzero type an element is written, e.g. error "" with errorType 1 gives
		// <error type="1"></error>.
		if((error == null || error.length() == 0) && errorType == ERROR_SUCCESS) return "";
		StringBuffer sb = new StringBuffer("<error");
		if(errorType != ERROR_SUCCESS)
		{ 
			sb.append(" type=\"").append(errorType).append("\"");
		}
		sb.append(">");
		if(error != null)
		{
			sb.append(Util.formatForXML(error));
		}
		return sb.append("</error>").toString();
	}
	
	
	/**
	 * Any exception is returned as an error element in place of the image element, so a document
	 * saved this way has no image and load on it returns false.
	 */
	protected String serializeImage(String encoding)
	{
		try
		{
			StringBuffer sb = new StringBuffer("<image mimetype=\"");
			sb.append(Util.formatForXML(mimeType));
			sb.append("\" chartFile=\"");
			sb.append(Util.formatForXML(chartFile));
			sb.append("\" width=\"");
			sb.append(Util.formatForXML(String.valueOf(width)));
			sb.append("\" height=\"");
			sb.append(Util.formatForXML(String.valueOf(height)));

			sb.append("\" dwellcolor=\"");
			sb.append(Util.getColor(dwellColor));
			sb.append("\" dwellrgba=\"");
			sb.append(Util.colorToRGBA(dwellColor));
			
			sb.append("\" dwellfont=\"");
			sb.append(Util.formatForXML(dwellFont));
			sb.append("\" dwellfontcolor=\"");
			sb.append(Util.getColor(dwellFontColor));
			sb.append("\" dwellfontrgba=\"");
			sb.append(Util.colorToRGBA(dwellFontColor));

			sb.append("\" dwellalignment=\"");
			sb.append(Util.formatForXML(dwellAlignment));
			
			sb.append("\" dwellfontsize=\"");
			sb.append(Util.formatForXML(String.valueOf(dwellFontSize)));				
			sb.append("\" dwellbordersize=\"");
			sb.append(Util.formatForXML(String.valueOf(dwellBorderSize)));
			sb.append("\" dwellborderrgba=\"");
			sb.append(Util.colorToRGBA(dwellBorderColor));
			
			sb.append("\" encoding=\"");
			sb.append(Util.formatForXML(encodingScheme));
			sb.append("\" altText=\"");
			sb.append(Util.formatForXML(altText));
			
			// Closes the last attribute with a trailing space; each fill border group adds its own
			// attributes, each ending in a space, before the tag closes.
			sb.append("\" ");
			sb.append(serializeFillBorder("dwellhighlight", dwellHighlight));
			sb.append(serializeFillBorder("legend", legendHighlight));
			sb.append(serializeFillBorder("zoom", zoom));
			
			sb.append(">");
			
			// The body matches load: Base64 text for base64, the bytes as text for none, and
			// nothing for any other scheme.
			if(encodingScheme.equalsIgnoreCase("base64"))
			{
				sb.append(Util.formatForXML(Util.newString(Base64.encode(image), encoding)));	
			}
			else if(encodingScheme.equalsIgnoreCase("none"))
			{
				sb.append(Util.formatForXML(Util.newString(image, encoding)));
			}			

			return sb.append("</image>").toString();
			
		}
		catch(Exception e)
		{
			return new StringBuffer("<error>").append(Util.formatForXML(e.getMessage())).append("</error>").toString();
		}

	}
	
	protected String serializeFillBorder(String prefix, branorel.common.sgi.FillBorder fb)
	{
		if(fb == null)
		{
			return "";
		}
		StringBuffer sb = new StringBuffer();
		// Opacity is written as the color's alpha, which loadFillBorder passes back with the color
		// to Util.getColor.
		if(fb.getFillColor() != null)
		{
			sb.append(prefix);
			sb.append("fillcolor=\"");
			sb.append(Util.getColor(fb.getFillColor()));
			sb.append("\" ");
			sb.append(prefix);
			sb.append("fillcoloropacity=\"");
			sb.append(fb.getFillColor().getAlpha());
			sb.append("\" ");
		}
		if(fb.getColor() != null)
		{
			sb.append(prefix);
			sb.append("bordercolor=\"");
			sb.append(Util.getColor(fb.getColor()));
			sb.append("\" ");
			sb.append(prefix);
			sb.append("bordercoloropacity=\"");
			sb.append(fb.getColor().getAlpha());
			sb.append("\" ");
			sb.append(prefix);
			sb.append("thickness=\"");
			sb.append(fb.getThickness());
			sb.append("\" ");
			sb.append(prefix);
			sb.append("style=\"");
			sb.append(fb.getStyle());
			sb.append("\" ");
		}
		return sb.toString();
	}

	protected String serializeMap()
	{
		// Without a map name an empty map element is written, which load reads as having no areas.
		if(mapName == null)
		{
			return "<map />";
		}
		try
		{
			// The id is the map name plus "-imgmap"; each entry of map is cast to this package's
			// MapElement.
			StringBuffer sb = new StringBuffer("<map name=\"").append(Util.formatForXML(mapName)).append("\" id=\"").append(Util.formatForXML(mapName)).append("-imgmap\">");
            
			for(int i = 0; i < map.length; i++)
			{
				sb.append(serializeArea((MapElement) map[i]));
			}
			sb.append("</map>");
			return sb.toString();
		}
		catch(Exception e)
		{
			return new StringBuffer("<error>").append(Util.formatForXML(e.getMessage())).append("</error>").toString();
		}
	}
	
	protected String serializeArea(MapElement ele)
	{
		StringBuffer sb = new StringBuffer();
		if(ele == null) return sb.toString();
		Shape gs = ele.getElement();
		// Rectangles go out as RECT with corner coordinates, e.g. x=10, y=20, width 40, height 40
		// gives "10,20,50,60", which getArea turns back into the same rectangle; every other shape
		// goes out as POLY from ImageMapGenerator.
		if(gs instanceof Rectangle)
		{
			Rectangle r = (Rectangle) gs;
			sb.append("<area shape=\"RECT\" coords=\"").append(r.x).append(",").append(r.y).append(",").
				append(r.x + r.width).append(",").append(r.y + r.height).append("\"");
		}
		else
		{
			sb.append("<area shape=\"POLY\" coords=\"");
			StringBuffer ssb = new StringBuffer();
			ImageMapGenerator.createAreaShape(ssb, ele);
			sb.append(Util.formatForXML(ssb.toString())).append("\"");
		}
		// The path attribute is not read back by load.
		StringBuffer pathbuffer = new StringBuffer();
		ImageMapGenerator.createHighlightPath(pathbuffer, ele);
		sb.append(" path=\"").append(Util.formatForXML(pathbuffer.toString())).append("\"");
		sb.append(" target=\"").append(Util.formatForXML(ele.getTarget())).append("\"");
		sb.append(" label=\"").append(Util.formatForXML(ele.getLabel())).append("\"");

        // selectedItemIndex is written only when it is 0 or more, matching load's -1 default when
        // the attribute is absent.
        if (ele.getSelectedItemIndex() > -1)
        {
            sb.append(" selectedItemIndex=\"").append(Util.formatForXML(String.valueOf(ele.getSelectedItemIndex()))).append("\"");
        }
        sb.append(" selectedItemParam=\"").append(Util.formatForXML(ele.getSelectedItemParam())).append("\"");
        sb.append(" selectedItemLabels=\"").append(Util.formatForXML(ele.getSelectedItemLabels())).append("\"");
        
		sb.append(" href=\"").append(Util.formatForXML(ele.getURL() == null ? "" : ele.getURL().toExternalForm())).append("\"");
        
        sb.append(" highlightClass=\"").append(Util.formatForXML(ele.getHighlightClass())).append("\"");

		sb.append(" />");
		return sb.toString();
	}
	
	/**
	 * Builds "Server-", the current time in milliseconds, "-", then the hash code, with a negative
	 * hash written as "0" and its absolute value, e.g. -123 gives "0123", so the ID holds no
	 * second minus sign.
	 */
	public void createUniqueID()
	{
		int hc = this.hashCode();
		setUniqueID(new StringBuffer("Server-").append(String.valueOf(System.currentTimeMillis())).append("-").append(hc < 0?new StringBuffer("0").append(String.valueOf(-1*hc)):Integer.valueOf(hc)).toString());
	}

	/**
	 * Case-insensitive "rect" reads x1,y1,x2,y2 as two corners; any other shape name is read as a
	 * polygon of x,y pairs, e.g. "0,0,10,0,10,10" gives the three points (0,0), (10,0) and
	 * (10,10).
	 */
	protected Shape getArea(String shapeStr, String coords)
	{
		Shape s = null;
		if(shapeStr.equalsIgnoreCase("rect"))
		{
			StringTokenizer tok = new StringTokenizer(coords, ",", false);
			int x,y,x2, y2;
			x = Integer.parseInt(tok.nextToken());
			y = Integer.parseInt(tok.nextToken());
			x2 = Integer.parseInt(tok.nextToken());
			y2 = Integer.parseInt(tok.nextToken());
			s = new Rectangle(x, y, x2 - x, y2 - y);
		}
		else
		{
			StringTokenizer tok = new StringTokenizer(coords, ",", false);
			// The arrays are sized from the pair count before any token is read, and an unpaired
			// last value makes the loop throw, which load catches.
			int x[] = new int[tok.countTokens() / 2];
			int y[] = new int[tok.countTokens() / 2];
			int point = 0;
			while(tok.hasMoreTokens())
			{
				x[point] = Integer.parseInt(tok.nextToken());
				y[point] = Integer.parseInt(tok.nextToken());
				point++;
			}
			s = new Polygon(x, y, y.length);
		}
		return s;
	}


    
    /**
     * Null is ignored so the current scheme stays; setChartFile and setError below follow the same
     * rule.
     */
    public void setEncodingScheme(String e)
    {
        if(e != null)
        {
            encodingScheme = e;
        }
    }
    
    public String getEncodingScheme()
    {
        return encodingScheme;
    }

    /**
     * Unlike the setters around it, null is stored as given.
     */
    public void setEncoding(String encoding)
    {
        this.encoding = encoding;
    }
    public String getEncoding()
    {
        return encoding;
    }
    
	public void setChartFile(String str)
	{
		if(str != null)
		{
			chartFile = str;
		}
	}

	public String getChartFile()
	{
		return chartFile;
	}
	
    public int getErrorType()
    {
        return errorType;
    }
    
    public void setErrorType(int type)
    {
    	errorType = type;
    }
    
    public void setError(String e)
    {
        if(e != null)
        {
            error = e;
        }
    }

    public String getError()
    {
        return error;
    }
	public boolean isUseAjax() {
		return useAjax;
	}
	public void setUseAjax(boolean useAjax) {
		this.useAjax = useAjax;
	}

}
