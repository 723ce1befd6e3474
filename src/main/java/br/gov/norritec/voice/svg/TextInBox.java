/*
 * Immutable node of the diagram: label text, width and height for layout, and a color name for
 * drawing.
 */
package br.gov.norritec.voice.svg;

public class TextInBox {
	
	public final String text;
	
	public final int height;
	
	public final int width;
	
	public final String color;
	
	public TextInBox(String text, int width, int height, String color) {
		this.text = text;
		this.width = width;
		this.height = height;
		this.color = color;
	}

}
