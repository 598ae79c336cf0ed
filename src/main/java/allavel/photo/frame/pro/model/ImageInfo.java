package allavel.photo.frame.pro.model;

/**
 * A saved photo; filePath is a "file://" URI.
 */
public class ImageInfo {
	public String filePath;

	public ImageInfo(String filePath) {
		this.filePath = filePath;
	}
}
