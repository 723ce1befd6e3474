/*
 * Turns a finished TreeLayout of TextInBox nodes into SVG markup text. getSVG sizes the canvas
 * from the layout bounds, then walks the tree from its root to draw every edge before any node, so
 * the boxes and labels painted later lie on top of the lines. The edge walk follows the tree's
 * children, while the boxes come from the layout's node-bounds map.
 */
package br.gov.norritec.voice.svg;

import java.awt.geom.Rectangle2D;
import java.util.Map;

import org.abego.treelayout.TreeForTreeLayout;
import org.abego.treelayout.TreeLayout;

/**
 * Draws a laid-out tree of TextInBox as one SVG document: a line from each node to each of its
 * children, then each node as a rectangle in its color holding its text.
 */
public class SVGForTextInBoxTree {
	
	private TreeLayout<TextInBox> treeLayout;
	
	public SVGForTextInBoxTree(TreeLayout<TextInBox> treeLayout) {
		this.treeLayout = treeLayout;
	}
	
	public String getSVG() {
		Rectangle2D size = treeLayout.getBounds();
		StringBuilder svg = new StringBuilder();
		// The canvas size uses getMaxX and getMaxY rounded up, not the bounds' width and height,
		// so the far edge of every box fits even when the bounds do not start at zero; for
		// example, maxX 120.3 gives width 121.
		svg.append("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"" + (int) Math.ceil(size.getMaxX())
				+ "\" height=\"" + (int) Math.ceil(size.getMaxY()) + "\">\n");
		addEdges(svg, treeLayout.getTree().getRoot());
		for (Map.Entry<TextInBox, Rectangle2D.Double> entry : treeLayout.getNodeBounds().entrySet()) {
			TextInBox node = entry.getKey();
			Rectangle2D.Double box = entry.getValue();
			svg.append("<rect x=\"" + box.x + "\" y=\"" + box.y + "\" width=\"" + box.width + "\" height=\"" + box.height
					+ "\" fill=\"" + node.color + "\" stroke=\"black\"/>\n");
			// The baseline sits 4 units below the box center so the 11-size label falls near the
			// middle instead of above it.
			svg.append("<text x=\"" + box.getCenterX() + "\" y=\"" + (box.getCenterY() + 4)
					+ "\" text-anchor=\"middle\" font-size=\"11\" fill=\"white\">" + escape(node.text) + "</text>\n");
		}
		svg.append("</svg>\n");
		return svg.toString();
	}
	
	/**
	 * Preorder recursion, as deep as the tree: each line runs from the bottom center of the
	 * parent's box to the top center of the child's box.
	 */
	private void addEdges(StringBuilder svg, TextInBox parent) {
		TreeForTreeLayout<TextInBox> tree = treeLayout.getTree();
		Rectangle2D.Double from = treeLayout.getNodeBounds().get(parent);
		for (TextInBox child : tree.getChildren(parent)) {
			Rectangle2D.Double to = treeLayout.getNodeBounds().get(child);
			svg.append("<line x1=\"" + from.getCenterX() + "\" y1=\"" + from.getMaxY() + "\" x2=\"" + to.getCenterX()
					+ "\" y2=\"" + to.getMinY() + "\" stroke=\"black\"/>\n");
			addEdges(svg, child);
		}
	}
	
	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

}
