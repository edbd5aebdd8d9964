package branorel.common.sgi;

import java.awt.Shape;
import java.awt.geom.PathIterator;

//Writes the outline of a map area, as image map coords or as an SVG path for its highlight

public class ImageMapGenerator {

	/**
	 * Appends "x1,y1,x2,y2,..." in whole pixels; curves are flattened.
	 */
	public static void createAreaShape(StringBuffer sb, MapElement ele)
	{
		appendOutline(sb, ele.getElement(), false);
	}

	/**
	 * Appends SVG path data, "M x,y L x,y ... Z".
	 */
	public static void createHighlightPath(StringBuffer sb, MapElement ele)
	{
		appendOutline(sb, ele.getElement(), true);
	}

	protected static void appendOutline(StringBuffer sb, Shape s, boolean path)
	{
		double c[] = new double[6];
		boolean first = true;
		for(PathIterator pi = s.getPathIterator(null, 1.0); !pi.isDone(); pi.next())
		{
			int type = pi.currentSegment(c);
			if(type == PathIterator.SEG_CLOSE)
			{
				continue;
			}
			if(path)
			{
				sb.append(first ? "" : " ").append(type == PathIterator.SEG_MOVETO ? "M " : "L ");
			}
			else if(!first)
			{
				sb.append(",");
			}
			sb.append(Math.round(c[0])).append(",").append(Math.round(c[1]));
			first = false;
		}
		if(path)
		{
			sb.append(" Z");
		}
	}
}
