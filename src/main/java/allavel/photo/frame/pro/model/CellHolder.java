/*
 * Builds a fixed catalogue of frame layouts, each an array of Cell rectangles, when a CellHolder
 * is constructed. The screen width is read once and passed to every Cell, which scales all four
 * fractions by it. So y positions and heights are also measured against the width, and each layout
 * fills a square whose side is the screen width. Layouts are appended in a fixed order, so a
 * layout's index in listCells depends on where it is added here.
 */
package allavel.photo.frame.pro.model;

import android.app.Activity;
import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pomcoong.library.ad.tools.Utils;

public class CellHolder implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Public and mutable; holds 29 layouts, and inserting or reordering entries below shifts the
	 * index of every later layout.
	 */
	public List<Cell[]> listCells = new ArrayList<>();
	
	/**
	 * The context is cast to Activity while filling the list, so passing any other Context throws
	 * ClassCastException here.
	 */
	public CellHolder(Context context) {
		initListCell(context);
	}

	// Each entry is one frame layout; positions and sizes are fractions of the screen width.
	private void initListCell(Context context) {
		int sizeCell = Utils.getWidthScreen((Activity) context);

		// One cell with a 5% margin on every side, spanning 5% to 95% of the square.
		listCells.add(new Cell[] { new Cell(sizeCell, 0.05F, 0.05F, 0.9F, 0.9F) });
		// Two columns from 5% to 48% and from 53% to 95%, leaving a 5% gap; the next two entries
		// split the width unevenly instead.
		listCells.add(new Cell[] { new Cell(sizeCell, 0.05F, 0.05F, 0.43F, 0.9F), new Cell(sizeCell, 0.53F, 0.05F, 0.42F, 0.9F) });
		listCells.add(new Cell[] { new Cell(sizeCell, 0.05F, 0.05F, 0.58F, 0.9F), new Cell(sizeCell, 0.68F, 0.05F, 0.27F, 0.9F) });
		listCells.add(new Cell[] { new Cell(sizeCell, 0.05F, 0.05F, 0.27F, 0.9F), new Cell(sizeCell, 0.37F, 0.05F, 0.58F, 0.9F) });
		// This and the next two entries stack two full-width rows with different split points.
		listCells.add(new Cell[] { new Cell(sizeCell, 0.05F, 0.05F, 0.9F, 0.42F), new Cell(sizeCell, 0.05F, 0.52F, 0.9F, 0.43F) });
		listCells.add(new Cell[] { new Cell(sizeCell, 0.05F, 0.05F, 0.9F, 0.3F), new Cell(sizeCell, 0.05F, 0.4F, 0.9F, 0.55F) });
		listCells.add(new Cell[] { new Cell(sizeCell, 0.05F, 0.05F, 0.9F, 0.54F), new Cell(sizeCell, 0.05F, 0.63F, 0.9F, 0.32F) });
		// Two columns offset vertically: the first runs from 5% to 82% of the height, the second
		// from 16% to 95%. The next entry swaps which one is raised, and the two after it apply
		// the same stagger to rows.
		listCells.add(new Cell[] { new Cell(sizeCell, 0.05F, 0.05F, 0.43F, 0.77F), new Cell(sizeCell, 0.54F, 0.16F, 0.41F, 0.79F) });
		listCells.add(new Cell[] { new Cell(sizeCell, 0.05F, 0.16F, 0.43F, 0.79F), new Cell(sizeCell, 0.54F, 0.05F, 0.41F, 0.79F) });
		listCells.add(new Cell[] { new Cell(sizeCell, 0.05F, 0.05F, 0.79F, 0.43F), new Cell(sizeCell, 0.16F, 0.54F, 0.79F, 0.41F) });
		listCells.add(new Cell[] { new Cell(sizeCell, 0.16F, 0.05F, 0.79F, 0.43F), new Cell(sizeCell, 0.05F, 0.54F, 0.79F, 0.41F) });
		// Three full-width rows; the next entry is the column version, starting 6% from the top.
		listCells.add(new Cell[] { new Cell(sizeCell, 0.05F, 0.05F, 0.9F, 0.28F), new Cell(sizeCell, 0.05F, 0.37F, 0.9F, 0.27F),
				new Cell(sizeCell, 0.05F, 0.68F, 0.9F, 0.28F) });
		listCells.add(new Cell[] { new Cell(sizeCell, 0.05F, 0.06F, 0.28F, 0.9F), new Cell(sizeCell, 0.37F, 0.06F, 0.27F, 0.9F),
				new Cell(sizeCell, 0.68F, 0.06F, 0.28F, 0.9F) });
		// One large cell beside or above two smaller ones; the next three entries move the large
		// cell to the top, the right and the bottom.
		listCells.add(new Cell[] { new Cell(sizeCell, 0.05F, 0.05F, 0.43F, 0.9F), new Cell(sizeCell, 0.53F, 0.05F, 0.41F, 0.42F),
				new Cell(sizeCell, 0.53F, 0.52F, 0.41F, 0.43F) });
		listCells.add(new Cell[] { new Cell(sizeCell, 0.05F, 0.05F, 0.9F, 0.43F), new Cell(sizeCell, 0.05F, 0.54F, 0.43F, 0.41F),
				new Cell(sizeCell, 0.53F, 0.54F, 0.42F, 0.41F) });
		listCells.add(new Cell[] { new Cell(sizeCell, 0.05F, 0.05F, 0.41F, 0.43F), new Cell(sizeCell, 0.05F, 0.53F, 0.41F, 0.42F),
				new Cell(sizeCell, 0.52F, 0.05F, 0.43F, 0.9F) });
		listCells.add(new Cell[] { new Cell(sizeCell, 0.05F, 0.05F, 0.42F, 0.41F), new Cell(sizeCell, 0.52F, 0.05F, 0.43F, 0.41F),
				new Cell(sizeCell, 0.05F, 0.52F, 0.9F, 0.43F) });
		// A 2x2 grid of equal squares, each 42% wide, with a 6% gap between them.
		listCells.add(new Cell[] { new Cell(sizeCell, 0.05F, 0.05F, 0.42F, 0.42F), new Cell(sizeCell, 0.53F, 0.05F, 0.42F, 0.42F),
				new Cell(sizeCell, 0.05F, 0.53F, 0.42F, 0.42F), new Cell(sizeCell, 0.53F, 0.53F, 0.42F, 0.42F) });
		listCells.add(new Cell[] { new Cell(sizeCell, 0.04F, 0.04F, 0.58F, 0.45F), new Cell(sizeCell, 0.65F, 0.04F, 0.31F, 0.45F),
				new Cell(sizeCell, 0.04F, 0.52F, 0.31F, 0.45F), new Cell(sizeCell, 0.38F, 0.52F, 0.58F, 0.45F) });
		listCells.add(new Cell[] { new Cell(sizeCell, 0.04F, 0.04F, 0.45F, 0.31F), new Cell(sizeCell, 0.52F, 0.04F, 0.45F, 0.58F),
				new Cell(sizeCell, 0.04F, 0.39F, 0.45F, 0.58F), new Cell(sizeCell, 0.52F, 0.66F, 0.45F, 0.31F) });
		listCells.add(new Cell[] { new Cell(sizeCell, 0.04F, 0.04F, 0.45F, 0.93F), new Cell(sizeCell, 0.52F, 0.04F, 0.45F, 0.3F),
				new Cell(sizeCell, 0.52F, 0.37F, 0.45F, 0.28F), new Cell(sizeCell, 0.52F, 0.68F, 0.45F, 0.29F) });
		listCells.add(new Cell[] { new Cell(sizeCell, 0.04F, 0.04F, 0.93F, 0.45F), new Cell(sizeCell, 0.04F, 0.52F, 0.29F, 0.45F),
				new Cell(sizeCell, 0.36F, 0.52F, 0.28F, 0.45F), new Cell(sizeCell, 0.67F, 0.52F, 0.3F, 0.45F) });
		// Four full-height columns, each 21% wide, starting at 3%, 27%, 52% and 76%.
		listCells.add(new Cell[] { new Cell(sizeCell, 0.03F, 0.03F, 0.21F, 0.94F), new Cell(sizeCell, 0.27F, 0.03F, 0.21F, 0.94F),
				new Cell(sizeCell, 0.52F, 0.03F, 0.21F, 0.94F), new Cell(sizeCell, 0.76F, 0.03F, 0.21F, 0.94F) });
		listCells.add(new Cell[] { new Cell(sizeCell, 0.03F, 0.03F, 0.45F, 0.24F), new Cell(sizeCell, 0.52F, 0.03F, 0.45F, 0.24F),
				new Cell(sizeCell, 0.03F, 0.3F, 0.45F, 0.24F), new Cell(sizeCell, 0.52F, 0.3F, 0.45F, 0.24F),
				new Cell(sizeCell, 0.03F, 0.57F, 0.94F, 0.4F) });
		// Mirrors the previous entry vertically, but lists the cells from the bottom-right upward,
		// so index 0 here is not the top-left region.
		listCells.add(new Cell[] { new Cell(sizeCell, 0.52F, 0.73F, 0.45F, 0.24F), new Cell(sizeCell, 0.03F, 0.73F, 0.45F, 0.24F),
				new Cell(sizeCell, 0.52F, 0.46F, 0.45F, 0.24F), new Cell(sizeCell, 0.03F, 0.46F, 0.45F, 0.24F),
				new Cell(sizeCell, 0.03F, 0.03F, 0.94F, 0.4F) });
		listCells.add(new Cell[] { new Cell(sizeCell, 0.6F, 0.03F, 0.37F, 0.31F), new Cell(sizeCell, 0.6F, 0.36F, 0.37F, 0.29F),
				new Cell(sizeCell, 0.6F, 0.67F, 0.37F, 0.3F), new Cell(sizeCell, 0.03F, 0.03F, 0.54F, 0.62F),
				new Cell(sizeCell, 0.03F, 0.67F, 0.54F, 0.3F) });
		listCells.add(new Cell[] { new Cell(sizeCell, 0.03F, 0.03F, 0.48F, 0.54F), new Cell(sizeCell, 0.52F, 0.03F, 0.46F, 0.54F),
				new Cell(sizeCell, 0.04F, 0.6F, 0.3F, 0.37F), new Cell(sizeCell, 0.36F, 0.6F, 0.29F, 0.37F),
				new Cell(sizeCell, 0.67F, 0.6F, 0.31F, 0.37F) });
		// A tall centre column 40% wide between two stacked pairs of side cells; the centre cell
		// is listed last.
		listCells.add(new Cell[] { new Cell(sizeCell, 0.03F, 0.52F, 0.24F, 0.45F), new Cell(sizeCell, 0.73F, 0.52F, 0.24F, 0.45F),
				new Cell(sizeCell, 0.73F, 0.03F, 0.24F, 0.45F), new Cell(sizeCell, 0.03F, 0.03F, 0.24F, 0.45F),
				new Cell(sizeCell, 0.3F, 0.03F, 0.4F, 0.94F) });
		// A 3x3 grid of 30% squares placed at 3%, 35% and 67% on each axis, leaving 2% gaps.
		listCells.add(new Cell[] { new Cell(sizeCell, 0.03F, 0.03F, 0.3F, 0.3F), new Cell(sizeCell, 0.35F, 0.03F, 0.3F, 0.3F),
				new Cell(sizeCell, 0.67F, 0.03F, 0.3F, 0.3F), new Cell(sizeCell, 0.03F, 0.35F, 0.3F, 0.3F),
				new Cell(sizeCell, 0.35F, 0.35F, 0.3F, 0.3F), new Cell(sizeCell, 0.67F, 0.35F, 0.3F, 0.3F),
				new Cell(sizeCell, 0.03F, 0.67F, 0.3F, 0.3F), new Cell(sizeCell, 0.35F, 0.67F, 0.3F, 0.3F),
				new Cell(sizeCell, 0.67F, 0.67F, 0.3F, 0.3F) });
	}
}
