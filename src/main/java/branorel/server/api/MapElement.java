/*
 * Server-side map area that passes its seven arguments straight to the common MapElement
 * constructor and adds no state or behaviour; charts on this side are built from it.
 */
package branorel.server.api;

import java.awt.Shape;
import java.net.URL;

//The server's map area, which ServerGeneratedImage loads and saves

public class MapElement extends branorel.common.sgi.MapElement {

	private static final long serialVersionUID = 1L;

	public MapElement(String label, URL url, String target, Shape element, int selectedItemIndex, String selectedItemParam, String selectedItemLabels)
	{
		super(label, url, target, element, selectedItemIndex, selectedItemParam, selectedItemLabels);
	}
}
