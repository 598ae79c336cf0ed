/*
 * Holds one photo slot of a frame layout as a pixel rectangle (offset and size), built from
 * fractional coordinates scaled by a single size value.
 */
package allavel.photo.frame.pro.model;

import java.io.Serializable;

public class Cell implements Serializable {

	private static final long serialVersionUID = 1L;
	private int offsetX = 0;
	private int offsetY = 0;
	private int width = 1;
	private int height = 1;
	
	/**
	 * Each fraction is multiplied by sizeCell and truncated by the int cast; with sizeCell 1080, a
	 * width of 0.43 gives 464.4 and is stored as 464.
	 */
	public Cell(int sizeCell, float posX, float posY, float width, float height) {
		this.offsetX = (int) (posX * sizeCell);
		this.offsetY = (int) (posY * sizeCell);
		this.width = (int) (width * sizeCell);
		this.height = (int) (height * sizeCell);
	}

	public int getOx() {
		return offsetX;
	}

	public void setOx(int offsetX) {
		this.offsetX = offsetX;
	}

	public int getOy() {
		return offsetY;
	}

	public void setOy(int offsetY) {
		this.offsetY = offsetY;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
