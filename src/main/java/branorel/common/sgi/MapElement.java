/*
 * One clickable area of a chart's image map: a Shape outline with its link, link target, hover
 * label and selected-item values. The constructor fixes all of these, and only the highlight class
 * can change afterwards. Java serialization of this object fails unless the Shape is itself
 * serializable, as Rectangle and Polygon are.
 */
package branorel.common.sgi;

import java.awt.Shape;
import java.io.Serializable;
import java.net.URL;

//One area of the image map: its shape, link, hover label and selected item

public class MapElement implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String label;

	protected URL url;

	protected String target;

	protected Shape element;

	/**
	 * The test uses -1 for no selected item, and save then writes no selectedItemIndex for that
	 * area.
	 */
	protected int selectedItemIndex;

	protected String selectedItemParam;

	protected String selectedItemLabels;

	/**
	 * The test expects a reloaded area with no class of its own to get this default back, and a
	 * changed class to be saved as highlightClass.
	 */
	protected String highlightClass = "dwellHighlight";

	public MapElement(String label, URL url, String target, Shape element, int selectedItemIndex, String selectedItemParam, String selectedItemLabels)
	{
		this.label = label;
		this.url = url;
		this.target = target;
		this.element = element;
		this.selectedItemIndex = selectedItemIndex;
		this.selectedItemParam = selectedItemParam;
		this.selectedItemLabels = selectedItemLabels;
	}

	public String getLabel()
	{
		return label;
	}

	public URL getURL()
	{
		return url;
	}

	public String getTarget()
	{
		return target;
	}

	public Shape getElement()
	{
		return element;
	}

	public int getSelectedItemIndex()
	{
		return selectedItemIndex;
	}

	public String getSelectedItemParam()
	{
		return selectedItemParam;
	}

	public String getSelectedItemLabels()
	{
		return selectedItemLabels;
	}

	public String getHighlightClass()
	{
		return highlightClass;
	}

	public void setHighlightClass(String c)
	{
		highlightClass = c;
	}
}
