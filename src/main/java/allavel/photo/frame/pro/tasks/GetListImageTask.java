package allavel.photo.frame.pro.tasks;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import allavel.photo.frame.pro.model.ImageInfo;
import allavel.photo.frame.pro.util.Until;

/**
 * The image files of the ORIGINAL folder, newest first. The result is never null.
 */
public class GetListImageTask extends MAsyncTask {

	@Override
	protected Object getResult() {
		List<ImageInfo> list = new ArrayList<>();
		File[] files = Until.getExternalStorage(SaveImageTask.SaveMode.ORIGINAL).listFiles();
		if (files == null) {
			return list;
		}
		// Newest first; file names are save times, so they break ties of lastModified.
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				if (a.lastModified() != b.lastModified()) {
					return a.lastModified() > b.lastModified() ? -1 : 1;
				}
				return b.getName().compareTo(a.getName());
			}
		});
		for (File file : files) {
			String name = file.getName().toLowerCase();
			if (file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"))) {
				list.add(new ImageInfo("file://" + file.getAbsolutePath()));
			}
		}
		return list;
	}
}
