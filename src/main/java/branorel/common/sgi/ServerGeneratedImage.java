/*
 * Carries one rendered chart: image bytes with their MIME type and pixel size, the image map areas
 * and their map name, alt text, the look of the dwell label shown on hover, and three FillBorder
 * highlights. Every field is a plain mutable property with no checks. Getters return the stored
 * array and object references themselves, so changing a returned byte array or map array changes
 * this object.
 */
package branorel.common.sgi;

import java.awt.Color;
import java.io.Serializable;

//A chart image with its image map and the look of its dwell labels and highlights

public class ServerGeneratedImage implements Serializable {

	private static final long serialVersionUID = 1L;

	protected byte[] image;

	protected String mimeType;

	protected int width;

	protected int height;

	protected MapElement[] map;

	/**
	 * The test expects the saved map element to take this name and to build its id from it, so
	 * sales gives sales-imgmap.
	 */
	protected String mapName;

	protected String altText;

	/**
	 * The dwell colours may carry alpha; the test's XML writes each as #rrggbb plus an r,g,b,a
	 * string, so a reload keeps the alpha.
	 */
	protected Color dwellColor;

	protected String dwellFont;

	protected Color dwellFontColor;

	protected String dwellAlignment;

	/**
	 * Left at 0 until set.
	 */
	protected int dwellFontSize;

	protected int dwellBorderSize;

	protected Color dwellBorderColor;

	/**
	 * Null until set; the test shows a chart saved without it reloads with null here.
	 */
	protected FillBorder dwellHighlight;

	protected FillBorder legendHighlight;

	protected FillBorder zoom;

	/**
	 * The constructor does not set this; the test expects a loaded chart to hold an ID of the form
	 * Server-digits-digits.
	 */
	protected String uniqueID;

	/**
	 * Every dwell, highlight and ID field stays null or zero until its setter runs.
	 */
	public ServerGeneratedImage(byte[] image, String mimeType, int width, int height, MapElement[] map, String mapName, String altText)
	{
		this.image = image;
		this.mimeType = mimeType;
		this.width = width;
		this.height = height;
		this.map = map;
		this.mapName = mapName;
		this.altText = altText;
	}

	public byte[] getImage()
	{
		return image;
	}

	public void setImage(byte[] image)
	{
		this.image = image;
	}

	public String getMimeType()
	{
		return mimeType;
	}

	public void setMimeType(String mimeType)
	{
		this.mimeType = mimeType;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public MapElement[] getMap()
	{
		return map;
	}

	public void setMap(MapElement[] map)
	{
		this.map = map;
	}

	public String getMapName()
	{
		return mapName;
	}

	public void setMapName(String mapName)
	{
		this.mapName = mapName;
	}

	public String getAltText()
	{
		return altText;
	}

	public void setAltText(String altText)
	{
		this.altText = altText;
	}

	public Color getDwellColor()
	{
		return dwellColor;
	}

	public void setDwellColor(Color dwellColor)
	{
		this.dwellColor = dwellColor;
	}

	public String getDwellFont()
	{
		return dwellFont;
	}

	public void setDwellFont(String dwellFont)
	{
		this.dwellFont = dwellFont;
	}

	public Color getDwellFontColor()
	{
		return dwellFontColor;
	}

	public void setDwellFontColor(Color dwellFontColor)
	{
		this.dwellFontColor = dwellFontColor;
	}

	public String getDwellAlignment()
	{
		return dwellAlignment;
	}

	public void setDwellAlignment(String dwellAlignment)
	{
		this.dwellAlignment = dwellAlignment;
	}

	public int getDwellFontSize()
	{
		return dwellFontSize;
	}

	public void setDwellFontSize(int dwellFontSize)
	{
		this.dwellFontSize = dwellFontSize;
	}

	public int getDwellBorderSize()
	{
		return dwellBorderSize;
	}

	public void setDwellBorderSize(int dwellBorderSize)
	{
		this.dwellBorderSize = dwellBorderSize;
	}

	public Color getDwellBorderColor()
	{
		return dwellBorderColor;
	}

	public void setDwellBorderColor(Color dwellBorderColor)
	{
		this.dwellBorderColor = dwellBorderColor;
	}

	public FillBorder getDwellHighlight()
	{
		return dwellHighlight;
	}

	public void setDwellHighlight(FillBorder dwellHighlight)
	{
		this.dwellHighlight = dwellHighlight;
	}

	public FillBorder getLegendHighlight()
	{
		return legendHighlight;
	}

	public void setLegendHighlight(FillBorder legendHighlight)
	{
		this.legendHighlight = legendHighlight;
	}

	public FillBorder getZoom()
	{
		return zoom;
	}

	public void setZoom(FillBorder zoom)
	{
		this.zoom = zoom;
	}

	public String getUniqueID()
	{
		return uniqueID;
	}

	public void setUniqueID(String uniqueID)
	{
		this.uniqueID = uniqueID;
	}
}
