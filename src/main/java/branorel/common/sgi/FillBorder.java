/*
 * Holds the fill colour, border colour, border thickness and border style of one highlight.
 * Colours start as null, and the test's saved XML leaves out the attributes of a null colour.
 */
package branorel.common.sgi;

import java.awt.Color;
import java.io.Serializable;

//Fill and border of a highlight: dwell highlight, legend highlight or zoom box

public class FillBorder implements Serializable {

	private static final long serialVersionUID = 1L;

	protected Color fillColor = null;

	protected Color color = null;

	/**
	 * Thickness and style are kept as given, with no range check; zero is the default.
	 */
	protected int thickness;

	protected int style;

	public FillBorder()
	{
	}

	public Color getFillColor()
	{
		return fillColor;
	}

	public void setFillColor(Color c)
	{
		fillColor = c;
	}

	public Color getColor()
	{
		return color;
	}

	public void setColor(Color c)
	{
		color = c;
	}

	public int getThickness()
	{
		return thickness;
	}

	public void setThickness(int t)
	{
		thickness = t;
	}

	public int getStyle()
	{
		return style;
	}

	public void setStyle(int s)
	{
		style = s;
	}
}
