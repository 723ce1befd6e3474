package br.gov.norritec.voice.svg;

import org.abego.treelayout.NodeExtentProvider;

/**
 * Gives the tree layout the size of each TextInBox.
 */
public class TextInBoxNodeExtentProvider implements NodeExtentProvider<TextInBox> {

	public double getWidth(TextInBox treeNode) {
		return treeNode.width;
	}

	public double getHeight(TextInBox treeNode) {
		return treeNode.height;
	}

}
